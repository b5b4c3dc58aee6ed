/*
 * Creates a new ImageLoader on each call and can be passed wherever a () -> ImageLoader is
 * expected.
 */
package com.android.ttcjpaysdk.base.imageloader

object ImageLoaderFactory : Function0<ImageLoader> {

    override operator fun invoke(): ImageLoader = createInstance()

    fun createInstance(): ImageLoader = ImageLoader()

}
