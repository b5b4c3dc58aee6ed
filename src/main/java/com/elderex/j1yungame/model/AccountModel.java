/*
 * Holds the logged-in player's account state in one shared instance that is created when the class
 * loads and reached through getInstance. onLogin copies fields out of a fastjson login payload,
 * and onLogout sets those same fields back to their initial values. Lombok generates the
 * accessors, equals, hashCode and toString. getTotalLeftTime and isVip derive their results from
 * the stored counters.
 */
package com.elderex.j1yungame.model;

import com.alibaba.fastjson.JSONObject;
import com.illusion.light.EffectUtil;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Data
public class AccountModel implements Serializable {
    private static AccountModel instance;

    private String accessToken = null;
    private String userId = null; // 玩家 id

    private int userType = 0;
    private Boolean isVerified = false; //实名认证
    private String openId = null;
    private int vip = 0;
    private int leftFreeTime = 0; // 剩余免费时长
    private int leftVipTime = 0; // 剩余vip时长
    private int leftCoin = 0; // 剩余代币
    private int leftCoinTime = 0; // 剩余代币时长
    private String gameId; // 当前游戏Id
    private String token = null;
    //游客账号
    private Boolean isGuest = false;
    private boolean isYongForbiddenTime = false;
    //是否提醒
    private boolean isYongRemind = false;
    //提醒内容
    private String yongForbiddenMessage = "";
    private boolean inLogout = false;
    //实名认证
    private boolean inRealName = false;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(46);
        instance = new AccountModel();
    }

    public static AccountModel getInstance() {
        return instance;
    }

    // 获取总剩余时长
    public int getTotalLeftTime() {
        // Sums the three time balances, so 10 coin time, 20 free time and 30 VIP time give 60.
        // leftCoin is not included because it holds the token count, not time.
        return leftCoinTime + leftFreeTime + leftVipTime;
    }

    public boolean isVip() {
        // Any positive vip level counts as VIP; 0 or a negative value does not.
        return this.vip > 0;
    }

    public void onLogin(JSONObject data) {
        this.userId = data.getString("userId");
        this.accessToken = data.getString("accessToken");
        // getInteger returns a boxed Integer that is unboxed into an int field. A missing numeric
        // key therefore throws NullPointerException here, and fields assigned earlier in this
        // method keep their new values.
        this.leftFreeTime = data.getInteger("leftFreeTime");
        this.leftCoinTime = data.getInteger("leftCoinTime");
        this.leftCoin = data.getInteger("leftCoin");
        this.leftVipTime = data.getInteger("leftVipTime");
        this.openId = data.getString("openId");
        this.userType = data.getInteger("userType");
        this.vip = data.getInteger("vip");
        this.isGuest = data.getBoolean("isGuest");
        this.isVerified = data.getBoolean("isVerified");
        this.isYongForbiddenTime = data.getBoolean("isYongForbiddenTime");
        this.yongForbiddenMessage = data.getString("yongForbiddenMessage");
        this.isYongRemind = data.getBoolean("isYongRemind");
    }

    public void onLogout() {
        // Resets exactly the fields onLogin sets. gameId, token, inLogout and inRealName keep
        // whatever values they had.
        this.userId = null;
        this.accessToken = null;
        this.leftFreeTime = 0;
        this.leftCoinTime = 0;
        this.leftCoin = 0;
        this.leftVipTime = 0;
        this.openId = null;
        this.userType = 0;
        this.vip = 0;
        this.isGuest = false;
        this.isVerified = false;
        this.isYongForbiddenTime = false;
        this.yongForbiddenMessage = "";
        this.isYongRemind = false;
    }

}
