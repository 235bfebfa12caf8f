/*
 * Tests the profile screen reached from the 我的 avatar. Each test logs in its own account and opens
 * UserInfoAty through profile. It then edits the nickname, the avatar or the signature and checks
 * both the toast and the value the server returns. For the avatar, the test feeds Robolectric
 * results to the album pick and then to the crop, in the order the screen asks for them.
 */
package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.syveto.meishi.ui.NickNameAty;
import com.syveto.meishi.ui.SignNameAty;
import com.syveto.meishi.ui.UserInfoAty;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The profile: view it from 我的, change the avatar, the nickname and the signature. */
public class AccountProfileTest extends AppTestBase {
    /**
     * Opens the profile from 我的 and waits until the given nickname shows; it is also used to
     * confirm a saved nickname after the screen is reopened.
     */
    private Activity profile(String nickname) throws Exception {
        Activity info = fromMine(R.id.ci_Head);
        assertTrue(info instanceof UserInfoAty);
        waitFor("profile", () -> nickname.equals(text(info, R.id.tv_NickName)));
        return info;
    }

    @Test
    public void viewProfileAndChangeNickname() throws Exception {
        String token = login("13900001201", "secret1");
        Activity info = profile("美实1201");
        click(info, R.id.rl_NickName);
        Activity nick = follow(info);
        assertTrue(nick instanceof NickNameAty);
        // The editor opens already holding the current nickname.
        assertEquals("美实1201", text(nick, R.id.et_nickName));
        type(nick, R.id.et_nickName, "小珠");
        click(nick, R.id.btn_Save);
        waitFor("saved", nick::isFinishing);
        assertEquals("昵称修改成功", toast());
        assertEquals("小珠", gateway("user.home.base.info", token, "{}").get("nickname").getAsString());
        // Reopening the profile must show the new nickname, loaded back from the server.
        profile("小珠");
    }

    @Test
    public void changeAvatarFromAlbum() throws Exception {
        String token = login("13900001202", "secret1");
        UserInfoAty info = (UserInfoAty) profile("美实1202");
        // The avatar row opens a chooser dialog, and its album button must start an ACTION_PICK
        // for a result.
        click(info, R.id.ll_SelectAvatar);
        Dialog dlg = ShadowDialog.getLatestDialog();
        click(dlg.findViewById(R.id.btnFromAlbum));
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A pick result with a media content Uri makes the screen start a crop. The crop's result
        // carries a 150x150 bitmap in the data extra, and the upload follows.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
        waitFor("uploaded", () -> "头像修改成功".equals(toast()));
        String cover = gateway("user.home.base.info", token, "{}").get("cover").getAsString();
        // The stored cover must match a png path of the form /img/u<digits>-<digits>.png; the
        // message argument shows the actual value if it fails.
        assertTrue(cover, cover.matches(".*/img/u\\d+-\\d+\\.png"));
    }

    @Test
    public void editSignature() throws Exception {
        String token = login("13900001203", "secret1");
        Activity info = profile("美实1203");
        click(info, R.id.rl_SignName);
        Activity sign = follow(info);
        assertTrue(sign instanceof SignNameAty);
        type(sign, R.id.et_SignName, "爱珍珠");
        // The counter shows typed characters over a limit of 28, so the three characters give
        // 3/28.
        assertEquals("3/28", text(sign, R.id.tv_Num));
        click(sign, R.id.tv_Right);
        waitFor("saved", sign::isFinishing);
        assertEquals("保存成功", toast());
        // The signature is stored on the server as the autograph attribute.
        assertEquals("爱珍珠", gateway("user.home.attr.get", token, "{\"attr_name\":\"autograph\"}").get("attr_value").getAsString());
        // Opening the editor again must show the saved signature, loaded back.
        click(info, R.id.rl_SignName);
        Activity again = follow(info);
        waitFor("loaded", () -> "爱珍珠".equals(text(again, R.id.et_SignName)));
    }
}
