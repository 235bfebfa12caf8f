/*
 * Holds a product detail record and makes it Parcelable. It carries an id, names, prices and price
 * ranges as strings, a picture list, state, grade, VIP cost and time, a reserve flag and date, and
 * a collection flag. writeToParcel and the Parcel constructor move seventeen values in one fixed
 * order, starting with pics, which differs from the declaration order; the two must stay in step.
 * There are two public constructors: an empty one and one that sets only marketPrice.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DetailsBean implements Parcelable{

	private int id;
	private String cover;
	private String price;
	private String income;
	private String name;
	private String brand;
	private String priceSection;//价格区间
	private String marketPriceSection;//市场价格区间

	public String getPriceSection() {
		return priceSection;
	}

	public void setPriceSection(String priceSection) {
		this.priceSection = priceSection;
	}

	public String getMarketPriceSection() {
		return marketPriceSection;
	}

	public void setMarketPriceSection(String marketPriceSection) {
		this.marketPriceSection = marketPriceSection;
	}

	public int getIs_reserve() {
		return is_reserve;
	}

	public void setIs_reserve(int is_reserve) {
		this.is_reserve = is_reserve;
	}

	public String getReserve_deliver_date() {
		return reserve_deliver_date;
	}

	public void setReserve_deliver_date(String reserve_deliver_date) {
		this.reserve_deliver_date = reserve_deliver_date;
	}

	/**
	 * Fields are declared between accessors in several places; their position has no effect, and
	 * only the parcel order below matters.
	 */
	private int is_reserve;
	private String reserve_deliver_date;

	public int getProduct_grade() {
		return product_grade;
	}

	public void setProduct_grade(int product_grade) {
		this.product_grade = product_grade;
	}

	public int getOpen_vip_cost() {
		return open_vip_cost;
	}

	public void setOpen_vip_cost(int open_vip_cost) {
		this.open_vip_cost = open_vip_cost;
	}

	private int product_grade;
	private int open_vip_cost;//升级VIP需要的钱数
	private int open_vip_time;

	public int getOpen_vip_time() {
		return open_vip_time;
	}

	public void setOpen_vip_time(int open_vip_time) {
		this.open_vip_time = open_vip_time;
	}


	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	private int state;
	private String marketPrice;

	public String getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	/**
	 * Stored and returned as the same ArrayList. A null list stays null across parcelling, because
	 * writeStringList writes -1 for it and createStringArrayList returns null.
	 */
	private ArrayList<String> pics;

	/**
	 * An int flag that reads 0 when never set.
	 */
	private int isColletion;

	public int getIsColletion() {
		return isColletion;
	}

	public void setIsColletion(int isColletion) {
		this.isColletion = isColletion;
	}

	public void setPics(ArrayList<String> pics) {
		this.pics = pics;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getCover() {
		return cover;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPrice() {
		return price;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	public String getIncome() {
		return income;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getBrand() {
		return brand;
	}

	public ArrayList<String> getPics() {
		return pics;
	}


	/**
	 * Sets only marketPrice; every other field keeps its default, 0 for ints and null for strings
	 * and pics.
	 */
	public DetailsBean(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public DetailsBean() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * marketPriceSection is written before priceSection, the reverse of their declaration order.
	 * The constructor reads them in this same reversed order, so both sides agree.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringList(this.pics);
		dest.writeInt(this.id);
		dest.writeString(this.cover);
		dest.writeString(this.price);
		dest.writeString(this.income);
		dest.writeString(this.name);
		dest.writeString(this.brand);
		dest.writeString(this.marketPrice);
		dest.writeInt(this.state);
		dest.writeInt(this.product_grade);
		dest.writeInt(this.open_vip_cost);
		dest.writeInt(this.open_vip_time);
		dest.writeInt(this.is_reserve);
		dest.writeString(this.reserve_deliver_date);
		dest.writeString(this.marketPriceSection);
		dest.writeString(this.priceSection);
		dest.writeInt(this.isColletion);
	}

	/**
	 * Reads back exactly as written. After a one-sided change, a String read where an int was
	 * written would misalign every later field.
	 */
	protected DetailsBean(Parcel in) {
		this.pics = in.createStringArrayList();
		this.id = in.readInt();
		this.cover = in.readString();
		this.price = in.readString();
		this.income = in.readString();
		this.name = in.readString();
		this.brand = in.readString();
		this.marketPrice = in.readString();
		this.state = in.readInt();
		this.product_grade = in.readInt();
		this.open_vip_cost = in.readInt();
		this.open_vip_time = in.readInt();
		this.is_reserve = in.readInt();
		this.reserve_deliver_date = in.readString();
		this.marketPriceSection = in.readString();
		this.priceSection = in.readString();
		this.isColletion = in.readInt();
	}

	/**
	 * Lets the framework rebuild a DetailsBean from a Parcel through the protected constructor and
	 * allocate arrays of it.
	 */
	public static final Parcelable.Creator<DetailsBean> CREATOR = new Parcelable.Creator<DetailsBean>() {
		@Override
		public DetailsBean createFromParcel(Parcel source) {
			return new DetailsBean(source);
		}

		@Override
		public DetailsBean[] newArray(int size) {
			return new DetailsBean[size];
		}
	};
}
