/*
 * Gathers app-wide helpers behind one lazily created shared instance: toasts, soft-keyboard
 * control, date strings, money formatting, two-decimal arithmetic, version and device lookups, and
 * resource access. Many helpers reach resources and system services through
 * OrderApplication.getApplication() rather than a caller's context, so that application object
 * must exist before they run. Both toast methods reuse the one Toast held in the instance, so a
 * new message replaces the previous text instead of queueing a second toast. The arithmetic
 * helpers compute exactly through BigDecimal, then round to two decimals through a string
 * formatted with US symbols and parse it back to a number.
 */
package so.sao.android.ordergoods.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.application.OrderApplication;

/**
 * application:ordersao
 * class:公共的工具类
 */
public class CommonUtils {
    /**
     * The single Toast shared by showTost and showCenterToast; it is created on first use from the
     * application context and only updated after that.
     */
    private Toast toast;
    /**
     * The lazily created shared instance; it is volatile and is assigned only under the class lock
     * in getCommonUtils.
     */
    private static volatile CommonUtils commonUtils = null;

    private CommonUtils() {
    }

    /**
     * Takes the class lock on every call, so only one instance is created even when threads race
     * on the first call.
     */
    public static CommonUtils getCommonUtils() {
        synchronized (CommonUtils.class) {
            if (commonUtils == null) {
                commonUtils = new CommonUtils();
            }
        }
        return commonUtils;
    }

    /**
     * 展示吐司位置默认
     *
     * @param toastString
     */
    public void showTost(String toastString) {
        if (!TextUtils.isEmpty(toastString)) {
            // The first call creates the toast and later calls reuse it, so a message shown while
            // another is visible replaces its text. Empty or null text shows nothing.
            if (toast == null) {
                toast = Toast.makeText(OrderApplication.getApplication(), toastString, Toast.LENGTH_SHORT);
            } else {
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setText(toastString);
            }
            // Gravity is set on every call because showCenterToast changes it on the same shared
            // toast, and a toast that was last centred would otherwise stay centred.
            toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
            toast.show();
        }
    }

    /**
     * 展示吐司位置居中
     *
     * @param toastString
     */
    public void showCenterToast(String toastString) {
        if (!TextUtils.isEmpty(toastString)) {
            if (toast == null) {
                toast = Toast.makeText(OrderApplication.getApplication(), toastString, Toast.LENGTH_SHORT);
            } else {
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setText(toastString);
            }
            // Centre gravity stays on the shared toast until showTost sets it again.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }


    /**
     * 验证电话号是否正确
     *
     * @param mobile
     * @return
     */
    public boolean isMobile(String mobile) {

        // matches() must cover the whole input, so only a 1 followed by exactly ten digits passes:
        // "12345678901" is true, while a ten-digit string or one with a leading plus is false.
        Pattern pattern = Pattern.compile("1[0-9]{10}");
        Matcher matcher = pattern.matcher(mobile);
        return matcher.matches();
    }

    /**
     * 保留两位小数
     *
     * @param number
     */
    public String retainTwoPosition(Float number) {
        // Gives at least one integer digit and exactly two fraction digits, rounded half-even by
        // DecimalFormat's default, with the default locale's separator: 0.5f gives "0.50" and
        // 3.14159f gives "3.14".
        DecimalFormat fnum = new DecimalFormat("##0.00");
        String pay = fnum.format(number);
        return pay;
    }

    public String retainPosition(Float number) {
        // Works like retainTwoPosition but keeps one fraction digit: 7f gives "7.0".
        DecimalFormat fnum = new DecimalFormat("##0.0");
        String pay = fnum.format(number);
        return pay;
    }


    /**
     * 先显示再关闭输入法
     *
     * @param view获得焦点的控件
     */
    public void hideSoftInput(EditText view) {
        InputMethodManager imm = (InputMethodManager) OrderApplication.getApplication()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is forced up for the view and then hidden through the view's window token,
        // so it ends up closed either way.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Returns true only when v is an EditText and the touch falls outside its box from
     * getLocationInWindow; null or any other view gives false. With the field at left 100, top 200
     * and size 300 by 50, a touch at (150, 220) gives false and one at (50, 220) gives true. The
     * comparisons are strict, so a touch exactly on an edge counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 关闭输入法
     *
     * @param token获得焦点的控件所持有的token
     */
    public void hideSoftInput(IBinder token) {
        // A null token, which a view not attached to a window returns, is ignored and never
        // reaches the input method manager.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) OrderApplication.getApplication()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, 0);
        }
    }

    /**
     * 比较两个时间大小
     *
     * @param start_time开始时间
     * @param end_time  结束时间
     */

    public boolean compareTime(String start_time, String end_time) {

        // Returns true when start_time falls on or before end_time, both read as yyyy-MM-dd; two
        // equal days differ by 0 and so give true. A parse failure is printed and leaves the
        // result false.
        boolean re = false;
        Date d1 = new Date();
        Date d2 = new Date();

        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            if (start_time != "") {
                d1 = sf.parse(start_time);
            }
            if (end_time != "") {
                d2 = sf.parse(end_time);
            }

            long l = d1.getTime() - d2.getTime();

            if (start_time != "" && end_time != "") {
                if (d1.getTime() - d2.getTime() <= 0) {
                    re = true;
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return re;
    }

    public String getString(int strId) {
        return OrderApplication.getApplication().getString(strId);
    }

    public String formatTime(String patter) {
        // Formats the current moment with the caller's pattern, using the Chinese locale for text
        // fields such as month or weekday names.
        SimpleDateFormat dateFormat = new SimpleDateFormat(patter, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        return dateFormat.format(calendar.getTime());
    }

    public String formatDate(long time) {
        // Turns epoch milliseconds into yyyy-MM-dd in the device's default time zone; the week,
        // month, year and today helpers all return through here.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(new Date(time));
    }

    public String getWeekFirstDay() {
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK 1 is Sunday and 2 is Monday. On a Sunday the date first moves back a week,
        // because in a week that starts on Sunday, setting Monday would otherwise land on the
        // following day.
        if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
            calendar.add(Calendar.WEEK_OF_MONTH, -1);
        }
        calendar.set(Calendar.DAY_OF_WEEK, 2);
        return formatDate(calendar.getTimeInMillis());
    }

    public String getTodayTime() {
        Calendar calendar = Calendar.getInstance();
        return formatDate(calendar.getTimeInMillis());
    }

    // 获取月
    public String getMonthFirstDay() {
        Calendar calendar = Calendar.getInstance();
        // Adding zero months leaves the date unchanged, and setting day 1 then gives the first day
        // of the current month.
        calendar.add(Calendar.MONTH, 0);
        calendar.set(Calendar.DATE, 1);
        return formatDate(calendar.getTimeInMillis());
    }

    // 获取年
    public String getYearFirstDay() {
        Calendar calendar = Calendar.getInstance();
        // Setting day-of-year 1 gives the first day of the current year.
        calendar.add(Calendar.YEAR, 0);
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return formatDate(calendar.getTimeInMillis());
    }

    public String stringDate() {

        Calendar c = Calendar.getInstance();
        // The calendar is fixed to GMT+8 instead of the device zone, so near midnight this date
        // can differ from getTodayTime.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        String mYear = String.valueOf(c.get(Calendar.YEAR)); // 获取当前年份
        String mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);// 获取当前月份
        String mDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));// 获取当前月份的日期号码
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the chain below swaps each
        // value for its own string resource.
        String mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));

        if ("1".equals(mWay)) {
            mWay = getString(R.string.txt_commonutils_tian);
        } else if ("2".equals(mWay)) {
            mWay = getString(R.string.txt_commonutils_o);
        } else if ("3".equals(mWay)) {
            mWay = getString(R.string.txt_commonutils_t);
        } else if ("4".equals(mWay)) {
            mWay = getString(R.string.txt_commonutils_th);
        } else if ("5".equals(mWay)) {
            mWay = getString(R.string.txt_commonutils_f);
        } else if ("6".equals(mWay)) {
            mWay = getString(R.string.txt_commonutils_ff);
        } else if ("7".equals(mWay)) {
            mWay = getString(R.string.txt_commonutils_six);
        }

        // Joins year, month and day with resource separators, then adds a weekday label and the
        // weekday text.
        return mYear + getString(R.string.txt_commonutils_nian) + mMonth + getString(R.string.txt_commonutils_yue) + mDay
                + getString(R.string.txt_commonutils_day) + getString(R.string.txt_commonutils_xingqi) + mWay;

    }

    /**
     * Reads the ro.serialno system property by reflection on android.os.SystemProperties, which is
     * not in the public SDK; any failure is printed and returns null. The class object is passed
     * as the receiver, which a static method ignores.
     */
    public static String getSerialNumber() {
        String serial = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serial = (String) get.invoke(c, "ro.serialno");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serial;
    }

    /**
     * 按屏幕比例设置对话框样式Activity的宽高
     *
     * @param activity
     * @param width
     * @param height
     */
    public void setDialogActivityBG(Activity activity, double width, double height) {
        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = activity.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Each size is a fraction of the display: a width of 0.8 on a screen 1080 pixels wide
        // gives 864, and the int cast truncates toward zero.
        p.height = (int) (d.getHeight() * height); // 高度设置为屏幕高度的height倍
        p.width = (int) (d.getWidth() * width); // 宽度设置为屏幕宽度的width倍
        // The edited attributes take effect only once they are set back on the window.
        activity.getWindow().setAttributes(p);
    }

    /**
     * 将value转换成String并且保留两位小数
     *
     * @param value
     * @return
     */
    public String formatMoney(String value) {
        // Unparsable input is returned unchanged, and null input returns null. NumberFormat keeps
        // exactly two fraction digits. For example "5" gives "5.00" and "12.3456" gives "12.35".
        String result = value;

        try {
            Double db = Double.parseDouble(value);
            NumberFormat nf = NumberFormat.getNumberInstance();

            nf.setMinimumFractionDigits(2);
            nf.setMaximumFractionDigits(2);
            nf.setRoundingMode(RoundingMode.HALF_UP);
            // Grouping is off, so large values stay one run of digits: 12345.6 becomes "12345.60",
            // not "12,345.60". The decimal separator still follows the default locale, because
            // getNumberInstance uses it.
            nf.setGroupingUsed(false);
            result = nf.format(db);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    // 金额过滤(保留两位小数)
    public String formatMoney(double value) {
        // Uses the same rules as the String overload: 2.5 gives "2.50" and 1.23456 gives "1.23".
        // Falls back to "0.00".
        String result = "0.00";

        try {
            NumberFormat nf = NumberFormat.getNumberInstance();

            nf.setMinimumFractionDigits(2);
            nf.setMaximumFractionDigits(2);
            nf.setRoundingMode(RoundingMode.HALF_UP);
            nf.setGroupingUsed(false);
            result = nf.format(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    // 金额过滤(保留两位小数)(加上“元”)
    public String formatMoney1(double value) {
        // Appends the txt_yuan string resource after the two-decimal amount.
        return formatMoney(value) + getString(R.string.txt_yuan);
    }

    // 金额过滤(保留两位小数)(加上“￥”)
    public String formatMoney2(String value) {
        // The prefix is added to whatever formatMoney returns, so unparsable text comes back
        // prefixed but unchanged, and null becomes "￥null".
        return "￥" + formatMoney(value);
    }

    /**
     * 字符串转 long
     */
    public long strToTime(String value) {
        long date = 0;
        // Expects yyyy-MM-dd HH:mm, read in the default time zone; text that fails to parse gives
        // 0.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        try {
            Date d = format.parse(value);
            date = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    public String getVersionName() {
        // Falls back to "1.0" if the package manager cannot find this app's own package.
        String code = "1.0";
        PackageManager manager = OrderApplication.getApplication().getPackageManager();
        try {
            code = manager.getPackageInfo(OrderApplication.getApplication().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return code;
    }

    public String getLocalMac() {
        // Stays empty only when no Wi-Fi service is available; otherwise whatever the connection
        // info reports is returned.
        String mac = "";
        WifiManager manager = (WifiManager) OrderApplication.getApplication().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (manager != null) {
            WifiInfo info = manager.getConnectionInfo();
            mac = info.getMacAddress();
        }
        return mac;
    }

    // 版本代号
    public int getVersioncode(Context context, String packageName) {
        // Returns 0 when the named package is not installed.
        int code = 0;
        PackageManager manager = context.getPackageManager();
        try {
            code = manager.getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return code;
    }

    /**
     * 版本名称
     * @param context
     * @param packageName 包名
     * @return
     */
    public String getVersionName(Context context, String packageName) {
        // Returns "1.0" when the named package is not installed.
        String code = "1.0";
        PackageManager manager = context.getPackageManager();
        try {
            code = manager.getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return code;
    }

    /**
     * 数据的减法
     *
     * @param firstData  前面的数据
     * @param secondData 后面的数据
     * @return
     */
    public float xiangjian(float firstData, float secondData) {
        // new BigDecimal(float) takes the float's exact binary value, so the difference is exact
        // until floatValue rounds it. Formatting to two decimals half-even with US symbols keeps
        // the dot that Float.valueOf needs: 5.3f minus 2.1f is about 3.2 and returns 3.2f.
        BigDecimal totalFeeDecimal = new BigDecimal(firstData);
        BigDecimal totalFeeAfterDecimal = new BigDecimal(secondData);
        float result = totalFeeDecimal.subtract(totalFeeAfterDecimal).floatValue();
        DecimalFormat fnum = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
        String pay = fnum.format(result);
        return Float.valueOf(pay);
    }

    /**
     * 数据的加法
     *
     * @param firstData  前面的数据
     * @param secondData 后面的数据
     * @return
     */
    public float xiangjia(float firstData, float secondData) {
        // Follows the same steps as xiangjian but adds, rounding the sum to two decimals through a
        // US-formatted string.
        BigDecimal totalFeeDecimal = new BigDecimal(firstData);
        BigDecimal totalFeeAfterDecimal = new BigDecimal(secondData);
        float result = totalFeeDecimal.add(totalFeeAfterDecimal).floatValue();
        DecimalFormat fnum = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
        String pay = fnum.format(result);
        return Float.valueOf(pay);
    }

    /**
     * double 数据的减法
     *
     * @param firstData  前面的数据
     * @param secondData 后面的数据
     * @return
     */
    public double subtract(double firstData, double secondData) {
        // Takes the exact difference of the two doubles and rounds it to two decimals half-even,
        // through a US-formatted string that Double.valueOf can read back.
        BigDecimal totalFeeDecimal = new BigDecimal(firstData);
        BigDecimal totalFeeAfterDecimal = new BigDecimal(secondData);
        double result = totalFeeDecimal.subtract(totalFeeAfterDecimal).doubleValue();
        DecimalFormat fnum = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
        String pay = fnum.format(result);
        return Double.valueOf(pay);
    }

    /**
     * double 数据的加法
     *
     * @param firstData  前面的数据
     * @param secondData 后面的数据
     * @return
     */
    public double add(double firstData, double secondData) {
        // Works like subtract but adds, and the two-decimal rounding makes 0.1 plus 0.2 return 0.3
        // instead of 0.30000000000000004.
        BigDecimal totalFeeDecimal = new BigDecimal(firstData);
        BigDecimal totalFeeAfterDecimal = new BigDecimal(secondData);
        double result = totalFeeDecimal.add(totalFeeAfterDecimal).doubleValue();
        DecimalFormat fnum = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
        String pay = fnum.format(result);
        return Double.valueOf(pay);
    }

    /**
     * double 数据的乘法
     *
     * @param firstData  前面的数据
     * @param secondData 后面的数据
     * @return
     */
    public double multiply(double firstData, double secondData) {
        // Takes the exact product, then rounds to two decimals half-even: 1.5 times 2.25 is
        // exactly 3.375, a tie, which rounds to 3.38.
        BigDecimal totalFeeDecimal = new BigDecimal(firstData);
        BigDecimal totalFeeAfterDecimal = new BigDecimal(secondData);
        double result = totalFeeDecimal.multiply(totalFeeAfterDecimal).doubleValue();
        DecimalFormat fnum = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
        String pay = fnum.format(result);
        return Double.valueOf(pay);
    }

    /**
     * dp转换为px的位置
     * @param dipValue
     * @return
     */
    public int dip2px(float dipValue) {

        // density is pixels per dp, and adding 0.5 before the int cast rounds positive values to
        // the nearest pixel: 10dp at density 2.75 is 27.5, which becomes 28.
        float scale = OrderApplication.getApplication().getResources().getDisplayMetrics().density;

        return (int)(dipValue * scale + 0.5f);
    }

    public int getColor(int colorRes) {
        return OrderApplication.getApplication().getResources().getColor(colorRes);
    }

    public Drawable getdrawable(int drawableRes) {
        Drawable drawable = OrderApplication.getApplication().getResources().getDrawable(drawableRes);
        // A drawable's bounds start empty, so they are set to its minimum size; otherwise it draws
        // at zero size where the receiver does not set bounds, as with
        // TextView.setCompoundDrawables.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    public String getResources(int redId) {
        // Does the same lookup as getString, through the application's resources.
        return OrderApplication.getApplication().getResources().getString(redId);
    }

}
