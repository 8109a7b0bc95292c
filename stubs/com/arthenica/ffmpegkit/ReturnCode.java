// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, retired; no registry serves it): runs the system's ffmpeg.
package com.arthenica.ffmpegkit;

/** ffmpeg's exit status. */
public class ReturnCode {
    private final int value;

    ReturnCode(int value) {
        this.value = value;
    }

    public static boolean isSuccess(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == 0;
    }
}
