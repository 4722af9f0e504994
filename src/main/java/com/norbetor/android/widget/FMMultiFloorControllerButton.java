/*
 * A toggle-style button that shows whether the map displays several floors or just one. As an
 * observer, it reacts to the floor-switch event by counting the displayed group ids. setSelected
 * picks the normal or the selected drawable and sets it, scaled by device density, as the top
 * compound drawable. The text always reads the same label.
 */
package com.norbetor.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.norbetor.android.FMDevice;
import com.norbetor.android.FMMapSDK;
import com.norbetor.android.map.FMMap;
import com.norbetor.android.utils.FMLog;

/**
 * 多层楼控制按钮类
 * <p>
 * 该按钮根据FMMapView当前显示的楼层数切换多层、单层状态
 */
public final class FMMultiFloorControllerButton extends FMTextButton implements FMObserver {

    /**
     * Kept separately from the View's own selected state; isSelected returns this field.
     */
    private boolean mSelected = false;
    private Drawable mNormalD = null;
    private Drawable mSelectedD = null;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public FMMultiFloorControllerButton(Context context) {
        super(context);

        // On failure the error is logged and the drawable fields stay as they were.
        try {
            mNormalD = FMMapSDK.getFMResourceManager().getDrawable("pic/multi_normal.png");
            mSelectedD = FMMapSDK.getFMResourceManager().getDrawable("pic/multi_press.png");
        } catch (Exception e) {
            FMLog.le("FMMultiFloorControllerButton", e.getMessage());
        }
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param pAttr   属性集
     */
    public FMMultiFloorControllerButton(Context context, AttributeSet pAttr) {
        super(context, pAttr);

        try {
            mNormalD = FMMapSDK.getFMResourceManager().getDrawable("pic/multi_normal.png");
            mSelectedD = FMMapSDK.getFMResourceManager().getDrawable("pic/multi_press.png");
        } catch (Exception e) {
            FMLog.le("FMMultiFloorControllerButton", e.getMessage());
        }
    }

    /**
     * 初始化按钮状态方式
     *
     * @param pIsMulti true-多楼层 false-单楼层
     */
    public void initState(boolean pIsMulti) {
        setSelected(pIsMulti);
        setTextColor(Color.parseColor("#666666"));
        setTextSize(8);
        mSelected = pIsMulti;
    }

    @Override
    public boolean isSelected() {
        return mSelected;
    }

    /**
     * 设置楼层切换按钮的图片。
     *
     * @param pNormalDrawable   普通状态，单层显示
     * @param pSelectedDrawable 选中状态，多层显示
     */
    public void setDrawables(Drawable pNormalDrawable,
                             Drawable pSelectedDrawable) {
        // The new images are shown only at the next setSelected call.
        mNormalD = pNormalDrawable;
        mSelectedD = pSelectedDrawable;
    }

    @Override
    public void setSelected(boolean pSelected) {
        mSelected = pSelected;
        Drawable d = mSelectedD;
        if (!pSelected) {
            d = mNormalD;
        }

        setText("多层");

        // Bounds are the intrinsic size scaled by density; a 24x24 image at density 2.0 becomes
        // 48x48.
        d.setBounds(0, 0,
                (int) (d.getIntrinsicWidth() * FMDevice
                        .getDeviceDensity()), (int) (d
                .getIntrinsicHeight() * FMDevice.getDeviceDensity()));
        setCompoundDrawables(null, d, null, null);
    }


    @Override
    public void action(byte event, FMMap map) {
        // 事件1：显示楼层变化，仅显示一层时为未选中状态
        if (event == FMComponentObservable.EVENT_SWITCH_FLOOR) {
            boolean multi = true;
            // Exactly one displayed group means single-floor; zero or several count as
            // multi-floor.
            if (map.getDisplayGroupIds().length == 1) {
                multi = false;
            }
            setSelected(multi);
        }
    }
}
