/*
 * Caches the installed package's version name and code in one lazily created shared object, read
 * from the PackageManager once when getInstance first runs. Lombok's @Data supplies getters and
 * setters, so needUpdate, lowVersion and checkVersionReady are plain flags exposed through those
 * accessors and left unchanged by the shown methods.
 */
package com.elderex.j1yungame.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elderex.j1yungame.utils.LogUtil;
import com.elderex.j1yungame.utils.PostExceptionUtil;
import com.elderex.j1yungame.utils.TagUtil;

import lombok.Data;

@Data
public class VersionModel {
    private final static String LOG_TAG = TagUtil.buildTag(VersionModel.class.getSimpleName());
    private static VersionModel instance;
    private Boolean needUpdate = false;
    private String versionName = "";
    private int versionCode = 0;

    private boolean lowVersion = false;
    private boolean checkVersionReady = false;

    public static VersionModel getInstance(Context context) {
        if (instance == null) {
            instance = new VersionModel();
            instance.updateVersionInfo(context);
        }
        return instance;
    }

    /**
     * On NameNotFoundException the defaults, an empty name and code 0, remain, and the failure is
     * logged and reported as a client exception.
     */
    private void updateVersionInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            String errorMsg = String.format("获取版本信息失败, %s", e.getMessage());
            LogUtil.e(LOG_TAG, errorMsg);
            PostExceptionUtil.postException(context, "updateVersionInfo", e.getMessage(), e, "ClientException");
        }
    }

}
