/*
 * Shows one promotion list in a GridView and lets the user add its goods to the cart. The type
 * argument given to getInstance selects both the empty-state image and the list request. The list
 * is fetched when the views are built and again each time the fragment is shown. A tap reaches
 * onClickAddCart, which works out the target quantity. addCartGood then sends it and, on success,
 * updates the bean and the cart dot and calls addGoodToCar, which flies a copy of the tapped image
 * to the host's cart view before setting the cart count.
 */
package so.sao.android.ordergoods.discountpromotion.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseFragment;
import so.sao.android.ordergoods.discountpromotion.PromotionMealActivity;
import so.sao.android.ordergoods.discountpromotion.adapter.PromotionMealAdapterNew;
import so.sao.android.ordergoods.discountpromotion.bean.GoodsBean;
import so.sao.android.ordergoods.discountpromotion.listener.OnItemAddcartClickListener;
import so.sao.android.ordergoods.discountpromotion.listener.TaoCanCollectCallListener;
import so.sao.android.ordergoods.discountpromotion.view.IPromotionMealView;
import so.sao.android.ordergoods.home.bean.CuxiaoBean;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.shoppingcart.bean.CartNumBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

public class ProMealFragment extends BaseFragment implements OnItemAddcartClickListener, TaoCanCollectCallListener, IPromotionMealView<List<GoodsBean>> {

    private GridView lv_goods_list;

    private PromotionMealAdapterNew adapter;

    private int type;
    private int qq;

    private PromotionMealActivity activity;

    private ViewGroup layoutRoot;
    /**
     * Rebuilt by each addGoodToCar call and read from the animator's update listener.
     */
    private PathMeasure mPathMeasure;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a PromotionMealActivity; any other context throws ClassCastException
        // here.
        activity = (PromotionMealActivity) context;
    }

    /**
     * Putting type into the arguments lets onCreate read it back, even after the system recreates
     * the fragment.
     */
    public static ProMealFragment getInstance(int type) {

        ProMealFragment fragment = new ProMealFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 1 when absent. In initView, 1 picks the tejia empty image and any other
        // value picks the taocan one; the same value is sent with the list request.
        type = getArguments().getInt("type", 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pro_meal;
    }

    @Override
    public void initView(View view) {

        lv_goods_list = (GridView) view.findViewById(R.id.gv_goods_list);
        layoutRoot = (ViewGroup) view.findViewById(R.id.layout_root);

        ImageView iv_empty_view = (ImageView) view.findViewById(R.id.iv_empty_view);
        if (type == 1) {
            iv_empty_view.setImageResource(R.mipmap.bg_empty_tejia);
        } else {
            iv_empty_view.setImageResource(R.mipmap.bg_empty_taocan);
        }
        // The grid shows this image whenever the adapter reports zero items, including before the
        // first response arrives.
        lv_goods_list.setEmptyView(iv_empty_view);

        // The adapter starts empty and is filled by getCuxiaoListData. It is attached before the
        // request is sent, so the reply always has an adapter to fill.
        adapter = new PromotionMealAdapterNew(activity, new ArrayList<CuxiaoBean>());
        lv_goods_list.setAdapter(adapter);
        adapter.setCallListener(this);

        getCuxiaoListData();
    }

    @Override
    public void onSuccessGetGoodsData(List<GoodsBean> data) {

    }

    @Override
    public void onFail(String errorMsg) {

    }

    @Override
    public void collectPosition(int position) {
        // Scrolls the grid so the given adapter position is visible.
        lv_goods_list.setSelection(position);
    }

    @Override
    public void onClickAddDisFenleiCart(View v, TextView addNum, CuxiaoBean bean, int count) {

    }

    /**
     * num is the target total, not an increment. With good_count 0 and min 6, a sell_num of 10
     * sends 6, while a sell_num of 4 shows the toast built around min and sends nothing. With
     * good_count 3, it sends 4.
     */
    @Override
    public void onClickAddCart(View v, TextView addNum, CuxiaoBean bean) {

        int num = bean.getGood_count();
        int min = bean.getMin_order_num();
        int kucun = bean.getSell_num();

        if (num == 0) {
            if (kucun < min) {
                CommonUtils.getCommonUtils().showCenterToast(activity.getResources().getString(R.string
                        .txt_myClassify_qidingliang) + min + activity.getResources().getString(R.string
                        .txt_myClassify_kucunbuzu));
                return;
            } else {
                num = min;
            }
        } else {
            num++;
        }

        addCartGood(v, num, bean);
    }

    /**
     * On success v is cast to ImageView, so callers must pass the tapped image view.
     */
    public void addCartGood(final View v, final int count, final CuxiaoBean bean) {

        HttpResultListener<CartNumBean> listener = new HttpResultListener<CartNumBean>() {
            @Override
            public void onSuccess(CartNumBean cartNumBean) {

                qq = bean.getMax_order_num();
                adapter.notifyDataSetChanged();
                bean.setGood_count(count);

                // The red dot follows the server's cart total and is hidden only when that total
                // is zero.
                if (cartNumBean.getNum() == 0) {
                    activity.setCartRedVisible(false);
                } else {
                    activity.setCartRedVisible(true);
                }

                addGoodToCar((ImageView) v, cartNumBean.getNum());
            }

            @Override
            public void onFail(Throwable e) {
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
            }
        };
        // Sends count as the quantity for this good_id, together with the stored app token.
        HttpUtils.getInstance().addCartGood(new RequestSubsciber(listener), PreferenceUtils.getInstance().getAppToken
                (), count, bean.getGood_id(), 0, "");
    }

    public void getCuxiaoListData() {

        // Both callbacks turn progress off, so a failed request does not leave the spinner
        // showing.
        showProgress(true);

        HttpResultListener<List<CuxiaoBean>> listener = new HttpResultListener<List<CuxiaoBean>>() {
            @Override
            public void onSuccess(List<CuxiaoBean> bean) {

                showProgress(false);

                // addData replaces the adapter's rows, so repeated loads do not duplicate items.
                adapter.addData(bean);
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false);
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        HttpUtils.getInstance().getCuxiaoListData(new RequestSubsciber(listener), PreferenceUtils.getInstance()
                .getAppToken(), "", type);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only when the fragment becomes visible again, so a hidden fragment does not
        // refetch.
        if (!hidden) {
            getCuxiaoListData();
        }
    }

    /**
     * Runs after a successful add. A temporary ImageView with the tapped drawable is added to the
     * host's root layout, moved along a quadratic curve from the tapped view to the cart, and then
     * removed.
     */
    private void addGoodToCar(ImageView addImageView, final int goodNum) {

        final float[] mCurrentPosition = new float[2];

        final ImageView goods = new ImageView(getContext());
        goods.setImageDrawable(addImageView.getDrawable());
        activity.getRootLayout().addView(goods);

        int[] parentLocation = new int[2];
        activity.getRootLayout().getLocationInWindow(parentLocation);
        int startLoc[] = new int[2];
        addImageView.getLocationInWindow(startLoc);
        int endLoc[] = new int[2];
        //获取购物车的位置
        activity.getCartView().getLocationInWindow(endLoc);

        //起点和终点相对根布局的坐标
        float startX = startLoc[0] - parentLocation[0];
        // Both ends are window coordinates minus the root's, which gives points relative to the
        // root. For example, a root at window (0, 100), a tapped image at (40, 600) and a cart at
        // (500, 1800) with width 100 give start (40, 500) and end (520, 1700).
        float startY = startLoc[1] - parentLocation[1];
        // getWidth() / 5 is integer division, so a 99-pixel cart adds 19, not 19.8.
        float toX = endLoc[0] - parentLocation[0] + activity.getCartView().getWidth() / 5;
        float toY = endLoc[1] - parentLocation[1];

        //开始绘制贝塞尔曲线
        Path path = new Path();
        //移动到起始点
        path.moveTo(startX, startY);
        //使用二次贝塞尔曲线
        path.quadTo((startX + toX) / 2, startY, toX, toY);
        //mPathMeasure用来计算贝塞尔曲线的曲线长度和贝塞尔曲线中间插值的坐标，
        //如果是true，path会形成一个闭环
        mPathMeasure = new PathMeasure(path, false);
        //属性动画实现(从0到贝塞尔曲线的长度之间进行插值计算，获取中间过程的距离值)
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        // The curve's control point sits at the x midpoint and the start height, so the image
        // stays level at first and then bends toward the cart. The animator moves the distance
        // from 0 to the path length over 500 ms.
        valueAnimator.setDuration(500);
        // 先加速后减速插值器
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // boolean getPosTan(float distance, float[] pos, float[] tan) ：
                // 传入一个距离distance(0<=distance<=getLength())，然后会计算当前距离的坐标点和切线，pos会自动填充上坐标。
                float value = (float) animation.getAnimatedValue();
                // 获取当前点坐标封装到mCurrentPosition
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                // 把每一帧的坐标赋值给(动画)图片
                goods.setTranslationX(mCurrentPosition[0]);
                // Translation is set to the root-relative path coordinates, so the image traces
                // the curve only while its own layout position is the root's top-left corner.
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            //动画结束时，将图片从根布局中移除，并更新商品数量
            @Override
            public void onAnimationEnd(Animator animation) {

                // Removing the temporary view leaves no stray copies in the root. onAnimationEnd
                // also runs after a cancel, so this cleanup still happens then.
                activity.getRootLayout().removeView(goods);
                //更新购物车中商品数量
                activity.setShopCartNum(goodNum);

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        //开始动画
        valueAnimator.start();
    }

}
