/*
 * Builds a stock-in order from the goods collected in the static goodsAddList, which other screens
 * fill and this screen shows through its adapter. A supplier is chosen from a dropdown whose
 * entries are fetched from the server each time it opens, with a placeholder entry added at the
 * top. Picking an entry records its display name and spid. The create action requires at least one
 * goods row and passes the spid and the supplier name, or an empty name while the placeholder is
 * shown, to the order-creation screen.
 */
package so.sao.android.ordergoods.mine;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.dialog.DropdowmMenuPopupWindow;
import so.sao.android.ordergoods.dialog.biz.DropdowmMenuPopupWindowI;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.mine.adapter.GoodswarehousingAdapter;
import so.sao.android.ordergoods.mine.bean.GoodsbarcodeSearchBean;
import so.sao.android.ordergoods.mine.bean.GysNameBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ConstantUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

public class GoodswarehousingActivity extends BaseActivity implements View.OnClickListener, DropdowmMenuPopupWindowI {
    private CheckBox supplier_checkBox;
    private GoodswarehousingAdapter adapter;
    /**
     * Shared across activities for the life of the process; GoodswarehousSinceMiningActivity adds
     * and replaces entries here keyed by barcode, and initView displays it as is.
     */
    public static List<GoodsbarcodeSearchBean> goodsAddList = new ArrayList<>();
    private TextView tv_gongyingshang;
    private TextView add_textView;
    private TextView create_textView;
    /**
     * Alias of goodsAddList, not a copy, so the emptiness checks see changes made to the static
     * list.
     */
    private List<GoodsbarcodeSearchBean> beanList;
    private DropdowmMenuPopupWindow addSupplier_popwpWindow;
    /**
     * Suppliers currently in the dropdown, with the placeholder at index 0 once loaded;
     * onItemClick indexes into it by the clicked position.
     */
    private List<GysNameBean> addSupplierlist;
    private ListView listView;
    private TextView textView;
    /**
     * Supplier id of the last picked entry; null until one is picked, and "-1" when the
     * placeholder is picked.
     */
    private String spid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goodswarehousing;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_goodswarehous_ruku_title);
    }

    @Override
    protected void initView() {
        supplier_checkBox = (CheckBox) findViewById(R.id.goodswarehuosing_supplier_checkbox);
        tv_gongyingshang = (TextView) findViewById(R.id.tv_gongyingshang);
        textView = (TextView) findViewById(R.id.goodswarehuosing_goodlist_textview);
        listView = (ListView) findViewById(R.id.goodswarehuosing_listview);
        beanList = goodsAddList;

        adapter = new GoodswarehousingAdapter(this, beanList);
        listView.setAdapter(adapter);
        add_textView = (TextView) findViewById(R.id.goodswarehuosing_add_textview);
        create_textView = (TextView) findViewById(R.id.goodswarehuosing_create_textview);
        // The goods-list header is hidden when there are no rows; this is only evaluated when the
        // view is built.
        if (beanList.size() <= 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListener() {
        add_textView.setOnClickListener(this);
        create_textView.setOnClickListener(this);
        // Clicking the checkbox opens the dropdown; onItemClick and cancel uncheck it again, so it
        // marks whether the dropdown is open.
        supplier_checkBox.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goodswarehuosing_supplier_checkbox:
                showReturnGoodsReason();
                break;
            case R.id.goodswarehuosing_add_textview:
                Intent intent = new Intent(GoodswarehousingActivity.this, GoodswarehousAddgoodsActivity.class);
                startActivity(intent);
                break;
            case R.id.goodswarehuosing_create_textview:
                // An order with no goods is refused with a toast, and no screen is started.
                if (beanList.size() <= 0) {
                    CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_goodswarehous_add_goods));
                    return;
                }
                Intent intent1 = new Intent(GoodswarehousingActivity.this, GoodswarehousCreateActivity.class);
                intent1.putExtra("spid", spid);
                String str;
                // The placeholder text means no real supplier, so an empty supplier name is sent;
                // spid is still passed and may be null or "-1".
                if (tv_gongyingshang.getText().toString().equals(getResources().getString(R.string.txt_goodswarehous_add_gongyingshang))) {
                    str = "";
                } else {
                    str = tv_gongyingshang.getText().toString();
                }
                intent1.putExtra(ConstantUtils.RESTOCK, str);
                startActivity(intent1);
                break;

        }
    }

    /**
     * 供应商
     */
    private void showReturnGoodsReason() {
        // The popup and its listener are created once and reused; it starts with an empty list
        // that the supplier request fills in later.
        if (addSupplier_popwpWindow == null) {
            addSupplierlist = new ArrayList<>();
            addSupplier_popwpWindow = DropdowmMenuPopupWindow.getInstance(GoodswarehousingActivity.this, supplier_checkBox, new ArrayList());
            addSupplier_popwpWindow.setDropdowmMenuPopupWindowI(this);
        }
        // Suppliers are fetched again on every open while the popup is shown at once, so it can
        // appear before the request returns and then have its list replaced.
        getGysListData();
        addSupplier_popwpWindow.showAsDropDown(supplier_checkBox);

    }

    /**
     * 得到供应商
     */
    private void getGysListData() {
        showProgress(true);

        HttpResultListener<List<GysNameBean>> listener = new HttpResultListener<List<GysNameBean>>() {
            @Override
            public void onSuccess(List<GysNameBean> gysNameBeen) {
                showProgress(false);
                // Prepends a placeholder with spid "-1", named with the same string the create
                // action tests for, so the user can go back to no supplier.
                GysNameBean gysNameBean = new GysNameBean();
                gysNameBean.setSpid("-1");
                gysNameBean.setName(getResources().getString(R.string.txt_goodswarehous_add_gongyingshang));
                gysNameBeen.add(0,gysNameBean);
                // The returned list with the placeholder inserted becomes the lookup for
                // onItemClick, so popup positions match indices here.
                addSupplierlist = gysNameBeen;
                addSupplier_popwpWindow.setGysNameBeanListlist(addSupplierlist);

            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false);
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        HttpUtils.getInstance().getGysListData(new RequestSubsciber<List<GysNameBean>>(listener),
                PreferenceUtils.getInstance().getAppToken());
    }

    @Override
    public void onItemClick(int position) {
        // Example: after a load, position 0 sets the placeholder name and spid "-1"; position 2
        // picks the second supplier sent by the server.
        tv_gongyingshang.setText(addSupplierlist.get(position).getName());
        spid = addSupplierlist.get(position).getSpid();
        addSupplier_popwpWindow.dismiss();
        supplier_checkBox.setChecked(false);

    }

    @Override
    public void cancel() {
        // Dismissing without a choice keeps the previous supplier and only resets the checkbox.
        supplier_checkBox.setChecked(false);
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
