package com.talvivik.shoppingguide.util;

import android.support.v7.widget.RecyclerView;

import com.talvivik.shoppingguide.util.common.LogUtil;

/**
 * Exposure stats of the snap-up list. The stats service is not rebuilt here: each report is
 * written to the log.
 */
public class SnapUpStatReporter {

    /**
     * Logs the rows exposed now: from the first visible one, as many as the list shows but at most
     * reportCount, and none past the loaded rows.
     */
    public static void reportListStat(int firstVisible, String loadedCount, int reportCount, String source,
                                      String category, String column, String page, RecyclerView list) {
        int end = Math.min(firstVisible + Math.min(list.getChildCount(), reportCount), Integer.parseInt(loadedCount));
        LogUtil.d("exposure rows " + firstVisible + "-" + (end - 1) + " of " + loadedCount + " source=" + source
                + " category=" + category + " column=" + column + " page=" + page);
    }

    public static void reportPageStat(int index, String title, String page) {
        LogUtil.d("page stat " + index + " title=" + title + " page=" + page);
    }
}
