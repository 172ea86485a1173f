/*
 * The user record, almost all of it read-only: only token, facebookId and gmailId have setters.
 * imgUrl, caption, levelName, facebookId and gmailId start as "", and the three location ids as 0,
 * so they hold those values whenever nothing fills them. Every other string field stays null
 * unless filled.
 */
package com.mirono.obec2019.Model;

public class Profile {

    String uId;
    String token;
    String username;
    String firstname;
    String lastname;
    String imgUrl = "";
    String caption = "";
    String levelName = "";
    String email;
    String title;
    String gender;
    String tel;
    String birthday;
    String pid;
    String facebookId = "";
    String gmailId = "";
    String uRoleId;
    /**
     * A nested object with its own uRoleId, kept next to the flat uRoleId string; nothing in this
     * class keeps the two in step.
     */
    UserRole userRole;
    /**
     * provinceId, amphurId and tambolId are ints, while their names are separate strings that can
     * be null.
     */
    int provinceId;
    int amphurId;
    int tambolId;
    String provinceName;
    String amphurName;
    String tambolName;
    String address;
    String zipcode;

    /**
     * Accessor names keep the lowercase prefix of the field, as with getuId and getuRoleId.
     */
    public String getuId() {
        return uId;
    }

    public String getToken() {
        return token;
    }

    /**
     * Along with the two account-id setters, the only way to change a profile after it is built.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCaption() {
        return caption;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getEmail() {
        return email;
    }

    public String getTitle() {
        return title;
    }

    public String getGender() {
        return gender;
    }

    public String getTel() {
        return tel;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getPid() {
        return pid;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getGmailId() {
        return gmailId;
    }

    public void setGmailId(String gmailId) {
        this.gmailId = gmailId;
    }

    public String getuRoleId() {
        return uRoleId;
    }

    public UserRole getUserRole() {
        return userRole;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getAmphurId() {
        return amphurId;
    }

    public int getTambolId() {
        return tambolId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getAmphurName() {
        return amphurName;
    }

    public String getTambolName() {
        return tambolName;
    }

    public String getAddress() {
        return address;
    }

    public String getZipcode() {
        return zipcode;
    }
}
