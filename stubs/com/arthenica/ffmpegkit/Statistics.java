// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, retired; no registry serves it): runs the system's ffmpeg.
package com.arthenica.ffmpegkit;

/** How far an FFmpeg run has got. */
public class Statistics {
    private final double time;

    Statistics(double time) {
        this.time = time;
    }

    /** Output time written so far, in seconds. */
    public double getTime() {
        return time;
    }
}
