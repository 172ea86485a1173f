/*
 * Holds one read-only name; inside this package its simple name hides java.lang.Class.
 */
package com.mirono.obec2019.Model.Content;

public class Class {

    String name;

    public String getName() {
        return name;
    }
}
