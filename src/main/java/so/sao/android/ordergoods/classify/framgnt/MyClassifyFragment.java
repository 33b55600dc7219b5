/*
 * Android fragment that shows one of three lists, chosen by its "key" and "business_id" arguments.
 * The lists are recommended classify items (classifyRecommended), one of two getCuxiaoListData
 * lists, or a paged goods list (goodsList). Row buttons and the edit-number dialogs report back
 * through OnItemAddJianClickListener. The onClick* handlers work out a new cart count and pass it
 * to one of three addCartGood methods, which send it with the app token and then update the bean,
 * the row's TextView and the activity's cart badge. Pull-to-refresh and load-more in
 * LoadRefreshListLayout reuse the same loaders, with the shared "page" field tracking paging
 * between calls.
 */
package so.sao.android.ordergoods.classify.framgnt;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseFragment;
import so.sao.android.ordergoods.classify.adapter.MyCalssifyAdapter;
import so.sao.android.ordergoods.classify.adapter.MyCalssifyInfoAdapter;
import so.sao.android.ordergoods.classify.bean.ClassifyInfoBean;
import so.sao.android.ordergoods.classify.bean.GoodsInfoBean;
import so.sao.android.ordergoods.classify.bean.GoodslistBean;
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
import so.sao.android.ordergoods.view.EditNumClassifyDialog;
import so.sao.android.ordergoods.view.EditNumClassifyFenleiDialog;
import so.sao.android.ordergoods.view.LoadRefreshListLayout;

/**
 * Acts as the click listener for its own adapters and dialogs, so every quantity change from any
 * list ends in this class.
 */
public class MyClassifyFragment extends BaseFragment implements OnItemAddJianClickListener {

    /**
     * Goods list for the goodsList mode; its empty view is im_vw.
     */
    private ListView list_tv;
    private ImageView im_vw,im_vw1;
    /**
     * Second list, used by the recommended and getCuxiaoListData modes, and backed in turn by
     * adapter, packageAdapter or specialAdapter.
     */
    private ListView list_tv1;
    private MyCalssifyInfoAdapter adapter;
    /**
     * Backing list handed to MyCalssifyInfoAdapter; replaced together with the adapter on a
     * recommended refresh so old rows are dropped.
     */
    private List<ClassifyInfoBean> list ;
    private MyCalssifyAdapter myCalssifyAdapter;
    private String obj;
    private Handler handler = new Handler();
    /**
     * Next page number goodsList will request: reset to 1 on refresh and incremented after each
     * successful load.
     */
    private int page = 1;
    private LoadRefreshListLayout refresh_layout;
    private String key;
    /**
     * Goods from the most recent goodsList response, used both to build or extend
     * myCalssifyAdapter and to read the shop name.
     */
    private List<GoodslistGoodsBean> goodsbean;
    private String allname;
    private String pinpaiId;
    private String shangpinId;
    private EditNumClassifyDialog editNumClassifyDialog;
    private String business_id;
    private RelativeLayout re_out;
    private CuXiaoZoneAdapter packageAdapter;
    private CuXiaoZoneAdapter specialAdapter;
    private EditNumClassifyCuxiaoDialog editNumClassifyCuxiaoDialog;
    private EditNumClassifyFenleiDialog editNumClassifyFenleiDialog;
    /**
     * Max order number stored by the last successful addCartGood1; onFail only toasts when the
     * failed count exceeds it, and it stays 0 until one success has occurred.
     */
    private int q;
    /**
     * Same role as q, for addCartGood2 and CuxiaoBean.
     */
    private int q1;
    /**
     * Same role as q, for addCartGood and ClassifyInfoBean.
     */
    private int qq;


    /**
     * Packs the arguments into the fragment's Bundle so initView can read them back, including
     * after the system recreates the fragment; the cid argument is not placed in the Bundle.
     */
    public static MyClassifyFragment getInstance(String key, String business_id, String allname,
                                                 String pinpaiId, String shangpinId,
                                                 String obj,String cid) {
        MyClassifyFragment fragment = new MyClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("obj", obj);
        bundle.putString("key",key);
        bundle.putString("allname", allname);
        bundle.putString("pinpaiId", pinpaiId);
        bundle.putString("shangpinId", shangpinId);
        bundle.putString("business_id", business_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.myclassifyfragment;
    }

    @Override
    public void initView(View view) {
        obj = getArguments().getString("obj", "");
        key = getArguments().getString("key","-1");
        allname = getArguments().getString("allname", "");
        pinpaiId = getArguments().getString("pinpaiId", "");
        shangpinId = getArguments().getString("shangpinId", "");
        business_id = getArguments().getString("business_id", "");

        list_tv = (ListView) view.findViewById(R.id.list_tv);
        list_tv1 = (ListView) view.findViewById(R.id.list_tv1);
        im_vw = (ImageView) view.findViewById(R.id.im_vw);
        im_vw1 = (ImageView) view.findViewById(R.id.im_vw1);
        re_out = (RelativeLayout) view.findViewById(R.id.re_out);
        // Until setEmptyView is called for list_tv1 below, only list_tv has an empty view.
        list_tv.setEmptyView(im_vw);
        list = new ArrayList<>();
        // The adapter is attached to list_tv1 before any data arrives; classifyRecommended later
        // appends into it with addData.
        adapter = new MyCalssifyInfoAdapter(activity,list);
        refresh_layout = (LoadRefreshListLayout) view.findViewById(R.id.refresh_layout);
        adapter.setOnItemAddJianClickListener(this);
        list_tv1.setAdapter(adapter);


        // The re_out container is shown only for the list_tv1 modes; in goods mode it is hidden
        // and list_tv carries the rows.
        if (business_id.equals("")){
            if (key.equals("-1")){
                re_out.setVisibility(View.VISIBLE);
                list_tv1.setEmptyView(im_vw1);
                im_vw.setVisibility(View.GONE);
                classifyRecommended();
            }else {
                re_out.setVisibility(View.GONE);
                goodsList(key,"",allname,pinpaiId,shangpinId,obj,true);
            }
        }else {
            if (key.equals("-1")){
                re_out.setVisibility(View.VISIBLE);
                list_tv1.setEmptyView(im_vw1);
                im_vw.setVisibility(View.GONE);
                getCuxiaoListData(1,business_id);
            }else if (key.equals("-2")){
                re_out.setVisibility(View.VISIBLE);
                list_tv1.setEmptyView(im_vw1);
                im_vw.setVisibility(View.GONE);
                getCuxiaoListData(2,business_id);
            }else {
                re_out.setVisibility(View.GONE);
                goodsList(key,business_id,allname,pinpaiId,shangpinId,obj,true);
            }
        }
        // Listeners are attached after the first load starts, so the first fetch does not depend
        // on a swipe.
        setFrameLayout();
    }

    /**
     * Sets the refresh colours and wires pull-to-refresh and load-more to the same loaders
     * initView uses.
     */
    private void setFrameLayout() {

        refresh_layout.setColorSchemeResources(R.color.yellow, R.color.home_youhuijihe_textcolor, R.color.colorAccent);
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                    // The work is posted through the fragment's Handler, so it runs on a later
                    // pass of that Handler's message queue rather than inside the refresh
                    // callback.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            // Pull-to-refresh reloads whatever this fragment shows: promotions,
                            // recommendations, or the goods list from page 1.
                            if (!business_id.equals("")){
                                if (key.equals("-1")){
                                    getCuxiaoListData(1,business_id);
                                    // The spinner is cleared at once here, before the
                                    // getCuxiaoListData response arrives; only goodsList clears it
                                    // from its own callback.
                                    refresh_layout.setRefreshing(false);
                                }else if (key.equals("-2")){
                                    getCuxiaoListData(2,business_id);
                                    refresh_layout.setRefreshing(false);
                                }else {
                                    goodsList(key,business_id,allname,pinpaiId,shangpinId,obj,true);
                                }
                            }else if (key.equals("-1")){
                                // A fresh list and adapter are needed because classifyRecommended
                                // appends with addData; reusing the old adapter would show the
                                // previous rows twice.
                                list = new ArrayList<>();
                                adapter = new MyCalssifyInfoAdapter(activity,list);
                                adapter.setOnItemAddJianClickListener(MyClassifyFragment.this);
                                list_tv1.setAdapter(adapter);
                                classifyRecommended();
                                refresh_layout.setRefreshing(false);
                            }else {
                                goodsList(key,"",allname,pinpaiId,shangpinId,obj,true);
                            }

                        }
                    });
            }

        });

        // Load-more always asks goodsList for the next page without resetting it, passing
        // business_id only when it is non-empty.
        refresh_layout.setOnLoadListener(new LoadRefreshListLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (!business_id.equals("")){
                            goodsList(key,business_id,allname,pinpaiId,shangpinId,obj,false);
                        }else {
                            goodsList(key,"",allname,pinpaiId,shangpinId,obj,false);
                        }
                    }
                });
            }
        });

    }

    /**
     * 分类推荐
     */
    public void classifyRecommended() {
        // Shows progress, then hands the token to HttpUtils.classifyInfo; the response is appended
        // to the current adapter rather than replacing it.
        showProgress(true, "");
        HttpResultListener<List<ClassifyInfoBean>> listener = new HttpResultListener<List<ClassifyInfoBean>>() {
            @Override
            public void onSuccess(List<ClassifyInfoBean> data) {
                adapter.addData(data);
                showProgress(false, "");
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                // The failure text comes straight from the exception message.
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
            }
        };
        HttpUtils.getInstance().classifyInfo(new RequestSubsciber<>(listener),
                PreferenceUtils.getInstance().getAppToken());
    }

    /**
     * 商品列表
     * @param second_class_id
     * @param business_id
     * @param allname
     * @param pinpaiId
     * @param shangpinId
     * @param obj
     * @param isRefresh
     */
    public void goodsList(final String second_class_id,String business_id,String allname,
                          String pinpaiId,String shangpinId,String obj,final boolean isRefresh) {
        // On a refresh, page is set back to 1 before the request, so the request below always
        // carries String.valueOf(page) as its current value.
        showProgress(true, "");
        if(isRefresh){
            page = 1;
        }
        HttpResultListener<GoodslistBean> listener = new HttpResultListener<GoodslistBean>() {
            @Override
            public void onSuccess(GoodslistBean data) {
                showProgress(false, "");
                // A load-more needs myCalssifyAdapter to exist already, which happens once a
                // refresh call to this method has succeeded.
                goodsbean = data.getGoods();
                // A refresh builds a new adapter from this page's goods; a load-more appends
                // the page to the rows already shown.
                if (isRefresh) {
                    myCalssifyAdapter = new MyCalssifyAdapter(activity,goodsbean,false);
                    list_tv.setAdapter(myCalssifyAdapter);
                } else {
                    myCalssifyAdapter.addData(goodsbean);
                }
                myCalssifyAdapter.notifyDataSetChanged();
                // The listener is re-set after each load because a refresh replaces
                // myCalssifyAdapter with a new instance.
                myCalssifyAdapter.setOnItemAddJian1ClickListener(MyClassifyFragment.this);
                // The shop name is taken from the first goods item; an empty or null page leaves
                // the listener uncalled.
                if (shopNameListenerListener!=null&&goodsbean!=null){
                    if (goodsbean.size()>0){
                        String name = goodsbean.get(0).getGood_bussiness_name();
                        shopNameListenerListener.setShopName(name);
                    }
                }
                // After success page points to the next page. Example: a refresh loads page 1 and
                // sets page to 2.
                page++;
                if (isRefresh) {
                    refresh_layout.setRefreshing(false);
                    // A refresh turns load-more back on, since a previous last page may have
                    // switched it off.
                    refresh_layout.setLoadMore(true);
                } else {
                    refresh_layout.setLoading(false);
                }
                // Load-more is disabled once page has passed the server's total. Example:
                // total_page 3 and page 3 just loaded makes page 4, and 3 < 4 turns it off.
                if(data.getTotal_page()<page){
                    refresh_layout.setLoadMore(false);
                }
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                // Stops whichever indicator matches the kind of call, refresh spinner or load-more
                // footer; page is not advanced on failure.
                if (isRefresh) {
                    refresh_layout.setRefreshing(false);
                } else {
                    refresh_layout.setLoading(false);
                }
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
            }
        };
        // The fourth value after the token is a single space string, passed as it stands; the
        // other filters come from the caller's arguments.
        HttpUtils.getInstance().goodsList(new RequestSubsciber<>(listener),
                PreferenceUtils.getInstance().getAppToken(), String.valueOf(page),second_class_id, " ",allname,business_id,obj,shangpinId,pinpaiId);
    }

    /**
     * 获取促销列表数据
     */
    public void getCuxiaoListData(final int type,String business_id) {

        showProgress(true, "");
        HttpResultListener<List<CuxiaoBean>> listener = new HttpResultListener<List<CuxiaoBean>>() {
            @Override
            public void onSuccess(List<CuxiaoBean> cuxiaoBeen) {

                if (type ==1){
                    packageAdapter = new CuXiaoZoneAdapter(activity,cuxiaoBeen);
                    list_tv1.setAdapter(packageAdapter);
                    // The listener is set on each new adapter so its row buttons route to
                    // onClickAddCuXiaoCart1 and onClickAddClassifyCunxiaoCart here.
                    packageAdapter.setOnItemAddJian2ClickListener(MyClassifyFragment.this);
                }else {
                    specialAdapter =  new CuXiaoZoneAdapter(activity,cuxiaoBeen);
                    list_tv1.setAdapter(specialAdapter);
                    specialAdapter.setOnItemAddJian2ClickListener(MyClassifyFragment.this);
                }
                showProgress(false, "");
            }
            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
            }
        };
        // The int type is passed straight through to the request alongside the business id.
        HttpUtils.getInstance().getCuxiaoListData(new RequestSubsciber<>(listener),PreferenceUtils.getInstance().getAppToken(),
                        business_id, type);
    }

    //分类推荐
    public void addCartGood(final TextView view, final int count, final ClassifyInfoBean bean) {

        showProgress(true, "");
        HttpResultListener<CartNumBean> listener = new HttpResultListener<CartNumBean>() {
            @Override
            public void onSuccess(CartNumBean data) {
                showProgress(false, "");
                // Integer.parseInt throws NumberFormatException if the bean's max order number is
                // not a plain integer string.
                qq = Integer.parseInt(bean.getMax_order_num());
                // Closes the edit dialog only if it was opened, since this method is also reached
                // from the row buttons.
                if (editNumClassifyDialog != null && editNumClassifyDialog.isShowing()){
                    editNumClassifyDialog.dismiss();
                }
                adapter.notifyDataSetChanged();
                // Bean and TextView are updated only after the server accepts the count, so a
                // failed request leaves the displayed count unchanged.
                bean.setCart_count(String.valueOf(count));
                view.setText(String.valueOf(count));
                // The cart badge follows the server's returned total: hidden when it is 0, shown
                // otherwise.
                if (data.getNum() == 0) {
                    activity.setCartRedVisible(false);
                } else {
                    activity.setCartRedVisible(true);
                }
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                // The toast appears only when the requested count exceeds qq. Example: qq 0 before
                // any success shows the message for any count of 1 or more, while a count of 0
                // shows nothing.
                if(qq<count){
                    CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
                }
            }
        };
        // The trailing 0 and "" are sent unchanged for every call in this fragment.
        HttpUtils.getInstance().addCartGood(new RequestSubsciber<>(listener),
                PreferenceUtils.getInstance().getAppToken(), count, bean.getGoods_id(), 0, "");
    }

    //商品分类列表
    public void addCartGood1(final TextView view, final int count, final GoodslistGoodsBean bean) {

        showProgress(true, "");
        HttpResultListener<CartNumBean> listener = new HttpResultListener<CartNumBean>() {
            @Override
            public void onSuccess(CartNumBean data) {
                showProgress(false, "");
                q = Integer.parseInt(bean.getMax_order_num());
                if (editNumClassifyFenleiDialog != null&& editNumClassifyFenleiDialog.isShowing()){
                    editNumClassifyFenleiDialog.dismiss();
                }
                myCalssifyAdapter.notifyDataSetChanged();
                bean.setGood_count(String.valueOf(count));
                view.setText(String.valueOf(count));
                if (data.getNum() == 0) {
                    activity.setCartRedVisible(false);
                } else {
                    activity.setCartRedVisible(true);
                }
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                if(q<count){
                    CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
                }

            }
        };
        HttpUtils.getInstance().addCartGood(new RequestSubsciber<>(listener),
                PreferenceUtils.getInstance().getAppToken(), count, bean.getGood_id(), 0, "");
    }

    //促销
    public void addCartGood2(final TextView view, final int count, final CuxiaoBean bean) {

        showProgress(true, "");
        HttpResultListener<CartNumBean> listener = new HttpResultListener<CartNumBean>() {
            @Override
            public void onSuccess(CartNumBean data) {
                showProgress(false, "");
                q1 = bean.getMax_order_num();
                if (editNumClassifyCuxiaoDialog != null&& editNumClassifyCuxiaoDialog.isShowing()){
                    editNumClassifyCuxiaoDialog.dismiss();
                }
                // Both adapters are checked because which one exists depends on the
                // getCuxiaoListData type that was loaded.
                if (specialAdapter != null){
                    specialAdapter.notifyDataSetChanged();
                }
                if (packageAdapter != null){
                    packageAdapter.notifyDataSetChanged();
                }
                bean.setGood_count(count);
                view.setText(String.valueOf(count));

                if (data.getNum() == 0) {
                    activity.setCartRedVisible(false);
                } else {
                    activity.setCartRedVisible(true);
                }
            }
            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                if(q1<count){
                    CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
                }
            }
        };
        HttpUtils.getInstance().addCartGood(new RequestSubsciber<>(listener),
                PreferenceUtils.getInstance().getAppToken(),
                count, bean.getGood_id(), 0, "");
    }

    /**
     * 分类推荐
     * @param v
     * @param numView
     * @param bean
     */
    @Override
    public void onClickAddCart(View v, TextView numView, ClassifyInfoBean bean) {

        int count = Integer.parseInt(bean.getCart_count());
        int min = Integer.parseInt(bean.getMin_order_num());
        // All three values are parsed from strings, so non-numeric data throws before any request
        // is made.
        int sell = Integer.parseInt(bean.getSell_num());

        switch (v.getId()) {
            case R.id.tv_add:
                if (count == 0) {
                    // Stock below the minimum blocks the first add. Example: sell 3 with min 5
                    // shows the toast and sends nothing.
                    if (sell < min) {
                        CommonUtils.getCommonUtils().showCenterToast(
                                activity.getResources().getString(R.string.txt_myClassify_qidingliang) + min +
                                        activity.getResources().getString(R.string.txt_myClassify_kucunbuzu));
                        return;
                    }
                    count = count + min;
                } else {
                    count = count + 1;
                }
                break;
            case R.id.tv_jian:
                if (count == 0) {
                    CommonUtils.getCommonUtils().showCenterToast(activity.getResources().getString(R.string.txt_myClassify_buweifu));
                    return;
                } else if (count == min) {
                    count = count - min;
                } else {
                    count = count - 1;
                }
                break;
        }
        // A view id matching neither case leaves count unchanged, and that unchanged value is
        // still sent.
        addCartGood(numView, count, bean);
    }


    @Override
    public void onClickAddClassifyCart(View v, final TextView numView, final ClassifyInfoBean classifyInfoBean, int addCount) {
        if (addCount == -2) {
            // The dialog is created once and reused, with this fragment as its listener, so its
            // confirmed count returns here and goes to addCartGood.
            if (editNumClassifyDialog == null) {
                editNumClassifyDialog = new EditNumClassifyDialog(activity);
                editNumClassifyDialog.setOnItemAddJianClickListener(this);
            }
            editNumClassifyDialog.setData(classifyInfoBean);
            editNumClassifyDialog.show();
        } else {
            addCartGood(numView, addCount, classifyInfoBean);
        }
    }

    /**
     * 商品分类列表
     * @param v
     * @param numView
     * @param goodslistGoodsBean
     */
    @Override
    public void onClickAddCart1(View v, TextView numView,GoodslistGoodsBean goodslistGoodsBean) {
        int count = Integer.parseInt(goodslistGoodsBean.getGood_count());
        int min = Integer.parseInt(goodslistGoodsBean.getMin_order_num());
        int sell = Integer.parseInt(goodslistGoodsBean.getSell_num());
        switch (v.getId()){
            case R.id.tv_add:
                if (count ==0){
                    if (sell < min) {
                        CommonUtils.getCommonUtils().showCenterToast(activity.getResources().getString(R.string.txt_myClassify_qidingliang) + min + activity.getResources().getString(R.string.txt_myClassify_kucunbuzu));
                        return;
                    }
                    count = count +min;
                }else {
                    count = count +1;
                }

                break;
            case R.id.tv_jian:
                if (count ==0){
                    CommonUtils.getCommonUtils().showCenterToast(activity.getResources().getString(R.string.txt_myClassify_buweifu));
                    return;
                }else if (count == min){
                    count = count - min;
                }else {
                    count = count -1;
                }

                break;
        }
        addCartGood1(numView,count,goodslistGoodsBean);
    }


    @Override
    public void onClickAddClassifyFenleiCart(View v, TextView numView, final GoodslistGoodsBean goodslistGoodsBean, int addCount) {
        if (addCount ==-2){
            if (editNumClassifyFenleiDialog == null){
                editNumClassifyFenleiDialog = new EditNumClassifyFenleiDialog(activity);
                editNumClassifyFenleiDialog.setOnItemAddJianClickListener(this);
            }
            editNumClassifyFenleiDialog.setData(goodslistGoodsBean);
            editNumClassifyFenleiDialog.show();
        }else {
            addCartGood1(numView,addCount,goodslistGoodsBean);
        }
    }

    /**
     * 促销商品
     * @param v
     * @param numView
     * @param cuxiaoBean
     */
    @Override
    public void onClickAddCuXiaoCart1(View v, TextView numView, CuxiaoBean cuxiaoBean) {
        int count = cuxiaoBean.getGood_count();
        int min = cuxiaoBean.getMin_order_num();
        int sell = cuxiaoBean.getSell_num();
        switch (v.getId()){
            case R.id.tv_add:
                if (count ==0){
                    if (sell < min) {
                        CommonUtils.getCommonUtils().showCenterToast(activity.getResources().getString(R.string.txt_myClassify_qidingliang) + min + activity.getResources().getString(R.string.txt_myClassify_kucunbuzu));
                        return;
                    }
                    count = count +min;
                }else {
                    count = count +1;
                }
                break;
            case R.id.tv_jian:
                if (count ==0){
                    CommonUtils.getCommonUtils().showCenterToast(activity.getResources().getString(R.string.txt_myClassify_buweifu));
                    return;
                }else if (count == min){
                    count = count - min;
                }else {
                    count = count -1;
                }
                break;
        }
        addCartGood2(numView,count,cuxiaoBean);
    }

    @Override
    public void onClickAddClassifyCunxiaoCart(View v, TextView numView, CuxiaoBean cuxiaoBean, int addCount) {
        if (addCount ==-2){
            if (editNumClassifyCuxiaoDialog == null){
                editNumClassifyCuxiaoDialog = new EditNumClassifyCuxiaoDialog(activity);
                editNumClassifyCuxiaoDialog.setOnItemAddJianClickListener(this);
            }
            editNumClassifyCuxiaoDialog.setData(cuxiaoBean);
            editNumClassifyCuxiaoDialog.show();
        }else {
            addCartGood2(numView,addCount,cuxiaoBean);
        }

    }

    @Override
    public void onClickAddCunxiaoInfoCart(View v, TextView numView, CuXiaoInfoBean cuXiaoInfoBean, int addCount) {

    }

    @Override
    public void onClickAddClassifyInfoCart(View v, TextView numView, GoodsInfoBean goodsInfoBean, int addCount) {

    }

    @Override
    public void onClickAddChangGouCart(View v, TextView numView, FrequenceListBean bean) {

    }

    @Override
    public void onClickAddChanggouCart(View v, TextView numView, FrequenceListBean frequenceListBean, int addCount) {

    }


    /**
     * Registers the receiver for shop names; it may be left unset, since goodsList checks for null
     * before calling it.
     */
    public void setOnSetShopNameListener(onSetShopNameListener listener){
        shopNameListenerListener = listener;
    }

    private onSetShopNameListener shopNameListenerListener;

    /**
     * Called with the first goods item's business name after each goodsList success that returns
     * at least one item.
     */
    public interface onSetShopNameListener{
        void  setShopName(String shopName);
    }

}
