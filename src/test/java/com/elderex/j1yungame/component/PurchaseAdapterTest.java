/*
 * Checks that the coin and VIP purchase adapters inflate holders whose view fields are all found,
 * and that each adapter's item count follows the list it was given. The adapter reads the list
 * passed to its constructor, so an item added afterwards is counted. The VIP adapter rejects a
 * null parent with a NullPointerException that names the parameter.
 */
package com.elderex.j1yungame.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.j1yungame.model.TccModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedList;

@RunWith(RobolectricTestRunner.class)
public class PurchaseAdapterTest {

    /**
     * A RecyclerView with a layout manager serves as the parent that the item layout is inflated
     * against.
     */
    private static RecyclerView list(Activity activity) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        return list;
    }

    @Test
    public void coinAdapterCreatesHoldersFromItsLayoutAndFollowsTheList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinkedList<TccModel.CoinPurchaseConfig> coins = new LinkedList<>();
        PurchaseCoinAdapter adapter = new PurchaseCoinAdapter(coins);
        // The item is added after the adapter is built; the count of 1 shows the adapter reads the
        // list it was passed.
        coins.add(new TccModel.CoinPurchaseConfig());
        assertEquals(1, adapter.getItemCount());
        PurchaseCoinAdapter.ViewHolder holder = adapter.onCreateViewHolder(list(activity), 0);
        for (Object view : new Object[]{holder.discountNum, holder.discountBg, holder.coinNumber, holder.discountedPrice,
                holder.originPrice, holder.bgUp, holder.bgDown, holder.originPriceLayout}) {
            assertNotNull(view);
        }
    }

    @Test
    public void vipAdapterCreatesHoldersFromItsLayoutAndNeedsAParent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinkedList<TccModel.VipCardPurchaseConfig> cards = new LinkedList<>();
        PurchaseVipAdapter adapter = new PurchaseVipAdapter(cards);
        // An empty list still allows holders to be created; the count simply reads 0.
        assertEquals(0, adapter.getItemCount());
        PurchaseVipAdapter.ViewHolder holder = adapter.onCreateViewHolder(list(activity), 0);
        for (Object view : new Object[]{holder.discountNum, holder.discountBg, holder.vipDay, holder.discountedPrice,
                holder.pricePerDay, holder.bgUp, holder.bgDown}) {
            assertNotNull(view);
        }
        NullPointerException e = assertThrows(NullPointerException.class, () -> adapter.onCreateViewHolder(null, 0));
        // The message names the parameter parent and states that it was marked non-null, which is
        // the form of a generated null check.
        assertEquals("parent is marked non-null but is null", e.getMessage());
    }
}
