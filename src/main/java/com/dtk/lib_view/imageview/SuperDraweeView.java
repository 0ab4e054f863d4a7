package com.dtk.lib_view.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view for pictures from the net. There is no image loader, so it shows the placeholder
 * (its android:src) from the layout.
 */
public class SuperDraweeView extends ImageView {
    public SuperDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
