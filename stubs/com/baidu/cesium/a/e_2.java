// Stand-in for the Baidu SDK internals (com.baidu.*), which no registry serves; compile-only, nothing here runs.
package com.baidu.cesium.a;

/** A bit-transform stage. */
public class e_2 extends c_2 {
    public e_2(int bits, int operation) {
    }

    @Override
    public a_2 a(byte[] data, int offset) {
        return new a_2(0);
    }
}
