/*
 * Binds three notices into the V2 notice adapter and checks each tab's title, text colour,
 * background and red point, for the chosen tab and an unchosen one. Binding position 0, the chosen
 * tab, marks that notice as read in a store that a fresh NoticeModel also sees, so binding it
 * again hides its red point. An unchosen tab stays unread, and a badgeSwitch of 0 shows no red
 * point.
 */
package com.elderex.j1yungame.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ttgame.module.notice.api.Notice;
import com.elderex.j1yungame.R;
import com.elderex.j1yungame.model.NoticeModel;
import com.elderex.j1yungame.service.NoticeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoticeListV2AdapterTest {

    private static Notice notice(String id, String tab, int badgeSwitch) {
        Notice notice = new Notice();
        notice.announcementId = id;
        notice.tab = tab;
        notice.badgeSwitch = badgeSwitch;
        return notice;
    }

    /**
     * A fresh holder is created for each bind, so every call checks only what onBindViewHolder
     * itself sets.
     */
    private static NoticeListV2Adapter.ViewHolder bind(NoticeListV2Adapter adapter, RecyclerView parent, int position) {
        NoticeListV2Adapter.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private static int centrePixel(Drawable drawable) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Drawables are compared by the colour of their centre pixel, because two drawables loaded
        // from the same resource are different objects.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void chosenTabIsHighlightedAndItsRedPointClearsOnNextBind() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        // A badgeSwitch of 1 turns the red point on for a1 and a2; a badgeSwitch of 0 keeps it off
        // for a3.
        NoticeListV2Adapter adapter = new NoticeListV2Adapter(List.of(
                notice("a1", "活动", 1), notice("a2", "公告", 1), notice("a3", "更新", 0)));
        assertEquals(3, adapter.getItemCount());

        // Position 0 is the tab the adapter treats as chosen.
        NoticeListV2Adapter.ViewHolder chosen = bind(adapter, parent, 0);
        assertEquals("活动", chosen.noticeTabTitle.getText().toString());
        assertEquals(View.VISIBLE, chosen.noticeRedPoint.getVisibility());
        assertEquals(activity.getColor(R.color.white), chosen.noticeTabTitle.getCurrentTextColor());
        assertEquals(centrePixel(activity.getDrawable(R.drawable.bg_notice_choose_v2)), centrePixel(chosen.noticeBg.getDrawable()));
        // the read flag is kept in preferences, so a new model sees it too
        assertTrue(new NoticeModel().isNoticeRead(activity, "a1"));
        assertEquals(View.GONE, bind(adapter, parent, 0).noticeRedPoint.getVisibility());

        NoticeListV2Adapter.ViewHolder other = bind(adapter, parent, 1);
        assertEquals(View.VISIBLE, other.noticeRedPoint.getVisibility());
        assertEquals(activity.getColor(R.color.gray_blue), other.noticeTabTitle.getCurrentTextColor());
        assertEquals(centrePixel(activity.getDrawable(R.drawable.bg_notice_not_choose_v2)), centrePixel(other.noticeBg.getDrawable()));
        // Reading through NoticeService.noticeModel confirms that binding an unchosen tab does not
        // mark it read.
        assertFalse(NoticeService.noticeModel.isNoticeRead(activity, "a2"));

        // A badgeSwitch of 0 hides the point even though a3 was never read.
        assertEquals(View.GONE, bind(adapter, parent, 2).noticeRedPoint.getVisibility());
    }
}
