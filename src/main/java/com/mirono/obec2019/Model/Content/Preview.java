/*
 * Holds a single preview image URL; it has no setter.
 */
package com.mirono.obec2019.Model.Content;

public class Preview {

    String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
