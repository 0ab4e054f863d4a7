/*
 * Data holder filled by Gson from the server's goods lists and read by list rows. Only id, image
 * and title have setters, so prices and monthly sales come only from parsing. FavoriteGoodsBean
 * extends it.
 */
package com.dtk.lib_base.entity.goods;

/**
 * One goods item as a list row shows it. Prices are strings in yuan, as the server sends them.
 */
public class NormGoodsBean {
    private String id;
    private String image;
    private String title;
    private String originalPrice;
    private String actualPrice;
    private String couponPrice;
    /**
     * Kept as a string like the prices; nothing here turns it into a number.
     */
    private String monthSales;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getMonthSales() {
        return monthSales;
    }
}
