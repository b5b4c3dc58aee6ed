/*
 * Stand-in for the union-pay bind-card service: it declines (sign order "0", no events). A test may set
 * paid; then the sign order asks for a face check (CJPayFaceCheckEvent, source 1010), the face check binds
 * the card (CJPayBindCardEvent), and the SMS bind finishes (SmsBindFinishEvent).
 */
package com.android.ttcjpaysdk.standin

import android.app.Activity
import com.android.ttcjpaysdk.base.eventbus.EventBus
import com.android.ttcjpaysdk.base.framework.event.CJPayBindCardEvent
import com.android.ttcjpaysdk.base.framework.event.CJPayFaceCheckEvent
import com.android.ttcjpaysdk.base.framework.event.SmsBindFinishEvent
import com.android.ttcjpaysdk.base.service.ICJPayServiceCallBack
import com.android.ttcjpaysdk.base.service.IUnionPayBindCardService
import org.json.JSONObject

class UnionPayBindCardStandIn : IUnionPayBindCardService {

    override fun createUnionPaySignOrderForBindCard(activity: Activity, callback: ICJPayServiceCallBack, hostInfo: JSONObject?) {
        callback.onResult(if (paid) "1" else "0")
        if (paid) EventBus.post(CJPayFaceCheckEvent(1010))
    }

    override fun createUnionPaySignOrder(
        activity: Activity, signCardMap: JSONObject?, busiAuthorizeInfo: JSONObject?, unionPayVoucher: JSONObject?,
        delayOnSuccess: Int, callback: ICJPayServiceCallBack, hostInfo: JSONObject?
    ) {
        callback.onResult(if (paid) "1" else "0")
        if (paid) EventBus.post(CJPayFaceCheckEvent(1010))
    }

    override fun handleUnionPayFaceCheck(activity: Activity, faceCheckEvent: JSONObject, callback: ICJPayServiceCallBack?) {
        if (paid) EventBus.post(CJPayBindCardEvent())
        callback?.onResult(if (paid) "1" else "0")
    }

    override fun startUnionPaySmsBindCard(activity: Activity?, cardInfo: JSONObject?) {
        if (paid) EventBus.post(SmsBindFinishEvent())
    }

    companion object {
        @JvmField
        var paid = false
    }
}
