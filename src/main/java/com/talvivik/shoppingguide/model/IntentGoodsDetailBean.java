package com.talvivik.shoppingguide.model;

import java.io.Serializable;

/**
 * The goods handed to the goods detail screen, with the event route that led there.
 */
public class IntentGoodsDetailBean implements Serializable {
    private String id;
    private String image;
    private String goodsName;
    private String eventRoute;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
