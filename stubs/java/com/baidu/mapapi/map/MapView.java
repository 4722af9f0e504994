// Stand-in for Baidu's map SDK view (com.baidu.mapapi.map.MapView): a FrameLayout that draws no map tiles; it holds the
// BaiduMap state, shows the current info window's view as a child and passes its touches to the map's touch listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap mMap;
    private View mInfoView;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMap = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /** No scale bar is drawn by this stand-in, so there is nothing to show or hide. */
    public void showScaleControl(boolean show) {
    }

    /** No zoom buttons are drawn by this stand-in, so there is nothing to show or hide. */
    public void showZoomControls(boolean show) {
    }

    public void onDestroy() {
        mMap.clear();
        showInfoView(null, 0);
    }

    /** Puts the info window's view in the middle of the map (where the status target is), yOffset pixels down. */
    void showInfoView(View view, int yOffset) {
        if (mInfoView != null) {
            removeView(mInfoView);
        }
        mInfoView = view;
        if (view != null) {
            view.setTranslationY(yOffset);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mMap.touch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
