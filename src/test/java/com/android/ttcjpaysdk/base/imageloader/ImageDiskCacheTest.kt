/*
 * Robolectric tests for the image disk cache kept in the app's CJPayImageLoader cache folder. Each
 * saved bitmap loads back by its key from a file whose name is not the key, and no file stays open
 * afterwards. A load trims the folder to the 20 newest files, and cleanUp drops expired ones.
 * Nothing is written without an application context, and the loader fetches a URL once and then
 * serves it without a new request.
 */
package com.android.ttcjpaysdk.base.imageloader

import android.graphics.Bitmap
import com.android.ttcjpaysdk.base.AppContextHolder
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class ImageDiskCacheTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use builds the path from the current cacheDir.
     */
    private val dir get() = File(app.cacheDir, "CJPayImageLoader")
    private val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)

    @Before
    fun setUp() {
        AppContextHolder.applicationContext = app
    }

    @Test
    fun savesUnderMd5NameAndLoadsBack() {
        val cache = ImageDiskCache()
        cache.saveBitmap("key", bitmap)
        // Exactly one file appears, and its name is the asserted constant rather than the key.
        assertEquals(listOf("3c6e0b8a9c15224a8228b9a98ca1531d"), dir.list()!!.toList())
        assertNotNull(cache.loadBitmap("key"))
        assertNull(cache.loadBitmap("other"))
        // neither the save nor the load keeps its file open
        val cached = dir.canonicalPath
        // Each /proc/self/fd entry links to a file this process holds open, so zero links into the
        // cache folder means no open file there. runCatching skips entries that vanish or cannot
        // be read.
        assertEquals(0, File("/proc/self/fd").listFiles()!!.count {
            runCatching { Files.readSymbolicLink(it.toPath()).toString().startsWith(cached) }.getOrDefault(false)
        })
        // an empty key neither writes over the folder nor reads it
        cache.saveBitmap("", bitmap)
        assertTrue(dir.isDirectory)
        assertNull(cache.loadBitmap(""))
    }

    @Test
    fun loadTrimsToTwentyNewestAndCleanUpDropsExpired() {
        val cache = ImageDiskCache()
        val now = System.currentTimeMillis()
        for (i in 0 until 23) {
            val before = dir.list()?.toSet() ?: emptySet()
            cache.saveBitmap("k$i", bitmap)
            // The new file is the one missing from the earlier listing. Back-dating it by (23 - i)
            // seconds makes k0 the oldest at 23 s and k22 the newest at 1 s.
            dir.listFiles()!!.single { it.name !in before }.setLastModified(now - (23 - i) * 1000L)
        }
        // Loading trims the folder to the 20 newest files, so k0, k1 and k2 are gone and k3 stays.
        cache.loadBitmap("k22")
        assertEquals(20, dir.list()!!.size)
        assertNull(cache.loadBitmap("k2"))
        assertNotNull(cache.loadBitmap("k3"))
        // One file is aged by 25 hours, and cleanUp removes only that file, leaving 19.
        dir.listFiles()!!.first().setLastModified(now - 25 * 3600 * 1000L)
        cache.cleanUp()
        assertEquals(19, dir.list()!!.size)
    }

    @Test
    fun withoutAppContextNothingIsWritten() {
        AppContextHolder.applicationContext = null
        ImageDiskCache().saveBitmap("key", bitmap)
        // Checks that no relative file named "null" was created in the working directory.
        assertFalse(File("null").exists())
    }

    @Test
    fun loaderFetchesOnceThenServesFromDisk() {
        val png = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        var hits = 0
        // Port 0 takes a free local port, and the handler counts each request it gets.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/a.png") { ex ->
            hits++
            ex.sendResponseHeaders(200, png.size.toLong())
            ex.responseBody.use { it.write(png) }
        }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}/a.png"
            assertNotNull(ImageLoaderFactory().loadImage(url))
            assertNotNull(ImageLoaderFactory.createInstance().loadImage(url))
            // A loader from the constructor and one from createInstance make only one request
            // between them.
            assertEquals(1, hits)
        } finally {
            server.stop(0)
        }
    }
}
