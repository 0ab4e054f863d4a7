/*
 * Fixes the start-up order every screen follows: keep the intent, read from it, create the
 * presenter, set and bind the layout, set up the views, then load the first page.
 */
package com.talvivik.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 页面基类：读取 intent，建 presenter，设置布局并绑定 ButterKnife，再初始化控件并加载首页数据。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Intent intent;
    protected String intentTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        readIntentTag();
        // Runs after readIntentTag so the presenter can use what was read, and before the layout,
        // so the presenter exists when initViews and loadFirstPage run.
        createPresenter();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews(savedInstanceState);
        loadFirstPage();
    }

    protected void readIntentTag() {
    }

    protected void loadFirstPage() {
    }

    public abstract void createPresenter();

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);
}
