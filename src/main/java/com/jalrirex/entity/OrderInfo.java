/*
 * The game's order record: goods id, name and description, count, amount and unit price.
 */
package com.jalrirex.entity;

/**
 * Plain holder with no checks: a field that is never set keeps its Java default, null for the
 * strings and 0 for count, amount and price.
 */
public class OrderInfo {
    private String goodsID;
    private String goodsName;
    private String goodsDesc;
    private int count;
    /**
     * amount and price are doubles, so money values carry binary rounding; 0.1 + 0.2, for example,
     * is 0.30000000000000004.
     */
    private double amount;
    private double price;

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public int getCount() {
        return count;
    }

    public double getAmount() {
        return amount;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
