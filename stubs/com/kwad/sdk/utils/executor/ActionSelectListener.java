// Stand-in for the Kuaishou ad SDK (com.kwad / com.kwai / com.ksad), which no registry serves; compile-only.
package com.kwad.sdk.utils.executor;

/** Hooks of the SDK's key-value store. */
public interface ActionSelectListener {
    interface CategoryClickListener {
    }

    interface PickerResultCallback {
        String getTypeName();

        byte[] encodeValue(Object value);

        Object decodeValue(byte[] bytes, int offset, int length);
    }
}
