/*
 * Pairs a name with a card number string and makes the pair Parcelable. writeToParcel writes name
 * then cardedNumber, and the Parcel constructor reads them back in that same order, so swapping
 * either side would swap the two values.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CardedBean implements Parcelable {

	private String name;
	private String cardedNumber;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCardedNumber() {
		return cardedNumber;
	}

	public void setCardedNumber(String cardedNumber) {
		this.cardedNumber = cardedNumber;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		dest.writeString(this.cardedNumber);
	}

	/**
	 * Creates an empty instance to be filled through setters; both fields stay null until set.
	 */
	public CardedBean() {
	}

	protected CardedBean(Parcel in) {
		this.name = in.readString();
		this.cardedNumber = in.readString();
	}

	public static final Parcelable.Creator<CardedBean> CREATOR = new Parcelable.Creator<CardedBean>() {
		@Override
		public CardedBean createFromParcel(Parcel source) {
			return new CardedBean(source);
		}

		@Override
		public CardedBean[] newArray(int size) {
			return new CardedBean[size];
		}
	};
}
