/*
 * Loads the same web screen as HomeLunBoWebViewActivity but reads the page address from the
 * ConstantUtils.CUXIAO_URL extra instead.
 */
package so.sao.android.ordergoods.home;

import so.sao.android.ordergoods.utils.ConstantUtils;

/**
 * 促销的 h5 页面（首页促销轮播、CuXiaoListAdapter 的促销项）：加载 ConstantUtils.CUXIAO_URL 给的地址，标题用网页的标题
 */
public class CuXiaoWebViewActivity extends HomeLunBoWebViewActivity {

    @Override
    protected String urlKey() {
        return ConstantUtils.CUXIAO_URL;
    }
}
