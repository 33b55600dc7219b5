/*
 * Logs out through the mine tab's out row. It checks that the login flag clears, that home
 * finishes and that the login form opens with the account still filled in. It then starts
 * AboutUsActivity directly to show that, while logged out, that screen finishes at once and sends
 * the user to login.
 */
package so.sao.android.ordergoods.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.application.OrderApplication;
import so.sao.android.ordergoods.login.LoginActivity;
import so.sao.android.ordergoods.mine.AboutUsActivity;
import standin.Host;

/** Logging out from the mine tab; a screen that needs a login is then sent to the login form. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @Before
    public void setUp() throws Exception {
        Host.server().reset();
    }

    @Test
    public void logOutFromTheMineTabAndALoggedInScreenIsSentToLogin() {
        Activity home = Host.mineTab();
        home.findViewById(R.id.rl_out).performClick();
        assertFalse(OrderApplication.isLogin());
        assertTrue(home.isFinishing());
        Activity login = Host.next();
        assertEquals(LoginActivity.class, login.getClass());
        assertFalse(login.isFinishing());
        // The account field is prefilled with the mobile of the user who just logged out.
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.et_account)).getText().toString());

        // No login is on record now, so this screen must finish itself and start LoginActivity as
        // the next activity.
        Activity about = Host.start(new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class));
        assertTrue(about.isFinishing());
        assertEquals(LoginActivity.class, Host.next().getClass());
    }
}
