/*
 * Read-only favourite row: ints for product_id, product_grade and is_reserve, and strings for the
 * rest, including price, which stays text and is not parsed as a number here.
 */
package com.syveto.meishi.bean;

// 收藏商品列表的一项
public class FavListReturnBean {
    private int product_id;
    private String name;
    private String brand;
    private String cover;
    private String price;
    private int product_grade;
    private int is_reserve;

    public int getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getBrand() {
        return brand;
    }

    public String getCover() {
        return cover;
    }

    public String getPrice() {
        return price;
    }

    public int getProduct_grade() {
        return product_grade;
    }

    public int getIs_reserve() {
        return is_reserve;
    }
}
