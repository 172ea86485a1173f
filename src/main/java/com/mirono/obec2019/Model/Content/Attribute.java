/*
 * Holds one attribute of a content item: its name, its value text, its unit and two id strings.
 * The name, values and unit getters hand back an empty string when the field is unset, so callers
 * can show them without a null check.
 */
package com.mirono.obec2019.Model.Content;

public class Attribute {

    /**
     * The fields are package-private and have no setters, so only code in this package or
     * reflection can fill them.
     */
    String name;
    String cattrId;
    String values;
    String unit;
    String cId;

    public String getcId() {
        return cId;
    }

    public String getCattrId() {
        return cattrId;
    }

    /**
     * A null field gives "" on every call, but the field itself is left null.
     */
    public String getValues() {
        if (values != null)
            return values;
        else
            return "";
    }

    public String getName() {
        if (name != null)
            return name;
        else
            return "";
    }

    public String getUnit() {
        if(unit != null){
            return unit;
        }else {
            return "";
        }
    }
}
