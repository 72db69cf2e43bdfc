/*
 * Thin wrappers around android.util.Log with one pair of methods per level, from error to verbose;
 * each pair takes either a string tag or a class whose simple name becomes the tag. Every call
 * checks the public static DEBUG flag first, so setting it false anywhere silences all output from
 * these methods.
 */
package com.valvatec.targetir.utils;

import android.util.Log;

public class Logger {
    public static boolean DEBUG = true;

    public static void e(Class<?> tag, String msg) {
        // ERROR
        if (DEBUG)
            Log.e(tag.getSimpleName(), "" + msg);
    }

    public static void e(String tag, String msg) {
        // ERROR
        if (DEBUG)
            Log.e(tag, "" + msg);
    }
    public static void w(Class<?> tag, String msg) {
        // WARN
        if (DEBUG)
            Log.w(tag.getSimpleName(), "" + msg);
    }

    public static void w(String tag, String msg) {
        // WARN
        if (DEBUG)
            Log.w(tag, "" + msg);
    }

    public static void i(Class<?> tag, String msg) {
        // INFO
        if (DEBUG)
            Log.i(tag.getSimpleName(), "" + msg);
    }
    public static void i(String tag, String msg) {
        // INFO
        if (DEBUG)
            Log.i(tag, "" + msg);
    }

    public static void d(Class<?> tag, String msg) {
        // DEBUG
        if (DEBUG)
            Log.d(tag.getSimpleName(), "" + msg);
    }
    public static void d(String tag, String msg) {
        // DEBUG
        if (DEBUG)
            Log.d(tag, "" + msg);
    }
    public static void v(Class<?> tag, String msg) {
        // VERBOSE
        if (DEBUG)
            Log.v(tag.getSimpleName(), "" + msg);
    }

    public static void v(String tag, String msg) {
        // VERBOSE
        if (DEBUG)
            Log.v(tag, "" + msg);
    }

}
