/*
 * Resolves the suppressed-exception method once, when the class is first initialized, and
 * publishes it in a static field so callers can invoke it reflectively. The scan walks Throwable's
 * public methods in the order getMethods returns them and stops at the first match.
 */
package prilenex;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

// Looks up Throwable.addSuppressed(Throwable) by reflection; null when it is not available.
public abstract class ThrowableSuppression {
    /**
     * Assigned once in the static initializer; callers must check for null before invoking it.
     */
    public static final Method addSuppressedMethod;

    static {
        Method addSuppressed;
        Object getSuppressed;
        Method[] methods = Throwable.class.getMethods();
        Intrinsics.checkNotNullExpressionValue(methods, "throwableMethods");
        Method[] methodArr = methods;
        int length = methodArr.length;
        // Separate counter for the second scan, which starts again from the first method.
        int i = 0;
        int index = 0;
        while (true) {
            if (index >= length) {
                // Reaching the end without a match leaves the field null.
                addSuppressed = null;
                break;
            }
            addSuppressed = methodArr[index];
            if (Intrinsics.areEqual(addSuppressed.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = addSuppressed.getParameterTypes();
                Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                // Matches only the overload that takes exactly one Throwable parameter; other
                // signatures with the same name are skipped.
                if ((parameterTypes.length == 1 ? parameterTypes[0] : null) == Throwable.class) {
                    break;
                }
            }
            index++;
        }
        addSuppressedMethod = addSuppressed;
        // getSuppressed is looked up as well, but the result is not kept
        Method[] methodArr2 = methods;
        int length2 = methodArr2.length;
        while (true) {
            if (i >= length2) {
                getSuppressed = null;
                break;
            } else {
                Method method = methodArr2[i];
                if (Intrinsics.areEqual(method.getName(), "getSuppressed")) {
                    getSuppressed = method;
                    break;
                }
                i++;
            }
        }
    }
}
