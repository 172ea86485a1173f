/*
 * A read-only pair of an int amphurId and a name, with no setters.
 */
package com.mirono.obec2019.Model;

public class District {

    int amphurId;
    String name;

    public int getAmphurId() {
        return amphurId;
    }

    public String getName() {
        return name;
    }
}
