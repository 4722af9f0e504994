package com.gardaza.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardaza.app.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: launches the manifest's launcher activity against the backend stand-in and prints
 * what the screen shows, each visible view with its id, class and text.
 */
public class LauncherTest extends AppTestBase {

    @Test
    public void launcherOpensWithItsFourTabs() {
        Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity launcher = launch(MainActivity.class, start);
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        System.out.println("Backend: " + sServer.getBaseUrl() + "  Screen: " + launcher.getClass().getName());
        print(launcher.getWindow().getDecorView(), "");

        assertEquals(4, ((ViewPager) launcher.findViewById(R.id.vp_main)).getAdapter().getCount());
        int[] tabs = {R.id.tv_shebei, R.id.tv_yujing, R.id.tv_guzhang, R.id.tv_wode};
        for (int tab : tabs) {
            assertTrue(launcher.findViewById(tab).isShown());
        }
        assertTrue(launcher.findViewById(R.id.tv_shebei).isSelected());
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + id + " " + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
