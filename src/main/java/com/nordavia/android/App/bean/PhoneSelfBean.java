/*
 * Item model for the phone self-check list. The list adapter reads getItemType to pick a row
 * layout, and the whole object, including its optional promotion details, travels between
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order, and the nested PromotionInfoBean keeps the same rule for its own fields.
 */
package com.nordavia.android.App.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PhoneSelfBean implements MultiItemEntity, Parcelable {

    /**
     * 所有类型
     */
    public int itemType = 1;

    public int numberId;//异常id

    public int id;
    public int image;//正常
    public int imageGray;//异常
    public String name;//名字

    public int status; //0、机会核对 1、确定是故障 2、暂无故障   3、可能故障 4、无异响 5、无振动 6、无卡顿不发热 7、待检测 8、异常 9、正常'

    public String method; //操作说明

    public String period; //检测说明

    public String malfunctionName; //故障名字

    public int warrantyPeriod;  //保修期

    public String urlToOrder;//跳转订单
    public float progress;//进度
    public double officialPrice; //官方价格
    public double price; //价格
    public PromotionInfoBean promotionInfo;//活动信息

    public PhoneSelfBean() {
    }

    /**
     * Returns the mutable itemType field, which defaults to 1, so callers can switch a row's
     * layout by assigning it before the row is bound.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel format. Each write must line up with the
        // matching read in PhoneSelfBean(Parcel), or every later field is misread.
        dest.writeInt(this.itemType);
        dest.writeInt(this.numberId);
        dest.writeInt(this.id);
        dest.writeInt(this.image);
        dest.writeInt(this.imageGray);
        dest.writeString(this.name);
        dest.writeInt(this.status);
        dest.writeString(this.method);
        dest.writeString(this.period);
        dest.writeString(this.malfunctionName);
        dest.writeInt(this.warrantyPeriod);
        dest.writeString(this.urlToOrder);
        dest.writeFloat(this.progress);
        dest.writeDouble(this.officialPrice);
        dest.writeDouble(this.price);
        // writeParcelable records a null marker when promotionInfo is null, so the reader gets
        // null back rather than an empty object.
        dest.writeParcelable(this.promotionInfo, flags);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    protected PhoneSelfBean(Parcel in) {
        this.itemType = in.readInt();
        this.numberId = in.readInt();
        this.id = in.readInt();
        this.image = in.readInt();
        this.imageGray = in.readInt();
        this.name = in.readString();
        this.status = in.readInt();
        this.method = in.readString();
        this.period = in.readString();
        this.malfunctionName = in.readString();
        this.warrantyPeriod = in.readInt();
        this.urlToOrder = in.readString();
        this.progress = in.readFloat();
        this.officialPrice = in.readDouble();
        this.price = in.readDouble();
        // Passing the PromotionInfoBean class loader lets the parcel find that class when it
        // rebuilds the nested object.
        this.promotionInfo = in.readParcelable(PromotionInfoBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel,
     * so renaming it breaks unmarshalling.
     */
    public static final Creator<PhoneSelfBean> CREATOR = new Creator<PhoneSelfBean>() {
        @Override
        public PhoneSelfBean createFromParcel(Parcel source) {
            return new PhoneSelfBean(source);
        }

        @Override
        public PhoneSelfBean[] newArray(int size) {
            return new PhoneSelfBean[size];
        }
    };

    /**
     * 活动信息
     */

    public static class PromotionInfoBean implements Parcelable {
        public int promotionId;//活动id
        public int smId;
        public String promotionTag;//参加活动的标签
        public String privateName;//参加活动的类型名称
        public int beginTime;//开始时间
        public int endTime;//结束时间
        public double promotionPrice;//参加活动的价格
        public double price;//价格
        /**
         * Stored as received; nothing in this class derives it from price and promotionPrice.
         */
        public double discountPrice;//优惠的多少钱

        public PromotionInfoBean() {
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the reads in PromotionInfoBean(Parcel): two ints, two
            // strings, two ints, then three doubles.
            dest.writeInt(this.promotionId);
            dest.writeInt(this.smId);
            dest.writeString(this.promotionTag);
            dest.writeString(this.privateName);
            dest.writeInt(this.beginTime);
            dest.writeInt(this.endTime);
            dest.writeDouble(this.promotionPrice);
            dest.writeDouble(this.price);
            dest.writeDouble(this.discountPrice);
        }

        protected PromotionInfoBean(Parcel in) {
            this.promotionId = in.readInt();
            this.smId = in.readInt();
            this.promotionTag = in.readString();
            this.privateName = in.readString();
            this.beginTime = in.readInt();
            this.endTime = in.readInt();
            this.promotionPrice = in.readDouble();
            this.price = in.readDouble();
            this.discountPrice = in.readDouble();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PromotionInfoBean> CREATOR = new Creator<PromotionInfoBean>() {
            @Override
            public PromotionInfoBean createFromParcel(Parcel source) {
                return new PromotionInfoBean(source);
            }

            @Override
            public PromotionInfoBean[] newArray(int size) {
                return new PromotionInfoBean[size];
            }
        };
    }
}
