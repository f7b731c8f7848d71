/*
 * Groups images under one folder, built through Builder or read from a parcel. Identity rests on
 * path alone: equals and hashCode ignore name, cover and images. Two folders with the same path
 * therefore collapse into one in hash sets and match in indexOf, even when their contents differ.
 */
package com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片文件夹: 路径、名称、封面与其中的图片
 * 两个文件夹的路径相同即视为同一个文件夹
 */
public class ImageFolder implements Parcelable {

    private String name;
    private String path;
    private ImageItem cover;
    private List<ImageItem> images;

    private ImageFolder(Builder builder) {
        this.name = builder.name;
        this.path = builder.path;
        this.cover = builder.cover;
        // The list is kept by reference, not copied, so changes made through the builder's list
        // show in this folder.
        this.images = builder.images;
    }

    protected ImageFolder(Parcel in) {
        name = in.readString();
        path = in.readString();
        cover = in.readParcelable(ImageItem.class.getClassLoader());
        // A null images list is written as a null marker and read back as null; getImages then
        // replaces it with an empty list.
        images = in.createTypedArrayList(ImageItem.CREATOR);
    }

    public static Builder NewBuilder() {
        return new Builder();
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public ImageItem getCover() {
        return cover;
    }

    public void setCover(ImageItem cover) {
        this.cover = cover;
    }

    /**
     * 返回的列表可直接修改(从不为null)
     */
    public List<ImageItem> getImages() {
        if (images == null) {
            // Creating the list lazily lets a folder built without images still take additions.
            images = new ArrayList<>();
        }
        return images;
    }

    public void setImages(List<ImageItem> images) {
        this.images = images;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageFolder)) return false;
        ImageFolder other = (ImageFolder) o;
        // Two folders that both have no path are equal to each other.
        return path == null ? other.path == null : path.equals(other.path);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: the same path gives the same hash, and a null path gives 0.
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        // writeParcelable accepts a null cover, and the reading constructor restores it as null.
        dest.writeParcelable(cover, flags);
        dest.writeTypedList(images);
    }

    public static final Creator<ImageFolder> CREATOR = new Creator<ImageFolder>() {
        @Override
        public ImageFolder createFromParcel(Parcel in) {
            return new ImageFolder(in);
        }

        @Override
        public ImageFolder[] newArray(int size) {
            return new ImageFolder[size];
        }
    };

    public static class Builder {
        private String name;
        private String path;
        private ImageItem cover;
        private List<ImageItem> images;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setCover(ImageItem cover) {
            this.cover = cover;
            return this;
        }

        public Builder setImages(List<ImageItem> images) {
            this.images = images;
            return this;
        }

        public ImageFolder build() {
            return new ImageFolder(this);
        }
    }
}
