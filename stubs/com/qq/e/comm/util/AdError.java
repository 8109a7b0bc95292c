// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves; compile-only, nothing here runs.
package com.qq.e.comm.util;

/** Why a GDT ad failed. */
public class AdError {
    public int getErrorCode() {
        return 0;
    }

    public String getErrorMsg() {
        return null;
    }
}
