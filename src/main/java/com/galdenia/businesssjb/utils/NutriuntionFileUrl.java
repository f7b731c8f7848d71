package com.galdenia.businesssjb.utils;

import com.galdenia.nutriunionlibrary.utils.FilesDirUrl;

/**
 * Folders of this app under the library's file root (FilesDirUrl.APP_DIR). SJBApplication
 * creates them at start.
 */
public class NutriuntionFileUrl {

    public static final String APP_DIR = FilesDirUrl.APP_DIR + "/merchant/com.galdenia.businesssjb";
    public static final String CACHE_FILE = APP_DIR + "/cache";
    public static final String FRESCO_SMALL_IMAGE_CACHE = APP_DIR + "/fresco/small";
    public static final String FRESCO_NOMMON_IMAGE_CACHE = APP_DIR + "/fresco/normal";
    public static final String CAMERA_PHOTOS = APP_DIR + "/camera";
    /**
     * Downloaded update packages; UpdateService saves the APK here.
     */
    public static final String DOWNLOAD_FILE = APP_DIR + "/download";
    /**
     * Output of the photo crop screen, the same folder CutoutChoosePhotoPresenterImpl writes to.
     */
    public static final String CUT_CAMERA_PHOTOS = APP_DIR + "/camera/cut";
}
