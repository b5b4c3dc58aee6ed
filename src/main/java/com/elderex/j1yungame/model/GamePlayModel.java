/*
 * Shared record of the current play session: role, server, remote device, quality, frame rate and
 * scene, exposed through Lombok accessors on one instance. reset empties the four string fields
 * but leaves qualityLevel and fpsLevel unchanged.
 */
package com.elderex.j1yungame.model;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 记录一次游戏的数据，可通过 reset 清除
 */
@ToString
@EqualsAndHashCode
public class GamePlayModel {
    private static GamePlayModel instance = new GamePlayModel();

    @Getter
    @Setter
    private String roleId = ""; // 角色ID， 非userId/openId
    @Getter
    @Setter
    private String serverId = ""; // 服务器id
    @Getter
    @Setter
    private String remoteDeviceId = ""; // 远端设备id
    @Getter
    @Setter
    private int qualityLevel; // 游戏设置画质
    @Getter
    @Setter
    private int fpsLevel; // 游戏设置帧率
    @Getter
    @Setter
    private String gameScene; // 游戏所在场景

    public static GamePlayModel getInstance() {
        return instance;
    }

    public void reset() {
        roleId = "";
        serverId = "";
        remoteDeviceId = "";
        gameScene = "";
    }
}
