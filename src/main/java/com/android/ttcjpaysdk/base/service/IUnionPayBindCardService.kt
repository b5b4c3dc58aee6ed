/*
 * Contract for UnionPay bind-card steps: creating sign orders, handling a face check and starting
 * SMS binding; most of them return results as strings through ICJPayServiceCallBack.
 */
package com.android.ttcjpaysdk.base.service

import android.app.Activity
import org.json.JSONObject

interface IUnionPayBindCardService {
    fun createUnionPaySignOrderForBindCard(activity: Activity, callback: ICJPayServiceCallBack, hostInfo: JSONObject?)

    fun createUnionPaySignOrder(
        activity: Activity, signCardMap: JSONObject?, busiAuthorizeInfo: JSONObject?, unionPayVoucher: JSONObject?,
        delayOnSuccess: Int, callback: ICJPayServiceCallBack, hostInfo: JSONObject?
    )

    fun handleUnionPayFaceCheck(activity: Activity, faceCheckEvent: JSONObject, callback: ICJPayServiceCallBack?)

    /**
     * Takes no callback, so its outcome is not reported through this interface.
     */
    fun startUnionPaySmsBindCard(activity: Activity?, cardInfo: JSONObject?)
}
