/*
 * A title bar view that inflates the base_title_bar layout into itself and shows a centered title
 * between a left and a right icon. Both constructors inflate first and then look up the three
 * child views. Callers then set it up through initActionBar.
 */
package com.gardaza.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardaza.app.R;

public class ActionBar extends RelativeLayout {


    private ImageView image_left;
    private ImageView image_right;
    private TextView text_mid;


    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.base_title_bar, this);
        find();
    }

    public ActionBar(Context context) {
        super(context);
        inflate(context, R.layout.base_title_bar, this);
        find();
    }



    /**
     * Must run after inflate, since findViewById only searches children already attached to this
     * layout.
     */
    private void find() {
        image_left = findViewById(R.id.img_return);
        image_right = findViewById(R.id.img_share);
        text_mid = findViewById(R.id.tv_title);
    }

    /**
     * Sets the title and the two side icons; an icon id of -1 hides that icon.
     */
    public void initActionBar(String text, int leftID, int rightID,
                              View.OnClickListener listener) {
        text_mid.setText(text);
        // INVISIBLE rather than GONE keeps the icon's space, so the title does not shift. One
        // listener serves both icons, so it must tell them apart by view id.
        if (leftID == -1) {
            image_left.setVisibility(INVISIBLE);
        } else {
            image_left.setImageResource(leftID);
            image_left.setOnClickListener(listener);
        }
        if (rightID == -1) {
            image_right.setVisibility(INVISIBLE);
        } else {
            image_right.setImageResource(rightID);
            image_right.setOnClickListener(listener);
        }
    }
}
