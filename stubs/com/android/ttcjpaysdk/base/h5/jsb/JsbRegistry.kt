/*
 * Stand-in for the pay SDK's media picker and uploader. There is no picker or camera here and nothing is
 * uploaded: both answer code 1 (declined). A test may set paid; then the picked or uploaded file is
 * answered with code 0.
 */
package com.android.ttcjpaysdk.base.h5.jsb

import com.bytedance.sdk.bridge.model.b
import com.bytedance.sdk.bridge.model.d
import org.json.JSONObject

object JsbRegistry {
    @JvmField
    var paid = false

    @JvmField
    val mediaUploadHelper = MediaUploadHelper

    object MediaUploadHelper {
        @JvmStatic
        fun chooseMedia(callback: d, cameraType: String, sourceType: String, compressSize: Int, saveToDcim: String) {
            callback.a(
                if (paid) b(0, "success", JSONObject().put("source_type", sourceType).put("camera_type", cameraType))
                else b(1, "no media picker", null)
            )
        }

        fun upload(
            callback: d, filePath: String, header: String, params: String, publicKey: String, isecKey: String,
            compressLimit: Int, url: String
        ) {
            callback.a(
                if (paid) b(0, "success", JSONObject().put("file_path", filePath).put("url", url))
                else b(1, "upload declined", null)
            )
        }
    }
}
