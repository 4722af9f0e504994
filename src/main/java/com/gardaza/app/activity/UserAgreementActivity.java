package com.gardaza.app.activity;

import android.os.Bundle;
import android.view.View;

import com.gardaza.app.R;

/**
 * 用户协议：固定文字，返回关闭。
 */
public class UserAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        findViewById(R.id.img_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
