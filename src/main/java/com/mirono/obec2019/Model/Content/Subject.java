/*
 * A subject tagged on content: its id string and its name; the name getter turns null into "".
 */
package com.mirono.obec2019.Model.Content;

public class Subject {

    String obecId;
    String name;

    public String getObecId() {
        return obecId;
    }

    public String getName() {
        if (name != null)
            return name;
        else
            return "";
    }
}
