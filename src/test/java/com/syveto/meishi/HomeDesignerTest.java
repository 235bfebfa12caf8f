/*
 * Drives the designer screens through Robolectric against the test server and checks what each row
 * tap starts. fromHome opens a screen from the home tab and returns the activity it started. page
 * finds a given fragment's list inside a pager activity. The hub test reads the designer page
 * first, then moves the pager to its second page and idles before reading the category rows. Row
 * positions are zero-based, so row 1 is the second entry.
 */
package com.syveto.meishi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.syveto.meishi.ui.DesignerAty2;
import com.syveto.meishi.ui.DesignerListAty;
import com.syveto.meishi.ui.DetailsAty;
import com.syveto.meishi.ui.HomeListAty;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.view.Designer_DesignerList_Fragment;
import com.syveto.meishi.ui.view.Designer_ProductList_Fragment;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Designers: the designer/category hub, the designer list, a designer's page. */
public class HomeDesignerTest extends HomeTestBase {

    /**
     * Waits until the home list shows 品质生活, so the home content has loaded before the tap. It then
     * clicks the given view and returns the activity that the click started.
     */
    private static Activity fromHome(int viewId) throws Exception {
        MainAty main = mainTab(0);
        waitFor("home", () -> withText(main.findViewById(R.id.ll_list_products), "品质生活") != null);
        click(main.findViewById(viewId));
        return follow(main);
    }

    /**
     * Returns the root view of the first attached fragment of the given class, cast to
     * RecyclerView, so that fragment's layout root must be the list itself. When no such fragment
     * is attached, it fails with the class's simple name.
     */
    private static RecyclerView page(FragmentActivity a, Class<? extends Fragment> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (RecyclerView) f.getView();
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @Test
    public void hubListsDesignersAndCategories() throws Exception {
        FragmentActivity hub = (FragmentActivity) fromHome(R.id.home_idx_list);
        RecyclerView designers = page(hub, Designer_DesignerList_Fragment.class);
        waitFor("designers", () -> rows(designers, R.id.item_designers_name).size() == 3);
        assertEquals(Arrays.asList("林知夏", "周慕白", "苏晚晴"), rows(designers, R.id.item_designers_name));
        // Row 1 is the second designer, 周慕白, so the started DesignerAty2 must carry designer_id 2.
        // The default of 0 would show if the extra were missing.
        clickRow(designers, 1, R.id.root_layout);
        assertEquals(2, assertStarted(DesignerAty2.class, hub).getIntExtra("designer_id", 0));
        // the 品类 tab
        ((android.support.v4.view.ViewPager) hub.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Lets the main looper run so the second pager page's fragment exists and has its view
        // before page looks it up.
        idle();
        RecyclerView cats = page(hub, Designer_ProductList_Fragment.class);
        waitFor("categories", () -> rows(cats, R.id.item_text1).size() == 4);
        assertEquals(Arrays.asList("项链专区", "戒指专区", "设计师", "更多品类"), rows(cats, R.id.item_text1));
        clickRow(cats, 1, R.id.root_layout);
        Intent i = assertStarted(HomeListAty.class, hub);
        assertEquals("category", i.getStringExtra("key"));
        assertEquals("2", i.getStringExtra("value"));
        // Row 2 (设计师) opens the designer list rather than a product list, and row 3 (更多品类) only
        // shows a toast.
        clickRow(cats, 2, R.id.root_layout);
        assertStarted(DesignerListAty.class, hub);
        clickRow(cats, 3, R.id.root_layout);
        assertEquals("敬请期待", toast());
    }

    @Test
    public void designerListFromHomeOpensADesigner() throws Exception {
        Activity list = fromHome(R.id.iv_last_pic);
        RecyclerView rv = list.findViewById(R.id.xrv_designer_list);
        waitFor("designers", () -> rows(rv, R.id.item_designers_name).size() == 3);
        assertEquals(Arrays.asList("以自然为灵感的独立设计师", "极简几何主义", "东方古典意趣"), rows(rv, R.id.item_designers_introduce));
        clickRow(rv, 2, R.id.root_layout);
        assertEquals(3, assertStarted(DesignerAty2.class, list).getIntExtra("designer_id", 0));
    }

    @Test
    public void designerPageShowsWorksAndIntroduction() throws Exception {
        // Opens the designer page directly with designer_id 1, the same extra a designer row
        // sends.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DesignerAty2.class).putExtra("designer_id", 1);
        DesignerAty2 a = start(DesignerAty2.class, i);
        waitFor("designer", () -> "林知夏".equals(text(a, R.id.tv_designer_name)));
        assertEquals("擅长以花叶线条表现轻盈质感。", text(a, R.id.tv_designer_introduce));
        TabLayout tabs = a.findViewById(R.id.tabs);
        assertEquals("作品", tabs.getTabAt(0).getText().toString());
        assertEquals("介绍", tabs.getTabAt(1).getText().toString());
        RecyclerView works = a.findViewById(R.id.mSRecyclerView);
        // The works rows are read as soon as the name has appeared. The second work's row opens
        // the details of product 202.
        assertEquals(Arrays.asList("花间露珠项链", "藤蔓缠枝戒", "细链珍珠手链"), rows(works, R.id.item_name));
        clickRow(works, 1, R.id.root_layout);
        assertEquals(202, assertStarted(DetailsAty.class, a).getIntExtra("id", 0));
        // Selecting the 介绍 tab and idling builds the intro list. Its two items are counted through
        // the adapter rather than through shown rows.
        tabs.getTabAt(1).select();
        idle();
        RecyclerView intro = a.findViewById(R.id.rv_designer_recommend);
        assertEquals(2, intro.getAdapter().getItemCount());
    }
}
