/*
 * Login result with a token and a nested user record holding a numeric id and a nickname. Gson
 * fills it from the login response, and it is stored as JSON. It has getters only.
 */
package com.lorvadex.module_user.entity;

import java.io.Serializable;

public class UserInfoEntity implements Serializable {
    private String token;
    private UserInfo userInfo;

    public String getToken() {
        return token;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public static class UserInfo implements Serializable {
        private int id;
        private String nickname;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
