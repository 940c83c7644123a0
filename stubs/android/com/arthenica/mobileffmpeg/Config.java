package com.arthenica.mobileffmpeg;

import android.content.Context;

/**
 * Stand-in for mobile-ffmpeg's Config (com.arthenica:mobile-ffmpeg, not served): the called members only.
 * setFontDirectory keeps the directory that FFmpeg's subtitle filters search for fonts.
 */
public class Config {

    public static String fontDirectory;

    public static void setFontDirectory(Context context, String fontDirectoryPath) {
        fontDirectory = fontDirectoryPath;
    }
}
