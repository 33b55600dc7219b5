/*
 * Edits one saved address that arrives as a parcelable AddrManagerBean under the intent extra
 * "data". The form is prefilled from that bean. The region IDs are kept as strings in province,
 * city and district, and those IDs are what gets sent, not the displayed region text. Tapping the
 * region text opens a SelectAddressPop whose two callbacks update the shown name and the stored
 * IDs separately. Saving checks three fields and then calls HttpUtils.saveAddress. A status of 0
 * returns to HomeActivity; any other status shows the server message as a toast.
 */
package so.sao.android.ordergoods.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.home.HomeActivity;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.http.Result;
import so.sao.android.ordergoods.mine.bean.AddrManagerBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.view.SelectAddressPop;

public class UpdataAddressActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener, SelectAddressPop.addressNameListener {

    private EditText et_account_name;
    private EditText et_dianName;
    private TextView tv_address;
    private EditText et_info_address;
    private Button btn_save;
    private SelectAddressPop pop;

    /**
     * Region IDs as strings. They start from the bean's numeric IDs through String.valueOf and are
     * replaced only by addressIdCallback.
     */
    private String province;
    private String city;
    private String district;

    private AddrManagerBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView dereferences bean, so the extra is read before super.onCreate instead of after
        // it.
        bean = getIntent().getParcelableExtra("data");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_updata_address;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_updata_address);
    }

    @Override
    protected void initView() {
        et_account_name = (EditText) findViewById(R.id.et_account_name);
        et_dianName = (EditText) findViewById(R.id.et_dianName);
        tv_address = (TextView) findViewById(R.id.tv_address);
        et_info_address = (EditText) findViewById(R.id.et_info_address);
        btn_save = (Button) findViewById(R.id.btn_save);

        et_account_name.setText(bean.getUserName());
        et_dianName.setText(bean.getShopName());
        // Names are joined with no separator, for example "A" + "B" + "C" shows "ABC".
        tv_address.setText(bean.getProvince()+bean.getCity()+bean.getDistrict());
        et_info_address.setText(bean.getAddress());
        province=String.valueOf(bean.getProvinceID());
        city=String.valueOf(bean.getCityId());
        district=String.valueOf(bean.getDistrictId());

    }

    @Override
    protected void setListener() {
        tv_address.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }


    private void saveAddress() {
        String contact = et_account_name.getText().toString();
        String name = et_dianName.getText().toString();
        // Checks run in order: contact, shop name, then region, and only the first failure is
        // shown. The detailed address field is not checked and may be sent empty.
        if (TextUtils.isEmpty(contact)) {
            CommonUtils.getCommonUtils().showTost(getResources().getString(R.string.txt_address_contact_nonull));
        } else if (TextUtils.isEmpty(name)) {
            CommonUtils.getCommonUtils().showTost(getResources().getString(R.string.txt_address_name_nonull));
        } else if (TextUtils.isEmpty(tv_address.getText().toString())) {
            CommonUtils.getCommonUtils().showTost(getResources().getString(R.string.txt_address_selectAddress_nonull));
        } else {
            // Progress is shown here and hidden in both onSuccess and onFail, so every finished
            // request clears it.
            showProgress(true);
            HttpResultListener<Result> listener = new HttpResultListener<Result>() {
                @Override
                public void onSuccess(Result result) {
                    showProgress(false);
                    if (result.getStatus() == 0) {
                        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing
                        // HomeActivity in the task, main_index 0 is passed to it, and finish
                        // closes this screen as well.
                        Intent intent = new Intent(UpdataAddressActivity.this, HomeActivity.class);
                        intent.putExtra("main_index", 0);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        CommonUtils.getCommonUtils().showTost(result.getMsg().toString());
                    }
                }

                @Override
                public void onFail(Throwable e) {
                    showProgress(false);
                    CommonUtils.getCommonUtils().showTost(e.getMessage());
                }
            };
            HttpUtils.getInstance().saveAddress(new RequestSubsciber<Result>(listener), contact, name, province, city, district, et_info_address.getText().toString());
        }
    }

    private void openPopWindow() {
        // The popup is built once and reused, so its dismiss and address listeners are attached
        // only on the first open.
        if (pop == null) {
            pop = new SelectAddressPop(this);
            pop.setOnDismissListener(this);
            pop.setAddressCallbackListener(this);
        }
        // The window is dimmed before showing, and onDismiss puts the alpha back to 1.0.
        setBackGorundAlhp(0.5f);
        pop.showPop(et_info_address);
    }

    /**
     * 设置背景透明度
     *
     * @param alp 0.0-1.0
     */
    private void setBackGorundAlhp(float alp) {
        // This sets the alpha of this activity's own window, so 0.5 makes the whole screen half
        // transparent. FLAG_DIM_BEHIND is added on every call and is never cleared here.
        WindowManager.LayoutParams mParams = getWindow().getAttributes();
        mParams.alpha = alp;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(mParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                saveAddress();
                break;
            case R.id.tv_address:
                openPopWindow();
                break;
        }
    }

    @Override
    public void onDismiss() {
        setBackGorundAlhp(1.0f);
    }

    @Override
    public void addressNameCallback(String province, String city, String district) {
        String addressName = province + city + district;
        tv_address.setText(addressName);
    }

    @Override
    public void addressIdCallback(String province, String city, String discrict) {
        this.province = province;
        this.city = city;
        this.district = discrict;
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
