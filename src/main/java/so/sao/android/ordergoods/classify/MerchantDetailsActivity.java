/*
 * Shows a business's goods by embedding ClassificationFragment once the business info has loaded.
 * initView reads business_id, shopname and cid from the launching intent. It requests the info
 * with business_id, or with cid when business_id is absent, and loads nothing when both are
 * missing. On success the server's business name replaces the intent's shopname and the fragment
 * fills home_fragement.
 */
package so.sao.android.ordergoods.classify;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.classify.bean.BusinessInfoBean;
import so.sao.android.ordergoods.classify.framgnt.ClassificationFragment;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

public class MerchantDetailsActivity extends BaseActivity {

    private String business_id,shopname;
    private String cid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_details;
    }

    @Override
    protected String getTopTitle() {
        return null;
    }

    @Override
    protected void initView() {
        business_id=getIntent().getStringExtra("business_id");
        if("shopname"!=null){
          shopname=getIntent().getStringExtra("shopname");
        }
        cid=getIntent().getStringExtra("cid");
        //商业体ID
        if (business_id!=null){
            getBusinessInfo(business_id);
        }else if(cid!=null){
            getBusinessInfo(cid);
        }

    }

    @Override
    protected void setListener() {

    }

    /**
     * The parameter shadows the field, so when cid was used it is cid that reaches
     * ClassificationFragment as the business id, next to the field cid.
     */
    private void getBusinessInfo(String business_id){
        HttpResultListener<BusinessInfoBean> listener = new HttpResultListener<BusinessInfoBean>() {
            @Override
            public void onSuccess(BusinessInfoBean bean) {
                showProgress(false, "");
                shopname=bean.getBusiness_name();
                // commitAllowingStateLoss lets the replace proceed even when the response arrives
                // after the activity state was saved.
                getSupportFragmentManager().beginTransaction().replace(R.id.home_fragement, ClassificationFragment.getInstance(business_id,shopname,cid)).commitAllowingStateLoss();
            }

            @Override
            public void onFail(Throwable e) {
               CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        HttpUtils.getInstance().getBusinessInfo(new RequestSubsciber<BusinessInfoBean>(listener),
                PreferenceUtils.getInstance().getAppToken(), business_id);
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
