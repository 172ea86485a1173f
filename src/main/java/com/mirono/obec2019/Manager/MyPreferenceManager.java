/*
 * Reads and writes the app's session and settings values in the private SharedPreferences file
 * "OBEC", with a getter and a setter for each key. Most getters check contains first and return a
 * fixed fallback ("0", 0 or false) when the key is absent. Most setters write with commit, which
 * writes synchronously; setLanguageFirstTime and setShowGuide use apply, which writes in the
 * background. clearMyPreference removes every key except showGuide, lcs and languageFirstTime, so
 * those three survive a clear.
 */
package com.mirono.obec2019.Manager;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MyPreferenceManager {
    /**
     * The name of the preferences file; any code that opens the same name reads the same store.
     */
    public static final String MyPREFERENCES = "OBEC";
    /**
     * The String fields below are key names, not stored values.
     */
    private final String badger = "badger";
    private final String userProfile = "userProfile";
    private final String userId = "userId";
    private final String userGroupId = "userGroupId";
    private final String rememberMe = "rememberMe";
    private final String showGuide = "showGuide";
    private final String token = "token";
    private final String isRegister = "isRegister";
    private final String isAppRunning = "isAppRunning";
    private final String gcmToken = "gcmToken";
    private final String language = "language";
    private final String previousUser = "previousUser";
    /**
     * The fallback of getFavorite when "favorite" is absent.
     */
    private final Set<String> favorite = new HashSet<>();
    /**
     * The fallback for getBadgeNum, which reads the literal key "badgeNum".
     */
    private final int badgeNum = 0;
    private final String isNotification = "isNotification";
    private final String lcs = "lcs";
    private final String languageFirstTime = "languageFirstTime";
    private final String API = "API";
    /**
     * This field is public, and clearMyPreference reassigns it, so later calls use the store
     * opened there.
     */
    public SharedPreferences sharedpreferences;

    public MyPreferenceManager(Context context){
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
    }
    /**
     * Reopens the store from the given context before removing keys.
     */
    public void clearMyPreference(Context context){
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        for(Map.Entry<String, ?> e : sharedpreferences.getAll().entrySet()){
            if(!e.getKey().equals(showGuide) && !e.getKey().equals(lcs) && !e.getKey().equals(languageFirstTime)){
                // Every removed key gets its own editor and apply, so removing n keys queues n
                // background writes.
                sharedpreferences.edit().remove(e.getKey()).apply();
            }
        }
    }
    public boolean getLanguageFirstTime(){
        // Both the contains branch and the getBoolean default give false, so an absent key and a
        // stored false read the same.
        if(sharedpreferences.contains(languageFirstTime)){
            return sharedpreferences.getBoolean(languageFirstTime, false);
        }
        else {
            return false;
        }
    }
    public void setLanguageFirstTime(boolean b){
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(languageFirstTime, b);
        editor.apply();
    }
    public boolean getShowGuide(){
        if(sharedpreferences.contains(showGuide)){
            return sharedpreferences.getBoolean(showGuide, false);
        }
        else {
            return false;
        }
    }
    public void setShowGuide(boolean b){
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(showGuide, b);
        editor.apply();
    }

    public String getUserProfile(){
        if (sharedpreferences.contains(userProfile)){
            // An absent key and a stored "0" both read as "0".
            return sharedpreferences.getString(userProfile, "0");
        }else {
            return "0";
        }
    }
    public int getBadger(){
        if (sharedpreferences.contains(badger)){
            return sharedpreferences.getInt(badger, 0);
        }else {
            return 0;
        }
    }
    public void setBadger(int badge){
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(badger, badge);
        // commit writes on the calling thread and returns a success flag, which is not used here.
        editor.commit();
    }
    public void setUserProfile(String profile){
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(userProfile, profile);
        editor.commit();
    }
    public int getUserId(){
        if (sharedpreferences.contains(userId)){
            return sharedpreferences.getInt(userId, 0);
        }else {
            return 0;
        }
    }
    public void setUserId(int userId){
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // The parameter hides the key field, so this.userId names the key.
        editor.putInt(this.userId, userId);
        editor.commit();
    }
    public String getUserGroupId(){
        if (sharedpreferences.contains(userGroupId)){
            return sharedpreferences.getString(userGroupId, "0");
        }else {
            return "0";
        }
    }
    public void setUserGroupId(String userGroupId){
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(this.userGroupId, userGroupId);
        editor.commit();
    }
    public String getToken(){
        if (sharedpreferences.contains(token)){
            return sharedpreferences.getString(token, "0");
        }else {
            return "0";
        }
    }
    public void setToken(String t){
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(token, t);
        editor.commit();
    }
    public String getGcmToken(){
        if (sharedpreferences.contains(gcmToken)){
            return sharedpreferences.getString(gcmToken, "0");
        }else {
            return "0";
        }
    }
    public void setGcmToken(String t){
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(gcmToken, t);
        editor.commit();
    }
    public boolean getIsRegister(){
        if (sharedpreferences.contains(isRegister)){
            return sharedpreferences.getBoolean(isRegister, false);
        }else {
            return false;
        }
    }
    public void setIsRegister(boolean register){
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(isRegister, register);
        editor.commit();
    }
    public boolean getisAppRunning(){
        if (sharedpreferences.contains(isAppRunning)){
            return sharedpreferences.getBoolean(isAppRunning, false);
        }else {
            return false;
        }
    }
    public void setisAppRunning(boolean appRunning){
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(isAppRunning, appRunning);
        editor.commit();
    }

    public void setRememberMe(String rememberMeId){
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(rememberMe, rememberMeId);
        editor.commit();
    }
    public String getRememberMe(){
        if (sharedpreferences.contains(rememberMe)){
            // An absent key returns "0" from the else branch; the null default is reached only
            // when contains is true.
            return sharedpreferences.getString(rememberMe, null);
        }else {
            return "0";
        }
    }
    public void setPreviousUser(String previous){
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(previousUser, previous);
        editor.commit();
    }
    public String getPreviousUser(){
        if (sharedpreferences.contains(previousUser)){
            return sharedpreferences.getString(previousUser, "0");
        }else {
            return "0";
        }
    }
    public String getLanguage(){
        // There is no contains check here; the default given to getString is returned when the key
        // is absent.
        return sharedpreferences.getString(language, "");
    }
    public void setLanguage(String language){
        SharedPreferences.Editor e = sharedpreferences.edit();
        e.putString(this.language,language);
        e.commit();
    }
    /**
     * A copy, so changing it before setFavorite leaves the stored set untouched and the change is
     * written. A missing key yields an empty set.
     */
    public Set<String> getFavorite(){
        return new HashSet<>(sharedpreferences.getStringSet("favorite",favorite));
    }
    public void setFavorite(Set<String> favorite){
        SharedPreferences.Editor e = sharedpreferences.edit();
        // Stored under the literal key "favorite"; no field holds that key name.
        e.putStringSet("favorite",favorite);
        e.commit();
    }
    public int getBadgeNum(){
        // This counter is stored under "badgeNum", separate from the "badger" key used by
        // getBadger and setBadger.
        return sharedpreferences.getInt("badgeNum",badgeNum);
    }
    public void setBadgeNum(int badgeNum){
        SharedPreferences.Editor e = sharedpreferences.edit();
        e.putInt("badgeNum",badgeNum);
        e.commit();
    }
    public boolean isNotification(){
        // An absent key reads as false.
        return sharedpreferences.getBoolean(isNotification,false);
    }
    public void setIsNotification(boolean isNotification){
        SharedPreferences.Editor e = sharedpreferences.edit();
        e.putBoolean(this.isNotification,isNotification);
        e.commit();
    }

    /**
     * lcs is one of the three keys that clearMyPreference keeps.
     */
    public void setLcs(String lcs){
        SharedPreferences.Editor e = sharedpreferences.edit();
        e.putString(this.lcs,lcs);
        e.commit();
    }
    public String getLcs(){
        return sharedpreferences.getString(lcs,"");
    }
}
