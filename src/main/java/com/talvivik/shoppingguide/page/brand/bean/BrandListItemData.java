/*
 * Plain data holder for one brand entry in a list, combining identity and display strings,
 * counters, two brand labels, a list of BrandHotPushBean items and several jump settings. Every
 * field is stored as given and returned unchanged by its accessor, and nothing is parsed, checked
 * or derived. Object fields start null and numbers at zero until set.
 */
package com.talvivik.shoppingguide.page.brand.bean;

import com.dtk.lib_base.entity.JumpBean;

import java.util.List;

public class BrandListItemData {
    /**
     * startTime and endTime are kept as raw strings, and nothing here parses them or checks their
     * order, so callers must interpret and compare them.
     */
    private String startTime;
    private String endTime;
    /**
     * 品牌标签
     */
    private BrandLabel brandLabelOne;
    private BrandLabel brandLabelTwo;

    /**
     * longProfit and selfProfit are strings rather than numbers, so any arithmetic on them needs
     * parsing by the reader.
     */
    private String longProfit;

    private String selfProfit;

    private String brandId;

    private String brandName;

    private String label;

    private String brandDes;

    private String brandLogo;

    private String backgroundImg;

    /**
     * The counters fansNum, recentSale and maxQuanJia are ints, so they read 0 when the source
     * omits them.
     */
    private int fansNum;

    private int recentSale;

    private int maxQuanJia;

    private double discount;

    /**
     * getHotPush returns this list itself and gives null when it was never set, so readers should
     * check before iterating.
     */
    private List<BrandHotPushBean> hotPush;

    /**
     * jumpType, mjumpHref, pcjumpHref and jump are independent fields; nothing here chooses
     * between them, so the reader decides which one applies.
     */
    private int jumpType;

    private String mjumpHref;

    private String pcjumpHref;

    /**
     * jump uses JumpBean from the shared base library, while the two href fields hold plain
     * strings.
     */
    private JumpBean jump;


    public BrandLabel getBrandLabelOne() {
        return brandLabelOne;
    }

    public void setBrandLabelOne(BrandLabel brandLabelOne) {
        this.brandLabelOne = brandLabelOne;
    }

    public BrandLabel getBrandLabelTwo() {
        return brandLabelTwo;
    }

    public void setBrandLabelTwo(BrandLabel brandLabelTwo) {
        this.brandLabelTwo = brandLabelTwo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLongProfit() {
        return longProfit;
    }

    public void setLongProfit(String longProfit) {
        this.longProfit = longProfit;
    }

    public String getSelfProfit() {
        return selfProfit;
    }

    public void setSelfProfit(String selfProfit) {
        this.selfProfit = selfProfit;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getBrandDes() {
        return brandDes;
    }

    public void setBrandDes(String brandDes) {
        this.brandDes = brandDes;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getRecentSale() {
        return recentSale;
    }

    public void setRecentSale(int recentSale) {
        this.recentSale = recentSale;
    }

    public int getMaxQuanJia() {
        return maxQuanJia;
    }

    public void setMaxQuanJia(int maxQuanJia) {
        this.maxQuanJia = maxQuanJia;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public List<BrandHotPushBean> getHotPush() {
        return hotPush;
    }

    public void setHotPush(List<BrandHotPushBean> hotPush) {
        this.hotPush = hotPush;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getMjumpHref() {
        return mjumpHref;
    }

    public void setMjumpHref(String mjumpHref) {
        this.mjumpHref = mjumpHref;
    }

    public String getPcjumpHref() {
        return pcjumpHref;
    }

    public void setPcjumpHref(String pcjumpHref) {
        this.pcjumpHref = pcjumpHref;
    }

    public JumpBean getJump() {
        return jump;
    }

    public void setJump(JumpBean jump) {
        this.jump = jump;
    }
}
