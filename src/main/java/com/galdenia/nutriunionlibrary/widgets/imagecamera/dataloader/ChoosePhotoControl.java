/*
 * Carries a selection limit and the selected images between screens as a Parcelable. getImagePath
 * marks the list as handed over, and the next call to getChooseList empties it first, including
 * the call inside writeToParcel. So reading the paths and then writing the control to a parcel
 * sends an empty selection.
 */
package com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片的控制数据: 最多可选的张数与已选的图片
 * 在各个选择/预览界面之间通过Intent传递
 */
public class ChoosePhotoControl implements Parcelable {

    private int chooseNumber;
    private List<ImageItem> chooseList;
    /**
     * getImagePath已把已选的图片交给调用方: 再次选择时从空开始,不再把它们交回
     */
    private boolean handedOver;

    private ChoosePhotoControl(Builder builder) {
        this.chooseNumber = builder.chooseNumber;
        // The builder's list is copied, so later changes to the caller's list do not reach this
        // control.
        this.chooseList = new ArrayList<>();
        if (builder.chooseList != null) {
            this.chooseList.addAll(builder.chooseList);
        }
    }

    protected ChoosePhotoControl(Parcel in) {
        chooseNumber = in.readInt();
        // Fields are read in the order writeToParcel writes them. handedOver is not parcelled, so
        // a control read from a parcel starts with it false.
        chooseList = in.createTypedArrayList(ImageItem.CREATOR);
        if (chooseList == null) {
            chooseList = new ArrayList<>();
        }
    }

    /**
     * @param chooseNumber 最多可选的张数
     */
    public static Builder NewBuilder(int chooseNumber) {
        return new Builder(chooseNumber);
    }

    public int getChooseNumber() {
        return chooseNumber;
    }

    /**
     * 已选的图片,可直接增删
     */
    public List<ImageItem> getChooseList() {
        if (handedOver) {
            handedOver = false;
            // The list is cleared in place, so a reference an earlier caller holds to this list
            // empties too.
            chooseList.clear();
        }
        return chooseList;
    }

    /**
     * 已选图片的路径,顺序同getChooseList; 交给调用方后,下一次选择不再含这些图片
     */
    public List<String> getImagePath() {
        List<String> paths = new ArrayList<>();
        for (ImageItem item : chooseList) {
            paths.add(item.getPath());
        }
        // paths is a separate list, so clearing the selection later leaves it intact.
        handedOver = true;
        return paths;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(chooseNumber);
        dest.writeTypedList(getChooseList());
    }

    public static final Creator<ChoosePhotoControl> CREATOR = new Creator<ChoosePhotoControl>() {
        @Override
        public ChoosePhotoControl createFromParcel(Parcel in) {
            return new ChoosePhotoControl(in);
        }

        @Override
        public ChoosePhotoControl[] newArray(int size) {
            return new ChoosePhotoControl[size];
        }
    };

    public static class Builder {
        private int chooseNumber;
        private List<ImageItem> chooseList;

        private Builder(int chooseNumber) {
            this.chooseNumber = chooseNumber;
        }

        /**
         * 初始已选的图片(复制进控制数据)
         */
        public Builder setChooseList(List<ImageItem> chooseList) {
            this.chooseList = chooseList;
            return this;
        }

        public ChoosePhotoControl build() {
            return new ChoosePhotoControl(this);
        }
    }
}
