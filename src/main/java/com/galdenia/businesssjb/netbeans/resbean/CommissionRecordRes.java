/*
 * Paged response holding commission records; it extends BasePageRes and adds only the
 * commissionList field.
 */
package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.businesssjb.netbeans.CommissionRecordBean;

import java.util.List;

public class CommissionRecordRes extends BasePageRes {
    @Expose
    List<CommissionRecordBean> commissionList;

    public List<CommissionRecordBean> getCommissionList() {
        return commissionList;
    }

    public void setCommissionList(List<CommissionRecordBean> commissionList) {
        this.commissionList = commissionList;
    }
}
