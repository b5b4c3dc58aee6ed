/*
 * Drives DynamicImgService against local HTTPS servers. UpdateMainBgImg asks the picture search
 * for the newest image, saves it in the files directory as main_bg_<id> and records that id under
 * the currImgId preference. ShowDynamicMainBg later puts the saved file on an ImageView. The test
 * first checks that an empty search changes nothing, then that the highest id wins.
 */
package com.elderex.j1yungame.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.ImageView;

import com.elderex.j1yungame.service.DynamicImgService;
import com.elderex.j1yungame.utils.StorageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class DynamicImgServiceTest {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEUlEQVR4nGP4z8DA8B+MgBgAHfAD/dPQfSYAAAAASUVORK5CYII=");
    private NetStandIns net;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        net = new NetStandIns();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        net.close();
    }

    private long currImgId() {
        // 0 is the default when no picture id has been saved yet.
        return StorageUtil.getPreferenceLongWithoutAccount(activity, "currImgId", 0);
    }

    @Test
    public void newestPictureIsDownloadedSavedAndShown() throws Exception {
        ImageView view = new ImageView(activity);
        // No pictures yet: nothing is fetched and the view is left alone, with no polling.
        DynamicImgService.UpdateMainBgImg(activity);
        NetStandIns.await(() -> NetStandIns.logged("QueryDynamicImgRetry get resp success") && NetStandIns.retriesDone());
        DynamicImgService.ShowDynamicMainBg(view, activity);
        // An always-true condition idles the main looper once, so anything ShowDynamicMainBg
        // posted gets to run.
        NetStandIns.await(() -> true);
        assertNull(view.getDrawable());
        assertEquals(0, currImgId());
        assertFalse(NetStandIns.logged("data not ready"));

        // Id 12 is picked over id 5, so only main_bg_12 is written, and the 5 entry's three bytes
        // are never saved.
        net.pictures.addPicture("539053", 5, new byte[] {1, 2, 3});
        net.pictures.addPicture("539053", 12, PNG);
        DynamicImgService.UpdateMainBgImg(activity);
        NetStandIns.await(() -> currImgId() == 12);
        assertArrayEquals(PNG, Files.readAllBytes(new File(activity.getFilesDir(), "main_bg_12").toPath()));
        assertFalse(new File(activity.getFilesDir(), "main_bg_5").exists());

        DynamicImgService.ShowDynamicMainBg(view, activity);
        NetStandIns.await(() -> view.getDrawable() != null);
    }
}
