/*
 * Plain data holder for one entry of the list that BrandListItemData keeps under hotPush. Each
 * field is stored as received and read back through its accessor, with no checks or derived
 * values. The label fields point to BrandLabel objects and to the nested NormalLabel, which
 * carries only an image string. Numbers start at zero and objects at null until set, so readers
 * must tell an unset value from a real zero themselves.
 */
package com.talvivik.shoppingguide.page.brand.bean;

import java.util.List;

public class BrandHotPushBean {

    private String id;

    private String pic;

    /**
     * The doubles quanJine, yuanjia and jiage are stored independently and none is computed from
     * the others, so any relation between them must be kept by whoever fills the bean.
     */
    private double quanJine;

    private double yuanjia;

    private double jiage;

    /**
     * Held as an int rather than a boolean, like flagshipStore and isHaitao, so its meaning
     * depends on the values the source sends; an unset field reads as 0.
     */
    private int tmall;

    private int flagshipStore;

    private String sellerId;

    private double discount;

    private String labelTwo;

    private String dtitle;

    private String sellDear;

    /**
     * This field name matches its accessors isShowSaleCount and setShowSaleCount, so mapping by
     * field and mapping by accessor both see the key showSaleCount.
     */
    private boolean showSaleCount;
    /**
     * 品牌标签
     */
    private BrandLabel brandLabelOne;
    private BrandLabel brandLabelTwo;

    private NormalLabel smallLabel;

    private NormalLabel normalLabel;

    private BrandLabel goodsLabelOne;

    private String brandId;

    private String xiaoliangText;

    /**
     * The field is named isShowSellPoint, but its accessors isShowSellPoint and setShowSellPoint
     * describe a bean property called showSellPoint, so a mapper that reads field names and one
     * that reads accessors look for different keys.
     */
    private boolean isShowSellPoint;

    public String getXiaoliangText() {
        return xiaoliangText;
    }

    public void setXiaoliangText(String xiaoliangText) {
        this.xiaoliangText = xiaoliangText;
    }

    private int isHaitao;

    /**
     * getGoodsLabels returns this list itself and setGoodsLabels stores the caller's list, so
     * edits made through either side reach this bean; it is null until set.
     */
    private List<BrandLabel> goodsLabels;

    public List<BrandLabel> getGoodsLabels() {
        return goodsLabels;
    }

    public void setGoodsLabels(List<BrandLabel> goodsLabels) {
        this.goodsLabels = goodsLabels;
    }

    public BrandLabel getBrandLabelOne() {
        return brandLabelOne;
    }

    public void setBrandLabelOne(BrandLabel brandLabelOne) {
        this.brandLabelOne = brandLabelOne;
    }

    public BrandLabel getBrandLabelTwo() {
        return brandLabelTwo;
    }

    public NormalLabel getSmallLabel() {
        return smallLabel;
    }

    public void setSmallLabel(NormalLabel smallLabel) {
        this.smallLabel = smallLabel;
    }

    public void setBrandLabelTwo(BrandLabel brandLabelTwo) {
        this.brandLabelTwo = brandLabelTwo;
    }

    public NormalLabel getNormalLabel() {
        return normalLabel;
    }

    public void setNormalLabel(NormalLabel normalLabel) {
        this.normalLabel = normalLabel;
    }

    public BrandLabel getGoodsLabelOne() {
        return goodsLabelOne;
    }

    public void setGoodsLabelOne(BrandLabel goodsLabelOne) {
        this.goodsLabelOne = goodsLabelOne;
    }

    public boolean isShowSaleCount() {
        return showSaleCount;
    }

    public void setShowSaleCount(boolean showSaleCount) {
        this.showSaleCount = showSaleCount;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public double getQuanJine() {
        return quanJine;
    }

    public void setQuanJine(double quanJine) {
        this.quanJine = quanJine;
    }

    public double getYuanjia() {
        return yuanjia;
    }

    public void setYuanjia(double yuanjia) {
        this.yuanjia = yuanjia;
    }

    public double getJiage() {
        return jiage;
    }

    public void setJiage(double jiage) {
        this.jiage = jiage;
    }

    public int getTmall() {
        return tmall;
    }

    public void setTmall(int tmall) {
        this.tmall = tmall;
    }

    public int getFlagshipStore() {
        return flagshipStore;
    }

    public void setFlagshipStore(int flagshipStore) {
        this.flagshipStore = flagshipStore;
    }

    public int getIsHaitao() {
        return isHaitao;
    }

    public void setIsHaitao(int isHaitao) {
        this.isHaitao = isHaitao;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getLabelTwo() {
        return labelTwo;
    }

    public void setLabelTwo(String labelTwo) {
        this.labelTwo = labelTwo;
    }

    public String getDtitle() {
        return dtitle;
    }

    public void setDtitle(String dtitle) {
        this.dtitle = dtitle;
    }

    public String getSellDear() {
        return sellDear;
    }

    public void setSellDear(String sellDear) {
        this.sellDear = sellDear;
    }

    public boolean isShowSellPoint() {
        return isShowSellPoint;
    }

    public void setShowSellPoint(boolean showSellPoint) {
        isShowSellPoint = showSellPoint;
    }

    /**
     * Nested label type with just an image string, used by smallLabel and normalLabel; it is
     * static, so it needs no outer BrandHotPushBean instance.
     */
    public static class NormalLabel {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
