// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, retired; no registry serves it): runs the system's ffmpeg.
package com.arthenica.ffmpegkit;

/** Told how far an FFmpeg run has got. */
public interface StatisticsCallback {
    void apply(Statistics statistics);
}
