package com.valvatec.targetir.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting in the device's default locale and time zone.
 */
public class GuideDateUtils {

    /** e.g. ("yyyyMMdd_HHmmss", date) gives "20200417_225700". */
    public static String guideFormatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
