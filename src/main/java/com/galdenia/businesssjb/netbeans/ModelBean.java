package com.galdenia.businesssjb.netbeans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of ProductListItemBean.prdModelList. Parcelable because that list is parcelled with
 * writeList. No caller reads a field of it, so none is kept.
 */
public class ModelBean implements Parcelable {

    public ModelBean() {
    }

    protected ModelBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ModelBean> CREATOR = new Creator<ModelBean>() {
        @Override
        public ModelBean createFromParcel(Parcel source) {
            return new ModelBean(source);
        }

        @Override
        public ModelBean[] newArray(int size) {
            return new ModelBean[size];
        }
    };
}
