/*
 * Gives callers one static hook for the push state and turns it into a debug log line.
 */
package com.talvivik.shoppingguide.core.push;

import com.talvivik.shoppingguide.util.common.LogUtil;

/**
 * 推送状态。推送服务不在此重建：状态写到日志。
 */
public class PushUtil {

    public static void setPushState(String state) {
        LogUtil.d("push state " + state);
    }
}
