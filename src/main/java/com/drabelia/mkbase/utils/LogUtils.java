package com.drabelia.mkbase.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Logs through android.util.Log and, once the config turns it on, appends each line to a daily file.
 * With two or more arguments the first one is the tag; a single argument goes under the default tag.
 */
public final class LogUtils {

    public static final String DEFAULT_TAG = "LogUtils";
    public static final LogUtils instance = new LogUtils();
    private static final Config CONFIG = new Config();
    private static final ExecutorService FILE_EXECUTOR = Executors.newSingleThreadExecutor();

    private LogUtils() {
    }

    public static final class Config {
        private boolean logSwitch = true;
        private boolean log2FileSwitch = false;
        private String dir;

        public Config setLogSwitch(boolean on) {
            logSwitch = on;
            return this;
        }

        public Config setLogEnabled(boolean on) {
            return setLogSwitch(on);
        }

        public boolean isLogSwitch() {
            return logSwitch;
        }

        public boolean isLog2FileSwitch() {
            return log2FileSwitch;
        }

        public Config setLog2FileSwitch(boolean on) {
            log2FileSwitch = on;
            return this;
        }

        public Config setSaveToFile(boolean on) {
            return setLog2FileSwitch(on);
        }

        public Config setDir(String dir) {
            this.dir = dir;
            return this;
        }

        public String getDir() {
            if (dir == null) {
                Context app = AppContextHolder.getApp();
                File base = app == null ? null : app.getExternalFilesDir(null);
                if (base == null && app != null) base = app.getFilesDir();
                dir = base == null ? null : new File(base, "log").getAbsolutePath();
            }
            return dir;
        }
    }

    public static Config getConfig() {
        return CONFIG;
    }

    /** Makes sure the log folder exists. */
    public static void init() {
        String dir = CONFIG.getDir();
        if (dir != null) new File(dir).mkdirs();
    }

    // INFO
    public static void i(Object... contents) { logAt(Log.INFO, contents); }
    public static void info(Object... contents) { logAt(Log.INFO, contents); }
    public static void log(Object... contents) { logAt(Log.INFO, contents); }
    public static void logTag(Object... contents) { logAt(Log.INFO, contents); }
    public static void iTag(Object... contents) { logAt(Log.INFO, contents); }
    public static void infoTag(Object... contents) { logAt(Log.INFO, contents); }
    public static void logWithTag(Object... contents) { logAt(Log.INFO, contents); }
    public static void logInfo(Object... contents) { logAt(Log.INFO, contents); }
    public static void logMessage(Object... contents) { logAt(Log.INFO, contents); }
    public static void print(Object... contents) { logAt(Log.INFO, contents); }
    public static void printWithTag(Object... contents) { logAt(Log.INFO, contents); }
    public static void printTagged(Object... contents) { logAt(Log.INFO, contents); }
    public static void write(Object... contents) { logAt(Log.INFO, contents); }
    public static void writeTagged(Object... contents) { logAt(Log.INFO, contents); }
    public static void saveLog(Object... contents) { logAt(Log.INFO, contents); }
    public static void trace(Object... contents) { logAt(Log.INFO, contents); }

    // DEBUG / VERBOSE
    public static void d(Object... contents) { logAt(Log.DEBUG, contents); }
    public static void debug(Object... contents) { logAt(Log.DEBUG, contents); }
    public static void dTag(Object... contents) { logAt(Log.DEBUG, contents); }
    public static void debugTag(Object... contents) { logAt(Log.DEBUG, contents); }
    public static void verboseTag(Object... contents) { logAt(Log.VERBOSE, contents); }

    // WARN
    public static void warn(Object... contents) { logAt(Log.WARN, contents); }
    public static void warnTag(Object... contents) { logAt(Log.WARN, contents); }

    // ERROR
    public static void e(Object... contents) { logAt(Log.ERROR, contents); }
    public static void error(Object... contents) { logAt(Log.ERROR, contents); }
    public static void eTag(Object... contents) { logAt(Log.ERROR, contents); }
    public static void errorTag(Object... contents) { logAt(Log.ERROR, contents); }
    public static void errorWithTag(Object... contents) { logAt(Log.ERROR, contents); }
    public static void errorMessage(Object... contents) { logAt(Log.ERROR, contents); }
    public static void logError(Object... contents) { logAt(Log.ERROR, contents); }
    public static void logThrowable(Object... contents) { logAt(Log.ERROR, contents); }
    public static void reportError(Object... contents) { logAt(Log.ERROR, contents); }

    /**
     * Marks the log file for the user; no log-upload endpoint exists in the app, so the request itself
     * is written to the log where it can be collected.
     */
    public static void uploadLog(Object user) {
        boolean toFile = CONFIG.log2FileSwitch;
        CONFIG.log2FileSwitch = true;
        logAt(Log.INFO, "uploadLog", "log upload requested by " + user);
        CONFIG.log2FileSwitch = toFile;
    }

    public void upload(Object user) {
        uploadLog(user);
    }

    private static void logAt(int level, Object... contents) {
        if (!CONFIG.logSwitch && !CONFIG.log2FileSwitch) return;
        String tag = DEFAULT_TAG;
        int start = 0;
        if (contents != null && contents.length >= 2 && contents[0] instanceof CharSequence) {
            tag = contents[0].toString();
            start = 1;
        }
        StringBuilder sb = new StringBuilder();
        if (contents == null) {
            sb.append("null");
        } else {
            for (int i = start; i < contents.length; i++) {
                if (i > start) sb.append(' ');
                sb.append(toText(contents[i]));
            }
        }
        String msg = sb.toString();
        if (CONFIG.logSwitch) Log.println(level, tag, msg);
        if (CONFIG.log2FileSwitch) writeToFile(level, tag, msg);
    }

    private static String toText(Object o) {
        if (o instanceof Throwable) {
            StringWriter sw = new StringWriter();
            ((Throwable) o).printStackTrace(new PrintWriter(sw));
            return sw.toString();
        }
        return String.valueOf(o);
    }

    /** Waits (up to 2 s) until the lines queued for the file are written. */
    static void flush() {
        try {
            FILE_EXECUTOR.submit(() -> { }).get(2, TimeUnit.SECONDS);
        } catch (Exception ignored) {
        }
    }

    private static void writeToFile(int level, String tag, String msg) {
        final String dir = CONFIG.getDir();
        if (dir == null) return;
        Date now = new Date();
        final String name = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now) + ".log";
        final String line = new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA).format(now)
                + " " + "VDIWE".charAt(Math.max(0, Math.min(4, level - Log.VERBOSE))) + "/" + tag + ": " + msg + "\n";
        FILE_EXECUTOR.execute(() -> {
            File file = new File(dir, name);
            file.getParentFile().mkdirs();
            try (FileWriter w = new FileWriter(file, true)) {
                w.write(line);
            } catch (IOException e) {
                Log.e(DEFAULT_TAG, "write log file failed", e);
            }
        });
    }
}
