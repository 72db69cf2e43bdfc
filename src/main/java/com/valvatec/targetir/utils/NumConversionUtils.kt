package com.valvatec.targetir.utils

import java.math.BigDecimal
import java.math.RoundingMode

class NumConversionUtils {
    companion object {
        /**
         * Rounds half up to one decimal as the number is written: 1.25 gives 1.3.
         */
        fun keepOneDecimal(value: Float): Float {
            return BigDecimal(value.toString()).setScale(1, RoundingMode.HALF_UP).toFloat()
        }
    }
}
