/*
 * Tests the product list screen. choose opens it with a title only and waits for all ten products.
 * sortPopup, sortBy and findAncestor operate its popups. Each test compares the names and prices
 * shown with the order and subset the server returns for a sort, filter or category.
 */
package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.syveto.meishi.ui.DetailsAty;
import com.syveto.meishi.ui.HomeListAty;
import com.syveto.meishi.ui.MainAty;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The product list (HomeListAty): rows, sort, filter, category, sold-out shade. */
public class HomeProductListTest extends HomeTestBase {
    /**
     * The ten test products in the list's default order, compared with the rows right after
     * choose.
     */
    private static final List<String> ALL = Arrays.asList("花间露珠项链", "月光石锁骨链", "星河碎钻项链", "素圈铂金戒",
            "藤蔓缠枝戒", "单钻婚戒", "淡水珍珠耳钉", "几何金线耳坠", "祥云金手链", "细链珍珠手链");

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.al_xrecycler);
    }

    private static HomeListAty choose() throws Exception {
        // the way the jewel box, the favourites' "去逛逛" and the VIP screens open it: a title only
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HomeListAty.class).putExtra("title", "选珠宝");
        HomeListAty a = start(HomeListAty.class, i);
        // Waits for exactly ten desc rows, so the assertions run only on the fully loaded list.
        waitFor("products", () -> rows(list(a), R.id.desc).size() == 10);
        return a;
    }

    /** The sort popup, opened from the list's first tab. */
    private static View sortPopup(HomeListAty a) {
        click(a.findViewById(R.id.ai_tab1));
        // Returns the content of the popup that the tab click opened, so callers can click its
        // rows by id.
        return popup().getContentView();
    }

    private static void sortBy(HomeListAty a, int rowId) {
        click(sortPopup(a).findViewById(rowId));
    }

    @Test
    public void homeSubjectOpensItsCategoryListAndARowOpensDetails() throws Exception {
        MainAty main = mainTab(0);
        waitFor("home", () -> withText(main.findViewById(R.id.ll_list_products), "品质生活") != null);
        // The first child of the home product list opens the 夏日清新 list, which shows two earrings.
        click(((ViewGroup) main.findViewById(R.id.ll_list_products)).getChildAt(0));
        Activity a = follow(main);
        assertEquals("夏日清新", text(a, R.id.tv_titlebar_middle));
        waitFor("earrings", () -> rows(list(a), R.id.desc).size() == 2);
        assertEquals(Arrays.asList("淡水珍珠耳钉", "几何金线耳坠"), rows(list(a), R.id.desc));
        assertEquals(Arrays.asList("¥520", "¥1480"), rows(list(a), R.id.tvPrice));
        clickRow(list(a), 1, R.id.root_layout);
        // Row 1, 几何金线耳坠, opens details with product id 302.
        assertEquals(302, assertStarted(DetailsAty.class, a).getIntExtra("id", 0));
    }

    @Test
    public void sortPopupReordersTheList() throws Exception {
        HomeListAty a = choose();
        assertEquals(ALL, rows(list(a), R.id.desc));
        View pop = sortPopup(a);
        assertEquals(View.VISIBLE, pop.findViewById(R.id.iv_pfr_sort1).getVisibility()); // the sort in force is ticked
        assertEquals(View.GONE, pop.findViewById(R.id.iv_pfr_sort4).getVisibility());
        click(pop.findViewById(R.id.pfr_ll_sort4)); // 价格从低到高
        // A change in the first name shows the re-sort has arrived. The full price order, from
        // ¥520 up to ¥16800, is then checked.
        waitFor("cheapest first", () -> rows(list(a), R.id.desc).get(0).equals("淡水珍珠耳钉"));
        assertEquals(Arrays.asList("¥520", "¥690", "¥980", "¥1200", "¥1480", "¥1680", "¥3200", "¥4600", "¥8800", "¥16800"),
                rows(list(a), R.id.tvPrice));
        sortBy(a, R.id.pfr_ll_sort5); // 价格从高到低
        waitFor("dearest first", () -> rows(list(a), R.id.desc).get(0).equals("单钻婚戒"));
        assertEquals("¥520", rows(list(a), R.id.tvPrice).get(9));
        // Runs the looper for a second so the popup has closed before it is checked and reopened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(popup().isShowing());
        pop = sortPopup(a);
        // The reopened popup ticks the sort now in force (row 5) and no longer the default (row
        // 1).
        assertEquals(View.VISIBLE, pop.findViewById(R.id.iv_pfr_sort5).getVisibility());
        assertEquals(View.GONE, pop.findViewById(R.id.iv_pfr_sort1).getVisibility());
        click(pop.findViewById(R.id.pfr_ll_sort3)); // 人气最高: best sellers
        waitFor("best seller first", () -> rows(list(a), R.id.desc).get(0).equals("淡水珍珠耳钉"));
        assertEquals("素圈铂金戒", rows(list(a), R.id.desc).get(1));
        sortBy(a, R.id.pfr_ll_sort2); // newest
        waitFor("newest first", () -> rows(list(a), R.id.desc).get(0).equals("细链珍珠手链"));
    }

    @Test
    public void filterAndCategoryNarrowTheListAndSoldOutIsShaded() throws Exception {
        HomeListAty a = choose();
        // Clicks the filter tab on every poll until a popup exists, so a tap that opens nothing is
        // retried.
        waitFor("filter panel", () -> {
            click(a.findViewById(R.id.ai_tab2));
            return popup() != null;
        });
        View panel = popup().getContentView();
        // the 品牌 grid: choose 晨曦 (brand 1), confirm
        View brandRow = (View) withText(panel, "品牌").getParent();
        GridView grid = brandRow.findViewById(R.id.my_gridview);
        // Choosing position 0 (晨曦, brand 1) and confirming narrows the list to that brand's four
        // products.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        click(panel.findViewById(R.id.ps_sure));
        waitFor("brand 1", () -> rows(list(a), R.id.desc).size() == 4);
        assertEquals(Arrays.asList("花间露珠项链", "藤蔓缠枝戒", "淡水珍珠耳钉", "细链珍珠手链"), rows(list(a), R.id.desc));
        // clearing and confirming brings every product back
        click(a.findViewById(R.id.ai_tab2));
        click(popup().getContentView().findViewById(R.id.ps_clear));
        click(popup().getContentView().findViewById(R.id.ps_sure));
        waitFor("all again", () -> rows(list(a), R.id.desc).size() == 10);
        // the category popup: 戒指
        click(a.findViewById(R.id.ai_tab3));
        // The click goes to the row around the 戒指 label. findAncestor climbs parents until it
        // finds id root_layout.
        click(findAncestor(withText(popup().getContentView(), "戒指"), R.id.root_layout));
        waitFor("rings", () -> rows(list(a), R.id.desc).size() == 3);
        assertEquals("戒指", text(a, R.id.tv_titlebar_middle));
        assertEquals(Arrays.asList("素圈铂金戒", "藤蔓缠枝戒", "单钻婚戒"), rows(list(a), R.id.desc));
        // 单钻婚戒 is sold out (state 900): only its row is shaded
        for (int p = 0; p < 3; p++) {
            // Of the three rings, only position 2, 单钻婚戒, shows the shade; positions 0 and 1 keep
            // it gone.
            assertEquals(p == 2 ? View.VISIBLE : View.GONE, row(list(a), p).findViewById(R.id.root_shade).getVisibility());
        }
    }

    private static View findAncestor(View v, int id) {
        while (v != null && v.getId() != id) v = (View) v.getParent();
        return v;
    }
}
