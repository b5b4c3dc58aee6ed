/*
 * Shows announcements as tabs in a list, marking one tab as the chosen one and drawing a red dot
 * on unread tabs. onCreateViewHolder inflates a row and its ViewHolder looks up the three views
 * once. onBindViewHolder then fills the row from the shared notice list, using chooseIndex for the
 * selected look and NoticeService's read state for the dot. Binding the chosen row also records
 * that notice as read.
 */
package com.elderex.j1yungame.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ttgame.module.notice.api.Notice;
import com.elderex.j1yungame.R;
import com.elderex.j1yungame.service.NoticeService;

import java.util.List;

public class NoticeListV2Adapter extends RecyclerView.Adapter<NoticeListV2Adapter.ViewHolder> {


    /**
     * Kept by reference and never copied, so getItemCount and onBindViewHolder always see the
     * caller's list; the caller has to notify the adapter after changing it.
     */
    private final List<Notice> noticeList;

    /**
     * Position shown as selected; callers that change it must rebind the rows, because the adapter
     * only reads it while binding.
     */
    public int chooseIndex = 0;

    public NoticeListV2Adapter(List<Notice> data) {
        this.noticeList = data;
    }

    @Override
    public NoticeListV2Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_noticle_v2, parent, false);
        return new NoticeListV2Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NoticeListV2Adapter.ViewHolder holder, int position) {
        Notice notice = noticeList.get(position);
        holder.noticeTabTitle.setText(notice.tab);
        Context context = holder.noticeRedPoint.getContext();
        // The dot is used only when badgeSwitch is 1; for any other value it stays hidden whatever
        // the read state.
        if (notice.badgeSwitch == 1) {
            boolean isReaded = NoticeService.noticeModel.isNoticeRead(context, notice.announcementId);
            holder.noticeRedPoint.setVisibility(isReaded ? View.GONE : View.VISIBLE);
            // The read flag is written after the visibility has been set, so an unread chosen tab
            // still shows its dot on this bind. For example, with chooseIndex 0 and notice 0
            // unread, the dot is VISIBLE now and GONE on the next rebind.
            if (position == chooseIndex && !isReaded) {
                NoticeService.noticeModel.setNoticeRead(context, notice.announcementId);
            }
        } else {
            holder.noticeRedPoint.setVisibility(View.GONE);
        }
        // 设置 chooseIndex 对应item
        if(position == chooseIndex){
            holder.noticeBg.setImageResource(R.drawable.bg_notice_choose_v2);
            holder.noticeTabTitle.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            holder.noticeBg.setImageResource(R.drawable.bg_notice_not_choose_v2);
            holder.noticeTabTitle.setTextColor(context.getResources().getColor(R.color.gray_blue));
        }
    }

    @Override
    public int getItemCount() {
        return noticeList.size();
    }

    /**
     * Holds the views found once per inflated row, so rebinding a recycled row does no further
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView noticeBg;
        public TextView noticeTabTitle;
        public ImageView noticeRedPoint;


        public ViewHolder(View view) {
            super(view);
            noticeBg = view.findViewById(R.id.id_notice_bg);
            noticeTabTitle = view.findViewById(R.id.id_notice_tab_title);
            noticeRedPoint = view.findViewById(R.id.id_notice_red_point);
        }
    }
}
