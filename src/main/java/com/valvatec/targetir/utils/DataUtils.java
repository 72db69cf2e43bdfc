package com.valvatec.targetir.utils;

import com.valvatec.targetir.album.bean.FileBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time zone and remote file time checks.
 */
public class DataUtils {

    /** The default time zone's offset from GMT in whole hours, e.g. 8 for UTC+8. */
    public static int getGmtTimeZone() {
        return TimeZone.getDefault().getRawOffset() / (3600 * 1000);
    }

    /** True when the file's creation time is a real date and time, yyyyMMddHHmmss. */
    public static boolean isTime(FileBean.ValueBean bean) {
        return parses("yyyyMMddHHmmss", bean.getCreatetime());
    }

    /** True when the file's creation time starts with a real day, yyyyMMdd. */
    public static boolean isTime2(FileBean.ValueBean bean) {
        String time = bean.getCreatetime();
        return time != null && time.length() >= 8 && parses("yyyyMMdd", time.substring(0, 8));
    }

    private static boolean parses(String pattern, String text) {
        if (text == null || text.length() != pattern.length()) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        try {
            format.parse(text);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
