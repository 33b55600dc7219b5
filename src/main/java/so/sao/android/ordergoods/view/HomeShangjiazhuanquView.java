/*
 * A home-screen block of up to six images in two rows, filled from a list of WeiLunBoBean items.
 * setList hides the rows and slots that have no item and loads each item's picture URL into its
 * slot. The first and fourth slots get the bigger placeholder and the rest get the small one. A
 * click on slot n reports index n minus 1, which matches the order of the list returned by
 * getList. Only the two-argument constructor exists, so code can create this view only with an
 * AttributeSet, as the layout inflater supplies.
 */
package so.sao.android.ordergoods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.home.bean.WeiLunBoBean;
import so.sao.android.ordergoods.utils.ImageLoader;

public class HomeShangjiazhuanquView extends LinearLayout implements View.OnClickListener {

    /**
     * Created in initViews during the constructor, so setList can use it right away.
     */
    private HolderView holderView;
    private Listener listener;
    /**
     * Kept for the image loader calls in setList.
     */
    private Context context ;
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The last non-null list given to setList. A null call hides the rows but leaves this field
     * unchanged.
     */
    private List<WeiLunBoBean> list;

    public List<WeiLunBoBean> getList() {
        return list;
    }

    public void setList(List<WeiLunBoBean> list) {
        // A null list hides both rows and returns before the field is replaced or any image is
        // touched.
        if (null == list) {
            holderView.first_tablerow.setVisibility(GONE);
            holderView.second_tablerow.setVisibility(GONE);
            return;
        } else {
            // The first row shows with at least one item, the second only with at least four. For
            // example, three items show only the first row.
            holderView.first_tablerow.setVisibility(list.size() < 1 ? GONE : VISIBLE);
            holderView.second_tablerow.setVisibility(list.size() < 4 ? GONE : VISIBLE);
        }
        this.list = list;
        // Slots past the list size become INVISIBLE rather than GONE, so they still take their
        // space in the row. For example, five items hide only the sixth slot.
        holderView.imageView1.setVisibility(list.size() < 1 ? INVISIBLE : VISIBLE);
        holderView.imageView2.setVisibility(list.size() < 2 ? INVISIBLE : VISIBLE);
        holderView.imageView3.setVisibility(list.size() < 3 ? INVISIBLE : VISIBLE);
        holderView.imageView4.setVisibility(list.size() < 4 ? INVISIBLE : VISIBLE);
        holderView.imageView5.setVisibility(list.size() < 5 ? INVISIBLE : VISIBLE);
        holderView.imageView6.setVisibility(list.size() < 6 ? INVISIBLE : VISIBLE);
        // Loads the pictures for the first min(size, 6) items. Sizes above six fall through to
        // default, so items past the sixth are never shown.
        switch (list.size()) {
            case 0:
                break;
            case 1:
                ImageLoader.displayImageByUrl(context, list.get(0).getPic() , R.mipmap.home_icon_placeholder_bigger_bg, holderView.imageView1);
                break;
            case 2:
                ImageLoader.displayImageByUrl(context, list.get(0).getPic() , R.mipmap.home_icon_placeholder_bigger_bg, holderView.imageView1);
                ImageLoader.displayImageByUrl(context, list.get(1).getPic() , R.mipmap.home_icon_placeholder_small_bg, holderView.imageView2);
                break;
            case 3:
                ImageLoader.displayImageByUrl(context, list.get(0).getPic() ,R.mipmap.home_icon_placeholder_bigger_bg, holderView.imageView1);
                ImageLoader.displayImageByUrl(context, list.get(1).getPic() ,R.mipmap.home_icon_placeholder_small_bg, holderView.imageView2);
                ImageLoader.displayImageByUrl(context, list.get(2).getPic() ,R.mipmap.home_icon_placeholder_small_bg, holderView.imageView3);
                break;
            case 4:
                ImageLoader.displayImageByUrl(context, list.get(0).getPic() ,R.mipmap.home_icon_placeholder_bigger_bg, holderView.imageView1);
                ImageLoader.displayImageByUrl(context, list.get(1).getPic() , R.mipmap.home_icon_placeholder_small_bg, holderView.imageView2);
                ImageLoader.displayImageByUrl(context, list.get(2).getPic() , R.mipmap.home_icon_placeholder_small_bg, holderView.imageView3);
                // The fourth slot takes the bigger placeholder, as the first slot does.
                ImageLoader.displayImageByUrl(context, list.get(3).getPic() , R.mipmap.home_icon_placeholder_bigger_bg, holderView.imageView4);
                break;
            case 5:
                ImageLoader.displayImageByUrl(context, list.get(0).getPic() , R.mipmap.home_icon_placeholder_bigger_bg, holderView.imageView1);
                ImageLoader.displayImageByUrl( context, list.get(1).getPic() , R.mipmap.home_icon_placeholder_small_bg, holderView.imageView2);
                ImageLoader.displayImageByUrl( context, list.get(2).getPic() , R.mipmap.home_icon_placeholder_small_bg, holderView.imageView3);
                ImageLoader.displayImageByUrl( context, list.get(3).getPic() , R.mipmap.home_icon_placeholder_bigger_bg, holderView.imageView4);
                ImageLoader.displayImageByUrl( context, list.get(4).getPic() , R.mipmap.home_icon_placeholder_small_bg, holderView.imageView5);
                break;
            default:
                ImageLoader.displayImageByUrl( context, list.get(0).getPic() , R.mipmap.home_icon_placeholder_bigger_bg, holderView.imageView1);
                ImageLoader.displayImageByUrl( context, list.get(1).getPic() , R.mipmap.home_icon_placeholder_small_bg, holderView.imageView2);
                ImageLoader.displayImageByUrl( context, list.get(2).getPic() , R.mipmap.home_icon_placeholder_small_bg, holderView.imageView3);
                ImageLoader.displayImageByUrl( context, list.get(3).getPic() , R.mipmap.home_icon_placeholder_bigger_bg, holderView.imageView4);
                ImageLoader.displayImageByUrl( context, list.get(4).getPic() , R.mipmap.home_icon_placeholder_small_bg, holderView.imageView5);
                ImageLoader.displayImageByUrl( context, list.get(5).getPic() , R.mipmap.home_icon_placeholder_small_bg, holderView.imageView6);
                break;
        }
    }

    public HomeShangjiazhuanquView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context ;
        initViews(context);
    }

    /**
     * Inflates the layout into this view, stores the children in the holder and makes this view
     * the click listener for all six images. The two rows get no listener.
     */
    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_shangjiazhuanqu, this, true);
        holderView = new HolderView();
        holderView.imageView1 = (ImageView) view.findViewById(R.id.imageview_1);
        holderView.imageView2 = (ImageView) view.findViewById(R.id.imageview_2);
        holderView.imageView3 = (ImageView) view.findViewById(R.id.imageview_3);
        holderView.imageView4 = (ImageView) view.findViewById(R.id.imageview_4);
        holderView.imageView5 = (ImageView) view.findViewById(R.id.imageview_5);
        holderView.imageView6 = (ImageView) view.findViewById(R.id.imageview_6);
        holderView.first_tablerow = (LinearLayout) view.findViewById(R.id.first_tablerow);
        holderView.second_tablerow = (LinearLayout) view.findViewById(R.id.second_tablerow);
        holderView.imageView1.setOnClickListener(this);
        holderView.imageView2.setOnClickListener(this);
        holderView.imageView3.setOnClickListener(this);
        holderView.imageView4.setOnClickListener(this);
        holderView.imageView5.setOnClickListener(this);
        holderView.imageView6.setOnClickListener(this);
        // With attachToRoot true, inflate returns this view itself, so the tag is this view.
        setTag(view);

    }

    /**
     * Maps each image id to a zero-based index, for example the third image to 2, which is
     * list.get(2). Nothing happens without a listener. Slots that setList made invisible receive
     * no clicks.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_1:
                if (null != listener) {
                    listener.imageViewclick(0);
                }
                break;
            case R.id.imageview_2:
                if (null != listener){
                    listener.imageViewclick(1);
                }
                break;
            case R.id.imageview_3:
                if (null != listener) {
                    listener.imageViewclick(2);
                }
                break;
            case R.id.imageview_4:
                if(null !=listener) {
                    listener.imageViewclick(3);
                }
                break;
            case R.id.imageview_5:
                if (null!=listener){
                    listener.imageViewclick(4);
                }
                break;
            case R.id.imageview_6:
                if (null != listener)
                    listener.imageViewclick(5);
                break;
        }
    }

    /**
     * Holds the looked-up child views. Its fields are package-private and are set only in
     * initViews.
     */
    public class HolderView {
        ImageView imageView1;
        ImageView imageView2;
        ImageView imageView3;
        ImageView imageView4;
        ImageView imageView5;
        ImageView imageView6;
        LinearLayout first_tablerow ;
        LinearLayout second_tablerow ;

    }
    /**
     * Receives the zero-based index of the clicked slot.
     */
    public interface Listener{
        void imageViewclick(int position);
    }
}
