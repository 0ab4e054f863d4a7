/*
 * Gson fills this rush-buy round from getDdqRounds. Only status 1 has a named constant, so callers
 * compare getStatus with STATUS_ON.
 */
package com.talvivik.shoppingguide.model;

import java.io.Serializable;

/**
 * 咚咚抢的一场：开抢时间（显示用，也是取本场商品的参数）和状态。
 */
public class RushBuyRoundBean implements Serializable {

    /** status：0 已开抢（已过），1 抢购中，2 即将开始。 */
    public static final int STATUS_ON = 1;

    private String round_show;
    private int status;

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }
}
