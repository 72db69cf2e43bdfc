package com.valvatec.targetir.utils

import android.content.Context
import com.valvatec.targetir.other.MediaScannerHelper

class MediaUtils {
    companion object {
        private const val TAG = "MediaUtils"

        /**
         * Has the media scanner pick up a new or changed file, and logs when it is done.
         */
        fun noticeMediaScanner(ctx: Context, filePath: String) {
            MediaScannerHelper(ctx, arrayOf(filePath), object : MediaScannerHelper.ScanListener {
                override fun onScanFinish() {
                    Logger.i(TAG, "scan finished: $filePath")
                }
            })
        }
    }
}
