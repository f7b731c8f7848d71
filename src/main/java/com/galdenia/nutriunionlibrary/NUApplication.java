/*
 * Application subclass that keeps a static reference to itself and its context, and serves device,
 * app, account and region data to the rest of the library. Most device and app getters first read
 * a cached value from the "common_info" preferences through SPUtil. When that value is missing or
 * stale they read the live source, store it and return it. Account values live under
 * "account_info" and region JSON under "city_info". onCreate must run before the getters that use
 * mContext directly, because only getmContext falls back to the application context.
 */
package com.galdenia.nutriunionlibrary;

import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDexApplication;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galdenia.nutriunionlibrary.model.AreaModel;
import com.galdenia.nutriunionlibrary.model.CityModel;
import com.galdenia.nutriunionlibrary.model.ProvinceModel;
import com.galdenia.nutriunionlibrary.utils.AndroidUtil;
import com.galdenia.nutriunionlibrary.utils.AppUtil;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.CrashHandler;
import com.galdenia.nutriunionlibrary.utils.DisplayUtil;
import com.galdenia.nutriunionlibrary.utils.FileUtil;
import com.galdenia.nutriunionlibrary.utils.FilesDirUrl;
import com.galdenia.nutriunionlibrary.utils.MD5Util;
import com.galdenia.nutriunionlibrary.utils.RandomUtil;
import com.galdenia.nutriunionlibrary.utils.SPUtil;
import com.galdenia.nutriunionlibrary.utils.TelephoneUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

public class NUApplication extends MultiDexApplication {

    public static final String SERVER_URL = "server_url";
    private static NUApplication mNUApplication;
    private static Context mContext;
    /**
     * Path of the file that holds a generated device id. It stays empty until onCreate sets it, so
     * the file steps of getDevid need onCreate to have run first.
     */
    private static String devid_path = "";

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        CrashHandler.getInstance().init(this);
        // Storing the instance here makes getInstance return this running application instead of
        // creating a new object.
        mNUApplication = this;
        getInstance();
        devid_path = FilesDirUrl.APP_DIR + File.separator + "devid.txt";
    }

    /**
     * Synchronized lazy accessor. After onCreate it returns the running application; it creates a
     * new instance only when called before onCreate.
     */
    public synchronized static NUApplication getInstance() {
        if (mNUApplication == null) {
            mNUApplication = new NUApplication();
        }
        return mNUApplication;
    }


    /**
     * When no context has been stored, falls back to the application context of getInstance() and
     * keeps it for later calls.
     */
    public Context getmContext() {
        if (mContext == null) {
            mContext = getInstance().getApplicationContext();
        }
        return mContext;
    }

    public  void setmContext(Context context) {
        NUApplication.mContext = context;
    }

    public String getBrand() {
        return android.os.Build.BRAND;
    }

    public String getModel() {
        return android.os.Build.MODEL;
    }

    /**
     * Resolves a device id in a fixed order: the cached "devid" preference, then
     * TelephoneUtil.getIMEI, then AndroidUtil.getMacAddress, then the contents of devid_path, and
     * finally a newly generated value. Only the file step writes the preference; the IMEI and MAC
     * steps return live values on each call.
     */
    public String getDevid() {
        if (!CheckUtil.isEmpty((String) SPUtil.get( "common_info", mContext, "devid", ""))){
            return (String) SPUtil.get( "common_info", mContext, "devid", "");
        }
        if (!CheckUtil.isEmpty(TelephoneUtil.getIMEI(mContext))) {
            return TelephoneUtil.getIMEI(mContext);
        } else if (!CheckUtil.isEmpty(AndroidUtil.getMacAddress(mContext))) {
            return AndroidUtil.getMacAddress(mContext);
        } else if (FileUtil.isExist(devid_path)) {
            // A value found in the file is copied into the preference, so the next call returns at
            // the first step.
            SPUtil.put("common_info", mContext, "devid", FileUtil.read(devid_path));
            return FileUtil.read(devid_path);
        } else {
            // RandomUtil.getRandomNumbersAndLetters(16) is passed through MD5Util.encryptTo16hex.
            // Writing the result to devid_path lets a later call return the same id from the file
            // step while IMEI and MAC are still empty.
            String devid = MD5Util.encryptTo16hex(RandomUtil.getRandomNumbersAndLetters(16));
            //保存至文件
            FileUtil.write(devid_path, devid);
            return devid;

        }

    }

    /**
     * Returns the cached "iccid" preference when it is non-empty. Otherwise it stores
     * TelephoneUtil.getICCID and returns a second read of it; an empty result is stored too, so
     * the live read repeats until a non-empty value is saved.
     */
    public String getIccid() {
        if (!CheckUtil.isEmpty((String) SPUtil.get( "common_info", mContext, "iccid", ""))){
            return (String) SPUtil.get( "common_info", mContext, "iccid", "");
        }
        SPUtil.put("common_info", mContext, "iccid", TelephoneUtil.getICCID(mContext));
        return TelephoneUtil.getICCID(mContext);
    }

    public int getHeight() {
        // -1 marks "not cached". Once a real height is stored, it is returned without rechecking
        // the display; width and dpi below follow the same rule.
        if (!((int) SPUtil.get( "common_info", mContext, "height", -1)==-1)) {
             return (int)SPUtil.get( "common_info", mContext, "height", -1);
        }
        SPUtil.put("common_info", mContext, "height", DisplayUtil.getScreenHeight(mContext));
        return DisplayUtil.getScreenHeight(mContext);

    }

    public int getWidth() {
        if (!((int) SPUtil.get( "common_info", mContext, "width", -1)==-1)) {
            return (int)SPUtil.get( "common_info", mContext, "width", -1);
        }
        SPUtil.put("common_info", mContext, "width", DisplayUtil.getScreenWidth(mContext));
        return DisplayUtil.getScreenWidth(mContext);

    }

    public int getDpi() {
        if (!((int) SPUtil.get( "common_info", mContext, "dpi", -1)==-1)) {
            return (int)SPUtil.get( "common_info", mContext, "dpi", -1);
        }
        SPUtil.put("common_info", mContext, "dpi", DisplayUtil.getScreenDpi(mContext));
        return DisplayUtil.getScreenDpi(mContext);

    }

    /**
     * The cached release string is used only while it equals the current one. An OS update therefore
     * overwrites it.
     */
    public String getOsver() {
        if (!CheckUtil.isEmpty((String) SPUtil.get( "common_info", mContext, "osver", ""))&&
                Build.VERSION.RELEASE.equals((String) SPUtil.get( "common_info", mContext, "osver", ""))){
            return (String) SPUtil.get( "common_info", mContext, "osver", "");
        }
        SPUtil.put("common_info", mContext, "osver", Build.VERSION.RELEASE);
        return Build.VERSION.RELEASE;

    }

    public String getVerName() {
        // The cache is reused only while it matches the current version name ignoring case, so an
        // app update refreshes it. getmContext is used here so that a missing context falls back
        // to the application context.
        if (!CheckUtil.isEmpty((String) SPUtil.get( "common_info", getmContext(), "vername", ""))&&
                AppUtil.getAppVersionName(getmContext()).equalsIgnoreCase((String) SPUtil.get( "common_info", getmContext(), "vername", ""))){
            return (String) SPUtil.get( "common_info", getmContext(), "vername", "");
        }
        SPUtil.put("common_info", getmContext(), "vername", AppUtil.getAppVersionName(getmContext()));
        return AppUtil.getAppVersionName(getmContext());

    }

    public String getpackgeName(){
        return AppUtil.getAppPackageName(getmContext());
    }

    public int getVerCode() {
        // Same rule with -1 as the empty marker: a stored code is reused only while it equals
        // AppUtil.getAppVersionCode.
        if ((int) SPUtil.get( "common_info", getmContext(), "vercode", -1)!=-1 &&
                (int) SPUtil.get( "common_info", getmContext(), "vercode", -1)==AppUtil.getAppVersionCode(getmContext())){
            return (int)SPUtil.get( "common_info", getmContext(), "vercode", -1);
        }
        SPUtil.put("common_info", getmContext(), "vercode", AppUtil.getAppVersionCode(getmContext()));
        return AppUtil.getAppVersionCode(getmContext());
    }

    //获取token值
    public String getToken() {
        // Returns an empty string when no token has been stored; BaseSubsribe also resets it to
        // empty on session error codes.
        return (String) SPUtil.get("account_info", mContext, "token", "");
    }

    //设置token值
    public void setToken(String token) {
        SPUtil.put("account_info", mContext, "token", token);
    }

    //获取tgt
    public String getTgt() {
        return (String) SPUtil.get("account_info", mContext, "tgt", "");
    }

    //设置tgt
    public void setTgt(String token) {
        SPUtil.put("account_info", mContext, "tgt", token);
    }

    //获取区域数据
    public ArrayList<ProvinceModel> getProvinceList() {
        ArrayList<ProvinceModel> mProvinceModelArrayList = new ArrayList<>();
        String sp_jsonStr = (String) SPUtil.get("city_info", mContext, "citydata", "");
        String assets_jsonStr = FileUtil.getFromAssets(mContext, "citydata.json");
        // The asset file always wins. The preference copy is replaced whenever it is empty or
        // differs, ignoring case, from the asset JSON, so the stored copy ends up mirroring the
        // asset.
        if (CheckUtil.isEmpty(sp_jsonStr) || !sp_jsonStr.equalsIgnoreCase(assets_jsonStr)) {
            sp_jsonStr = assets_jsonStr;
        }
        if (CheckUtil.isEmpty(sp_jsonStr)) {
            // Returns null, not an empty list, when neither source has JSON, so callers must check
            // for it.
            return null;
        } else {
            SPUtil.put("city_info", mContext, "citydata", sp_jsonStr);
        }

        // The anonymous TypeToken subclass keeps the ArrayList<ProvinceModel> generic type, so
        // Gson builds ProvinceModel elements.
        Type listType = new TypeToken<ArrayList<ProvinceModel>>() {
        }.getType();
        ArrayList<ProvinceModel> tmp = new Gson().fromJson(sp_jsonStr, listType);

        return assembleData(tmp);

    }

    //整理地区三级数据，集合到手中对应的列表结构
    public ArrayList<ProvinceModel> assembleData(ArrayList<ProvinceModel> tmp) {
        ArrayList<ProvinceModel> mProvinceModelArrayList = new ArrayList<>();

        // Sorts the input list in place with the SortByCode comparator of ProvinceModel, then
        // builds the tree by code length. A code under 3 characters is a province; 3 or 4 is a
        // city added to the latest province; 5 or more is an area added to the latest city of that
        // province. For codes 11, 1101 and 110101, the result is province 11 holding city 1101,
        // which holds area 110101.
        Collections.sort(tmp, (new ProvinceModel()).new SortByCode());

        for (int i = 0; i < tmp.size(); i++) {
            if (tmp.get(i).getCode().length() < 3) {
                mProvinceModelArrayList.add(tmp.get(i));
                continue;
            }
            if (tmp.get(i).getCode().length() < 5) {
                CityModel mCityModel = new CityModel();
                mCityModel.setCode(tmp.get(i).getCode());
                mCityModel.setName(tmp.get(i).getName());
                // The city list is created on first use. A city row therefore needs a province
                // already in the result, and an area row needs a city in the last province.
                if (CheckUtil.isEmpty(
                        (mProvinceModelArrayList.get(mProvinceModelArrayList.size() - 1)).getmCityList())) {
                    (mProvinceModelArrayList.get(mProvinceModelArrayList.size() - 1)).setmCityList(new ArrayList<CityModel>());
                }
                (mProvinceModelArrayList.get(mProvinceModelArrayList.size() - 1)).getmCityList().add(mCityModel);
                continue;
            }
            AreaModel mAreaModel = new AreaModel();
            mAreaModel.setCode(tmp.get(i).getCode());
            mAreaModel.setName(tmp.get(i).getName());
            // Same lazy creation, here for the area list of the last city of the last province.
            if (CheckUtil.isEmpty((mProvinceModelArrayList
                    .get(mProvinceModelArrayList.size() - 1))
                    .getmCityList()
                    .get((mProvinceModelArrayList
                            .get(mProvinceModelArrayList.size() - 1))
                            .getmCityList().size() - 1).getAreaModelList())) {
                (mProvinceModelArrayList
                        .get(mProvinceModelArrayList.size() - 1))
                        .getmCityList()
                        .get((mProvinceModelArrayList
                                .get(mProvinceModelArrayList.size() - 1))
                                .getmCityList().size() - 1)
                        .setAreaModelList(new ArrayList<>());
            }
            (mProvinceModelArrayList
                    .get(mProvinceModelArrayList.size() - 1))
                    .getmCityList()
                    .get((mProvinceModelArrayList
                            .get(mProvinceModelArrayList.size() - 1))
                            .getmCityList().size() - 1).getAreaModelList()
                    .add(mAreaModel);
        }

        return mProvinceModelArrayList;

    }

}
