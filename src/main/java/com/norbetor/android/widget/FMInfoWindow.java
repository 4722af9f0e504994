/*
 * Floats an Android view over the map as a bubble anchored to a map point. Each constructor wraps
 * the bubble view in a RelativeLayout, adds that wrapper to the map view, and hides it. open()
 * shows the wrapper. When it follows the map, open() also registers a map-update listener that
 * calls update(). update() projects the floor id, z value and map coordinate to the screen and
 * adds the pixel offset. It then sets the wrapper's margins so the bubble's bottom center sits on
 * that point. The size is measured lazily and kept until setTitle, setContent or computeWindowSize
 * marks it stale.
 */
package com.norbetor.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbetor.android.FMDevice;
import com.norbetor.android.FMMapSDK;
import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.FMMapCoordZType;
import com.norbetor.android.map.FMMapView;
import com.norbetor.android.map.event.OnFMMapUpdateEvent;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.map.geometry.FMScreenCoord;

/**
 * 地图气泡<br/>
 * 气泡默认跟随地图更新位置，位置由楼层ID、地图坐标、海拔高度和像素偏移量决定。
 */
public class FMInfoWindow {
    private static final int SIZE = 2500;// 右、下方向的负边距，保证气泡布局不被父布局裁剪
    protected FMMapView mMapView;
    protected FMMap mMap;
    protected View mView;
    /**
     * Wrapper that holds mView; its margins carry the bubble's screen position, and its visibility
     * is what open and close toggle.
     */
    private RelativeLayout mLayout;
    /**
     * about position
     */
    protected int mGroupId;
    /**
     * Stays null until setPosition or a subclass assigns it; update() passes it straight to the
     * projection.
     */
    protected FMMapCoord mPosition;
    /**
     * Height used in the screen projection; it defaults to the extent z type.
     */
    protected double mZValue;
    // offset pixel,for near poi something
    protected float mOffsetX;
    protected float mOffsetY;
    /**
     * The same params object that is set on mLayout, so update() changes its margins in place and
     * then reapplies it.
     */
    private RelativeLayout.LayoutParams mLayoutPos;

    /**
     * about size
     */
    protected int mWidth;
    /**
     * Cached measured size; it is valid only while mNeedComputeSize is false.
     */
    protected int mHeight;
    /**
     * whether the size needs to be measured again
     */
    private boolean mNeedComputeSize;

    /**
     * True from open until close; close acts only while this is true.
     */
    protected boolean mIsVisible;
    /**
     * whether follow map or not
     */
    private boolean mFollow;

    /**
     * Both text views are created only by the default-view constructor, so with a custom layout
     * they stay null and setTitle/setContent throw.
     */
    private TextView mTitleTV;
    private TextView mContentTV;

    /**
     * A single instance is kept so that close can unregister exactly the listener that open
     * registered.
     */
    private OnFMMapUpdateEvent mOnFMMapUpdateEvent = new OnFMMapUpdateEvent() {

        @Override
        public void onMapUpdate(long time) {
            update();
        }
    };

    /**
     * 使用布局资源创建一个地图气泡对象
     *
     * @param pMapView    地图对象
     * @param pLayoutResId 布局ID
     */
    public FMInfoWindow(FMMapView pMapView, int pLayoutResId) {
        mIsVisible = false;
        mFollow = true;
        mNeedComputeSize = true;
        mOffsetX = 0;
        mOffsetY = 0;
        mZValue = FMMap.getZValueByZType(FMMapCoordZType.MAPCOORDZ_EXTENT);
        mTitleTV = null;
        mContentTV = null;

        // The parent only supplies layout params for inflation; attachToRoot is false, so the view
        // is added to mLayout below instead.
        ViewGroup parent = (ViewGroup) pMapView.getParent();
        Context ctx = pMapView.getContext();

        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(pLayoutResId, parent, false);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayout = new RelativeLayout(ctx);
        // The wrapper draws nothing itself and only positions its child.
        mLayout.setWillNotDraw(true);
        mLayout.setLayoutParams(params);

        mLayoutPos = params;
        mView.setDrawingCacheEnabled(true);
        mLayout.addView(mView);
        mIsVisible = false;
        // Hidden until open(), so an unopened bubble takes no space and receives no touches.
        mLayout.setVisibility(View.GONE);
        mMapView = pMapView;
        mMap = mMapView.getFMMap();
        // The wrapper must be a child of the map view, because update() places it by margins
        // relative to the map view.
        pMapView.addView(mLayout);
    }

    /**
     * 构造方法,利用已经存在的View对象创建地图气泡View,气泡popup的初始位置默认为（0, 0）
     * <br>
     * 传入null时创建带标题和内容的默认气泡View。
     *
     * @param pMapView  地图对象
     * @param pLayoutRes 视图对象
     */
    public FMInfoWindow(FMMapView pMapView, View pLayoutRes) {
        mIsVisible = false;
        mFollow = true;
        mNeedComputeSize = true;
        mOffsetX = 0;
        mOffsetY = 0;
        mZValue = FMMap.getZValueByZType(FMMapCoordZType.MAPCOORDZ_EXTENT);
        mTitleTV = null;
        mContentTV = null;

        // A null view builds a default bubble with a title line above a content line.
        if (pLayoutRes == null) {
            RelativeLayout layout = new RelativeLayout(pMapView.getContext());
            Drawable d = null;
            // If the background image cannot be loaded, the bubble is drawn without a background.
            try {
                d = FMMapSDK.getFMResourceManager().getDrawable("pic/bubble.9.png");
            } catch (Exception e) {
                d = null;
            }
            if (d != null) {
                layout.setBackgroundDrawable(d);
            }
            // Values are in dp scaled by density. At density 2.0, padding is 20px on the left, top
            // and right, 40px at the bottom, and the content margin is 6px.
            int padding = (int) (10f * FMDevice.getDeviceDensity());
            int contentMargin = (int) (3 * FMDevice.getDeviceDensity());
            layout.setPadding(padding, padding, padding, padding + (int) (10f * FMDevice.getDeviceDensity()));

            RelativeLayout.LayoutParams titlePs = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            // The generated id lets the content view be placed BELOW the title.
            int id = ViewIdGenerator.generateViewId();
            mTitleTV = new TextView(pMapView.getContext());
            mTitleTV.setId(id);
            mTitleTV.setTextSize(12);
            mTitleTV.setTextColor(Color.BLACK);
            layout.addView(mTitleTV, titlePs);

            RelativeLayout.LayoutParams contentPs = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            mContentTV = new TextView(pMapView.getContext());
            mContentTV.setTextSize(10);
            mContentTV.setTextColor(Color.DKGRAY);
            contentPs.setMargins(0, contentMargin, 0, 0);
            contentPs.addRule(RelativeLayout.BELOW, id);
            layout.addView(mContentTV, contentPs);

            mView = layout;
        } else {
            mView = pLayoutRes;
        }

        Context ctx = pMapView.getContext();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayout = new RelativeLayout(ctx);
        mLayout.setWillNotDraw(true);
        mLayout.setLayoutParams(params);

        mLayoutPos = params;
        mView.setDrawingCacheEnabled(true);
        mLayout.addView(mView);
        mIsVisible = false;
        mLayout.setVisibility(View.GONE);
        mMapView = pMapView;
        mMap = mMapView.getFMMap();
        pMapView.addView(mLayout);
    }

    /**
     * 构造方法,创建默认的地图气泡View,气泡popup的初始位置默认为（0, 0）。 <br>
     * 默认气泡View使用pic/bubble.9.png作为背景图
     *
     * @param pMapView 地图对象
     */
    public FMInfoWindow(FMMapView pMapView) {
        this(pMapView, (View) null);
    }

    /**
     * 得到气泡的布局对象
     *
     * @return 布局对象
     */
    public View getView() {
        return mView;
    }

    /**
     * 得到标题View
     *
     * @return 标题TextView对象
     */
    public TextView getDefaultTextViewTitle() {
        return mTitleTV;
    }

    /**
     * 得到主要内容View
     *
     * @return 内容TextView对象
     */
    public TextView getDefaultTextViewContent() {
        return mContentTV;
    }

    /**
     * 设置气泡标题内容
     *
     * @param pTitle 标题文字
     */
    public void setTitle(String pTitle) {
        if (mTitleTV == null) {
            throw new NullPointerException("TextView is null...");
        }
        mTitleTV.setText(pTitle);

        // New text can change the size, so the next update() measures again before placing the
        // bubble.
        mNeedComputeSize = true;
    }

    /**
     * 设置气泡主要内容
     *
     * @param pContent 内容文字
     */
    public void setContent(String pContent) {
        if (mContentTV == null) {
            throw new NullPointerException("TextView is null...");
        }
        mContentTV.setText(pContent);

        mNeedComputeSize = true;
    }

    /**
     * 触发气泡窗口属性重算
     */
    public void computeWindowSize() {
        mNeedComputeSize = true;
    }

    /**
     * 获取气泡视图宽度
     *
     * @return 气泡宽度
     */
    public int getWindowWidth() {
        computeSize();
        return mWidth;
    }

    /**
     * 获取气泡视图高度
     *
     * @return 气泡高度
     */
    public int getWindowHeight() {
        computeSize();
        return mHeight;
    }

    /**
     * measure(0, 0) passes MeasureSpec UNSPECIFIED, so the wrapper reports the size it wants with
     * no limit from the parent.
     */
    private void computeSize() {
        if (mNeedComputeSize) {
            mLayout.measure(0, 0);
            mWidth = mLayout.getMeasuredWidth();
            mHeight = mLayout.getMeasuredHeight();
            mNeedComputeSize = false;
        }
    }

    /**
     * 打开地图气泡
     */
    public void open() {

        // Reuses the last follow flag, which starts as true.
        open(mFollow);

    }

    /**
     * 打开地图气泡
     *
     * @param pFollow true - 气泡跟随地图的更新而移动， false - 不注册地图更新事件
     */
    public void open(boolean pFollow) {
        mFollow = pFollow;
        // Without following, no listener is registered and open() does not call update(), so the
        // bubble stays wherever the last update put it.
        if (mFollow) {
            mMap.registerMapUpdateEvent(mOnFMMapUpdateEvent);
        }
        mView.buildDrawingCache();
        mLayout.setVisibility(View.VISIBLE);
        mIsVisible = true;
    }

    /**
     * 设置气泡偏移量
     *
     * @param offsetX 水平像素偏移
     * @param offsetY 垂直像素偏移
     */
    public void setOffset(float offsetX, float offsetY) {
        // The new offset takes effect only at the next update(), from setPosition or a map update.
        this.mOffsetX = offsetX;
        this.mOffsetY = offsetY;
    }

    /**
     * 设置气泡地图位置属性
     *
     * @param pGroupId  楼层ID
     * @param pMapCoord 地图空间坐标
     */
    public void setPosition(int pGroupId, FMMapCoord pMapCoord) {
        mGroupId = pGroupId;
        mPosition = pMapCoord;

        update();
    }

    protected void update() {
        this.computeSize();

        // This screen point becomes the bubble's bottom center.
        FMScreenCoord bottom = mMap.toFMScreenCoord(this.mGroupId, this.mZValue, this.mPosition);

        bottom.x = bottom.x + this.mOffsetX;
        bottom.y = bottom.y + this.mOffsetY;

        // Example: a point at (300, 500), offset (0, -20), size 120x80 gives left = 300 - 60 = 240
        // and top = 480 - 80 = 400. mWidth / 2 is integer division, so a width of 121 also
        // subtracts 60.
        mLayoutPos.leftMargin = (int) (bottom.x - mWidth / 2);
        mLayoutPos.topMargin = (int) (bottom.y - mHeight);
        // Negative right and bottom margins let the wrapper reach past the parent's edge instead
        // of being squeezed.
        mLayoutPos.rightMargin = -SIZE;
        mLayoutPos.bottomMargin = -SIZE;

        mLayout.setLayoutParams(mLayoutPos);
        mLayout.requestLayout();
    }

    /**
     * 关闭当前气泡
     */
    public void close() {
        // Calling close twice does nothing the second time; removal is attempted even if
        // open(false) registered no listener.
        if (mIsVisible) {
            mIsVisible = false;
            mLayout.setVisibility(View.GONE);
            mMapView.getFMMap().removeMapUpdateEvent(mOnFMMapUpdateEvent);
        }
    }

    /**
     * 返回气泡开启关闭状态
     *
     * @return true - 打开状态 false - 关闭状态
     */
    public boolean isOpened() {
        return mIsVisible;
    }

}
