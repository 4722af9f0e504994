package com.gardaza.app.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gardaza.app.AppTestBase;
import com.gardaza.app.R;
import com.gardaza.app.activity.FootDetileActivity;
import com.gardaza.app.activity.MainActivity;
import com.gardaza.app.activity.SupplierDetailsActivity;
import com.gardaza.app.model.ImageEntity;
import com.gardaza.app.model.SupplierEntity;
import com.gardaza.app.roomdata.AppDataBase;
import com.gardaza.app.roomdata.ImageDao;
import com.gardaza.app.u.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.Callable;

import static com.gardaza.app.activity.PhotoSuccessActivityTest.sheetItem;
import static com.gardaza.app.activity.TakePhotosActivityTest.inDb;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FmFootTest extends AppTestBase {

    private static final String SH = "上海国际会展中心";
    private static final String BJ = "北京国际展览中心";
    private ImageDao mDao;
    /** _id of footprints A (today, Shanghai), B (yesterday, Beijing), C (2020-01-02, Shanghai). */
    private final long[] mIds = new long[3];

    @Before
    public void footprints() throws Exception {
        mDao = AppDataBase.getDatabase(RuntimeEnvironment.getApplication()).getImageDao();
        final long now = System.currentTimeMillis() / 1000;
        inDb(new Callable<Object>() {
            @Override
            public Object call() {
                AppDataBase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables();
                mIds[0] = footprint("a", day(now), SH, "青禾家居");
                mIds[1] = footprint("b", day(now - 86400), BJ, "紫晶珠宝", "蓝海电子");
                mIds[2] = footprint("c", DateUtil.GetToday("2020-01-02"), SH);
                return null;
            }
        });
    }

    @Test
    public void footprintsByDateOrSiteAndManagedDeletion() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        Fm_Foot foot = tab(main, Fm_Foot.class);
        final RecyclerView grid = foot.xrView;
        waitFor(count(grid, 6));
        assertEquals("2020年01月02日", label(grid, 4));
        foot.tvType.performClick();
        sheetItem(1).performClick();
        waitFor(count(grid, 5));
        assertEquals("按场地", foot.tvType.getText().toString());
        assertEquals(SH, label(grid, 0));
        assertEquals(BJ, label(grid, 3));

        foot.tvRight.performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next click once the looper ran
        assertEquals("取消", foot.tvRight.getText().toString());
        row(grid, 0).findViewById(R.id.tv_select_all).performClick();
        assertEquals(View.VISIBLE, foot.tvDelete.getVisibility());
        View b = row(grid, 4).findViewById(R.id.img_icon);
        b.performClick();
        assertEquals(View.VISIBLE, row(grid, 4).findViewById(R.id.img_select).getVisibility());
        b.performClick();
        assertEquals(View.GONE, row(grid, 4).findViewById(R.id.img_select).getVisibility());
        ShadowLooper.idleMainLooper(); // the frame is drawn before the tap, as on a device
        foot.tvDelete.performClick();
        waitFor(count(grid, 2));
        assertEquals(BJ, label(grid, 0));
        assertEquals("b", images().get(0).getImgMd5());
        assertEquals(1, images().size());
    }

    @Test
    public void footprintPageShowsEachPhotosSuppliersAndDeletes() throws Exception {
        final FootDetileActivity page = launch(FootDetileActivity.class,
                new Intent().putExtra("type", 0).putExtra("imgId", (int) mIds[0]));
        final RecyclerView suppliers = (RecyclerView) page.findViewById(R.id.rv_sub);
        waitFor(count(suppliers, 1));
        assertEquals("青禾家居", ((TextView) row(suppliers, 0).findViewById(R.id.tv_name)).getText().toString());
        row((RecyclerView) page.findViewById(R.id.rv_hor), 1).performClick();
        waitFor(count(suppliers, 2));
        row(suppliers, 1).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(SupplierDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("sid"));

        page.findViewById(R.id.img_del).performClick();
        waitFor(count((RecyclerView) page.findViewById(R.id.rv_img), 2));
        List<ImageEntity> left = images();
        assertEquals(2, left.size());
        assertEquals("a", left.get(0).getImgMd5());
        assertEquals("c", left.get(1).getImgMd5());
        waitFor(count(suppliers, 1));
        assertTrue(inDb(new Callable<List<SupplierEntity>>() {
            @Override
            public List<SupplierEntity> call() {
                return mDao.getAllSupplier("b");
            }
        }).isEmpty());
    }

    private long footprint(String md5, String time, String site, String... suppliers) {
        ImageEntity image = new ImageEntity();
        image.setImgMd5(md5);
        image.setImgTime(time);
        image.setImgSite(site);
        image.setImgPath("/sdcard/" + md5 + ".jpg");
        long id = mDao.addImg(image);
        for (String name : suppliers) {
            SupplierEntity su = new SupplierEntity();
            su.setImgMd5(md5);
            su.setSuName(name);
            su.setSuId(name.equals("青禾家居") ? "101" : name.equals("紫晶珠宝") ? "104" : "102");
            mDao.addSupplier(su);
        }
        return id;
    }

    /** The day of the epoch second, stored the way PhotoSuccessActivity stores it. */
    private static String day(long seconds) {
        return DateUtil.GetToday(DateUtil.getDate(seconds + "", ""));
    }

    private List<ImageEntity> images() throws Exception {
        return inDb(new Callable<List<ImageEntity>>() {
            @Override
            public List<ImageEntity> call() {
                return mDao.getAllImage();
            }
        });
    }

    private static Callable<Boolean> count(final RecyclerView list, final int n) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == n;
            }
        };
    }

    private static String label(RecyclerView grid, int position) {
        return ((TextView) row(grid, position).findViewById(R.id.label)).getText().toString();
    }

    @Test
    public void regroupingDropsTheSelectionSoDeleteTakesNoOtherImage() throws Exception {
        final long now = System.currentTimeMillis() / 1000;
        inDb(() -> footprint("d", day(now), BJ));
        MainActivity main = launch(MainActivity.class, null);
        Fm_Foot foot = tab(main, Fm_Foot.class);
        final RecyclerView grid = foot.xrView;
        waitFor(count(grid, 7));
        foot.tvRight.performClick();
        ShadowLooper.idleMainLooper();
        row(grid, 2).findViewById(R.id.img_icon).performClick(); // the second photo of today
        foot.tvType.performClick();
        sheetItem(1).performClick();
        waitFor(count(grid, 6));
        ShadowLooper.idleMainLooper();
        final View delete = foot.tvDelete;
        delete.performClick();
        waitFor(() -> delete.getVisibility() == View.GONE);
        assertEquals(4, images().size());
    }

    @Test
    public void afterADeleteThePageShowsTheImageTheNextDeleteRemoves() throws Exception {
        inDb(new Callable<Object>() {
            @Override
            public Object call() {
                for (String md5 : new String[]{"d", "e", "f", "g"}) {
                    footprint(md5, day(System.currentTimeMillis() / 1000), SH);
                }
                return null;
            }
        });
        final FootDetileActivity page = launch(FootDetileActivity.class,
                new Intent().putExtra("type", 0).putExtra("imgId", (int) mIds[0]));
        RecyclerView pager = (RecyclerView) page.findViewById(R.id.rv_img);
        waitFor(count(pager, 7));
        row((RecyclerView) page.findViewById(R.id.rv_hor), 1).performClick();
        assertEquals(1, shownPage(pager));
        page.findViewById(R.id.img_del).performClick();
        waitFor(count(pager, 6));
        assertEquals(0, shownPage(pager));
    }

    /** The page the pager shows, laid out one image wide as its snap helper keeps it. */
    private static int shownPage(RecyclerView pager) {
        int side = (int) (100 * pager.getResources().getDisplayMetrics().density);
        pager.measure(View.MeasureSpec.makeMeasureSpec(side, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(side, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, side, side);
        return ((LinearLayoutManager) pager.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
    }
}
