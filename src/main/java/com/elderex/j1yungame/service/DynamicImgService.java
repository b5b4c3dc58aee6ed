/*
 * Fetches the newest main-screen background image, caches it in app storage under a name keyed by
 * its id, and shows it in an ImageView. UpdateMainBgImg starts a QueryDynamicImgRetry. processData
 * picks the highest-id entry from a response, records that id in maxFileId and, if it is newer
 * than the id saved in preferences, downloads it through Glide, copies it into the files directory
 * and only then saves the id. ShowDynamicMainBg shows the saved image at once, and while maxFileId
 * is still 0 or above the saved id, WaitRefreshMainBg polls once a second, at most 15 times in
 * total, and shows the image again once the saved id catches up.
 */
package com.elderex.j1yungame.service;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elderex.j1yungame.component.QueryDynamicImgRetry;
import com.elderex.j1yungame.utils.LogUtil;
import com.elderex.j1yungame.utils.PostExceptionUtil;
import com.elderex.j1yungame.utils.StorageUtil;
import com.elderex.j1yungame.utils.TagUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class DynamicImgService {

    private static final String LOG_TAG = TagUtil.buildTag("DynamicImgService");
    private static final String CURR_IMG_ID_KEY = "currImgId";
    public static final String ENABLE_SANDBOX_KEY = "enableSandbox";
    private static final int PAGE = 1;
    private static final int BLOCK = 1;
    private static final int WEBSITE = 539053;
    private static final int APP_ID = 539053;

    private static final String URL_INNER = "http://act-sandbox.game.example/site/api/v2/picture/search";

    private static final String URL_OUTER = "https://act.game.example/site/api/v2/picture/search";

    private static final int CHANNEL_HIGH = 1;
    private static final int CHANNEL_LOW = 2;

    /**
     * Caps WaitRefreshMainBg calls for the whole process; mainRefreshCount is never reset, so once
     * 15 polls have run, later calls return at once.
     */
    private static final int MainRefreshLimit = 15;
    /**
     * Caps download attempts: each attempt increments fetchImgCount, and a failed attempt retries
     * only while the count is at most 3, so the counts go 1, 2, 3, 4 and stop, which gives at most
     * four attempts per process.
     */
    private static final int FETCH_IMG_LIMIT = 3;

    public static boolean enableSandbox = false;

    /**
     * 0 means no response has been processed yet, -1 means the response had no data or no images,
     * and a positive value is the newest id seen; the pollers keep waiting only on 0 or on a value
     * above the saved id.
     */
    private static long maxFileId = 0;
    private static int fetchImgCount = 0;
    private static int mainRefreshCount = 0;

    public static void UpdateMainBgImg(Activity activity) {
        new QueryDynamicImgRetry(activity, FETCH_IMG_LIMIT).run();
    }

    public static void processData(JSONObject rsp, Activity activity) {
        JSONObject dataObj = rsp.getJSONObject("data");
        if (dataObj == null) {
            // With -1 the pollers' wait condition is false, so they stop and show whatever image
            // is saved.
            maxFileId = -1;
            return;
        }
        JSONArray adImgs = dataObj.getJSONArray("advertisements");
        if (adImgs.size() > 0) {
            long maxId = 0;
            JSONObject maxIdObj = null;
            // A linear scan for the highest id, parsed from its string form, e.g. ids "12", "40"
            // and "7" leave maxId 40 and maxIdObj on the "40" entry.
            for (int i = 0; i < adImgs.size(); i++) {
                JSONObject itemObj = adImgs.getJSONObject(i);
                if (maxIdObj == null) {
                    maxId = Long.parseLong(itemObj.getString("id"));
                    maxIdObj = itemObj;
                } else {
                    long itemId = Long.parseLong(itemObj.getString("id"));
                    if (itemId > maxId) {
                        maxIdObj = itemObj;
                        maxId = itemId;
                    }
                }
            }
            // The saved id defaults to 0, so on first run any positive id counts as new.
            long currId = StorageUtil.getPreferenceLongWithoutAccount(activity, CURR_IMG_ID_KEY, 0);
            // Set before the comparison so that pollers see the newest id even when no download
            // follows.
            maxFileId = maxId;
            LogUtil.i(LOG_TAG, "maxId:" + maxId + " currId:" + currId);
            // Only a strictly newer id triggers a download; an equal id means the cached image is
            // already current.
            if (maxId > currId) {
                fetchNewResource(maxIdObj, maxId, activity);
            }
        } else {
            maxFileId = -1;
        }
    }

    private static void fetchNewResource(JSONObject itemObj, long maxId, Activity activity) {
        // The application context is used inside the asynchronous Glide callbacks for preferences
        // and exception reports.
        final Context context = activity.getApplicationContext();
        final String filePath = getImgFilePath(activity, maxId);
        final File file = new File(filePath);
        if (!file.exists()) {
            final String imgUrl = itemObj.getString("image");
            // Without a URL nothing is fetched, maxFileId stays above the saved id, and pollers
            // wait until they reach their limit.
            if (imgUrl == null || imgUrl.isEmpty()) {
                return;
            }
            ++fetchImgCount;
            LogUtil.i(LOG_TAG, "fetchNewResource, url:" + imgUrl);
            // The Glide request is built and started on the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // downloadOnly with preload fetches the raw file into Glide's cache without a
                    // view target; the listener receives the resulting File.
                    Glide.with(activity)
                            .downloadOnly()
                            .load(imgUrl)
                            .addListener(new RequestListener<File>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                    String msg = String.format("fetch img for url failed, error: %s, url: %s",
                                            e.getMessage(), imgUrl);
                                    LogUtil.e(LOG_TAG, msg);
                                    PostExceptionUtil.postException(context, "download img failed", msg, null, "ClientException");
                                    if (fetchImgCount <= FETCH_IMG_LIMIT) {
                                        fetchNewResource(itemObj, maxId, activity);
                                    }
                                    // Returning true tells Glide the listener has handled the
                                    // result, so no target callback runs.
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                    LogUtil.i(LOG_TAG, "download img success, url:" + imgUrl);
                                    FileInputStream fis = null;
                                    FileOutputStream fos = null;
                                    try {
                                        fis = new FileInputStream(resource);
                                        // Copies Glide's downloaded file into the app-owned path.
                                        // If the copy throws, the saved id is not updated, the
                                        // previous image stays the one shown, and the partial file
                                        // is deleted so that a later call downloads it again.
                                        fos = new FileOutputStream(file);
                                        // Copies in 1 KB chunks until read returns zero or less.
                                        byte[] buf = new byte[1024];
                                        int len;
                                        while ((len = fis.read(buf)) > 0) {
                                            fos.write(buf, 0, len);
                                        }
                                        LogUtil.i(LOG_TAG, "save img to filepath success, filePath:" + filePath);
                                        // 更新currMaxId
                                        StorageUtil.savePreferenceLongWithoutAccount(context, CURR_IMG_ID_KEY, maxId);
                                    } catch (Exception e) {
                                        file.delete();
                                        String msg = String.format("save image to local file failed, error: %s", e.getMessage());
                                        PostExceptionUtil.postException(context, "SaveImgToLocal", msg, null, "ClientException");
                                    } finally {
                                        try {
                                            if (fis != null) {
                                                fis.close();
                                            }
                                            if (fos != null) {
                                                fos.close();
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Handled here as well, so Glide does not pass the file on to
                                    // a target.
                                    return true;
                                }
                            }).preload();
                }
            });
        }
    }

    private static String getImgFilePath(Activity activity, long maxId) {
        // For id 40 this gives "main_bg_40" in the files directory. ShowMaxIdImg rebuilds the same
        // path from the saved id, so the two must stay in step.
        return activity.getFilesDir() + File.separator + "main_bg_" + maxId;
    }

    public static void ShowDynamicMainBg(ImageView img, Activity activity) {
        // Read before showing so that the check below uses the id as it stood at entry.
        long currId = StorageUtil.getPreferenceLongWithoutAccount(activity, CURR_IMG_ID_KEY, 0);
        ShowMaxIdImg(img, activity);
        // 如有更新，则使用更新的数据
        if (maxFileId == 0 || maxFileId > currId) {
            DynamicImgService.WaitRefreshMainBg(img, activity);
        }
    }

    public static void ShowMaxIdImg(ImageView img, Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Read when the task runs on the UI thread, so it reflects any save made after
                // scheduling; 0 means nothing has been downloaded and the view is left unchanged.
                long currId = StorageUtil.getPreferenceLongWithoutAccount(activity, CURR_IMG_ID_KEY, 0);
                if (currId > 0) {
                    String filePath = getImgFilePath(activity, currId);
                    LogUtil.i(LOG_TAG, "ShowMaxIdImg, currImgId:" + currId);
                    try {
                        // decodeFile returns null for a missing or undecodable file, which clears
                        // the image instead of throwing.
                        img.setImageBitmap(BitmapFactory.decodeFile(filePath));
                    } catch (Exception e) {
                        String msg = String.format("ShowDynamicMainBg failed, error: %s, currImgId: %d", e.getMessage(), currId);
                        LogUtil.e(LOG_TAG, msg);
                        PostExceptionUtil.postException(activity, "ShowDynamicMainBg", msg, null, "ClientException");
                    }

                }
            }
        });
    }

    public static void WaitRefreshMainBg(ImageView img, Activity activity) {
        // Pre-increment, so the 16th call is the first one to return here.
        if (++mainRefreshCount > MainRefreshLimit) {
            return;
        }
        long currId = StorageUtil.getPreferenceLongWithoutAccount(activity, CURR_IMG_ID_KEY, 0);
        // The same test as in ShowDynamicMainBg, e.g. maxFileId 40 with saved id 12 keeps waiting
        // until the download saves 40, and the next poll then shows it.
        if (maxFileId == 0 || maxFileId > currId) {
            LogUtil.i(LOG_TAG, "ShowDynamicMainBg maxFileId=0, data not ready");
            Timer timer = new Timer();
            // A one-shot delay of 1000 ms before the next poll.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Each poll has its own timer; ending it lets its thread finish.
                    timer.cancel();
                    DynamicImgService.WaitRefreshMainBg(img, activity);
                }
            }, 1000);
        } else {
            // Data is ready, either the newest image is saved or there is none to fetch, so the
            // saved image is shown.
            ShowMaxIdImg(img, activity);
        }
    }
}
