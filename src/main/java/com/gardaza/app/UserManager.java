package com.gardaza.app;

import android.text.TextUtils;

import com.gardaza.app.model.UserEntity;
import com.gardaza.app.u.U;
import com.google.gson.Gson;

/**
 * 当前登录用户。资料以 JSON 存在偏好设置里，uid 与 token 另存供 BaseActivity 读取
 */
public class UserManager {

    private static final String KEY_USER = "userData";

    private static UserManager mInstance;

    /** 当前用户，未登录时为空的 UserEntity */
    public UserEntity userData = new UserEntity();

    private UserManager() {
        String json = U.getPreferences(KEY_USER, "");
        if (!TextUtils.isEmpty(json)) {
            userData = new Gson().fromJson(json, UserEntity.class);
        }
    }

    public static synchronized UserManager getInstance() {
        if (mInstance == null) {
            mInstance = new UserManager();
        }
        return mInstance;
    }

    public void save(UserEntity entity) {
        userData = entity;
        U.savePreferences(KEY_USER, new Gson().toJson(entity));
        // 只刷新资料的接口可能不带 uid、token，此时保留已存的值
        if (!TextUtils.isEmpty(entity.getUid())) {
            U.savePreferences("uid", entity.getUid());
        }
        if (!TextUtils.isEmpty(entity.getToken())) {
            U.savePreferences("token", entity.getToken());
        }
    }

    public void logout() {
        userData = new UserEntity();
        U.savePreferences(KEY_USER, "");
        U.savePreferences("uid", "");
        U.savePreferences("token", "");
    }
}
