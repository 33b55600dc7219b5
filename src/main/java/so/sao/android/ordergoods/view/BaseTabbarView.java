/*
 * Four-icon bottom tab bar. Each constructor inflates the layout into this RelativeLayout and
 * registers the view itself as click handler for the four icons. onClick greys every icon, colours
 * the tapped one and reports the change through BaseTabbarViewI. The current and previous tab keys
 * are kept between clicks, so the callback fires only when the tapped tab differs from the last
 * one reported. Clicks do nothing until a listener is set with setBaseTabbarViewI.
 */
package so.sao.android.ordergoods.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import so.sao.android.ordergoods.R;

public class BaseTabbarView extends RelativeLayout implements View.OnClickListener {
    /**
     * Holds the four icon views looked up once in initViews; onClick swaps their images.
     */
    private TabbarView tabbarView;
    private BaseTabbarViewI baseTabbarViewI;
    /**
     * Key of the most recently tapped tab, set to one of four fragment strings in onClick.
     */
    private String clciknow;
    /**
     * Key of the last tab reported to the listener; null until the first click.
     */
    private String clciklastone;
    public BaseTabbarView(Context context) {
        super(context);
        initViews(context);
    }
    public BaseTabbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }
    public  BaseTabbarView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public  BaseTabbarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        super(context, attrs, defStyleAttr,defStyleRes);
        initViews(context);
    }
    static class  TabbarView{
        private ImageView homeimageView;
        private ImageView classificationimageView;
        private ImageView shoppingcartimageView;
        private ImageView mineimageView;
    }
    /**
     * Callback that receives the newly selected tab key and the key it replaces.
     */
    public  interface  BaseTabbarViewI{
        void  clicktabbar(String clciknow,String clciklastone);
    }
    public  void  setBaseTabbarViewI(BaseTabbarViewI baseTabbarViewI){
        this.baseTabbarViewI=baseTabbarViewI;
    }
    private void initViews(Context context) {
        // attachToRoot is true, so the layout is added as this view's child and the returned view
        // is this view itself, which is where the icons are looked up.
        View view = LayoutInflater.from(context).inflate(R.layout.view_base_tabbar, this,true);
        tabbarView=new TabbarView();
        tabbarView.homeimageView=view.findViewById(R.id.tabbar_home);
        tabbarView.classificationimageView=view.findViewById(R.id.tabbar_classifitycation);
        tabbarView.shoppingcartimageView=view.findViewById(R.id.tabbar_shoppingcart);
        tabbarView.mineimageView=view.findViewById(R.id.tabbar_mine);
        tabbarView. homeimageView.setOnClickListener(this);
        tabbarView.classificationimageView.setOnClickListener(this);
        tabbarView.shoppingcartimageView.setOnClickListener(this);
        tabbarView.mineimageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // Without a listener the click is ignored entirely, including the icon swap, so the bar
      // keeps its current images.
      if(baseTabbarViewI!=null) {
          // All four icons go grey first so that only the one chosen by the switch below ends up
          // coloured.
          tabbarView.homeimageView.setImageResource(R.mipmap.tabbar_home_gray);
          tabbarView.classificationimageView.setImageResource(R.mipmap.tabbar_classfiction_gray);
          tabbarView.shoppingcartimageView.setImageResource(R.mipmap.tabbar_shoppingcart_gray);
          tabbarView.mineimageView.setImageResource(R.mipmap.tabbar_mine_gray);

          switch (v.getId()) {
              case R.id.tabbar_home:
                  clciknow = "homefragment";
                  tabbarView.homeimageView.setImageResource(R.mipmap.tabbar_home);
                  break;
              case R.id.tabbar_classifitycation:
                  clciknow = "classifitycationfragment";
                  tabbarView.classificationimageView.setImageResource(R.mipmap.tabbar_classfiction);
                  break;
              case R.id.tabbar_shoppingcart:
                  clciknow = "shoppingcartfragment";
                  tabbarView.shoppingcartimageView.setImageResource(R.mipmap.tabbar_shoppingcart);
                  break;
              case R.id.tabbar_mine:
                  clciknow = "minefragment";
                  tabbarView.mineimageView.setImageResource(R.mipmap.tabbar_mine);
                  break;
          }
          // Before the first click the previous tab is taken to be home.
          if(clciklastone==null){
              clciklastone="homefragment";
          }
          // A repeated tap on the current tab only redraws the icons. Example: a first tap on home
          // sets both keys to home, so no callback; a later tap on mine calls
          // clicktabbar(minefragment, homefragment) and then records mine as the last tab.
          if(!clciknow.equals(clciklastone)){
              baseTabbarViewI.clicktabbar(clciknow,clciklastone);
              clciklastone=clciknow;
          }

      }
    }
}
