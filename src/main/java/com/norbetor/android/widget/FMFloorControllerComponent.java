package com.norbetor.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.norbetor.android.FMDevice;
import com.norbetor.android.map.FMGroupInfo;
import com.norbetor.android.map.FMMapInfo;

import java.util.ArrayList;

/**
 * 楼层控制组件
 * <p>
 * 竖排显示单层/多层模式按钮和地图各楼层按钮（高楼层在上），点击楼层通过监听回报选择。
 */
public class FMFloorControllerComponent extends LinearLayout {

    /**
     * 楼层显示模式
     */
    public enum FMFloorMode {
        /** 单层显示 */
        SINGLE,
        /** 多层显示 */
        MULTI
    }

    /**
     * 楼层控制监听
     */
    public interface OnFMFloorControllerComponentListener {
        /**
         * 点击模式按钮切换了显示模式
         *
         * @param v           模式按钮
         * @param fmFloorMode 切换后的模式
         */
        void onSwitchFloorMode(View v, FMFloorMode fmFloorMode);

        /**
         * 点击了楼层
         *
         * @param groupId   楼层ID
         * @param floorName 楼层名
         * @return true-选择生效，组件选中该楼层；false-保持原选择
         */
        boolean onItemSelected(int groupId, String floorName);
    }

    /**
     * 楼层数据
     */
    public static class FloorData {
        private final int groupId;
        private final String floorName;

        FloorData(int groupId, String floorName) {
            this.groupId = groupId;
            this.floorName = floorName;
        }

        public int getGroupId() {
            return groupId;
        }
    }

    private static final int COLOR_NORMAL_BG = Color.WHITE;
    private static final int COLOR_NORMAL_TEXT = Color.parseColor("#333333");
    private static final int COLOR_SELECTED_BG = Color.parseColor("#3385FF");
    private static final int COLOR_SELECTED_TEXT = Color.WHITE;

    private final FMTextButton mModeButton;
    private final ArrayList<FloorData> mFloorDatas = new ArrayList<FloorData>();
    private final ArrayList<FMTextButton> mFloorButtons = new ArrayList<FMTextButton>();
    private int mSelectedPosition = -1;
    private FMFloorMode mFloorMode = FMFloorMode.SINGLE;
    private OnFMFloorControllerComponentListener mListener;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public FMFloorControllerComponent(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mModeButton = createButton("多层");
        mModeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setFloorMode(mFloorMode == FMFloorMode.SINGLE ? FMFloorMode.MULTI : FMFloorMode.SINGLE);
                if (mListener != null) {
                    mListener.onSwitchFloorMode(v, mFloorMode);
                }
            }
        });
        addView(mModeButton);
        setItemState(mModeButton, false);
    }

    public void setOnFMFloorControllerComponentListener(OnFMFloorControllerComponentListener listener) {
        mListener = listener;
    }

    /**
     * 设置显示模式，模式按钮在多层模式下高亮；不回调监听
     *
     * @param floorMode 显示模式
     */
    public void setFloorMode(FMFloorMode floorMode) {
        mFloorMode = floorMode;
        setItemState(mModeButton, floorMode == FMFloorMode.MULTI);
    }

    /**
     * 用地图的楼层信息填充楼层按钮
     *
     * @param info    地图信息
     * @param groupId 默认选中的楼层ID
     */
    public void setFloorDataFromFMMapInfo(FMMapInfo info, int groupId) {
        for (FMTextButton button : mFloorButtons) {
            removeView(button);
        }
        mFloorButtons.clear();
        mFloorDatas.clear();
        mSelectedPosition = -1;

        ArrayList<FMGroupInfo> groups = info.getGroups();
        for (int i = 0; i < groups.size(); i++) {
            final FloorData data = new FloorData(groups.get(i).getGroupId(), groups.get(i).getGroupName());
            final int position = i;
            FMTextButton button = createButton(data.floorName == null ? "" : data.floorName.toUpperCase());
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position != mSelectedPosition
                            && (mListener == null || mListener.onItemSelected(data.groupId, data.floorName))) {
                        setSelectedPosition(position);
                    }
                }
            });
            mFloorDatas.add(data);
            mFloorButtons.add(button);
            // 插在模式按钮之后，使高楼层显示在上方
            addView(button, 1);
            setItemState(button, false);
            if (data.groupId == groupId) {
                setSelectedPosition(i);
            }
        }
    }

    /**
     * 获取楼层数据
     *
     * @param position 楼层位置（地图楼层顺序）
     * @return 楼层数据
     */
    public FloorData getFloorData(int position) {
        return mFloorDatas.get(position);
    }

    /**
     * 获取选中楼层位置，没有选中时为-1
     *
     * @return 选中位置
     */
    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    private void setSelectedPosition(int position) {
        if (mSelectedPosition >= 0) {
            setItemState(mFloorButtons.get(mSelectedPosition), false);
        }
        mSelectedPosition = position;
        setItemState(mFloorButtons.get(position), true);
    }

    private FMTextButton createButton(String text) {
        float density = FMDevice.getDeviceDensity();
        FMTextButton button = new FMTextButton(getContext());
        button.setText(text);
        button.setTextSize(12);
        button.setLayoutParams(new LayoutParams((int) (40 * density), (int) (36 * density)));
        return button;
    }

    private void setItemState(FMTextButton button, boolean selected) {
        button.setBackgroundColor(selected ? COLOR_SELECTED_BG : COLOR_NORMAL_BG);
        button.setTextColor(selected ? COLOR_SELECTED_TEXT : COLOR_NORMAL_TEXT);
    }
}
