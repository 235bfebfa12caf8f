/*
 * Checks the product details screen against the test server. details opens DetailsAty by product
 * id and waits until the product name is filled in. favourites reads the user's favourite list
 * back from the gateway, so a test can compare the screen with the server. The first test walks
 * through share, help, reserve, pre-sale and sold-out behaviour. The second toggles the favourite
 * heart before and after login.
 */
package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.ui.DetailsAty;
import com.syveto.meishi.ui.LoginAty;
import com.syveto.meishi.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Product details: what they show, share, the jewellery explanation, favourite. (The SKU sheet and order.allow: OrderTest.) */
public class HomeDetailsTest extends HomeTestBase {

    /** DetailsAty as the product list, home links and designer works open it: extra id. */
    private static DetailsAty details(int id) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DetailsAty.class).putExtra("id", id);
        DetailsAty a = start(DetailsAty.class, i);
        // Waits for the name text to be non-empty, not just for the view to exist. Every later
        // read of the screen depends on this.
        waitFor("details " + id, () -> a.findViewById(R.id.tv_ad_name) != null && !text(a, R.id.tv_ad_name).isEmpty());
        return a;
    }

    private static JsonArray favourites(String token) throws Exception {
        // Reads the first page of at most 10 favourites. Each test here adds at most one product,
        // so one page is enough.
        return gatewayList("user.collection.list", token, "{\"page\":1,\"limit\":10}");
    }

    @Test
    public void detailsShowTheProductAndItsState() throws Exception {
        DetailsAty a = details(101);
        assertEquals("晨曦", text(a, R.id.tv_ad_logo));
        assertEquals("¥1680", text(a, R.id.tv_ad_deposit));
        assertEquals(View.GONE, a.findViewById(R.id.ll_Loading).getVisibility());
        assertEquals(MsApi.DETAILS_URL + 101, shadowOf((WebView) a.findViewById(R.id.wv_ad_details)).getLastLoadedUrl());
        // share: the right icon hands the product link to the share sheet
        ViewGroup bar = a.findViewById(R.id.container_view);
        // The share icon is taken as the last child of the title bar container. A view appended
        // after it would change which view is clicked.
        click(bar.getChildAt(bar.getChildCount() - 1));
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT. That intent's text must end
        // with the share link for product 101.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(MsApi.SHARE_URL + 101));
        // jewellery explanation
        click(a.findViewById(R.id.ll_ad_vip_desc));
        Intent help = assertStarted(WebViewActivity.class, a);
        assertEquals("珠宝说明", help.getStringExtra("title"));
        assertEquals(MsApi.HELP_EXPLAIN, help.getStringExtra("url"));
        // reserve needs a login
        click(a.findViewById(R.id.tv_ad_use));
        // No user is logged in at this point, so reserving starts the login screen.
        assertStarted(LoginAty.class, a);
        // a pre-sale product shows its delivery date and 立即预约
        DetailsAty pre = details(102);
        assertEquals("2025-09-01", text(pre, R.id.tv_ad_reserve_deliver_date));
        assertEquals("立即预约", text(pre, R.id.tv_ad_use));
        // a sold-out product says so and opens no SKU sheet
        login("13800000012", "abc123");
        DetailsAty out = details(203);
        assertEquals("已售罄", text(out, R.id.tv_ad_use));
        click(out.findViewById(R.id.tv_ad_use));
        assertNull(shadowOf(out).getNextStartedActivity());
    }

    @Test
    public void favouriteNeedsLoginThenTogglesOnTheServer() throws Exception {
        DetailsAty a = details(202);
        click(a.findViewById(R.id.iv_ad_fav));
        assertStarted(LoginAty.class, a);
        String token = login("13800000013", "abc123");
        DetailsAty b = details(202);
        click(b.findViewById(R.id.iv_ad_fav));
        waitFor("favourited", () -> "收藏成功".equals(toast()));
        assertEquals(202, favourites(token).get(0).getAsJsonObject().get("product_id").getAsInt());
        // reopened, the heart is full; a second tap removes it
        DetailsAty c = details(202);
        // The heart state is read from the resource the ImageView's drawable was created from:
        // fav_h when favourited and fav_n after removal.
        assertEquals(R.mipmap.fav_h, shadowOf(((android.widget.ImageView) c.findViewById(R.id.iv_ad_fav)).getDrawable()).getCreatedFromResId());
        click(c.findViewById(R.id.iv_ad_fav));
        waitFor("unfavourited", () -> "已取消收藏".equals(toast()));
        // An empty server list shows that the second tap removed the favourite on the server, not
        // only the icon.
        assertEquals(0, favourites(token).size());
        assertEquals(R.mipmap.fav_n, shadowOf(((android.widget.ImageView) c.findViewById(R.id.iv_ad_fav)).getDrawable()).getCreatedFromResId());
    }
}
