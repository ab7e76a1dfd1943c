/*
 * A plain holder for one user profile: a local id, a user id, a nickname, an image URL, a sex
 * code, height, weight and a birth date split into year, month and day, all stored without checks.
 */
package com.priraro.livefit.mvp.model.entity;

public class UserEntry {
    private Long _id;
    private String userId;
    private String nickName;
    private String imgUrl;
    /**
     * sex, height and weight are bare ints. Their units and codes are not defined here, and an
     * unset one reads as 0.
     */
    private int sex;
    private int height;
    private int weight;
    /**
     * The birth date is three separate ints, so nothing stops an impossible date such as month 13
     * or 31 February, and whether months count from 0 or 1 is not fixed here.
     */
    private int birthYear;
    private int birthMonth;
    private int birthDay;

    public UserEntry(Long _id, String userId, String nickName, String imgUrl, int sex, int height, int weight, int birthYear, int birthMonth, int birthDay) {
        this._id = _id;
        this.userId = userId;
        this.nickName = nickName;
        this.imgUrl = imgUrl;
        this.sex = sex;
        this.height = height;
        this.weight = weight;
        this.birthYear = birthYear;
        this.birthMonth = birthMonth;
        this.birthDay = birthDay;
    }

    /**
     * After the no-arg constructor, the four reference fields are null and the six ints are 0.
     */
    public UserEntry() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return this.weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getBirthYear() {
        return this.birthYear;
    }

    public void setBirthYear(int birthYear) {
        this.birthYear = birthYear;
    }

    public int getBirthMonth() {
        return this.birthMonth;
    }

    public void setBirthMonth(int birthMonth) {
        this.birthMonth = birthMonth;
    }

    public int getBirthDay() {
        return this.birthDay;
    }

    public void setBirthDay(int birthDay) {
        this.birthDay = birthDay;
    }
}
