/*
 * Plain holder for a store's goods, each row filled field by field.
 */
package com.microcloud.dt.vo;

/**
 * A store's list of goods.
 */
public class StoreList {

    public static class Goods {

        public String item_name;

        public String pic;

        public float minprice;

        public float item_hprice;

        public int socnt;
    }
}
