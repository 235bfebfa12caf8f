/*
 * Tests the user's favourites screen, with its data set up directly on the server. favProduct and
 * favTopic add favourites for a logged-in user, and myProducts counts the products back. manage
 * returns the title bar's right-hand text, which switches the screen between browsing and edit
 * mode. Each test opens the screen from the Mine tab, acts on rows, and then compares the shown
 * list with the server's count. The load-more test stops the test server partway through and
 * restarts it on the same port in a finally block.
 */
package com.syveto.meishi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.junge.msrecycleview.view.MSRecyclerView;
import com.syveto.meishi.ui.DetailsAty;
import com.syveto.meishi.ui.FavoriteAty;
import com.syveto.meishi.ui.HomeListAty;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** My favourites (FavoriteAty): jewellery and content. (Someone else's: CommunityPersonTest.) */
public class HomeFavoriteTest extends HomeTestBase {

    private static void favProduct(String token, int id) throws Exception {
        gateway("user.collection.append", token, "{\"product_id\":" + id + ",\"isCollection\":1}");
    }

    private static void favTopic(String token, int topicId) throws Exception {
        // Posts to the community endpoint directly, with topicId sent as a JSON string and the
        // token in the body.
        post("communityManager/createFavorites", "{\"topicId\":\"" + topicId + "\",\"ms_user_token\":\"" + token + "\"}");
    }

    private static int myProducts(String token) throws Exception {
        // Counts only the first page of at most 10 favourites, so any count above 10 would read as
        // 10.
        return gatewayList("user.collection.list", token, "{\"page\":1,\"limit\":10}").size();
    }

    private static TextView manage(Activity a) {
        return a.findViewById(R.id.tv_Right);
    }

    @Test
    public void myJewelleryFavouritesFromMineTabListOpenAndDelete() throws Exception {
        String token = login("13800000020", "abc123");
        favProduct(token, 101);
        favProduct(token, 402);
        Activity fav = fromMine(R.id.rl_Fav);
        assertEquals("我的收藏", text(fav, R.id.tv_Title));
        assertEquals("管理", manage(fav).getText().toString());
        RecyclerView rv = fav.findViewById(R.id.al_xrecycler);
        waitFor("favourites", () -> rows(rv, R.id.desc).size() == 2);
        // Row 0 is 细链珍珠手链, the product added second (402), which is why tapping row 0 opens
        // details with id 402.
        assertEquals(Arrays.asList("晨曦 - 细链珍珠手链", "晨曦 - 花间露珠项链"), rows(rv, R.id.desc));
        assertEquals(Arrays.asList("￥690", "￥1680"), rows(rv, R.id.tv_Price));
        clickRow(rv, 0, R.id.root_layout);
        assertEquals(402, assertStarted(DetailsAty.class, fav).getIntExtra("id", 0));
        // 管理: choose the first row, delete it
        click(manage(fav));
        // In edit mode the right-hand text reads 完成 and the bottom delete bar shows. The later row
        // tap then selects the row instead of opening details.
        assertEquals("完成", manage(fav).getText().toString());
        assertEquals(View.VISIBLE, fav.findViewById(R.id.ll_BottomBtn).getVisibility());
        click(fav.findViewById(R.id.btn_Del));
        // Pressing delete with nothing selected only shows a toast; the server still holds both
        // favourites.
        assertEquals("请选中删除项", toast());
        clickRow(rv, 0, R.id.root_layout);
        click(fav.findViewById(R.id.btn_Del));
        waitFor("deleted", () -> "删除成功".equals(toast()));
        assertEquals(Arrays.asList("晨曦 - 花间露珠项链"), rows(rv, R.id.desc));
        assertEquals(1, myProducts(token));
        // select all, delete: the empty view offers 去逛逛
        click(fav.findViewById(R.id.ctv_Select));
        // Clears the recorded toasts so the wait below cannot match the earlier 删除成功.
        ShadowToast.reset();
        click(fav.findViewById(R.id.btn_Del));
        waitFor("all deleted", () -> "删除成功".equals(toast()));
        assertEquals(0, myProducts(token));
        // With every favourite deleted, the empty view shows. Its 去逛逛 button opens the product
        // list titled 选珠宝.
        assertEquals(View.VISIBLE, fav.findViewById(R.id.ll_NoData).getVisibility());
        click(fav.findViewById(R.id.btn_Go));
        assertEquals("选珠宝", assertStarted(HomeListAty.class, fav).getStringExtra("title"));
    }

    /** 珠宝: a load-more while the server is unreachable says so and ends, so a later swipe loads again. */
    @Test
    public void jewelleryLoadMoreWithoutServer() throws Exception {
        String token = login("13800000022", "abc123");
        // Adds ten favourites so the list starts with exactly 10 rows, and scrolling past them
        // asks for a further page.
        for (int id : new int[] {101, 102, 103, 201, 202, 203, 301, 302, 401, 402}) favProduct(token, id);
        Activity fav = fromMine(R.id.rl_Fav);
        MSRecyclerView rv = fav.findViewById(R.id.al_xrecycler);
        waitFor("favourites", () -> rows(rv, R.id.desc).size() == 10);
        // Keeps the port so the server can come back at the same address the app is calling.
        int port = server.port();
        server.stop();
        try {
            // Drags at most 20 times, stopping once the list can no longer scroll down, to reach
            // its end and trigger a load-more while no server answers.
            for (int i = 0; i < 20 && rv.canScrollVertically(1); i++) drag(rv, 300, true);
            waitFor("no server", () -> "加载失败".equals(toast()));
        } finally {
            // Restarting in finally keeps the server up for later tests even when the wait above
            // fails.
            server.start(port);
        }
        assertEquals(121, rv.getStatus()); // not loading any more
        // The failed load added no rows, so the adapter still holds the original 10.
        assertEquals(10, rv.getAdapter().getItemCount());
    }

    @Test
    public void myContentFavouritesListAndRemove() throws Exception {
        String token = login("13800000021", "abc123");
        favTopic(token, 2);
        favTopic(token, 5);
        FavoriteAty fav = (FavoriteAty) fromMine(R.id.rl_Fav);
        ((ViewPager) fav.findViewById(R.id.fav_viewPager)).setCurrentItem(1);
        idle();
        RecyclerView rv = fav.findViewById(R.id.person_favorite_list);
        waitFor("content", () -> rows(rv, R.id.topic_content).size() == 2);
        assertEquals("三个小习惯让珍珠保持光泽", rows(rv, R.id.topic_content).get(0));
        assertEquals("素圈戒指戴了一周，低调耐看。", rows(rv, R.id.topic_content).get(1));
        // Both pages use the same ids (ll_BottomBtn, btn_Del), so this page's bar and button are
        // looked up inside FavContentFragment's view. If that fragment is not attached, content
        // stays null and the lookups below fail.
        View content = null;
        for (android.support.v4.app.Fragment f : fav.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.syveto.meishi.ui.view.FavContentFragment) content = f.getView();
        }
        click(manage(fav));
        assertEquals(View.VISIBLE, content.findViewById(R.id.ll_BottomBtn).getVisibility());
        // The checkbox shows only in edit mode. Checking it marks the first topic for removal.
        CheckBox check = shownRow(rv, 0).findViewById(R.id.checkItem);
        assertEquals(View.VISIBLE, check.getVisibility());
        check.setChecked(true);
        click(content.findViewById(R.id.btn_Del));
        waitFor("removed", () -> "移除收藏成功！".equals(toast()));
        // Reads the server's remaining content favourites. Only topic 2 is left, which shows that
        // row 0, 三个小习惯让珍珠保持光泽, was topic 5.
        JsonObject left = post("communityManager/myCollectionPage", "{\"pageIndex\":\"1\",\"pageSize\":\"20\",\"ms_user_token\":\"" + token + "\"}");
        assertEquals(1, left.getAsJsonArray("data").size());
        assertEquals(2, left.getAsJsonArray("data").get(0).getAsJsonObject().get("topicId").getAsInt());
        assertEquals(Arrays.asList("素圈戒指戴了一周，低调耐看。"), rows(rv, R.id.topic_content));
    }
}
