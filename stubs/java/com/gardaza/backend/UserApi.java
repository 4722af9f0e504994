/*
 * Part of the stand-in for the app's backend server: the User module (codes, registration,
 * login, profile, password reset, phone change, third-party binding and login, feedback).
 * Passwords are the hashes the app sends; they are stored and compared as given.
 */
package com.gardaza.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

import com.gardaza.backend.BackendServer.Action;
import com.gardaza.backend.BackendServer.ApiError;
import com.gardaza.backend.BackendServer.Req;

final class UserApi {

    private final Store mStore;

    UserApi(Store store) {
        mStore = store;
    }

    void register(Map<String, Action> routes) {
        routes.put("User/randomCode", this::randomCode);
        routes.put("User/userInfo", this::userInfo);
        routes.put("User/login", this::login);
        routes.put("User/getUserInfo", r -> one(mStore.auth(r)));
        routes.put("User/loginOut", this::loginOut);
        routes.put("User/resetPassword", this::resetPassword);
        routes.put("User/verification", this::verification);
        routes.put("User/changePhone", this::changePhone);
        routes.put("User/binding", this::binding);
        routes.put("User/unbundling", this::unbundling);
        routes.put("User/treLogin", this::treLogin);
        routes.put("User/feedback", this::feedback);
    }

    private JsonObject one(JsonObject user) {
        return Store.ok(Store.list(mStore.userView(user)));
    }

    /** Third-party fields by binding type (2 WeChat, 3 Weibo, 4 QQ) or by their short names. */
    private static String thirdField(String type) throws ApiError {
        switch (type) {
            case "2":
            case "wx":
                return "wx";
            case "3":
            case "wb":
                return "wb";
            case "4":
            case "qq":
                return "qq";
            default:
                throw new ApiError("不支持的账号类型");
        }
    }

    /**
     * Type 1 is for an account not yet registered (registration, new phone, binding), 5 for any
     * phone (prize sign-up); the rest (2, 3: password reset, verification) need a registered one.
     */
    private JsonObject randomCode(Req r) throws ApiError {
        String account = r.account();
        String type = r.need("type");
        boolean known = mStore.userByAccount(account) != null;
        if (type.equals("1") && known) {
            throw new ApiError("该账号已注册");
        }
        if ((type.equals("2") || type.equals("3")) && !known) {
            throw new ApiError("该账号未注册");
        }
        JsonObject data = new JsonObject();
        data.addProperty("code", mStore.issueCode(account, type));
        return Store.ok(data);
    }

    /** Without a login this registers the phone or e-mail (checking its type-1 code). */
    private JsonObject userInfo(Req r) throws ApiError {
        JsonObject user;
        if (r.get("uid") != null) {
            user = mStore.auth(r);
        } else {
            String account = r.account();
            if (mStore.userByAccount(account) != null) {
                throw new ApiError("该账号已注册");
            }
            mStore.checkCode(account, r.get("code"), "1");
            String password = r.need("password");
            user = new JsonObject();
            user.addProperty("uid", mStore.nextId());
            user.addProperty("username", account);
            user.addProperty("mobile", r.get("phone", ""));
            user.addProperty("email", r.get("email", ""));
            user.addProperty("password", password);
            user.addProperty("identity", 1);
            user.addProperty("isService", "2");
            user.addProperty("suId", "");
            for (String k : new String[]{"nickname", "headImage", "gender", "birthday", "industry",
                    "company_name", "company_address", "qq", "wx", "wb"}) {
                user.addProperty(k, "");
            }
            user.addProperty("token", mStore.newToken());
            mStore.users.add(user);
        }
        String[][] fields = {{"nickName", "nickname"}, {"headImage", "headImage"}, {"gender", "gender"},
                {"birthday", "birthday"}, {"industry", "industry"}, {"companyName", "company_name"},
                {"address", "company_address"}};
        for (String[] f : fields) {
            if (r.params.containsKey(f[0])) {
                user.addProperty(f[1], r.get(f[0], ""));
            }
        }
        return one(user);
    }

    private JsonObject login(Req r) throws ApiError {
        JsonObject user = mStore.userByAccount(r.account());
        if (user == null) {
            throw new ApiError("账号不存在");
        }
        if (!Store.str(user, "password").equals(r.get("password", "")) || Store.str(user, "password").isEmpty()) {
            throw new ApiError("密码错误");
        }
        return logIn(user);
    }

    private JsonObject loginOut(Req r) throws ApiError {
        mStore.auth(r).addProperty("token", "");
        return Store.ok();
    }

    /** Sets a new password for a registered account with a code sent to it; logs it in. */
    private JsonObject resetPassword(Req r) throws ApiError {
        String account = r.account();
        JsonObject user = mStore.userByAccount(account);
        if (user == null) {
            throw new ApiError("该账号未注册");
        }
        mStore.checkCode(account, r.get("code"), "1", "2", "3");
        user.addProperty("password", r.need("password"));
        user.addProperty("token", mStore.newToken());
        return one(user);
    }

    /** Confirms that the logged-in user holds the account the code was sent to. */
    private JsonObject verification(Req r) throws ApiError {
        JsonObject user = mStore.auth(r);
        String account = r.account();
        if (mStore.userByAccount(account) != user) {
            throw new ApiError("账号与当前用户不符");
        }
        mStore.checkCode(account, r.get("code"), "3", "2");
        return Store.ok();
    }

    private void takeAccount(JsonObject user, String account) throws ApiError {
        JsonObject other = mStore.userByAccount(account);
        if (other != null && other != user) {
            throw new ApiError("该账号已被使用");
        }
        boolean email = account.contains("@");
        user.addProperty(email ? "email" : "mobile", account);
        user.addProperty("username", account);
    }

    private JsonObject changePhone(Req r) throws ApiError {
        JsonObject user = mStore.auth(r);
        String account = r.account();
        mStore.checkCode(account, r.get("code"), "1");
        takeAccount(user, account);
        return one(user);
    }

    /** Type 1 binds a phone or e-mail (with its code and a password); 2-4 a third-party id. */
    private JsonObject binding(Req r) throws ApiError {
        JsonObject user = mStore.auth(r);
        String type = r.need("type");
        String openId = r.need("openId");
        if (type.equals("1")) {
            mStore.checkCode(openId, r.get("code"), "1");
            takeAccount(user, openId);
            user.addProperty("password", r.need("password"));
        } else {
            String field = thirdField(type);
            JsonObject other = mStore.userBy(field, openId);
            if (other != null && other != user) {
                throw new ApiError("该第三方账号已绑定其他用户");
            }
            user.addProperty(field, openId);
        }
        return one(user);
    }

    private JsonObject unbundling(Req r) throws ApiError {
        JsonObject user = mStore.auth(r);
        String field = thirdField(r.need("type"));
        if (Store.str(user, field).isEmpty()) {
            throw new ApiError("尚未绑定");
        }
        user.addProperty(field, "");
        return one(user);
    }

    /** Logs in by a third-party id, creating the user on first use. */
    private JsonObject treLogin(Req r) throws ApiError {
        String field = thirdField(r.need("type"));
        String openId = r.need("openId");
        JsonObject user = mStore.userBy(field, openId);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("uid", mStore.nextId());
            for (String k : new String[]{"username", "mobile", "email", "password", "birthday", "industry",
                    "company_name", "company_address", "qq", "wx", "wb", "suId"}) {
                user.addProperty(k, "");
            }
            user.addProperty(field, openId);
            user.addProperty("nickname", r.get("nickname", ""));
            user.addProperty("headImage", r.get("headImage", ""));
            user.addProperty("gender", r.get("gender", ""));
            user.addProperty("identity", 1);
            user.addProperty("isService", "2");
            mStore.users.add(user);
        }
        return logIn(user);
    }

    private JsonObject feedback(Req r) throws ApiError {
        JsonObject user = mStore.auth(r);
        String content = r.get("content", "").trim();
        if (content.isEmpty()) {
            throw new ApiError("反馈内容不能为空");
        }
        mStore.feedback.computeIfAbsent(Store.str(user, "uid"), k -> new ArrayList<>()).add(content);
        return Store.ok();
    }

    /** Gives the user a token unless it is already logged in (another device keeps its session). */
    private JsonObject logIn(JsonObject user) {
        if (Store.str(user, "token").isEmpty()) {
            user.addProperty("token", mStore.newToken());
        }
        return one(user);
    }
}
