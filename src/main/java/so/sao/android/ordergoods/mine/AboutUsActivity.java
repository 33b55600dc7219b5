package so.sao.android.ordergoods.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.utils.CommonUtils;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {
    private TextView tv_vw;
    private ImageView imageview_title;
    private LinearLayout layout_title;
    private TextView textview_content;
    private TextView bottom_title;
    private TextView bottom_sub_title;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_aboutUs_title);
    }

    @Override
    protected void initView() {
        tv_vw = findViewById(R.id.tv_vw);
        imageview_title = findViewById(R.id.imageview_title);
        layout_title = findViewById(R.id.layout_title);
        textview_content = findViewById(R.id.textview_content);
        bottom_title = findViewById(R.id.bottom_title);
        bottom_sub_title = findViewById(R.id.bottom_sub_title);

        //展示不同项目的图片和文字
        tv_vw.setText("V " + CommonUtils.getCommonUtils().getVersionName() );
            // The title layout is hidden; only the image, the content text and the two bottom
            // lines are shown.
            layout_title.setVisibility(View.GONE);
            imageview_title.setImageResource( R.mipmap.tubiao0 );
            textview_content.setText( R.string.txt_us_content_touyun );
            bottom_title.setText( " Copyright 2018-2020 示例商城");
            bottom_sub_title.setText( "All Right Reserved");
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


}
