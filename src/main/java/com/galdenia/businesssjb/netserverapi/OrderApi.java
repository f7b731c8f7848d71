/*
 * Declares the order endpoints as a Retrofit service, each posting its map as form fields under
 * /sw/order or /sw/cancel_order and parsing the reply into the declared class.
 */
package com.galdenia.businesssjb.netserverapi;

import com.galdenia.businesssjb.netbeans.CancelOrderBean;
import com.galdenia.businesssjb.netbeans.resbean.CancelOrderListRes;
import com.galdenia.businesssjb.netbeans.resbean.OrderCreateRes;
import com.galdenia.businesssjb.netbeans.resbean.OrderDetailRes;
import com.galdenia.businesssjb.netbeans.resbean.OrderListRes;
import com.galdenia.nutriunionlibrary.network.BaseRes;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 订单相关api
 */

public interface OrderApi {

    @FormUrlEncoded
    @POST("/sw/order/create")
    Observable<OrderCreateRes> orderCreate(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("/sw/order/list")
    Observable<OrderListRes> orderList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/order/detail")
    Observable<OrderDetailRes> orderDetail(@FieldMap Map<String, String> params);
    /**
     * orderOperate returns only BaseRes, so the outcome of an operation is read from that shared
     * response alone.
     */
    @FormUrlEncoded
    @POST("/sw/order/operate")
    Observable<BaseRes> orderOperate(@FieldMap Map<String, String> params);
    /**
     * Unlike the other calls here, the reply is parsed straight into CancelOrderBean from netbeans
     * rather than into a class from resbean.
     */
    @FormUrlEncoded
    @POST("/sw/cancel_order/detail")
    Observable<CancelOrderBean> orderCancelDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/cancel_order/list")
    Observable<CancelOrderListRes> orderCancelList(@FieldMap Map<String, String> params);

}
