/*
 * Turns biometric payment on or off for a web page by collecting merchant, user and verification
 * fields from the request JSON and forwarding them to the fingerprint service looked up through
 * CJPayServiceManager. invoke fills a per-call AppContextHolder with merchant, app and risk info
 * and may update the uid and did kept on AppContextHolder itself. It then calls openFingerprint or
 * closeFingerprint with a FingerprintSwitchCallback. That callback and the fail path share one
 * resultMap, which stays empty when no service is found and otherwise receives a data JSON object
 * describing the outcome before it is passed to callback.success.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.content.Context
import android.text.TextUtils
import com.android.ttcjpaysdk.base.AppContextHolder
import com.android.ttcjpaysdk.base.h5.R
import com.android.ttcjpaysdk.base.h5.utils.RiskInfoParser
import com.android.ttcjpaysdk.base.h5.xbridge.base.BaseXBridgeMethod
import com.android.ttcjpaysdk.base.service.CJPayServiceManager
import com.android.ttcjpaysdk.base.service.ICJPayFingerprintService
import com.android.ttcjpaysdk.base.service.ICJPayFingerprintSwitchCallback
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

@XBridgeMethod(
    name = "ttcjpay.switchBioPaymentState"
)
class SwitchBioPaymentBridge : BaseXBridgeMethod() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override val methodName: String = "ttcjpay.switchBioPaymentState"
    override fun invoke(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        if (PatchProxy.proxy(
                arrayOf(context, params, callback), this,
                changeQuickRedirect, false, "4014ef35581f8ad800ee71749f127891"
            ) != null
        ) {
            return
        }
        // Missing string keys read as empty strings and a missing verify_info reads as null.
        val appId = params.optString("appId")
        val merchantId = params.optString("merchantId")
        val did = params.optString("did")
        val uid = params.optString("uid")
        val readPayStatus = params.optString("open")
        val signType = params.optString("signType")
        val sign = params.optString("sign")
        val timestamp = params.optString("timestamp")
        val memberBizOrderNo = params.optString("member_biz_order_no")
        val verifyType = params.optString("verify_type")
        val verifyInfo = params.optJSONObject("verify_info")
        val riskInfoParams = RiskInfoParser.parse(params.optJSONObject("riskInfoParams"))
        val source = params.optString("source")
        val resultMap = hashMapOf<String, Any?>()

        val iCJPayFingerprintService =
            CJPayServiceManager.getInstance().getIService(ICJPayFingerprintService::class.java)
        if (iCJPayFingerprintService != null) {
            val appContextHolder = AppContextHolder()
            appContextHolder.merchantId = merchantId
            appContextHolder.appId = appId
            appContextHolder.setRiskInfoParams(riskInfoParams)
            // uid and did go to AppContextHolder's shared fields, not to the per-call instance,
            // and only when non-empty, so an empty value leaves whatever an earlier call stored.
            if (uid.isNotEmpty()) {
                AppContextHolder.uid = uid
            }
            if (did.isNotEmpty()) {
                AppContextHolder.did = did
            }
            val iCJPayFingerprintSwitchCallback = FingerprintSwitchCallback(context, resultMap, callback)
            // "1" enables biometric payment, any other value disables it
            if ("1" == readPayStatus) {
                // Enabling also passes the order number, verify type, verify info and source,
                // while closeFingerprint takes the callback last.
                iCJPayFingerprintService.openFingerprint(
                    context,
                    uid,
                    iCJPayFingerprintSwitchCallback,
                    AppContextHolder.toHostInfo(appContextHolder),
                    memberBizOrderNo,
                    verifyType,
                    verifyInfo,
                    source
                )
            } else {
                iCJPayFingerprintService.closeFingerprint(
                    context,
                    uid,
                    AppContextHolder.toHostInfo(appContextHolder),
                    iCJPayFingerprintSwitchCallback
                )
            }
        } else {
            // With no service found, fail receives the still-empty resultMap, so the page gets
            // neither code nor msg.
            callback.fail(resultMap)
            return
        }
    }

    class FingerprintSwitchCallback(
        private val context: Context, private val resultMap: HashMap<String, Any?>,
        private val callback: ICJPayXBridgeCallback
    ) : ICJPayFingerprintSwitchCallback {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Every outcome, a failed switch included, goes through callback.success, and the page
         * tells them apart by data.code, "0" for success and "1" for failure. Example: isSuccess
         * true and isEnabled false give code "0", bioPaymentState "0", the style value and the
         * disable-succeeded text.
         */
        override fun onResult(
            isSuccess: Boolean,
            isEnabled: Boolean,
            message: String?,
            style: Int
        ) {
            // booleans are handed to the patch hook as bytes
            if (PatchProxy.proxy(
                    arrayOf((if (isSuccess) 1 else 0).toByte(), (if (isEnabled) 1 else 0).toByte(), message, style), this,
                    changeQuickRedirect, false, "11b7b869e819f09a2e7f1462219603f9"
                ) != null
            ) {
                return
            }
            val data = JSONObject()
            try {
                data.put("code", if (isSuccess) "0" else "1")
                // code and bioPaymentState are stored as strings, while style stays an Int.
                data.put("bioPaymentState", if (isEnabled) "1" else "0")
                data.put("style", style)
                if (isSuccess) {
                    if (isEnabled) {
                        data.put(
                            "msg",
                            context.getString(R.string.cj_pay_fingerprint_enable_succeeded_tips)
                        )
                    } else {
                        data.put(
                            "msg",
                            context.getString(R.string.cj_pay_fingerprint_disable_succeeded)
                        )
                    }
                } else {
                    // A non-empty message from the service is used as it stands. A null or empty
                    // one falls back to a local string chosen by isEnabled: false picks the
                    // enable-failed text and true picks the disable-failed text.
                    if (TextUtils.isEmpty(message)) {
                        if (!isEnabled) {
                            data.put(
                                "msg",
                                context.getString(R.string.cj_pay_fingerprint_enable_failed)
                            )
                        } else {
                            data.put(
                                "msg",
                                context.getString(R.string.cj_pay_fingerprint_disable_failed)
                            )
                        }
                    } else {
                        data.put("msg", message)
                    }
                }
            } catch (e: Exception) {

            }
            // data goes into the map shared with invoke and is then sent; if put throws part-way,
            // data holds only the keys added before the failure.
            resultMap["data"] = data
            callback.success(resultMap)
        }
    }
}
