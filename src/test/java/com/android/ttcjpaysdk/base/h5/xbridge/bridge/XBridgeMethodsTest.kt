/*
 * Robolectric tests for the 21 bridge methods. Each test drives a bridge's handle through call,
 * passing a parameter map and a Reply that records every success and fail payload. It then checks
 * those payloads, the log, the activities started, or static state such as exposed keys and stored
 * ids. Static paid flags and the scanned text on helper classes switch their modules between
 * refusing and answering, and tearDown resets them after every test. noServices shows how each
 * bridge behaves when no service provider can be found.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.android.ttcjpaysdk.base.AppContextHolder
import com.android.ttcjpaysdk.base.encrypt.CJPayEncryptUtil
import com.android.ttcjpaysdk.base.eventbus.EventBus
import com.android.ttcjpaysdk.base.framework.event.CJPayAddBankCardSucceedEvent
import com.android.ttcjpaysdk.base.framework.event.CJPayFaceCheckEvent
import com.android.ttcjpaysdk.base.h5.R
import com.android.ttcjpaysdk.base.h5.jsb.JsBridgeHandler
import com.android.ttcjpaysdk.base.h5.jsb.JsbRegistry
import com.android.ttcjpaysdk.base.h5.xbridge.base.BaseXBridgeMethod
import com.android.ttcjpaysdk.base.serverevent.mssdk.MSSdkHelper
import com.android.ttcjpaysdk.base.settings.abtest.AbTestExposure
import com.android.ttcjpaysdk.standin.AliPaymentStandIn
import com.android.ttcjpaysdk.standin.FingerprintStandIn
import com.android.ttcjpaysdk.standin.NormalBindCardStandIn
import com.android.ttcjpaysdk.standin.OcrStandIn
import com.android.ttcjpaysdk.standin.PhoneCarrierStandIn
import com.android.ttcjpaysdk.standin.UnionPayBindCardStandIn
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class XBridgeMethodsTest {

    /**
     * Keeps every payload given to success or fail in arrival order, so a test can tell no reply,
     * one reply and repeated replies apart.
     */
    class Reply : ICJPayXBridgeCallback {
        val successes = ArrayList<Map<String, Any?>>()
        val fails = ArrayList<Map<String, Any?>>()
        override fun success(data: Map<String, Any?>) { successes.add(data) }
        override fun fail(data: Map<String, Any?>) { fails.add(data) }
        /**
         * True only when the bridge answered neither way. It is used for bridges that act without
         * replying or reply only on a later event.
         */
        val silent get() = successes.isEmpty() && fails.isEmpty()
        /**
         * Asserts that no fail was recorded. single() then throws unless exactly one success
         * arrived, so two successes also fail the test.
         */
        fun ok(): Map<String, Any?> { assertEquals(listOf<Any>(), fails); return successes.single() }
        /**
         * Casts the data entry to JSONObject. Bridges that put a Map there would throw
         * ClassCastException, so their tests read ok() directly.
         */
        fun data() = ok()["data"] as JSONObject
    }

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        // The static holder survives between tests, so it is pointed at this test's application
        // each time.
        AppContextHolder.applicationContext = app
        // setup() takes the activity through create, start and resume, so it can start activities,
        // finish and carry a result intent.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // These values are static. Without resetting them, a test that sets a flag would change
        // the outcome of every later test in the same JVM.
        AliPaymentStandIn.paid = false; NormalBindCardStandIn.paid = false; UnionPayBindCardStandIn.paid = false
        FingerprintStandIn.paid = false; PhoneCarrierStandIn.paid = false; OcrStandIn.scannedText = null
        CJPayEncryptUtil.paid = false; JsbRegistry.paid = false
    }

    /**
     * mapOf keeps the last value for a key given twice. The context defaults to the resumed
     * AppCompatActivity.
     */
    private fun call(bridge: BaseXBridgeMethod, vararg params: Pair<String, Any?>, context: Context = activity): Reply {
        val reply = Reply()
        bridge.handle(context, XReadableMap(mapOf(*params)), reply)
        // Work posted to the main thread runs only when its looper is idled; without this, a reply
        // posted there would still look silent.
        shadowOf(Looper.getMainLooper()).idle()
        return reply
    }

    /** Runs block with the app shipping no services. */
    private fun <T> noServices(block: () -> T): T {
        val thread = Thread.currentThread()
        val loader = thread.contextClassLoader
        // The child loader returns nothing from getResources for META-INF/services/ names, where
        // ServiceLoader reads provider class names. Every other resource and all classes still
        // come from the original loader.
        thread.contextClassLoader = object : ClassLoader(loader) {
            override fun getResources(name: String) =
                if (name.startsWith("META-INF/services/")) Collections.emptyEnumeration() else super.getResources(name)
        }
        // The original loader comes back even when block throws, so a failed assertion inside
        // cannot leave later tests without services.
        try { return block() } finally { thread.contextClassLoader = loader }
    }

    @Test
    fun everyBridgeExposesItsAnnotatedName() {
        val bridges = listOf(AbTestMethod(), AlogMethod(), AuthAlipayMethod(), BindCardBridgeMethod(), ChooseMediaBridge(),
            CloseCallbackBridge(), DecryptBridge(), DeviceInfoBridge(), EncryptBridge(), GetPhoneInfoMethod(),
            GetSettingsMethod(), GoSettingsMethod(), IsAppInstalledBridge(), OcrBridge(), OpenAppBridge(),
            SignAlipayBridge(), SmsVerifyBridge(), SubscribeEventMethod(), SwitchBioPaymentBridge(), UploadMediaMethod(),
            VipInfoMethod())
        for (bridge in bridges) {
            // The !! throws NullPointerException for a class without @XBridgeMethod, so the loop
            // also checks that every bridge carries the annotation.
            assertEquals(bridge.javaClass.getAnnotation(XBridgeMethod::class.java)!!.name, bridge.name)
        }
        // 21 distinct names across the 21 bridges means no two bridges share a name.
        assertEquals(21, bridges.map { it.name }.toSet().size)
    }

    @Test
    fun abTestReadsShippedSettingAndExposesUnlessZero() {
        // "bind_card_style" is answered with "settings_source". With isExposure absent, the key is
        // recorded as exposed.
        assertEquals("settings_source", call(AbTestMethod(), "ab_setting_key" to "bind_card_style").data().get("ab_setting_value"))
        assertTrue("bind_card_style" in AbTestExposure.exposedKeys)
        // A key with no setting answers an empty string, and isExposure "0" keeps it out of
        // exposedKeys.
        assertEquals("", call(AbTestMethod(), "ab_setting_key" to "k2", "isExposure" to "0").data().get("ab_setting_value"))
        assertFalse("k2" in AbTestExposure.exposedKeys)
    }

    @Test
    fun alogLogsAtTheLevelAndNeverReplies() {
        assertTrue(call(AlogMethod(), "level" to "WARN", "tag" to "payTag", "log" to "w1").silent)
        call(AlogMethod(), "level" to "warn", "tag" to "payTag", "log" to "d1")
        // Level matching is case-sensitive: "WARN" logs at Log.WARN while "warn" falls back to
        // Log.DEBUG. Both messages go to the caller's tag, in call order.
        assertEquals(listOf(Log.WARN to "w1", Log.DEBUG to "d1"), ShadowLog.getLogsForTag("payTag").map { it.type to it.msg })
    }

    @Test
    fun authAlipayAnswersServiceResultAndFailsWithoutInfoOrService() {
        AliPaymentStandIn.paid = true
        // With the paid flag set, a call that has infoStr answers data holding auth_code.
        assertTrue(call(AuthAlipayMethod(), "infoStr" to "i").data().has("auth_code"))
        // Without infoStr the bridge fails once with an empty map, even though the flag is set.
        assertEquals(listOf(mapOf<String, Any>()), call(AuthAlipayMethod()).fails)
        assertEquals(listOf(mapOf<String, Any>()), noServices { call(AuthAlipayMethod(), "infoStr" to "i") }.fails)
    }

    @Test
    fun bindCardNormalFlowsAnswerEntranceResult() {
        NormalBindCardStandIn.paid = true
        // Both entry types answer result "1" through a single success.
        for (type in listOf("quickBindCard", "bindCardHomePage")) {
            assertEquals("1", call(BindCardBridgeMethod(), "bind_type" to type).ok()["result"])
        }
        // not an AppCompatActivity, unknown type, no service: no reply
        val plain = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(call(BindCardBridgeMethod(), "bind_type" to "quickBindCard", context = plain).silent)
        assertTrue(call(BindCardBridgeMethod(), "bind_type" to "other").silent)
        assertTrue(noServices { call(BindCardBridgeMethod(), "bind_type" to "bindCardHomePage") }.silent)
    }

    @Test
    fun bindCardUnionPayAnswersOnBindEventAfterFaceCheck() {
        // The order entries are spread into the call as separate create_order_data and
        // delay_on_success parameters.
        val order = mapOf("create_order_data" to mapOf("sign_card_map" to mapOf("a" to "b")), "delay_on_success" to 1)
        // Two identical flows start while the flag is still unset, and the second one gives no
        // reply during the call.
        val left = call(BindCardBridgeMethod(), "bind_type" to "unionPayBindCardFromFirstPage", *order.toList().toTypedArray())
        val waiting = call(BindCardBridgeMethod(), "bind_type" to "unionPayBindCardFromFirstPage", *order.toList().toTypedArray())
        assertTrue(waiting.silent)
        // Setting the flag sends nothing by itself; only the face-check events posted after it
        // lead to an answer.
        UnionPayBindCardStandIn.paid = true
        // a face check of another source is not forwarded, and the next one of a pay source still is
        EventBus.post(CJPayFaceCheckEvent(7))
        EventBus.post(CJPayFaceCheckEvent(1005))
        // Exactly one success with result "1" reaches the second flow.
        assertEquals(listOf(mapOf("result" to "1")), waiting.successes)
        // the flow left unfinished before it answers nothing later
        assertTrue(left.silent)
        // With the flag already set, the flow answers during the call itself, without any event.
        val reply = call(BindCardBridgeMethod(), "bind_type" to "unionPayBindCardFromFirstPage", *order.toList().toTypedArray())
        assertEquals(listOf(mapOf("result" to "1")), reply.successes)
        // without order data the sign-order result comes first, then the bind event
        assertEquals(2, call(BindCardBridgeMethod(), "bind_type" to "unionPayBindCard").successes.size)
    }

    @Test
    fun chooseAndUploadMediaAnswerHelperResult() {
        // Both bridges must meet the same expectations, and each call gets a new instance from the
        // constructor reference.
        for (bridge in listOf<() -> BaseXBridgeMethod>(::ChooseMediaBridge, ::UploadMediaMethod)) {
            JsbRegistry.paid = false
            // With the registry flag off, the bridge fails once with code 1.
            assertEquals(1, call(bridge(), "file_path" to "/f").fails.single()["code"])
            JsbRegistry.paid = true
            // With the flag on, the single success carries code 0, msg "success" and a non-empty
            // data object.
            val ok = call(bridge(), "file_path" to "/f", "source_type" to "album").ok()
            assertEquals(0, ok["code"])
            assertEquals("success", ok["msg"])
            assertTrue((ok["data"] as JSONObject).length() > 0)
        }
    }

    @Test
    fun closeCallbackClosesPageWithResult() {
        // The bridge replies nothing; its effect is to close the page, seen as the activity
        // finishing.
        assertTrue(call(CloseCallbackBridge(), "service" to "pay", "code" to "0", "callback_id" to "cb1").silent)
        assertTrue(activity.isFinishing)
        // The close result is a JSON string stored under EXTRA_CLOSE_RESULT. It echoes
        // callback_id, and amount, which was never passed, comes back as an empty string.
        val result = JSONObject(shadowOf(activity).resultIntent.getStringExtra(JsBridgeHandler.EXTRA_CLOSE_RESULT)!!)
        assertEquals("cb1", result.get("callback_id"))
        assertEquals("", result.get("amount"))
        // With the application context, which is not an activity, the bridge still returns without
        // replying or throwing.
        assertTrue(call(CloseCallbackBridge(), "code" to "0", context = app).silent)
    }

    @Test
    fun encryptAndDecryptRoundTripWhenModuleServes() {
        // While the encryption flag is off, refusals come through success rather than fail: code 1
        // and an empty value, for both encrypt and decrypt.
        val refused = call(EncryptBridge(), "data" to "secret", "public_key" to "x-bridge").ok()
        assertEquals(1, refused["code"])
        assertEquals(mapOf("value" to ""), refused["data"])
        val declined = call(DecryptBridge(), "data" to "abc").ok()
        assertEquals(1, declined["code"])
        assertEquals(mapOf("value" to ""), declined["data"])
        // Decrypt called without data gives no reply at all.
        assertTrue(call(DecryptBridge()).silent)
        CJPayEncryptUtil.paid = true
        // Encrypt called without data stays silent even with the flag on.
        assertTrue(call(EncryptBridge(), "public_key" to "x-bridge").silent)
        // Real encryption answers code 0, the current encrypt version and a value that differs
        // from the input.
        val enc = call(EncryptBridge(), "data" to "secret", "public_key" to "x-bridge").ok()
        assertEquals(0, enc["code"])
        assertEquals(CJPayEncryptUtil.getEncryptVersion(), enc["version"])
        val cipher = (enc["data"] as Map<*, *>)["value"] as String
        assertNotEquals("secret", cipher)
        // Decrypting that value gives back the input, and the reply holds exactly code and data,
        // with no version key.
        assertEquals(mapOf("code" to 0, "data" to mapOf("value" to "secret")), call(DecryptBridge(), "data" to cipher).ok())
    }

    @Test
    fun sendDeviceInfoReportsScene() {
        // The bridge stays silent; its effect is to append the scene to
        // MSSdkHelper.reportedScenes.
        assertTrue(call(DeviceInfoBridge(), "scene" to "bind_card").silent)
        assertEquals("bind_card", MSSdkHelper.reportedScenes.last())
    }

    @Test
    fun getPhoneInfoNeedsCarrierNumberAndToken() {
        // Without SIM details the bridge fails once, with data result "0".
        assertEquals("0", (call(GetPhoneInfoMethod()).fails.single()["data"] as JSONObject).get("result"))
        // A carrier name, a line number and both phone permissions are supplied through the
        // shadows, yet the call still fails once until the carrier flag is set.
        val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java))
        telephony.setSimOperatorName("CMCC")
        telephony.setLine1Number("13812345678")
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_PHONE_NUMBERS)
        assertEquals(1, call(GetPhoneInfoMethod()).fails.size)
        PhoneCarrierStandIn.paid = true
        // The data then reports result "1", the carrier and a non-empty token. The number is
        // masked by keeping the first three and the last four digits, so 13812345678 becomes
        // 138****5678.
        val data = call(GetPhoneInfoMethod()).data()
        assertEquals("1", data.get("result"))
        assertEquals("CMCC", data.get("carrier"))
        assertEquals("138****5678", data.get("maskPhone"))
        assertTrue(data.getString("token").isNotEmpty())
    }

    @Test
    fun getSettingsAndVipInfoReadShippedSettings() {
        val ok = call(GetSettingsMethod()).ok()
        val shipped = ok["data"] as JSONObject
        assertEquals("cloudgame_bind_card", shipped.getJSONObject("cjpay_common_config").get("source"))
        // plugins is compared as a JSON string, so the key order ocr, then face_verify, is part of
        // the check.
        assertEquals("""{"ocr":1,"face_verify":0}""", ok["plugins"].toString())
        // When no service provider is visible, ocr drops to 0.
        assertEquals(0, (noServices { call(GetSettingsMethod()) }.ok()["plugins"] as JSONObject).get("ocr"))
        // VipInfoMethod answers is_vip false and echoes page.
        val vip = call(VipInfoMethod(), "page" to "p").data()
        assertEquals(false, vip.get("is_vip"))
        assertEquals("p", vip.get("page"))
    }

    @Test
    fun goSettingsAndOpenAppStartActivities() {
        // Both bridges stay silent. nextStartedActivity removes the intent it returns, so each
        // check sees only its own start.
        assertTrue(call(GoSettingsMethod()).silent)
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // OpenAppBridge starts an ACTION_VIEW intent for the scheme URL and adds the BROWSABLE
        // category.
        assertTrue(call(OpenAppBridge(), "app_scheme" to "weixin://dl/x").silent)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("weixin://dl/x", intent.dataString)
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE))
    }

    @Test
    fun isAppInstalledChecksSchemeApp() {
        // One package is registered with the shadow package manager, and installed comes back as 1
        // or 0 in a success, never as a fail.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        assertEquals(1, call(IsAppInstalledBridge(), "open_url" to "weixin://").ok()["installed"])
        // No installed package matches this scheme, so the answer is 0.
        assertEquals(0, call(IsAppInstalledBridge(), "open_url" to "cmbmobilebank://").ok()["installed"])
        // A missing open_url is the only fail case, and errorCode is the string "-1".
        assertEquals(mapOf("errorMsg" to "open_url is required", "errorCode" to "-1"), call(IsAppInstalledBridge()).fails.single())
    }

    @Test
    fun ocrAnswersScanResultPerType() {
        // did, aid and riskInfoParams go with every call, and did is stored in AppContextHolder.
        val common = arrayOf("did" to "d1", "aid" to "a1", "riskInfoParams" to mapOf("r" to "1"))
        // Without scanned text, card answers code 1 with type 1, and id_card answers code 1 alone.
        assertEquals(mapOf("code" to 1, "type" to 1), call(OcrBridge(), "type" to "card", *common).ok())
        assertEquals("d1", AppContextHolder.did)
        assertEquals(mapOf("code" to 1), call(OcrBridge(), "type" to "id_card").ok())
        // Once text is scanned, card returns it as data with an empty cropped_img and id_card
        // answers only code 0. id_card_front splits the text at the space: the part before it
        // becomes id_name and the part after it id_code.
        OcrStandIn.scannedText = "Li 4401"
        assertEquals(mapOf("code" to 0, "data" to "Li 4401", "cropped_img" to "", "type" to 1), call(OcrBridge(), "type" to "card").ok())
        assertEquals(mapOf("code" to 0), call(OcrBridge(), "type" to "id_card").ok())
        assertEquals(mapOf("code" to 0, "id_name" to "Li", "id_code" to "4401", "type" to 1), call(OcrBridge(), "type" to "id_card_front").ok())
        // An unknown type such as passport gets no reply.
        assertTrue(call(OcrBridge(), "type" to "passport").silent)
        // Without service providers the bridge fails with an empty map.
        assertEquals(listOf(mapOf<String, Any>()), noServices { call(OcrBridge(), "type" to "card") }.fails)
    }

    @Test
    fun signAlipayAnswersSignCode() {
        // The sign answer comes through success, with code 1 and a data msg of "declined".
        val declined = call(SignAlipayBridge(), "appId" to "a", "sign_params" to "s").ok()
        assertEquals(1, declined["code"])
        assertEquals("declined", (declined["data"] as JSONObject).get("msg"))
        // With no service providers and no parameters, the bridge does not reply.
        assertTrue(noServices { call(SignAlipayBridge()) }.silent)
    }

    @Test
    fun smsVerifyAnswersOnSmsBindFinishedAndFailsWithoutService() {
        UnionPayBindCardStandIn.paid = true
        // With the union-pay flag set, card_info is answered once with code 0 and msg "success".
        assertEquals(mapOf("code" to 0, "msg" to "success"), call(SmsVerifyBridge(), "card_info" to mapOf("no" to "1")).ok())
        assertEquals(listOf(mapOf<String, Any>()), noServices { call(SmsVerifyBridge()) }.fails)
    }

    @Test
    fun subscribeEventAnswersOnceOnAddCardEvent() {
        // Two event names are subscribed, and nothing is answered at subscription time.
        val reply = call(SubscribeEventMethod(), "event_name_list" to JSONArray(listOf("CJPayAddBankCardSucceedEvent", "Other")))
        assertTrue(reply.silent)
        EventBus.post(CJPayAddBankCardSucceedEvent())
        EventBus.post(CJPayAddBankCardSucceedEvent())
        // The event is posted twice but yields one empty success, so the subscription answers only
        // once.
        assertEquals(listOf(mapOf<String, Any>()), reply.successes)
    }

    @Test
    fun switchBioPaymentAnswersSwitchResult() {
        // With the fingerprint flag off, opening fails inside data with code "1" and the
        // enable-failed string. The uid is still stored in AppContextHolder.
        val failed = call(SwitchBioPaymentBridge(), "open" to "1", "uid" to "u1").data()
        assertEquals("1", failed.get("code"))
        assertEquals(app.getString(R.string.cj_pay_fingerprint_enable_failed), failed.get("msg"))
        assertEquals("u1", AppContextHolder.uid)
        FingerprintStandIn.paid = true
        // With the flag on, closing answers bioPaymentState "0" and the disable-succeeded string.
        val closed = call(SwitchBioPaymentBridge(), "open" to "0").data()
        assertEquals("0", closed.get("bioPaymentState"))
        assertEquals(app.getString(R.string.cj_pay_fingerprint_disable_succeeded), closed.get("msg"))
        // Without service providers it fails with an empty map.
        assertEquals(listOf(mapOf<String, Any>()), noServices { call(SwitchBioPaymentBridge()) }.fails)
    }
}
