/*
 * Tests TimeUtil's parsing of "&"-separated time strings against the real clock. It covers clock
 * times as minutes, seckill rounds with dates and daily hours, promotions, and group buys with a
 * start and an end. Bad or short strings give 0, state 0 or null, as asserted. Because the inputs
 * are built from now, the time-based tests first wait out the minutes near midnight.
 */
package so.sao.android.ordergoods.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import so.sao.android.ordergoods.home.bean.SeckillStateBean;

/** The time rules for seckill rounds, promotions and group buys, against the device clock. */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {
    private static final LocalDate TODAY = LocalDate.now();

    /**
     * Returns now plus minutes as yyyy-MM-dd HH:mm, the form the promotion and group-buy strings
     * take.
     */
    private static String at(int minutes) {
        return LocalDateTime.now().plusMinutes(minutes).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    /** Waits, if need be, until the day has this many minutes left on either side. */
    private static void awayFromMidnight(int minutes) throws InterruptedException {
        // The minute of day must lie in [minutes, 1439 − minutes]. For 5 that is 00:05 to 23:54,
        // so at(±4) stays on today's date.
        while (LocalTime.now().getHour() * 60 + LocalTime.now().getMinute() < minutes
                || LocalTime.now().getHour() * 60 + LocalTime.now().getMinute() > 1439 - minutes) {
            Thread.sleep(1000);
        }
    }

    @Test
    public void hoursAreMinutesSinceMidnight() {
        // The result is in minutes, 9 × 60 + 30 = 570, while a one-digit hour or letters give 0.
        assertEquals(570, TimeUtil.getSecondsByHour("09:30"));
        assertEquals(0, TimeUtil.getSecondsByHour("9:30"));
        assertEquals(0, TimeUtil.getSecondsByHour("ab:cd"));
    }

    @Test
    public void aSeckillRoundRunsWithinItsDaysAndItsDailyHours() throws InterruptedException {
        awayFromMidnight(1);
        String today = TODAY + "&" + TODAY + "&";
        // The fields are id, start date, end date, daily start and daily end. With a 00:00 to
        // 23:59 window today, the round is running, state 1.
        SeckillStateBean running = TimeUtil.getSeckillState("201&" + today + "00:00&23:59");
        assertEquals("201:1", running.skid + ":" + running.state);
        // Now lies between 00:01 and 23:58, so a 23:59 window is still to come (state 2) and a
        // 00:00 window is past (state 0).
        assertEquals(2, TimeUtil.getSeckillState("201&" + today + "23:59&23:59").state);
        assertEquals(0, TimeUtil.getSeckillState("201&" + today + "00:00&00:00").state);
        assertEquals(0,
                TimeUtil.getSeckillState("201&" + TODAY.minusDays(3) + "&" + TODAY.minusDays(1) + "&00:00&23:59").state);
        assertEquals(0, TimeUtil.getSeckillState("201&" + today + "noon&23:59").state);
        // Empty input, four fields or an empty id all give null.
        assertNull(TimeUtil.getSeckillState(""));
        assertNull(TimeUtil.getSeckillState("201&" + today + "00:00"));
        assertNull(TimeUtil.getSeckillState("&" + today + "00:00&23:59"));
    }

    @Test
    public void promotionsAndGroupBuysFollowTheirStartAndEnd() throws InterruptedException {
        awayFromMidnight(5);
        // With all-day hours, a start and end two minutes either side of now enables the
        // promotion, and one that has ended does not. A 23:59 daily window disables it even inside
        // its dates.
        assertTrue(TimeUtil.getPromotionState("7&" + at(-2) + "&" + at(2) + "&00:00&23:59").enable);
        assertFalse(TimeUtil.getPromotionState("7&" + at(-4) + "&" + at(-2) + "&00:00&23:59").enable);
        assertFalse(TimeUtil.getPromotionState("7&" + at(-2) + "&" + at(2) + "&23:59&23:59").enable);
        assertNull(TimeUtil.getPromotionState("7&" + at(-2) + "&" + at(2)));

        // Group buys have only an id, a start and an end. They give 2 before the start, 1 while
        // running, and 0 after the end or with an unreadable start.
        assertEquals(2, TimeUtil.getGroupPurchaseState("301&" + at(2) + "&" + at(4)).state);
        assertEquals(1, TimeUtil.getGroupPurchaseState("301&" + at(-2) + "&" + at(2)).state);
        assertEquals(0, TimeUtil.getGroupPurchaseState("301&" + at(-4) + "&" + at(-2)).state);
        assertEquals(0, TimeUtil.getGroupPurchaseState("301&soon&" + at(2)).state);
        assertNull(TimeUtil.getGroupPurchaseState("301&" + at(2)));
        assertNull(TimeUtil.getGroupPurchaseState(null));
    }
}
