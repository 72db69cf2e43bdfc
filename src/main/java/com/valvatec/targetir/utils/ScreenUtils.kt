/*
 * Reads the current display's pixel height and width from a context's resources through companion
 * functions; the class itself can't be created.
 */
package com.valvatec.targetir.utils

import android.content.Context

class ScreenUtils private constructor() {

    init {
        // Throws on any attempt to create an instance, so only the companion methods are usable.
        throw AssertionError("cannot be instantiated")
    }

    companion object {

        fun getScreenHeight(ctx: Context): Int {
            return ctx.resources.displayMetrics.heightPixels
        }

        fun getScreenWidth(ctx: Context): Int {
            return ctx.resources.displayMetrics.widthPixels
        }
    }

}
