/*
 * Shows the rating screen for one order, with four star-rating views and a comment box, in either
 * edit or read-only mode chosen by the "MyOrderIsComment" extra. In read-only mode initView calls
 * initData, which fetches the stored evaluation through getComment and fills the views in
 * setCommentData. In that mode the edit box is disabled and the submit text is hidden. In edit
 * mode, tapping the submit text runs commitComment. It requires all four scores to be non-zero and
 * posts them with the trimmed comment; on status 0 it broadcasts ACTION_COMMENT_SUCCESS locally,
 * sets result 0x11 and finishes. The app token read in onCreate is shared by both requests.
 */
package so.sao.android.ordergoods.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.http.Result;
import so.sao.android.ordergoods.order.bean.EvaluateOrderBean;
import so.sao.android.ordergoods.order.bean.EvaluateOrderScoresBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;
import so.sao.android.ordergoods.view.MyOrderCommentStartView;

public class MyOrderCommentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Action of the local broadcast sent after the server accepts a rating; receivers registered
     * with LocalBroadcastManager for this string get it.
     */
    public static final String ACTION_COMMENT_SUCCESS = "com.synerel.zz.ACTION_COMMENT_SUCCESS";

    /**
     * Sent with both the fetch and the submit request; read before super.onCreate so it is already
     * set for anything the base class triggers during creation.
     */
    private String apptoken;
    private MyOrderCommentStartView goods_miaoshu_startView;
    private MyOrderCommentStartView wuliu_speed_startView;
    private MyOrderCommentStartView peisongyuan_state_startView;
    private MyOrderCommentStartView goods_wanhaodu_startView;
    private TextView comment__textView;
    private EditText comment_text_editText;
    /**
     * True when the order already has a rating and the screen only displays it; set from
     * getBooleanExtra in initView, so it is non-null from then on.
     */
    private Boolean iscomment;
    private String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PreferenceUtils instance = PreferenceUtils.getInstance();
        apptoken = instance.getAppToken();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_comment;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_myordercommentactivity_top);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // A missing extra gives false, which means editable mode.
        iscomment = intent.getBooleanExtra("MyOrderIsComment", false);
        orderNo = intent.getStringExtra("order_no");
        
        goods_miaoshu_startView = (MyOrderCommentStartView) findViewById(R.id.mc_goods_miaoshuxiangfudu);
        goods_miaoshu_startView.setText(getResources().getString(R.string.txt_myordercommentactivity_shangfu));
        wuliu_speed_startView = (MyOrderCommentStartView) findViewById(R.id.mc_wuliu_speed);
        wuliu_speed_startView.setText(getResources().getString(R.string.txt_myordercommentactivity_wu));
        peisongyuan_state_startView = (MyOrderCommentStartView) findViewById(R.id.mc_peisongyuan_state);
        peisongyuan_state_startView.setText(getResources().getString(R.string.txt_myordercommentactivity_pi));
        goods_wanhaodu_startView = (MyOrderCommentStartView) findViewById(R.id.mc_good_wanhaod);
        goods_wanhaodu_startView.setText(getResources().getString(R.string.txt_myordercommentactivity_shanghao));


        comment_text_editText = (EditText) findViewById(R.id.mc_comment_editview);
        // Read-only when a rating exists; the submit text uses INVISIBLE rather than GONE, so the
        // layout keeps its space.
        comment_text_editText.setEnabled(!iscomment);
        comment__textView = (TextView) findViewById(R.id.mc_finished_textview);
        comment__textView.setVisibility(iscomment ? View.INVISIBLE : View.VISIBLE);
        initData();
    }

    @Override
    protected void setListener() {
        // Gives each star view the same mode as the edit box.
        goods_miaoshu_startView.setIscomment(iscomment);
        wuliu_speed_startView.setIscomment(iscomment);
        peisongyuan_state_startView.setIscomment(iscomment);
        goods_wanhaodu_startView.setIscomment(iscomment);
        comment__textView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mc_finished_textview:
                commitComment();
                break;
        }
    }

    private void initData() {
        if (iscomment) {
            getComment();
        }
    }


    /**
     * Checks the four scores in fixed order and stops at the first zero (unrated), showing only
     * that rating's prompt; e.g. description 4 and logistics 0 shows the logistics prompt and
     * sends nothing.
     */
    private void commitComment() {
        int miaoshu = goods_miaoshu_startView.getScore();
        int wuliu = wuliu_speed_startView.getScore();
        int peisong = peisongyuan_state_startView.getScore();
        int wanhao = goods_wanhaodu_startView.getScore();
        if (miaoshu == 0) {
            CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_myordercommentactivity_miao));
            return;
        }else if (wuliu == 0) {
            CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_myordercommentactivity_jin));
            return;
        }else if (peisong == 0) {
            CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_myordercommentactivity_yuan));
            return;
        }else if (wanhao == 0) {
            CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_myordercommentactivity_wan));
            return;
        }
        // Trimmed, so a comment of only spaces is sent as an empty string; the text itself is
        // optional.
        String desc = comment_text_editText.getText().toString().trim();
        showProgress(true);
        HttpResultListener<Result> l = new HttpResultListener<Result>() {

            @Override
            public void onSuccess(Result result) {
                showProgress(false);
                // Status 0 means accepted; any other status shows the server message and keeps the
                // screen open for another try.
                if (result.getStatus() == 0) {

                    LocalBroadcastManager.getInstance(MyOrderCommentActivity.this).sendBroadcast(new Intent(ACTION_COMMENT_SUCCESS));
                        // Result code 0x11 (17) lets a caller that started this screen for a
                        // result recognise a successful submit.
                        setResult(0x11);
                    finish();
                } else {
                    CommonUtils.getCommonUtils().showCenterToast(result.getMsg());
                }
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false);
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());

            }
        };
        // Scores go in as description, goodness, logistics speed, delivery attitude, which is not
        // the order they were read in above; keep this matched to the HttpUtils parameter order.
        HttpUtils.getInstance().commitComment(new RequestSubsciber(l), apptoken, orderNo, desc, miaoshu, wanhao, wuliu, peisong);
        
    }


    /**
     * Loads the stored evaluation for orderNo; both callbacks clear the progress indicator.
     */
    private void getComment() {
        showProgress(true);
        HttpResultListener<EvaluateOrderBean> l = new HttpResultListener<EvaluateOrderBean>() {

            @Override
            public void onSuccess(EvaluateOrderBean evaluateOrderBean) {
                setCommentData(evaluateOrderBean);
                showProgress(false);
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false);
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
            }
        };
        HttpUtils.getInstance().getComment(new RequestSubsciber(l), apptoken, orderNo);
    }

    private void setCommentData(EvaluateOrderBean evaluateOrderBean) {
        String comment = evaluateOrderBean.getComment();
        // An empty stored comment leaves the box blank and clears its hint, so the disabled box
        // shows nothing instead of the input prompt.
        if (TextUtils.isEmpty(comment)) {
            comment = "";
            comment_text_editText.setHint("");
        }
        comment_text_editText.setText(comment);
        // Each grade goes back to the view it was read from in commitComment: goods_desc_fitness
        // to description, delivery_speed to logistics, delivery_attitude to delivery staff,
        // goods_goodness to completeness.
        EvaluateOrderScoresBean bean = evaluateOrderBean.getGrades();
        goods_miaoshu_startView.setScore(bean.getGoods_desc_fitness());
        wuliu_speed_startView.setScore(bean.getDelivery_speed());
        peisongyuan_state_startView.setScore(bean.getDelivery_attitude());
        goods_wanhaodu_startView.setScore(bean.getGoods_goodness());

    }

}
