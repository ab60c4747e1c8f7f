// Stand-in for mobile-ffmpeg's FFmpeg (com.arthenica.mobileffmpeg): runs the host's /usr/bin/ffmpeg.
package com.arthenica.mobileffmpeg;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FFmpeg {

    static final Set<Process> RUNNING = ConcurrentHashMap.newKeySet();

    static final Set<Process> CANCELLED = ConcurrentHashMap.newKeySet();

    /**
     * Runs one ffmpeg command and blocks until it ends. The command is split on spaces; a part in
     * single or double quotes stays one argument (without its quotes). Returns ffmpeg's exit code,
     * or {@link Config#RETURN_CODE_CANCEL} when {@link #cancel()} ended it.
     */
    public static int execute(String command) {
        List<String> arguments = new ArrayList<>();
        // This needs ffmpeg installed at this path on the machine that runs the tests, whereas
        // mobile-ffmpeg ships ffmpeg inside the app.
        arguments.add("/usr/bin/ffmpeg");
        // no terminal: ffmpeg must not wait for keys or an overwrite answer
        arguments.add("-nostdin");
        arguments.addAll(parseArguments(command));
        return Config.run(arguments);
    }

    /** Ends every running ffmpeg command; their execute calls return the cancel code. */
    public static void cancel() {
        for (Process process : RUNNING) {
            CANCELLED.add(process);
            process.destroy();
        }
    }

    static List<String> parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        char quote = 0;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                } else {
                    current.append(c);
                }
            } else if (c == '\'' || c == '"') {
                quote = c;
            } else if (c == ' ') {
                if (current.length() > 0) {
                    arguments.add(current.toString());
                    current.setLength(0);
                }
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0) {
            arguments.add(current.toString());
        }
        return arguments;
    }
}
