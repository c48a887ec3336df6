package com.zalvetix.client.utils

import android.graphics.Bitmap
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Files live in the shared Pictures directory, so the FileProvider's external-path can serve
 * them to the camera. The callers ask for the storage permissions first.
 */
object FilesFunctions {

    /**
     * Scales the bitmap to exactly newWidth x newHeight. The original is left as it is.
     */
    fun getResizedBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
    }

    /**
     * Writes the bitmap as a JPEG into a new file and returns it.
     */
    fun createFileFromBitMap(bitmap: Bitmap): File {
        val file = createImageFile()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    /**
     * Creates a new empty .jpg file, for example for the camera to write into.
     */
    fun createImageFile(): File {
        val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        directory.mkdirs()
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", directory)
    }
}
