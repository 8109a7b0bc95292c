// Stand-in for the Baidu SDK internals (com.baidu.*), which no registry serves; compile-only, nothing here runs.
package com.baidu.cesium.a;

/** A bit array. */
public class a_2 {
    public a_2(int bits) {
    }

    public void a(int from, int to, boolean value) {
    }

    public void a(int index, boolean value) {
    }

    public byte[] a() {
        return new byte[0];
    }

    public a_2 d(int from, int to) {
        return new a_2(to - from);
    }

    public boolean d(int index) {
        return false;
    }

    public void b(a_2 other) {
    }

    public void c(a_2 other) {
    }

    public void d(a_2 other) {
    }

    public void e(a_2 other) {
    }
}
