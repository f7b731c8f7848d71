/*
 * Describes one image file, made either through Builder or from a MediaStore cursor row, and
 * passed between screens as a Parcelable. Only path decides equality and the hash, so name and
 * size may differ between items that are treated as the same image.
 */
package com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.bean;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import java.io.File;

/**
 * 一张图片: 文件名、路径与大小
 * 两张图片的路径相同即视为同一张图片
 */
public class ImageItem implements Parcelable {

    private String name;
    private String path;
    private long size;

    private ImageItem(Builder builder) {
        this.name = builder.name;
        this.path = builder.path;
        this.size = builder.size;
    }

    protected ImageItem(Parcel in) {
        name = in.readString();
        path = in.readString();
        size = in.readLong();
    }

    /**
     * 空的建造者,路径由setPath给出
     */
    public static Builder NewBuilder() {
        return new Builder();
    }

    /**
     * 由MediaStore.Images的一行数据构造(DISPLAY_NAME, DATA, SIZE)
     */
    public static Builder NewBuilder(Cursor cursor) {
        Builder builder = new Builder();
        int nameIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
        int pathIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        int sizeIndex = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
        // A column missing from the cursor has index -1 and is skipped, which leaves that field
        // unset; size then stays 0.
        if (pathIndex >= 0) {
            // Path comes before name: setPath derives a name from the file while none is set, and
            // a non-null DISPLAY_NAME below then replaces it.
            builder.setPath(cursor.getString(pathIndex));
        }
        if (nameIndex >= 0 && !cursor.isNull(nameIndex)) {
            builder.setName(cursor.getString(nameIndex));
        }
        if (sizeIndex >= 0) {
            builder.setSize(cursor.getLong(sizeIndex));
        }
        return builder;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageItem)) return false;
        ImageItem other = (ImageItem) o;
        // Two items that both have no path are equal to each other.
        return path == null ? other.path == null : path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order of name, path and size must match the reads in the Parcel constructor.
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(size);
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };

    public static class Builder {
        private String name;
        private String path;
        private long size;

        /**
         * 没有单独设置名称时取路径的文件名
         */
        public Builder setPath(String path) {
            this.path = path;
            // Example: "/sdcard/DCIM/a.jpg" gives the name "a.jpg". A name set earlier by setName
            // is kept, and a null path leaves the name as it is.
            if (name == null && path != null) {
                name = new File(path).getName();
            }
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setSize(long size) {
            this.size = size;
            return this;
        }

        public ImageItem build() {
            return new ImageItem(this);
        }
    }
}
