/*
 * Starts the goods detail screen with the goods bean attached as an extra.
 */
package com.talvivik.shoppingguide.util.navigation;

import android.content.Context;
import android.content.Intent;

import com.talvivik.shoppingguide.model.IntentGoodsDetailBean;
import com.talvivik.shoppingguide.page.detail.GoodsDetailActivity;

/**
 * Opens the goods detail screen on the goods it is handed.
 */
public class GoodsDetailNavigator {

    public static final String EXTRA_GOODS = "intent_goods_detail";

    public static void open(Context context, IntentGoodsDetailBean goods) {
        // The bean goes under EXTRA_GOODS; for putExtra to accept it, it must be Parcelable or
        // Serializable.
        context.startActivity(new Intent(context, GoodsDetailActivity.class).putExtra(EXTRA_GOODS, goods));
    }
}
