/*
 * Models a reply that carries a link, an overall price and quantity, and a list of orders, each
 * order holding its own price parts and a list of products. Gson fills the exposed fields, and all
 * three levels implement Parcelable so the reply can move between Android components in a Parcel.
 * Each level writes its fields to the Parcel and reads them back in a Parcel constructor in the
 * same order. Each level reaches its children either through their CREATOR or through a class
 * loader.
 */
package com.galdenia.businesssjb.netbeans.resbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单创建以及支付 接口bean
 */
public class OrderCreateRes extends BaseRes implements Parcelable {

    @Expose
    private String linkUrl;
    @Expose
    private String allPrice;
    @Expose
    private int allQuantity;
    @Expose
    private List<OrderListBean> orderList;

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }

    public int getAllQuantity() {
        return allQuantity;
    }

    public void setAllQuantity(int allQuantity) {
        this.allQuantity = allQuantity;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    /**
     * Declared static so that Gson and its CREATOR can build it without an enclosing
     * OrderCreateRes instance.
     */
    public static class OrderListBean implements Parcelable {

        @Expose
        private String orderTitle;
        @Expose
        private String productPrice;
        @Expose
        private String freight;
        @Expose
        private String tax;
        @Expose
        private String allPrice;
        @Expose
        private List<PrdListBean> prdList;//商品列表

        public String getOrderTitle() {
            return orderTitle;
        }

        public void setOrderTitle(String orderTitle) {
            this.orderTitle = orderTitle;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getTax() {
            return tax;
        }

        public void setTax(String tax) {
            this.tax = tax;
        }

        public String getAllPrice() {
            return allPrice;
        }

        public void setAllPrice(String allPrice) {
            this.allPrice = allPrice;
        }

        public List<PrdListBean> getPrdList() {
            return prdList;
        }

        public void setPrdList(List<PrdListBean> prdList) {
            this.prdList = prdList;
        }

        /**
         * Holds one product entry; its Parcel form is four strings, an int and a string, in field
         * order.
         */
        public static class PrdListBean implements Parcelable {

            @Expose
            private String sku;
            @Expose
            private String skuName;
            @Expose
            private String imgUrl;
            @Expose
            private String model;
            @Expose
            private int quantity;
            @Expose
            private String price;

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public String getSkuName() {
                return skuName;
            }

            public void setSkuName(String skuName) {
                this.skuName = skuName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            @Override
            public int describeContents() {
                // Zero says that none of the parceled values is a file descriptor; the other two
                // describeContents methods return the same.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Parcel keeps values by position, not by name, so this order must match
                // PrdListBean(Parcel) exactly. Swapping two lines on one side only shifts later
                // values into the wrong fields, and the int read for quantity would then come from
                // a string slot.
                dest.writeString(this.sku);
                dest.writeString(this.skuName);
                dest.writeString(this.imgUrl);
                dest.writeString(this.model);
                dest.writeInt(this.quantity);
                dest.writeString(this.price);
            }

            /**
             * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so
             * it is written out here for Gson and for callers that build beans with setters.
             */
            public PrdListBean() {
            }

            protected PrdListBean(Parcel in) {
                this.sku = in.readString();
                this.skuName = in.readString();
                this.imgUrl = in.readString();
                this.model = in.readString();
                this.quantity = in.readInt();
                this.price = in.readString();
            }

            /**
             * Android looks up this public static field to rebuild beans from a Parcel, and
             * newArray supplies arrays of the right type.
             */
            public static final Creator<PrdListBean> CREATOR = new Creator<PrdListBean>() {
                @Override
                public PrdListBean createFromParcel(Parcel source) {
                    return new PrdListBean(source);
                }

                @Override
                public PrdListBean[] newArray(int size) {
                    return new PrdListBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.orderTitle);
            dest.writeString(this.productPrice);
            dest.writeString(this.freight);
            dest.writeString(this.tax);
            dest.writeString(this.allPrice);
            // writeList tags each product with its class name, which is why the reader passes
            // PrdListBean's class loader to readList.
            dest.writeList(this.prdList);
        }

        public OrderListBean() {
        }

        protected OrderListBean(Parcel in) {
            this.orderTitle = in.readString();
            this.productPrice = in.readString();
            this.freight = in.readString();
            this.tax = in.readString();
            this.allPrice = in.readString();
            // Filling a fresh list in place leaves prdList non-null after this constructor,
            // whereas a Gson reply that lacks the key leaves it null.
            this.prdList = new ArrayList<PrdListBean>();
            in.readList(this.prdList, PrdListBean.class.getClassLoader());
        }

        public static final Creator<OrderListBean> CREATOR = new Creator<OrderListBean>() {
            @Override
            public OrderListBean createFromParcel(Parcel source) {
                return new OrderListBean(source);
            }

            @Override
            public OrderListBean[] newArray(int size) {
                return new OrderListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.linkUrl);
        dest.writeString(this.allPrice);
        dest.writeInt(this.allQuantity);
        // Orders go out with writeTypedList, which stores no class names, so reading them back
        // needs OrderListBean.CREATOR, which the constructor below uses.
        dest.writeTypedList(this.orderList);
    }


    public OrderCreateRes() {
    }

    protected OrderCreateRes(Parcel in) {
        // Reads linkUrl, allPrice, allQuantity and orderList back in the order writeToParcel wrote
        // them.
        this.linkUrl = in.readString();
        this.allPrice = in.readString();
        this.allQuantity = in.readInt();
        // createTypedArrayList makes a new ArrayList and calls OrderListBean.CREATOR once per
        // written order.
        this.orderList = in.createTypedArrayList(OrderListBean.CREATOR);
    }

    public static final Creator<OrderCreateRes> CREATOR = new Creator<OrderCreateRes>() {
        @Override
        public OrderCreateRes createFromParcel(Parcel source) {
            return new OrderCreateRes(source);
        }

        @Override
        public OrderCreateRes[] newArray(int size) {
            return new OrderCreateRes[size];
        }
    };
}
