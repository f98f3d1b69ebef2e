package com.tencent.cloudsdk;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The SDK's log files, named {@code <yyyyMMdd>.<n><suffix>}: the day a file was begun and
 * its number in the rotation.
 */
public final class FileRanker {
    private final String suffix;

    public FileRanker(String suffix) {
        this.suffix = suffix;
    }

    public final String getFileSuffix() {
        return suffix;
    }

    /**
     * @return the day in the file's name, -1 when it holds none
     */
    static long parseFileTime(File file) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        day.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date time = day.parse(file.getName(), position);
        return time != null && position.getIndex() == 8 && file.getName().startsWith(".", 8) ? time.getTime() : -1L;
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
