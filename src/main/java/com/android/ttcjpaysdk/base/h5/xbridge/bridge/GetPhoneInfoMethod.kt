/*
 * Answers the ttcjpay.getPhoneInfo bridge call by asking the carrier service from
 * CJPayCallBackCenter for a masked phone number and then an auth token. The two lookups are
 * chained: the token is requested inside the masked-number callback, so the success reply is sent
 * only after both service callbacks have run. Every other path (no service, an empty carrier, an
 * empty number or an empty token) goes to reportFailure, which replies with result "0".
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.content.Context
import android.text.TextUtils
import com.android.ttcjpaysdk.base.CJPayCallBackCenter
import com.android.ttcjpaysdk.base.h5.xbridge.base.BaseXBridgeMethod
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.android.ttcjpaysdk.ttcjpayapi.ITTCJPayPhoneCarrierService
import com.android.ttcjpaysdk.ttcjpayapi.OnTTCJPayAuthTokenResult
import com.android.ttcjpaysdk.ttcjpayapi.OnTTCJPayMaskedPhoneResult
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import org.json.JSONException
import org.json.JSONObject

@XBridgeMethod(name = "ttcjpay.getPhoneInfo")
class GetPhoneInfoMethod : BaseXBridgeMethod() {

    override val methodName : String
        get() = "ttcjpay.getPhoneInfo"

    override fun invoke(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        val phoneCarrierService: ITTCJPayPhoneCarrierService? = CJPayCallBackCenter.getInstance().getPhoneCarrierService()

        // Declared outside the callbacks so that the token callback can read the number stored by
        // the masked-number callback.
        var maskedPhone = ""

        if (phoneCarrierService != null) {
            val carrier = phoneCarrierService.currentPhoneCarrier

            // An empty carrier name is handled like a missing service, and no lookup is made.
            if (!TextUtils.isEmpty(carrier)) {
                //获取中间四位打点的手机号
                phoneCarrierService.getMaskedPhoneInfo(OnTTCJPayMaskedPhoneResult { phoneNum, errorCode, errorMsg ->

                    if (!TextUtils.isEmpty(phoneNum)) {

                        maskedPhone = phoneNum ?: ""

                        // A token is requested only after a non-empty masked number has arrived,
                        // so a failed number lookup never leads to a token request.
                        phoneCarrierService.getAuthToken(OnTTCJPayAuthTokenResult { token, telecomCarrierType, extra1, extra2 ->

                            if (!TextUtils.isEmpty(token)) {

                                val resultJson = JSONObject()

                                try {
                                    // The success data object holds result "1" together with the
                                    // carrier, the masked number and the token.
                                    resultJson.put("result", "1")
                                    resultJson.put("carrier", carrier)
                                    resultJson.put("maskPhone", maskedPhone)
                                    resultJson.put("token", token)

                                    callback.success(hashMapOf<String,Any>("data" to resultJson))
                                } catch (e: JSONException) {
                                }

                            } else {
                                reportFailure(callback)
                            }
                        })

                    } else {
                        reportFailure(callback)
                    }
                })


            } else {
                reportFailure(callback)
            }
        } else {
            reportFailure(callback)
        }


    }

    /**
     * Replies through fail with a data object that holds only result "0"; no error code or message
     * from the service is passed on.
     */
    private fun reportFailure(callback: ICJPayXBridgeCallback) {

        val resultJson = JSONObject()
        try {
            resultJson.put("result", "0")

            callback.fail(hashMapOf<String,Any>("data" to resultJson))
        } catch (e: JSONException) {
        }
    }
}
