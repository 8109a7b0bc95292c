// Stand-in for the Baidu SDK internals (com.baidu.*), which no registry serves; compile-only, nothing here runs.
package com.baidu.cesium.a;

/** One stage of a bit transform. */
public abstract class c_2 {
    public int a;
    public int b;
    public int c;

    public abstract a_2 a(byte[] data, int offset);
}
