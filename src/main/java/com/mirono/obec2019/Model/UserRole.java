/*
 * A read-only role: a string uRoleId and a name.
 */
package com.mirono.obec2019.Model;

public class UserRole {

    String uRoleId;
    String name;

    public String getuRoleId() {
        return uRoleId;
    }

    public String getName() {
        return name;
    }
}
