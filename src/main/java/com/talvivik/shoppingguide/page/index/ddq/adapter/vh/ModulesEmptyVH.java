/*
 * A RecyclerView holder for a row with a single FrameLayout; the constructor hands the row view to
 * ButterKnife, which fills frame_empty_base through ModulesEmptyVH$$ViewBinder, and then keeps the
 * activity and its application context.
 */
package com.talvivik.shoppingguide.page.index.ddq.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app621902.R;

/**
 * <p>
 * 描述：空数据
 * <p>
 */
public class ModulesEmptyVH extends RecyclerView.ViewHolder {

    @Bind(R.id.frame_empty_base)
    FrameLayout frame_empty_base;

    private Context appContext;
    private Activity activity;

    public ModulesEmptyVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        // The application context is read from the activity that was passed in, so a null activity
        // throws a NullPointerException here, after binding has already run.
        this.appContext = activity.getApplicationContext();
    }
}
