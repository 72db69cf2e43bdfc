/*
 * Groups static file helpers: existence and size checks for regular files, recursive deletion,
 * name extraction, MediaStore and FileProvider URI building, stream copying, and appending text
 * followed by a media-scan notice. The path helpers treat a blank path as absent, so the checks
 * return false or -1 and deletion reports success. The URI helpers pick their scheme by platform
 * version. The append helper uses MainApp's context for the scan notice.
 */
package com.valvatec.targetir.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import com.valvatec.targetir.MainApp
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream

class FileUtils {
    companion object {
        private const val TAG = "FileUtils"
        /**
         * Returns true only for an existing regular file; a blank path, a missing path or a
         * directory all give false.
         */
        fun isFileExist(filePath: String): Boolean {
            if (StringUtils.isBlank(filePath)) {
                return false
            }
            val f = File(filePath)
            if (!f.exists()) {
                return false
            }
            if (f.isFile) {
                return true
            }
            return false
        }

        fun getFileSize(path: String): Long {
            if (StringUtils.isBlank(path)) {
                return -1
            }
            val file = File(path)
            // -1 covers blank, missing and directory paths, so it can't be mistaken for an empty
            // file's 0.
            return if (file.exists() && file.isFile) file.length() else -1
        }

        fun deleteFile(path: String): Boolean {
            if (StringUtils.isBlank(path)) {
                // A blank or missing path means there is nothing to delete, which counts as
                // success.
                return true
            }
            val file = File(path)
            if (!file.exists()) {
                return true
            }
            if (file.isFile) {
                return file.delete()
            }
            if (!file.isDirectory) {
                return false
            }
            // Children are removed depth first so the directory can be empty before its own
            // delete. Child results are ignored, and only the final delete's result is returned,
            // which is false if any child remained.
            for (f in file.listFiles()!!) {
                if (f.isFile) {
                    f.delete()
                } else if (f.isDirectory) {
                    deleteFile(f.absolutePath)
                }
            }
            return file.delete()
        }


        /**
         * Strips the directory and the extension: "/a/photo.jpg" and "photo.jpg" both give
         * "photo". A dot before the last separator is not an extension, so "/a.b/photo" gives
         * "photo". An empty string comes back unchanged.
         */
        fun getFileNameWithoutExtension(filePath: String): String {
            if (StringUtils.isEmpty(filePath)) {
                return filePath
            }
            val extenPosi: Int = filePath.lastIndexOf(".")
            val filePosi: Int = filePath.lastIndexOf(File.separator)
            if (filePosi == -1) {
                return if (extenPosi == -1) filePath else filePath.substring(0, extenPosi)
            }
            return if (extenPosi == -1) {
                filePath.substring(filePosi + 1)
            } else if (filePosi < extenPosi) filePath.substring(filePosi + 1, extenPosi) else filePath.substring(
                filePosi + 1
            )
        }

        fun getImageContentUri(context: Context, imageFile: File): Uri? {
            val filePath = imageFile.absolutePath
            val cr = context.contentResolver
            // Looks up the image by its absolute path in MediaStore's DATA column; a matching row
            // yields a content URI ending in its _ID.
            val cursor = cr.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media._ID),
                MediaStore.Images.Media.DATA + "=? ",
                arrayOf(filePath), null
            )
            if (cursor != null && cursor.moveToFirst()) {
                val id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                cursor.close()
                val baseUri: Uri = Uri.parse("content://media/external/images/media")
                return Uri.withAppendedPath(baseUri, "" + id)
            } else {
                // With no match, an existing file is registered by inserting its path and the
                // insert's URI is returned; a missing file gives null.
                cursor?.close()
                if (imageFile.exists()) {
                    val values = ContentValues()
                    values.put(MediaStore.Images.Media.DATA, filePath)
                    return context.contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                    )
                } else {
                    return null
                }
            }
        }

        fun getFileUri(file: File?): Uri? {
            // From Android 11 on, a FileProvider content URI is built and read access to it is
            // granted to one fixed package; earlier versions get a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val context: Context = MainApp.getContext()
                val apkUri = FileProvider.getUriForFile(
                    context,
                    "com.valvatec.zg04.fileProvider",
                    file!!
                )
                MainApp.getContext()
                    .grantUriPermission("com.tencent.mm", apkUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                return apkUri
            } else {
                return Uri.fromFile(file)
            }
        }

        /**
         * write inputStream to File
         */
        @Throws(IOException::class)
        fun writeInputStream2File(file: File, inputStream: InputStream) {
            val fo = FileOutputStream(file)
            // The buffer holds 4096 bytes per read.
            val buffer = ByteArray(2048 * 2)
            // size starts at 0, so the first pass writes nothing. Each later pass writes what the
            // previous read returned, and the loop stops when read returns -1 at the end of the
            // stream.
            var size = 0
            try {
                while (size != -1) {
                    fo.write(buffer, 0, size)
                    size = inputStream.read(buffer)
                }
                fo.flush()
            } finally {
                // The output is closed even if a read or write throws; the input stream is left
                // for the caller to close.
                fo.close()
            }
        }

        // append content to the file and notify the media scanner
        @Throws(IOException::class)
        fun addStr2File(ctx: Context, fileName: String, content: String) {
            // true opens the file in append mode, so content goes after the existing text.
            val fileWriter = FileWriter(fileName, true)
            fileWriter.write(content)
            fileWriter.close()

            val context = MainApp.getContext()

            // The scanner is notified only after the writer is closed, so it sees the complete
            // content.
            MediaUtils.noticeMediaScanner(context, fileName)
        }
    }

}
