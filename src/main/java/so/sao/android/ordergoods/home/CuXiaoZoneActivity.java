/*
 * Shows the promotional goods fetched from the server and lets the user change how many of each
 * item are in the cart. initView creates an empty list, starts the fetch, then builds the adapter;
 * the success callback adds the rows to the adapter. Plus/minus taps arrive at
 * onClickAddCuXiaoCart1, which works out the new count from the minimum order quantity. Edit taps
 * arrive at onClickAddClassifyCunxiaoCart, which either opens a shared dialog or passes the count
 * on. addCartGood sends the absolute count to the server and writes it into the bean and its
 * TextView only on success; the other listener methods do nothing.
 */
package so.sao.android.ordergoods.home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.classify.bean.ClassifyInfoBean;
import so.sao.android.ordergoods.classify.bean.GoodsInfoBean;
import so.sao.android.ordergoods.classify.bean.GoodslistGoodsBean;
import so.sao.android.ordergoods.classify.listener.OnItemAddJianClickListener;
import so.sao.android.ordergoods.home.adapter.CuXiaoZoneAdapter;
import so.sao.android.ordergoods.home.bean.CuXiaoInfoBean;
import so.sao.android.ordergoods.home.bean.CuxiaoBean;
import so.sao.android.ordergoods.home.bean.FrequenceListBean;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.shoppingcart.bean.CartNumBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;
import so.sao.android.ordergoods.view.EditNumClassifyCuxiaoDialog;

/*
     促销专区
 */
public class CuXiaoZoneActivity extends BaseActivity implements OnItemAddJianClickListener {

    private ListView lv_cuxiao;
    private CuXiaoZoneAdapter adapter;
    /**
     * Passed to the adapter when it is built; fetched rows reach the adapter through
     * adapter.addData, not through this field.
     */
    private List<CuxiaoBean> list;
    /**
     * Created on the first edit tap and then reused with this activity as its listener;
     * addCartGood dismisses it after a successful update if it is showing.
     */
    private EditNumClassifyCuxiaoDialog editNumClassifyCuxiaoDialog;
    /**
     * Set from the bean only after a successful cart update and read in onFail, so it stays 0
     * until then. Example: before any success, a failure at count 5 shows the error; after a
     * success with a maximum of 10, a failure at count 3 shows nothing.
     */
    private int maxOrderNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuxiao;
    }

    @Override
    protected String getTopTitle() {
        return CommonUtils.getCommonUtils()
                .getResources(R.string.home_cuxiaozone_TopTitle);
    }

    @Override
    protected void initView() {
        lv_cuxiao = (ListView) findViewById(R.id.lv_cuxiao);
        list = new ArrayList<>();
        // The success callback uses adapter, so this relies on the response arriving after the
        // next line assigns it.
        getCuxiaoListData();
        adapter = new CuXiaoZoneAdapter(this, list);
        lv_cuxiao.setAdapter(adapter);
        // Routes the adapter's plus, minus and edit taps back to this activity's handlers.
        adapter.setOnItemAddJian2ClickListener(this);
    }

    @Override
    protected void setListener() {

    }




    //获取促销商品列表
    private void getCuxiaoListData() {
        showProgress(true);
        HttpResultListener<List<CuxiaoBean>> listener = new HttpResultListener<List<CuxiaoBean>>() {
            @Override
            public void onSuccess(List<CuxiaoBean> cuxiaoBeen) {
                showProgress(false);
                adapter.addData(cuxiaoBeen);
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false);
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        // The response reaches listener through RequestSubsciber; the stored app token goes with
        // the request, and the other two arguments are passed as they stand.
        HttpUtils.getInstance().getCuxiaoListData(new RequestSubsciber<>(listener),
                PreferenceUtils.getInstance().getAppToken(), "", 1);
    }


    /**
     * 促销商品添加减点击事件
     */
    @Override
    public void onClickAddCuXiaoCart1(View v, TextView view, CuxiaoBean bean) {
        // Example with min 6: plus at count 0 with sell 10 gives 6; plus at 0 with sell 4 shows
        // the toast and sends nothing; plus at 6 gives 7; minus at 7 gives 6; minus at 6 gives 0.
        int count = bean.getGood_count(); // 加入购物车中商品数量
        int min = bean.getMin_order_num(); // 最小起订量
        int sell = bean.getSell_num();// 销售量
        // Any other view id leaves count unchanged, but the request below is still sent with the
        // current count.
        switch (v.getId()) {
            case R.id.tv_add: // 加号
                if (count == 0) { // 如果购物车中没有商品，就将购物车中商品数量设置为最小起订量
                    // The first add jumps straight to min, so it is refused when sell_num is below
                    // min; the toast puts min between the two string resources.
                    if (sell < min) {
                        String toast1 = CommonUtils.getCommonUtils().getResources(R.string.home_cuxiaozone_toast_two_one);
                        String toast2 = CommonUtils.getCommonUtils().getResources(R.string.home_cuxiaozone_toast_two_two);
                        CommonUtils.getCommonUtils()
                                .showCenterToast(toast1 + min + toast2);
                        return;
                    }
                    count += min;
                } else { // 如果购物车中有商品，就是+1
                    count += 1;
                }
                break;
            case R.id.tv_jian: // 减号
                if (count == 0) { // 如果商品数量为0，就提示用户不能继续点击减号
                    String toast = CommonUtils.getCommonUtils().getResources(R.string.home_cuxiaozone_toast_one);
                    CommonUtils.getCommonUtils()
                            .showCenterToast(toast);
                    return;
                }
                // Removes the whole minimum in one step, so a count that starts at min never
                // passes through values between 0 and min.
                if (count == min) { // 如果购物车中商品数量与最小起订量相同
                    count -= min;
                } else {
                    count -= 1;
                }
                break;
            default:
                break;
        }
        // No upper limit is checked here; the server's answer decides whether the new count takes
        // effect.
        addCartGood(view, count, bean);
    }

    //编辑事件
    @Override
    public void onClickAddClassifyCunxiaoCart(View v, TextView view, CuxiaoBean cuxiaoBean, int addCount) {
        // -2 means "open the editor"; any other value is sent as the absolute count without the
        // min/sell checks done for plus taps.
        if (addCount == -2) {
            if (editNumClassifyCuxiaoDialog == null) {
                editNumClassifyCuxiaoDialog = new EditNumClassifyCuxiaoDialog(this);
                editNumClassifyCuxiaoDialog.setOnItemAddJianClickListener(this);
            }
            // setData runs on every open, so the reused dialog always shows the item that was
            // tapped.
            editNumClassifyCuxiaoDialog.setData(cuxiaoBean);
            editNumClassifyCuxiaoDialog.show();
        } else {
            addCartGood(view, addCount, cuxiaoBean);
        }
    }


    /**
     * 修改购物车中商品 数量接口
     *
     * @param view  代表数量的View
     * @param count 商品 数量
     * @param bean  当前操作的商品bean类对象
     */
    public void addCartGood(final TextView view, final int count, final CuxiaoBean bean) {
        // Sends count as the item's new total, not as a change. On failure the bean and the
        // TextView keep their old value, and a toast appears only when count is above maxOrderNum.
        showProgress(true, "");
        HttpResultListener<CartNumBean> listener = new HttpResultListener<CartNumBean>() {
            @Override
            public void onSuccess(CartNumBean cartNumBean) {
                showProgress(false, "");
                maxOrderNum = bean.getMax_order_num();

                if (editNumClassifyCuxiaoDialog != null && editNumClassifyCuxiaoDialog.isShowing()) {
                    editNumClassifyCuxiaoDialog.dismiss();
                }
                // The adapter is refreshed before the bean's count is updated, so the TextView is
                // also set directly on the next lines.
                adapter.notifyDataSetChanged();
                bean.setGood_count(count);
                view.setText(String.valueOf(count));
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                // With maxOrderNum still 0 from no earlier success, any positive count shows the
                // message.
                if (maxOrderNum < count) {
                    CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
                }
            }
        };
        // count goes first with the good id; 0 and the empty string are passed as they stand.
        HttpUtils.getInstance().addCartGood(new RequestSubsciber<>(listener), PreferenceUtils.getInstance()
                .getAppToken(), count, bean.getGood_id(), 0, "");
    }

    @Override
    public void onClickAddCart(View v, TextView view, ClassifyInfoBean bean) {

    }

    @Override
    public void onClickAddCart1(View v, TextView view, GoodslistGoodsBean bean) {

    }

    @Override
    public void onClickAddChangGouCart(View v, TextView view, FrequenceListBean bean) {

    }

    @Override
    public void onClickAddClassifyCart(View v, TextView view, ClassifyInfoBean classifyInfoBean, int addCount) {

    }

    @Override
    public void onClickAddChanggouCart(View v, TextView view, FrequenceListBean frequenceListBean, int addCount) {

    }

    @Override
    public void onClickAddClassifyFenleiCart(View v, TextView view, GoodslistGoodsBean goodslistGoodsBean, int addCount) {

    }

    @Override
    public void onClickAddCunxiaoInfoCart(View v, TextView view, CuXiaoInfoBean cuXiaoInfoBean, int addCount) {

    }

    @Override
    public void onClickAddClassifyInfoCart(View v, TextView view, GoodsInfoBean goodsInfoBean, int addCount) {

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
