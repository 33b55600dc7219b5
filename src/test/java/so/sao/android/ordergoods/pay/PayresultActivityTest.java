package so.sao.android.ordergoods.pay;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Host;

/** The pay result page; nothing in the app opens it, so it is started as Android would. */
@RunWith(RobolectricTestRunner.class)
public class PayresultActivityTest {
    @Test
    public void showsThePayResultPage() {
        Activity result = Host.start(new Intent(RuntimeEnvironment.getApplication(), PayresultActivity.class));
        assertTrue(Host.texts(result.getWindow().getDecorView()).contains("支付结果"));
    }
}
