/*
 * Holds one service record as eleven string fields with getters and setters, and implements
 * Parcelable so an Android Parcel can carry it between components. writeToParcel writes the fields
 * in a fixed order, and the Parcel constructor reads them back in that same order. The static
 * CREATOR is the entry point Android uses to rebuild instances from a Parcel. Since a Parcel
 * stores values by position, not by name, any field added or reordered must change both methods in
 * step, or later values land in the wrong fields.
 */
package com.jaltatec.appyrestaurants.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PojoServiceData implements Parcelable{
    private String serviceId;
    private String serviceType;
    private String serviceDescription;
    private String date;
    private String duration;
    private String incentive;
    private String comments;
    private String isFilled;
    private String revenue;
    private String gotoForm;
    private String preferred_location;

    public String getPreferred_location() {
        return preferred_location;
    }

    public void setPreferred_location(String preferred_location) {
        this.preferred_location = preferred_location;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceDescription() {
        return serviceDescription;
    }

    public void setServiceDescription(String serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getIncentive() {
        return incentive;
    }

    public void setIncentive(String incentive) {
        this.incentive = incentive;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getIsFilled() {
        return isFilled;
    }

    public void setIsFilled(String isFilled) {
        this.isFilled = isFilled;
    }

    public String getRevenue() {
        return revenue;
    }

    public void setRevenue(String revenue) {
        this.revenue = revenue;
    }

    public String getGotoForm() {
        return gotoForm;
    }

    public void setGotoForm(String gotoForm) {
        this.gotoForm = gotoForm;
    }
    /**
     * Parcelable requires this public static CREATOR field; createFromParcel hands the Parcel to
     * the constructor, and newArray allocates a typed array of the requested size.
     */
    public static final Creator<PojoServiceData> CREATOR = new Creator<PojoServiceData>() {
        @Override
        public PojoServiceData createFromParcel(Parcel in) {
            return new PojoServiceData(in);
        }

        @Override
        public PojoServiceData[] newArray(int size) {
            return new PojoServiceData[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Because this is the only
     * declared constructor, Java provides no no-argument one, so instances come from a Parcel or
     * from a subclass.
     */
    protected PojoServiceData(Parcel in) {
        serviceId = in.readString ();
        serviceType = in.readString ();
        serviceDescription = in.readString ();
        date = in.readString ();
        duration = in.readString ();
        incentive = in.readString ();
        comments = in.readString ();
        isFilled = in.readString ();
        revenue = in.readString ();
        gotoForm = in.readString ();
        preferred_location = in.readString ();
    }
    /**
     * Returns 0 because the parcelled content is only strings and includes no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all eleven fields in the order the Parcel constructor reads them; the flags argument
     * is not used. Null strings are written as well, and readString gives them back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(serviceId);
        parcel.writeString(serviceType);
        parcel.writeString(serviceDescription);
        parcel.writeString(date);
        parcel.writeString(duration);
        parcel.writeString(incentive);
        parcel.writeString(comments);
        parcel.writeString(isFilled);
        parcel.writeString(revenue);
        parcel.writeString(gotoForm);
        parcel.writeString(preferred_location);
    }
}
