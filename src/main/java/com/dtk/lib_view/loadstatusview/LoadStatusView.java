package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows its own children in the content state. Loading, empty and error cover them with a panel
 * holding a message; a click on the error panel calls the retry listener.
 */
public class LoadStatusView extends FrameLayout {
    private TextView panel;
    private OnClickListener retryListener;

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRetryClickListener(OnClickListener listener) {
        retryListener = listener;
    }

    public void showContent() {
        if (panel != null) {
            panel.setVisibility(GONE);
        }
    }

    public void showLoading() {
        showPanel("加载中...", false);
    }

    public void showEmpty() {
        showPanel("暂无数据", false);
    }

    public void showError() {
        showPanel("加载失败，点击重试", true);
    }

    private void showPanel(String message, boolean retry) {
        if (panel == null) {
            panel = new TextView(getContext());
            panel.setGravity(Gravity.CENTER);
            panel.setTextColor(Color.DKGRAY);
            panel.setBackgroundColor(Color.WHITE);
            panel.setClickable(true); // the content below takes no touches while covered
            addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        panel.setText(message);
        panel.setOnClickListener(retry ? v -> {
            if (retryListener != null) {
                retryListener.onClick(v);
            }
        } : null);
        panel.setVisibility(VISIBLE);
    }
}
