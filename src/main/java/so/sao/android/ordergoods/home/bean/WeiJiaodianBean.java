package so.sao.android.ordergoods.home.bean;

import java.util.List;

/**
 * The home page's focus ad position: medias are the banner pictures.
 */
public class WeiJiaodianBean {

    private List<WeiLunBoBean> medias;

    public List<WeiLunBoBean> getMedias() {
        return medias;
    }

    public void setMedias(List<WeiLunBoBean> medias) {
        this.medias = medias;
    }
}
