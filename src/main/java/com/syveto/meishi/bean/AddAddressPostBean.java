/*
 * Carries the fields of an address to be added: consignee, phone, province, city and district
 * codes, detail text and a default flag. Each is a plain private field with a getter and a setter.
 * It implements Serializable, so an instance can be passed whole through Java serialization;
 * nothing here checks or converts values.
 */
package com.syveto.meishi.bean;

import java.io.Serializable;

public class AddAddressPostBean implements Serializable{

	private String consignee;
	private String tel;
	/**
	 * Region values are ints, so an unset province, city or district reads back as 0 rather than
	 * null; is_default likewise defaults to 0.
	 */
	private int province;
	private int is_default;
	private int district;
	private String info;
	private int city;

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public String getConsignee() {
		return consignee;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getTel() {
		return tel;
	}

	public void setProvince(int province) {
		this.province = province;
	}

	public int getProvince() {
		return province;
	}

	public void setIs_default(int is_default) {
		this.is_default = is_default;
	}

	public int getIs_default() {
		return is_default;
	}

	public void setDistrict(int district) {
		this.district = district;
	}

	public int getDistrict() {
		return district;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getInfo() {
		return info;
	}

	public void setCity(int city) {
		this.city = city;
	}

	public int getCity() {
		return city;
	}

}
