/*
 * Presents an enum's constants as a read-only list and answers membership and index queries in
 * constant time from the element's ordinal instead of scanning. That shortcut requires the array
 * to hold the constants in ordinal order, as Enum.values() returns them. For Java serialization
 * the list is swapped for a SerializedEnumEntries, which rebuilds it on read.
 */
package enumentries;

import java.io.Serializable;

import kotlin.collections.AbstractList;
import kotlin.enums.EnumEntries;

import kotlin.jvm.internal.Intrinsics;

public final class EnumEntriesList extends AbstractList implements EnumEntries, Serializable {
    /**
     * Not copied; get returns elements straight from this array.
     */
    private final Enum[] entries;

    public EnumEntriesList(Enum[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        this.entries = entries;
    }

    private final Object writeReplace() {
        return new SerializedEnumEntries(this.entries);
    }

    @Override
    public boolean contains(Object obj) {
        // Non-enum objects, including null, are never members.
        return obj instanceof Enum ? contains((Enum) obj) : false;
    }

    @Override
    public int getSize() {
        return this.entries.length;
    }

    @Override
    public int indexOf(Object obj) {
        if (obj instanceof Enum) {
            return indexOf((Enum) obj);
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object obj) {
        if (obj instanceof Enum) {
            return lastIndexOf((Enum) obj);
        }
        return -1;
    }

    public boolean contains(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        Enum[] entries = this.entries;
        int ordinal = element.ordinal();
        Intrinsics.checkNotNullParameter(entries, "<this>");
        // The ordinal picks the only slot the element could occupy. An out-of-range ordinal, or a
        // different constant in that slot such as one from another enum type with the same
        // ordinal, yields false. Example: ordinal 2 in a 3-entry array checks entries[2].
        return (ordinal >= 0 && ordinal <= entries.length - 1 ? entries[ordinal] : null) == element;
    }

    @Override
    public Enum get(int index) {
        // An index outside 0 to size-1 throws ArrayIndexOutOfBoundsException.
        return this.entries[index];
    }

    public int indexOf(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        int ordinal = element.ordinal();
        Enum[] entries = this.entries;
        Intrinsics.checkNotNullParameter(entries, "<this>");
        return (ordinal >= 0 && ordinal <= entries.length - 1 ? entries[ordinal] : null) != element ? -1 : ordinal;
    }

    public int lastIndexOf(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // Each constant has a single position, so the last index equals the first.
        return indexOf((Object) element);
    }
}
