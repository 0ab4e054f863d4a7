package com.talvivik.shoppingguide.page.brand.bean;

/**
 * 定时器计时结束事件
 */

public class CountdownTimerFinishEvent {
}
