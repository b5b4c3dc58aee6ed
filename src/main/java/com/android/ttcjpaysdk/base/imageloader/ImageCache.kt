/*
 * Saves and loads bitmaps by key; both key and bitmap may be null.
 */
package com.android.ttcjpaysdk.base.imageloader

import android.graphics.Bitmap

interface ImageCache {
    fun saveBitmap(key: String?, bitmap: Bitmap?)

    fun loadBitmap(key: String?): Bitmap?
}
