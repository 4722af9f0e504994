package com.gardaza.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.model.BaseBeanModel;
import com.gardaza.app.u.U;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈：以当前用户提交到后台，成功后关闭。
 */
public class SubFeedBackActivity extends BaseActivity implements View.OnClickListener {

    private static final int HANDLER_FLAG_FEEDBACK = 1;

    private EditText metContent;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_FLAG_FEEDBACK:
                    BaseBeanModel bbm = (BaseBeanModel) msg.obj;
                    if (bbm.getStateCode() == 0) {
                        U.ShowToast("感谢您的反馈");
                        finish();
                    } else {
                        U.ShowToast(bbm.getErrorMsg());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_feed_back);
        metContent = findViewById(R.id.et_content);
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
                String content = metContent.getText().toString().trim();
                if (content.length() == 0) {
                    U.ShowToast("请输入反馈内容");
                    break;
                }
                Map<String, String> map = new HashMap<>();
                map.put("uid", uid);
                map.put("token", token);
                map.put("content", content);
                getOkHttpJsonRequest(Constant.FEEDBACK, map, new BaseBeanModel(), handler, HANDLER_FLAG_FEEDBACK);
                break;
        }
    }
}
