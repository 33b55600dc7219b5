/*
 * Builds the account screen: initView binds every row and label, fills the header text and the
 * level icon from PreferenceUtils, and hides three entries. It then calls getAndSetData, which
 * asks the user centre for the balance and points using the ucToken. Those two labels are written
 * when the listener's onSuccess runs. The fragment is the single click listener for all rows, and
 * onClick maps the clicked view id to an activity Intent, starting it only when a case built one.
 * Logging out is the one entry that also changes app state and closes the host activity.
 */
package so.sao.android.ordergoods.mine.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.acount.AccountcenterActivity;
import so.sao.android.ordergoods.acount.AccountrechargeActivity;
import so.sao.android.ordergoods.acount.bean.RechargeUsercenterBean;
import so.sao.android.ordergoods.application.OrderApplication;
import so.sao.android.ordergoods.base.BaseFragment;
import so.sao.android.ordergoods.home.AlwaysBuyListActivity;
import so.sao.android.ordergoods.http.HttpPayUtils;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.login.LoginActivity;
import so.sao.android.ordergoods.mine.AboutUsActivity;
import so.sao.android.ordergoods.mine.AdrManagerActivity;
import so.sao.android.ordergoods.mine.InformationAboutComplementaryActivity;
import so.sao.android.ordergoods.mine.MyCollectActivity;
import so.sao.android.ordergoods.mine.MyCouposActivity;
import so.sao.android.ordergoods.mine.MyShopActivity;
import so.sao.android.ordergoods.mine.MyscoreActivity;
import so.sao.android.ordergoods.mine.ResetPasswordActivity;
import so.sao.android.ordergoods.mine.ResetPayPasswordActivity;
import so.sao.android.ordergoods.order.MyorderActivity;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

/**
 * Account page. Header values come from PreferenceUtils, balance and points from the user centre,
 * when the view is built and are not refreshed while the view lives. Every entry row routes
 * through onClick below.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Each view field is assigned once in initView from the fragment_mine layout. onClick compares
     * view ids, not these references, so a row opens something only if it is bound, registered
     * with setOnClickListener(this) and given a case in the switch.
     */
    private TextView tv_branch_name;
    private TextView tv_login_saddress;
    private TextView tv_login_account;
    private TextView tv_account_balance;
    private TextView tv_jifen;
    private RelativeLayout rl_shoucang;
    private RelativeLayout rl_qingdan;
    private RelativeLayout rl_zhanghu_center;
    private LinearLayout ll_yue;
    private LinearLayout ll_jifen;
    private LinearLayout ll_coupons;
    private LinearLayout ll_my_mendian;
    private RelativeLayout rl_order_center;
    private LinearLayout ll_daifukuan;
    private LinearLayout ll_daishouhuo;
    private LinearLayout ll_yiwancheng;
    private LinearLayout ll_yiquxiao;
    private RelativeLayout rl_repassword;
    private RelativeLayout rl_yue_repassword;
    private RelativeLayout rl_out;
    private RelativeLayout rl_out_guanyu;
    private RelativeLayout rl_address_manager;
    private TextView tv_xinxiduquan;
    private TextView tv_account_vip;
    private ImageView iv_isvip;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View view) {
        tv_branch_name = view.findViewById(R.id.tv_branch_name);
        tv_login_saddress = view.findViewById(R.id.tv_login_saddress);
        tv_login_account = view.findViewById(R.id.tv_login_account);
        tv_account_balance = view.findViewById(R.id.tv_account_balance);
        tv_jifen = view.findViewById(R.id.tv_jifen);

        rl_shoucang = view.findViewById(R.id.rl_shoucang);
        rl_qingdan = view.findViewById(R.id.rl_qingdan);
        rl_zhanghu_center = view.findViewById(R.id.rl_zhanghu_center);
        ll_yue = view.findViewById(R.id.ll_yue);
        ll_jifen = view.findViewById(R.id.ll_jifen);
        ll_coupons = view.findViewById(R.id.ll_coupons);
        ll_my_mendian = view.findViewById(R.id.ll_my_mendian);
        rl_order_center = view.findViewById(R.id.rl_order_center);

        ll_daifukuan = view.findViewById(R.id.ll_daifukuan);
        ll_daishouhuo = view.findViewById(R.id.ll_daishouhuo);
        ll_yiwancheng = view.findViewById(R.id.ll_yiwancheng);
        ll_yiquxiao = view.findViewById(R.id.ll_yiquxiao);
        rl_repassword= view.findViewById(R.id.rl_repassword);
        rl_yue_repassword = view.findViewById(R.id.rl_yue_repassword);
        rl_out = view.findViewById(R.id.rl_out);
        rl_out_guanyu = view.findViewById(R.id.rl_out_guanyu);
        rl_address_manager = view.findViewById(R.id.rl_address_manager);

        tv_xinxiduquan = view.findViewById(R.id.tv_xinxiduquan);
        tv_account_vip= view.findViewById(R.id.tv_account_vip);
        iv_isvip= view.findViewById(R.id.iv_isvip);

        // 按会员等级取对应的图标资源
        int  vip = PreferenceUtils.getInstance().getVip();
        // getIdentifier looks the icon up by name, so a vip of 3 resolves ic_vip_level3 under
        // mipmap. A level with no such resource yields id 0, and the image view is then left with
        // no drawable.
        int weidu = getResources().getIdentifier("ic_vip_level"+vip,"mipmap",activity.getPackageName());
        iv_isvip.setImageResource(weidu);
        tv_branch_name.setText(PreferenceUtils.getInstance().getShopName());
        tv_login_account.setText(PreferenceUtils.getInstance().getLoginAcctount());
        tv_login_saddress.setText(PreferenceUtils.getInstance().getSaddRess());
        tv_account_vip.setText(PreferenceUtils.getInstance().getVipName());

        // Every row shares this fragment as its listener. A new row needs a line here and a
        // matching case in onClick.
        rl_shoucang.setOnClickListener(this);
        rl_qingdan.setOnClickListener(this);
        rl_zhanghu_center.setOnClickListener(this);
        ll_yue.setOnClickListener(this);
        ll_jifen.setOnClickListener(this);
        ll_coupons.setOnClickListener(this);
        ll_my_mendian.setOnClickListener(this);
        rl_order_center.setOnClickListener(this);

        ll_daifukuan.setOnClickListener(this);
        ll_daishouhuo.setOnClickListener(this);
        ll_yiwancheng.setOnClickListener(this);
        ll_yiquxiao.setOnClickListener(this);
        rl_repassword.setOnClickListener(this);
        tv_xinxiduquan.setOnClickListener(this);
        rl_yue_repassword.setOnClickListener(this);
        rl_out.setOnClickListener(this);
        rl_out_guanyu.setOnClickListener(this);
        rl_address_manager.setOnClickListener(this);


        // The balance, points and pay-password rows are hidden after their listeners are set.
        // Their onClick cases only run if these rows are made visible again.
        ll_yue.setVisibility(View.GONE);
        ll_jifen.setVisibility(View.GONE);
        rl_yue_repassword.setVisibility(View.GONE);
        // Runs last, after the two labels it writes to are bound.
        getAndSetData();
    }

    /**
     * Turns the progress indicator on, then requests the user centre with the ucToken rather than
     * the app token. The anonymous listener fills the balance and points labels from the returned
     * bean.
     */
    private void getAndSetData() {
        showProgress(true,"");
        HttpResultListener<RechargeUsercenterBean> listener = new HttpResultListener<RechargeUsercenterBean>() {
            @Override
            public void onSuccess(RechargeUsercenterBean rechargeUsercenterBean) {
                // Both callbacks turn the progress off first, so it clears whether the request
                // succeeds or fails.
                showProgress(false,"");
                tv_account_balance.setText(rechargeUsercenterBean.getAvailable_balance());
                tv_jifen.setText(rechargeUsercenterBean.getPoint());
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false,"");
                // On failure the balance and points labels keep whatever text they already had,
                // and only the exception message is shown as a centred toast.
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
            }
        };
        HttpPayUtils.getInstance().getusercenter(new RequestSubsciber<RechargeUsercenterBean>(listener),PreferenceUtils.getInstance().getucToken());
    }

    @Override
    public void onClick(View v) {
        // Stays null for ids with no case, and the check after the switch then starts nothing.
        Intent intent = null;
        switch (v.getId()){
            case R.id.rl_shoucang:
                intent = new Intent(activity,MyCollectActivity.class);
                break;
            case R.id.rl_qingdan:
                intent = new Intent(activity,AlwaysBuyListActivity.class);
                // The only extra outside the order entries: key "center" with the value
                // "from_center".
                intent.putExtra("center","from_center");
                break;
            case R.id.ll_yue:
                intent = new Intent(activity,AccountrechargeActivity.class);
                break;

            // The order-centre row and the first status tab both send myorder_type 0. The
            // remaining tabs send 1, 2 and 3 in the order they are listed here.
            case R.id.rl_order_center:
                intent = new Intent(activity,MyorderActivity.class);
                intent.putExtra("myorder_type",0);
                break;
            case R.id.ll_daifukuan:
                intent = new Intent(activity,MyorderActivity.class);
                intent.putExtra("myorder_type",0);
                break;
            case R.id.ll_daishouhuo:
                intent = new Intent(activity,MyorderActivity.class);
                intent.putExtra("myorder_type",1);
                break;
            case R.id.ll_yiwancheng:
                intent = new Intent(activity,MyorderActivity.class);
                intent.putExtra("myorder_type",2);
                break;
            case R.id.ll_yiquxiao:
                intent = new Intent(activity,MyorderActivity.class);
                intent.putExtra("myorder_type",3);
                break;
            case R.id.ll_coupons:
                intent = new Intent(activity,MyCouposActivity.class);
                break;
            case R.id.ll_my_mendian:
                intent = new Intent(activity,MyShopActivity.class);
                break;
            case R.id.ll_jifen:
                intent = new Intent(activity,MyscoreActivity.class);
                break;
            case R.id.rl_repassword:
                intent = new Intent(activity,ResetPasswordActivity.class);
                break;
            case R.id.rl_yue_repassword:
                intent = new Intent(activity,ResetPayPasswordActivity.class);
                break;
            case R.id.rl_out:
                // Logout clears the login flag and finishes the host activity. The LoginActivity
                // Intent built here is still started after the switch, after finish has already
                // been called.
                OrderApplication.setLogin(false);
                intent = new Intent(activity,LoginActivity.class);
                activity.finish();
                break;
            case R.id.tv_xinxiduquan:
                intent = new Intent(activity,InformationAboutComplementaryActivity.class);
                break;
            case R.id.rl_out_guanyu:
                intent = new Intent(activity,AboutUsActivity.class);
                break;
            case R.id.rl_address_manager:
                intent = new Intent(activity,AdrManagerActivity.class);
                break;
            case R.id.rl_zhanghu_center:
                intent = new Intent(activity,AccountcenterActivity.class);
                break;
              default:
                  break;
        }

        // Each Intent built above is started from the fragment, with no result expected back.
        if(intent != null){
            startActivity(intent);
        }
    }
}
