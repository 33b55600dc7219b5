/*
 * Opens the seckill, promotion and group-purchase detail screens from a packed parameter string,
 * after checking the activity's time window against the server clock. Each static method returns
 * at once on an empty string. Otherwise it asks HttpUtils for the current timestamp in seconds and
 * does all parsing and the state choice inside the success callback, so the screen opens
 * asynchronously or not at all. Fields are separated by "&" and trimmed; a missing or empty field,
 * a parse error or a failed request leaves the user where they are.
 */
package so.sao.android.ordergoods.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

import so.sao.android.ordergoods.grouppurchase.GroupPurchaseInfoActivity;
import so.sao.android.ordergoods.home.CuXiaoInfoActivity;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.seckill.SeckillInfoActivity;

public class SkipUtil {

    /**
     * Expects "id&startDate&endDate&startTime&endTime", with dates as yyyy-MM-dd and times as
     * HH:mm. The date range and the daily time slot are checked separately, so state 1 is only
     * given inside the slot on a day within the range.
     */
    public static void toSeckillActivity(final Context context, final String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        HttpResultListener<Long> l = new HttpResultListener<Long>() {
            @Override
            public void onSuccess(Long timestampBean) {
                try {
                    // All three formats use the device's default time zone, so the server time and
                    // the parsed bounds are read in the same zone.
                    SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.CHINA);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
                    // The server gives seconds, and multiplying by 1000 gives the milliseconds the
                    // formatter expects. The "-" separated pattern makes the split below yield
                    // five pieces: year, month, day, hour, minute.
                    String timestamp = timeStampFormat.format(timestampBean * 1000);
                    String[] times = timestamp.split("-");
                    String skid = null;
                    String startDate = null;
                    String endDate = null;
                    String startTime = null;
                    String endTime = null;
                    String[] split = params.split("&");
                    // With fewer than five fields all values stay null and the check below returns
                    // without navigating; fields after the fifth are ignored.
                    if (split.length >= 5) {
                        skid = split[0].trim();
                        startDate = split[1].trim();
                        endDate = split[2].trim();
                        startTime = split[3].trim();
                        endTime = split[4].trim();
                    }
                    if (TextUtils.isEmpty(skid)
                            || TextUtils.isEmpty(startDate)
                            || TextUtils.isEmpty(endDate)
                            || TextUtils.isEmpty(startTime)
                            || TextUtils.isEmpty(endTime)) {
                        return;
                    }
                    // Rebuilding only "yyyy-MM-dd" from the pieces drops the time of day, so this
                    // is midnight of the current day and compares directly with the midnight
                    // values of startDate and endDate.
                    long currentDateSecond = dateFormat.parse(times[0] + "-" + times[1] + "-" + times[2]).getTime();
                    long startDateSecond = dateFormat.parse(startDate).getTime();
                    long endDateSecond = dateFormat.parse(endDate).getTime();

                    // Parsing only "HH:mm" places all three times on the same base day, so they
                    // compare as times of day alone; for example, 10:30 lies between 10:00 and
                    // 12:00.
                    long currentTimeSecond = timeFormat.parse(times[3] + ":" + times[4]).getTime();
                    long startTimeSecond = timeFormat.parse(startTime).getTime();
                    long endTimeSecond = timeFormat.parse(endTime).getTime();

                    int state;
                    // Both ends are inclusive. For a 10:00–12:00 slot on a day within the range,
                    // 09:50 gives 2, 10:30 gives 1 and 12:01 gives 0. Any day before startDate
                    // gives 2, and any day after endDate gives 0.
                    if (currentDateSecond < startDateSecond) {
                        state = 2;
                    } else if (currentDateSecond >= startDateSecond && currentDateSecond <= endDateSecond) {
                        if (currentTimeSecond < startTimeSecond) {
                            state = 2;
                        } else if (currentTimeSecond >= startTimeSecond && currentTimeSecond <= endTimeSecond) {
                            state = 1;
                        } else {
                            state = 0;
                        }
                    } else {
                        state = 0;
                    }

                    Intent intent = new Intent(context, SeckillInfoActivity.class);
                    intent.putExtra(ConstantUtils.GROUP_PURCHASE_STATE,state);
                    intent.putExtra(ConstantUtils.GROUP_PURCHASE_INFO_ID,skid);
                    context.startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFail(Throwable e) {

            }
        };
        HttpUtils.getInstance().getTimestamp(new RequestSubsciber<>(l));
    }

    /**
     * Expects "id&start&end", where start and end are full "yyyy-MM-dd HH:mm" values. The
     * promotion screen opens only while the server time lies within them, inclusive; before or
     * after that, nothing happens.
     */
    public static void toPromotionActivity(final Context context, final String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        HttpResultListener<Long> l = new HttpResultListener<Long>() {
            @Override
            public void onSuccess(Long timestampBean) {
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    String skid = null;
                    String startDate = null;
                    String endDate = null;
                    String[] split = params.split("&");
                    if (split.length >= 3) {
                        skid = split[0].trim();
                        startDate = split[1].trim();
                        endDate = split[2].trim();
                    }
                    if (TextUtils.isEmpty(skid)
                            || TextUtils.isEmpty(startDate)
                            || TextUtils.isEmpty(endDate)) {
                        return;
                    }
                    // Both sides are in seconds: the server value as received, and the parsed
                    // bounds divided by 1000. For example, a bound one minute after the current
                    // time is 60 larger.
                    long currentDateSecond = timestampBean;
                    long startDateSecond = dateFormat.parse(startDate).getTime() / 1000;
                    long endDateSecond = dateFormat.parse(endDate).getTime() / 1000;
                    if (currentDateSecond >= startDateSecond && currentDateSecond <= endDateSecond) {
                        Intent intent = new Intent(context, CuXiaoInfoActivity.class);
                        // The id goes under "bpid", and the "shoppingname" extra is passed as an
                        // empty string.
                        intent.putExtra("bpid",skid);
                        intent.putExtra("shoppingname","");
                        context.startActivity(intent);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFail(Throwable e) {
            }
        };
        HttpUtils.getInstance().getTimestamp(new RequestSubsciber<>(l));
    }

    /**
     * Uses the same "id&start&end" format as the promotion variant, but the screen opens whenever
     * parsing succeeds. It carries a state of 2, 1 or 0, plus a flag that is true only for state
     * 1.
     */
    public static void toGroupPurchaseActivity(final Context context, final String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        HttpResultListener<Long> l = new HttpResultListener<Long>() {
            @Override
            public void onSuccess(Long timestampBean) {
                try {
                    long currentSecond = timestampBean;
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    String id = null;
                    String startTime = null;
                    String endTime = null;
                    String[] split = params.split("&");
                    if (split.length >= 3) {
                        id = split[0].trim();
                        startTime = split[1].trim();
                        endTime = split[2].trim();
                    }
                    if (TextUtils.isEmpty(id)
                            || TextUtils.isEmpty(startTime)
                            || TextUtils.isEmpty(endTime)) {
                        return;
                    }
                    long startSecond = dateFormat.parse(startTime).getTime() / 1000;
                    long endSecond = dateFormat.parse(endTime).getTime() / 1000;
                    int state;
                    // Bounds are inclusive: with start 10:00 and end 12:00 on one day, a server
                    // time of exactly 12:00 gives state 1, and 12:01 gives 0.
                    if (currentSecond < startSecond) {
                        state = 2;
                    } else if (currentSecond >= startSecond && currentSecond <= endSecond) {
                        state = 1;
                    } else {
                        state = 0;
                    }
                    Intent intent = new Intent(context, GroupPurchaseInfoActivity.class);
                    // Derived from state, so the two extras always agree.
                    intent.putExtra(ConstantUtils.GROUP_PURCHASE_IS_CAN_SHOP, state == 1);
                    intent.putExtra(ConstantUtils.GROUP_PURCHASE_INFO_ID, id);
                    intent.putExtra(ConstantUtils.GROUP_PURCHASE_STATE, state);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFail(Throwable e) {
            }
        };
        HttpUtils.getInstance().getTimestamp(new RequestSubsciber<>(l));
    }


    public void getTime(){
        HttpResultListener<Long> l = new HttpResultListener<Long>() {
            @Override
            public void onSuccess(Long timestampBean) {
                try {

                    long currentSecond = timestampBean;
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    String startTime = null;
                    String endTime = null;

                    long startSecond = dateFormat.parse(startTime).getTime() / 1000;
                    long endSecond = dateFormat.parse(endTime).getTime() / 1000;


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFail(Throwable e) {
            }
        };
        HttpUtils.getInstance().getTimestamp(new RequestSubsciber<>(l));
    }
}
