/*
 * Serialized form of an enum entries list: it stores only the enum class and rebuilds the list
 * from that class's current constants when read back.
 */
package enumentries;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class SerializedEnumEntries implements Serializable {
    private static final long serialVersionUID = 0;
    private final Class<Enum> c;

    public SerializedEnumEntries(Enum[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        // The array's element type is the enum class.
        Class componentType = entries.getClass().getComponentType();
        Intrinsics.checkNotNull(componentType);
        this.c = componentType;
    }

    private final Object readResolve() {
        Object[] enumConstants = this.c.getEnumConstants();
        // getEnumConstants returns null for a non-enum class, and this check turns that into an
        // exception.
        Intrinsics.checkNotNullExpressionValue(enumConstants, "c.enumConstants");
        return new EnumEntriesList((Enum[]) enumConstants);
    }
}
