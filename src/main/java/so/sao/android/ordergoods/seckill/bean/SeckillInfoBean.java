/*
 * Gathers the fields of one seckill offer: bid and b_name, name, pictures, prices, fare_money,
 * descp, the sale's dates and hours, the server timestamp, several counts and the goods of the
 * offer. The class has only plain get/set accessors and no logic, so any field never set stays
 * null, 0 or 0L. The nested Info class lists the offer's goods as a picture with a quantity.
 * detail_pics reuses GoodsInfoImageListBean from the classify package.
 */
package so.sao.android.ordergoods.seckill.bean;

import java.util.List;

import so.sao.android.ordergoods.classify.bean.GoodsInfoImageListBean;

/**
 * Detail of one seckill offer. start_date, end_date and ctime are "yyyy-MM-dd HH:mm:ss",
 * start_hour and end_hour "HH:mm"; server_timestamp is in seconds.
 */
public class SeckillInfoBean {

    private String bid;
    private String b_name;
    private String name;
    private String pic;
    /**
     * All money values here are Strings, so they show as received. They must be parsed before any
     * sum, such as adding fare_money to price.
     */
    private String price;
    private String raw_price;
    private String fare_money;
    private String descp;
    /**
     * date_during is a String with no format fixed here, unlike start_date and end_date.
     */
    private String date_during;
    private String start_date;
    private String end_date;
    /**
     * start_hour and end_hour hold only "HH:mm", so they give a time of day, not a full moment,
     * and must be joined with a date to be compared with a timestamp.
     */
    private String start_hour;
    private String end_hour;
    private String ctime;
    /**
     * The value is in seconds, so multiply it by 1000L before comparing it with
     * System.currentTimeMillis(); for example, 90 s becomes 90000 ms. Doing the multiplication in
     * long keeps real timestamps from overflowing int.
     */
    private long server_timestamp;
    /**
     * remain, lock_num, min_num and max_num are plain ints. Nothing here ties them together or
     * checks, for example, that min_num does not exceed max_num. Each is 0 when unset.
     */
    private int remain;
    private int lock_num;
    private int min_num;
    private int max_num;
    /**
     * info and detail_pics stay null until they are set, so an offer without them gives null
     * rather than empty lists.
     */
    private List<Info> info;
    private List<GoodsInfoImageListBean> detail_pics;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getB_name() {
        return b_name;
    }

    public void setB_name(String b_name) {
        this.b_name = b_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRaw_price() {
        return raw_price;
    }

    public void setRaw_price(String raw_price) {
        this.raw_price = raw_price;
    }

    public String getFare_money() {
        return fare_money;
    }

    public void setFare_money(String fare_money) {
        this.fare_money = fare_money;
    }

    public String getDescp() {
        return descp;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }

    public String getDate_during() {
        return date_during;
    }

    public void setDate_during(String date_during) {
        this.date_during = date_during;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getStart_hour() {
        return start_hour;
    }

    public void setStart_hour(String start_hour) {
        this.start_hour = start_hour;
    }

    public String getEnd_hour() {
        return end_hour;
    }

    public void setEnd_hour(String end_hour) {
        this.end_hour = end_hour;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public long getServer_timestamp() {
        return server_timestamp;
    }

    public void setServer_timestamp(long server_timestamp) {
        this.server_timestamp = server_timestamp;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public int getLock_num() {
        return lock_num;
    }

    public void setLock_num(int lock_num) {
        this.lock_num = lock_num;
    }

    public int getMin_num() {
        return min_num;
    }

    public void setMin_num(int min_num) {
        this.min_num = min_num;
    }

    public int getMax_num() {
        return max_num;
    }

    public void setMax_num(int max_num) {
        this.max_num = max_num;
    }

    public List<Info> getInfo() {
        return info;
    }

    public void setInfo(List<Info> info) {
        this.info = info;
    }

    public List<GoodsInfoImageListBean> getDetail_pics() {
        return detail_pics;
    }

    public void setDetail_pics(List<GoodsInfoImageListBean> detail_pics) {
        this.detail_pics = detail_pics;
    }

    /**
     * One goods of the seckill offer, shown as a picture and a quantity.
     */
    public static class Info {

        /**
         * num is a String, so a quantity such as "3" needs parsing before any arithmetic.
         */
        private String pic;
        private String num;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
