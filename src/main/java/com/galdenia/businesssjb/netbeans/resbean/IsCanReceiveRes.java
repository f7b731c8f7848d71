/*
 * Holds one count, canReceiveCount; as an int it reads 0 when the payload omits it, the same as a
 * real zero.
 */
package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseRes;

public class IsCanReceiveRes extends BaseRes {

    @Expose
    int canReceiveCount;

    public int getCanReceiveCount() {
        return canReceiveCount;
    }

    public void setCanReceiveCount(int canReceiveCount) {
        this.canReceiveCount = canReceiveCount;
    }
}
