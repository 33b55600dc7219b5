/*
 * Drives the two password-reset screens end to end against the server that Host runs, and each
 * test resets that server first so the seeded user starts unchanged. A test opens a screen from
 * login or from the mine tab and waits for the screen's web view to load the reset page. It then
 * plays the page's form itself over HttpURLConnection: it reads the form, asks for a code, reads
 * that code back from the server's store and posts the reset. The link in the page's answer goes
 * to the web view client, which must finish the screen, log out and open login.
 */
package so.sao.android.ordergoods.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.application.OrderApplication;
import so.sao.android.ordergoods.home.HomeActivity;
import so.sao.android.ordergoods.login.LoginActivity;
import standin.Host;

/**
 * The login and pay password resets: the page each screen loads from the stand-in, the form on it
 * (done here as the web view's user would), and the way back to login on the success address.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    /**
     * Appended to each expected page address, so both reset screens must load their page with this
     * same backurl query.
     */
    private static final String BACK = "?backurl=http://rest_success";

    @Before
    public void setUp() throws Exception {
        // The reset tests change the stored password fields, so each test starts again from the
        // seeded data.
        Host.server().reset();
    }

    private static JsonObject user() throws IOException {
        // Reads the seeded user from the server's users table by mobile, so tests can check the
        // password fields after the page has answered.
        return Host.server().store.find("users", "mobile", "13800000001");
    }

    /** What the web view fetches: the page at url, posting the form when given. */
    private static String fetch(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // A non-null form turns the request into a POST with a url-encoded body. With null it
        // stays a GET, which is how resetOnPage first reads the empty form.
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The body goes out before the response is read. getInputStream throws on an error
            // status, which fails the test with an IOException.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            // Decoding as UTF-8 lets the Chinese confirmation text on the page match the expected
            // string.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Fills the page's form for 13800000001: the code sent, then the new password; the page's answer. */
    private static String resetOnPage(String url, String password) throws IOException {
        // The three requests must run in this order: the GET must show a POST form, and only after
        // the send step confirms does the verify table hold a code for this mobile.
        assertTrue(fetch(url, null).contains("<form method=\"post\">"));
        assertTrue(fetch(url, "op=send&mobile=13800000001").contains("验证码已发送"));
        // The code comes from the server's store rather than from the page, so the reset posts
        // exactly what the send step stored.
        String code = Host.server().store.find("verify", "mobile", "13800000001").get("code").getAsString();
        // The password is concatenated into the body without encoding, so callers pass plain
        // alphanumeric values such as newpass1 or 135790.
        return fetch(url, "op=reset&mobile=13800000001&verify=" + code + "&password=" + password);
    }

    /** Follows the page's answer to the address it goes on to, as the web view asks its client. */
    private static Activity followToLogin(Activity screen, int webViewId, String answer) {
        // The first href in the answer is taken as the link onward. If the answer has none, the
        // test fails here with the whole answer as the message.
        Matcher link = Pattern.compile("href=\"([^\"]*)\"").matcher(answer);
        assertTrue(answer, link.find());
        WebView web = screen.findViewById(webViewId);
        // A true result means the client handled the link itself instead of letting the web view
        // load it. The next lines check that this handling finished the screen and logged out.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)));
        assertTrue(screen.isFinishing());
        assertFalse(OrderApplication.isLogin());
        // Host.next() returns the activity the screen started, so this passes only if the client
        // launched login.
        Activity login = Host.next();
        assertEquals(LoginActivity.class, login.getClass());
        return login;
    }

    /**
     * Clicks a row on the mine tab that Host.mineTab() opens and returns the screen that the row
     * starts.
     */
    private static Activity fromMineTab(int row) {
        Host.mineTab().findViewById(row).performClick();
        return Host.next();
    }

    private static String loadedUrl(Activity screen, int webViewId) {
        WebView web = screen.findViewById(webViewId);
        // The page loads after the screen opens, so this polls until the shadow has recorded a
        // URL. Reading getLastLoadedUrl at once could give null.
        Host.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void forgottenPasswordFromLoginIsResetOnTheStandInsPage() throws Exception {
        Activity login = Host.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.tv_forget_pwd).performClick();
        Activity reset = Host.next();
        assertEquals(ResetPasswordActivity.class, reset.getClass());
        assertEquals("忘记密码", Host.text(reset, R.id.tv_top_title));
        String url = loadedUrl(reset, R.id.web_vw);
        // This is the same address that the mine tab's login-password row must load in the next
        // test.
        assertEquals(Host.server().url() + "client/forget_password" + BACK, url);

        followToLogin(reset, R.id.web_vw, resetOnPage(url, "newpass1"));
        // After the reset the stored password holds the new value. Logging in with it reaches
        // HomeActivity, so the app also accepts it.
        assertEquals("newpass1", user().get("password").getAsString());
        assertEquals(HomeActivity.class, Host.login("13800000001", "newpass1").getClass());
    }

    /** The page and the way back are the ones the test above takes from login. */
    @Test
    public void loginPasswordFromTheMineTabLoadsThePageTheServerNames() throws Exception {
        Activity reset = fromMineTab(R.id.rl_repassword);
        assertEquals(ResetPasswordActivity.class, reset.getClass());
        assertEquals(Host.server().url() + "client/forget_password" + BACK, loadedUrl(reset, R.id.web_vw));
    }

    @Test
    public void payPasswordFromTheMineTabIsResetOnItsPage() throws Exception {
        // The row is hidden in the mine tab; its listener stays, as the tab's code says.
        Activity reset = fromMineTab(R.id.rl_yue_repassword);
        assertEquals(ResetPayPasswordActivity.class, reset.getClass());
        String url = loadedUrl(reset, R.id.web_vw_yue);
        assertEquals(Host.server().url() + "client/reset_pay_password" + BACK, url);

        // The pay-password page uses the same send-then-reset form, but the value lands in
        // pay_password rather than in password.
        followToLogin(reset, R.id.web_vw_yue, resetOnPage(url, "135790"));
        assertEquals("135790", user().get("pay_password").getAsString());
    }

    @Test
    public void otherAddressesStayInTheWebView() throws Exception {
        // The screen is started directly with type 1 rather than through login, because only the
        // client's handling of a non-success address is under test.
        Activity reset = Host.start(new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class).putExtra("type", 1));
        loadedUrl(reset, R.id.web_vw);
        WebView web = reset.findViewById(R.id.web_vw);
        String other = Host.server().url() + "img/help.png";
        // An ordinary server address is also reported as handled, but the client loads it into the
        // same web view and leaves the screen open, unlike the success link in followToLogin.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, other));
        assertEquals(other, shadowOf(web).getLastLoadedUrl());
        assertFalse(reset.isFinishing());
    }
}
