/*
 * Loads one seckill item by the id passed in the intent and shows its details, price, stock and
 * sale window. It lets the buyer pick a quantity within the item's minimum, maximum and remaining
 * stock, then opens SeckillOrderActivity with that quantity. initView binds the views and calls
 * getDatas, whose success callback fills the screen. The callback then decides from the server
 * timestamp whether the sale has ended, is running or has not started yet. Only while it is
 * running does it wire the quantity and buy controls and start a countdown. A java.util.Timer task
 * posts the remaining seconds to a main-thread Handler that redraws the clock or, below zero,
 * disables buying. The chosen quantity and the remaining stock are kept only as the text of tv_num
 * and tv_less_num, and every click parses them back.
 */
package so.sao.android.ordergoods.seckill;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.classify.adapter.GoodsInfoImageListAdapter;
import so.sao.android.ordergoods.classify.bean.GoodsInfoImageListBean;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.seckill.adapter.SeckillInfoGoodAdapter;
import so.sao.android.ordergoods.seckill.bean.SeckillInfoBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ConstantUtils;
import so.sao.android.ordergoods.utils.ImageLoader;
import so.sao.android.ordergoods.view.BaseListView;
import so.sao.android.ordergoods.view.EditNumGroupPurchaseInfoDialog;

/**
 * Implements the dialog listener to receive a confirmed quantity from the edit dialog, and
 * View.OnClickListener for the buy button only.
 */
public class SeckillInfoActivity extends BaseActivity implements EditNumGroupPurchaseInfoDialog.EditNumberGroupPurchaseInfoListener, View.OnClickListener {

    private ImageView good_pic;
    private TextView tv_title;
    private TextView tv_price;
    private TextView tv_price_before;
    private RelativeLayout tv_time_show;
    private TextView tv_hour;
    private TextView tv_minute;
    private TextView tv_second;
    private TextView tv_shopping_name;
    private TextView tv_activity_time;
    private TextView tv_seckill_time;
    private TextView seckill_explain;
    private TextView tv_jian;
    private TextView tv_num;
    private TextView tv_add;
    private TextView tv_less_num;
    private TextView tv_had_sold_num;
    private TextView tv_min_order_num;
    private TextView tv_max_order_num;
    private TextView tv_fright_money;
    private GridView gv_view;
    private TextView text_goto_shop;
    /**
     * Seckill id read from the intent. It is sent in the detail request and forwarded as the
     * "skid" extra to the order screen.
     */
    private String skid;
    private EditNumGroupPurchaseInfoDialog editNumGroupPurchaseInfoDialog;   //编辑数量的dialog
    private SeckillInfoGoodAdapter infoGoodAdapter;
    /**
     * Taken from the detail response and forwarded as the "bid" extra when ordering.
     */
    private String bid;
    private LinearLayout lin_out;
    private RelativeLayout rl_qiang;
    private BaseListView lv_images;
    private GoodsInfoImageListAdapter adapter_images;
    private List<GoodsInfoImageListBean> list;
    /**
     * timer and timerTask are null whenever no countdown runs. initTimer creates them,
     * destroyTimer cancels and clears both, and onRestart relies on a null timer to know it may
     * start again.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Remaining seconds of the countdown. It is set on the main thread, and the timer thread reads
     * and decrements it once per tick.
     */
    private int second_counts;
    /**
     * Countdown deadline on the SystemClock.elapsedRealtime clock, which keeps counting while the
     * activity is stopped. It stays 0 until a countdown starts. For example, 90 seconds left at
     * 1,000,000 ms gives 1,090,000.
     */
    private long end_elapsed;
    /**
     * Created without a Looper argument, so it runs on the thread that builds the activity, the
     * main thread, where views may be touched. msg.obj carries a boxed Integer. If the cast fails,
     * the clock shows 00:00:00 instead.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                int count = (int) msg.obj;
                showTimeBar(count);
            } catch (Exception ex) {
                showTimeBar(0);
            }

        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_seckill_info;
    }

    @Override
    protected String getTopTitle() {
        return "秒杀详情";
    }

    @Override
    protected void initView() {
        skid = getIntent().getStringExtra(ConstantUtils.GROUP_PURCHASE_INFO_ID);
        good_pic = (ImageView) findViewById(R.id.imageView1);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_price_before = (TextView) findViewById(R.id.tv_price_before);
        tv_price_before.getPaint().setFlags(tv_price_before.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //删除线
        tv_time_show = (RelativeLayout) findViewById(R.id.tv_time_show);
        tv_hour = (TextView) findViewById(R.id.tv_hour);
        tv_minute = (TextView) findViewById(R.id.tv_minute);
        tv_second = (TextView) findViewById(R.id.tv_second);
        tv_shopping_name = (TextView) findViewById(R.id.tv_shopping_name);
        tv_activity_time = (TextView) findViewById(R.id.tv_activity_time);
        tv_seckill_time = (TextView) findViewById(R.id.tv_seckill_time);
        seckill_explain = (TextView) findViewById(R.id.seckill_explain);
        tv_jian = (TextView) findViewById(R.id.tv_jian);
        tv_num = (TextView) findViewById(R.id.tv_num);
        // "0" is the "nothing chosen" value that the buy button checks for.
        tv_num.setText("0");
        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_less_num = (TextView) findViewById(R.id.tv_less_num);
        tv_had_sold_num = (TextView) findViewById(R.id.tv_had_sold_num);
        tv_min_order_num = (TextView) findViewById(R.id.tv_min_order_num);
        tv_max_order_num = (TextView) findViewById(R.id.tv_max_order_num);
        tv_fright_money = (TextView) findViewById(R.id.tv_fright_money);
        gv_view = (GridView) findViewById(R.id.gv_view);
        // Starts empty and is filled by addData once the response arrives.
        infoGoodAdapter = new SeckillInfoGoodAdapter(SeckillInfoActivity.this, new ArrayList<>());
        gv_view.setAdapter(infoGoodAdapter);
        text_goto_shop = (TextView) findViewById(R.id.text_goto_shop);
        // The buy button starts gray; addCartGood turns it red once the quantity is above zero.
        text_goto_shop.setBackgroundResource(R.drawable.group_purchase_gray_bg);
        lin_out = (LinearLayout) findViewById(R.id.lin_out);
        rl_qiang = (RelativeLayout) findViewById(R.id.rl_qiang);
        rl_qiang.setFocusable(true);
        rl_qiang.setFocusableInTouchMode(true);
        lv_images = (BaseListView) findViewById(R.id.lv_images);
        list = new ArrayList<>();
        adapter_images = new GoodsInfoImageListAdapter(this, list);
        lv_images.setAdapter(adapter_images);
        getDatas(skid);
    }

    @Override
    protected void setListener() {

    }

    private void getDatas(String mskid) {
        // The progress indicator stays up until onSuccess or onFail hides it.
        showProgress(true);
        HttpResultListener<SeckillInfoBean> listener = new HttpResultListener<SeckillInfoBean>() {
            @Override
            public void onSuccess(final SeckillInfoBean bean) {
                showProgress(false);
                bid = bean.getBid();
                ImageLoader.displayImageByUrl(SeckillInfoActivity.this, bean.getPic(), good_pic);
                tv_title.setText(bean.getName());
                tv_price.setText(bean.getPrice());
                tv_price_before.setText(bean.getRaw_price());
                tv_shopping_name.setText(bean.getB_name());
                tv_activity_time.setText(bean.getDate_during());
                tv_seckill_time.setText(bean.getStart_hour() + "-" + bean.getEnd_hour());
                seckill_explain.setText("秒杀说明：" + bean.getDescp());
                tv_less_num.setText(bean.getRemain() + "");
                tv_had_sold_num.setText(bean.getLock_num() + "");
                tv_fright_money.setText(bean.getFare_money());
                tv_min_order_num.setText(bean.getMin_num() + "");
                tv_max_order_num.setText(bean.getMax_num() + "");
                // The related-goods section is hidden when the response lists none.
                lin_out.setVisibility(bean.getInfo().size() == 0 ? View.GONE : View.VISIBLE);
                infoGoodAdapter.addData(bean.getInfo());
                adapter_images.addData(bean.getDetail_pics());

                int state = 0; // 0已结束  1进行中  2即将开始

                // The server timestamp is in seconds, so it is scaled to milliseconds. It is
                // formatted with dashes so the split yields year, month, day, hour and minute,
                // with hour and minute at indexes 3 and 4.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.CHINA);
                String format = sdf.format(new Date(bean.getServer_timestamp() * 1000L));
                String[] ss = format.split("-");
                SimpleDateFormat sdfData = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                SimpleDateFormat sdfTIme = new SimpleDateFormat("HH:mm", Locale.CHINA);
                try {
                    long current_date_second = bean.getServer_timestamp();
                    // Sale start and end dates become epoch seconds in the default time zone, so
                    // they can be compared with the server timestamp.
                    long start_date_second = sdfData.parse(bean.getStart_date()).getTime() / 1000;
                    long end_date_second = sdfData.parse(bean.getEnd_date()).getTime() / 1000;

                    // Parsing "HH:mm" alone yields milliseconds on the formatter's base day, so
                    // these three values compare only times of day. For example, 17:58 is less
                    // than 18:00.
                    long current_time_second = sdfTIme.parse(ss[3] + ":" + ss[4]).getTime();
                    long start_time_second = sdfTIme.parse(bean.getStart_hour()).getTime();
                    long end_time_second = sdfTIme.parse(bean.getEnd_hour()).getTime();

                    // The date range is checked first, then the daily window. With dates in range,
                    // 09:30 against a 10:00-12:00 window gives 2 (upcoming), 11:00 gives 1 and
                    // 12:30 gives 0. Both bounds are inclusive.
                    if (current_date_second < start_date_second) {
                        state = 2;
                    } else if (current_date_second >= start_date_second && current_date_second <= end_date_second) {
                        if (current_time_second < start_time_second) {
                            state = 2;
                        } else if (current_time_second >= start_time_second && current_time_second <= end_time_second) {
                            state = 1;
                        } else {
                            state = 0;
                        }
                    } else {
                        state = 0;
                    }
                    switch (state) {
                        case 0:
                            text_goto_shop.setText("已结束");
                            break;
                        case 1:
                            text_goto_shop.setText("立即购买");
                            break;
                        case 2:
                            text_goto_shop.setText("即将开始");
                            break;
                    }

                    // In the ended and upcoming states no click listeners are attached, so the
                    // quantity and buy controls do nothing.
                    if (state == 1) {
                        text_goto_shop.setOnClickListener(SeckillInfoActivity.this);
                        tv_time_show.setVisibility(View.VISIBLE);
                        //-
                        tv_jian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String count_str = tv_num.getText().toString();
                                int count = 0;
                                try {
                                    // Text that does not parse as a number is treated as 0, both
                                    // here and for the stock.
                                    count = Integer.parseInt(count_str);
                                } catch (Exception e) {
                                }
                                int min = bean.getMin_num();
                                String kuncun_str = tv_less_num.getText().toString();
                                int kucun = 0;
                                try {
                                    kucun = Integer.parseInt(kuncun_str);
                                } catch (Exception e) {
                                }

                                // Nothing can be removed from zero, so only a toast is shown and
                                // the quantity is left alone.
                                if (count == 0) {
                                    CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_myClassify_buweifu));
                                } else {
                                    if (count > min) {
                                        count = count - 1;
                                        tv_less_num.setText((kucun + 1) + "");
                                    } else {

                                        tv_less_num.setText((kucun + count) + "");
                                        count = 0;
                                    }
                                    addCartGood(count);
                                }
                            }
                        });

                        //+
                        tv_add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String count_str = tv_num.getText().toString();
                                int count = 0;
                                try {
                                    count = Integer.parseInt(count_str);
                                } catch (Exception e) {
                                }
                                int min = bean.getMin_num();
                                int max = bean.getMax_num();
                                String kuncun_str = tv_less_num.getText().toString();
                                int kucun = 0;
                                try {
                                    kucun = Integer.parseInt(kuncun_str);
                                } catch (Exception e) {
                                }
                                if (count < min) {
                                    if (kucun >= min) {
                                        count = min;
                                        tv_less_num.setText((kucun - min) + "");
                                    } else {
                                        count = 0;
                                        CommonUtils.getCommonUtils().showTost("库存不足");
                                    }
                                } else if (count >= min && count < max) {
                                    if (kucun > 0) {
                                        count = count + 1;
                                        tv_less_num.setText((kucun - 1) + "");
                                    } else {
                                        CommonUtils.getCommonUtils().showTost("库存不足");
                                    }
                                } else {
                                    CommonUtils.getCommonUtils().showTost("限购数量：" + max);
                                    count = max;
                                }
                                addCartGood(count);
                            }
                        });
                        //编辑数量
                        tv_num.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (editNumGroupPurchaseInfoDialog == null) {
                                    editNumGroupPurchaseInfoDialog = new EditNumGroupPurchaseInfoDialog(SeckillInfoActivity.this);
                                    editNumGroupPurchaseInfoDialog.setListener(SeckillInfoActivity.this);
                                }

                                String count_str = tv_num.getText().toString();
                                int count = 0;
                                try {
                                    count = Integer.parseInt(count_str);
                                } catch (Exception e) {
                                }
                                int min = bean.getMin_num();
                                int max = bean.getMax_num();
                                String kuncun_str = tv_less_num.getText().toString();
                                int kucun = 0;
                                try {
                                    kucun = Integer.parseInt(kuncun_str);
                                } catch (Exception e) {
                                }

                                editNumGroupPurchaseInfoDialog.setData(min, max, kucun, count);
                                editNumGroupPurchaseInfoDialog.show();
                            }
                        });

                        // Only the time of day of ctime and the daily end hour is used, so the
                        // countdown is the gap within one day. For example, ctime 17:58:30 and end
                        // 18:00 gives 90 seconds.
                        int now_seconds = getSeconds(bean.getCtime());
                        // Subtracting the parsed "00:00" turns the end hour into seconds since
                        // midnight. For example, 18:00 gives 64800.
                        int end_seconds = (int) ((end_time_second - sdfTIme.parse("00:00").getTime()) / 1000);
                        // This is negative when ctime is already past the end hour, and then the
                        // first tick hides the clock.
                        second_counts = end_seconds - now_seconds;
                        // The deadline is stored so onRestart can work out the remaining time
                        // after a stop.
                        end_elapsed = SystemClock.elapsedRealtime() + second_counts * 1000L;
                        initTimer();
                        // The first tick fires at once and then every 1000 ms.
                        timer.schedule(timerTask, 0, 1000);

                    }

                } catch (ParseException e) {
                }
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false);
                // Shows the failure's message as a centered toast.
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
            }
        };
        // The request is sent with the skid field, and the result arrives through the listener
        // above.
        HttpUtils.getInstance().getSeckillInfoData(new RequestSubsciber<>(listener), skid);
    }

    /**
     * Reads hour, minute and second at fixed character positions of a "yyyy-MM-dd HH:mm:ss" string
     * and returns seconds since midnight. For example, a time part of 17:58:30 gives 61200 + 3480
     * + 30 = 64710. A string that is too short or not numeric returns 0.
     */
    private int getSeconds(String cTime) {
        int sss = 0;
        // "yyyy-MM-dd HH:mm:ss" needs 19 characters for the seconds part
        if (cTime.length() >= 19) {
            String hour = cTime.substring(11, 13);
            String minite = cTime.substring(14, 16);
            String seconds = cTime.substring(17, 19);
            try {
                int hours_int = Integer.parseInt(hour);
                int minutes_int = Integer.parseInt(minite);
                int seconds_int = Integer.parseInt(seconds);
                sss = ((hours_int * 60) * 60) + (minutes_int * 60) + seconds_int;
            } catch (Exception ex) {
            }
        }

        return sss;
    }

    /**
     * Sets only the shown quantity and the buy button color: red above zero, gray otherwise. It
     * closes the edit dialog first if open. Callers adjust the stock text themselves.
     */
    public void addCartGood(int count) {
        if (editNumGroupPurchaseInfoDialog != null && editNumGroupPurchaseInfoDialog.isShowing()) {
            editNumGroupPurchaseInfoDialog.dismiss();//关闭dialog
        }
        tv_num.setText(count + "");
        if (count > 0) {
            text_goto_shop.setBackgroundResource(R.drawable.group_purchase_red_bg);
        } else {
            text_goto_shop.setBackgroundResource(R.drawable.group_purchase_gray_bg);

        }
    }

    @Override
    public void onClickConfirmNumberDialog(int count, int kucun) {
        addCartGood(count);
        tv_less_num.setText(kucun + "");
        editNumGroupPurchaseInfoDialog.dismiss();   //关闭dialog
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_goto_shop:
                // The quantity text "0" means nothing is chosen. Otherwise bid, the quantity as a
                // string and skid are passed to the order screen.
                if (tv_num.getText().toString().equals("0")) {
                    CommonUtils.getCommonUtils().showTost("请点击商品数量");
                } else {
                    Intent i = new Intent(SeckillInfoActivity.this, SeckillOrderActivity.class);
                    i.putExtra("bid", bid);
                    i.putExtra("num", tv_num.getText().toString());
                    i.putExtra("skid", skid);
                    startActivity(i);
                }


                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops ticking while the activity is hidden. end_elapsed is kept so onRestart can resume.
        destroyTimer();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (end_elapsed > 0 && timer == null && tv_time_show.getVisibility() == View.VISIBLE) {
            second_counts = (int) ((end_elapsed - SystemClock.elapsedRealtime()) / 1000);
            initTimer();
            timer.schedule(timerTask, 0, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so no task keeps posting to the handler after the activity is gone.
        destroyTimer();
    }

    /**
     * Creates only what is missing. A cancelled TimerTask cannot be scheduled again, which is why
     * destroyTimer clears both fields.
     */
    private void initTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message m = new Message();
                    m.obj = second_counts;
                    handler.sendMessage(m);
                    second_counts--;

                }
            };
        }

    }

    /**
     * Safe to call repeatedly, since each field is cancelled and cleared only when present.
     */
    private void destroyTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

    }

    /**
     * A negative value ends the sale on screen. It stops the timer, hides the clock, removes every
     * quantity and buy listener and grays the button, while the quantity text stays as it was.
     * Otherwise the value is split with zero padding. For example, 3725 shows 01:02:05, and hours
     * above 99 print in full.
     */
    private void showTimeBar(int seconds) {
        if (seconds < 0) {
            destroyTimer();
            tv_time_show.setVisibility(View.GONE);
            text_goto_shop.setOnClickListener(null);
            tv_num.setOnClickListener(null);
            tv_add.setOnClickListener(null);
            tv_jian.setOnClickListener(null);
            text_goto_shop.setBackgroundResource(R.drawable.group_purchase_gray_bg);
        } else {
            int hours = seconds / 3600;
            tv_hour.setText(hours > 9 ? hours + "" : "0" + hours);
            int minutes = seconds / 60 % 60;
            tv_minute.setText(minutes > 9 ? minutes + "" : "0" + minutes);
            int seconds_counts = seconds % 60;
            tv_second.setText(seconds_counts > 9 ? seconds_counts + "" : "0" + seconds_counts);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


}
