/*
 * Read-only banner record; the master flag defaults to "n".
 */
package com.mirono.obec2019.Model;

public class Banner {

    String imgUrl ;
    String link ;
    String flgMaster ;

    public String getLink() {
        return link;
    }

    public String getImgUrl() {
        return imgUrl;
    }


    public String getFlgMaster() {
        if(flgMaster==null || flgMaster.equals("")){
            // Writes the default back into the field, so later calls return "n" without taking
            // this branch.
            flgMaster = "n";

        }
        return flgMaster;
    }
}
