/*
 * Checks RecordListService's record dialog. Its tabs ask the backend for pages of records,
 * RecordListModel keeps the rows per list, and a RecyclerView shows them with titles from
 * TccModel's common texts. Tests wait until no WebRetry worker thread is left and idle the main
 * looper so answers reach the list. The second test checks that scrolling while a page is in
 * flight does not fetch it twice.
 */
package com.elderex.j1yungame.net;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.elderex.j1yungame.R;
import com.elderex.j1yungame.activity.AccountCenterActivity;
import com.elderex.j1yungame.model.AccountModel;
import com.elderex.j1yungame.model.RecordListModel;
import com.elderex.j1yungame.model.TccModel;
import com.elderex.j1yungame.service.BackendService;
import com.elderex.j1yungame.service.RecordListService;
import com.elderex.j1yungame.utils.TimeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordListServiceTest {
    private NetStandIns net;
    private AccountCenterActivity activity;

    @Before
    public void setUp() throws Exception {
        net = new NetStandIns();
        // The activity is only created, never set up, and serves as the context the record dialog
        // is shown from.
        activity = Robolectric.buildActivity(AccountCenterActivity.class).get();
        // These are the titles the rows below expect: 游戏消耗 for consume rows and 每日赠送 for the
        // free-get row.
        TccModel.getInstance(activity).refreshConfigData(JSONObject.parseObject("{'time_value_config':{},"
                + "'vip_card_text_config':{},'common_text_config':{'texts':[{'id':8,'text':'游戏消耗','tags':[]},"
                + "{'id':6,'text':'每日赠送','tags':[]}]}}"));
        // The model is shared, so rows from an earlier test would otherwise still be listed.
        RecordListModel.getInstance().clear();
        AccountModel.getInstance().setAccessToken("tok-r");
        net.backend.putAccount("tok-r", new JSONObject());
        BackendService.s_BackendUrl = NetStandIns.BACKEND_URL;
    }

    @After
    public void tearDown() {
        net.close();
    }

    /**
     * Throws a NullPointerException if the row at that position is not laid out, so callers wait
     * for the view holder first.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsPageThroughRecordsAndShowEmptyView() throws Exception {
        // Twelve consume records with ts 100 to 111. The list shows them newest first, so ts 111
        // heads it and ts 100 ends it.
        for (int ts = 100; ts < 112; ts++) {
            net.backend.addRecord("consume", JSONObject.parseObject("{'billType':1,'duration':61,'ts':" + ts + ",'billStartTime':" + ts + "}"));
        }
        // A delta of 600 shows as +10分钟. A consume duration of 61 shows as -2分钟, so a partial
        // minute counts as a whole one.
        net.backend.addRecord("free", JSONObject.parseObject("{'reason':2,'delta':600,'time':500}"));
        // The 1 and 0 are the same pair later given to getRecordList and isPageOver for the
        // consume list.
        RecordListService.showRecordList(activity, new View(activity), 1, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.id_record_list_view);
        // The free-get tab is tapped after the consume page has come back but before the UI thread
        // has shown it: the tab still lists its own rows.
        while (!NetStandIns.retriesDone()) Thread.sleep(20);
        dialog.findViewById(R.id.id_tab_get_btn).performClick();
        while (!NetStandIns.retriesDone()) Thread.sleep(20);
        NetStandIns.await(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        // Only the single free-get row is listed, none of the consume rows that arrived first.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("每日赠送", text(list, 0, R.id.id_text_record_title));
        assertEquals("+10分钟", text(list, 0, R.id.id_text_record_value_change));

        dialog.findViewById(R.id.id_tab_consume_btn).performClick();
        NetStandIns.await(() -> list.findViewHolderForAdapterPosition(0) != null
                && "游戏消耗".equals(text(list, 0, R.id.id_text_record_title)));
        assertEquals("-2分钟", text(list, 0, R.id.id_text_record_value_change));
        // The time shown is the ts 111 row's value multiplied by 1000 before formatting.
        assertEquals(TimeUtil.timeStampToStrFormat(111000), text(list, 0, R.id.id_text_record_time));

        // The first page holds 10 rows; showing or scrolling to its end asks for the next (older)
        // page until the backend has no more. A user scrolls again once the page asked for is shown.
        for (int i = 0; i < 100 && !RecordListModel.getInstance().isPageOver(1, 0); i++) {
            NetStandIns.await(NetStandIns::retriesDone);
            ShadowLooper.idleMainLooper();
            list.scrollBy(0, -50);
            list.scrollBy(0, 5000);
            Thread.sleep(20);
        }
        NetStandIns.await(NetStandIns::retriesDone);
        ShadowLooper.idleMainLooper();
        // A first page of 10 plus a second page of 2 gives 12 rows, the last being the oldest, ts
        // 100.
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(100, RecordListModel.getInstance().getRecordList(1, 0).get(11).getLongValue("ts"));

        dialog.findViewById(R.id.id_tab_pay_get_btn).performClick();
        // The pay-get list has no records, so the empty view replaces the list container.
        NetStandIns.await(() -> dialog.findViewById(R.id.id_text_no_record).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dialog.findViewById(R.id.id_record_list_view_container).getVisibility());
    }

    @Test
    public void scrollingWhileAPageLoadsAsksForItOnce() throws Exception {
        // Forty records span several pages, so scrolling to the end keeps asking for more.
        for (int ts = 100; ts < 140; ts++) {
            net.backend.addRecord("consume", JSONObject.parseObject("{'billType':1,'duration':61,'ts':" + ts + "}"));
        }
        RecordListService.showRecordList(activity, new View(activity), 1, 0);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.id_record_list_view);
        NetStandIns.await(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        // The page asked for is not shown yet while the user keeps scrolling at the end.
        for (int i = 0; i < 3; i++) {
            list.scrollBy(0, -50);
            list.scrollBy(0, 5000);
            // Sleeping without idling the looper keeps the requested page from being shown while
            // the next scrolls happen.
            Thread.sleep(150);
        }
        NetStandIns.await(NetStandIns::retriesDone);
        ShadowLooper.idleMainLooper();
        List<JSONObject> rows = RecordListModel.getInstance().getRecordList(1, 0);
        // Every record has a distinct ts, so a repeated ts in the stored rows would mean a page
        // was added twice.
        assertEquals(rows.size(), rows.stream().map(row -> row.getLongValue("ts")).distinct().count());
    }
}
