package com.valvatec.targetir.utils

import android.content.Context
import android.graphics.Color

class IrUtils private constructor() {

    init {
        // Throws even when the constructor is reached by reflection, keeping this class
        // static-only.
        throw AssertionError("cannot be instantiated")
    }

    companion object {
        /**
         * A palette has 256 entries, every entry is 4 bytes,
         * stored as blue, green, red.
         * Returns an all-zero array if the resource can't be read or has a different size.
         */
        fun palette2Array(ctx: Context, rawId: Int): IntArray {
            val arr_default = IntArray(256)
            try {
                val inputStream = ctx.resources.openRawResource(rawId)
                val arr_col = ByteArray(inputStream.available())
                inputStream.read(arr_col)
                inputStream.close()
                // Each entry takes 4 bytes, so a 1024-byte resource gives 256 colours. Bytes 2, 1
                // and 0 are red, green and blue; byte 3 is ignored.
                val len = arr_col.size / 4
                if (len != arr_default.size) {
                    return arr_default
                } else {
                    val arr = IntArray(len)
                    for (i in 0 until len) {
                        arr[i] = Color.rgb(
                            arr_col[4 * i + 2].toInt() and 0xff,
                            arr_col[4 * i + 1].toInt() and 0xff,
                            arr_col[4 * i].toInt() and 0xff
                        )
                    }
                    return arr
                }
            } catch (e: Exception) {
                // Any read failure gives the all-zero palette.
                return arr_default
            }
        }
    }
}
