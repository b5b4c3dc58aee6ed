/*
 * Lists the packages offered for buying cloud coins. onCreateViewHolder inflates the coin purchase
 * row, whose ViewHolder caches the discount, price, coin count and background views. getItemCount
 * reads the package list. Filling a row is declared native and bound to this class by the static
 * initializer, which has to run before any row is bound.
 */
package com.elderex.j1yungame.component;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.j1yungame.R;
import com.elderex.j1yungame.model.TccModel;
import com.illusion.light.EffectUtil;

import java.util.LinkedList;

/**
 * 云币购买列表的Adapter
 */
public class PurchaseCoinAdapter extends RecyclerView.Adapter<PurchaseCoinAdapter.ViewHolder> {

    /**
     * Package configs shown in order, held by reference; its size is the item count.
     */
    private LinkedList<TccModel.CoinPurchaseConfig> dataList;

    /**
     * Position of the selected package, left public for the native binder and its callers to read
     * and set.
     */
    public int chooseIndex = 0;

    // 注册本类的native方法
    static {
        // Runs once, when the class is initialized, so the native onBindViewHolder is registered
        // before RecyclerView can call it.
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(38);
    }

    public PurchaseCoinAdapter(LinkedList<TccModel.CoinPurchaseConfig> data) {
        this.dataList = data;
    }

    @Override
    public PurchaseCoinAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_coin_purchase, parent, false);
        return new PurchaseCoinAdapter.ViewHolder(view);
    }

    /**
     * No Java body: all per-row text, prices and selection backgrounds are set by the registered
     * native method from dataList and chooseIndex.
     */
    @Override
    public native void onBindViewHolder(PurchaseCoinAdapter.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * ViewHolder 初始化item参数
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView discountNum;
        public ImageView discountBg;
        public TextView coinNumber;
        public TextView discountedPrice;
        public TextView originPrice;
        public ImageView bgDown;
        public ImageView bgUp;
        public ConstraintLayout originPriceLayout;


        /**
         * Looks up every view once. originPriceLayout wraps the original price so the whole block
         * can be handled as one view.
         */
        public ViewHolder(View view) {
            super(view);
            discountNum = view.findViewById(R.id.id_text_discount_text);
            discountBg = view.findViewById(R.id.id_discount_bg);
            coinNumber = view.findViewById(R.id.id_text_coin_number);
            discountedPrice = view.findViewById(R.id.id_text_discounted_price);
            originPrice = view.findViewById(R.id.id_text_origin_price);
            bgUp = view.findViewById(R.id.id_purchase_bg_up);
            bgDown = view.findViewById(R.id.id_purchase_bg_down);
            originPriceLayout = view.findViewById(R.id.id_origin_constraint_layout);
        }
    }
}
