/*
 * Shared holder for this device's id, IP address and codec type, with Lombok-generated accessors
 * reached through getInstance.
 */
package com.elderex.j1yungame.model;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 设备相关的数据
 */
@ToString
@Data
@EqualsAndHashCode
public class DeviceModel {
    private static DeviceModel instance = new DeviceModel();

    private String deviceId; // 设备id
    private String ipAddress; // 设备ip
    private int codecType; // 设备编码类型

    public static DeviceModel getInstance() {
        return instance;
    }
}
