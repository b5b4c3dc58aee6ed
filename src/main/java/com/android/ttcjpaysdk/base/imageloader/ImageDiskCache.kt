/*
 * Caches bitmaps as PNG files in a "CJPayImageLoader" folder under the app cache directory, one
 * file per key, named by the MD5 hex of the key. Every load first trims the folder to the 20 most
 * recently modified files. cleanUp also removes files older than a day. Errors are caught and
 * printed rather than thrown. A cached file whose read throws is deleted, so the next save can
 * replace it.
 */
package com.android.ttcjpaysdk.base.imageloader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.android.ttcjpaysdk.base.AppContextHolder
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Image Cache by disk.
 */
class ImageDiskCache : ImageCache {

    private val maxFileCount = 20
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, which still fits in an Int.
     */
    private val maxFileAgeMillis = 24 * 60 * 60 * 1000

    private var cacheDirPath: String? = null

    init {
        try {
            // Stays null when no application context is available.
            cacheDirPath = AppContextHolder.applicationContext?.cacheDir?.absolutePath?.let { "$it/CJPayImageLoader" }
        } catch (ignored: Exception) {
        }
    }

    override fun saveBitmap(key: String?, bitmap: Bitmap?) {
        // A null bitmap passes this check but writes nothing, because of the bitmap?.let below.
        if (bitmap?.isRecycled == true || TextUtils.isEmpty(key)) {
            return
        }
        try {
            val fileName = hashKey(key)
            val file = File(cacheDirPath, fileName)
            file.parentFile.apply {
                if (!exists()) mkdirs()
            }
            // PNG is lossless, so the quality argument of 100 has no effect, and use closes the
            // stream even when compress throws.
            bitmap?.let { FileOutputStream(file).use { out -> it.compress(Bitmap.CompressFormat.PNG, 100, out) } }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun loadBitmap(key: String?): Bitmap? {
        // Trimming runs before the read, so a load may itself evict the oldest files.
        trimOldFiles()
        var fileName: String? = null
        try {
            fileName = hashKey(key)
            val file = File(cacheDirPath, fileName)
            if (file.exists()) {
                // decodeStream returns null for unreadable data without throwing, so such a file
                // is left in place and null is returned.
                val bitmap = FileInputStream(file).use { BitmapFactory.decodeStream(it) }
                if (bitmap?.isRecycled == false) {
                    return bitmap
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (null != fileName) {
                deleteFile("$cacheDirPath/$fileName")
            }
        }
        return null
    }

    private fun deleteFile(path: String): Boolean {
        val file = File(path)
        return if (file.isFile && file.exists()) {
            file.delete()
        } else {
            false
        }
    }

    private fun hashKey(key: String?): String? {
        if (TextUtils.isEmpty(key)) {
            return ""
        }
        return try {
            val md = MessageDigest.getInstance("MD5")
            val bytes = key?.toByteArray()
            val digest = md.digest(bytes)
            val value = StringBuilder()
            for (b in digest) {
                // Masking with 0xff turns the signed byte into 0..255, so -1 becomes "ff" rather
                // than "ffffffff". Single digits are padded, so 0x0a gives "0a" and the name is
                // always 32 hex characters.
                val hex: String = Integer.toHexString(b.toInt() and 0xff)
                value.append(if (1 == hex.length) "0$hex" else hex)
            }
            value.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Expired files are removed first, so the count limit is applied only to the files that
     * remain.
     */
    fun cleanUp() {
        deleteExpiredFiles()
        trimOldFiles()
    }

    private fun deleteExpiredFiles() {
        try {
            val file = File(cacheDirPath)
            if (!file.isDirectory || !file.exists()) {
                return
            }
            val cacheFiles = file.listFiles()
            cacheFiles.forEach {
                // Files whose age is at most maxFileAgeMillis are kept, and only older ones are
                // deleted.
                if (!(System.currentTimeMillis() - it.lastModified() > maxFileAgeMillis)) {
                    return@forEach
                }
                it.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun trimOldFiles() {
        try {
            val file = File(cacheDirPath)
            if (!file.isDirectory || !file.exists()) {
                return
            }
            val cacheFiles = file.listFiles();
            // The list is sorted ascending by lastModified, so index 0 is the oldest file. With 25
            // files, removeCount is 5 and indexes 0 to 4 are deleted.
            val sortedFileList = sortByModifiedTime(ArrayList(cacheFiles.asList()))
            if (sortedFileList != null && sortedFileList.size > maxFileCount) {
                val removeCount = sortedFileList.size - maxFileCount
                for (index in 0 until removeCount) {
                    sortedFileList[index].delete()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun sortByModifiedTime(fileList: ArrayList<File>?): ArrayList<File>? {
        fileList?.apply {
            if (this.size > 0) {
                this.sortWith(Comparator { lhs, rhs -> lhs.lastModified().compareTo(rhs.lastModified()) })
            }
        }
        return fileList
    }
}
