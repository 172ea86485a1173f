// Stand-in for image picker's com.esafirm.imagepicker.model.Image: a picked image's file name and
// readable file path (the id is not kept).
package com.esafirm.imagepicker.model;

public class Image {
    private final String name;
    private final String path;

    public Image(long id, String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
