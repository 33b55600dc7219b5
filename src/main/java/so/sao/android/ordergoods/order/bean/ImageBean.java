/*
 * Wraps one string, uploadfile, with a getter and setter.
 */
package so.sao.android.ordergoods.order.bean;

public class ImageBean {
    private String uploadfile;


    public String getUploadfile() {
        return uploadfile;
    }

    public void setUploadfile(String uploadfile) {
        this.uploadfile = uploadfile;
    }
}
