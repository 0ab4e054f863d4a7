/*
 * Starts the search screen with the origin, the event source and the word to search passed as
 * string extras.
 */
package com.talvivik.shoppingguide.util.intent;

import android.content.Context;
import android.content.Intent;

import com.talvivik.shoppingguide.model.db.Goods_Search_Hot_New;
import com.talvivik.shoppingguide.page.search.SearchActivity;

/**
 * 打开搜索页，带上来源和要搜的词。
 */
public class SearchNavigator {

    public static void startSearch(Context context, String from, String eventSource, Goods_Search_Hot_New word) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("intent_from", from);
        intent.putExtra("intent_event_source", eventSource);
        // A null word still opens the screen but sends an empty search word, so the receiver
        // always gets a non-null extra.
        intent.putExtra("intent_search_word", word == null ? "" : word.getName());
        context.startActivity(intent);
    }
}
