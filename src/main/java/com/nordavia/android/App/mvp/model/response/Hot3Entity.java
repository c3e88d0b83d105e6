/*
 * Product card that moves between components as a Parcelable. writeToParcel writes the fields in
 * one fixed order, the Parcel constructor reads them back in that same order, and CREATOR hands
 * that constructor to the platform. Only the ints, the double and the strings named in those two
 * methods travel. attributeValues and both promotion objects are not written, so a copy rebuilt
 * from a Parcel has them null.
 */
package com.nordavia.android.App.mvp.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Hot3Entity implements Parcelable {
    /**
     * deviceId : 403
     * malfunctionFid : 40
     * modelName : XR
     * id : 1472
     * officialPrice : 879
     * devicePic : upload/deviceImage/d2a1dd1d22e54ac68e2b69441e48097e.jpg
     * price : 539.0
     * brandId : 400
     * malfunctionName : 整机维修
     * malfunctionId : 45012
     */
    public int itemTypeT = 0;
    public String promotionPic;
    public String urlToOrder;
    public int deviceId;
    public int malfunctionFid;
    public String modelName;
    public int id;
    /**
     * officialPrice is an int while price is a double, matching the sample's 879 and 539.0.
     */
    public int officialPrice;
    public String devicePic;
    public double price;
    public int brandId;
    public String malfunctionName;
    public int malfunctionId;
    //规格对象
    public ArrayList<AttributeValues> attributeValues;
    public SmPromotionAdvanceInfoDTO smPromotionAdvanceInfoDTO;

    public SmPromotionInfoDTOBean smPromotionInfoDTO;

    public Hot3Entity() {
    }

    /**
     * A Parcel carries no field names, so these reads must follow writeToParcel exactly. id is the
     * twelfth value and solutionId the thirteenth; swapping those two reads would silently give
     * each the other's number.
     */
    protected Hot3Entity(Parcel in) {
        this.itemTypeT = in.readInt();
        this.promotionPic = in.readString();
        this.urlToOrder = in.readString();
        this.deviceId = in.readInt();
        this.malfunctionFid = in.readInt();
        this.modelName = in.readString();
        this.officialPrice = in.readInt();
        this.devicePic = in.readString();
        this.price = in.readDouble();
        this.brandId = in.readInt();
        this.malfunctionName = in.readString();
        this.id = in.readInt();
        this.solutionId = in.readInt();
        this.malfunctionId = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.itemTypeT);
        parcel.writeString(this.promotionPic);
        parcel.writeString(this.urlToOrder);
        parcel.writeInt(this.deviceId);
        parcel.writeInt(this.malfunctionFid);
        parcel.writeString(this.modelName);
        parcel.writeInt(this.officialPrice);
        parcel.writeString(this.devicePic);
        parcel.writeDouble(this.price);
        parcel.writeInt(this.brandId);
        parcel.writeString(this.malfunctionName);
        parcel.writeInt(this.id);
        parcel.writeInt(this.solutionId);
        parcel.writeInt(this.malfunctionId);
    }

    /**
     * The platform looks this up by the name CREATOR, so it must stay public static final.
     */
    public static final Creator<Hot3Entity> CREATOR = new Creator<Hot3Entity>() {
        @Override
        public Hot3Entity createFromParcel(Parcel in) {
            return new Hot3Entity(in);
        }

        @Override
        public Hot3Entity[] newArray(int size) {
            return new Hot3Entity[size];
        }
    };

    /**
     * Although declared after CREATOR, solutionId is parcelled between id and malfunctionId.
     */
    public int solutionId;



    public static class AttributeValues{
        /**
         * attributeId : 460
         * valueId : 3068
         */

        public int attributeId;
        public int valueId;

    }



    public static class SmPromotionInfoDTOBean {
        public String promotionId;

        public String privateName;

        public String promotionTag;

        public String promotionTagIcon;

        /**
         * Integer, so a null ratio throws NullPointerException when unboxed.
         */
        public Integer ratio;

        public float promotionPrice;

        public long beginTime;
        public long endTime;
    }

    public static class SmPromotionAdvanceInfoDTO {
        public String promotionId;

        public String privateName;

        public String promotionTag;

        public String promotionTagIcon;

        public Integer ratio;

        public float promotionPrice;

        public long beginTime;

        public long endTime;
    }
}
