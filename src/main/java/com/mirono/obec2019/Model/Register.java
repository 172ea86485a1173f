/*
 * A write-only sign-up request: every field has a setter and none has a getter. The location ids
 * are ints and read 0 when unset. Every other field, including username, password and
 * registerDeviceId, is a string that stays null unless set.
 */
package com.mirono.obec2019.Model;

public class Register {

    String email;
    String username;
    String password;
    String birthday;
    String title;
    String firstname;
    String lastname;
    String pid;
    String tel;
    String gender;
    /**
     * Ints, so an unset location reads 0 rather than null.
     */
    int provinceId;
    int amphurId;
    int tambolId;
    String zipcode;
    String registerDeviceId;
    String address;
    /**
     * A string id, in the same form UserRole.getuRoleId returns.
     */
    String uRoleId;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setAmphurId(int amphurId) {
        this.amphurId = amphurId;
    }

    public void setTambolId(int tambolId) {
        this.tambolId = tambolId;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public void setRegisterDeviceId(String registerDeviceId) {
        this.registerDeviceId = registerDeviceId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setuRoleId(String uRoleId) {
        this.uRoleId = uRoleId;
    }
}
