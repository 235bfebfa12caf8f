/*
 * Describes one product item and makes it Parcelable for passing between components. It holds
 * cover, price, product and SKU ids, name, brand, SKU attribute text, a needed count and a use
 * flag. Getters and setters only store values. writeToParcel and the Parcel constructor serialize
 * the ten fields in one fixed order that both sides must share.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BoxBean implements Parcelable {


	private String cover;
	private String price;
	private int product_id;
	private String name;
	private String brand;
	private int sku_id;
	private String sku_attr;
	private int sku_item_id;
	/**
	 * need_num is a String, not an int, so callers comparing or adding counts must parse it first.
	 */
	private String need_num;
	private int is_use;

	public int getSku_item_id() {
		return sku_item_id;
	}

	public void setSku_item_id(int sku_item_id) {
		this.sku_item_id = sku_item_id;
	}

	public String getNeed_num() {
		return need_num;
	}

	public void setNeed_num(String need_num) {
		this.need_num = need_num;
	}

	public int getIs_use() {
		return is_use;
	}

	public void setIs_use(int is_use) {
		this.is_use = is_use;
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

	public void setProduct_id(int product_id) {
		this.product_id = product_id;
	}

	public int getProduct_id() {
		return product_id;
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

	public void setSku_id(int sku_id) {
		this.sku_id = sku_id;
	}

	public int getSku_id() {
		return sku_id;
	}


	public String getSku_attr() {
		return sku_attr;
	}

	public void setSku_attr(String sku_attr) {
		this.sku_attr = sku_attr;
	}

	public BoxBean() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes in the order cover, price, product_id, name, brand, sku_id, sku_attr, sku_item_id,
	 * need_num, is_use, which differs from the getter order; the Parcel constructor depends on
	 * this exact sequence.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.cover);
		dest.writeString(this.price);
		dest.writeInt(this.product_id);
		dest.writeString(this.name);
		dest.writeString(this.brand);
		dest.writeInt(this.sku_id);
		dest.writeString(this.sku_attr);
		dest.writeInt(this.sku_item_id);
		dest.writeString(this.need_num);
		dest.writeInt(this.is_use);
	}

	/**
	 * Must mirror writeToParcel read for read. A field added on one side only would misassign
	 * every field after it, for example reading a String where an int was written.
	 */
	protected BoxBean(Parcel in) {
		this.cover = in.readString();
		this.price = in.readString();
		this.product_id = in.readInt();
		this.name = in.readString();
		this.brand = in.readString();
		this.sku_id = in.readInt();
		this.sku_attr = in.readString();
		this.sku_item_id = in.readInt();
		this.need_num = in.readString();
		this.is_use = in.readInt();
	}

	/**
	 * The framework uses this to rebuild a BoxBean from a Parcel and to allocate arrays of it; any
	 * class that writes BoxBean lists with writeTypedList relies on it.
	 */
	public static final Parcelable.Creator<BoxBean> CREATOR = new Parcelable.Creator<BoxBean>() {
		@Override
		public BoxBean createFromParcel(Parcel source) {
			return new BoxBean(source);
		}

		@Override
		public BoxBean[] newArray(int size) {
			return new BoxBean[size];
		}
	};
}
