package com.galdenia.businesssjb.activitys.home;

import com.galdenia.businesssjb.netbeans.resbean.CommissionRecordDetailRes;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.netserverapi.HomeApi;

import java.util.Map;

import rx.Observable;

/**
 * Detail of a head-office income record (from InComeOfficeListActivity): the record's orders,
 * read from the head-office endpoint.
 */
public class InComeOfficeDetailActivity extends InComeDetailActivity {

    @Override
    protected Observable<CommissionRecordDetailRes> requestDetail(Map<String, String> params) {
        return NutriuntionNewWork.getInstance().getInstance(HomeApi.class).commissionRecodeDetailOffice(params);
    }
}
