// Stand-in for the Baidu SDK internals (com.baidu.*), which no registry serves; compile-only, nothing here runs.
package com.baidu.cesium.a;

/** A bit-transform stage. */
public class f_2 extends c_2 {
    public f_2(int operation) {
    }

    @Override
    public a_2 a(byte[] data, int offset) {
        return new a_2(0);
    }
}
