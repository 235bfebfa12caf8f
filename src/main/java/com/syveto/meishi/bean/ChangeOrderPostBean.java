/*
 * Collects the values of an order change request as a Serializable holder with getters and
 * setters. These are invest money and periods, remark, address, best times, express money, referer
 * and its type, and two lists of SKU ids. The setters keep what they are given, without checks or
 * copies.
 */
package com.syveto.meishi.bean;

import java.io.Serializable;
import java.util.List;

public class ChangeOrderPostBean implements Serializable{

	/**
	 * Int fields default to 0, and the String and List fields to null, when no setter is called.
	 */
	private int invest_money;
	private int invest_periods;
	private String remark;
	private int address_id;
	private int best_times;
	private int money_express;
	private String referer;
	private int referer_type;
	/**
	 * The list setters store the caller's own list, so later changes to that list show through
	 * this bean and through getSku_item and getSku_selected.
	 */
	private List<Integer> sku_item;
	private List<Integer> sku_selected;

	public void setInvest_money(int invest_money) {
		this.invest_money = invest_money;
	}

	public int getInvest_money() {
		return invest_money;
	}

	public void setInvest_periods(int invest_periods) {
		this.invest_periods = invest_periods;
	}

	public int getInvest_periods() {
		return invest_periods;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}

	public void setAddress_id(int address_id) {
		this.address_id = address_id;
	}

	public int getAddress_id() {
		return address_id;
	}

	public void setBest_times(int best_times) {
		this.best_times = best_times;
	}

	public int getBest_times() {
		return best_times;
	}

	public void setMoney_express(int money_express) {
		this.money_express = money_express;
	}

	public int getMoney_express() {
		return money_express;
	}

	public void setReferer(String referer) {
		this.referer = referer;
	}

	public String getReferer() {
		return referer;
	}

	public void setReferer_type(int referer_type) {
		this.referer_type = referer_type;
	}

	public int getReferer_type() {
		return referer_type;
	}

	public void setSku_item(List<Integer> sku_item) {
		this.sku_item = sku_item;
	}

	public List<Integer> getSku_item() {
		return sku_item;
	}

	public void setSku_selected(List<Integer> sku_selected) {
		this.sku_selected = sku_selected;
	}

	public List<Integer> getSku_selected() {
		return sku_selected;
	}

}
