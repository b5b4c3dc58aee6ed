/*
 * Declares a session contract made of many getters and setters over individual user fields. It
 * adds the parameterless void methods invalidate, refreshSession, clear and reset, and keeps
 * per-key account models, Bundle extras and flags saved under a (String, int) pair. It also holds
 * listeners typed to ResponseCallback. Several getters, such as getUid, have no setter, and
 * several setters, such as setAddress, have no getter of the same base name, so a value written
 * through one setter is not necessarily readable back.
 */
package com.bytedance.sdk.account.api;

import android.os.Bundle;

import com.bytedance.sdk.account.user.UserInfo;
import com.ss.android.account.model2.AccountModel;

import java.util.HashMap;
import java.util.List;

public interface UserSession {
    String getNickname();

    void setSecret(String secret);

    boolean isMobileBound();

    boolean isEmailBound();

    String getEmail();

    int getGender();

    int getAge();

    int getLevel();

    long getUpdateTime();

    int getStatus();

    int getCreditScore();

    int getRegion();

    int getVipLevel();

    int getFollowCount();

    boolean isVerifiedUser();

    String getAvatarUrl();

    boolean isAgreed();

    UserInfo getUserInfo();

    void invalidate();

    String getSessionKey();

    void refreshSession();

    boolean isGuest();

    String getSecret();

    void clear();

    /**
     * The parameter type is HashMap, not Map, so callers holding another Map implementation must
     * copy it into a HashMap first.
     */
    void setAccountMap(HashMap<String, AccountModel> accountMap);

    void setTokens(List<String> tokens);

    /**
     * setToken and setTokenAlt share the signature (String) and differ only by name.
     */
    void setToken(String token);

    /**
     * saveExtra and saveFlag share a (String, int) prefix and differ in the payload, an android
     * Bundle or a boolean.
     */
    void saveExtra(String key, int type, Bundle extras);

    void saveFlag(String key, int type, boolean flag);

    void setLoggedIn(boolean loggedIn);

    void setResult(ApiResponse apiResponse);

    /**
     * Overloaded; this form carries the extra flag, while the other takes only the UserInfo.
     */
    void setUserInfo(UserInfo userInfo, boolean flag);

    void setUserInfo(UserInfo userInfo);

    /**
     * setListener and removeListener both take a ResponseCallback, whose onResult receives an
     * ApiResponse, the same type that setResult takes.
     */
    void setListener(ResponseCallback responseCallback);

    void setStatus(int status);

    void setExpireTime(long expireTime);

    void reset();

    AccountModel getAccountModel(String key);

    void setAutoLogin(boolean autoLogin);

    void removeListener(ResponseCallback responseCallback);

    void setGender(int gender);

    void setLastLogin(long lastLogin);

    String getUid();

    void setEmail(String email);

    void setEmailVerified(boolean verified);

    void setLevel(int level);

    void setCreateTime(long createTime);

    boolean isExpired();

    void setPhone(String phone);

    void setMobileVerified(boolean verified);

    void setCredit(int credit);

    long getExpireTime();

    void setAvatar(String avatar);

    void setAgreed(boolean agreed);

    void setRegionCode(int regionCode);

    String getPassword();

    void setNickname(String nickname);

    void setGuest(boolean guest);

    void setVip(int vip);

    int getFollow();

    void setVerifiedUser(boolean verified);

    void setFollow(int follow);

    String getPhoneNumber();

    void setAddress(String address);

    void setAge(int age);

    String getCountry();

    void setCountry(String country);

    void setFlag(int flag);

    int getCreditLevel();

    void setRegionName(String regionName);

    void setUpdateCount(int updateCount);

    String getToken();

    void setTokenAlt(String token);

    void setType(int type);

    String getRefreshToken();

    void setRefreshToken(String refreshToken);

    void setMode(int mode);

    String getUserName();

    void setUserName(String userName);

    String getIdCard();

    void setIdCard(String idCard);

    String getBirthday();

    void setBirthday(String birthday);

    String getCity();

    void setCity(String city);

    String getProvince();

    void setProvince(String province);

    int getCountryCode();

    void setUserLabel(String userLabel);

    String getOpenId();

    void setOpenId(String openId);

    long getLastLogin();

    void setDeviceNote(String deviceNote);

    String getDeviceId();

    void setDeviceId(String deviceId);

    String getAppId();

    void setAppId(String appId);

    boolean isLoggedIn();

    /**
     * hasAccount and getAccountModel both take a String key, the same key type as the HashMap
     * given to setAccountMap.
     */
    boolean hasAccount(String key);

    int getStatusCode();

    void setDescription(String description);

    int getType();

    void setCode(String code);

    String getReason();
}
