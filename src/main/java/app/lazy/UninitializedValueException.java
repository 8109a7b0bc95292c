/*
 * A NullPointerException subtype, so any catch of NullPointerException also catches it.
 */
package app.lazy;

public final class UninitializedValueException extends NullPointerException {
    public UninitializedValueException() {
    }

    public UninitializedValueException(String s) {
        super(s);
    }
}
