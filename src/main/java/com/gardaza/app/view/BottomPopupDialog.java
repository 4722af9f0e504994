package com.gardaza.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;

import java.util.List;

/**
 * 底部弹出的选项列表：setData 给出各项文字，点击某项把序号交给 ViewOnItemClick，
 * 最后一行“取消”只关闭弹窗。关闭由调用方在回调里 dismiss。
 */
public class BottomPopupDialog extends PopupWindow {

    private Context mContext;
    private View mParent;
    private ViewOnItemClick mOnItemClick;
    private LinearLayout mLinItems;

    public BottomPopupDialog(Context context, View parent, ViewOnItemClick onItemClick) {
        super(context);
        mContext = context;
        mParent = parent;
        mOnItemClick = onItemClick;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#FFF2F2F2"));
        mLinItems = new LinearLayout(context);
        mLinItems.setOrientation(LinearLayout.VERTICAL);
        root.addView(mLinItems);
        TextView cancel = newItem("取消");
        ((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = dp(8);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setData(List<String> items) {
        mLinItems.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView item = newItem(items.get(i));
            if (i > 0) {
                ((LinearLayout.LayoutParams) item.getLayoutParams()).topMargin = 1;
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClick != null) {
                        mOnItemClick.setOnItemClickListener(v, position);
                    }
                }
            });
            mLinItems.addView(item);
        }
    }

    public void showPopup() {
        showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
    }

    private TextView newItem(String text) {
        TextView tv = new TextView(mContext);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#FF333333"));
        tv.setBackgroundColor(Color.WHITE);
        tv.setText(text);
        return tv;
    }

    private int dp(int v) {
        return (int) (v * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
