package com.gardaza.app.activity;

import android.os.Bundle;
import android.view.View;

import com.gardaza.app.R;

/**
 * 抽奖未中奖时的“感谢参与”页。
 */
public class ThkParticipationActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thk_participation);
        findViewById(R.id.img_return).setOnClickListener(this);
        findViewById(R.id.tv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
