// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, retired; no registry serves it): runs the system's ffmpeg.
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;

/** Runs FFmpeg commands given as one string, as the ffmpeg command line takes them. */
public final class FFmpegKit {
    private FFmpegKit() {
    }

    /**
     * Starts the command on a background thread and returns at once. Logs and statistics are
     * reported while it runs, and the complete callback once it has ended; all on that thread.
     */
    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback,
            LogCallback logCallback, StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession(parseArguments(command));
        Thread thread = new Thread(() -> session.run(completeCallback, logCallback, statisticsCallback), "ffmpeg");
        thread.start();
        return session;
    }

    /** Splits at spaces; a double-quoted part (a path, a filter graph) stays one argument. */
    static List<String> parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean quoted = false;
        boolean any = false;
        for (char c : command.toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
                any = true;
            } else if (c == ' ' && !quoted) {
                if (any) {
                    arguments.add(current.toString());
                    current.setLength(0);
                    any = false;
                }
            } else {
                current.append(c);
                any = true;
            }
        }
        if (any) {
            arguments.add(current.toString());
        }
        return arguments;
    }
}
