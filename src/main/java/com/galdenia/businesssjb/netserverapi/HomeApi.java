/*
 * Declares the home-page and statistics endpoints as a Retrofit service; every method posts its
 * map as form fields and returns an Observable of its response class. Store and head-office
 * commission queries come in pairs that share CommissionRecordRes and CommissionRecordDetailRes,
 * so the same parsing and display code can serve both sources.
 */
package com.galdenia.businesssjb.netserverapi;

import com.galdenia.businesssjb.netbeans.resbean.CommissionRecordDetailRes;
import com.galdenia.businesssjb.netbeans.resbean.CommissionRecordRes;
import com.galdenia.businesssjb.netbeans.resbean.CommissionRes;
import com.galdenia.businesssjb.netbeans.resbean.GuideRes;
import com.galdenia.businesssjb.netbeans.resbean.HomeOfficeRes;
import com.galdenia.businesssjb.netbeans.resbean.HomeRes;
import com.galdenia.businesssjb.netbeans.resbean.IsCanReceiveRes;
import com.galdenia.businesssjb.netbeans.resbean.NewCustStatisticRes;
import com.galdenia.businesssjb.netbeans.resbean.OrderStatisticRes;
import com.galdenia.businesssjb.netbeans.resbean.StaffAchievementRes;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 首页相关api
 */

public interface HomeApi {
    @FormUrlEncoded
    @POST("/sw/home")
    Observable<HomeRes> homeInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/home/isReceive")
    Observable<IsCanReceiveRes> homeIsReceive(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/commission")
    Observable<CommissionRes> commission(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/home/staff_achievement")
    Observable<StaffAchievementRes> staffAchievement(@FieldMap Map<String, String> params);

    /**
     * Head-office view of the home page, parsed into HomeOfficeRes rather than HomeRes.
     */
    @FormUrlEncoded
    @POST("/sw/home/head_office")
    Observable<HomeOfficeRes> homeOfficeInfo(@FieldMap Map<String, String> params);

    /**
     * newCustStatistic and orderStatistic sit under their own /sw/newcust and /sw/order prefixes
     * rather than /sw/home.
     */
    @FormUrlEncoded
    @POST("/sw/newcust/statistic")
    Observable<NewCustStatisticRes> newCustStatistic(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/order/statistic")
    Observable<OrderStatisticRes> orderStatistic(@FieldMap Map<String, String> params);

    /**
     * Record list for the store side; commissionRecodeOffice posts to the head_office path but
     * yields the same CommissionRecordRes.
     */
    @FormUrlEncoded
    @POST("/sw/commission/record")
    Observable<CommissionRecordRes> commissionRecode(@FieldMap Map<String, String> params);

    /**
     * Detail counterpart of commissionRecode. Its head-office twin, commissionRecodeDetailOffice,
     * also returns CommissionRecordDetailRes, so the caller picks the path and the parser stays
     * the same.
     */
    @FormUrlEncoded
    @POST("/sw/commission/record/detail")
    Observable<CommissionRecordDetailRes> commissionRecodeDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/head_office/commission/record")
    Observable<CommissionRecordRes> commissionRecodeOffice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/head_office/commission/detail")
    Observable<CommissionRecordDetailRes> commissionRecodeDetailOffice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/sw/guide/list")
    Observable<GuideRes> guideList(@FieldMap Map<String, String> params);


}
