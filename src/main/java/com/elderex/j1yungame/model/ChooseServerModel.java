/*
 * Keeps the server lists and the chosen game server in one shared instance. Callers fill
 * serverList, and allServerList for getAllServerName. They then choose a server in one of three
 * ways: the first entry, a match by serverId, or a JSON object passed in directly. Each choice
 * also copies that entry's gateAddress into serverUrl. addServerList merges more entries by
 * serverId, but only into a list that already has entries. The query methods read chooseServer and
 * return false or null while nothing is chosen.
 */
package com.elderex.j1yungame.model;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elderex.j1yungame.utils.LogUtil;
import com.elderex.j1yungame.utils.TagUtil;
import com.illusion.light.EffectUtil;

import java.util.HashSet;
import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 选择的服务器结构
 * 这个模块主要保存选择的服务器结构
 */
@ToString
@EqualsAndHashCode
public class ChooseServerModel {
    public static final int OP_STATUS_ONLINE = 1; // 在线
    /**
     * Built in the static block through TagUtil and used for every log line in this class.
     */
    private static final String LOG_TAG;

    private static ChooseServerModel instance;
    @Getter
    private JSONArray allServerList;
    @Getter
    @Setter
    private JSONObject chooseServer;
    @Getter
    private JSONArray serverList;
    @Getter
    private String serverUrl;
    @Getter
    @Setter
    private WLConfigModel.WLConfig wlConfig;
    @Getter
    @Setter
    public boolean isChooseVerifyServer = false; // 当前选择的服务器是否为实名服务器

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(47);
        LOG_TAG = TagUtil.buildTag("ServerListModel");
        instance = new ChooseServerModel();
    }

    public static ChooseServerModel getInstance() {
        return instance;
    }

    public void setAllServerList(JSONArray serverList) {
        this.allServerList = serverList;
    }

    public void setServerList(JSONArray serverList) {
        this.serverList = serverList;
    }

    /**
     * Appends incoming entries whose serverId is not already present. With existing ids {a, b} and
     * incoming {b, c}, only c is added. If the current list is null or empty, nothing is added at
     * all. serverIds is not updated during the loop, so two incoming entries that share an id are
     * both appended.
     */
    public void addServerList(JSONArray serverList) {
        if (this.serverList == null || this.serverList.size() == 0) {
            return;
        }

        Set<String> serverIds = new HashSet<String>();
        for (Object item : this.serverList) {
            JSONObject object = (JSONObject) item;
            serverIds.add(object.getString("serverId"));
        }

        for (Object item : serverList) {
            JSONObject object = (JSONObject) item;
            if(serverIds.contains(object.getString("serverId"))){
                continue;
            }
            this.serverList.add(object);
        }
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /**
     * 选择服务器列表中的第一个服务器
     *
     * @param ctx 上下文
     * @return 服务器id
     */
    public String chooseFirstServer(Context ctx) { // 选服
        // A null or empty list logs an error and returns null, and the current choice stays as it
        // was.
        if (serverList == null || serverList.size() < 1) {
            LogUtil.e(LOG_TAG, "没有服务器列表");
            return null;
        }
        if (serverList.size() > 0) {
            chooseServer = serverList.getJSONObject(0);
            LogUtil.d(LOG_TAG, "当前选择服务器列表是" + chooseServer);
            // serverUrl follows the chosen entry's gateAddress. isChooseVerifyServer is not
            // changed by this path.
            serverUrl = chooseServer.getString("gateAddress");
            return chooseServer.getString("serverId");
        }
        return null;
    }

    public void chooseServer(Context ctx, JSONObject serverInfo) {
        this.chooseServer = serverInfo;
        this.serverUrl = serverInfo.getString("gateAddress");
    }

    /**
     * Scans the list in order and takes the first entry whose serverId matches. If no entry
     * matches, the chosen server, serverUrl and the verify flag all stay as they were.
     */
    public void chooseServerById(Context ctx, String serverId, boolean isVerifyArea) {
        for (Object item : serverList) {
            JSONObject object = (JSONObject) item;
            if (object.getString("serverId").equals(serverId)) {
                // This logs the previous choice, because chooseServer is only reassigned on the
                // next line.
                LogUtil.d(LOG_TAG, "当前选择服务器列表是" + chooseServer);
                this.chooseServer = object;
                this.serverUrl = object.getString("gateAddress");
                this.isChooseVerifyServer = isVerifyArea;
                return;
            }
        }
    }

    public boolean isServerOnline() {
        if (chooseServer == null) {
            return false;
        }
        // The null check keeps a missing onlineStatus from being unboxed. Only the value 1
        // (OP_STATUS_ONLINE) counts as online.
        return chooseServer.getInteger("onlineStatus") != null && chooseServer.getInteger("onlineStatus") == OP_STATUS_ONLINE;
    }

    public boolean isServerChosen() {
        return chooseServer != null;
    }

    public String getChooseServerId() {
        if (chooseServer != null) {
            return chooseServer.getString("serverId");
        }
        return null;
    }

    public String[] getAllServerName() {
        // The array has one slot per allServerList entry, filled with names in list order.
        // allServerList must have been set first.
        String[] result = new String[allServerList.size()];
        int index = 0;
        for (Object i : allServerList) {
            JSONObject serverObject = (JSONObject) i;
            result[index++] = serverObject.getString("serverName");
        }
        return result;
    }

    /**
     * Drops both lists, the choice and the URL; wlConfig and isChooseVerifyServer are left
     * untouched.
     */
    private void clear() {
        serverList = null;
        chooseServer = null;
        serverUrl = null;
        allServerList = null;
    }
}
