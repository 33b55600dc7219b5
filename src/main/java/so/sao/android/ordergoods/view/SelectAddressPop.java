/*
 * Bottom popup that lets the user step down a three-level address list (province, then city, then
 * district), fetched level by level from the server into one shared ListView. The adapter's
 * selectAddress level (1, 2 or 3) tells what the list holds. The adapter calls back through
 * CityDataListener when a row is tapped, which starts the next request and fills the breadcrumb
 * labels. The province and city labels act as back buttons that reload the earlier level,
 * restoring the chosen row and scroll position kept in fields. Tapping a district hands the names
 * and ids to the addressNameListener and closes the popup.
 */
package so.sao.android.ordergoods.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.mine.adapter.SelectAddressAdapter;
import so.sao.android.ordergoods.mine.bean.AddressBean;
import so.sao.android.ordergoods.utils.CommonUtils;

public class SelectAddressPop extends PopupWindow implements View.OnClickListener, SelectAddressAdapter.CityDataListener {


    private ImageView iv_cancel;
    private Activity context;
    private TextView tv_sheng;
    private TextView tv_shi;
    private TextView tv_qu;
    private ListView lv_address;

    private SelectAddressAdapter adapter;


    /**
     * Row index of the chosen province and of the chosen city in their lists, or -1 when none. It
     * is used to mark that row as selected again when the list is fetched again.
     */
    private int provinceIndex = -1;
    private int cityIndex = -1;

    /**
     * First visible row of the province list and of the city list, saved when scrolling stops so
     * that a later reload can scroll back there.
     */
    private int provincePosition;
    private int cityPosition;

    /**
     * Province id of the current choice, reused when the city label is tapped to reload the city
     * list.
     */
    private String temp_provinceId;


    private String provinceName;//省
    private String cityName;//市
    private String provinceID;//省id
    private String cityID;//市id
    private String districtID;//区id

    /**
     * Building the popup already starts the province request, so the list may fill before showPop
     * is called.
     */
    public SelectAddressPop(Activity context_activity) {
        context = context_activity;
        initView(context);
    }

    private void initView(Context mcontext) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.pop_address, null);
        setContentView(view);
        iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
        tv_sheng = (TextView) view.findViewById(R.id.tv_sheng);
        tv_shi = (TextView) view.findViewById(R.id.tv_shi);
        tv_qu = (TextView) view.findViewById(R.id.tv_qu);


        // The popup takes the full screen width and half the screen height, measured from the
        // default display.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) mcontext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        this.setWidth(dm.widthPixels);
        this.setHeight(dm.heightPixels / 2);
        // The popup is focusable and has a background, so taps outside it and the back key dismiss
        // it. On older platform versions PopupWindow needs a non-null background for this.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());

        lv_address = (ListView) view.findViewById(R.id.lv_address);
        // The adapter starts empty at level 1, the province level; its data arrives from
        // getProvice.
        adapter = new SelectAddressAdapter(mcontext, new ArrayList<AddressBean>());
        adapter.setSelectAddress(1);
        lv_address.setAdapter(adapter);

        lv_address.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The position is taken only once scrolling settles, and it is stored for
                // whichever level the list shows. At level 3 nothing is kept.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (adapter != null) {
                        if (adapter.selectAddress == 1) {
                            provincePosition = lv_address.getFirstVisiblePosition();
                        } else if (adapter.selectAddress == 2) {
                            cityPosition = lv_address.getFirstVisiblePosition();
                        }
                    }

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });


        tv_sheng.setOnClickListener(this);
        tv_shi.setOnClickListener(this);
        tv_qu.setOnClickListener(this);

        iv_cancel.setOnClickListener(this);

        // Registers this popup to receive row taps from the adapter.
        adapter.setCityData(this);


        getProvice();

    }

    /**
     * The level is set to 1 both before the request and on success, so the adapter treats the list
     * as provinces even while the reply is pending.
     */
    private void getProvice() {
        adapter.setSelectAddress(1);
        HttpResultListener<List<AddressBean>> listener = new HttpResultListener<List<AddressBean>>() {
            @Override
            public void onSuccess(List<AddressBean> t) {
                adapter.setSelectAddress(1);
                // The saved index is bounds-checked because the new list may be shorter than the
                // one the index came from.
                if (provinceIndex != -1 && provinceIndex < t.size()) {
                    AddressBean item = t.get(provinceIndex);
                    item.setSelect(true);
                }

                adapter.addData(t);

                // Restores the scroll position saved by the scroll listener; it is 0 on the first
                // load.
                lv_address.setSelection(provincePosition);
            }

            @Override
            public void onFail(Throwable e) {
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        HttpUtils.getInstance().getProvice(new RequestSubsciber<List<AddressBean>>(listener));
    }

    /**
     * Same flow as getProvice one level down, except that the level changes to 2 only once the
     * reply arrives.
     */
    private void getCity(String province_id) {

        HttpResultListener<List<AddressBean>> listener = new HttpResultListener<List<AddressBean>>() {
            @Override
            public void onSuccess(List<AddressBean> t) {
                adapter.setSelectAddress(2);
                if (cityIndex != -1 && cityIndex < t.size()) {

                    t.get(cityIndex).setSelect(true);
                }

                adapter.addData(t);

                lv_address.setSelection(cityPosition);
            }

            @Override
            public void onFail(Throwable e) {
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        HttpUtils.getInstance().getCity(new RequestSubsciber<List<AddressBean>>(listener), province_id);
    }

    private void getDistrict(String city_id) {
        HttpResultListener<List<AddressBean>> listener = new HttpResultListener<List<AddressBean>>() {
            @Override
            public void onSuccess(List<AddressBean> t) {

                // A null or empty district list leaves the list and the level unchanged, so the
                // user stays on the city list.
                if (t != null) {
                    if (t.size() != 0) {
                        adapter.setSelectAddress(3);
                        adapter.addData(t);
                    }
                }

            }

            @Override
            public void onFail(Throwable e) {
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        HttpUtils.getInstance().getDistrict(new RequestSubsciber<List<AddressBean>>(listener), city_id);
    }


    /**
     * Anchors the popup at the bottom of the window that holds the given view.
     */
    public void showPop(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            // Goes back to the province list. Both breadcrumbs hide, since no province or city is
            // chosen on that screen any more.
            case R.id.tv_sheng:
                getProvice();
                tv_sheng.setVisibility(View.GONE);
                tv_shi.setVisibility(View.GONE);
                break;
            // Goes back to the cities of the province chosen last and keeps the province label.
            case R.id.tv_shi:
                getCity(this.temp_provinceId);
                tv_shi.setVisibility(View.GONE);
                break;

        }
    }


    /**
     * A new province resets the city choice: no city index is selected and the city list scrolls
     * back to the top. This way, marks from another province's list are not carried over.
     */
    @Override
    public void getCityDataListener(int postion, String province_id, String province) {
        this.provinceIndex = postion;
        this.cityIndex = -1;
        this.cityPosition = 0;

        temp_provinceId = province_id;

        getCity(province_id);
        tv_sheng.setVisibility(View.VISIBLE);
        tv_sheng.setText(province);
        provinceName = province;
        provinceID = province_id;
    }

    /**
     * The district level has no saved index or scroll position, so it always opens at the top.
     */
    @Override
    public void getDistrictDataListener(int postion, String city_id, String city) {
        this.cityIndex = postion;
        getDistrict(city_id);
        tv_shi.setVisibility(View.VISIBLE);
        tv_shi.setText(city);
        cityName = city;
        cityID = city_id;
    }

    /**
     * Marks the tapped row, then reports names and ids. The district name and id come from the
     * tapped item; the province and city values come from fields set by the two earlier callbacks.
     */
    @Override
    public void clickDistrictListener(int position, AddressBean item) {
        item.setSelect(true);
        adapter.notifyDataSetChanged();

        // setAddressCallbackListener must have been called before a district can be tapped,
        // because the listener is used here directly.
        listener_addressName.addressNameCallback(this.provinceName, this.cityName, item.getDistrict());
        listener_addressName.addressIdCallback(this.provinceID, this.cityID, item.getDiscrict_id());
        dismiss();
    }


    public void setAddressCallbackListener(addressNameListener listener_addressName) {
        this.listener_addressName = listener_addressName;
    }

    private addressNameListener listener_addressName;


    /**
     * 地址回调函数
     */
    public interface addressNameListener {

        /**
         *
         * @param provinceNameStr 例如：广东省
         * @param cityNameStr 例如：广州市
         * @param districtNameStr 例如：天河区
         */
        void  addressNameCallback(String provinceNameStr, String cityNameStr, String districtNameStr);
        void addressIdCallback(String provinceIdStr,String cityIdStr,String districtIdStr);
    }
}
