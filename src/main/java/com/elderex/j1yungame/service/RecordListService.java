/*
 * Shows a full-screen dialog that lists one record type's records across three tabs, paging them
 * from BackendService into RecordListModel. showRecordList resets the shared context, builds the
 * dialog and selects a tab. Each tab change goes through switchRecordList, which shows cached rows
 * or asks for a page. Scrolling near the end asks for further pages, and the listener's callbacks
 * store the results through updateRecordsList on the UI thread. All of this shares the single
 * static RecordListContext, so one open list is tracked at a time.
 */
package com.elderex.j1yungame.service;

import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elderex.j1yungame.R;
import com.elderex.j1yungame.activity.AccountCenterActivity;
import com.elderex.j1yungame.component.RecordListAdapter;
import com.elderex.j1yungame.listener.RecordListUpdateListener;
import com.elderex.j1yungame.model.RecordListModel;
import com.elderex.j1yungame.utils.AlertDialogUtil;
import com.elderex.j1yungame.utils.TagUtil;
import com.elderex.j1yungame.utils.ViewUtil;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class RecordListService {
    private final static String LOG_TAG = TagUtil.buildTag(RecordListService.class.getSimpleName());

    /**
     * Mutable state of the open list: the record type and tab shown, the adapter bound to the
     * dialog's RecyclerView, and the one BackendService callback. A value of -1 means nothing is
     * selected.
     */
    public static class RecordListContext {
        public int currRecordType = -1;
        public int currTabIndex = -1;
        public RecordListAdapter adapter;
        public RecordListUpdateListener updateListener;
        // Per tab: a page was asked for and has not been answered yet.
        public boolean[] pageLoading = new boolean[3];

        public RecordListContext() {
            adapter = null;
            updateListener = null;
        }

        /**
         * Swaps in a fresh pageLoading array so loading flags left over from an earlier dialog
         * cannot block paging. Clearing adapter and updateListener makes the next dialog build its
         * own, bound to its own views and activity.
         */
        public void reset() {
            currRecordType = -1;
            currTabIndex = -1;
            adapter = null;
            updateListener = null;
            pageLoading = new boolean[3];
        }
    }

    /**
     * Static and shared, so it outlives a dialog; showRecordList and the close button both reset
     * it.
     */
    private static RecordListContext recordListContext = new RecordListContext();

    /**
     * Sets up a new dialog for recordType and tabIndex. The tab listener is attached before
     * check() so that a selection change made by check() loads the chosen tab. tabIndex 2 checks
     * the pay-get tab, and the listener then sets currTabIndex to 2. Any value other than 1 or 2,
     * such as 0 or 7, falls back to the consume tab.
     */
    public static void showRecordList(AccountCenterActivity activity, View view, int recordType, int tabIndex) {
        ViewUtil.fastClickAvoid(view);
        // Reset comes first so state from a previously opened list cannot leak into this one.
        recordListContext.reset();
        recordListContext.currRecordType = recordType;
        recordListContext.currTabIndex = tabIndex;

        android.app.AlertDialog dialog = DialogManagerService.createBaseDialog(activity, R.layout.dialog_record_list, AlertDialogUtil.DialogAnimType.INFO_DIALOG);
        View contentView = DialogManagerService.getDialogView(activity, dialog);
        TextView recordTitle = contentView.findViewById(R.id.id_record_title);

        RadioGroup tabGroup = contentView.findViewById(R.id.id_top_radio_group);
        // Widens the dialog window to fill the screen in both directions.
        Objects.requireNonNull(dialog.getWindow()).getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        Objects.requireNonNull(dialog.getWindow()).getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;
        // The dialog is already showing, so the changed size only applies once handed back.
        dialog.getWindow().setAttributes(dialog.getWindow().getAttributes());
        ImageView btnClose = contentView.findViewById(R.id.id_btn_close);
        // Dismissing alone would leave the static context pointing at this dialog. After the
        // reset, currRecordType is -1, so a late pageOver callback no longer matches and leaves
        // the views alone.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                recordListContext.reset();
            }
        });

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Id of the last handled tab, starting at 0. Repeated callbacks for the same id return
            // early, so a tab is not reloaded twice.
            int lastId = 0;

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (lastId == checkedId) return;
                lastId = checkedId;
                AudioEffectService.onButtonClick(activity);
                // Maps each radio button to tab indices 0, 1 and 2. These also index pageLoading,
                // so an index of 3 or more would be out of range.
                if (checkedId == R.id.id_tab_consume_btn) {
                    recordListContext.currTabIndex = 0;
                    recordTitle.setText(R.string.text_query_record);
                    switchRecordList(activity, dialog);
                } else if (checkedId == R.id.id_tab_get_btn) {
                    recordListContext.currTabIndex = 1;
                    recordTitle.setText(R.string.text_query_record);
                    switchRecordList(activity, dialog);
                } else if (checkedId == R.id.id_tab_pay_get_btn) {
                    recordListContext.currTabIndex = 2;
                    recordTitle.setText(R.string.text_query_record);
                    switchRecordList(activity, dialog);
                }
            }
        });
        // Called with 100 just before the programmatic check() below, which can fire
        // onCheckedChanged and its onButtonClick call.
        AudioEffectService.disableClickEffect(activity, 100);
        if (tabIndex == 1) {
            tabGroup.check(R.id.id_tab_get_btn);
        } else if (tabIndex == 2) {
            tabGroup.check(R.id.id_tab_pay_get_btn);
        } else {
            tabGroup.check(R.id.id_tab_consume_btn);
        }
    }

    /**
     * Shows the current tab from the model's cache. With rows present it reuses the adapter via
     * switchShowData, or creates one on first use. With no rows and the model's last page already
     * reached, it shows the no-record text. Otherwise it requests a page and leaves the views
     * unchanged until the callback arrives. For example, opening tab 1 with an empty cache
     * triggers requestNextPageRecord.
     */
    private static void switchRecordList(AccountCenterActivity activity, android.app.AlertDialog dialog) {
        RecordListModel model = RecordListModel.getInstance();
        List<JSONObject> list = model.getRecordList(recordListContext.currRecordType, recordListContext.currTabIndex);
        RecyclerView recycleView = dialog.findViewById(R.id.id_record_list_view);
        ConstraintLayout recyclerViewContainer = dialog.findViewById(R.id.id_record_list_view_container);
        TextView noRecordText = dialog.findViewById(R.id.id_text_no_record);

        if (list == null || list.size() == 0) {
            if (model.isPageOver(recordListContext.currRecordType, recordListContext.currTabIndex)) {
                noRecordText.setVisibility(View.VISIBLE);
                recyclerViewContainer.setVisibility(View.GONE);
            } else {
                requestNextPageRecord(dialog, activity);
            }
        } else {
            noRecordText.setVisibility(View.GONE);
            recyclerViewContainer.setVisibility(View.VISIBLE);
            if (recordListContext.adapter != null) {
                recordListContext.adapter.switchShowData(list, recordListContext.currRecordType, recordListContext.currTabIndex);
            } else {
                createAdapter(activity, dialog, list);
            }
        }
    }

    /**
     * Synchronized, with the adapter null check as a guard, so the calls from switchRecordList and
     * updateRecordsList build at most one adapter per context. The adapter is stored at the end,
     * after the scroll listener is attached.
     */
    private synchronized static void createAdapter(AccountCenterActivity activity, android.app.AlertDialog dialog, List<JSONObject> list) {
        if (recordListContext.adapter != null) return;
        RecyclerView recycleView = dialog.findViewById(R.id.id_record_list_view);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);

        final RecordListAdapter adapter = new RecordListAdapter(activity, list, recordListContext.currRecordType, recordListContext.currTabIndex);
        recycleView.setAdapter(adapter);

        OverScrollDecoratorHelper.setUpOverScroll(recycleView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

        final RecordListModel recordListModel = RecordListModel.getInstance();
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            final long TIME_INTERVAL = 100;
            long lastTimeStamp = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires when the last fully visible row is within five of the end. With 20 items,
                // reaching position 15 qualifies. With fewer than 5 items the threshold is
                // negative, so any scroll qualifies.
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() >= adapter.getItemCount() - 5) {
                    long timeStamp = (new Date()).getTime();
                    // Throttles to one request per 100 ms by wall-clock time, waits while the tab's
                    // page is still loading, and stops once the model reports the last page.
                    if (timeStamp - lastTimeStamp > TIME_INTERVAL
                            && !recordListContext.pageLoading[recordListContext.currTabIndex]
                            && !recordListModel.isPageOver(recordListContext.currRecordType, recordListContext.currTabIndex)) {
                        lastTimeStamp = timeStamp;
                        // Calls setNextPage on the model for this type and tab before the request
                        // goes out.
                        recordListModel.setNextPage(recordListContext.currRecordType, recordListContext.currTabIndex);
                        requestNextPageRecord(dialog, activity);
                    }

                }
            }
        });
        recordListContext.adapter = adapter;
    }

    /**
     * Handles a page that arrived, on the UI thread. Results are dropped if the activity is
     * finishing or destroyed or the dialog is closed. An empty or null array is ignored, because
     * an empty end is reported through pageOver instead.
     */
    public static void updateRecordsList(AccountCenterActivity activity, AlertDialog dialog, JSONArray recordList, int recordType, int tabIndex) {
        if (activity.isDestroyed() || activity.isFinishing()) return;
        if (!dialog.isShowing()) return;

        RecordListModel model = RecordListModel.getInstance();

        if (recordList == null || recordList.size() <= 0) {
            return;
        }

        // Stored before the tab check, so a page for a tab the user has left is kept.
        // switchRecordList shows it when they return.
        model.updateRecordsList(recordList, recordType, tabIndex);
        if (recordListContext.currRecordType != recordType || recordListContext.currTabIndex != tabIndex) return;
        if (recordListContext.adapter == null) {
            createAdapter(activity, dialog, model.getRecordList(recordType, tabIndex));
        }
        // createAdapter above builds the adapter with the current type and tab, so a new adapter
        // takes the notifyDataSetChanged branch. An adapter showing another tab is switched to
        // this tab's list.
        if (recordListContext.adapter.recordType != recordType || recordListContext.adapter.tabIndex != tabIndex) {
            recordListContext.adapter.switchShowData(model.getRecordList(recordType, tabIndex), recordType, tabIndex);
        } else {
            recordListContext.adapter.notifyDataSetChanged();
        }


        RecyclerView recycleView = dialog.findViewById(R.id.id_record_list_view);
        ConstraintLayout recyclerViewContainer = dialog.findViewById(R.id.id_record_list_view_container);
        TextView noRecordText = dialog.findViewById(R.id.id_text_no_record);
        // Rows now exist, so the list container replaces any no-record text shown earlier.
        noRecordText.setVisibility(View.GONE);
        recyclerViewContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the BackendService callback once per context and reuses it for every page and tab. It
     * therefore captures the activity and dialog of the first request after a reset. update clears
     * the tab's loading flag only inside the posted UI runnable. pageOver marks the model and
     * clears the flag on the calling thread, and posts the no-record view only when the tab is
     * still current and has no rows.
     */
    private synchronized static void requestNextPageRecord(AlertDialog dialog, AccountCenterActivity activity) {
        if (recordListContext.updateListener == null) {
            recordListContext.updateListener = (new RecordListUpdateListener() {
                @Override
                public void update(JSONArray recordList, int recordType, int tabIndex) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recordListContext.pageLoading[tabIndex] = false;
                            updateRecordsList(activity, dialog, recordList, recordType, tabIndex);
                        }
                    });
                }

                @Override
                public void pageOver(int recordType, int tabIndex) {
                    RecordListModel model = RecordListModel.getInstance();
                    model.setPageOver(true, recordType, tabIndex);
                    recordListContext.pageLoading[tabIndex] = false;
                    List<JSONObject> list = model.getRecordList(recordType, tabIndex);
                    if ((list == null || list.size() == 0)
                            && recordListContext.currRecordType == recordType
                            && recordListContext.currTabIndex == tabIndex) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RecyclerView recycleView = dialog.findViewById(R.id.id_record_list_view);
                                ConstraintLayout recyclerViewContainer = dialog.findViewById(R.id.id_record_list_view_container);
                                TextView noRecordText = dialog.findViewById(R.id.id_text_no_record);
                                noRecordText.setVisibility(View.VISIBLE);
                                recyclerViewContainer.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            });
        }
        // Only record type 1 issues a request. For any other type, pageLoading stays false and no
        // callback follows. The flag is set before the backend call, so the scroll listener holds
        // off until the answer arrives.
        if (recordListContext.currRecordType == 1) {
            recordListContext.pageLoading[recordListContext.currTabIndex] = true;
            // record type 1: play time records
            if (recordListContext.currTabIndex == 0) {
                BackendService.consumeTimeRecord(activity, recordListContext.updateListener);
            } else if (recordListContext.currTabIndex == 1) {
                // Tabs 1 and 2 use the same BackendService call and differ only in the boolean
                // argument, true for tab 1 and false for tab 2.
                BackendService.chargeFreeTimeRecord(activity, true, recordListContext.updateListener);
            } else if (recordListContext.currTabIndex == 2) {
                BackendService.chargeFreeTimeRecord(activity, false, recordListContext.updateListener);
            }
        }
    }
}
