/*
 * Holds the app's remotely delivered configuration in one shared instance: rule texts, purchasable
 * time and month-card products, time values, VIP card texts, an escape whitelist and numbered
 * common texts. JSON comes from callers or from bundled asset files. The refresh methods parse it
 * into the public maps and lists, and it can be saved to preferences so getInstance can rebuild
 * the state on a later launch. versionCodeSave acts as the loaded flag: while it is empty,
 * getInstance retries loading from preferences, readFromLocalFile falls back to the bundled asset,
 * and checkConfigReady refuses to proceed. refreshProductConfigData rebuilds the product lists as
 * a whole, and updatePurchaseConfig then patches them in place.
 */
package com.elderex.j1yungame.model;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elderex.j1yungame.R;
import com.elderex.j1yungame.utils.AlertDialogUtil;
import com.elderex.j1yungame.utils.LogUtil;
import com.elderex.j1yungame.utils.PostExceptionUtil;
import com.elderex.j1yungame.utils.StorageUtil;
import com.elderex.j1yungame.utils.TagUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class TccModel {
    private final static String LOG_TAG = TagUtil.buildTag(TccModel.class.getSimpleName());
    /**
     * Numbered text entry from the common text config; tags is the string list parsed from the
     * entry's tags field and is visible only within the package.
     */
    public static class TextConfig {
        public int id;
        public String text;
        List<String> tags;
    }
    /**
     * One purchasable time product; the code that builds these sets discount to 100 and copies
     * duration, price, id and name from the product JSON.
     */
    public static class CoinPurchaseConfig {
        public int duration; // 时长
        public float price;   // 价格
        public int discount; // 折扣
        public String goodId;
        public String goodName;
    }

    /**
     * One month-card product; the code that builds these fixes days at 30 and discount at 100, and
     * only price, id and name come from the product JSON.
     */
    public static class VipCardPurchaseConfig {
        public int days; // 天数
        public float price;   // 价格
        public int discount; // 折扣
        public String goodId;
        public String goodName;
    }

    /**
     * Created eagerly; getInstance returns this same object and fills it from preferences on first
     * use.
     */
    private static final TccModel instance = new TccModel();
    /**
     * Preference keys for the saved version code, the general config object and the product array,
     * all written and read through the account-independent StorageUtil calls.
     */
    private final String VERSION_CODE_KEY = "version_code";
    private final String CONFIG_DATA_KEY = "config_data";
    private final String CONFIG_PRODUCT_DATA_KEY = "config_product_data";

    /**
     * Name-to-text map rebuilt as a whole by updateSystemConfig and
     * readTitleAndContentFromLocalFile; int entries are kept as decimal strings.
     */
    public HashMap<String, String> ruleTitleContentConfig = new HashMap<>();
    private final String RULE_TITLE_CONTENT_CONFIG_KEY = "rule_title_content_config";
    /**
     * Time products, ordered by ascending duration after each full refresh.
     */
    public LinkedList<CoinPurchaseConfig> coinPurchaseConfig = new LinkedList<>();
    private final String COIN_PURCHASE_CONFIG_KEY = "coin_purchase_value_config";
    public LinkedList<VipCardPurchaseConfig> vipCardPurchaseConfig = new LinkedList<>();
    private final String VIP_CARD_PURCHASE_CONFIG_KEY = "vip_card_purchase_value_config";
    public HashMap<String, Integer> timeValueConfig = new HashMap<>();
    private final String TIME_VALUE_CONFIG_KEY = "time_value_config";

    public HashMap<String, String> vipCardTextConfig = new HashMap<>();
    private final String VIP_CARD_TEXT_CONFIG_KEY = "vip_card_text_config";
    private final String ESCAPE_WHITE_LIST_KEY = "escape_white_list";
    /**
     * Set of trimmed items parsed from the comma-separated escape_white_list string.
     */
    public HashSet<String> escapeWhiteList = new HashSet<>();
    /**
     * Empty until a config version has been loaded or saved; every check in this class treats
     * empty as no config yet.
     */
    public String versionCodeSave = "";
    private final String COMMON_TEXT_CONFIG_KEY = "common_text_config";
    /**
     * Common texts keyed by their id, filled only by refreshCommonText.
     */
    private HashMap<Integer, TextConfig> commonTextConfig = new HashMap<>();
    public TccModel() {
    }

    /**
     * When nothing is loaded yet, this tries the saved preferences. If none are saved the field
     * stays empty, and the next call tries again.
     */
    public static TccModel getInstance(Context context) {
        if (instance.versionCodeSave.equals("")) {
            instance.loadConfigDataFromLocal(context);
        }
        return instance;
    }

    public void compareVersionCode(Activity activity, String cloudVersionCode) {
    }

    /**
     * Each step clears its own target before filling it, so fields are replaced, not merged. Time
     * values and VIP card texts read nested objects, the escape list reads a string, and common
     * texts read a texts array.
     */
    public void refreshConfigData(JSONObject configData) {
        refreshTimeValueConfig(configData);
        refreshVipCardTextConfig(configData);
        refreshEscapeWhiteList(configData);
        refreshCommonText(configData);
    }

    /**
     * Both passes scan the same array, and each keeps only the product ids that match its own
     * filter.
     */
    public void refreshProductConfigData(JSONArray configData) {
        refreshCoinPurchase(configData);
        refreshVipCardPurchase(configData);
    }

    /**
     * Only patches entries already present from the last full refresh: products whose id is not
     * yet in the lists are dropped, and the list is not re-sorted after a duration changes. The id
     * filters match the refresh methods, but here an id containing both paidtime and monthcard
     * goes only to the time branch because of the else-if.
     */
    public void updatePurchaseConfig(JSONObject configData) {
        if (configData == null) {
            return;
        }
        JSONArray products = configData.getJSONArray("data");
        LogUtil.i(LOG_TAG, "updatePurchaseConfig is not null, products.size(): " + products.size());
        for (int i = 0; i < products.size(); i++) {
            JSONObject product = products.getJSONObject(i);
            if (product == null) {
                continue;
            }
            String productId = product.getString("productId");
            // Example: an id ending in "_paidtime_60" is treated as a time product, while
            // "x_paidtime_web" is rejected by the first test.
            if (!productId.endsWith("_web") && productId.contains("paidtime")) {
                CoinPurchaseConfig configDataItem = new CoinPurchaseConfig();
                configDataItem.duration = product.getIntValue("duration");
                configDataItem.price = product.getFloatValue("price");
                configDataItem.discount = 100;
                configDataItem.goodId = product.getString("productId");
                configDataItem.goodName = product.getString("name");
                updateOneCoinPurchaseConfig(configDataItem);
            } else if (!productId.endsWith("_web") && productId.contains("monthcard")) {
                VipCardPurchaseConfig configDataItem = new VipCardPurchaseConfig();
                // Month cards get 30 days here instead of a value from the product.
                configDataItem.days = 30;
                configDataItem.price = product.getFloatValue("price");
                configDataItem.discount = 100;
                configDataItem.goodId = productId;
                configDataItem.goodName = product.getString("name");
                updateOneVipCardPurchaseConfig(configDataItem);
            }
        }
    }

    /**
     * Linear search by goodId. The first match is overwritten field by field and the search stops,
     * so a duplicate id later in the list keeps its old values.
     */
    private void updateOneCoinPurchaseConfig(CoinPurchaseConfig configData) {
        for (CoinPurchaseConfig item : coinPurchaseConfig) {
            if(item.goodId.equals(configData.goodId)) {
                item.goodName = configData.goodName;
                item.discount = configData.discount;
                item.price = configData.price;
                item.duration = configData.duration;
                LogUtil.i(LOG_TAG, "dynDataConfig is not null,configData.price: " + configData.price);
                return;
            }
        }
    }

    private void updateOneVipCardPurchaseConfig(VipCardPurchaseConfig configData) {
        for (VipCardPurchaseConfig item : vipCardPurchaseConfig) {
            if(item.goodId.equals(configData.goodId)) {
                item.goodName = configData.goodName;
                item.discount = configData.discount;
                item.price = configData.price;
                item.days = configData.days;
                return;
            }
        }
    }

    /**
     * Builds the rule texts in three layers. Cloud entries are flattened into mergedJsonObject,
     * the bundled text asset fills configTitleContent, and then each entry named in the bundled
     * system asset is added with the cloud value when one exists and with the asset default
     * otherwise. Cloud names absent from the system asset are therefore ignored. A failed asset
     * read is logged and reported, and the method goes on with whatever was merged.
     */
    public void updateSystemConfig(JSONObject configData, Context context) {
        JSONArray dataArr;
        JSONObject mergedJsonObject = new JSONObject();
        if (configData == null) {
            return;
        }
        dataArr = configData.getJSONArray("data");
        MergeJsonData(mergedJsonObject, dataArr);
        JSONObject configTitleContent = new JSONObject();
        try {
            InputStream inputStream = context.getResources().getAssets().open("cloudgame_text_config_data.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String jsonString = new String(buffer, "UTF-8");
            JSONObject jsonObject = JSONObject.parseObject(jsonString);
            JSONArray arr = jsonObject.getJSONArray("data");
            MergeJsonData(configTitleContent, arr);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.e(LOG_TAG, "local config file not exist." + e.getMessage());
            PostExceptionUtil.postException(context, "readTitleAndContentFromLocalFile", e.getMessage(), e, "ClientException");
        }
        try {
            InputStream inputStream = context.getResources().getAssets().open("cloudgame_sys_config_data.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String jsonString = new String(buffer, "UTF-8");
            JSONObject jsonObject = JSONObject.parseObject(jsonString);
            JSONArray arr = jsonObject.getJSONArray("data");
            for (int i = 0; i < arr.size(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                if (obj == null) {
                    continue;
                }
                String name = obj.getString("name");
                JSONObject value = obj.getJSONObject("value");
                if (value == null) {
                    continue;
                }
                String type = value.getString("type");
                // Example: the system asset lists a name with type int and data 5; if the cloud
                // sent "7" for that name the stored text is "7", otherwise "5".
                if (type.equals("string")) {
                    String strData = value.getString("data");
                    // A string entry with no data is skipped even when the cloud has a value for
                    // it.
                    if (strData != null) {
                        String cloudValue = mergedJsonObject.getString(name);
                        if (cloudValue != null) {
                            configTitleContent.put(name, cloudValue);
                        } else {
                            configTitleContent.put(name, strData);
                        }
                    }
                } else if (type.equals("int")) {
                    int intData = value.getIntValue("data");
                    String cloudValue = mergedJsonObject.getString(name);
                    if (cloudValue != null) {
                        configTitleContent.put(name, cloudValue);
                    } else {
                        configTitleContent.put(name, String.valueOf(intData));
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.e(LOG_TAG, "local config file not exist." + e.getMessage());
            PostExceptionUtil.postException(context, "readTitleAndContentFromLocalFile", e.getMessage(), e, "ClientException");
        }
        // Replaces the whole map, so a rule missing from every source disappears from
        // ruleTitleContentConfig.
        refreshRuleTitleContent(configTitleContent);
    }

    /**
     * Copies every key into the map as a string, using fastjson's getString on each value.
     */
    private void refreshRuleTitleContent(JSONObject constConfig) {
        ruleTitleContentConfig.clear();
        ArrayList<String> keys = new ArrayList<>(constConfig.keySet());
        for (String key : keys) {
            ruleTitleContentConfig.put(key, constConfig.getString(key));
        }
    }

    /**
     * Rebuilds the list from scratch, then orders it by ascending duration with a pairwise
     * exchange sort.
     */
    private void refreshCoinPurchase(JSONArray purchaseConfig) {
        coinPurchaseConfig.clear();
        for (int i = 0; i < purchaseConfig.size(); i++) {
            JSONObject product = purchaseConfig.getJSONObject(i);
            if (product == null) {
                continue;
            }
            String productId = product.getString("productId");
            if (!productId.endsWith("_web") && productId.contains("paidtime")){
                CoinPurchaseConfig configDataItem = new CoinPurchaseConfig();
                configDataItem.duration = product.getIntValue("duration");
                configDataItem.price = product.getFloatValue("price");
                configDataItem.discount = 100;
                configDataItem.goodId = product.getString("productId");
                configDataItem.goodName = product.getString("name");
                coinPurchaseConfig.add(configDataItem);
            }
        }
        int size = coinPurchaseConfig.size();
        for (int i = 0; i < size; i++) {
            for (int j = i + 1; j < size; j++) {
                CoinPurchaseConfig item1 = coinPurchaseConfig.get(i);
                CoinPurchaseConfig item2 = coinPurchaseConfig.get(j);
                // swapCoinConcifData exchanges field contents rather than list positions, so the
                // node objects stay in place and the later index ends up with the larger duration.
                // Example: durations 60 and 30 at indexes 0 and 1 become 30 and 60. Equal
                // durations are never swapped.
                if (item2.duration < item1.duration) {
                    swapCoinConcifData(item2, item1);
                }
            }
        }
    }

    /**
     * Copies all five fields through locals, so each object ends up holding the other's previous
     * values.
     */
    private void swapCoinConcifData(CoinPurchaseConfig item1, CoinPurchaseConfig item2) {
        int duration = item1.duration;
        float price = item1.price;
        int discount = item1.discount;
        String goodId = item1.goodId;
        String goodName = item1.goodName;
        item1.duration = item2.duration;
        item1.price = item2.price;
        item1.discount = item2.discount;
        item1.goodId = item2.goodId;
        item1.goodName = item2.goodName;
        item2.duration = duration;
        item2.price = price;
        item2.discount = discount;
        item2.goodId = goodId;
        item2.goodName = goodName;
    }

    /**
     * Rebuilds the list in source order without sorting.
     */
    private void refreshVipCardPurchase(JSONArray purchaseConfig) {
        vipCardPurchaseConfig.clear();
        for (int i = 0; i < purchaseConfig.size(); i++) {
            JSONObject product = purchaseConfig.getJSONObject(i);
            if (product == null) {
                continue;
            }
            String productId = product.getString("productId");
            if (!productId.endsWith("_web") && productId.contains("monthcard")){
                VipCardPurchaseConfig configDataItem = new VipCardPurchaseConfig();
                configDataItem.days = 30;
                configDataItem.price = product.getFloatValue("price");
                configDataItem.discount = 100;
                configDataItem.goodId = productId;
                configDataItem.goodName = product.getString("name");
                vipCardPurchaseConfig.add(configDataItem);
            }
        }
    }

    /**
     * Reads every key of time_value_config as an int through fastjson's getIntValue, which yields
     * 0 for a null value.
     */
    private void refreshTimeValueConfig(JSONObject configData) {
        JSONObject json = configData.getJSONObject(TIME_VALUE_CONFIG_KEY);
        timeValueConfig.clear();
        ArrayList<String> keys = new ArrayList<>(json.keySet());
        for (String key : keys) {
            timeValueConfig.put(key, json.getIntValue(key));
        }
    }

    private void refreshVipCardTextConfig(JSONObject configData) {
        JSONObject json = configData.getJSONObject(VIP_CARD_TEXT_CONFIG_KEY);
        vipCardTextConfig.clear();
        ArrayList<String> keys = new ArrayList<>(json.keySet());
        for (String key : keys) {
            vipCardTextConfig.put(key, json.getString(key));
        }
    }

    /**
     * An absent or empty string leaves the set empty. Example: "a, b ,c" yields a, b and c. split
     * drops trailing empty items but keeps an empty item between two adjacent commas.
     */
    private void refreshEscapeWhiteList(JSONObject configData) {
        String escapeWhiteList = configData.getString(ESCAPE_WHITE_LIST_KEY);
        this.escapeWhiteList.clear();
        if (escapeWhiteList == null || escapeWhiteList.equals("")) {
            return;
        }
        String[] whiteList = escapeWhiteList.split(",");
        for (String s : whiteList) {
            this.escapeWhiteList.add(s.strip());
        }
    }

    /**
     * When common_text_config is absent the map stays empty. Each text's tags field is read back
     * as a string and reparsed as a string list, and a repeated id keeps the later entry.
     */
    private void refreshCommonText(JSONObject configData) {
        JSONObject json = configData.getJSONObject(COMMON_TEXT_CONFIG_KEY);
        commonTextConfig.clear();
        if (json != null) {
            JSONArray list = json.getJSONArray("texts");
            for(int i = 0; i < list.size(); i++) {
                JSONObject text = list.getJSONObject(i);
                TextConfig textConfig = new TextConfig();
                textConfig.id = text.getIntValue("id");
                textConfig.text = text.getString("text");
                textConfig.tags = JSONArray.parseArray(text.getString("tags"), String.class);
                commonTextConfig.put(textConfig.id, textConfig);
            }
        }
    }

    /**
     * Setting versionCodeSave here also marks the config as loaded for getInstance and
     * checkConfigReady.
     */
    public void saveConfigDataToLocal(Context context, JSONObject configData, String versionCode) {
        versionCodeSave = versionCode;
        LogUtil.i(LOG_TAG, "save config version:" + versionCodeSave);
        StorageUtil.savePreferenceStringWithoutAccount(context, VERSION_CODE_KEY, versionCode);
        StorageUtil.savePreferenceStringWithoutAccount(context, CONFIG_DATA_KEY, configData.toString());
    }

    public void saveProductConfigDataToLocal(Context context, JSONArray configData) {
        StorageUtil.savePreferenceStringWithoutAccount(context, CONFIG_PRODUCT_DATA_KEY, configData.toString());
    }

    /**
     * The recheck inside the lock makes a caller return once another has already loaded a version.
     * Product data is applied only when a version code was saved, as with the general config.
     */
    synchronized private void loadConfigDataFromLocal(Context context) {
        if (!versionCodeSave.equals("")) {
            return;
        }
        versionCodeSave = StorageUtil.getPreferenceStringWithoutAccount(context, VERSION_CODE_KEY, "");
        String configData = StorageUtil.getPreferenceStringWithoutAccount(context, CONFIG_DATA_KEY, "");
        // Both the version and the stored JSON must be present. A saved version without data
        // leaves the config fields empty but still counts as loaded.
        if (!versionCodeSave.equals("") && !configData.equals("")) {
            JSONObject configDataJson = JSONObject.parseObject(configData);
            refreshConfigData(configDataJson);
        }
        configData = StorageUtil.getPreferenceStringWithoutAccount(context, CONFIG_PRODUCT_DATA_KEY, "");
        if (!versionCodeSave.equals("") && !configData.equals("")) {
            JSONArray configDataJson = JSONArray.parseArray(configData);
            refreshProductConfigData(configDataJson);
        }
    }

    /**
     * Returns false and queues an exit dialog when no config version is loaded. Because the dialog
     * is posted through runOnUiThread, this can be called from any thread.
     */
    public boolean checkConfigReady(Activity activity) {
        if (versionCodeSave.equals("")) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialogUtil.showExitGameAlter(activity, R.string.text_title_remind, R.string.text_config_error);
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Month-card products are searched before time products, and the first id match wins. An
     * unknown id is reported as a client exception and yields an empty string.
     */
    public String getGoodName(Context context, String goodId) {
        for (VipCardPurchaseConfig item : vipCardPurchaseConfig) {
            if (item.goodId.equals(goodId)) {
                return item.goodName;
            }
        }
        for (CoinPurchaseConfig item : coinPurchaseConfig) {
            if (item.goodId.equals(goodId)) {
                return item.goodName;
            }
        }
        String errorMsg = String.format("getGoodName unidentified goodId: %s", goodId);
        PostExceptionUtil.postException(context, "getGoodName", errorMsg, null, "ClientException");
        return "";
    }

    /**
     * Runs only while no version is loaded. It applies the data object from the bundled
     * tccConfig.json and saves it with that file's version_code, so later launches load from
     * preferences instead.
     */
    public void readFromLocalFile(Context context) {
        if (versionCodeSave.isEmpty()) {
            try {
                InputStream inputStream = context.getResources().getAssets().open("tccConfig.json");
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                inputStream.close();
                String jsonString = new String(buffer, "UTF-8");
                JSONObject jsonObject = JSONObject.parseObject(jsonString);
                JSONObject val = jsonObject.getJSONObject("data");
                refreshConfigData(val);
                saveConfigDataToLocal(context, val, jsonObject.getString("version_code"));
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.e(LOG_TAG, "local config file not exist." + e.getMessage());
                PostExceptionUtil.postException(context, "readConfigFromLocalFile", e.getMessage(), e, "ClientException");
            }
        }
    }

    /**
     * Always overwrites the product lists and the saved product data with the bundled product
     * file, whatever version is loaded.
     */
    public void readProductFromLocalFile(Context context) {
        JSONArray dataArr;
        try {
            InputStream inputStream = context.getResources().getAssets().open("cloudgame_payment_product_data.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String jsonString = new String(buffer, "UTF-8");
            JSONObject jsonObject = JSONObject.parseObject(jsonString);
            dataArr = jsonObject.getJSONArray("data");
            refreshProductConfigData(dataArr);
            saveProductConfigDataToLocal(context, dataArr);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.e(LOG_TAG, "local config file not exist." + e.getMessage());
            PostExceptionUtil.postException(context, "readConfigFromLocalFile", e.getMessage(), e, "ClientException");
        }
    }

    /**
     * Unlike updateSystemConfig, this merges both bundled files directly, so a system entry
     * overwrites a text entry of the same name.
     */
    public void readTitleAndContentFromLocalFile(Context context) {
        JSONArray dataArr;
        JSONObject configTitleAndContent = new JSONObject();
        try {
            InputStream inputStream = context.getResources().getAssets().open("cloudgame_text_config_data.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String jsonString = new String(buffer, "UTF-8");
            JSONObject jsonObject = JSONObject.parseObject(jsonString);
            dataArr = jsonObject.getJSONArray("data");
            MergeJsonData(configTitleAndContent, dataArr);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.e(LOG_TAG, "local config file not exist." + e.getMessage());
            PostExceptionUtil.postException(context, "readTitleAndContentFromLocalFile", e.getMessage(), e, "ClientException");
        }
        try {
            InputStream inputStream = context.getResources().getAssets().open("cloudgame_sys_config_data.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String jsonString = new String(buffer, "UTF-8");
            JSONObject jsonObject = JSONObject.parseObject(jsonString);
            dataArr = jsonObject.getJSONArray("data");
            MergeJsonData(configTitleAndContent, dataArr);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.e(LOG_TAG, "local config file not exist." + e.getMessage());
            PostExceptionUtil.postException(context, "readTitleAndContentFromLocalFile", e.getMessage(), e, "ClientException");
        }
        refreshRuleTitleContent(configTitleAndContent);
    }

    /**
     * Flattens an array of name/value entries into name-to-string pairs in the given object. Only
     * types string and int are kept; int data is stored as its decimal text, or 0 when fastjson
     * finds no number. Later entries overwrite earlier ones with the same name, and a null array
     * adds nothing.
     */
    private static void MergeJsonData(JSONObject mergedJsonObject, JSONArray dataArr) {
        if (dataArr == null) {
            return;
        }
        for (int i = 0; i < dataArr.size(); i++) {
            JSONObject obj = dataArr.getJSONObject(i);
            if (obj != null) {
                String name = obj.getString("name");
                JSONObject value = obj.getJSONObject("value");
                if (value != null) {
                    String type = value.getString("type");
                    if (type.equals("string")){
                        String strData = value.getString("data");
                        if (strData != null) {
                            mergedJsonObject.put(name, strData);
                        }
                    } else if (type.equals("int")) {
                        int intData = value.getIntValue("data");
                        mergedJsonObject.put(name, String.valueOf(intData));
                    }
                }
            }
        }
    }

    /**
     * Parses the rule text as a decimal int; Integer.parseInt throws NumberFormatException when
     * the rule is absent or not a number.
     */
    public int getGiftDurationMaxTime(){
        return Integer.parseInt(ruleTitleContentConfig.get("CLOUDGAME_GIFT_DURATION_MAX"));
    }
    /**
     * Returns null for an unknown id.
     */
    public TextConfig getCommonText(int id) {
        return commonTextConfig.get(id);
    }

    /**
     * Falls back to defaultString only when the id is unknown; a known entry returns its text even
     * if that text is null.
     */
    public String getCommonText(int id, String defaultString) {
        TextConfig textConfig = commonTextConfig.get(id);
        if (textConfig == null) {
            return defaultString;
        }
        return textConfig.text;
    }
}
