package com.gardaza.app.activity;

import android.widget.TextView;

import com.gardaza.app.AppTestBase;
import com.gardaza.app.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestBase {

    @Test
    public void launcherOpensWithItsFourTabs() {
        MainActivity main = launch(MainActivity.class, null);
        assertEquals(4, main.mVPAdapter.getCount());
        assertTrue(((TextView) main.findViewById(R.id.tv_shebei)).isSelected());
    }
}
