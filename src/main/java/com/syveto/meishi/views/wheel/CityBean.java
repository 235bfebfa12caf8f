package com.syveto.meishi.views.wheel;

/**
 * One region (province, city or area) of the address picker, read from assets/city.json:
 * {"citylist":[{"p":"省","p_id":1,"c":[{"n":"市","c_id":101,"a":[{"s":"区","s_id":10101}]}]}]}
 */
public class CityBean {
    private String name;
    private int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
