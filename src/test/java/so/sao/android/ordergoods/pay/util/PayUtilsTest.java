/*
 * Checks PayUtils.getPayMethodList on lists of channel numbers, turned by names into "id name"
 * strings.
 */
package so.sao.android.ordergoods.pay.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import so.sao.android.ordergoods.pay.bean.PayMethodBean;

/** The cashier's channels as the pay list offers them: known ones only, usable ones first. */
@RunWith(RobolectricTestRunner.class)
public class PayUtilsTest {
    private static String names(Integer... channels) {
        List<String> names = new ArrayList<>();
        for (PayMethodBean method : PayUtils.getPayMethodList(Arrays.asList(channels))) {
            names.add(method.getPayMethdId() + " " + method.getPayMethodName());
        }
        return names.toString();
    }

    @Test
    public void usableMethodsComeFirstInTheCashiersOrderAndUnknownOnesAreLeftOut() {
        // 99 and 91 are dropped, and 92, the not-yet-open method, moves after the usable 33 and
        // 12, which keep their given order. Duplicates stay, as 82 does twice, and an empty list
        // gives an empty result.
        assertEquals("[33 支付宝支付, 12 货到付款, 92 白条支付（暂未开通）]", names(92, 33, 99, 91, 12));
        assertEquals("[82 余额支付, 24 微信支付, 82 余额支付]", names(82, 24, 82));
        assertEquals("[]", names());
    }
}
