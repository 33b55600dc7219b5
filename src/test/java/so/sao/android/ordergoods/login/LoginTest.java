/*
 * Covers logging in end to end. Launching the home screen while logged out sends the user to the
 * login form. A good login opens the home screen, stores the server's tokens and user fields in
 * PreferenceUtils, and leaves the account filled in next time. Each missing entry and a wrong
 * password are refused with their own toast, and the agreement link opens the agreement screen
 * while logged out. submit fills the three fields and taps login, the path every login check uses.
 */
package so.sao.android.ordergoods.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.application.OrderApplication;
import so.sao.android.ordergoods.home.HomeActivity;
import so.sao.android.ordergoods.utils.PreferenceUtils;
import standin.Host;

/** The launcher sends a logged-out user to the login form; logging in; the agreement page. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void setUp() throws Exception {
        // The reset leaves the account's apptoken empty, which the wrong-password test expects to
        // still find.
        Host.server().reset();
    }

    /**
     * Sets the account, password and agreement box, then taps login; callers pass blank values or
     * an unticked box to reach each refusal.
     */
    private static void submit(Activity login, String account, String password, boolean agreed) {
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.login_accept_xieyi)).setChecked(agreed);
        login.findViewById(R.id.bt_login).performClick();
    }

    @Test
    public void launchLoggedOutLogInAndFindTheAccountFilledInNextTime() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), HomeActivity.class);
        // Logged out, the launched HomeActivity finishes at once and starts the login form.
        Activity first = Host.start(launch);
        assertTrue(first.isFinishing());
        Activity login = Host.next();
        assertEquals(LoginActivity.class, login.getClass());

        submit(login, "13800000001", "123456", true);
        // The home screen comes after the login request, so awaitNext is used here instead of
        // next.
        Activity home = Host.awaitNext();
        assertEquals(HomeActivity.class, home.getClass());
        assertFalse(home.isFinishing());
        // Logging in opens home and finishes the login form.
        assertTrue(login.isFinishing());

        assertTrue(OrderApplication.isLogin());
        JsonObject user = Host.server().store.find("users", "account", "13800000001");
        PreferenceUtils prefs = PreferenceUtils.getInstance();
        // Both tokens stored locally equal the ones the server now holds for the account.
        assertEquals(user.get("apptoken").getAsString(), prefs.getAppToken());
        assertEquals(user.get("token").getAsString(), prefs.getucToken());
        assertEquals("好邻居便利店", prefs.getShopName());
        assertEquals("张店长", prefs.getLoginAcctount());
        assertEquals("1", prefs.getUid());
        assertEquals("501", prefs.getSid());
        assertEquals(1, prefs.getVip());

        // A fresh login form shows the last account already filled in.
        Activity again = Host.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        assertEquals("13800000001", ((EditText) again.findViewById(R.id.et_account)).getText().toString());
    }

    @Test
    public void eachMissingEntryStopsWithItsMessageAndAWrongPasswordShowsTheServers() throws Exception {
        Activity login = Host.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // An account of only spaces counts as missing, and so does a password of spaces.
        submit(login, "  ", "123456", true);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        submit(login, "13800000001", "   ", true);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // With both entries filled, an unticked agreement box is refused with its own toast.
        submit(login, "13800000001", "123456", false);
        assertEquals("请先阅读并同意用户服务协议", ShadowToast.getTextOfLatestToast());

        // A wrong password shows the server's message, opens nothing, leaves the form open and
        // keeps the user logged out.
        submit(login, "13800000001", "654321", true);
        Host.toast("账号或密码错误");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(OrderApplication.isLogin());
        // The failed login gave out no apptoken, so the server's value is still empty.
        assertEquals("", Host.server().store.find("users", "account", "13800000001").get("apptoken").getAsString());
    }

    @Test
    public void theAgreementLinkOpensTheAgreementWhileLoggedOut() {
        Activity login = Host.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // The agreement link works without a login.
        login.findViewById(R.id.tv_regist_protocol).performClick();
        Activity protocol = Host.next();
        assertEquals(ProtocolActivity.class, protocol.getClass());
        assertFalse(protocol.isFinishing());
        assertEquals("用户服务协议", Host.text(protocol, R.id.tv_top_title));
        // The content shown is the app's agreement string resource.
        assertEquals(protocol.getString(R.string.txt_protocol_content),
                Host.text(protocol, R.id.textview_content));
    }
}
