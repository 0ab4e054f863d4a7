package com.talvivik.shoppingguide.page.index.ddq.bean;

/**
 * One goods entry of a rush-buy round.
 */
public class DdqNewListBean {
}
