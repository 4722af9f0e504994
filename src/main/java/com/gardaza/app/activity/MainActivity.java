/*
 * Hosts four fragments in a pager that cannot be swiped and switches them from four bottom tabs.
 * onClick clears all four tab labels, moves the pager to the page for the tapped tab, then
 * highlights the label at currentPage, which the pager's page-change listener updates. Other
 * screens switch tabs by posting plain strings on EventBus, and "LOGOUT" clears uid and token
 * before returning to the home tab. Startup asks for storage permissions, and the camera entry
 * opens a guide screen on its first use.
 */
package com.gardaza.app.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.gardaza.app.R;
import com.gardaza.app.adapter.ViewPAdapter;
import com.gardaza.app.fragment.Fm_Foot;
import com.gardaza.app.fragment.Fm_Home;
import com.gardaza.app.fragment.Fm_Me;
import com.gardaza.app.fragment.Fm_Msg;
import com.gardaza.app.u.U;
import com.gardaza.app.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {


    /**
     * Both storage permissions are requested together; if they are denied the app only shows a
     * toast and keeps running.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    @Bind(R.id.vp_main)
    NoScrollViewPager m_vpMain;
    ViewPAdapter mVPAdapter;
    @Bind(R.id.tv_shebei)
    TextView m_tvHome;
    @Bind(R.id.ll_home)
    LinearLayout m_llHome;
    @Bind(R.id.tv_yujing )
    TextView m_tvFoot;
    @Bind(R.id.ll_foot)
    LinearLayout m_llFoot;
    @Bind(R.id.tv_guzhang)
    TextView m_tvMsg;
    @Bind(R.id.ll_msg)
    LinearLayout m_llMsg;
    @Bind(R.id.tv_wode)
    TextView m_tvWode;
    @Bind(R.id.ll_me)
    public LinearLayout m_llMe;
    @Bind(R.id.rl_content)
    RelativeLayout rlContent;
    @Bind(R.id.img_camera)
    ImageView imgCamera;
    @Bind(R.id.ll_camera)
    LinearLayout llCamera;

    /**
     * Labels are stored in page order (home, foot, msg, me), because onClick looks up the label to
     * highlight by the page index.
     */
    List<TextView> mViewList = new ArrayList<>();
    /**
     * Holds the selected page index from onPageSelected and starts at 0, the home page.
     */
    private int currentPage;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.main)
    RelativeLayout main;
    /**
     * Kept so onClick can call onResume and onPause on the home fragment directly when the user
     * enters or leaves page 0.
     */
    Fm_Home home;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Registering lets onEventMainThread receive the strings that other screens post.
        EventBus.getDefault().register(this);

        // initView must come first, because the simulated click below reads mViewList, the pager
        // and home.
        initView();
        // The simulated tap goes through the bound listener into onClick, which selects and
        // highlights the home tab at start.
        m_llHome.performClick();
        requestPermissions();

    }


    @Override
    protected void onResume() {
        super.onResume();

    }



    public void requestPermissions() {
        // The listener does nothing on grant; on denial it only warns that data may be incomplete.
        PermissionsUtil.requestPermission(getApplication(), new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
                U.ShowToast("缺少必要的权限,数据可能显示不全");
            }
        },PERMISSIONS_STORAGE);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Subscribe
    public void onEventMainThread(String str) {
        switch (str) {
            case "FOOT_CODE":
                onClick(m_llFoot);
                break;
            case "MSG_CODE":
                onClick(m_llMsg);
                break;
            case "HOME_CODE":
                break;
            case "ME_CODE":
                onClick(m_llMe);
                break;
            case "LOGOUT":
                // uid and token are fields not declared in this class; they are emptied before the
                // user is sent back to the home tab.
                uid = "";
                token = "";
                onClick( m_llHome);
                break;
        }
    }

    private void initView() {
        mViewList.add(m_tvHome);
        mViewList.add(m_tvFoot );
        mViewList.add(m_tvMsg);
        mViewList.add(m_tvWode);

        List<Fragment> fragments = new ArrayList<>();
        home = new Fm_Home();
        Fm_Foot foot = new Fm_Foot();
        Fm_Msg msg = new Fm_Msg();
        Fm_Me me = new Fm_Me();
        fragments.add(home);
        fragments.add(foot);
        fragments.add(msg);
        fragments.add(me);
        // Fragment order sets the page indices: home 0, foot 1, msg 2, me 3, matching mViewList
        // and the indices used in onClick.
        mVPAdapter = new ViewPAdapter(getSupportFragmentManager(), fragments);
        m_vpMain.setAdapter(mVPAdapter);
        // A limit of 3 keeps the three pages next to the current one alive, so all four fragments
        // stay in memory and switching tabs does not rebuild them.
        m_vpMain.setOffscreenPageLimit(3);
        m_vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        llCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag defaults to 0. The first tap opens LeadActivity and stores 1, and every
                // later tap opens TakePhotosActivity.
                if (U.getPreferences("isFirstCamera", 0) == 0) {
                    Intent leadIntent = new Intent(MainActivity.this, LeadActivity.class);
                    startActivity(leadIntent);
                    U.savePreferences("isFirstCamera", 1);
                }else{
                    startActivity(new Intent(MainActivity.this,TakePhotosActivity.class));
                }
            }
        });
    }

    @OnClick({R.id.ll_home, R.id.ll_foot, R.id.ll_msg, R.id.ll_me})
    public void onClick(View view) {

        // All four labels are reset first, so only the tab chosen below ends up highlighted.
        for (int x = 0; x < 4; x++) {
            mViewList.get(x).setSelected(false);
            mViewList.get(x).setTextColor(getResources().getColorStateList(R.color.color_9999));
        }
        switch (view.getId()) {
            case R.id.ll_home:
                // Passing false jumps without animation. The home fragment's lifecycle methods are
                // called by hand because the pager keeps it alive off screen.
                m_vpMain.setCurrentItem(0, false);
                home.onResume();
                break;
            case R.id.ll_msg:
                m_vpMain.setCurrentItem(2, false);
                home.onPause();

                break;
            case R.id.ll_foot:
                m_vpMain.setCurrentItem(1, false);
                home.onPause();

                break;
            case R.id.ll_me:
                m_vpMain.setCurrentItem(3, false);
                home.onPause();

                break;
        }
        // setCurrentItem triggers onPageSelected when the page changes. For example, tapping
        // ll_msg sets currentPage to 2 and highlights m_tvMsg. When the page stays the same, such
        // as the first home click with the index already 0, currentPage is already correct.
        mViewList.get(currentPage).setSelected(true);
        mViewList.get(currentPage).setTextColor(getResources().getColorStateList(R.color.color_018c));

    }



    /**
     * Opens MapActivity with the three strings passed as the "mid", "title" and "sid" extras.
     */
    public void showMap(String mid,String title,String sid){
        Intent intent = new Intent(this,MapActivity.class);
        intent.putExtra("mid",mid);
        intent.putExtra("title",title);
        intent.putExtra("sid",sid);
        startActivity(intent);
    }

}
