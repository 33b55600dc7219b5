/*
 * A home-screen header bar that inflates its own layout and forwards clicks on the search area and
 * the message icon to a callback. Every constructor runs initViews, so the child views exist
 * whichever constructor is used. Clicks are dropped until setHomeNavigationViewI supplies a
 * callback.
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
import android.widget.TextView;

import so.sao.android.ordergoods.R;

public class HomeNavigationView extends LinearLayout implements View.OnClickListener {
    private HomeNavigationViewI homeNavigationViewI;

    public void setHomeNavigationViewI(HomeNavigationViewI homeNavigationViewI) {
        this.homeNavigationViewI = homeNavigationViewI;
    }

    private void initViews(Context context) {
        // With attachToRoot true, the layout's views become children of this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_navigation, this, true);
        // The holder is a local variable, so once this method returns only the click listeners it
        // registered remain. The icon and the text inside it get no listener of their own.
        NavigationView navigationView = new NavigationView();
        navigationView.linearLayout = (LinearLayout) view.findViewById(R.id.search_linearlayout);
        navigationView.seatchimage = (ImageView) view.findViewById(R.id.searchicon_imageview);
        navigationView.textView = (TextView) view.findViewById(R.id.search_textview);
        navigationView.tipmessage = (ImageView) view.findViewById(R.id.tipmessage_imageview);
        navigationView.linearLayout.setOnClickListener(this);
        navigationView.tipmessage.setOnClickListener(this);
    }

    public HomeNavigationView(Context context) {
        super(context);
        initViews(context);
    }

    public HomeNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomeNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Can only be called on API 21 and later, because the four-argument LinearLayout constructor
     * exists only there.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HomeNavigationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    @Override
    public void onClick(View v) {
        // With no callback set, both kinds of click are ignored.
        if (null != homeNavigationViewI) {
            switch (v.getId()) {
                case R.id.search_linearlayout:
                    homeNavigationViewI.searchClcik();
                    break;
                case R.id.tipmessage_imageview:
                    homeNavigationViewI.tipmessageClick();
                    break;
            }
        }
    }

    public interface HomeNavigationViewI {
        void tipmessageClick();

        void searchClcik();
    }

    /**
     * Plain holder for the looked-up views. It is static, so it keeps no reference to the outer
     * view.
     */
    static class NavigationView {
        private LinearLayout linearLayout;
        private ImageView seatchimage;
        private TextView textView;
        private ImageView tipmessage;
    }
}
