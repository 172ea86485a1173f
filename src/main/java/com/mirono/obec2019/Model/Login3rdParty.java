/*
 * Filled by LoginActivity's SignInCallback, which sets facebookId or gmailId according to the
 * provider and leaves the other null, then sent with login3rdParty; it has setters only.
 */
package com.mirono.obec2019.Model;

public class Login3rdParty {

    String facebookId;
    String gmailId;
    String email;
    String firstname;
    String lastname;

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setGmailId(String gmailId) {
        this.gmailId = gmailId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }
}
