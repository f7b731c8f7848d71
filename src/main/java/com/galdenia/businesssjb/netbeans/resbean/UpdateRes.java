/*
 * Carries a version check result: the canUpdate and forceUpdate flags, a description and a
 * download URL. Either flag reads false when its key is missing, and the two are independent
 * fields.
 */
package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseRes;

/**
 * 版本更新信息
 */
public class UpdateRes extends BaseRes {

    @Expose
    boolean canUpdate;
    @Expose
    boolean forceUpdate;
    @Expose
    String updateDesc;
    @Expose
    String downloadUrl;

    public boolean isCanUpdate() {
        return canUpdate;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
