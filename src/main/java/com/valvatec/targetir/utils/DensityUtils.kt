package com.valvatec.targetir.utils

import android.content.Context

class DensityUtils {
    companion object {
        /**
         * dp to whole pixels at the screen's density, rounded.
         */
        fun dp2px(ctx: Context, dp: Int): Int {
            return (dp * ctx.resources.displayMetrics.density + 0.5f).toInt()
        }
    }
}
