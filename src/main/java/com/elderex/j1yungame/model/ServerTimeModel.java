package com.elderex.j1yungame.model;

import java.util.Date;

/**
 * Server updates the server time.
 * Client display the current server time by this model.
 */
public class ServerTimeModel {

    private static ServerTimeModel instance = new ServerTimeModel();

    // timestamp utc0 in seconds
    private long serverTimeStampUTC0 = 0;
    // timestamp of client in seconds
    private long clientTImeStamp = 0;

    public static ServerTimeModel getInstance() {
        return instance;
    }

    // server update current server time
    public void updateServerTime(long inputServerTime) {
        serverTimeStampUTC0 = inputServerTime;
        // Stores the client clock at sync time so local elapsed time can be added later. Both
        // stamps are whole seconds.
        clientTImeStamp = (new Date()).getTime() / 1000;
    }

    // get current server time UTC+8 unit:ms
    public long getCurrSystemTimeStampUTC8() {
        // Server 1000 s plus 5 s elapsed gives (1000+5+28800)*1000 = 29805000 ms. Before any
        // update, the result is the client clock plus 8 hours.
        long timeDis = (new Date()).getTime() / 1000 - clientTImeStamp;
        // 28800 s = UTC+8 offset
        long currTimeStampUTC8 = (serverTimeStampUTC0 + timeDis + 28800L) * 1000L;

        return currTimeStampUTC8;
    }
}
