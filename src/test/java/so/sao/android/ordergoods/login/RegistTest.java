/*
 * Drives registration through Robolectric against the server reached through Host. It goes from
 * the login screen to the register screen and sends a code to a number. It then reads the code the
 * server stored under that number and checks that only that code sets the screen's private
 * checkRight flag. It also checks the send button's countdown lockout, and which number checks the
 * screen makes and which the server makes. Each test starts from a reset server.
 */
package so.sao.android.ordergoods.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import so.sao.android.ordergoods.R;
import standin.Host;

/** Registering: the SMS code sent to a number, the send button's lockout, the code checked. */
@RunWith(RobolectricTestRunner.class)
public class RegistTest {
    @Before
    public void setUp() throws Exception {
        Host.server().reset();
    }

    /**
     * Reads RegistActivity's private checkRight flag by reflection, because no view shows whether
     * the code passed. A renamed or removed field surfaces as an IllegalStateException, not as a
     * false.
     */
    private static boolean checkRight(Activity regist) {
        try {
            Field field = RegistActivity.class.getDeclaredField("checkRight");
            field.setAccessible(true);
            return field.getBoolean(regist);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theCodeSentToTheNumberIsTheOneThatChecks() throws Exception {
        Activity login = Host.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.tv_regist).performClick();
        Activity regist = Host.next();
        assertEquals(RegistActivity.class, regist.getClass());
        assertFalse(regist.isFinishing());

        TextView send = regist.findViewById(R.id.tv_getCode);
        ((EditText) regist.findViewById(R.id.et_account)).setText("13900000009");
        send.performClick();
        Host.idle();
        assertFalse(send.isEnabled());
        // Once the send goes through, the button is disabled and shows the seconds left in its
        // countdown, starting at 6.
        assertEquals("6", send.getText().toString());
        Host.toast("验证码已发送");
        // The real code is looked up in the server's verify row for this number, so the test works
        // with whatever code the server generated.
        String code = Host.server().store.find("verify", "mobile", "13900000009").get("code").getAsString();

        EditText input = regist.findViewById(R.id.et_inuptCode);
        // Any other code counts as wrong: 000000, or 111111 if the real code happens to be 000000.
        input.setText(code.equals("000000") ? "111111" : "000000");
        regist.findViewById(R.id.bt_regist).performClick();
        Host.toast("验证码错误");
        assertFalse(checkRight(regist));

        input.setText(code);
        regist.findViewById(R.id.bt_regist).performClick();
        // The server check answers later, so the test waits for the flag instead of asserting it
        // at once.
        Host.waitFor(() -> checkRight(regist));

        // Three seconds into a six-second countdown the button is still locked. Five more pass its
        // end, so it re-enables and its label returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());
    }

    @Test
    public void aNumberNotElevenLongIsRefusedHereAndOneNotOfDigitsByTheServer() throws Exception {
        // Starts the register screen directly, since the checks here need no login screen.
        Activity regist = Host.start(new Intent(RuntimeEnvironment.getApplication(), RegistActivity.class));
        TextView send = regist.findViewById(R.id.tv_getCode);
        EditText number = regist.findViewById(R.id.et_account);
        send.performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        number.setText("1390000000");
        send.performClick();
        // Ten digits are refused on the screen before any request, so no countdown starts and the
        // button stays enabled.
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isEnabled());

        // Eleven characters with dashes pass the length check, so this refusal comes from the
        // server and no verify row is written.
        number.setText("139-0000-00");
        send.performClick();
        Host.toast("手机号格式不正确");
        assertEquals(0, Host.server().store.table("verify").size());
    }
}
