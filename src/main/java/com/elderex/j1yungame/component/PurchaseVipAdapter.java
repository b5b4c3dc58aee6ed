/*
 * Lists the VIP card packages the user can buy, in the same way as the coin purchase list. Rows
 * are inflated from the VIP purchase layout and their views are cached in a ViewHolder. Binding is
 * a native method, registered once in the static initializer when the class loads. dataList
 * supplies the item count and chooseIndex marks the selected card.
 */
package com.elderex.j1yungame.component;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.j1yungame.R;
import com.elderex.j1yungame.model.TccModel;
import com.illusion.light.EffectUtil;

import java.util.LinkedList;
import java.util.Objects;

public class PurchaseVipAdapter extends RecyclerView.Adapter<PurchaseVipAdapter.ViewHolder> {

    /**
     * VIP package configs held by reference; getItemCount reads its current size.
     */
    private LinkedList<TccModel.VipCardPurchaseConfig> dataList;

    /**
     * Selected card position, read by the native binder.
     */
    public int chooseIndex = 0;

    // 注册本类的native方法
    static {
        // Registers this class's native binding once at class initialization, before any
        // onBindViewHolder call can reach it.
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(39);
    }

    public PurchaseVipAdapter(LinkedList<TccModel.VipCardPurchaseConfig> data) {
        this.dataList = data;
    }

    @Override
    public PurchaseVipAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent fails at once with a NullPointerException carrying this message, instead
        // of failing later inside the inflater.
        Objects.requireNonNull(parent, "parent is marked non-null but is null");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_vip_purchase, parent, false);
        return new PurchaseVipAdapter.ViewHolder(view);
    }

    @Override
    public native void onBindViewHolder(PurchaseVipAdapter.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView discountNum;
        public ImageView discountBg;
        public TextView vipDay;
        public TextView discountedPrice;
        public TextView pricePerDay;
        public ImageView bgDown;
        public ImageView bgUp;

        /**
         * Reuses the coin row's view ids: vipDay reads id_text_coin_number and pricePerDay reads
         * id_text_origin_price, so the VIP layout has to define those ids.
         */
        public ViewHolder(View view) {
            super(view);
            Objects.requireNonNull(view, "itemView is marked non-null but is null");
            discountNum = view.findViewById(R.id.id_text_discount_text);
            discountBg = view.findViewById(R.id.id_discount_bg);
            vipDay = view.findViewById(R.id.id_text_coin_number);
            discountedPrice = view.findViewById(R.id.id_text_discounted_price);
            pricePerDay = view.findViewById(R.id.id_text_origin_price);
            bgUp = view.findViewById(R.id.id_purchase_bg_up);
            bgDown = view.findViewById(R.id.id_purchase_bg_down);
        }
    }
}
