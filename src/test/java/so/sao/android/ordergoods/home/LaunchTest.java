package so.sao.android.ordergoods.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.login.LoginActivity;
import standin.Host;

/** The launcher, logged out, hands over to the login form. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void setUp() throws Exception {
        Host.server().reset();
    }

    @Test
    public void loggedOutLaunchEndsOnTheLoginForm() {
        Activity home = Host.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        assertTrue(home.isFinishing());
        Activity login = Host.next();
        assertEquals(LoginActivity.class, login.getClass());
        assertNotNull(login.findViewById(R.id.bt_login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginOpensHome() throws Exception {
        Activity home = Host.login();
        assertEquals(HomeActivity.class, home.getClass());
        assertFalse(home.isFinishing());
    }
}
