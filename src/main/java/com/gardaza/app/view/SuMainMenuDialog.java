/*
 * Shows a bottom-anchored popup menu of seven status filters and highlights the chosen one. The
 * constructor inflates the layout, binds the seven TextViews through ButterKnife, gives the
 * caller's single click listener to all of them and stores them in list in a fixed order.
 * setTextColor takes one of the POSITION_ constants as an index into that order. It colors that
 * entry with color_018c and the other six with color_3333. Showing, dismissing and highlighting
 * are all left to the caller.
 */
package com.gardaza.app.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gardaza.app.R;

import java.util.ArrayList;
import java.util.List;

public class SuMainMenuDialog {
    @Bind(R.id.tv_all)
    TextView mtvAll;//全部品名
    @Bind(R.id.tv_upwaitchk)
    TextView mtvUpwaitchk;//图片审核
    @Bind(R.id.tv_unchk)
    TextView mtvUnchk;//图没有过拍单
    @Bind(R.id.tv_okchk)
    TextView mtvOkchk;//拍单已经通过审核
    @Bind(R.id.tv_delwaitchk)
    TextView mtvDelwaitchk;//图片我删除
    @Bind(R.id.tv_okdel)
    TextView mtvOkdel;//已删除拍单通过审核
    @Bind(R.id.tv_unokdel)
    TextView mtvUnokdel;//已删除拍单没通过

    private PopupWindow mPopupWindow;
    private View view;
    private View mRootView;
    private Context mContext;


    /**
     * The order must match the POSITION_ values: index 0 is mtvAll and index 6 is mtvUnokdel, as
     * added at the end of the constructor.
     */
    private List<TextView> list = new ArrayList<>();

    public SuMainMenuDialog(Context context, View rootView, View.OnClickListener onClickListener) {
        mContext = context;
        view = LayoutInflater.from(context).inflate(
                R.layout.su_upimg_menu, null);
        this.mRootView = rootView;
        // Binding must come before setOnclickListener and the list.add calls, which read the bound
        // fields and would find them null otherwise.
        ButterKnife.bind(this, view);
        mPopupWindow = new PopupWindow(context);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);//宽
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//高
        mPopupWindow.setOutsideTouchable(true);//以外点击可消失
        mPopupWindow.setContentView(view);//界面
        // The listener is set before the views are added to list; neither step depends on the
        // other.
        setOnclickListener(onClickListener);
        list.add(mtvAll);
        list.add(mtvUpwaitchk);
        list.add(mtvUnchk);
        list.add(mtvOkchk);
        list.add(mtvDelwaitchk);
        list.add(mtvOkdel);
        list.add(mtvUnokdel);
    }

    /**
     * One listener serves all seven views, so it has to branch on the clicked view's id to know
     * which filter was chosen.
     */
    private void setOnclickListener(View.OnClickListener onClickListener) {

        mtvAll.setOnClickListener(onClickListener);
        mtvUpwaitchk.setOnClickListener(onClickListener);
        mtvUnchk.setOnClickListener(onClickListener);
        mtvOkchk.setOnClickListener(onClickListener);
        mtvDelwaitchk.setOnClickListener(onClickListener);
        mtvOkdel.setOnClickListener(onClickListener);
        mtvUnokdel.setOnClickListener(onClickListener);

    }

    /**
     * These are indexes into list, in the order the views are added in the constructor.
     */
    public static final int POSITION_0 = 0;
    public static final int POSITION_1 = 1;
    public static final int POSITION_2 = 2;
    public static final int POSITION_3 = 3;
    public static final int POSITION_4 = 4;
    public static final int POSITION_5 = 5;
    public static final int POSITION_6 = 6;

    /**
     * Every case runs the same loop with a different highlighted index. For index 3, entries 0 to
     * 2 and 4 to 6 get color_3333 and entry 3 gets color_018c. An index outside 0 to 6 matches no
     * case and leaves every color unchanged. The loop bound of 7 relies on list holding exactly
     * the seven views added in the constructor.
     */
    public void setTextColor(int index) {
        switch (index) {
            case POSITION_0:
                for (int i = 0; i < 7; i++) {
                    if (i == 0) {
                        // Resources.getColor(int) resolves the color resource without a theme.
                        list.get(i).setTextColor(mContext.getResources().getColor(R.color.color_018c));
                    } else {
                        list.get(i).setTextColor(mContext.getResources().getColor(R.color.color_3333));
                    }
                }
                break;
            case POSITION_1:
                for (int i = 0; i < 7; i++) {
                    if (i == 1) {
                        list.get(i).setTextColor(mContext.getResources().getColor(R.color.color_018c));
                    } else {
                        list.get(i).setTextColor(mContext.getResources().getColor(R.color.color_3333));
                    }
                }
                break;
            case POSITION_2:
                for (int i = 0; i < 7; i++) {
                    if (i == 2) {
                        list.get(i).setTextColor(mContext.getResources().getColor(R.color.color_018c));
                    } else {
                        list.get(i).setTextColor(mContext.getResources().getColor(R.color.color_3333));
                    }
                }
                break;
            case POSITION_3:
                for (int i = 0; i < 7; i++) {
                    if (i == 3) {
                        list.get(i).setTextColor(mContext.getResources().getColor(R.color.color_018c));
                    } else {
                        list.get(i).setTextColor(mContext.getResources().getColor(R.color.color_3333));
                    }
                }
                break;
            case POSITION_4:
                for (int i = 0; i < 7; i++) {
                    if (i == 4) {
                        list.get(i).setTextColor(mContext.getResources().getColor(R.color.color_018c));
                    } else {
                        list.get(i).setTextColor(mContext.getResources().getColor(R.color.color_3333));
                    }
                }
                break;
            case POSITION_5:
                for (int i = 0; i < 7; i++) {
                    if (i == 5) {
                        list.get(i).setTextColor(mContext.getResources().getColor(R.color.color_018c));
                    } else {
                        list.get(i).setTextColor(mContext.getResources().getColor(R.color.color_3333));
                    }
                }
                break;
            case POSITION_6:
                for (int i = 0; i < 7; i++) {
                    if (i == 6) {
                        list.get(i).setTextColor(mContext.getResources().getColor(R.color.color_018c));
                    } else {
                        list.get(i).setTextColor(mContext.getResources().getColor(R.color.color_3333));
                    }
                }
                break;
        }
    }

    /**
     * With Gravity.BOTTOM, the y offset of 30 pixels lifts the popup above the bottom edge of the
     * window that mRootView belongs to. mRootView must be attached to a window for this call.
     */
    public void show() {
        if (mPopupWindow != null)
            mPopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 30);
    }

    public void dismiss() {
        if (mPopupWindow != null)
            mPopupWindow.dismiss();
    }


}
