/*
 * A search header that inflates the search_bar layout into itself and exposes its return icon and
 * text field. Both constructors inflate the layout and then run init, which caches the two
 * children, so setSearchBar and getEditText work as soon as the view is constructed.
 */
package com.gardaza.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gardaza.app.R;

public class SearchBar extends RelativeLayout {

    private ImageView img_return;
    private EditText et_write;

    public SearchBar(Context context) {
        super(context);
        inflate(context, R.layout.search_bar, this);
        init();
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.search_bar, this);
        init();
    }

    private void init() {
        img_return = findViewById(R.id.search_return);
        et_write = findViewById(R.id.et_search);

    }
    /**
     * One listener receives clicks from both the icon and the field, so it must tell them apart by
     * view id.
     */
    public void setSearchBar(OnClickListener listener ,String value) {
        img_return.setOnClickListener(listener);
        et_write.setOnClickListener(listener);
        et_write.setHint(value);
    }
    public EditText getEditText() {
        return et_write;
    }
}
