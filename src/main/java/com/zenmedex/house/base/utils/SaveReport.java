package com.zenmedex.house.base.utils;

import com.zenmedex.house.base.app.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 崩溃日志保存
 */
public class SaveReport {

    /**
     * Writes the time and the full stack trace to files/crash/crash-<millis>.txt in the app's files
     * dir, one file per crash, so the report is still there after the process dies. A failure to
     * write is only printed, so the caller can still hand the crash on.
     */
    public static void save(Throwable ex) {
        long time = System.currentTimeMillis();
        // AppContext must already hold a context, since the directory comes from it.
        File dir = new File(AppContext.getContext().getFilesDir(), "crash");
        if (!dir.exists()) {
            // The result is not checked; if the directory is still missing, opening the file
            // throws and the catch prints the error.
            dir.mkdirs();
        }
        File report = new File(dir, "crash-" + time + ".txt");
        PrintWriter writer = null;
        try {
            // UTF-8 is named so the text does not depend on the platform's default charset.
            writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(report), "UTF-8"));
            // The same time value names the file and heads its first line, so the two match.
            writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time)));
            ex.printStackTrace(writer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                // Closing flushes the buffered text; without it the file could stay empty.
                writer.close();
            }
        }
        // The path is logged even when writing failed.
        if (Log.logEnabled) {
            Log.debug("SaveReport", "save--------" + report.getAbsolutePath());
        }
    }
}
