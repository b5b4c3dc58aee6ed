/*
 * Implemented by the view hosting the pay page; JsBridgeHandler, for one, reports a close through
 * onExecuteCloseCallback, then calls closeWebView(0) before finishing the activity.
 */
package com.android.ttcjpaysdk.base.h5.view

import android.content.Intent
import com.android.ttcjpaysdk.base.AppContextHolder
import com.android.ttcjpaysdk.base.h5.bean.H5InitStatisticsBean
import com.android.ttcjpaysdk.base.h5.bean.WebViewInfoBean
import com.bytedance.sdk.bridge.model.d

/**
 * What the pay page's JS handlers ask of the view that shows the page.
 */
interface H5WebViewCallback {
    /**
     * Nullable, so callers must handle a view that has no host info.
     */
    fun getHostInfo(): AppContextHolder?
    fun closeWebView(disableAnimation: Int)
    fun closeWebviews(idList: MutableList<String>)
    fun disableHistory()
    fun executeBackBlock(title: String, context: String, policy: Int, confirm: String, cancel: String, enableAnimation: String)
    fun getAppId(): String?
    fun getH5InitStatistics(): H5InitStatisticsBean
    fun getH5InitTime(): Long
    fun getH5InitTimestamp(): Long
    fun getMerchantId(): String?
    fun getUrl(): String
    /**
     * Returns null when no Intent is available, so callers must check the result.
     */
    fun getViewOpenIntent(webviewInfoBean: WebViewInfoBean, hostInfo: AppContextHolder): Intent?
    fun hideLoadingView()
    fun isSupportScheme(url: String): Boolean
    fun loginFailure(bridgeContext: d)
    /**
     * Called before closeWebView when JsBridgeHandler returns a result, with that result's
     * service.
     */
    fun onExecuteCloseCallback(service: String)
    fun openPageByscheme(webviewInfoBean: WebViewInfoBean)
    fun sendPageStatus(code: Int, url: String, errMsg: String)
    fun setBlockNativeBack()
    fun showLoadingView()
    fun upateSwitchDragback(disable: Int)
    fun updateWebViewVisibility()
    fun updateWebviewInfo(id: String)
    fun updateWebviewTitle(title: String, subTitle: String): Map<String, String>?
}
