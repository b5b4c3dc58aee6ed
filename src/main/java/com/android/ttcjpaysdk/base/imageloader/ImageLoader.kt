package com.android.ttcjpaysdk.base.imageloader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.net.URL

/**
 * Loads images by URL, keeping them in the disk cache. Expired cache files are cleaned up when a loader
 * is made.
 */
class ImageLoader {
    private val diskCache = ImageDiskCache().apply { cleanUp() }

    fun loadImage(url: String): Bitmap? {
        diskCache.loadBitmap(url)?.let { return it }
        return try {
            URL(url).openStream().use { BitmapFactory.decodeStream(it) }?.also { diskCache.saveBitmap(url, it) }
        } catch (e: Exception) {
            null
        }
    }
}
