// Stand-in for mobile-ffmpeg's Config (com.arthenica.mobileffmpeg): return codes and the last command's output.
package com.arthenica.mobileffmpeg;

import android.util.Log;

public class Config {

    public static final String TAG = "mobile-ffmpeg";

    public static final int RETURN_CODE_SUCCESS = 0;

    public static final int RETURN_CODE_CANCEL = 255;

    /** Everything the last ffmpeg or ffprobe run wrote to stdout and stderr. */
    static volatile String lastCommandOutput = "";

    /** Writes the last command's output to the log with the given priority, one line per entry. */
    public static void printLastCommandOutput(int logPriority) {
        for (String line : lastCommandOutput.split("\n")) {
            Log.println(logPriority, TAG, line);
        }
    }

    /** Runs a host program and returns its exit code; its output becomes the last command output. */
    static int run(java.util.List<String> command) {
        StringBuilder output = new StringBuilder();
        Process process;
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
        } catch (java.io.IOException e) {
            lastCommandOutput = e.toString();
            return 1;
        }
        FFmpeg.RUNNING.add(process);
        try {
            process.getOutputStream().close();
            java.io.BufferedReader reader = new java.io.BufferedReader(
                    new java.io.InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append('\n');
            }
            int rc = process.waitFor();
            return FFmpeg.CANCELLED.remove(process) ? RETURN_CODE_CANCEL : rc;
        } catch (java.io.IOException | InterruptedException e) {
            process.destroy();
            output.append(e);
            return FFmpeg.CANCELLED.remove(process) ? RETURN_CODE_CANCEL : 1;
        } finally {
            FFmpeg.RUNNING.remove(process);
            lastCommandOutput = output.toString();
        }
    }
}
