/*
 * Exercises the profile sub-pages of a logged-in user: sex, e-mail verification, the education,
 * job and vehicle forms, and social account binding. Each result is checked on screen and through
 * the gateway. profileRow opens the profile page, waits for the nickname to load and taps one row.
 * emptyInfoForm builds on it for users with nothing stored, whose show page finishes itself and
 * starts the form. attr reads one stored profile attribute back, so the token field must be set
 * before it is called.
 */
package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.syveto.meishi.ui.CityLoctionAty;
import com.syveto.meishi.ui.EducationInformantionAty;
import com.syveto.meishi.ui.EducationShowAty;
import com.syveto.meishi.ui.EmailIdentificationAty;
import com.syveto.meishi.ui.JobInformantionAty;
import com.syveto.meishi.ui.JobInformantionItemAty;
import com.syveto.meishi.ui.JobShowAty;
import com.syveto.meishi.ui.SocietyBindResultAty;
import com.syveto.meishi.ui.SocietyInfoAty;
import com.syveto.meishi.ui.UserInfoAty;
import com.syveto.meishi.ui.VehicleInfoAty;
import com.syveto.meishi.ui.VehicleInfoShowAty;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Profile tasks: e-mail verification, education, job and vehicle information, social accounts. */
public class AccountInfoTest extends AppTestBase {
    private String token;

    private Activity profileRow(int row) throws Exception {
        Activity info = fromMine(R.id.ci_Head);
        assertTrue(info instanceof UserInfoAty);
        // Rows are tapped only after the nickname, which begins with 美实, shows that the profile
        // has loaded.
        waitFor("profile", () -> text(info, R.id.tv_NickName).startsWith("美实"));
        click(info, row);
        return follow(info);
    }

    private JsonObject attr(String name) throws Exception {
        // The gateway answer wraps the stored fields in attr_value; that inner object is returned.
        return gateway("user.home.attr.get", token, "{\"attr_name\":\"" + name + "\"}").getAsJsonObject("attr_value");
    }

    /** A user whose profile row (nothing stored yet) opens its page, which closes and opens the form instead. */
    private Activity emptyInfoForm(String phone, int row, Class<?> showScreen, Class<?> formScreen) throws Exception {
        token = login(phone, "secret1");
        Activity show = profileRow(row);
        assertTrue(showScreen.isInstance(show));
        waitFor("nothing stored yet", show::isFinishing);
        Activity form = follow(show);
        assertTrue(formScreen.isInstance(form));
        return form;
    }

    /** Taps the field, picks the city in the picker it opens, hands the answer back to the form. */
    private static void pickCity(Activity form, int field, String city) throws Exception {
        click(form, field);
        Activity picker = follow(form);
        assertTrue(picker instanceof CityLoctionAty);
        ListView lv = (ListView) picker.findViewById(R.id.lv_city);
        int i = 0;
        while (!city.equals(lv.getItemAtPosition(i))) i++;
        lv.performItemClick(null, i, i);
        // The picked city reaches the form only through the result handed back here.
        returnResult(form, picker);
    }

    @Test
    public void changeSex() throws Exception {
        token = login("13900001590", "secret1");
        Activity info = fromMine(R.id.ci_Head);
        waitFor("profile", () -> text(info, R.id.tv_NickName).startsWith("美实"));
        // A fresh user's profile shows 女.
        assertEquals("女", text(info, R.id.tv_sex));
        click(info, R.id.rl_Sex);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnMale));
        waitFor("new sex shown", () -> "男".equals(text(info, R.id.tv_sex)));
        // After choosing male, the server stores sex as 1.
        assertEquals(1, gateway("user.home.base.info", token, "{}").get("sex").getAsInt());
    }

    @Test
    public void verifyTheEmail() throws Exception {
        token = login("13900001501", "secret1");
        Activity mail = profileRow(R.id.rl_Email);
        assertTrue(mail instanceof EmailIdentificationAty);
        assertEquals(View.VISIBLE, mail.findViewById(R.id.ll_TypeZero).getVisibility());
        type(mail, R.id.et_Email, "xiaomei@example.com");
        click(mail, R.id.btn_Resend);
        waitFor("mail sent", () -> "验证码已发送至邮箱".equals(toast()));
        // The test server exposes the last code it mailed to this address.
        String code = server.lastEmailCode("xiaomei@example.com");
        // Types a six-digit code that always differs from the real one: 000001 when the real code
        // is 000000, otherwise 000000.
        type(mail, R.id.et_Code, code.equals("000000") ? "000001" : "000000");
        click(mail, R.id.btn_Email);
        waitFor("wrong code", () -> "验证码错误".equals(toast()));
        type(mail, R.id.et_Code, code);
        click(mail, R.id.btn_Email);
        waitFor("verified", () -> "邮箱验证成功".equals(toast()));
        assertEquals("已绑定邮箱：xiaomei@example.com", text(mail, R.id.tv_Email));
        // Advances the main looper five seconds so the page's delayed close after success can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(mail.isFinishing());
        assertEquals("xiaomei@example.com", gateway("user.home.base.info", token, "{}").get("email").getAsString());
        Activity again = profileRow(R.id.rl_Email);
        assertEquals("已绑定邮箱：xiaomei@example.com", text(again, R.id.tv_Email));
        // Once the address is bound, the page hides the entry section and only shows the bound
        // address.
        assertEquals(View.GONE, again.findViewById(R.id.ll_TypeZero).getVisibility());
    }

    @Test
    public void enterEducation() throws Exception {
        Activity form = emptyInfoForm("13900001502", R.id.rl_StudyInfo, EducationShowAty.class, EducationInformantionAty.class);
        click(form, R.id.btn_eduction);
        // Saving with nothing chosen is refused first for the missing education level.
        assertEquals("学历不能为空", toast());
        click(form, R.id.et_edu_info_industry);
        View pop = popup().getContentView();
        // The third entry of the popup is 本科.
        click(pop.findViewById(R.id.education_item3));
        assertEquals("本科", text(form, R.id.et_edu_info_industry));
        type(form, R.id.et_college_graduate, "北京大学");
        type(form, R.id.et_college_graduate_name, "珠宝设计");
        click(form, R.id.rb_button2_status);
        click(form, R.id.btn_eduction);
        waitFor("saved", form::isFinishing);
        assertEquals("北京大学", attr("edu").get("graduation").getAsString());
        // Saving finishes the form and starts the show page, which displays what the server now
        // holds.
        Activity shown = follow(form);
        assertTrue(shown instanceof EducationShowAty);
        waitFor("shown", () -> "北京大学".equals(text(shown, R.id.tv_graduation)));
        assertEquals("本科", text(shown, R.id.tv_education));
        assertEquals("珠宝设计", text(shown, R.id.tv_major));
        assertEquals("在读", text(shown, R.id.tv_current));
        // The radio button tapped earlier results in 在读 and 是 on the show page.
        assertEquals("是", text(shown, R.id.tv_oversea_study));
    }

    @Test
    public void enterJob() throws Exception {
        Activity form = emptyInfoForm("13900001503", R.id.rl_WorkInfo, JobShowAty.class, JobInformantionAty.class);
        pickCity(form, R.id.et_job_info_city, "杭州市");
        assertEquals("杭州市", text(form, R.id.et_job_info_city));
        click(form, R.id.et_job_info_industry);
        Activity item = follow(form);
        assertTrue(item instanceof JobInformantionItemAty);
        // withText finds the tag labelled 设计 in the flow layout, and its result is handed back to
        // the form.
        click(withText(item.findViewById(R.id.bgaflow_layouts), "设计"));
        returnResult(form, item);
        assertEquals("设计", text(form, R.id.et_job_info_industry));
        type(form, R.id.et_job_info_company, "美饰珠宝");
        click(form, R.id.btn_job);
        // Company alone is not enough; the position field is required before the request is sent.
        assertEquals("岗位不能为空", toast());
        type(form, R.id.et_job_info_quarters, "设计师");
        click(form, R.id.btn_job);
        waitFor("saved", form::isFinishing);
        assertEquals("美饰珠宝", attr("job").get("company").getAsString());
        Activity shown = follow(form);
        waitFor("shown", () -> "美饰珠宝".equals(text(shown, R.id.et_job_info_company)));
        assertEquals("杭州市", text(shown, R.id.et_job_info_city));
        assertEquals("设计", text(shown, R.id.et_job_info_industry));
        assertEquals("设计师", text(shown, R.id.et_job_info_quarters));
    }

    @Test
    public void enterVehicle() throws Exception {
        Activity form = emptyInfoForm("13900001504", R.id.rl_CarInfo, VehicleInfoShowAty.class, VehicleInfoAty.class);
        pickCity(form, R.id.et_info_city, "上海市");
        type(form, R.id.et_plate_number, "沪A12345");
        type(form, R.id.et_trademark, "大众");
        type(form, R.id.et_model, "朗逸");
        type(form, R.id.et_own, "王小美");
        type(form, R.id.et_card, "110101199001011234");
        click(form, R.id.btn_vehicle);
        // All text fields are filled, so the refusal is only for the empty registration date.
        assertEquals("车辆注册时间不能为空", toast());
        click(form, R.id.et_plate_reg_date);
        // Confirming the date dialog accepts its preset date, which the form writes as yyyy-MM-dd.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(text(form, R.id.et_plate_reg_date).matches("\\d{4}-\\d{2}-\\d{2}"));
        click(form, R.id.btn_vehicle);
        waitFor("saved", form::isFinishing);
        assertEquals("沪A12345", attr("car").get("license_plate").getAsString());
        Activity shown = follow(form);
        waitFor("shown", () -> "沪A12345".equals(text(shown, R.id.et_plate_number)));
        assertEquals("上海市", text(shown, R.id.et_info_city));
        assertEquals("朗逸", text(shown, R.id.et_model));
    }

    @Test
    public void socialAccounts() throws Exception {
        token = login("13900001505", "secret1");
        // Binds an account with binding_type 3 through the gateway before the page opens, so only
        // the Weibo row starts out bound.
        gateway("task.binding.account", token, "{\"binding_type\":3,\"binding_account\":\"wb-1505\",\"binding_other\":\"小美\"}");
        Activity social = profileRow(R.id.rl_SocietyInfo);
        assertTrue(social instanceof SocietyInfoAty);
        waitFor("states", () -> "已绑定".equals(text(social, R.id.bind_webo_state)));
        assertEquals("未绑定", text(social, R.id.bind_wechat_state));
        assertEquals("未绑定", text(social, R.id.bind_qq_state));
        // binding signs in this device's account on the platform; the server stores it, and it stays this user's
        click(social, R.id.bind_wechat);
        waitFor("WeChat bound", () -> "已绑定".equals(text(social, R.id.bind_wechat_state)));
        // Binding WeChat started the bind-result screen with FROM set to WECHAT.
        assertEquals("WECHAT", assertStarted(SocietyBindResultAty.class, social).getStringExtra("FROM"));
        click(social, R.id.bind_qq);
        waitFor("QQ bound", () -> "已绑定".equals(text(social, R.id.bind_qq_state)));
        // The server's binding list now counts one QQ account for this user.
        assertEquals(1, gateway("binding.account.list", token, "{}").get("QQ").getAsInt());
        // A second user tries to bind the same device account, and the server refuses because it
        // is already bound to the first user.
        login("13900001506", "secret1");
        Activity other = profileRow(R.id.rl_SocietyInfo);
        click(other, R.id.bind_wechat);
        waitFor("refused", () -> "该账号已绑定其他用户".equals(toast()));
        assertEquals("未绑定", text(other, R.id.bind_wechat_state));
    }
}
