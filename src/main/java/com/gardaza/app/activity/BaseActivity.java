package com.gardaza.app.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.gardaza.app.model.BaseBeanModel;
import com.gardaza.app.u.U;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 所有页面的基类：登录信息、网络请求、加载框与列表初始化
 */
public class BaseActivity extends AppCompatActivity {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public String uid;
    public String token;

    private ProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUser();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从登录页返回时取到新的登录信息
        loadUser();
    }

    private void loadUser() {
        uid = U.getPreferences("uid", "");
        token = U.getPreferences("token", "");
    }

    /**
     * 以表单 POST map（值为 null 的字段不发送），按 model 的类型解析返回的 JSON，
     * 结果作为 msg.obj 以 what 交给 handler。请求或解析失败时返回 model 本身，stateCode 为 -1。
     */
    public void getOkHttpJsonRequest(String url, Map<String, String> map, final BaseBeanModel model,
                                     final Handler handler, final int what) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail("网络连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail("服务器错误 " + response.code());
                        return;
                    }
                    BaseBeanModel result = new Gson().fromJson(response.body().string(), model.getClass());
                    if (result == null) {
                        fail("服务器返回为空");
                    } else {
                        handler.obtainMessage(what, result).sendToTarget();
                    }
                } catch (Exception e) {
                    fail("数据解析失败");
                } finally {
                    response.close();
                }
            }

            private void fail(String msg) {
                model.setStateCode(-1);
                model.setErrorMsg(msg);
                handler.obtainMessage(what, model).sendToTarget();
            }
        });
    }

    /** 请求失败或接口返回错误码 */
    public boolean modelIsNull(BaseBeanModel model) {
        return model == null || model.getStateCode() != 0;
    }

    /** 请求失败或没有数据 */
    public boolean dataIsNull(BaseBeanModel model, List data) {
        return modelIsNull(model) || data == null || data.isEmpty();
    }

    /** 为空时提示 msg */
    public boolean isNull(String str, String msg) {
        if (TextUtils.isEmpty(str)) {
            U.ShowToast(msg);
            return true;
        }
        return false;
    }

    public boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("^1\\d{10}$");
    }

    /** 重新读取登录信息，同一页面内退出或登录后也能及时反映 */
    public boolean isLogin() {
        loadUser();
        return !TextUtils.isEmpty(uid);
    }

    /** 打开登录页，type 暂未使用 */
    public void statrLogin(String type) {
        startActivity(new Intent(this, LoginActivity.class));
    }

    public void startForActivite(Class<?> cls, Intent intent, int requestCode) {
        intent.setClass(this, cls);
        startActivityForResult(intent, requestCode);
    }

    public void showDialog() {
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setMessage("加载中...");
            mDialog.setCancelable(false);
        }
        if (!mDialog.isShowing() && !isFinishing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismiss();
        super.onDestroy();
    }

    public void iniXrecyclerView(XRecyclerView view) {
        iniXrecyclerViewV(view);
    }

    public void iniXrecyclerViewV(RecyclerView view) {
        view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    public void iniXrecyclerViewH(RecyclerView view) {
        view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    public void iniXrecyclerViewGrid(RecyclerView view, int spanCount) {
        view.setLayoutManager(new GridLayoutManager(this, spanCount));
    }
}
