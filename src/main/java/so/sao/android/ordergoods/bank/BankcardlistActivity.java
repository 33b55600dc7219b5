/*
 * Lists the user's bank cards in a swipeable list with an add-card footer. The same screen has two
 * modes, chosen by the "bankcard_type" extra. In pay mode, tapping a card opens a password dialog.
 * The bank-card payment then goes through PayPresenter using the "payID" extra, and on success the
 * screen returns result 17. Swiping a row shows a delete action, which is confirmed in a dialog
 * and sent to the card presenter. Adding a card opens AddBankcardActivity, and a verified result
 * refreshes the list.
 */
package so.sao.android.ordergoods.bank;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.bank.adapter.BankcardAdapter;
import so.sao.android.ordergoods.bank.bean.BankcardBean;
import so.sao.android.ordergoods.bank.presenter.CardPresenter;
import so.sao.android.ordergoods.bank.view.ICardListView;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.dialog.DeleteBankcardDialog;
import so.sao.android.ordergoods.dialog.PayDialog;
import so.sao.android.ordergoods.pay.bean.PayDetailBean;
import so.sao.android.ordergoods.pay.bean.PayMethodBean;
import so.sao.android.ordergoods.pay.presenter.PayPresenter;
import so.sao.android.ordergoods.pay.view.IPayView;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

/**
 * @Description:银行卡列表
 */
public class BankcardlistActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ICardListView, IPayView, PayDialog.OnClickDialogLisenter {
    private BankcardAdapter adapter;
    private LinearLayout addbankcard_layout;
    private SwipeMenuListView bankcard_gridview;
    private CardPresenter presenter;
    private List<BankcardBean> list;
    private String token;
    /**
     * Holds the "bankcard_type" extra. onItemClick acts only when it equals "bankcard_type_pay";
     * the "bankcard_type_manager" branch does nothing.
     */
    private String type;
    private PayDialog payDialog;
    private PayPresenter payPresenter;
    private DeleteBankcardDialog deleteDialog;
    /**
     * The order ID from the "payID" extra. It is passed unchanged to selectYinHang when the user
     * confirms payment.
     */
    private String payId;//选择支付的ID

    private void setType(String _type) {
        type = _type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bankcardlist;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_cardPresenter_yhk);
    }

    @Override
    protected void initView() {

        presenter = new CardPresenter();
        presenter.setCardListView(this);
        token = PreferenceUtils.getInstance().getucToken();
        bankcard_gridview = (SwipeMenuListView) findViewById(R.id.bankcard_gridview);
        // The footer is added before setAdapter, which list views on older Android versions
        // require. addFootView is also the only place addbankcard_layout gets assigned.
        addFootView();
        // This same list object is handed to the adapter. onSuccessCardList refills it in place,
        // so the adapter needs only a notify.
        list = new ArrayList<>();
        adapter = new BankcardAdapter(BankcardlistActivity.this, list);
        bankcard_gridview.setAdapter(adapter);
        bankcard_gridview.setOnItemClickListener(this);
        setSwipeMenuListView();

        Intent intent = getIntent();
        String stingtype = intent.getStringExtra("bankcard_type");
        payId = intent.getStringExtra("payID");

        setType(stingtype);
        // The first load of cards. onActivityResult repeats it after a card is verified.
        presenter.getBankCarList(token);
    }

    private void setSwipeMenuListView() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // Each row gets exactly one swipe item, so it always arrives as index 0 in the
                // click listener below. Its width is 90dp converted to pixels.
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        BankcardlistActivity.this);
                deleteItem.setTitle(BankcardlistActivity.this.getResources().getString(R.string.txt_delete));
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setTitleSize(20);
                deleteItem.setWidth(CommonUtils.getCommonUtils().dip2px(90.0F));
                deleteItem.setBackground(R.drawable.red_background);
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        bankcard_gridview.setMenuCreator(creator);
        // listener item click event
        bankcard_gridview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                BankcardBean bankcardBean = adapter.getItem(position);
                if (bankcardBean != null) {
                    switch (index) {
                        case 0:
                            // The dialog and its listener are created once and reused. The card
                            // comes from the dialog's own callback argument and not from this
                            // position, so setCardNo below must run before each showing.
                            if (deleteDialog == null) {
                                deleteDialog = DeleteBankcardDialog.getInstance(BankcardlistActivity.this);
                                deleteDialog.setOnClickDialogListener(new DeleteBankcardDialog.OnClickDialogListener() {
                                    @Override
                                    public void onClickDeleteCard(BankcardBean bean) {
                                        // Sends the adapter's current data list along with the
                                        // card to delete. onSuccessDeleteCard only notifies the
                                        // adapter, so the rows change only as far as that list has
                                        // been changed.
                                        presenter.deleteCard(token, adapter.getData(), bean);
                                    }
                                });
                            }
                            deleteDialog.setCardNo(bankcardBean);
                            deleteDialog.showDialog();
                            break;
                    }
                }
                // Returning false lets the swipe menu library close the open menu after the click.
                return false;
            }
        });
    }

    @Override
    protected void setListener() {
        addbankcard_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addbankcard_layout:
                Intent intent = new Intent(BankcardlistActivity.this, AddBankcardActivity.class);
                // Request code 17 is matched in onActivityResult. Only the result 18 passed back
                // from verification triggers a reload.
                startActivityForResult(intent, 17);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BankcardBean bankcardBean = adapter.getItem(position);
        // Only pay mode reacts to taps. Dialog type 41 is the value onClickPay checks, so a
        // password confirmed in this dialog leads to the bank-card payment request.
        if (type.equals("bankcard_type_pay")) {
            //选择支付的银行卡
            if (payDialog == null) {
                payDialog = new PayDialog(BankcardlistActivity.this, 41);
                payDialog.setOnclickListener(this);
            }
            payDialog.setExtra(bankcardBean.getCardNo());
            payDialog.showDialog();
        } else if (type.equals("bankcard_type_manager")) {
            //管理银行卡
        }
    }

    @Override
    public void onSuccessCardList(List<BankcardBean> data) {
        // Replaces the whole list with the server's cards rather than merging, so a card removed
        // on the server disappears here too.
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessDeleteCard() {
        // Refreshes the rows and closes the confirmation dialog only if it is still showing.
        adapter.notifyDataSetChanged();
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    @Override
    public String getAppToken() {
        return null;
    }

    @Override
    public void onError(String msg) {
        CommonUtils.getCommonUtils().showCenterToast(msg);
    }

    /**
     * Of the payment callbacks below, only onSuccessYinHang does anything. This screen only ever
     * starts the bank-card payment, so the others stay empty.
     */
    @Override
    public void onSuccessOrderDetail(PayDetailBean bean, List<PayMethodBean> payMethods) {
        //获取订单详情
    }

    @Override
    public void onSelectHuoDao() {
        //货到付款
    }

    @Override
    public void onSelectYedai() {
        //余额代付
    }

    @Override
    public void onSelectWeiXin() {
        //微信
    }

    @Override
    public void onSelectAliPay() {
        //支付宝支付
    }

    @Override
    public void onSelectYinHangKa() {
        //银行卡
    }

    @Override
    public void onSelectWebPay(int paymethod) {
        //网页支付,一码支付
    }

    @Override
    public void onSelectBanlance() {
        //现金皮夹
    }

    @Override
    public void onSelectHouFu() {
    }

    @Override
    public void onSelectXinKunLun() {
    }

    @Override
    public void onSelectHebao() {

    }

    @Override
    public void onSuccessHuodao() {

    }

    @Override
    public void onSuccessYeDai() {

    }

    @Override
    public void onSuccessBanlance() {

    }

    @Override
    public void onSuccessYinHang() {
        // Closes the password dialog before leaving, then returns result 17 to whoever opened this
        // screen in pay mode.
        if (payDialog != null) {
            payDialog.dismiss();
        }
        //回到主界面
        setResult(17);
        finish();
    }

    @Override
    public void onSuccessWebPay(int method, String url) {
    }

    @Override
    public void onSuccessAliPay(String alipayOrderInfo) {
    }

    @Override
    public void onSuccessWxPay(PayReq payReq) {

    }

    @Override
    public void onSuccessHebao() {

    }

    @Override
    public void onSuccessBalanceInfo(String banlance) {

    }


    @Override
    public void onClickPay(String password, int payType, String payMethod) {
        //判断是那种支付方式
        if (payType == 41) {
            // The payment presenter is created lazily on the first confirmation and reused for
            // later attempts.
            if (payPresenter == null) {
                payPresenter = new PayPresenter();
                payPresenter.setPayView(this);
            }
            // Sends the token, the chosen payment method, the entered password and the payId from
            // the launching intent.
            payPresenter.selectYinHang(token, payMethod, password, payId);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 18 is the verified result forwarded through AddBankcardActivity. Any other result,
        // including a cancelled add, leaves the list as it is.
        super.onActivityResult(requestCode, resultCode, data);
        // 18 已认证,刷新列表
        if (requestCode == 17 && resultCode == 18) {
//    刷新页面
            presenter.getBankCarList(token);
        }
    }

    private void addFootView() {
        // Inflated with no parent because addFooterView attaches it to the list.
        View footview = LayoutInflater.from(this).inflate(R.layout.add_bankcard_bottome, null);
        addbankcard_layout = (LinearLayout) footview.findViewById(R.id.addbankcard_layout);
        bankcard_gridview.addFooterView(footview);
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
