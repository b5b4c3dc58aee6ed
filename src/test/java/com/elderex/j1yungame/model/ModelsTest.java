/*
 * Exercises the app's singleton models with the Robolectric application as context. It covers
 * account login totals and logout, merging and choosing servers, line and node states, GM command
 * suggestions, server time, game-play reset and version info. Each test gets its model through
 * getInstance, so state set by one test can carry into later tests in the same process.
 */
package com.elderex.j1yungame.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void accountLoginTotalsAndLogout() {
        AccountModel account = AccountModel.getInstance();
        account.setToken("t1");
        account.onLogin(JSONObject.parseObject("{userId:'u1',accessToken:'a1',leftFreeTime:20,leftCoinTime:10,"
                + "leftCoin:5,leftVipTime:30,openId:'o1',userType:1,vip:2,isGuest:false,isVerified:true,"
                + "isYongForbiddenTime:false,yongForbiddenMessage:'',isYongRemind:true}"));
        // The total is 20 free plus 10 coin time plus 30 VIP time, which is 60; leftCoin of 5 is
        // not part of it.
        assertEquals(60, account.getTotalLeftTime());
        assertTrue(account.isVip());
        assertEquals("o1", account.getOpenId());
        account.onLogout();
        assertEquals(0, account.getTotalLeftTime());
        assertFalse(account.isVip());
        assertNull(account.getOpenId());
        // Logout clears the login data but keeps the token that was set before login.
        assertEquals("t1", account.getToken());
    }

    @Test
    public void chooseServerFromListsAndById() {
        ChooseServerModel model = ChooseServerModel.getInstance();
        model.setServerList(new JSONArray());
        model.addServerList(JSONArray.parseArray("[{serverId:'9'}]"));
        // Adding to an empty list adds nothing.
        assertEquals(0, model.getServerList().size());

        model.setServerList(JSONArray.parseArray("[{serverId:'1',gateAddress:'g1',onlineStatus:1},"
                + "{serverId:'2',gateAddress:'g2',onlineStatus:0}]"));
        model.addServerList(JSONArray.parseArray("[{serverId:'2'},{serverId:'3',gateAddress:'g3'}]"));
        // Server 2 is already present, so only server 3 is added, which gives three servers.
        assertEquals(3, model.getServerList().size());
        // The first server becomes the chosen one and its id is returned; its gate address and
        // onlineStatus 1 then describe the current server.
        assertEquals("1", model.chooseFirstServer(app));
        assertEquals("g1", model.getServerUrl());
        assertTrue(model.isServerOnline());

        model.chooseServerById(app, "2", true);
        assertEquals("2", model.getChooseServerId());
        assertEquals("g2", model.getServerUrl());
        // The third argument to chooseServerById is what isChooseVerifyServer reports.
        assertTrue(model.isChooseVerifyServer());
        // Server 2 has onlineStatus 0, so it is reported as offline.
        assertFalse(model.isServerOnline());
        model.chooseServer(app, JSONObject.parseObject("{serverId:'3',gateAddress:'g3'}"));
        // Server 3 was given no onlineStatus and is reported as offline.
        assertFalse(model.isServerOnline());

        model.setAllServerList(JSONArray.parseArray("[{serverName:'a'},{serverName:'b'}]"));
        assertArrayEquals(new String[]{"a", "b"}, model.getAllServerName());
        model.setServerList(null);
        // With no list, chooseFirstServer returns null and the earlier choice of server 3 stays in
        // place.
        assertNull(model.chooseFirstServer(app));
        assertEquals("3", model.getChooseServerId());
    }

    @Test
    public void lineStatesAndErrorCount() {
        LineModel line = LineModel.getInstance();
        line.setNodeId("n1");
        assertEquals(1, line.addErrorCount());
        // The second increment returns 2, so ERROR_THRESHOLD is 3.
        assertEquals(LineModel.ERROR_THRESHOLD, line.addErrorCount() + 1);
        // A failure records the message id and clears both the error count and the node id.
        line.lineFail(42);
        assertEquals(LineModel.LINE_STATE_LINE_FAIL, line.getLineState());
        assertEquals(42, line.getLastFailMessageId());
        assertEquals(0, line.getErrorCount());
        assertEquals("", line.getNodeId());
        line.lineSuccess();
        assertEquals(LineModel.LINE_STATE_LINE_SUCCESS, line.getLineState());
        // Success resets the last fail message id to 0.
        assertEquals(0, line.getLastFailMessageId());
        line.quit();
        assertEquals(LineModel.LINE_STATE_NO_LINE, line.getLineState());
    }

    @Test
    public void nodeListStatesAndLookup() {
        NodeModel nodes = NodeModel.getInstance();
        nodes.updateNodeList(JSONArray.parseArray("[{nodeId:'a',nodeName:'A',pingResult:30},{nodeId:'b',nodeName:'B'}]"));
        nodes.updateNodeState(JSONArray.parseArray("[{nodeId:'b',state:4},{nodeId:'zz',state:1}]"));
        // The pingResult from the list is stored as latency.
        assertEquals(30, nodes.getNodeInfoById("a").latency);
        assertEquals("B", nodes.getNodeInfoById("b").nodeName);
        // A state update for an id that is not in the list adds no node, so looking it up returns
        // null.
        assertNull(nodes.getNodeInfoById("zz"));
        assertFalse(nodes.checkIsFull(0));
        // Only 1, the position of node b, which received a state update, returns true; 2 is one
        // past the two nodes.
        assertTrue(nodes.checkIsFull(1));
        assertFalse(nodes.checkIsFull(2));
    }

    /**
     * Reduces the recommendations to their command names for comparison.
     */
    private static List<String> cmds(List<GmCmdModel.CMDInfo> list) {
        List<String> result = new ArrayList<>();
        for (GmCmdModel.CMDInfo info : list) {
            result.add(info.cmd);
        }
        return result;
    }

    @Test
    public void gmCommandRecommendations() {
        GmCmdModel gm = GmCmdModel.getInstance();
        // Empty input gives the full set of five recommendations, and so does blank input below.
        assertEquals(5, gm.getRecommendList("").size());
        assertEquals(List.of("costCoin", "costFreeTime", "costVipTime"), cmds(gm.getRecommendList("cost")));
        // Matching ignores case and ignores everything after the first space.
        assertEquals(List.of("costCoin"), cmds(gm.getRecommendList("COSTCOIN 999")));
        assertEquals(5, gm.getRecommendList("  ").size());
        assertTrue(gm.getRecommendList("xyz").isEmpty());
    }

    @Test
    public void serverTimeAddsElapsedAndUtc8() {
        ServerTimeModel time = ServerTimeModel.getInstance();
        time.updateServerTime(1000);
        long now = time.getCurrSystemTimeStampUTC8();
        // The expected value is (1000 + 28800) * 1000 ms, the server seconds shifted by eight
        // hours. Two extra seconds are allowed for the time that passes during the test.
        assertTrue(now >= (1000 + 28800) * 1000L && now <= (1000 + 28800 + 2) * 1000L);
    }

    @Test
    public void gamePlayResetClearsStringsOnly() {
        GamePlayModel play = GamePlayModel.getInstance();
        play.setRoleId("r");
        play.setServerId("12");
        play.setRemoteDeviceId("d");
        play.setGameScene("battle");
        play.setFpsLevel(3);
        play.reset();
        // The concatenation is empty only if all four strings were cleared.
        assertEquals("", play.getRoleId() + play.getServerId() + play.getRemoteDeviceId() + play.getGameScene());
        // The FPS level is not touched by reset.
        assertEquals(3, play.getFpsLevel());
    }

    @Test
    public void versionNameComesFromManifest() {
        // Both values come from the manifest that Robolectric reads for the test build.
        assertEquals("1.0.0", VersionModel.getInstance(app).getVersionName());
        assertEquals(1, VersionModel.getInstance(app).getVersionCode());
    }
}
