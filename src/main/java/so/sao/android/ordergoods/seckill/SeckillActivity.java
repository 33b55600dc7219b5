/*
 * Shows flash-sale time slots in a one-row grid and the goods of the chosen slot in a list, with a
 * countdown bar until that slot starts. initView builds empty adapters and asks SeckillPresenter
 * for data. onSuccessGetDatas then picks a slot, sets the goods state and starts a Timer. Each
 * second the timer thread posts the remaining seconds to the main-thread handler, which redraws
 * the bar. When the count goes negative, the handler stops the timer and switches the goods to
 * state 1. Clicking a slot or destroying the activity cancels the timer before anything else,
 * because a Timer and its TimerTask cannot be scheduled again.
 */
package so.sao.android.ordergoods.seckill;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.seckill.adapter.SeckillGoodAdapter;
import so.sao.android.ordergoods.seckill.adapter.SeckillTimeAdapter;
import so.sao.android.ordergoods.seckill.bean.SeckillBean;
import so.sao.android.ordergoods.seckill.bean.SeckillHourBean;
import so.sao.android.ordergoods.seckill.presenter.SeckillPresenter;
import so.sao.android.ordergoods.seckill.view.ISeckillView;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.view.BaseGridView;

public class SeckillActivity extends BaseActivity implements ISeckillView {
    private BaseGridView time_gridview;
    private ListView list_vw;
    private ImageView iv_empty_image;
    private SeckillTimeAdapter timeAdapter;
    private SeckillGoodAdapter goodAdapter;
    SeckillPresenter presenter;
    private SeckillBean seckillBean;
    private RelativeLayout tv_time_show;
    private TextView tv_hour;
    private TextView tv_minute;
    private TextView tv_second;
    private View time_list_line;

    private Timer timer;
    private TimerTask timerTask;
    /**
     * Remaining seconds of the countdown. setSelectTimeWithBean sets it on the main thread, and
     * the timer thread reads and decrements it.
     */
    private long second_counts;
    /**
     * The slot whose countdown is running. showTimeBar updates it when the countdown ends.
     */
    private SeckillHourBean selectedBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seckill;
    }

    @Override
    protected String getTopTitle() {
        return "秒杀";
    }

    @Override
    protected void initView() {
        // The presenter is created first because getData at the end of this method calls it.
        presenter = new SeckillPresenter(this);
        time_list_line = findViewById(R.id.time_list_line);
        time_gridview = (BaseGridView) findViewById(R.id.time_gridview);
        list_vw = (ListView) findViewById(R.id.list_vw);
        iv_empty_image = (ImageView) findViewById(R.id.iv_empty_view);
        list_vw.setEmptyView(iv_empty_image);

        // Both adapters start empty and are filled in onSuccessGetDatas.
        timeAdapter = new SeckillTimeAdapter(this, new ArrayList<>());
        time_gridview.setAdapter(timeAdapter);

        goodAdapter = new SeckillGoodAdapter(this, new ArrayList<>());
        list_vw.setAdapter(goodAdapter);

        tv_time_show = (RelativeLayout) findViewById(R.id.tv_time_show);
        tv_hour = (TextView) findViewById(R.id.tv_hour);
        tv_minute = (TextView) findViewById(R.id.tv_minute);
        tv_second = (TextView) findViewById(R.id.tv_second);

        // An empty hour lets onSuccessGetDatas choose the slot itself.
        getData("");
    }


    /**
     * Sizes the grid so all slots sit in one row, each 100 dp wide, with 4 dp per slot added to
     * the total width. Example: 5 slots at density 2 give a width of 5*104*2 = 1040 px and columns
     * 200 px wide.
     */
    private void setGridView(List<SeckillHourBean> cityList) {
        int size = cityList.size();
        int length = 100;

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;

        int gridviewWidth = (int) (size * (length + 4) * density);
        int itemWidth = (int) (length * density);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        time_gridview.setLayoutParams(params);
        time_gridview.setColumnWidth(itemWidth);
        time_gridview.setHorizontalSpacing(0);
        time_gridview.setStretchMode(BaseGridView.NO_STRETCH);
        time_gridview.setNumColumns(size);
        timeAdapter.addData(cityList);
    }

    /**
     * @param hour 每天24小时制 (HH:mm)
     * @return 当天的分钟数 (格式不对的话返回 0)
     */
    private int getMiniuts(String hour) {
        // Reads characters 0-1 as hours and 3-4 as minutes, whatever the separator is. "09:30"
        // gives 9*60+30 = 570. If either part fails to parse, i stays 0, because it is assigned
        // only after both parses succeed.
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
     * Assumes the timer was destroyed beforehand, as getData does, so that initTimer builds a
     * fresh Timer and TimerTask to schedule.
     */
    private void setSelectTimeWithBean(SeckillHourBean bean) {
        bean.setSelected(true);
        this.selectedBean = bean;
        int now_minutes = getMiniuts(bean.getNow());
        int hour_minutes = getMiniuts(bean.getHour());
        int timeState = getTimeState(bean);
        //set good state
        goodAdapter.setState(timeState);
        // Only TIME_STATE_NOW, meaning the slot has not started, shows the countdown bar.
        if (timeState == 2) {
            //show timer bar
            tv_time_show.setVisibility(View.VISIBLE);
        } else {
            tv_time_show.setVisibility(View.GONE);
        }
        //set timer
        int minutes = hour_minutes - now_minutes;
        // Date.getSeconds is the seconds field of the current minute, 0 to 59. Example: slot
        // 14:00, now 13:58, current second 20 gives 2*60-20 = 100.
        long now_seconds = Calendar.getInstance().getTime().getSeconds();
        // A slot that has already passed gives a negative count, which is replaced with
        // Long.MAX_VALUE so the countdown never reaches its end handling. Example: slot 14:00, now
        // 14:00:20 gives 0*60-20 = -20.
        this.second_counts = minutes * 60 - now_seconds;
        if (second_counts < 0) {
            second_counts = Long.MAX_VALUE;
        }
        initTimer();
        // The task runs at once and then every 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Stopping the old countdown before the request keeps it from firing while new data loads.
     */
    private void getData(String hour) {
        //timer & timertask
        destroyTimer();
        //get datas
        presenter.getDatas(hour);
    }

    @Override
    protected void setListener() {
        time_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                List<SeckillHourBean> hourBeanList = seckillBean.getTime();
                // Guards against a click position beyond the current slot list.
                if (hourBeanList.size() > i) {
                    SeckillHourBean bean = hourBeanList.get(i);
                    getData(bean.getHour());
                }
            }
        });

    }

    /**
     * Created with the no-argument Handler on the activity's main thread, so handleMessage runs
     * there and can touch views. If msg.obj cannot be cast to long, the bar shows 00:00:00.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                long count = (long) msg.obj;
                showTimeBar(count);
            } catch (Exception e) {
                showTimeBar(0);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the timer thread from posting to the handler after the activity is
        // gone.
        destroyTimer();
    }


    /**
     * Builds each object only when it is null. The task sends the current count before
     * decrementing it, so the first message carries the full value.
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
     * Both are nulled after cancelling so that initTimer creates fresh ones next time.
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
     * Splits the seconds into two-digit hours, minutes and seconds. Example: 3725 gives 01:02:05.
     * Hours are not wrapped at 24.
     */
    private void showTimeBar(long seconds) {
        // A negative value means the slot has started. Setting now to the slot's hour makes
        // getTimeState return COMING (1) for it, and the goods switch to state 1.
        if (seconds < 0) {
            destroyTimer();
            tv_time_show.setVisibility(View.GONE);

            selectedBean.setNow(selectedBean.getHour());
            timeAdapter.notifyDataSetChanged();

            goodAdapter.setState(1);
            goodAdapter.notifyDataSetChanged();
        } else {
            long h = seconds / 3600;
            tv_hour.setText(h > 9 ? h + "" : "0" + h + "");

            long m = (seconds / 60) % 60;
            tv_minute.setText(m > 9 ? m + "" : "0" + m + "");

            long s = seconds % 60;
            tv_second.setText(s > 9 ? s + "" : "0" + s + "");
        }
    }

    @Override
    public String getAppToken() {
        return null;
    }


    @Override
    public void onError(String msg) {
        // Shows the presenter's error message as a toast.
        CommonUtils.getCommonUtils().showTost(msg);
    }

    @Override
    public void onSuccessGetDatas(SeckillBean mseckillBean, String hour) {
        // Stored so that grid clicks can look up the slot list later.
        this.seckillBean = mseckillBean;
        //show current
        List<SeckillHourBean> hourBeanList = seckillBean.getTime();
        // The separator line shows only when there are slots.
        time_list_line.setVisibility(hourBeanList.size() > 0 ? View.VISIBLE : View.GONE);
        if (hourBeanList.size() > 0) {
            if (TextUtils.isEmpty(hour)) {
                //true
                if (hourBeanList.size() == 1) {
                    setSelectTimeWithBean(hourBeanList.get(0));
                } else {
                    boolean had_gone = false;
                    boolean is_going = false;
                    boolean will_be = false;
                    String is_going_last_time = null;
                    for (int i = 0; i < hourBeanList.size(); i++) {
                        SeckillHourBean bean = hourBeanList.get(i);
                        if (bean.getValue() == 0) {
                            // 0 已经开始
                            had_gone = true;
                        }
                        if (bean.getValue() == 1) {
                            //1 尚未开始
                            int now_minutes = getMiniuts(bean.getNow());
                            int hour_minutes = getMiniuts(bean.getHour());
                            boolean isNow = now_minutes >= hour_minutes;
                            if (isNow) {
                                // This is overwritten on each match, so the last such slot in list
                                // order wins.
                                is_going_last_time = bean.getHour();
                                is_going = true;
                            } else {
                                will_be = true;
                            }
                        }
                    }

                    if (is_going) {
                        for (int i = 0; i < hourBeanList.size(); i++) {
                            SeckillHourBean bean = hourBeanList.get(i);
                            if (bean.getHour().equals(is_going_last_time)) {
                                setSelectTimeWithBean(bean);
                                break;
                            }
                        }
                    } else if (had_gone && !will_be) {
                        setSelectTimeWithBean(hourBeanList.get(hourBeanList.size() - 1));
                    } else if (had_gone && will_be) {
                        for (int i = 0; i < hourBeanList.size(); i++) {
                            SeckillHourBean bean = hourBeanList.get(i);
                            if (bean.getValue() == 1) {
                                setSelectTimeWithBean(bean);
                                break;
                            }
                        }
                    } else {
                        setSelectTimeWithBean(hourBeanList.get(0));
                    }
                }
            } else {
                //false
                for (int i = 0; i < hourBeanList.size(); i++) {
                    SeckillHourBean bean = hourBeanList.get(i);
                    if (TextUtils.equals(bean.getHour(), hour)) {
                        setSelectTimeWithBean(bean);
                    }
                }
            }
        }
        // The grid and the goods list are refreshed even when no slot was selected.
        setGridView(seckillBean.getTime());
        goodAdapter.addData(seckillBean.getInfo());
    }


    /**
     * Values passed to SeckillGoodAdapter.setState. showTimeBar also passes the literal 1, which
     * equals TIME_STATE_COMING.
     */
    private static final int TIME_STATE_GONE = 0;
    private static final int TIME_STATE_COMING = 1;
    private static final int TIME_STATE_NOW = 2;

    /**
     * Value 0 gives GONE. Otherwise, a now at or after the slot gives COMING, and a now before it
     * gives NOW, which shows the countdown. Example: slot 10:00 at 10:00 gives 1, and at 09:50
     * gives 2.
     */
    public int getTimeState(SeckillHourBean bean) {
        int state;
        int now_minutes = getMiniuts(bean.getNow());
        int hour_minutes = getMiniuts(bean.getHour());
        //0 已经开始 1 尚未开始
        if (bean.getValue() == 0) {
            state = TIME_STATE_GONE;
        } else {
            if (now_minutes >= hour_minutes) {
                //goods bg gone
                state = TIME_STATE_COMING;
            } else {
                //time bar show; goods bg show;timer init and start count
                state = TIME_STATE_NOW;
            }
        }
        return state;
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
