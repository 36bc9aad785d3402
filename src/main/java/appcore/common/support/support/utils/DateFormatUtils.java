/*
 * Formats either a file's modification time or a Unix time in seconds as yyyy-MM-dd HH:mm:ss in
 * the device's default time zone.
 */
package appcore.common.support.support.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间格式化
 */
public class DateFormatUtils {


   public static String formatFileTime(File f) {

        Calendar cal = Calendar.getInstance();
        // lastModified gives 0 for a missing file, which formats as the epoch in local time.
        long time = f.lastModified();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        cal.setTimeInMillis(time);

        return formatter.format(cal.getTime());
    }
    /**
     *
     * 格式化时间
     *
     * @param seconds 秒
     *
     * @return String
     */
    public static String formatTimestamp(Long seconds) {
        // Seconds are scaled to milliseconds, so 1 becomes 1000. A null argument throws when it is
        // unboxed.
        Date date = new Date(seconds * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }
}
