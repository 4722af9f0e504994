package com.gardaza.app.model;

/**
 * 登录用户的资料
 */
public class UserEntity extends BaseEntity {
    String birthday;
    String company_address;
    String company_name;
    String gender;
    String headImage;
    int identity;
    String industry;
    String isService;
    String mobile;
    String nickname;
    String qq;
    String suId;
    String token;
    String uid;
    String username;
    String wb;
    String wx;

    public String getBirthday() {
        return birthday;
    }

    public String getCompany_address() {
        return company_address;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getGender() {
        return gender;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getIdentity() {
        return identity;
    }

    public String getIndustry() {
        return industry;
    }

    public String getIsService() {
        return isService;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getQq() {
        return qq;
    }

    public String getSuId() {
        return suId;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getWb() {
        return wb;
    }

    public String getWx() {
        return wx;
    }
}
