/*
 * Wraps a list of product ids and makes it Parcelable. writeToParcel writes the list with
 * Parcel.writeList, and the Parcel constructor reads it back into a fresh ArrayList. The receiving
 * side therefore always gets a new ArrayList, never the sender's object.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DelFavPostBean implements Parcelable {

	private List<Integer> product_id;

	public List<Integer> getProduct_id() {
		return product_id;
	}

	public void setProduct_id(List<Integer> product_id) {
		this.product_id = product_id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(this.product_id);
	}

	public DelFavPostBean() {
	}

	/**
	 * readList fills the list created just above. A null list written on the sending side arrives
	 * here as an empty list, because the read loop runs zero times for a negative count.
	 */
	protected DelFavPostBean(Parcel in) {
		this.product_id = new ArrayList<Integer>();
		// Integer elements are written with built-in type tags, so the class loader passed here is
		// not needed to rebuild them.
		in.readList(this.product_id, List.class.getClassLoader());
	}

	public static final Parcelable.Creator<DelFavPostBean> CREATOR =
			new Parcelable.Creator<DelFavPostBean>() {
				@Override
				public DelFavPostBean createFromParcel(Parcel source) {
					return new DelFavPostBean(source);
				}

				@Override
				public DelFavPostBean[] newArray(int size) {
					return new DelFavPostBean[size];
				}
			};
}
