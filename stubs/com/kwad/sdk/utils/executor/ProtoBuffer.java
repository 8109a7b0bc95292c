// Stand-in for the Kuaishou ad SDK (com.kwad / com.kwai / com.ksad), which no registry serves; compile-only.
package com.kwad.sdk.utils.executor;

/** The key-value store's byte buffer. */
public class ProtoBuffer {
    public byte[] buffer;
    public int position;

    public ProtoBuffer(int capacity) {
        buffer = new byte[capacity];
    }

    public ProtoBuffer(byte[] bytes, int offset) {
        buffer = bytes;
        position = offset;
    }

    public static int utf8Length(String s) {
        return 0;
    }

    public static int varintSize(int value) {
        return 0;
    }

    public void writeTag(int value) {
    }

    public void writeString(String s) {
    }

    public int readVarint() {
        return 0;
    }

    public String getString(int length) {
        return null;
    }
}
