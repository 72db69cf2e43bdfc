/*
 * Scans a list of file paths into the media store and calls the listener once when all of them are
 * done. Construction connects at once, and on connection each path is scanned. An atomic counter
 * of pending scans triggers the disconnect and the listener when it reaches zero.
 */
package com.valvatec.targetir.other

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import java.util.concurrent.atomic.AtomicInteger

/**
 * Media scan.
 *
 */
class MediaScannerHelper(context: Context, private val mFilePaths: Array<String>?, private val listener: ScanListener) : MediaScannerConnection.MediaScannerConnectionClient {
    private val mMs: MediaScannerConnection
    private val count = AtomicInteger(0)

    interface ScanListener {
        fun onScanFinish()
    }

    init {
        mMs = MediaScannerConnection(context, this)
        connect()
    }


    /**
     * Connection.
     */
    private fun connect() {
        mMs.connect()
    }

    /**
     * Disconnect.
     */
    private fun disconnect() {
        mMs.disconnect()
    }

    override fun onMediaScannerConnected() {
        if (mFilePaths == null || mFilePaths.size <= 0) {
            disconnect()
            listener.onScanFinish()
        } else {
            // Set before any scan starts, so early completions cannot bring it to zero; for
            // example, three paths count down 3, 2, 1, 0.
            count.set(mFilePaths.size)
            for (s in mFilePaths) {
                mMs.scanFile(s, null)
            }
        }
    }

    // uri is null when a file could not be scanned
    override fun onScanCompleted(path: String, uri: Uri?) {
        if (count.decrementAndGet() == 0) {
            disconnect()
            listener.onScanFinish()
        }
    }
}
