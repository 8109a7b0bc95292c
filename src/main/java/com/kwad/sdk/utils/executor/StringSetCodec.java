/*
 * Serialises a Set<String> to bytes and back through ProtoBuffer and is shared as INSTANCE under
 * the type name "StringSet". encodeValue writes each element as a varint length followed by its
 * UTF-8 bytes. decodeValue reads such pairs until the given byte range is used up and returns them
 * in stream order.
 */
package com.kwad.sdk.utils.executor;

import java.util.LinkedHashSet;
import java.util.Set;

final class StringSetCodec implements ActionSelectListener.PickerResultCallback {

    static final StringSetCodec INSTANCE = new StringSetCodec();

    private StringSetCodec() {
    }

    @Override
    public String getTypeName() {
        return "StringSet";
    }

    @Override
    public byte[] encodeValue(Object value) {
        @SuppressWarnings("unchecked")
        Set<String> set = (Set<String>) value;
        return encode(set);
    }

    private static byte[] encode(Set<String> set) {
        // An empty set encodes to a zero-length array, which decode turns back into an empty set
        // through its length <= 0 check.
        if (set.isEmpty()) return new byte[0];
        // key length (varint) + string 1 + ... + key length(varint) + string n
        int length = 0;
        int size = set.size();
        String[] keys = new String[size];
        int i = 0;
        int[] keyLengths = new int[size];
        // The first pass sizes the buffer exactly: each element costs its UTF-8 length plus that
        // length's varint size, so {"ab", "c"} needs 2 + varintSize(2) + 1 + varintSize(1) bytes.
        for (String key : set) {
            if (key == null) {
                // A null element has no string bytes, only a length marker of -1, and 5 bytes are
                // reserved for that marker.
                length += 5;
                keyLengths[i++] = -1;
                continue;
            }
            keys[i] = key;
            int keyLength = ProtoBuffer.utf8Length(key);
            keyLengths[i++] = keyLength;
            length += keyLength + ProtoBuffer.varintSize(keyLength);
        }
        ProtoBuffer buffer = new ProtoBuffer(length);
        for (i = 0; i < size; i++) {
            int keyLength = keyLengths[i];
            buffer.writeTag(keyLength);
            if (keyLength < 0) continue;
            buffer.writeString(keys[i]);
        }
        return buffer.buffer;
    }

    private static Set<String> decode(byte[] bytes, int offset, int length) {
        Set<String> set = new LinkedHashSet<>();
        if (length <= 0) return set;
        ProtoBuffer buffer = new ProtoBuffer(bytes, offset);
        int limit = offset + length;
        for (; buffer.position < limit; ) {
            int keyOffset = buffer.readVarint();
            set.add(buffer.getString(keyOffset));
        }
        // The loop stops once position reaches or passes limit; ending past it means the last
        // length ran beyond the range, and that input is rejected.
        if (buffer.position != limit) {
            throw new IllegalArgumentException("Invalid String set");
        }
        return set;
    }

    @Override
    public Object decodeValue(byte[] bytes, int offset, int length) {
        return decode(bytes, offset, length);
    }
}
