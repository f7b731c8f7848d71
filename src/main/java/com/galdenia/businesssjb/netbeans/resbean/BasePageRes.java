package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseRes;

/**
 * 分页列表的公共部分
 * totalPage is 0 when the response leaves it out; the lists then keep their previous page count.
 */
public class BasePageRes extends BaseRes {

    @Expose
    int totalPage;

    public int getTotalPage() {
        return totalPage;
    }
}
