package com.gardaza.app.activity;

import android.os.Bundle;
import android.view.View;

import com.gardaza.app.R;

/**
 * 活动报名：固定文字，返回关闭。
 */
public class EventActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        findViewById(R.id.img_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
