/*
 * Makes one banner page per offer picture. createView builds a center-cropped ImageView and keeps
 * it in the field, and updateUI later loads the bean's getPics URL into that view with no
 * placeholder, so createView must run first.
 */
package so.sao.android.ordergoods.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

import so.sao.android.ordergoods.home.bean.YouHuiLunboBean;
import so.sao.android.ordergoods.utils.ImageLoader;

/**
 * Banner page for an offer's pictures: one image filling the page.
 */
public class NetworkImageHolderView implements Holder<YouHuiLunboBean> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, YouHuiLunboBean data) {
        // An empty URL sets nothing, so the page keeps its previous image.
        ImageLoader.displayImageByUrl(context, data.getPics(), imageView);
    }
}
