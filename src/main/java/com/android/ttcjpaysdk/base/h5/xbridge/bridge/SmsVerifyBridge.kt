/*
 * Starts the union-pay SMS bind-card flow for the page and reports success once that flow signals
 * completion through EventBus. invoke adds host info, built from merchant_id and app_id, into the
 * page's card_info. It then registers an SmsBindEventSubscriber and asks IUnionPayBindCardService
 * to start. The subscriber replies on the first SmsBindFinishEvent and then unregisters itself.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.app.Activity
import android.content.Context
import com.android.ttcjpaysdk.base.AppContextHolder
import com.android.ttcjpaysdk.base.eventbus.Event
import com.android.ttcjpaysdk.base.eventbus.EventBus
import com.android.ttcjpaysdk.base.eventbus.EventListener
import com.android.ttcjpaysdk.base.framework.event.SmsBindFinishEvent
import com.android.ttcjpaysdk.base.h5.xbridge.base.BaseXBridgeMethod
import com.android.ttcjpaysdk.base.service.CJPayServiceManager
import com.android.ttcjpaysdk.base.service.IUnionPayBindCardService
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import org.json.JSONObject

// 拉起短验的方法号
@XBridgeMethod(name = "ttcjpay.smsVerify")
class SmsVerifyBridge : BaseXBridgeMethod() {

    override val bridgeName: String = "ttcjpay.smsVerify"

    override fun invoke(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        // apply changes the card_info object inside params in place. When card_info is missing,
        // cardInfo is null and is passed on as null.
        val cardInfo = params.optJSONObject("card_info")?.apply {
            // 向卡信息中注入hostInfo
            put("hostInfo", AppContextHolder.hostInfoHelper.getHostInfo(AppContextHolder().also {
                it.merchantId = params.optString("merchant_id")
                it.appId = params.optString("app_id")
            }))
        }
        // Without the service, no subscriber is registered and the page gets fail with an empty
        // map.
        CJPayServiceManager.getInstance()
            .getIService(IUnionPayBindCardService::class.java)?.also {
            // Registering before starting means a finish event posted while
            // startUnionPaySmsBindCard runs still reaches this subscriber.
            EventBus.register(SmsBindEventSubscriber(callback))
            it.startUnionPaySmsBindCard(if (context is Activity) context else null, cardInfo)
        } ?: callback.fail(mapOf())
    }

    class SmsBindEventSubscriber(private val callback: ICJPayXBridgeCallback) : EventListener {
        override fun onEvent(event: Event) {
            // Any delivered event counts as success. The event's content is not read, and the
            // reply is always code 0 with msg "success".
            val resultData = mapOf(
                "code" to 0,
                "msg" to "success"
            )
            callback.success(resultData)
            // Unregistering after replying limits each subscriber to a single answer.
            EventBus.unregister(this)
        }

        override fun getSubscribedEvents(): Array<Class<out Event>?>? {
            // Delivery is limited to SmsBindFinishEvent, so onEvent needs no type check.
            return arrayOf(SmsBindFinishEvent::class.java)
        }

    }
}
