/*
 * Shows account time records in a RecyclerView, each record a fastjson JSONObject whose fields
 * depend on the active tab. switchShowData, which the constructor also goes through, replaces the
 * list, sorts it in place newest first and refreshes the whole view. onBindViewHolder fills a row
 * only when recordType is 1: it picks the title through getTextId and TccModel common texts,
 * formats timestamps and rounds amounts up. ViewUIHolder looks up the row's child views once per
 * inflated layout.
 */
package com.elderex.j1yungame.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.elderex.j1yungame.R;
import com.elderex.j1yungame.model.TccModel;
import com.elderex.j1yungame.utils.TagUtil;
import com.elderex.j1yungame.utils.TimeUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RecordListAdapter extends RecyclerView.Adapter<RecordListAdapter.ViewUIHolder>{
    private static final String LOG_TAG = TagUtil.buildTag("RecordListAdapter");
    private final int LAYOUT_RESOURCE_ID = R.layout.list_item_record;
    private final Context context;
    /**
     * The list is shared with the caller, and sorting reorders the caller's own list. It must be
     * non-null whenever the RecyclerView asks for the item count.
     */
    private List<JSONObject> recordList;
    /**
     * recordType and tabIndex together choose the binding branch, and tabIndex also chooses the
     * sort key.
     */
    public int recordType;
    public int tabIndex;

    public RecordListAdapter(Context context, List<JSONObject> recordList, int recordType, int tabIndex) {
        this.context = context;
        switchShowData(recordList, recordType, tabIndex);
    }

    /**
     * Sorting happens before notifyDataSetChanged so that rows are bound in their final order.
     */
    public void switchShowData(List<JSONObject> recordList, int recordType, int tabIndex) {
        this.recordType = recordType;
        this.tabIndex = tabIndex;
        this.recordList = recordList;
        resortRecordList(recordType, tabIndex);

        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewUIHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Objects.requireNonNull(parent, "parent is marked non-null but is null");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(LAYOUT_RESOURCE_ID, parent, false);
        return new ViewUIHolder(view);
    }

    private void resortRecordList(int recordType, int tabIndex) {
        if (recordList != null && recordList.size() > 0) {
            // newest records first
            Collections.sort(recordList, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject o1, JSONObject o2) {
                    long time1;
                    long time2;
                    // Tab 0 sorts by ts and every other tab by time. Reading o2 before o1 makes
                    // the order descending: ts 100 against 200 gives 200 - 100 = 100, so the 100
                    // record goes after the 200 one.
                    if (tabIndex == 0) {
                        time1 = o2.getLongValue("ts");
                        time2 = o1.getLongValue("ts");
                    }
                    else {
                        time1 = o2.getLongValue("time");
                        time2= o1.getLongValue("time");
                    }
                    return (int)(time1 - time2);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return recordList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewUIHolder viewUIHolder, final int position) {
        Objects.requireNonNull(viewUIHolder, "viewUIHolder is marked non-null but is null");
        final JSONObject record = recordList.get(position);
        TccModel tccModel = TccModel.getInstance(context);

        // Tab 0 lists consumption: the title comes from billType, the time from billStartTime and
        // the amount from duration.
        if (recordType == 1 && tabIndex == 0) {
            String recordTitle = tccModel.getCommonText(getTextId(true, record.getIntValue("billType")), context.getString(R.string.text_other_way_consume));
            viewUIHolder.recordTitle.setText(recordTitle);

            // The stored timestamp is multiplied by 1000 before TimeUtil formats it.
            String startTimeStr = TimeUtil.timeStampToStrFormat(record.getLongValue("billStartTime") * 1000);
            viewUIHolder.recordTime.setText(startTimeStr);

            // Adding 59 before dividing by 60 rounds up: a duration of 61 shows 2, 60 shows 1 and
            // 0 shows 0.
            viewUIHolder.valueChange.setText(String.format(context.getResources().getString(R.string.text_free_time_consume_format), (record.getIntValue("duration") + 59) / 60));

            viewUIHolder.presentIcon.setImageResource(R.drawable.icon_time_blue);

            // The divider line is hidden only on the last row.
            viewUIHolder.bottomLine.setVisibility(position == recordList.size() - 1? View.GONE: View.VISIBLE);
            viewUIHolder.recordContent.setVisibility(View.GONE);
        }
        else if (recordType == 1 && tabIndex == 1) {
            String recordTitle = tccModel.getCommonText(getTextId(false, record.getIntValue("reason")), context.getString(R.string.text_other_way_get));
            viewUIHolder.recordTitle.setText(recordTitle);

            String startTimeStr = TimeUtil.timeStampToStrFormat(record.getLongValue("time") * 1000);
            viewUIHolder.recordTime.setText(startTimeStr);

            viewUIHolder.valueChange.setText(String.format(context.getResources().getString(R.string.text_free_time_get_format), (record.getIntValue("delta") + 59) / 60));

            viewUIHolder.presentIcon.setImageResource(R.drawable.icon_time_blue);

            viewUIHolder.bottomLine.setVisibility(position == recordList.size() - 1? View.GONE: View.VISIBLE);
            viewUIHolder.recordContent.setVisibility(View.GONE);
        }
        else if (recordType == 1 && tabIndex == 2) {
            String recordTitle = tccModel.getCommonText(getTextId(false, record.getIntValue("reason")), context.getString(R.string.text_other_way_get));
            viewUIHolder.recordTitle.setText(recordTitle);

            String startTimeStr = TimeUtil.timeStampToStrFormat(record.getLongValue("time") * 1000);
            viewUIHolder.recordTime.setText(startTimeStr);

            viewUIHolder.valueChange.setText(String.format(context.getResources().getString(R.string.text_free_time_get_format), (record.getIntValue("delta") + 59) / 60));

            viewUIHolder.presentIcon.setImageResource(R.drawable.icon_time_blue);

            viewUIHolder.bottomLine.setVisibility(position == recordList.size() - 1? View.GONE: View.VISIBLE);
            viewUIHolder.recordContent.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the row's child views, looked up once when the layout is inflated so that rebinding
     * does not search the tree again.
     */
    public static class ViewUIHolder extends RecyclerView.ViewHolder {
        public TextView recordTitle;
        public TextView recordTime;
        public TextView valueChange;
        public ImageView presentIcon;
        public ImageView bottomLine;
        public TextView recordContent;



        public ViewUIHolder(@NonNull View itemView) {
            super(itemView);
            recordTitle = itemView.findViewById(R.id.id_text_record_title);
            recordTime = itemView.findViewById(R.id.id_text_record_time);
            valueChange = itemView.findViewById(R.id.id_text_record_value_change);
            presentIcon = itemView.findViewById(R.id.id_record_present_icon);
            bottomLine = itemView.findViewById(R.id.id_image_bottom_line);
            recordContent = itemView.findViewById(R.id.id_text_record_content);
        }
    }

    // maps a record reason to the id of its common text in TccModel
    private static int getTextId(boolean isConsumeRecord, int reason) {
        // Consume records map billType 2 to 13, 3 to 14 and any other value to 8. Other records
        // map reason 1 to 9, 2 to 6, 3 to 12 and any other value to 5.
        if(isConsumeRecord) {
            return reason == 2 ? 13 :
                    (reason == 3 ? 14 : 8);
        } else {
            return reason == 1 ? 9 :
                    (reason == 2 ? 6 :
                            (reason == 3 ? 12 : 5));
        }
    }
}
