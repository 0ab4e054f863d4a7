/*
 * Builds a row of four equal-width text tabs in code, highlights the chosen one, and reports its
 * sort key to a single listener.
 */
package com.talvivik.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app621902.R;

/**
 * 商品列表上方的排序条：综合/最新/销量/价格，选中一项时把它的排序键交给监听者。
 */
public class GoodsListOrderByView extends LinearLayout {

    private static final String[] NAMES = {"综合", "最新", "销量", "价格"};
    /**
     * SORTS[i] is the key reported for NAMES[i]; both arrays must keep the same length and order.
     */
    private static final String[] SORTS = {"", "new", "sales", "price"};

    public interface OnOrderChangedListener {
        void onOrderChanged(String sort);
    }

    private OnOrderChangedListener listener;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < NAMES.length; i++) {
            TextView item = new TextView(context);
            item.setText(NAMES[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 24, 0, 24);
            // Copied into a local that the lambda can capture, since i changes.
            int index = i;
            item.setOnClickListener(v -> choose(index));
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Sets the starting highlight without telling the listener, which cannot be set yet inside
        // the constructor.
        select(0);
    }

    public void setOnOrderChangedListener(OnOrderChangedListener listener) {
        this.listener = listener;
    }

    private void choose(int index) {
        // Choosing the tab that is already selected still calls the listener again.
        select(index);
        if (listener != null) {
            listener.onOrderChanged(SORTS[index]);
        }
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(
                    i == index ? R.color.color_tab_selected : R.color.color_tab_normal));
        }
    }
}
