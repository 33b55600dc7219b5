package so.sao.android.ordergoods.home.bean;

import java.util.List;

/**
 * An ad position of the home page (discount or category); medias are its ads.
 */
public class WeiFenLeiBean {

    private List<WeiLunBoBean> medias;

    public List<WeiLunBoBean> getMedias() {
        return medias;
    }

    public void setMedias(List<WeiLunBoBean> medias) {
        this.medias = medias;
    }
}
