/*
 * Notice row with path, icon, text and url that travels as a Parcelable, writing and reading its
 * four strings in one order.
 */
package com.nordavia.android.App.mvp.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class NotifyV2 implements Parcelable, CharSequence {
    public String path;
    public String icon;
    public String text;
    public String url;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeString(this.icon);
        dest.writeString(this.text);
        dest.writeString(this.url);
    }

    public NotifyV2() {
    }

    /**
     * Reads in writeToParcel's order; reordering only one side swaps the values between fields.
     */
    protected NotifyV2(Parcel in) {
        this.path = in.readString();
        this.icon = in.readString();
        this.text = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<NotifyV2> CREATOR = new Parcelable.Creator<NotifyV2>() {
        @Override
        public NotifyV2 createFromParcel(Parcel source) {
            return new NotifyV2(source);
        }

        @Override
        public NotifyV2[] newArray(int size) {
            return new NotifyV2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The CharSequence members return constants without looking at any text. length is 0, so a
     * loop over the sequence runs zero times.
     */
    @Override
    public int length() {
        return 0;
    }

    @Override
    public char charAt(int index) {
        return 0;
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return null;
    }
}
