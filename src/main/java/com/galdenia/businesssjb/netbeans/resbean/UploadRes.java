package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.nutriunionlibrary.network.BaseRes;

import java.util.List;

/**
 * 图片上传结果
 * imgUrl holds one URL per uploaded image, in the order of the request's picList.
 */
public class UploadRes extends BaseRes {

    @Expose
    List<String> imgUrl;

    public List<String> getImgUrl() {
        return imgUrl;
    }
}
