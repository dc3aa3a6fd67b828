package com.sdk.tysdk.bean;

import java.io.Serializable;
import java.util.HashMap;

public class TYUserInfo implements Serializable {
    private String mem_id;
    private String username;
    private String nickname;
    private String avatar;
    private String name;
    private String identity = "";
    public HashMap<String, Object> pokergame;

    public String getMem_id() {
        return mem_id;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public String getIdentity() {
        return identity;
    }

    @Override
    public String toString() {
        return "TYUserInfo{" +
                "mem_id='" + mem_id + '\'' +
                ", username='" + username + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", name='" + name + '\'' +
                ", identity='" + identity + '\'' +
                ", pokergame=" + pokergame +
                '}';
    }
}
