/*
 * Declares the shop, staff, customer, bank and information endpoints as a Retrofit service. Every
 * method except createShop posts its map as form-encoded fields; createShop sends a ShopCreateReq
 * object as the request body instead. Each method returns an RxJava Observable, which sends its
 * request only when subscribed and again on each further subscription, so a caller that subscribes
 * twice posts twice.
 */
package com.galdenia.businesssjb.netserverapi;

import com.galdenia.businesssjb.netbeans.reqbean.ShopCreateReq;
import com.galdenia.businesssjb.netbeans.resbean.AddressListRes;
import com.galdenia.businesssjb.netbeans.resbean.BankListRes;
import com.galdenia.businesssjb.netbeans.resbean.BindBankInfoRes;
import com.galdenia.businesssjb.netbeans.resbean.CustomerAnalysisRes;
import com.galdenia.businesssjb.netbeans.resbean.ReturnedOrderListRes;
import com.galdenia.businesssjb.netbeans.resbean.ShopBaseInfoRes;
import com.galdenia.businesssjb.netbeans.resbean.ShopCustomerListRes;
import com.galdenia.businesssjb.netbeans.resbean.ShopInfoRes;
import com.galdenia.businesssjb.netbeans.resbean.ShopInformationListRes;
import com.galdenia.businesssjb.netbeans.resbean.ShopInformationRes;
import com.galdenia.businesssjb.netbeans.resbean.ShopRolesRes;
import com.galdenia.businesssjb.netbeans.resbean.ShopStaffListRes;
import com.galdenia.businesssjb.netbeans.resbean.StaffInfoRes;
import com.galdenia.nutriunionlibrary.network.BaseRes;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 店铺信息相关
 */

public interface ShopApi {
    @FormUrlEncoded
    @POST("/sw/shop/base_info")
    Observable<ShopBaseInfoRes> baseInfoShop(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/shop/edit")
    Observable<BaseRes> editShop(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/shop/decorate")
    Observable<BaseRes> decorateShop(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/shop/info")
    Observable<ShopInfoRes> infoShop(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/shop/getShopRoles")
    Observable<ShopRolesRes> listRole(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/shop/auth")
    Observable<BaseRes> authShop(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/shop/staff/list")
    Observable<ShopStaffListRes> listStaff(@FieldMap Map<String, String> params);

    /**
     * infoStaff and detailStaff post to the same staff/detail path and both yield StaffInfoRes, so
     * either one sends an identical request.
     */
    @FormUrlEncoded
    @POST("/sw/shop/staff/detail")
    Observable<StaffInfoRes> infoStaff(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/shop/staff/delete")
    Observable<BaseRes> deleteStaff(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/shop/staff/add")
    Observable<BaseRes> addStaff(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/shop/staff/edit")
    Observable<BaseRes> editStaff(@FieldMap Map<String, String> params);

    /**
     * Same request as infoStaff; changing the path on one does not change it on the other.
     */
    @FormUrlEncoded
    @POST("/sw/shop/staff/detail")
    Observable<StaffInfoRes> detailStaff(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/shop/customer/list")
    Observable<ShopCustomerListRes> listCustomer(@FieldMap Map<String, String> params);

    /**
     * Returned orders are fetched under the customer path and parsed into ReturnedOrderListRes.
     */
    @FormUrlEncoded
    @POST("/sw/shop/customer/returned_order_list")
    Observable<ReturnedOrderListRes> orderReturnedList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/shop/customer/address/list")
    Observable<AddressListRes> listAddress(@FieldMap Map<String, String> params);

    /**
     * The bank calls live under /sw/bank rather than /sw/shop. bankList and bindBankInfo read
     * data, and bindBank returns only BaseRes.
     */
    @FormUrlEncoded
    @POST("/sw/bank/list")
    Observable<BankListRes> bankList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/bank/info")
    Observable<BindBankInfoRes> bindBankInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/bank/bind")
    Observable<BaseRes> bindBank(@FieldMap Map<String, String> params);

    /**
     * Without a leading slash this path resolves relative to the base URL's path, whereas the
     * slash-prefixed paths here resolve from the host root. The two coincide only when the base
     * URL has no path.
     */
    @FormUrlEncoded
    @POST("sw/shop/staff/personal_info/edit")
    Observable<BaseRes> editPersonal(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/shop/customer/analysis")
    Observable<CustomerAnalysisRes> analysisCustomer(@FieldMap Map<String, String> params);

    /**
     * The banner and list calls under /sw/shop/information parse into ShopInformationRes and
     * ShopInformationListRes respectively.
     */
    @FormUrlEncoded
    @POST("/sw/shop/information/banner")
    Observable<ShopInformationRes> bannerInformation(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/shop/information/list")
    Observable<ShopInformationListRes> listInformation(@FieldMap Map<String, String> params);

    @POST("/sw/shop/create")
    Observable<ShopInfoRes> createShop(@Body ShopCreateReq shopCreateReq);
}
