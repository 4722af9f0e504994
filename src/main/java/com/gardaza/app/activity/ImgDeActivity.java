/*
 * Inflates activity_img_de, binds its views and handles taps on the return, share, download and
 * delete buttons; return finishes the activity.
 */
package com.gardaza.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.gardaza.app.R;
import com.gardaza.app.view.roundImage.RoundedImageView;

/**
 * Extends Activity directly instead of BaseActivity as HistoryActivity and
 * ImageMultipleChoiceActivity do, so none of the BaseActivity helpers are available here.
 */
public class ImgDeActivity extends Activity {
    @Bind(R.id.img_return)
    ImageView mimgReturn;
    @Bind(R.id.img_del)
    ImageView mimgDel;
    @Bind(R.id.img_share)
    ImageView mimgShare;
    @Bind(R.id.img_download)
    ImageView mimgDownload;
    @Bind(R.id.img_show)
    XRecyclerView mimgShow;
    @Bind(R.id.img_company)
    RoundedImageView mimgCompany;
    @Bind(R.id.img_boo)
    RoundedImageView mimgBoo;
    @Bind(R.id.tv_su)
    TextView mtvSu;
    @Bind(R.id.tv_boo)
    TextView mtvBoo;
    @Bind(R.id.rel_det)
    RelativeLayout mrelDet;
    @Bind(R.id.xre_list)
    XRecyclerView mxreList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_de);
        // ButterKnife.bind has to follow setContentView, because it looks the ids up in the
        // inflated layout and fails on any that are missing.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_return, R.id.img_share, R.id.img_download,R.id.img_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_return:
                finish();
                break;
            case R.id.img_share:
                break;
            case R.id.img_download:
                break;
            case R.id.img_del:
                break;
        }
    }
}
