/*
 * Reads the IntentGoodsDetailBean stored under GoodsDetailNavigator.EXTRA_GOODS and fills the bar
 * title, goods title and id text. Back only finishes.
 */
package com.talvivik.shoppingguide.page.detail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app621902.R;
import com.talvivik.shoppingguide.model.IntentGoodsDetailBean;
import com.talvivik.shoppingguide.util.navigation.GoodsDetailNavigator;

/**
 * Goods detail: shows the goods it was handed, its title and id, under an image placeholder
 * (images have no loader).
 */
public class GoodsDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // The extra is required: without it goods is null and the getGoodsName call below throws.
        IntentGoodsDetailBean goods = (IntentGoodsDetailBean) getIntent().getSerializableExtra(GoodsDetailNavigator.EXTRA_GOODS);
        ((TextView) findViewById(R.id.tv_goods_list_title)).setText("商品详情");
        findViewById(R.id.linear_left_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_goods_detail_title)).setText(goods.getGoodsName());
        ((TextView) findViewById(R.id.tv_goods_detail_id)).setText("商品编号 " + goods.getId());
    }
}
