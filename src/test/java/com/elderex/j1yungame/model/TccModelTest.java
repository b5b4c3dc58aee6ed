/*
 * Exercises TccModel, the app's shared config model, under Robolectric: loading the local config,
 * product and rule-text sets, getting them back after memory is wiped, and patching them with
 * product and system data from the cloud. Every test starts from forgetMemory, which empties the
 * in-memory state so one test's loads cannot leak into the next. firstStart runs the three local
 * reads. assertConfigLoaded holds the values those reads must yield.
 */
package com.elderex.j1yungame.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.util.Log;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elderex.j1yungame.R;
import com.elderex.j1yungame.utils.TagUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TccModelTest {
    private Application app;
    private TccModel model;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The model comes from getInstance rather than a constructor, so its state is wiped here
        // instead of starting from a new object.
        model = TccModel.getInstance(app);
        forgetMemory();
    }

    /** What a new process starts with: nothing in memory, preferences as stored. */
    private void forgetMemory() {
        // Empty sections leave timeValueConfig empty and no common texts loaded, which
        // storedVersionSkipsConfigAsset relies on when it expects getCommonText(9) to be null.
        model.refreshConfigData(JSONObject.parseObject("{time_value_config:{},vip_card_text_config:{}}"));
        model.coinPurchaseConfig.clear();
        model.vipCardPurchaseConfig.clear();
        model.ruleTitleContentConfig.clear();
        // With no stored version, checkConfigReady fails and readFromLocalFile loads the local
        // config. A stored "7" makes it skip that load.
        model.versionCodeSave = "";
    }

    private void firstStart() {
        model.readFromLocalFile(app);
        model.readProductFromLocalFile(app);
        model.readTitleAndContentFromLocalFile(app);
    }

    /**
     * Keeps list order, so comparing with List.of also checks the sort.
     */
    private static List<Integer> durations(TccModel m) {
        List<Integer> result = new ArrayList<>();
        for (TccModel.CoinPurchaseConfig item : m.coinPurchaseConfig) {
            result.add(item.duration);
        }
        return result;
    }

    private void assertConfigLoaded(TccModel m) {
        assertEquals("1", m.versionCodeSave);
        // sorted by duration, the "_web" product left out
        assertEquals(List.of(60, 120, 300), durations(m));
        assertEquals("j1yungame.paidtime.60", m.coinPurchaseConfig.get(0).goodId);
        assertEquals(1, m.vipCardPurchaseConfig.size());
        assertEquals(30, m.vipCardPurchaseConfig.get(0).days);
        assertEquals(30f, m.vipCardPurchaseConfig.get(0).price, 0f);
        assertEquals(Integer.valueOf(60), m.timeValueConfig.get("daily_free_minutes"));
        assertEquals("月卡", m.vipCardTextConfig.get("title"));
        assertEquals("新用户赠送", m.getCommonText(9).text);
    }

    @Test
    public void firstStartReadsAssetsThenFreshLoadRestoresFromPreferences() {
        firstStart();
        assertConfigLoaded(model);
        assertEquals("会员规则", model.ruleTitleContentConfig.get("CLOUDGAME_VIP_RULE_TITLE"));
        // 7200 is the gift-duration limit from the local rule set. The system-config test shows
        // cloud data replacing it with 3600.
        assertEquals(7200, model.getGiftDurationMaxTime());

        forgetMemory();
        // No read call follows the wipe, so the values asserted next must come back through
        // getInstance from what the first load stored.
        TccModel reloaded = TccModel.getInstance(app);
        assertConfigLoaded(reloaded);
    }

    @Test
    public void storedVersionSkipsConfigAsset() {
        // With "7" stored, readFromLocalFile leaves the config untouched, so the empties left by
        // forgetMemory remain.
        model.versionCodeSave = "7";
        model.readFromLocalFile(app);
        assertTrue(model.timeValueConfig.isEmpty());
        assertNull(model.getCommonText(9));
    }

    @Test
    public void checkConfigReadyShowsExitDialogWithoutVersion() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With no version loaded, the check fails and shows a dialog whose single button closes it
        // and finishes the activity.
        assertFalse(model.checkConfigReady(activity));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.text_config_error),
                ((TextView) dialog.findViewById(R.id.id_alter_content)).getText().toString());
        dialog.findViewById(R.id.id_alter_btn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());

        // Once the local loads have set version "1", the same check passes.
        firstStart();
        assertTrue(model.checkConfigReady(activity));
    }

    @Test
    public void goodNameFromVipCardsOrCoinsAndUnknownIdReported() {
        firstStart();
        assertEquals("月卡", model.getGoodName(app, "j1yungame.monthcard"));
        assertEquals("120分钟", model.getGoodName(app, "j1yungame.paidtime.120"));
        // Clearing the log first makes the count below cover only the unknown-id lookup.
        ShadowLog.clear();
        assertEquals("", model.getGoodName(app, "nope"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(TagUtil.buildTag("PostException"));
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertTrue(logs.get(0).msg.contains("getGoodName unidentified goodId: nope"));
    }

    @Test
    public void updatePurchaseConfigPatchesKnownProductsOnly() {
        firstStart();
        // A null answer is ignored without throwing, and the data loaded above stays.
        model.updatePurchaseConfig(null);
        // Entries patch only products already loaded, matched by id. The 60 coin item takes
        // duration 90, price 8 and the new name. The month card takes price 28 and its new name.
        // The unknown paidtime.999 is not added, so three coin items and one card remain.
        model.updatePurchaseConfig(JSONObject.parseObject("{data:["
                + "{productId:'j1yungame.paidtime.60',duration:90,price:8,name:'90分钟'},"
                + "{productId:'j1yungame.paidtime.999',duration:999,price:1,name:'x'},"
                + "{productId:'j1yungame.monthcard',price:28,name:'月卡特惠'}]}"));
        assertEquals(List.of(90, 120, 300), durations(model));
        assertEquals(8f, model.coinPurchaseConfig.get(0).price, 0f);
        assertEquals("90分钟", model.getGoodName(app, "j1yungame.paidtime.60"));
        assertEquals(1, model.vipCardPurchaseConfig.size());
        assertEquals(28f, model.vipCardPurchaseConfig.get(0).price, 0f);
        assertEquals("月卡特惠", model.vipCardPurchaseConfig.get(0).goodName);
    }

    @Test
    public void updateSystemConfigLetsCloudOverrideSystemNamesOnly() {
        // No local load runs in this test, yet the rule-text map ends up filled, so
        // updateSystemConfig fills it itself. The int gift limit is taken from the cloud, the
        // cloud's rule title is not, and an unrecognised name is dropped.
        model.updateSystemConfig(JSONObject.parseObject("{data:["
                + "{name:'CLOUDGAME_GIFT_DURATION_MAX',value:{type:'int',data:3600}},"
                + "{name:'CLOUDGAME_VIP_RULE_TITLE',value:{type:'string',data:'云端'}},"
                + "{name:'CLOUDGAME_UNKNOWN',value:{type:'string',data:'x'}}]}"), app);
        assertEquals(3600, model.getGiftDurationMaxTime());
        assertEquals("会员规则", model.ruleTitleContentConfig.get("CLOUDGAME_VIP_RULE_TITLE"));
        assertEquals("", model.ruleTitleContentConfig.get("CLOUDGAME_SERVICE_PHONE"));
        assertFalse(model.ruleTitleContentConfig.containsKey("CLOUDGAME_UNKNOWN"));
    }

    @Test
    public void commonTextFallsBackToDefaultForUnknownId() {
        firstStart();
        // Id 12 is among the loaded texts, so its text wins. Id 77 is not, so the given default
        // comes back.
        assertEquals("购买获得", model.getCommonText(12, "other"));
        assertEquals("other", model.getCommonText(77, "other"));
    }
}
