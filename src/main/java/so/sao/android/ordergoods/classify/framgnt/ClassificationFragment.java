/*
 * Shows a store's (or, with no store id, a general) list of second-level categories on the left,
 * and hosts a MyClassifyFragment on the right for the chosen category. The category list comes
 * from getClassfy; for a store it waits for two getHeadData requests, which may add "-1" and "-2"
 * head entries, before updateRightList picks the starting item by cid. Every filter choice (popup,
 * broadcast or sort) writes a field and re-runs callBack(select), which builds a new child
 * fragment from the current filter fields; each filter field is reset one second later. A store
 * header with follow state is loaded when a shop name is known, whether from the arguments or from
 * the child fragment.
 */
package so.sao.android.ordergoods.classify.framgnt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseFragment;
import so.sao.android.ordergoods.classify.adapter.CategoryFilterFirstAdapter;
import so.sao.android.ordergoods.classify.adapter.IntegratedFilterAdapter;
import so.sao.android.ordergoods.classify.adapter.MyLeftNavigationAdapter;
import so.sao.android.ordergoods.classify.adapter.RefineFirstAdapter;
import so.sao.android.ordergoods.classify.bean.BrandDataInfoBean;
import so.sao.android.ordergoods.classify.bean.BusinessInfoBean;
import so.sao.android.ordergoods.classify.bean.ClassifyBean;
import so.sao.android.ordergoods.classify.bean.IntegratedFilterBean;
import so.sao.android.ordergoods.classify.bean.ThreeClassDataBean;
import so.sao.android.ordergoods.classify.listener.OnItemCategoryFirstClickListener;
import so.sao.android.ordergoods.classify.listener.OnItemClickListener;
import so.sao.android.ordergoods.classify.listener.OnItemFilterClickListener;
import so.sao.android.ordergoods.classify.listener.OnItemRefineClickListener;
import so.sao.android.ordergoods.home.AlwaysBuyListActivity;
import so.sao.android.ordergoods.home.bean.CuxiaoBean;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.http.Result;
import so.sao.android.ordergoods.search.SearchActivity;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

/**
 * Several listener interfaces deliver different bean types to overloaded callBack methods; the
 * three filter overloads and the receiver all end by calling callBack(select), so a left-list item
 * must have been selected first.
 */
public class ClassificationFragment extends BaseFragment implements View.OnClickListener, OnItemClickListener,
        OnItemFilterClickListener, OnItemRefineClickListener, OnItemCategoryFirstClickListener,
        PopupWindow.OnDismissListener, MyClassifyFragment.onSetShopNameListener {
    /**
     * Empty list given to the left adapter at creation; the server list later replaces its
     * contents through updateList.
     */
    private List<ClassifyBean> persons;
    private MyLeftNavigationAdapter adapter;
    private RefineFirstAdapter refineadapter;
    private CategoryFilterFirstAdapter firstadapter;
    private MyClassifyFragment myFragment;
    /**
     * Currently highlighted left item; its select flag is cleared when another item is chosen, and
     * filter callbacks rebuild the right pane from it.
     */
    private ClassifyBean select;
    private ThreeClassDataBean threeClassDataBean;
    private BrandDataInfoBean brandbean;
    private IntegratedFilterAdapter integratedFilterAdapter;
    private IntegratedFilterBean filterselect1;
    private List<BrandDataInfoBean> brandDataBeen;
    /**
     * Third-class list of the selected category, with an "all" entry of id "-1" prepended by
     * callBack; the category popup adapter reads this same list.
     */
    private List<ThreeClassDataBean> tlist;
    /**
     * Shared by the category popup and the sort popup; opening one overwrites the reference to the
     * other, and delayed dismissals act on whichever it holds then.
     */
    private PopupWindow window;
    /**
     * Brand popup only.
     */
    private PopupWindow window1;

    private String business_id, shopname;
    private String cid;

    private GridView gridView;
    /**
     * Sort code passed to MyClassifyFragment; set from the sort popup and reset to "0" one second
     * later.
     */
    private String allname;
    /**
     * Brand id filter passed to the child fragment; set by the brand popup and reset to "" after
     * one second.
     */
    private String pinpaiId;
    /**
     * Third-class id filter; "" means no filter, which is also what the "all" entry maps to.
     */
    private String shangpinId;

    private RadioGroup rd_gp;
    private RadioButton tv_category_filter, tv_refine, tv_integrated_filter;
    private LinearLayout lin_out;
    private LinearLayout lin_out_search, lin_out_shop;
    private ListView listView;
    private TextView tipmessage_imageview;
    private TextView search_textview;

    /**
     * Mirrors the follow state shown by iv_shou; decides whether a tap sends follow or
     * cancel-follow.
     */
    private boolean isCollect;
    private TextView tv_shop_qiding, tv_shop_baoyou, tv_shop_yunfei;
    private ImageView iv_shou;

    private TextView tv_shop_name;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.classify_main;
    }

    /**
     * 设置Fragment要显示的数据
     */
    public static ClassificationFragment getInstance(String business_id, String shopname, String cid) {
        // Keys written here are the ones initView reads back; cid picks which left item starts
        // selected.
        ClassificationFragment sf = new ClassificationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("business_id", business_id);
        bundle.putString("shopname", shopname);
        bundle.putString("cid", cid);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        // Without arguments all three fields stay null, so getClassfy takes the empty-store path
        // and the store header is hidden.
        if (bundle != null) {
            business_id = bundle.getString("business_id");
            shopname = bundle.getString("shopname");
            cid = bundle.getString("cid");
        }
        persons = new ArrayList<ClassifyBean>();

        rd_gp = (RadioGroup) view.findViewById(R.id.rd_gp);
        listView = (ListView) view.findViewById(R.id.listview);
        lin_out = (LinearLayout) view.findViewById(R.id.lin_out);
        tv_shop_name = (TextView) view.findViewById(R.id.tv_shop_name);
        tv_category_filter = (RadioButton) view.findViewById(R.id.tv_category_filter);
        tv_refine = (RadioButton) view.findViewById(R.id.tv_refine);
        search_textview = (TextView) view.findViewById(R.id.search_textview);
        tv_integrated_filter = (RadioButton) view.findViewById(R.id.tv_integrated_filter);
        tipmessage_imageview = (TextView) view.findViewById(R.id.tipmessage_imageview);
        lin_out_search = (LinearLayout) view.findViewById(R.id.lin_out_search);

        lin_out_shop = (LinearLayout) view.findViewById(R.id.lin_out_shop);
        iv_shou = (ImageView) view.findViewById(R.id.iv_shou);
        tv_shop_qiding = (TextView) view.findViewById(R.id.tv_shop_qiding);
        tv_shop_baoyou = (TextView) view.findViewById(R.id.tv_shop_baoyou);
        tv_shop_yunfei = (TextView) view.findViewById(R.id.tv_shop_yunfei);

        tv_refine.setOnClickListener(this);
        tv_category_filter.setOnClickListener(this);
        tv_integrated_filter.setOnClickListener(this);
        search_textview.setOnClickListener(this);
        tipmessage_imageview.setOnClickListener(this);

        // Requests run asynchronously; the adapter built below is the one updateRightList later
        // fills when the result arrives.
        getClassfy(business_id);
        setShopname();
        adapter = new MyLeftNavigationAdapter(activity, persons);
        adapter.setOnAdapterClickListener(this);
        listView.setAdapter(adapter);
    }

    /**
     * No shop name hides the header; otherwise the passed name is shown at once and
     * getBusinessInfo later replaces it with the server's name and fills the fee lines.
     */
    private void setShopname() {
        if (TextUtils.isEmpty(shopname)) {
            lin_out_shop.setVisibility(View.GONE);
        } else {
            getBusinessInfo(business_id);
            lin_out_shop.setVisibility(View.VISIBLE);
            tv_shop_name.setText(shopname);
        }
    }

    /**
     * 门店信息获取
     */
    private void getBusinessInfo(final String business_id) {
        HttpResultListener<BusinessInfoBean> httpResultListener = new HttpResultListener<BusinessInfoBean>() {
            @Override
            public void onSuccess(BusinessInfoBean serviceRankingBean) {
                showProgress(false, "");
                tv_shop_name.setText(serviceRankingBean.getBusiness_name());
                // Each line is a label resource followed directly by the server value, with
                // nothing in between.
                tv_shop_qiding.setText(activity.getResources().getString(R.string.txt_alreadyCancel_qiding) + serviceRankingBean.getOrder_line_money());
                tv_shop_baoyou.setText(activity.getResources().getString(R.string.txt_alreadyCancel_baoyou) + serviceRankingBean.getFree_line_money());
                tv_shop_yunfei.setText(activity.getResources().getString(R.string.txt_alreadyCancel_yunfei) + serviceRankingBean.getFare_money());
                // Only the exact string "true" counts as followed; any other value shows the
                // not-followed icon.
                if (serviceRankingBean.getIs_follow().equals("true")) {
                    isCollect = true;
                    iv_shou.setBackgroundResource(R.drawable.collect_up);
                } else {
                    isCollect = false;
                    iv_shou.setBackgroundResource(R.drawable.collect_on);
                }

                // The tap handler is attached only after store info loads, so iv_shou does nothing
                // before then; it reads isCollect at tap time, so it follows later toggles.
                iv_shou.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isCollect) {
                            getShopCancelFollow(business_id);
                        } else {
                            getShopFollow(business_id);
                        }
                    }
                });
            }

            @Override
            public void onFail(Throwable throwable) {
                CommonUtils.getCommonUtils().showTost(throwable.getMessage());
            }
        };
        // Request carries the app token kept in preferences and the store id.
        HttpUtils.getInstance().getBusinessInfo(new RequestSubsciber<BusinessInfoBean>(httpResultListener), PreferenceUtils.getInstance().getAppToken(), business_id);
    }

    /**
     * 店铺关注
     */
    public void getShopFollow(String business_id) {
        showProgress(true, "");
        HttpResultListener<Result> httpResultListener = new HttpResultListener<Result>() {
            @Override
            public void onSuccess(Result serviceRankingBean) {
                showProgress(false, "");
                // Status 0 is treated as success: flag and icon flip to followed; any other status
                // only shows the server message and leaves state unchanged.
                if (serviceRankingBean.getStatus() == 0) {
                    isCollect = true;
                    iv_shou.setBackgroundResource(R.drawable.collect_up);
                    CommonUtils.getCommonUtils().showCenterToast(activity.getResources().getString(R.string.txt_alreadyCancel_guanzhu));
                } else {
                    CommonUtils.getCommonUtils().showCenterToast(serviceRankingBean.getMsg());
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                showProgress(false, "");
                CommonUtils.getCommonUtils().showCenterToast(throwable.getMessage());
            }
        };
        HttpUtils.getInstance().getShopFollow(new RequestSubsciber<Result>(httpResultListener), PreferenceUtils.getInstance().getAppToken(), business_id);
    }

    /**
     * 店铺取消关注
     */
    public void getShopCancelFollow(String business_id) {
        showProgress(true, "");
        HttpResultListener<Result> httpResultListener = new HttpResultListener<Result>() {
            @Override
            public void onSuccess(Result serviceRankingBean) {
                showProgress(false, "");
                // Mirror of the follow case: status 0 flips to not-followed, otherwise only the
                // server message is shown.
                if (serviceRankingBean.getStatus() == 0) {
                    isCollect = false;
                    iv_shou.setBackgroundResource(R.drawable.collect_on);
                    CommonUtils.getCommonUtils().showCenterToast(activity.getResources().getString(R.string.txt_alreadyCancel_noGuanzhu));
                } else {
                    CommonUtils.getCommonUtils().showCenterToast(serviceRankingBean.getMsg());
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                showProgress(false, "");
                CommonUtils.getCommonUtils().showCenterToast(throwable.getMessage());
            }
        };
        HttpUtils.getInstance().getShopCancelFollow(new RequestSubsciber<Result>(httpResultListener), PreferenceUtils.getInstance().getAppToken(), business_id);
    }

    /**
     * With an empty store id a synthetic "-1" entry is put first and the list shown at once; with
     * a store id the list is passed to two getHeadData requests and shown only after both finish.
     */
    public void getClassfy(final String business_id) {
        showProgress(true, "");
        HttpResultListener<List<ClassifyBean>> httpResultListener = new HttpResultListener<List<ClassifyBean>>() {
            @Override
            public void onSuccess(List<ClassifyBean> serviceRankingBean) {
                showProgress(false, "");
                ClassifyBean first = new ClassifyBean();
                if (TextUtils.isEmpty(business_id)) {
                    first.setSecond_class_id("-1");
                    first.setSecond_class_name(activity.getResources().getString(R.string.txt_alreadyCancel_tuijian));
                    // Inserting mutates the server's list in place; that same list is what the
                    // adapter receives.
                    serviceRankingBean.add(0, first);
                    updateRightList(serviceRankingBean);
                } else {
                    // Order of the two calls does not fix the final order; getHeadData places
                    // entries so either response order gives the same result.
                    getHeadData(serviceRankingBean, false);
                    getHeadData(serviceRankingBean, true);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                showProgress(false, "");
                CommonUtils.getCommonUtils().showCenterToast(throwable.getMessage());
            }
        };
        // This HttpUtils call is the one that returns the category list for the store.
        HttpUtils.getInstance().createOrder(new RequestSubsciber<List<ClassifyBean>>(httpResultListener), PreferenceUtils.getInstance().getAppToken(), business_id);
    }

    /**
     * Incremented by both success and failure of each getHeadData request; at 2 it resets to 0 and
     * the list is shown.
     */
    private int refreshCount;//促销列表接口和套餐列表接口调完之后才显示页面

    /**
     * Chooses the item whose second_class_id equals cid, falling back to index 0 when none matches
     * or cid is null. Example: ids [-1, -2, 10, 12] with cid "12" gives index 3, which is then
     * selected and scrolled to.
     */
    private void updateRightList(List<ClassifyBean> classifyBeanList) {
        adapter.updateList(classifyBeanList);
        int index = 0;
        int size = classifyBeanList.size();
        for (int i = 0; i < size; i++) {
            ClassifyBean classifyBean = classifyBeanList.get(i);
            if (TextUtils.equals(classifyBean.getSecond_class_id(), cid)) {
                index = i;
                break;
            }
        }
        // An empty list leaves the selection and the right pane unchanged, and get(index) would
        // otherwise fail.
        if (classifyBeanList.size() != 0) {
            ClassifyBean tem = classifyBeanList.get(index);
            callBack(tem);
            listView.setSelection(index);
        }
    }

    /**
     * Type 1 is requested when isPromotion is true, type 2 otherwise; a non-empty response inserts
     * one head entry into the shared list.
     */
    private void getHeadData(final List<ClassifyBean> classifyBeanList, final boolean isPromotion) {
        showProgress(true, "");
        int type;
        if (isPromotion) {
            type = 1;
        } else {
            type = 2;
        }
        HttpResultListener<List<CuxiaoBean>> httpResultListener = new HttpResultListener<List<CuxiaoBean>>() {
            @Override
            public void onSuccess(List<CuxiaoBean> cuxiaoBeen) {
                ClassifyBean bean = new ClassifyBean();
                // Null or empty responses insert nothing but still count toward refreshCount, so
                // the list is shown anyway.
                if (cuxiaoBeen != null && cuxiaoBeen.size() != 0) {
                    if (isPromotion) {
                        bean.setSecond_class_id("-1");
                        bean.setSecond_class_name(activity.getString(R.string.txt_alreadyCancel_tejia));
                        classifyBeanList.add(0, bean);
                    } else {
                        // The "-2" entry goes after a leading "-1" if present. Promotion first:
                        // [a,b] becomes [-1,a,b], then [-1,-2,a,b]. Other order: [-2,a,b], then
                        // [-1,-2,a,b]. Both orders end the same.
                        int index = 0;
                        if (classifyBeanList != null && classifyBeanList.size() > 0) {
                            String second_class_id = classifyBeanList.get(0).getSecond_class_id();
                            if ("-1".equals(second_class_id)) {
                                index = 1;
                            }
                        }
                        bean.setSecond_class_id("-2");
                        bean.setSecond_class_name(activity.getString(R.string.txt_alreadyCancel_taocan));
                        classifyBeanList.add(index, bean);
                    }
                }
                refreshCount++;
                if (refreshCount >= 2) {
                    refreshCount = 0;
                    updateRightList(classifyBeanList);
                }
                showProgress(false, "");
            }

            // A failed request still counts, so one failure does not keep the list hidden.
            @Override
            public void onFail(Throwable throwable) {
                showProgress(false, "");
                CommonUtils.getCommonUtils().showCenterToast(throwable.getMessage());
                refreshCount++;
                if (refreshCount >= 2) {
                    refreshCount = 0;
                    updateRightList(classifyBeanList);
                }
            }
        };
        HttpUtils.getInstance().getCuxiaoListData(new RequestSubsciber<List<CuxiaoBean>>(httpResultListener), PreferenceUtils.getInstance().getAppToken(), business_id, type);
    }

    @Override
    public void onClick(View v) {
        // Search passes the store id on; the tip view opens its activity with no extras.
        switch (v.getId()) {
            case R.id.search_textview:
                Intent intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("business_id", business_id);
                startActivity(intent);
                break;
            case R.id.tipmessage_imageview:
                intent = new Intent(activity, AlwaysBuyListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_category_filter:
                // Category popup: a grid over tlist, as wide as the filter bar and dropped below
                // it, so its content is the third-class list of the category chosen last.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.gridiew_demo, null);
                window = new PopupWindow(view, lin_out.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setContentView(view);
                window.setOutsideTouchable(true);
                window.setAnimationStyle(android.R.style.Animation_Dialog);
                // A background drawable is set together with outside-touchable, and the
                // interceptor also dismisses on ACTION_OUTSIDE, so a tap outside closes the popup.
                window.setBackgroundDrawable(new ColorDrawable());
                window.setOutsideTouchable(true);
                gridView = (GridView) view.findViewById(R.id.gridview_1);
                firstadapter = new CategoryFilterFirstAdapter(activity, tlist);
                gridView.setAdapter(firstadapter);
                firstadapter.setFirstClickListener(this);
                // Any popup's dismissal goes to onDismiss, which unchecks and relabels all three
                // filter tabs.
                window.setOnDismissListener(this);
                window.setFocusable(true);
                window.setTouchInterceptor(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                            window.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                window.showAsDropDown(lin_out);
                break;
            case R.id.tv_integrated_filter:
                // Built fresh on every open; these labels are the ones
                // callBack(IntegratedFilterBean) compares to choose a sort code. The local name
                // hides the persons field.
                List<IntegratedFilterBean> persons = new ArrayList<IntegratedFilterBean>();
                persons.add(new IntegratedFilterBean(activity.getResources().getString(R.string.txt_alreadyCancel_all)));
                persons.add(new IntegratedFilterBean(activity.getResources().getString(R.string.txt_alreadyCancel_xiaoliang_gao)));
                persons.add(new IntegratedFilterBean(activity.getResources().getString(R.string.txt_alreadyCancel_jiage_gao)));
                persons.add(new IntegratedFilterBean(activity.getResources().getString(R.string.txt_alreadyCancel_jiage_di)));
                view = LayoutInflater.from(getActivity()).inflate(R.layout.listview_demo, null);
                window = new PopupWindow(view, lin_out.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setContentView(view);
                window.setOutsideTouchable(true);
                window.setAnimationStyle(android.R.style.Animation_Dialog);
                window.setBackgroundDrawable(new ColorDrawable());
                window.setOutsideTouchable(true);
                // The listview_demo layout is looked up with the same gridview_1 id and used as a
                // GridView.
                gridView = (GridView) view.findViewById(R.id.gridview_1);
                integratedFilterAdapter = new IntegratedFilterAdapter(activity, persons);
                gridView.setAdapter(integratedFilterAdapter);
                window.setFocusable(true);
                window.setTouchInterceptor(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                            window.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                window.showAsDropDown(lin_out);

                // Listeners are attached after showing; they are in place before the user can tap.
                window.setOnDismissListener(this);
                integratedFilterAdapter.setOnItemFilterClickListener(this);
                break;
            case R.id.tv_refine:
                view = LayoutInflater.from(getActivity()).inflate(R.layout.listview_demo, null);
                window1 = new PopupWindow(view, lin_out.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                window1.setContentView(view);
                window1.setOutsideTouchable(true);
                window1.setAnimationStyle(android.R.style.Animation_Dialog);
                window1.setBackgroundDrawable(new ColorDrawable());
                window1.setOutsideTouchable(true);
                gridView = (GridView) view.findViewById(R.id.gridview_1);
                // Brand popup uses window1 and the brand list prepared by callBack for the current
                // category.
                refineadapter = new RefineFirstAdapter(activity, brandDataBeen);
                gridView.setAdapter(refineadapter);
                refineadapter.setOnItemRefineClickListener(this);
                window1.setOnDismissListener(this);
                window1.setFocusable(true);
                window1.setTouchInterceptor(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                            window1.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                window1.showAsDropDown(lin_out);
                break;
        }
    }

    @Override
    public void callBack(ClassifyBean person) {
        if (select != null) {
            select.setSelect(false);
        }
        person.setSelect(true);
        adapter.notifyDataSetChanged();
        select = person;
        tlist = person.getThree_class_data();
        // The check against the first name keeps the insert from repeating when filters call this
        // again. Example: [A,B] becomes [all(-1),A,B]; a second call sees "all" first and leaves
        // it.
        if (tlist != null && tlist.size() > 0 && !activity.getResources().getString(R.string.txt_alreadyCancel_all).equals(tlist.get(0).getThree_class_name())) {
            ThreeClassDataBean b = new ThreeClassDataBean();
            b.setThree_class_name(activity.getResources().getString(R.string.txt_alreadyCancel_all));
            b.setThree_class_id("-1");
            tlist.add(0, b);
        }
        brandDataBeen = person.getBrand_data();
        if (brandDataBeen != null && brandDataBeen.size() > 0 && !activity.getResources().getString(R.string.txt_alreadyCancel_all).equals(brandDataBeen.get(0).getBrand_name())) {
            BrandDataInfoBean b = new BrandDataInfoBean();
            b.setBrand_name(activity.getResources().getString(R.string.txt_alreadyCancel_all));
            b.setBrand_id("-1");
            brandDataBeen.add(0, b);
        }
        // Filter fields are passed by value here; their later reset does not change what this
        // child fragment received.
        myFragment = MyClassifyFragment.getInstance(person.getSecond_class_id(), business_id, allname, pinpaiId, shangpinId, objt, cid);
        myFragment.setOnSetShopNameListener(this);
        // The synthetic "-1" and "-2" entries hide the filter bar; real categories show it.
        if (person.getSecond_class_id().equals("-1") || person.getSecond_class_id().equals("-2"))
            lin_out.setVisibility(View.GONE);
        else
            lin_out.setVisibility(View.VISIBLE);
        // Replacing discards the previous child fragment, so each selection or filter change
        // starts a new one.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, myFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void callBack(IntegratedFilterBean person) {
        // Sort choice: the matched label sets allname (txt_alreadyCancel_all to "0", xiaoliang_gao
        // to "4", jiage_gao to "3", jiage_di to "2"); any other label leaves allname as it was.
        if (filterselect1 != null) {
            filterselect1.setSelect(false);
        }
        person.setSelect(true);
        integratedFilterAdapter.notifyDataSetChanged();
        filterselect1 = person;
        tv_integrated_filter.setText(filterselect1.getPersonName());
        if (filterselect1.getPersonName().equals(activity.getResources().getString(R.string.txt_alreadyCancel_all))) {
            allname = "0";
        } else if (filterselect1.getPersonName().equals(activity.getResources().getString(R.string.txt_alreadyCancel_xiaoliang_gao))) {
            allname = "4";
        } else if (filterselect1.getPersonName().equals(activity.getResources().getString(R.string.txt_alreadyCancel_jiage_gao))) {
            allname = "3";
        } else if (filterselect1.getPersonName().equals(activity.getResources().getString(R.string.txt_alreadyCancel_jiage_di))) {
            allname = "2";
        }
        callBack(select);
        // The handler posts to the looper of the thread running this callback; after 1000 ms it
        // resets the sort code and closes the popup, which triggers onDismiss and restores the tab
        // labels.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                allname = "0";
                window.dismiss();
            }
        }, 1000);
    }

    @Override
    public void callBack(BrandDataInfoBean person) {
        // Brand choice: the "all" entry sends "-1" as pinpaiId, others send their own id.
        if (brandbean != null) {
            brandbean.setSelect(false);
        }
        person.setSelect(true);
        refineadapter.notifyDataSetChanged();
        brandbean = person;
        tv_refine.setText(brandbean.getBrand_name());
        pinpaiId = brandbean.getBrand_id();
        callBack(select);
        Handler handler = new Handler();
        // After one second the brand id is cleared, this entry's flag is unset and the brand popup
        // is closed.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                pinpaiId = "";
                brandbean.setSelect(false);
                window1.dismiss();
            }
        }, 1000);
    }

    @Override
    public void callBack(ThreeClassDataBean person) {
        // Third-class choice: the "all" entry ("-1") becomes "" so no third-class filter is sent.
        if (threeClassDataBean != null) {
            threeClassDataBean.setSelect(false);
        }
        person.setSelect(true);
        firstadapter.notifyDataSetChanged();
        threeClassDataBean = person;
        tv_category_filter.setText(threeClassDataBean.getThree_class_name());
        if (threeClassDataBean.getThree_class_id().equals("-1")) {
            shangpinId = "";
        } else {
            shangpinId = threeClassDataBean.getThree_class_id();
        }
        callBack(select);
        Handler handler = new Handler();
        // The delayed step clears the id and the flag but does not dismiss the popup, unlike the
        // brand and sort handlers.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                shangpinId = "";
                threeClassDataBean.setSelect(false);
            }
        }, 1000);
    }

    /**
     * Fields below hold the property filter set by ScreenReceiver; objt is passed to the child
     * fragment.
     */
    private ScreenReceiver receiver;
    private String objt;
    private String valueId;
    private JSONObject obj;
    private Map<String, String> map;
    private String propertyId;


    /**
     * On its action, builds a one-entry JSON object mapping the "id1" extra to the "id" extra,
     * e.g. id1 "5" and id "9" give objt {"5":"9"}. It then relabels the category tab, rebuilds the
     * right pane and clears these fields after one second.
     */
    private class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.zz.vip.screen.NAME".equals(action)) {
                valueId = intent.getStringExtra("id");
                String name = intent.getStringExtra("name");
                propertyId = intent.getStringExtra("id1");
                tv_category_filter.setText(name);
                // A TreeMap with natural ordering throws NullPointerException on a null key, so
                // the "id1" extra must be present.
                map = new TreeMap<>();
                map.put(propertyId, valueId);
                if (map != null) {
                    obj = new JSONObject(map);
                    objt = obj.toString();
                }
                callBack(select);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        propertyId = "";
                        valueId = "";
                        objt = "";
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void onDismiss() {
        tv_integrated_filter.setChecked(false);
        tv_category_filter.setChecked(false);
        tv_refine.setChecked(false);
        tv_refine.setText(activity.getResources().getString(R.string.txt_alreadyCancel_pinpai));
        tv_category_filter.setText(activity.getResources().getString(R.string.txt_alreadyCancel_pinlei));
        tv_integrated_filter.setText(activity.getResources().getString(R.string.txt_alreadyCancel_zonghe));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (receiver == null)
            receiver = new ScreenReceiver();
        //注册接收器
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("com.zz.vip.screen.NAME"));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (receiver != null)//注销接收器
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    @Override
    public void setShopName(String name) {
        if (TextUtils.isEmpty(shopname) && !TextUtils.isEmpty(business_id)) {
            shopname = name;
            setShopname();
        }
    }
}
