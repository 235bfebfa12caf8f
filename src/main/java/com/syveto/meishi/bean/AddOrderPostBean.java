/*
 * Holds an order request (express type, address, shop, referer type, remark and a list of SKU
 * entries) and makes it Parcelable so it can pass between Android components. writeToParcel and
 * the Parcel constructor must handle the same six values in the same order. CREATOR is what the
 * framework calls to rebuild an instance.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AddOrderPostBean implements Parcelable {

	private int express_type;
	private int address_id;
	private int shop_id;
	private int referer_type;
	private int remark;
	/**
	 * Elements must be SkuListBean, because writeTypedList and createTypedArrayList flatten and
	 * rebuild them through SkuListBean.CREATOR.
	 */
	private ArrayList<SkuListBean> sku_list;


	public int getExpress_type() {
		return express_type;
	}

	public void setExpress_type(int express_type) {
		this.express_type = express_type;
	}

	public int getAddress_id() {
		return address_id;
	}

	public void setAddress_id(int address_id) {
		this.address_id = address_id;
	}

	public int getShop_id() {
		return shop_id;
	}

	public void setShop_id(int shop_id) {
		this.shop_id = shop_id;
	}

	public int getReferer_type() {
		return referer_type;
	}

	public void setReferer_type(int referer_type) {
		this.referer_type = referer_type;
	}

	public int getRemark() {
		return remark;
	}

	public void setRemark(int remark) {
		this.remark = remark;
	}

	public ArrayList<SkuListBean> getSku_list() {
		return sku_list;
	}

	public void setSku_list(ArrayList<SkuListBean> sku_list) {
		this.sku_list = sku_list;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.express_type);
		dest.writeInt(this.address_id);
		dest.writeInt(this.shop_id);
		dest.writeInt(this.referer_type);
		dest.writeInt(this.remark);
		// A null list is written as a count of -1, and createTypedArrayList returns null for it,
		// so null survives the round trip.
		dest.writeTypedList(this.sku_list);
	}

	public AddOrderPostBean() {
	}

	/**
	 * Reads the five ints in exactly the order writeToParcel wrote them; reordering either side
	 * would shift every later value, the list included.
	 */
	protected AddOrderPostBean(Parcel in) {
		this.express_type = in.readInt();
		this.address_id = in.readInt();
		this.shop_id = in.readInt();
		this.referer_type = in.readInt();
		this.remark = in.readInt();
		this.sku_list = in.createTypedArrayList(SkuListBean.CREATOR);
	}

	public static final Parcelable.Creator<AddOrderPostBean> CREATOR =
	   								new Parcelable.Creator<AddOrderPostBean>() {
											@Override
											public AddOrderPostBean createFromParcel(Parcel source) {
												return new AddOrderPostBean(source);
											}
										
											@Override
											public AddOrderPostBean[] newArray(int size) {
												return new AddOrderPostBean[size];
											}
										};
}
