/*
 * Holds one district's code and name; a CityModel keeps these in its areaModelList, and both
 * fields stay null until their setters run.
 */
package com.galdenia.nutriunionlibrary.model;

/**
 * A district (6-character code).
 */
public class AreaModel {

    private String code;
    private String name;

    public AreaModel() {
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
}
