package com.arthenica.mobileffmpeg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for mobile-ffmpeg's FFmpeg (com.arthenica:mobile-ffmpeg, not served): the called members only.
 * execute(command) splits the command as mobile-ffmpeg does and runs the system's ffmpeg with it; the font
 * directory set through Config is handed on as a fontconfig file. Returns ffmpeg's exit code (0 = success).
 */
public class FFmpeg {

    public static int execute(String command) {
        List<String> args = new ArrayList<>();
        args.add("ffmpeg");
        args.add("-nostdin");
        args.add("-hide_banner");
        args.addAll(parseArguments(command));
        ProcessBuilder builder = new ProcessBuilder(args).redirectErrorStream(true);
        try {
            if (Config.fontDirectory != null) {
                File conf = File.createTempFile("fonts", ".conf");
                conf.deleteOnExit();
                try (OutputStream out = new FileOutputStream(conf)) {
                    out.write(("<?xml version=\"1.0\"?>\n<!DOCTYPE fontconfig SYSTEM \"fonts.dtd\">\n<fontconfig>\n<dir>"
                            + Config.fontDirectory + "</dir>\n</fontconfig>\n").getBytes(StandardCharsets.UTF_8));
                }
                builder.environment().put("FONTCONFIG_FILE", conf.getAbsolutePath());
            }
            Process process = builder.start();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    System.out.write(buffer, 0, n);
                }
            }
            return process.waitFor();
        } catch (IOException e) {
            return 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return 255;
        }
    }

    static List<String> parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean single = false;
        boolean dbl = false;
        char previous = 0;
        for (int i = 0; i < command.length(); i++) {
            char c = command.charAt(i);
            if (c == ' ' && !single && !dbl) {
                if (current.length() > 0) {
                    arguments.add(current.toString());
                    current.setLength(0);
                }
            } else if (c == '\'' && previous != '\\' && !dbl) {
                single = !single;
            } else if (c == '"' && previous != '\\' && !single) {
                dbl = !dbl;
            } else {
                current.append(c);
            }
            previous = c;
        }
        if (current.length() > 0) {
            arguments.add(current.toString());
        }
        return arguments;
    }
}
