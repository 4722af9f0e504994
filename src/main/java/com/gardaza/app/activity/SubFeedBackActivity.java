package com.gardaza.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.gardaza.app.R;
import com.gardaza.app.u.U;

/**
 * 意见反馈：后台没有反馈接口，提交时只在本地确认后关闭。
 */
public class SubFeedBackActivity extends BaseActivity implements View.OnClickListener {

    private EditText metContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_feed_back);
        metContent = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.img_return).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_return:
                finish();
                break;
            case R.id.tv_submit:
                if (metContent.getText().toString().trim().length() == 0) {
                    U.ShowToast("请输入反馈内容");
                    break;
                }
                U.ShowToast("感谢您的反馈");
                finish();
                break;
        }
    }
}
