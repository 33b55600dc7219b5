package so.sao.android.ordergoods.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

import so.sao.android.ordergoods.utils.ImageLoader;

/**
 * Banner page for a goods item's pictures (the URL itself): one image filling the page.
 */
public class NetworkImageHolderClassifyView implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, String data) {
        ImageLoader.displayImageByUrl(context, data, imageView);
    }
}
