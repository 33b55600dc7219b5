package so.sao.android.ordergoods.home.bean;

import java.util.List;

/**
 * The home page's shops ad position; medias are its ads.
 */
public class WeiShangJiaBean {

    private List<WeiLunBoBean> medias;

    public List<WeiLunBoBean> getMedias() {
        return medias;
    }

    public void setMedias(List<WeiLunBoBean> medias) {
        this.medias = medias;
    }
}
