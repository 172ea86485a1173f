/*
 * Publisher of a content item with id, name, email and phone number. Only the name getter replaces
 * null, with "".
 */
package com.mirono.obec2019.Model.Content;

public class Publisher {

    String email;
    String name;
    String pubId;
    String tel;

    public String getPubId() {
        return pubId;
    }

    public String getName() {
        if (name != null)
            return name;
        else
            return "";
    }

    /**
     * The email and phone getters can return null.
     */
    public String getEmail() {
        return email;
    }

    public String getTel() {
        return tel;
    }

}
