/*
 * File helpers for copying a bundled asset into app-private storage on first use, summing the byte
 * size of a directory tree, and converting a byte count to megabytes rounded to two decimals.
 * getAddFile relies on copyAssetToFile and the application context from AppContext to write its
 * image once; the size and unit methods work independently of the copy path.
 */
package com.zenmedex.house.base.utils;

import com.zenmedex.house.base.app.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * The returned File is not checked after the copy, so it exists on disk only when the copy
     * succeeded.
     */
    public static File getAddFile() {
        File addFile = new File(AppContext.getContext().getFilesDir(), "add.png");
        // The copy runs only when the file is absent, so later calls reuse whatever is already
        // stored there.
        if (!addFile.exists()) {
            FileUtils.copyAssetToFile("add.png", addFile);
        }

        return addFile;
    }

    /**
     * Exceptions are caught and their stack traces printed, never rethrown, so the caller gets no
     * failure signal. If the asset cannot be opened, nothing is written; if
     * the copy fails, the partial file is deleted.
     */
    public static void copyAssetToFile(String assetName, File file) {
        InputStream inputStream = null;
        try {
            inputStream = AppContext.getContext().getAssets().open(assetName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (inputStream != null) {
            FileOutputStream outputStream = null;
            try {
                byte buffer[] = new byte[2048];
                outputStream = new FileOutputStream(file);
                int l = 0;
                // Copies in 2048-byte chunks until read returns -1 at end of stream, writing only
                // the l bytes actually read in each pass.
                while ((l = inputStream.read(buffer)) > -1) {
                    outputStream.write(buffer, 0, l);
                }
            } catch (Exception e) {
                e.printStackTrace();
                file.delete();
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    //获取文件大小
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // listFiles returns null for a plain file or unreadable path; the loop then throws,
            // the catch prints it, and the sum gathered so far is returned, 0 for a plain file.
            File[] fileList = file.listFiles();
            for (File childFile : fileList) {
                if (childFile.isDirectory()) {
                    size = size + getFolderSize(childFile);
                } else {
                    size = size + childFile.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    //格式化单位
    public static double bytesToMegabytes(long fileSize) {
        // Divides by 1024 twice, scales by 100, rounds to the nearest long and divides back to
        // keep two decimals: 1572864 bytes gives 1.5 and 1000000 gives 0.95.
        return (Math.round((double) fileSize / 1024d / 1024d * 100d)) / 100d;
    }

}
