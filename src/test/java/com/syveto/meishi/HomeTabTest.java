/*
 * Drives the home tab of the main screen under Robolectric and checks, tap by tap, which screen
 * each link starts and with which extras. home() waits until the product list has laid out the row
 * holding "品质生活", so every later lookup sees server data already bound, and it stores the screen
 * in the shared main field. tap() relies on that field: it clicks a view and takes the next
 * started activity from main's shadow, failing at once when a tap starts nothing. pageShown()
 * finds the page a ViewPager is currently showing, by position rather than by child index.
 */
package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.bean.HmTopicBean;
import com.syveto.meishi.ui.DesignerAty2;
import com.syveto.meishi.ui.DesignerListAty;
import com.syveto.meishi.ui.DetailsAty;
import com.syveto.meishi.ui.HomeListAty;
import com.syveto.meishi.ui.LoginAty;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.TopicDetailAty;
import com.syveto.meishi.ui.WebViewActivity;
import com.syveto.meishi.ui.tablyoutActivity;

import org.junit.Test;

/** The home tab: what it shows and where each of its links leads. */
public class HomeTabTest extends HomeTestBase {
    /**
     * Opening the tab alone is not enough, since ll_list_products is filled after the server
     * replies; the wait ends only when the "品质生活" text is in it.
     */
    private MainAty home() throws Exception {
        main = mainTab(0);
        waitFor("home", () -> withText(main.findViewById(R.id.ll_list_products), "品质生活") != null);
        return main;
    }

    private Intent tap(View v) {
        click(v);
        // getNextStartedActivity removes the intent from the shadow's queue, so each tap reads
        // only the activity its own click started.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        return next;
    }

    @Test
    public void homeLinksOpenTheirScreens() throws Exception {
        home();
        ViewGroup list = main.findViewById(R.id.ll_list_products);
        // subjects: category, designer, product (link_type/link_data from the server)
        Intent i = tap(list.getChildAt(0));
        assertOpens(HomeListAty.class, i);
        assertEquals("夏日清新", i.getStringExtra("title"));
        assertEquals("category", i.getStringExtra("key"));
        assertEquals("3", i.getStringExtra("value"));
        i = tap(list.getChildAt(1));
        assertOpens(DesignerAty2.class, i);
        assertEquals(1, i.getIntExtra("designer_id", 0));
        i = tap(list.getChildAt(2));
        assertOpens(DetailsAty.class, i);
        assertEquals(101, i.getIntExtra("id", 0));
        // the four banner pictures: category 1, category 2, product 302, all designers
        waitFor("banner pictures", () -> ((android.widget.ImageView) main.findViewById(R.id.imag3)).getDrawable() != null);
        assertEquals("1", tap(main.findViewById(R.id.imag1)).getStringExtra("value"));
        assertEquals("戒指", tap(main.findViewById(R.id.imag2)).getStringExtra("title"));
        assertEquals(302, tap(main.findViewById(R.id.imag3)).getIntExtra("id", 0));
        assertOpens(DesignerListAty.class, tap(main.findViewById(R.id.iv_last_pic)));
        // the advert carousel: page 1 is a category, page 0 the privilege link (the 美秀 tab)
        ViewPager ads = (ViewPager) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        // Passing false jumps straight to the page instead of animating, so after idle() the
        // pager's scrollX already rests on that page, which pageShown needs.
        ads.setCurrentItem(1, false);
        idle();
        assertEquals("4", tap(pageShown(ads)).getStringExtra("value"));
        ads.setCurrentItem(0, false);
        idle();
        assertOpens(MainAty.class, tap(pageShown(ads)));
        // The privilege link is told apart from a plain tab switch only by the static mFrom it
        // leaves on MainAty, not by an intent extra.
        assertEquals("2", MainAty.mFrom);
        // the designer pager: the title picture opens the designer
        ViewPager designers = main.findViewById(R.id.pager);
        i = tap(pageShown(designers).findViewById(R.id.landing_image_title));
        assertOpens(DesignerAty2.class, i);
        // Designer ids follow the pager position modulo 3, so the test works on whatever page is
        // current; on item 4 the expected id is 4 % 3 + 1 = 2.
        assertEquals(designers.getCurrentItem() % 3 + 1, i.getIntExtra("designer_id", 0));
        // a community card opens the topic with it
        View card = (View) withText(list, "珍珠的日常保养").getParent();
        i = tap(card);
        assertOpens(TopicDetailAty.class, i);
        assertEquals("珍珠的日常保养", ((HmTopicBean) i.getParcelableExtra("select_topic")).getTitle());
        // top bar: designer/category hub, help centre, hotline; the login link while logged out
        assertOpens(tablyoutActivity.class, tap(main.findViewById(R.id.home_idx_list)));
        i = tap(main.findViewById(R.id.iv_help));
        assertOpens(WebViewActivity.class, i);
        assertEquals("帮助中心", i.getStringExtra("title"));
        assertEquals(MsApi.HELP_CENTER, i.getStringExtra("url"));
        i = tap(main.findViewById(R.id.iv_help_phone));
        assertEquals(Intent.ACTION_DIAL, i.getAction());
        // ACTION_DIAL only opens the dialer with the number filled in from the tel: URI; no call
        // is placed.
        assertEquals("tel:4000000000", i.getDataString());
        // The login link is still tappable here because this test never logs in.
        assertOpens(LoginAty.class, tap(main.findViewById(R.id.home_idx_login)));
    }

    @Test
    public void loginLinkShowsOnlyWhileLoggedOut() throws Exception {
        home();
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_idx_login).getVisibility());
        // After logging in, home() asks for the tab again so that the visibility reflects the new
        // session rather than the screen built while logged out.
        login("13800000002", "abc123");
        home();
        assertEquals(View.GONE, main.findViewById(R.id.home_idx_login).getVisibility());
    }

    /**
     * A ViewPager places its pages side by side and scrolls itself, so the page shown is the
     * non-decor child whose left edge equals scrollX: with 1080-pixel pages at item 2, scrollX is
     * 2160 and that page's left is 2160. Decor children stay pinned and are skipped. If no child
     * lines up, for example during a scroll, the test fails with "no page shown".
     */
    private static View pageShown(ViewPager p) {
        for (int k = 0; k < p.getChildCount(); k++) {
            View c = p.getChildAt(k);
            ViewPager.LayoutParams lp = (ViewPager.LayoutParams) c.getLayoutParams();
            if (!lp.isDecor && c.getLeft() == p.getScrollX()) return c;
        }
        throw new AssertionError("no page shown");
    }
}
