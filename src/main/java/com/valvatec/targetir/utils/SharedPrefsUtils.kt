/*
 * Stores and reads typed values in one app-private SharedPreferences file, named by the string
 * given to the constructor. Every method reopens that file by name, so instances built with the
 * same name share the same data. Each write, remove or clear opens an editor and commits it with
 * apply. Each read takes a default that is returned when the key is absent.
 */
package com.valvatec.targetir.utils

import android.content.Context

/**
 * The name picks the preferences file; a different name gives a separate, independent set of keys.
 */
class SharedPrefsUtils(private val name:String) {

    /**
     * 写入Long类型数据
     */
    fun putLongValue(context: Context, key: String, value: Long) {
        val settings = context.getSharedPreferences(name, Context.MODE_PRIVATE)
        val editor = settings.edit()

        editor.putLong(key, value)

        // apply updates the in-memory copy at once and writes to disk in the background, so a get
        // right after this call in the same process already sees the new value.
        editor.apply()
    }

    /**
     * 写入Float类型数据
     */
    fun putFloatValue(context: Context, key: String, value: Float) {
        val settings = context.getSharedPreferences(name, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putFloat(key, value)
        editor.apply()
    }

    /**
     * 写入Int类型的数据
     */
    fun putIntValue(context: Context, key: String, value: Int) {
        val settings = context.getSharedPreferences(name, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    /**
     * 写入String类型的数据
     */
    fun putStringValue(context: Context, key: String, value: String) {
        val settings = context.getSharedPreferences(name, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * 写入布尔类型的数据
     */
    fun putBooleanValue(context: Context, key: String, value: Boolean) {
        val settings = context.getSharedPreferences(name, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    /**
     * 获取long类型数据
     */
    fun getLongValue(context: Context, key: String, defValue: Long): Long {
        // Reading a key that was stored as another type, for example one written by putIntValue,
        // throws ClassCastException instead of returning defValue.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
                .getLong(key, defValue)
    }

    /**
     * 获取float类型数据
     */
    fun getFloatValue(context: Context, key: String, defValue: Float): Float {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
                .getFloat(key, defValue)
    }

    /**
     * 获取int类型数据
     */
    fun getIntValue(context: Context, key: String, defValue: Int): Int {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
                .getInt(key, defValue)
    }

    /**
     * 获取boolean类型数据
     */
    fun getBooleanValue(context: Context, key: String, defValue: Boolean): Boolean {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
                .getBoolean(key, defValue)
    }

    /**
     * 获取String类型数据
     */
    fun getStringValue(context: Context, key: String, defValue: String): String? {
        // The result is nullable only because the platform getter is; a missing key returns the
        // non-null defValue.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
                .getString(key, defValue)
    }


    fun remove(context: Context, key: String) {
        val settings = context.getSharedPreferences(name, Context.MODE_PRIVATE)
        val editor = settings.edit()
        // Removing a key that was never stored does nothing.
        editor.remove(key)
        editor.apply()
    }

    fun clear(context: Context) {
        val settings = context.getSharedPreferences(name, Context.MODE_PRIVATE)
        val editor = settings.edit()
        // Wipes every key in this named file, including keys written through other instances with
        // the same name; files with other names are untouched.
        editor.clear()
        editor.apply()
    }

}
