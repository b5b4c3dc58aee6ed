/*
 * Describes a page for getViewOpenIntent and openPageByscheme on the view.
 */
package com.android.ttcjpaysdk.base.h5.bean

class WebViewInfoBean
