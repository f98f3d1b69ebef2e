package com.tencent.cloudsdk;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

/**
 * The SDK's log files in one folder, named {@code <yyyyMMdd>.<n><suffix>}: the day a file was begun and
 * its number in the rotation.
 */
public final class FileRanker {
    private final File folder;
    private final String suffix;

    public FileRanker(File folder, String suffix) {
        this.folder = folder;
        this.suffix = suffix;
    }

    public final String getFileSuffix() {
        return suffix;
    }

    /**
     * @return the folder's log files, in the order of their numbers
     */
    public final File[] getLogFiles() {
        File[] files = folder.listFiles(new LogFileFilter(this));
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, new FileOrderComparator(this));
        return files;
    }

    /**
     * @return the day in the file's name, -1 when it holds none
     */
    static long parseFileTime(File file) {
        String name = file.getName();
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        day.setLenient(false);
        try {
            return name.indexOf('.') == 8 ? day.parse(name.substring(0, 8)).getTime() : -1L;
        } catch (java.text.ParseException e) {
            return -1L;
        }
    }

    /**
     * @return the number in the file's name, 0 without one
     */
    static int getOrder(File file) {
        try {
            return Integer.parseInt(file.getName().split("\\.")[1]);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
