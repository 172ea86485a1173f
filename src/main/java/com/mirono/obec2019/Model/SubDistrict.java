/*
 * Gson-mappable pair of a sub-district id and name, with the JSON keys fixed by @SerializedName to
 * the field names.
 */
package com.mirono.obec2019.Model;

import com.google.gson.annotations.SerializedName;

public class SubDistrict {

    @SerializedName("tambolId")
    private int tambolId;

    @SerializedName("name")
    private String name;

    public void setTambolId(int tambolId) {
        this.tambolId = tambolId;
    }

    public int getTambolId() {
        return tambolId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Quotes both fields; for example, id 5 and name A give SubDistrict{tambolId = '5',name =
     * 'A'}.
     */
    @Override
    public String toString() {
        return
                "SubDistrict{" +
                        "tambolId = '" + tambolId + '\'' +
                        ",name = '" + name + '\'' +
                        "}";
    }
}
