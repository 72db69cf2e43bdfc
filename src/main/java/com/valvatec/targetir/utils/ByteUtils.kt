package com.valvatec.targetir.utils

/**
 * Reads values out of the camera's parameter line.
 */
class ByteUtils {
    companion object {
        /**
         * Two positions as one value, high byte first. The bytes are signed, so a low byte over
         * 127 makes the value negative: 0x00 0xA0 gives -96.
         */
        fun parseParamLine(high: Int, low: Int, bytes: ByteArray): Int {
            return (bytes[high].toInt() shl 8) + bytes[low].toInt()
        }

        /**
         * One position as a signed byte.
         */
        fun parseParamLine(index: Int, bytes: ByteArray): Int {
            return bytes[index].toInt()
        }
    }
}
