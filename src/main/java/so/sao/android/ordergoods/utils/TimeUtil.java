/*
 * Works out whether a seckill, promotion or group purchase is before, inside or past its window,
 * from the same "&" packed strings, using the device clock rather than a server timestamp. Each
 * state method returns a newly built bean, or null when the string is empty or has too few or
 * empty fields, so callers must check for null. A parse failure yields state 0 or a disabled
 * promotion rather than an exception. getSecondsByHour stands apart and turns an "HH:mm" string
 * into hours times 60 plus minutes.
 */
package so.sao.android.ordergoods.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import so.sao.android.ordergoods.home.bean.GroupPurchaseStateBean;
import so.sao.android.ordergoods.home.bean.PromotionStateBean;
import so.sao.android.ordergoods.home.bean.SeckillStateBean;

public class TimeUtil {

    /**
     * Reads the digits at positions 0–1 and 3–4, ignoring the separator, and returns
     * hours*60+minutes; for example, "09:30" gives 9*60+30 = 570. Strings shorter than five
     * characters, or with non-digits in those places, give 0.
     */
    public static int getSecondsByHour(String hour) {
        int i = 0;
        if (hour.length() >= 5) {
            String h = hour.substring(0, 2);
            String m = hour.substring(3, 5);
            try {
                int h_int = Integer.parseInt(h);
                int m_int = Integer.parseInt(m);
                i = h_int * 60 + m_int;
            } catch (Exception e) {

            }
        }
        return i;
    }

    /**
     * Expects "id&startDate&endDate&startTime&endTime" (yyyy-MM-dd and HH:mm). The bean carries
     * the id and a state: 2 before the daily slot, 1 inside it, 0 after it or after the date
     * range.
     */
    public static SeckillStateBean getSeckillState(String params) {
        SeckillStateBean bean = new SeckillStateBean();
        if (TextUtils.isEmpty(params)) {
            bean = null;
        } else {
            String skid = null;
            String startDate = null;
            String endDate = null;
            String startTime = null;
            String endTime = null;
            String[] split = params.split("&");
            if (split.length >= 5) {
                skid = split[0];
                startDate = split[1];
                endDate = split[2];
                startTime = split[3];
                endTime = split[4];
            }
            if (TextUtils.isEmpty(skid)
                    || TextUtils.isEmpty(startDate)
                    || TextUtils.isEmpty(endDate)
                    || TextUtils.isEmpty(startTime)
                    || TextUtils.isEmpty(endTime)) {
                bean = null;
            } else {
                bean.skid = skid;
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, so 1 is added to get the month number the
                // "yyyy-MM-dd" parse expects.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DATE);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                long currentDateSecond;
                long startDateSecond;
                long endDateSecond;
                long currentTimeSecond;
                long startTimeSecond;
                long endTimeSecond;
                try {
                    bean.state = 0;

                    // The date is rebuilt without zero padding, but SimpleDateFormat reads the
                    // unpadded numbers the same way, giving midnight of today for comparison with
                    // the range bounds.
                    currentDateSecond = dateFormat.parse(year + "-" + month + "-" + day).getTime();
                    startDateSecond = dateFormat.parse(startDate).getTime();
                    endDateSecond = dateFormat.parse(endDate).getTime();


                    // Parsing only hour and minute puts all three times on one base day, so they
                    // compare as times of day.
                    currentTimeSecond = timeFormat.parse(hour + ":" + minute).getTime();
                    startTimeSecond = timeFormat.parse(startTime).getTime();
                    endTimeSecond = timeFormat.parse(endTime).getTime();

                    // The three checks run in order, and later ones override earlier ones. With a
                    // 10:00–12:00 slot and today inside the range, 10:30 matches only the first
                    // (state 1), 12:30 is reset to 0 by the second, and 09:30 is set to 2 by the
                    // third. After endDate the second check gives 0, and the third cannot match.
                    if (currentDateSecond >= startDateSecond && currentDateSecond <= endDateSecond
                            && currentTimeSecond >= startTimeSecond && currentTimeSecond <= endTimeSecond) {
                        bean.state = 1;
                    }

                    if (currentDateSecond > endDateSecond || currentTimeSecond > endTimeSecond) {
                        bean.state = 0;
                    }
                    if (currentDateSecond <= endDateSecond && currentTimeSecond < startTimeSecond) {
                        bean.state = 2;
                    }

                } catch (ParseException e) {
                    // A bound in the wrong format leaves the state at 0.
                    e.printStackTrace();
                    bean.state = 0;
                }
            }
        }
        return bean;
    }

    /**
     * Uses the same five-field layout as the seckill string, but startDate and endDate are full
     * "yyyy-MM-dd HH:mm" values. enable is true only when now lies in that span and the current
     * time of day also lies between startTime and endTime, both ends inclusive.
     */
    public static PromotionStateBean getPromotionState(String params) {
        PromotionStateBean bean = new PromotionStateBean();
        if (TextUtils.isEmpty(params)) {
            bean = null;
        } else {
            String id = null;
            String startDate = null;
            String endDate = null;
            String startTime = null;
            String endTime = null;
            String[] split = params.split("&");
            if (split.length >= 5) {
                id = split[0];
                startDate = split[1];
                endDate = split[2];
                startTime = split[3];
                endTime = split[4];
            }
            if (TextUtils.isEmpty(id)
                    || TextUtils.isEmpty(startDate)
                    || TextUtils.isEmpty(endDate)
                    || TextUtils.isEmpty(startTime)
                    || TextUtils.isEmpty(endTime)) {
                bean = null;
            } else {
                bean.id = id;
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                long currentDateSecond;
                long startDateSecond;
                long endDateSecond;
                long currentTimeSecond;
                long startTimeSecond;
                long endTimeSecond;
                try {
                    bean.enable = false;

                    // Unlike the seckill method, the current instant keeps its time of day here,
                    // because the bounds also include hour and minute.
                    currentDateSecond = new Date().getTime();
                    startDateSecond = dateFormat.parse(startDate).getTime();
                    endDateSecond = dateFormat.parse(endDate).getTime();


                    currentTimeSecond = timeFormat.parse(hour + ":" + minute).getTime();
                    startTimeSecond = timeFormat.parse(startTime).getTime();
                    endTimeSecond = timeFormat.parse(endTime).getTime();

                    if (currentDateSecond >= startDateSecond && currentDateSecond <= endDateSecond
                            && currentTimeSecond >= startTimeSecond && currentTimeSecond <= endTimeSecond) {
                        bean.enable = true;
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                    // Any unparsable field leaves the promotion disabled.
                    bean.enable = false;
                }
            }
        }
        return bean;
    }

    /**
     * Expects "id&start&end" with full "yyyy-MM-dd HH:mm" bounds. All three values are epoch
     * milliseconds, so comparisons are exact to the millisecond, while the bounds fall on whole
     * minutes.
     */
    public static GroupPurchaseStateBean getGroupPurchaseState(String params) {
        GroupPurchaseStateBean bean = new GroupPurchaseStateBean();
        if (TextUtils.isEmpty(params)) {
            bean = null;
        } else {
            String id = null;
            String startTime = null;
            String endTime = null;
            String[] split = params.split("&");
            if (split.length >= 3) {
                id = split[0];
                startTime = split[1];
                endTime = split[2];
            }
            if (TextUtils.isEmpty(id)
                    || TextUtils.isEmpty(startTime)
                    || TextUtils.isEmpty(endTime)) {
                bean = null;
            } else {
                bean.id = id;
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                long startSecond;
                long endSecond;
                long currentSecond;
                try {
                    startSecond = dateFormat.parse(startTime).getTime();
                    endSecond = dateFormat.parse(endTime).getTime();
                    currentSecond = new Date().getTime();

                    // With start 10:00 and end 12:00 on one day, 09:59 gives 2, 12:00:00.000 gives
                    // 1, and 12:00:30 gives 0 because it is past the end instant.
                    if (currentSecond < startSecond) {
                        bean.state = 2;
                    } else if (currentSecond >= startSecond && currentSecond <= endSecond) {
                        bean.state = 1;
                    } else if (currentSecond > endSecond) {
                        bean.state = 0;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    // A parse failure reports the purchase as past its window.
                    bean.state = 0;
                }
            }
        }
        return bean;
    }
}
