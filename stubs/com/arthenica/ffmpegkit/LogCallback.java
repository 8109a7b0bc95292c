// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, retired; no registry serves it): runs the system's ffmpeg.
package com.arthenica.ffmpegkit;

/** Told each line ffmpeg logs. */
public interface LogCallback {
    void apply(Log log);
}
