/*
 * Wraps the address list returned by the server as a BaseRes subclass.
 */
package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.businesssjb.netbeans.AddressListItemBean;
import com.galdenia.nutriunionlibrary.network.BaseRes;

import java.util.List;

public class AddressListRes extends BaseRes{
    /**
     * When the payload omits addressList, Gson leaves it null rather than empty.
     */
    @Expose
    List<AddressListItemBean> addressList;

    public List<AddressListItemBean> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<AddressListItemBean> addressList) {
        this.addressList = addressList;
    }
}
