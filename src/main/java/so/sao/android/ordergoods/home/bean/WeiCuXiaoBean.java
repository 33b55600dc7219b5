package so.sao.android.ordergoods.home.bean;

import java.util.List;

/**
 * An ad position of the home page (seckill, promotion or group purchase); medias are its ads.
 */
public class WeiCuXiaoBean {

    private List<WeiLunBoBean> medias;

    public List<WeiLunBoBean> getMedias() {
        return medias;
    }

    public void setMedias(List<WeiLunBoBean> medias) {
        this.medias = medias;
    }
}
