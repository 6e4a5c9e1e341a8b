/*
 * Holds a waiting-list response, with a status, a waiting-list flag, a message and three link or
 * text strings, and implements Parcelable. The Parcel methods carry only the four strings, in a
 * fixed order.
 */
package com.jaltatec.appyrestaurants.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PojoWaitingListResponse implements Parcelable{
	/**
	 * Boxed Integers, so both may be null; neither is written to a Parcel.
	 */
	private Integer status;
	private Integer isWaitingList;
	private String message;
	private String ownerPortal;
	private String lorealProshop;
	private String lorealProshopLink;

	public String getLorealProshop() {
		return lorealProshop;
	}

	public void setLorealProshop(String lorealProshop) {
		this.lorealProshop = lorealProshop;
	}

	public String getLorealProshopLink() {
		return lorealProshopLink;
	}

	public void setLorealProshopLink(String lorealProshopLink) {
		this.lorealProshopLink = lorealProshopLink;
	}

	public String getOwnerPortal() {
		return ownerPortal;
	}

	public void setOwnerPortal(String ownerPortal) {
		this.ownerPortal = ownerPortal;
	}

	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public Integer getIsWaitingList() {
		return isWaitingList;
	}
	public void setIsWaitingList(Integer isWaitingList) {
		this.isWaitingList = isWaitingList;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Android uses this CREATOR to rebuild instances; createFromParcel calls the Parcel
	 * constructor.
	 */
	public static final Creator<PojoWaitingListResponse> CREATOR = new Creator<PojoWaitingListResponse>() {
		@Override
		public PojoWaitingListResponse createFromParcel(Parcel in) {
			return new PojoWaitingListResponse(in);
		}

		@Override
		public PojoWaitingListResponse[] newArray(int size) {
			return new PojoWaitingListResponse[size];
		}
	};

	/**
	 * Reads the four strings in the order writeToParcel writes them; status and isWaitingList are
	 * not read, so after a Parcel round trip they are null.
	 */
	protected PojoWaitingListResponse(Parcel in) {
		message = in.readString ();
		ownerPortal = in.readString ();
		lorealProshop = in.readString ();
		lorealProshopLink = in.readString ();
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(message);
		parcel.writeString(ownerPortal);
		parcel.writeString(lorealProshop);
		parcel.writeString(lorealProshopLink);
	}

}
