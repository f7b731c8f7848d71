/*
 * Holds one city's code and name together with the list of its districts.
 */
package com.galdenia.nutriunionlibrary.model;

import java.util.List;

/**
 * A city (4-character code) with its districts.
 */
public class CityModel {

    private String code;
    private String name;
    /**
     * Stays null until setAreaModelList is called; the getter returns this same list object, so
     * changes made through it are seen by every holder.
     */
    private List<AreaModel> areaModelList;

    public CityModel() {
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

    public List<AreaModel> getAreaModelList() {
        return areaModelList;
    }

    public void setAreaModelList(List<AreaModel> areaModelList) {
        this.areaModelList = areaModelList;
    }
}
