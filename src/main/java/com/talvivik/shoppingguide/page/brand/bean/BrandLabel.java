package com.talvivik.shoppingguide.page.brand.bean;

/**
 * A label shown on a brand or on one of its products. Nothing reads its contents yet.
 */
public class BrandLabel {
}
