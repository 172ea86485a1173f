/*
 * A read-only province entry: an int id and a name held in two fields, name and nameEn.
 */
package com.mirono.obec2019.Model;

public class Province {

    int provinceId;
    String name;
    String nameEn;

    public int getProvinceId() {
        return provinceId;
    }

    public String getName() {
        return name;
    }

    public String getNameEn() {
        return nameEn;
    }
}
