/*
 * Shows up to three goods thumbnails for one order and a "more" area, and reports taps on that
 * area to a registered callback with the order id. Each constructor inflates the layout and caches
 * the image views. setBean then decides which slots are visible from the size of the image list
 * and loads the URLs into them through ImageLoader. onClick reads the bean stored by setBean, so
 * setBean must run before the more area is tapped.
 */
package so.sao.android.ordergoods.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.application.OrderApplication;
import so.sao.android.ordergoods.order.bean.MyOrderGoodsIconsBean;
import so.sao.android.ordergoods.utils.ImageLoader;

public class MyOrderGoodsIcons extends LinearLayout implements View.OnClickListener {


    /**
     * Receiver of taps on the more area; while it is null, taps are ignored.
     */
    private MyOrderGoodsIconsI myOrderGoodsIconsI;

    public void setMyOrderGoodsIconsI(MyOrderGoodsIconsI myOrderGoodsIconsI) {
        this.myOrderGoodsIconsI = myOrderGoodsIconsI;
    }

    /**
     * Implemented by the host to react to the more area; it receives the order id of the bean
     * currently shown.
     */
    public interface MyOrderGoodsIconsI {
        public void clickMore(String orderId);
    }


    private MyOrderGoodsIconsBean bean;
    private ImageView first_imageview;
    private ImageView second_imageview;
    private ImageView third_imageview;
    private RelativeLayout more_layout;

    public MyOrderGoodsIconsBean getBean() {
        return bean;
    }

    /**
     * The bean is kept for onClick. Its image list is read right away, so it must not be null.
     */
    public void setBean(MyOrderGoodsIconsBean bean) {
        this.bean = bean;

        int iconsize = bean.getListimages().size();

        // Slots fill from the left. With 2 images the first two show, while the third slot and the
        // more area become INVISIBLE; that keeps their space, so the row does not shift. The more
        // area shows only from 4 images up.
        first_imageview.setVisibility(iconsize > 0 ? VISIBLE : INVISIBLE);
        second_imageview.setVisibility(iconsize > 1 ? VISIBLE : INVISIBLE);
        third_imageview.setVisibility(iconsize > 2 ? VISIBLE : INVISIBLE);
        more_layout.setVisibility(iconsize > 3 ? VISIBLE : INVISIBLE);


        // With no images the whole view is hidden. Every other case loads only as many images as
        // there are visible slots, so get(i) never reads past the end of the list.
        switch (iconsize) {
            case 0:
                setVisibility(GONE);
                break;
            case 1:
                ImageLoader.displayImageByUrl(OrderApplication.getApplication(), bean.getListimages().get(0), first_imageview);
                break;
            case 2:
                ImageLoader.displayImageByUrl(OrderApplication.getApplication(), bean.getListimages().get(0), first_imageview);
                ImageLoader.displayImageByUrl(OrderApplication.getApplication(), bean.getListimages().get(1), second_imageview);
                break;
            case 3:
                ImageLoader.displayImageByUrl(OrderApplication.getApplication(), bean.getListimages().get(0), first_imageview);
                ImageLoader.displayImageByUrl(OrderApplication.getApplication(), bean.getListimages().get(1), second_imageview);
                ImageLoader.displayImageByUrl(OrderApplication.getApplication(), bean.getListimages().get(2), third_imageview);
                break;
            // With four or more images only the first three are drawn, and the visible more area
            // stands for the rest.
            default:
                ImageLoader.displayImageByUrl(OrderApplication.getApplication(), bean.getListimages().get(0), first_imageview);
                ImageLoader.displayImageByUrl(OrderApplication.getApplication(), bean.getListimages().get(1), second_imageview);
                ImageLoader.displayImageByUrl(OrderApplication.getApplication(), bean.getListimages().get(2), third_imageview);
                break;
        }


    }


    /**
     * Attaches the inflated layout to this view and wires the more area to onClick. All four
     * constructors call this, so every creation path gets the same children.
     */
    private void initViews(Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_myorder_goods_icons, this, true);
        first_imageview = (ImageView) view.findViewById(R.id.icon_first_imageview);
        second_imageview = (ImageView) view.findViewById(R.id.icon_second_imageview);
        third_imageview = (ImageView) view.findViewById(R.id.icon_third_imageview);
        more_layout = (RelativeLayout) view.findViewById(R.id.more_layout);
        more_layout.setOnClickListener(this);
    }

    public MyOrderGoodsIcons(Context context) {
        super(context);
        initViews(context);
    }

    public MyOrderGoodsIcons(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MyOrderGoodsIcons(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The four-argument super constructor exists only from API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MyOrderGoodsIcons(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    @Override
    public void onClick(View v) {
        if (myOrderGoodsIconsI != null) {
            switch (v.getId()) {
                case R.id.more_layout:
                    // The order id comes from the bean last passed to setBean.
                    myOrderGoodsIconsI.clickMore(getBean().getOrderid());
                    break;
            }
        }
    }
}
