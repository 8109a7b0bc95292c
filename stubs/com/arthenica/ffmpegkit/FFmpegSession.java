// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, retired; no registry serves it): runs the system's ffmpeg.
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** One run of ffmpeg: its return code and its log. */
public class FFmpegSession {
    private final List<String> arguments;
    private final StringBuilder logs = new StringBuilder();
    private volatile ReturnCode returnCode;

    FFmpegSession(List<String> arguments) {
        this.arguments = arguments;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getAllLogsAsString() {
        synchronized (logs) {
            return logs.toString();
        }
    }

    void run(FFmpegSessionCompleteCallback completeCallback, LogCallback logCallback, StatisticsCallback statisticsCallback) {
        List<String> command = new ArrayList<>();
        // This stub puts -nostdin, -nostats and -progress pipe:1 before the caller's arguments,
        // which FFmpegKit does not add; FFmpegKit gets its statistics from its native library
        // instead of parsing progress lines.
        command.add("ffmpeg");
        command.add("-nostdin");
        command.add("-nostats");
        command.add("-progress");
        command.add("pipe:1");
        command.addAll(arguments);
        try {
            // This stub starts the ffmpeg program found on the system path as a child process,
            // unlike FFmpegKit, which runs its bundled native library inside the app's own
            // process.
            Process process = new ProcessBuilder(command).start();
            Thread logReader = new Thread(() -> readLog(process, logCallback), "ffmpeg-log");
            logReader.start();
            readProgress(process, statisticsCallback);
            int code = process.waitFor();
            logReader.join();
            returnCode = new ReturnCode(code);
        } catch (IOException e) {
            appendLog("ffmpeg could not be started: " + e.getMessage(), logCallback);
            returnCode = new ReturnCode(1);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            returnCode = new ReturnCode(255);
        }
        if (completeCallback != null) {
            completeCallback.apply(this);
        }
    }

    private void readLog(Process process, LogCallback logCallback) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getErrorStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                appendLog(line, logCallback);
            }
        } catch (IOException ignored) {
        }
    }

    private void appendLog(String line, LogCallback logCallback) {
        synchronized (logs) {
            logs.append(line).append('\n');
        }
        if (logCallback != null) {
            logCallback.apply(new Log(line));
        }
    }

    /** ffmpeg's -progress output: key=value lines, each block ending in progress=continue|end. */
    private void readProgress(Process process, StatisticsCallback statisticsCallback) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            double time = -1;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("out_time_us=")) {
                    try {
                        time = Long.parseLong(line.substring(12).trim()) / 1_000_000.0;
                    } catch (NumberFormatException e) {
                        time = -1;
                    }
                } else if (line.startsWith("progress=") && time >= 0 && statisticsCallback != null) {
                    statisticsCallback.apply(new Statistics(time));
                }
            }
        }
    }
}
