/*
 * Mutable record of one exam or quiz entry, combining item details such as name, author, classes
 * and subjects with result fields such as score, total score and start and finish values. Each
 * field has a plain getter and setter. The exceptions are getClasses and getSubjects, which turn a
 * null into an empty string. Fields typed as Object accept any kind of value, so readers must
 * check the actual type before casting.
 */
package com.mirono.obec2019.Model;

public class ExamHistory {

    /**
     * Typed as Object, like the other quiz, date, image and code fields below; the stored value is
     * returned unchanged.
     */
    private Object startQuiz;
    /**
     * Starts as an empty string, but setSubjects can still store null, which is why getSubjects
     * keeps its own null check.
     */
    private String subjects ="";
    /**
     * Has no initializer, so it is null until setClasses runs; getClasses hides that null from
     * callers.
     */
    private String classes;
    private String publishDate;
    private String authName;
    private String flgSuppIos;
    private Object startQuizDate;
    private Object finishQuizDate;
    private String flgSuppWindows;
    /**
     * Held apart from totalScore; nothing in this class relates or bounds the two values.
     */
    private int score;
    private Object imtType;
    private String flgSuppWeb;
    private Object imgLocation;
    /**
     * Int ids such as cId, ctypeId, csubtypeId and statusId default to 0 when never set, so an
     * unset id cannot be told apart from an id of 0.
     */
    private int cId;
    private Object cCode;
    private String flgSuppAndroid;
    private Object finishQuiz;
    private int totalScore;
    private String imgUrl;
    private String flgAllowDl;
    private int csubtypeId;
    /**
     * Kept as a String, unlike the int ids around it.
     */
    private String logResultQuizId;
    private int statusId;
    private String name;
    private int ctypeId;

    public void setCtypeId(int ctypeId) {
        this.ctypeId = ctypeId;
    }

    public int getCtypeId() {
        return ctypeId;
    }

    public void setStartQuiz(Object startQuiz) {
        this.startQuiz = startQuiz;
    }

    public Object getStartQuiz() {
        return startQuiz;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public String getClasses() {
        // Returns "" rather than null, so callers can append or compare without a null check; the
        // field itself stays null.
        if(this.classes==null){
            return "";
        }
        return this.classes;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public String getAuthName() {
        return authName;
    }

    public void setFlgSuppIos(String flgSuppIos) {
        this.flgSuppIos = flgSuppIos;
    }

    public String getFlgSuppIos() {
        return flgSuppIos;
    }

    public void setStartQuizDate(Object startQuizDate) {
        this.startQuizDate = startQuizDate;
    }

    public Object getStartQuizDate() {
        return startQuizDate;
    }

    public void setFinishQuizDate(Object finishQuizDate) {
        this.finishQuizDate = finishQuizDate;
    }

    public Object getFinishQuizDate() {
        return finishQuizDate;
    }

    public void setFlgSuppWindows(String flgSuppWindows) {
        this.flgSuppWindows = flgSuppWindows;
    }

    public String getFlgSuppWindows() {
        return flgSuppWindows;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public void setImtType(Object imtType) {
        this.imtType = imtType;
    }

    public Object getImtType() {
        return imtType;
    }

    public void setFlgSuppWeb(String flgSuppWeb) {
        this.flgSuppWeb = flgSuppWeb;
    }

    public String getFlgSuppWeb() {
        return flgSuppWeb;
    }

    public void setImgLocation(Object imgLocation) {
        this.imgLocation = imgLocation;
    }

    public Object getImgLocation() {
        return imgLocation;
    }

    public void setCId(int cId) {
        this.cId = cId;
    }

    public int getCId() {
        return cId;
    }

    public void setCCode(Object cCode) {
        this.cCode = cCode;
    }

    public Object getCCode() {
        return cCode;
    }

    public void setFlgSuppAndroid(String flgSuppAndroid) {
        this.flgSuppAndroid = flgSuppAndroid;
    }

    public String getFlgSuppAndroid() {
        return flgSuppAndroid;
    }

    public void setSubjects(String subjects) {
        this.subjects = subjects;
    }

    public String getSubjects() {
        // Same guard as getClasses: a null stored through setSubjects reads back as "".
        if(this.subjects==null){
            return "";
        }
        return this.subjects;
    }

    public void setFinishQuiz(Object finishQuiz) {
        this.finishQuiz = finishQuiz;
    }

    public Object getFinishQuiz() {
        return finishQuiz;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setFlgAllowDl(String flgAllowDl) {
        this.flgAllowDl = flgAllowDl;
    }

    public String getFlgAllowDl() {
        return flgAllowDl;
    }

    public void setCsubtypeId(int csubtypeId) {
        this.csubtypeId = csubtypeId;
    }

    public int getCsubtypeId() {
        return csubtypeId;
    }

    public void setLogResultQuizId(String logResultQuizId) {
        this.logResultQuizId = logResultQuizId;
    }

    public String getLogResultQuizId() {
        return logResultQuizId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Builds a debug string from every field. classes and subjects are read directly, so a null
     * prints as "null" here even though their getters return "". Object fields print through their
     * own toString, and each value, ints included, is wrapped in single quotes; for example, score
     * 7 appears as ",score = '7'".
     */
    @Override
    public String toString(){
        return
                "ExamHistory{" +
                        "ctypeId = '" + ctypeId + '\'' +
                        ",startQuiz = '" + startQuiz + '\'' +
                        ",classes = '" + classes + '\'' +
                        ",publishDate = '" + publishDate + '\'' +
                        ",authName = '" + authName + '\'' +
                        ",flgSuppIos = '" + flgSuppIos + '\'' +
                        ",startQuizDate = '" + startQuizDate + '\'' +
                        ",finishQuizDate = '" + finishQuizDate + '\'' +
                        ",flgSuppWindows = '" + flgSuppWindows + '\'' +
                        ",score = '" + score + '\'' +
                        ",imtType = '" + imtType + '\'' +
                        ",flgSuppWeb = '" + flgSuppWeb + '\'' +
                        ",imgLocation = '" + imgLocation + '\'' +
                        ",cId = '" + cId + '\'' +
                        ",cCode = '" + cCode + '\'' +
                        ",flgSuppAndroid = '" + flgSuppAndroid + '\'' +
                        ",subjects = '" + subjects + '\'' +
                        ",finishQuiz = '" + finishQuiz + '\'' +
                        ",totalScore = '" + totalScore + '\'' +
                        ",imgUrl = '" + imgUrl + '\'' +
                        ",flgAllowDl = '" + flgAllowDl + '\'' +
                        ",csubtypeId = '" + csubtypeId + '\'' +
                        ",logResultQuizId = '" + logResultQuizId + '\'' +
                        ",statusId = '" + statusId + '\'' +
                        ",name = '" + name + '\'' +
                        "}";
    }
}
