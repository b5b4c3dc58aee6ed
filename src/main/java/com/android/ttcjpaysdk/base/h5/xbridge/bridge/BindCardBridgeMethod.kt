/*
 * Handles the ttcjpay.bindCard bridge call from a web page by choosing one of four bind-card flows
 * from the bind_type parameter and starting it through a service looked up in CJPayServiceManager.
 * invoke first copies the context, risk info, app id and merchant id into payHostInfo, and each
 * start method reads the activity and host-info JSON back from it, so invoke must fill it before
 * dispatching. The two normal flows answer the web callback through INormalBindCardCallback. The
 * union-pay flow registers EventBus subscribers, kept in a list shared by all instances, that
 * answer the callback from later events and are then released.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.android.ttcjpaysdk.base.AppContextHolder
import com.android.ttcjpaysdk.base.eventbus.Event
import com.android.ttcjpaysdk.base.eventbus.EventBus
import com.android.ttcjpaysdk.base.eventbus.EventListener
import com.android.ttcjpaysdk.base.framework.event.CJPayAddBankCardSucceedEvent
import com.android.ttcjpaysdk.base.framework.event.CJPayBindCardEvent
import com.android.ttcjpaysdk.base.framework.event.CJPayFaceCheckEvent
import com.android.ttcjpaysdk.base.h5.utils.RiskInfoParser
import com.android.ttcjpaysdk.base.h5.xbridge.base.BaseXBridgeMethod
import com.android.ttcjpaysdk.base.json.CJPayJsonUtils
import com.android.ttcjpaysdk.base.ktextension.getActivity
import com.android.ttcjpaysdk.base.service.CJPayServiceManager
import com.android.ttcjpaysdk.base.service.ICJPayNormalBindCardService
import com.android.ttcjpaysdk.base.service.ICJPayServiceCallBack
import com.android.ttcjpaysdk.base.service.INormalBindCardCallback
import com.android.ttcjpaysdk.base.service.IUnionPayBindCardService
import com.android.ttcjpaysdk.base.service.bean.NormalBindCardBean
import com.android.ttcjpaysdk.base.settings.CJPaySettingsManager
import com.android.ttcjpaysdk.base.settings.abtest.CJPayAbTestManager
import com.android.ttcjpaysdk.base.ui.Utils.LoadingUtils
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import org.json.JSONObject

@XBridgeMethod(name = "ttcjpay.bindCard")
class BindCardBridgeMethod : BaseXBridgeMethod() {
    override val methodName: String = "ttcjpay.bindCard"
    /**
     * Holds the host data for the current call; each invoke overwrites its fields, so a later call
     * on the same instance replaces what an earlier one set.
     */
    private val payHostInfo = AppContextHolder()

    /**
     * Because the list lives in the companion object, it is shared by every instance, so starting
     * a union-pay flow from any instance drops the subscribers of whichever flow was registered
     * last.
     */
    companion object {
        // The subscribers of the union-pay flow in progress.
        private val unionPaySubscribers = ArrayList<EventListener>()

        // Unregisters each stored listener from EventBus and then empties the list; it runs both
        // when a new union-pay flow starts and after a result event arrives.
        private fun releaseUnionPaySubscribers() {
            unionPaySubscribers.forEach { EventBus.unregister(it) }
            unionPaySubscribers.clear()
        }
    }

    /**
     * Results go back only through callback: if no AppCompatActivity is found or bind_type matches
     * none of the four values, nothing starts and callback is never answered.
     */
    override fun invoke(
        context: Context,
        params: JSONObject,
        callback: ICJPayXBridgeCallback
    ) {
        val riskInfo = RiskInfoParser.parse(params.optJSONObject("riskInfoParams"))
        payHostInfo.also {
            it.context = context
            it.putRiskInfo(riskInfo)
            it.appId = params.optString("app_id")
            it.merchantId = params.optString("merchant_id")
        }
        // Only handled when the hosting activity is an AppCompatActivity
        (context.getActivity() as? AppCompatActivity)?.let { activity ->
            when (params.optString("bind_type")) {
                "quickBindCard" -> startQuickBindCard(
                    params.optJSONObject("card_info"),
                    callback
                )
                "bindCardHomePage" -> startBindCardHomePage(
                    callback
                )
                "unionPayBindCardFromFirstPage" -> startUnionPayBindCard(
                    params.optJSONObject("create_order_data"),
                    params.optString("need_loading"),
                    params.optInt("delay_on_success"),
                    callback
                )
                "unionPayBindCard" -> startUnionPayBindCard(null, "0", 0, callback)
            }
        }
    }

    private fun startBindCardHomePage(
        callback: ICJPayXBridgeCallback
    ) {
        val bindCardService =
            CJPayServiceManager.getInstance().getIService(ICJPayNormalBindCardService::class.java)
        // When the normal bind-card service is not registered, the flow ends here without
        // answering callback.
        bindCardService?.also {
            val bean = NormalBindCardBean().apply {
                setNeedAuthGuide(false)
                // When getStyle(true) returns exactly "default", the source is fixed to
                // "wallet_bcard_manage"; any other style value takes the source from the common
                // settings config.
                setSource(
                    when (CJPayAbTestManager.getInstance()
                        .getStyle(true) == "default") {
                        true -> "wallet_bcard_manage"
                        else -> CJPaySettingsManager.getInstance().commonConfig.source
                    }
                )
                setBizOrderType("card_sign")
                setBindSourceType(4)
                setCardBinAutoFocus(true)
                // Serialized from payHostInfo after invoke has filled it, so the order of steps in
                // invoke matters.
                setHostInfoJSON(AppContextHolder.toHostInfoJson(payHostInfo))
                setFront(true)
                setType(ICJPayNormalBindCardService.SourceType.MyBindCard)
            }

            // The activity is resolved from the context saved by invoke; if none can be resolved,
            // the bind-card process is not started.
            payHostInfo.context?.getActivity()?.let { activity ->
                it.startBindCardProcess(
                    activity,
                    ICJPayNormalBindCardService.BindCardType.TYPE_MY_BANK_CARD,
                    bean,
                    BindCardHomeCallback(it, bean, callback)
                )
            }
        }
    }

    /**
     * orderData chooses the path. A null value, which the "unionPayBindCard" type always passes,
     * makes the service create the sign order itself. A JSON object from the web page supplies the
     * sign map, authorization info and voucher directly.
     */
    private fun startUnionPayBindCard(
        orderData: JSONObject?,
        needLoading: String,
        delayOnSuccess: Int,
        callback: ICJPayXBridgeCallback
    ) {
        val bindCardService =
            CJPayServiceManager.getInstance().getIService(IUnionPayBindCardService::class.java)
        bindCardService?.let { service ->
            payHostInfo.context?.getActivity()?.let { activity ->
                // A flow that was left unfinished gives way to this one, so its activity and
                // callback are released and it answers no later event.
                releaseUnionPaySubscribers()
                // Both subscribers are registered before the order is started so that events
                // raised by the flow reach them, and each is added to the shared list so a later
                // release can remove it.
                EventBus.register(UnionPayFaceCheckSubscriber(activity).also { unionPaySubscribers.add(it) })
                EventBus.register(
                    UnionPayResultSubscriber(
                        service,
                        this,
                        callback,
                        orderData,
                        needLoading,
                        delayOnSuccess
                    ).also { unionPaySubscribers.add(it) }
                )
                if (orderData == null) {
                    // On this path the web callback can also be answered by
                    // UnionPaySignOrderCallback with the service's result string.
                    service.createUnionPaySignOrderForBindCard(
                        activity,
                        UnionPaySignOrderCallback(
                            service,
                            this,
                            callback,
                            orderData,
                            needLoading,
                            delayOnSuccess
                        ),
                        AppContextHolder.toHostInfoJson(payHostInfo)
                    )
                } else {
                    // optJSONObject yields null for a missing key or a value that is not an
                    // object, so any of these three may reach the service as null.
                    val signMap = orderData.optJSONObject("sign_card_map")
                    val busiAuth = orderData.optJSONObject("busi_authorize_info")
                    val unionPayVoucher = orderData.optJSONObject("union_pay_voucher")
                    // Example: need_loading "1" without the permission asks for it before the
                    // order is created, while "0" or any other string skips the check.
                    if (needLoading == "1" && !LoadingUtils.checkPermission(activity)) {
                        LoadingUtils.requestPermission(activity)
                    }
                    // The service's result here only closes the loading view; the web callback is
                    // answered by UnionPayResultSubscriber when a bind-card event arrives.
                    service.createUnionPaySignOrder(
                        activity,
                        signMap,
                        busiAuth,
                        unionPayVoucher,
                        delayOnSuccess,
                        CloseLoadingCallback.instance,
                        AppContextHolder.toHostInfoJson(payHostInfo)
                    )
                }
            }
        }
    }

    private fun startQuickBindCard(
        cardInfo: JSONObject?,
        callback: ICJPayXBridgeCallback
    ) {
        val bindCardService =
            CJPayServiceManager.getInstance().getIService(ICJPayNormalBindCardService::class.java)
        bindCardService?.also {
            val bean = NormalBindCardBean().apply {
                setBankItemInfo(cardInfo)
                setNeedAuthGuide(false)
                setSource(
                    when (CJPayAbTestManager.getInstance()
                        .getStyle(true) == "default") {
                        true -> "wallet_bcard_manage"
                        else -> CJPaySettingsManager.getInstance().commonConfig.source
                    }
                )
                setBizOrderType("card_sign")
                // Apart from this value (4 in the home-page flow), the beans differ only in bank
                // item info and card-bin focus, and the two flows also pass different BindCardType
                // values.
                setBindSourceType(5)
                setHostInfoJSON(AppContextHolder.toHostInfoJson(payHostInfo))
                setFront(true)
                setType(ICJPayNormalBindCardService.SourceType.MyBindCard)
            }

            payHostInfo.context?.getActivity()?.let { activity ->
                it.startBindCardProcess(
                    activity,
                    ICJPayNormalBindCardService.BindCardType.TYPE_QUICK_BIND_CARD_LIST,
                    bean,
                    QuickBindCardCallback(it, bean, callback)
                )
            }
        }
    }

    class CloseLoadingCallback private constructor() : ICJPayServiceCallBack {
        override fun onResult(result: String?) {
            LoadingUtils.closeLoading()
        }

        companion object {
            @JvmField
            val instance = CloseLoadingCallback()
        }
    }

    class UnionPaySignOrderCallback(
        private val service: IUnionPayBindCardService,
        private val bindCardMethod: BindCardBridgeMethod,
        private val callback: ICJPayXBridgeCallback,
        private val orderData: JSONObject?,
        private val needLoading: String,
        private val delayOnSuccess: Int
    ) : ICJPayServiceCallBack {
        /**
         * Passes the service's result string, which may be null, to the web page under the key
         * "result".
         */
        override fun onResult(result: String?) {
            callback.success(mapOf("result" to result))
        }
    }

    /**
     * Keeps the activity of the flow that registered it, so the face check is handled against that
     * activity even though events arrive later.
     */
    class UnionPayFaceCheckSubscriber(private val activity: Activity) : EventListener {
        override fun onEvent(event: Event) {
            // Face check is only forwarded for sources 1010 and 1005
            (event as? CJPayFaceCheckEvent)?.takeIf {
                // Example: a face-check event with source 1010 is sent to the service as JSON and
                // the subscriber unregisters itself, while one with source 1006 is ignored and the
                // subscriber keeps listening.
                it.source == 1010 || it.source == 1005
            }?.let {
                CJPayServiceManager.getInstance()
                    .getIService(IUnionPayBindCardService::class.java)?.let { service ->
                        service.handleUnionPayFaceCheck(
                            activity,
                            CJPayJsonUtils.toJson(it),
                            null
                        )
                    }
                // Removes itself after the first forwarded check but stays in unionPaySubscribers
                // until the next release.
                EventBus.unregister(this)
            }
        }

        override fun getSubscribedEvents(): Array<Class<out Event>> = arrayOf(
            CJPayFaceCheckEvent::class.java
        )
    }

    class UnionPayResultSubscriber(
        private val service: IUnionPayBindCardService,
        private val bindCardMethod: BindCardBridgeMethod,
        private val callback: ICJPayXBridgeCallback,
        private val orderData: JSONObject?,
        private val needLoading: String,
        private val delayOnSuccess: Int
    ) : EventListener {
        /**
         * Answers "1" for either subscribed event type without reading the event, so a bind-card
         * event and an add-card success event both count as success.
         */
        override fun onEvent(event: Event) {
            callback.success(mapOf("result" to "1"))
            // Only the first matching event is answered. After it, the flow's subscribers are
            // removed.
            releaseUnionPaySubscribers()
        }

        override fun getSubscribedEvents(): Array<Class<out Event>> = arrayOf(
            CJPayBindCardEvent::class.java,
            CJPayAddBankCardSucceedEvent::class.java
        )
    }

    class BindCardHomeCallback(
        private val service: ICJPayNormalBindCardService,
        private val bean: NormalBindCardBean,
        private val callback: ICJPayXBridgeCallback
    ) : INormalBindCardCallback {
        /**
         * Forwards the home-page flow's entrance result unchanged under "result".
         */
        override fun onEntranceResult(result: String) {
            callback.success(mapOf("result" to result))
        }
    }

    class QuickBindCardCallback(
        private val service: ICJPayNormalBindCardService,
        private val bean: NormalBindCardBean,
        private val callback: ICJPayXBridgeCallback
    ) : INormalBindCardCallback {
        /**
         * Same forwarding as BindCardHomeCallback, but for the quick bind-card list flow.
         */
        override fun onEntranceResult(result: String) {
            callback.success(mapOf("result" to result))
        }
    }
}
