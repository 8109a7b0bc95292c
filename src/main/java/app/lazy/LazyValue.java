/*
 * A kotlin.Lazy whose value is fixed at construction, so getValue computes nothing and
 * isInitialized always reports true.
 */
package app.lazy;

import java.io.Serializable;

public final class LazyValue implements kotlin.Lazy, Serializable {
    private final Object value;

    public LazyValue(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    public boolean isInitialized() {
        return true;
    }

    @Override
    public String toString() {
        // String.valueOf prints a null value as the text null instead of throwing.
        return String.valueOf(getValue());
    }
}
