/*
 * A plain data holder read through getters only. signed and unreadMsg are ints, and each Tab
 * carries an id, name, url and a type to match against the TAB_ constants.
 */
package com.talvivik.shoppingguide.page.index.home.bean;

import com.talvivik.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.List;

/**
 * 首页配置：标签、热搜词、签到与消息状态、攻略入口和浮标广告。
 */
public class HomeConfigBean {

    /**
     * Tab kinds to compare with Tab.getType: pick, category and web.
     */
    public static final int TAB_PICK = 1;
    public static final int TAB_CATEGORY = 2;
    public static final int TAB_WEB = 3;

    private List<Tab> tabs;
    private List<Goods_Search_Hot_New> hotWords;
    private int signed;
    private int unreadMsg;
    private String strategyUrl;
    private String floatAdUrl;

    public List<Tab> getTabs() {
        return tabs;
    }

    public List<Goods_Search_Hot_New> getHotWords() {
        return hotWords;
    }

    public int getSigned() {
        return signed;
    }

    public int getUnreadMsg() {
        return unreadMsg;
    }

    public String getStrategyUrl() {
        return strategyUrl;
    }

    public String getFloatAdUrl() {
        return floatAdUrl;
    }

    /**
     * Declared static, so a Tab can be built without a HomeConfigBean instance.
     */
    public static class Tab {
        private String id;
        private String name;
        private int type;
        private String url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
