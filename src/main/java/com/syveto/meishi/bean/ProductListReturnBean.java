/*
 * Read-only product-list entry. The id is an int while price stays a String, and `state`,
 * `is_reserve` and `product_grade` are int codes that this class does not interpret.
 */
package com.syveto.meishi.bean;

// 商品列表的一项
public class ProductListReturnBean {
    private int id;
    private String name;
    private String brand;
    private String cover;
    private String price;
    private int state;
    private int is_reserve;
    private int product_grade;

    public int getId() {
        return id;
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

    public int getState() {
        return state;
    }

    public int getIs_reserve() {
        return is_reserve;
    }

    public int getProduct_grade() {
        return product_grade;
    }
}
