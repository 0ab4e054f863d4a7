/*
 * Shows the word passed in the intent extra intent_search_word as the whole screen, in a plain
 * TextView built in code without a layout file.
 */
package com.talvivik.shoppingguide.page.search;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 搜索页（此处只有入口）：显示交给它的搜索词。
 */
public class SearchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView word = new TextView(this);
        word.setText(getIntent().getStringExtra("intent_search_word"));
        setContentView(word);
    }
}
