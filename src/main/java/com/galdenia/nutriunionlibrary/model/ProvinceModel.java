package com.galdenia.nutriunionlibrary.model;

import java.util.Comparator;
import java.util.List;

/**
 * A province with its cities. Read by Gson from the flat region list in assets/citydata.json,
 * where every entry is {code, name}: a code of 2 characters is a province, 4 a city, 6 a district
 * (the GB/T 2260 code without its trailing zeros).
 */
public class ProvinceModel {

    private String code;
    private String name;
    private List<CityModel> mCityList;

    public ProvinceModel() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityModel> getmCityList() {
        return mCityList;
    }

    public void setmCityList(List<CityModel> mCityList) {
        this.mCityList = mCityList;
    }

    /**
     * Orders by code text, so each province comes right before its cities and each city right
     * before its districts: "44", "4401", "440104", "440105", "4403" ...
     */
    public class SortByCode implements Comparator<ProvinceModel> {
        @Override
        public int compare(ProvinceModel lhs, ProvinceModel rhs) {
            String left = lhs.getCode() == null ? "" : lhs.getCode();
            String right = rhs.getCode() == null ? "" : rhs.getCode();
            return left.compareTo(right);
        }
    }
}
