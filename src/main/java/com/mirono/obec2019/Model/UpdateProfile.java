/*
 * Profile fields to change, tied to a uId. Most fields have setters only; email, the first and
 * last names, caption and zipcode also have getters. Unlike Register it has no username or
 * password, and it adds caption.
 */
package com.mirono.obec2019.Model;

public class UpdateProfile {

    String uId;
    String email;
    String birthday;
    String title;
    String firstname;
    String lastname;
    String pid;
    String tel;
    String gender;
    String caption;
    /**
     * Ints as in Register, so an unset location reads 0.
     */
    int provinceId;
    int amphurId;
    int tambolId;
    String zipcode;
    /**
     * A string set per request, as in Register.
     */
    String registerDeviceId;
    String address;
    String uRoleId;

    /**
     * uId has a setter but no getter; it takes the same string form that Profile.getuId returns.
     */
    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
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

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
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

    public String getZipcode() {
        return zipcode;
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
