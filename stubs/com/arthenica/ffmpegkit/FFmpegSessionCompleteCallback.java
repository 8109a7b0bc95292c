// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, retired; no registry serves it): runs the system's ffmpeg.
package com.arthenica.ffmpegkit;

/** Told when an FFmpeg run has ended. */
public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
