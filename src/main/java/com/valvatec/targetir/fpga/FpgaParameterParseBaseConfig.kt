package com.valvatec.targetir.fpga

import com.valvatec.targetir.utils.ByteUtils

/**
 * Parses the parameter line the camera's fpga reports into an FPGATransferParameter.
 */
abstract class FpgaParameterParseBaseConfig {

    val mFpgTransferParameter = FPGATransferParameter()

    /**
     * The parameter line to parse.
     */
    var paramLine = ByteArray(0)

    /**
     * Two positions of the line as one value, high byte first.
     */
    fun parseParamLine(high: Int, low: Int): Int {
        return ByteUtils.parseParamLine(high, low, paramLine)
    }

    abstract fun parseAllParamLine(): FPGATransferParameter
}
