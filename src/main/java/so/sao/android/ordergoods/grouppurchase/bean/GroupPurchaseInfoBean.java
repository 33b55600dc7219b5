/*
 * Holds the full record of one group-purchase activity: identifiers, limits and counts as ints,
 * prices, fees and dates as text, a server timestamp, and two nested lists for goods and detail
 * pictures. Every member is a plain getter or setter, and none derives, checks or converts a
 * value. Any rule in the field notes, such as the cap on can_max_num, holds only if the data
 * already follows it when it is set. Absent objects stay null and absent ints read 0.
 */
package so.sao.android.ordergoods.grouppurchase.bean;

import java.util.List;

import so.sao.android.ordergoods.classify.bean.GoodsInfoImageListBean;

/**
 * 拼团 详细
 */
public class GroupPurchaseInfoBean {


    /**
     * {
     * "gpid":"活动ID",
     * "mid":"会员ID",
     * "name":"活动名称",
     * "bid":"商家ID",
     * "wid":"网点ID",
     * "virtual_num":"虚构的交易量",
     * "must_num":"必须满多少人才能团购",
     * "price":"团购价",
     * "raw_price":"原价金额",
     * "min_order_num":"最低购买量",
     * "max_order_num":"最高购买量",
     * "total_order_num":"总共交易量",
     * "total_sell_num":"总共销售量",
     * "start_date":"开始时间",
     * "end_date":"结束时间",
     * "descp":"详情描述",
     * "pic":"网址",
     * "fare_money":"一般每份配送费",
     * "weight":"一般每份重量",
     * "m_content":"商家留言",
     * "status":"状态 1=正常，0=删除",
     * "ctime":"创建时间",
     * "can_max_num":"，现在能最多购买的数量！与 max_order_num 最高购买数量对比取小，然后跟剩余量库存对比取小。",
     * "must_num":必须多少人团购才能成功,
     * "sold_num":"当前销售情况,至少要大于 must_num 才会自动下单成功",
     * "kucun_num":"剩余库存量！ 为0才表示没有剩余库存！",
     * ”is_begining ”：“这个活动是否拼团进行中 1=进行中，0=拼团未开始，2=活动已经结束”,
     * server_timestamp":1234445568,
     * "detail":""
     * }
     */

    private String gpid;
    /**
     * Identifiers are strings, so compare them with equals rather than ==.
     */
    private String mid;
    private String name;
    private String bid;
    private String wid;
    /**
     * Kept apart from the real totals below; nothing here adds it to total_order_num or
     * total_sell_num, so any combined figure is left to the caller.
     */
    private int virtual_num;
    private int must_num;//必须多少人团购才能成功,
    /**
     * Prices and fees are strings, so values such as "1.10" must be parsed before they are
     * compared or multiplied.
     */
    private String price;

    private String raw_price;//原价金额
    /**
     * Both limits read 0 when absent, which is the same value as an explicit zero limit.
     */
    private int min_order_num;//最低购买量
    private int max_order_num;//最高购买量
    private int total_order_num;//总共交易量
    private int total_sell_num;//总共销售量
    /**
     * Dates are stored as received text; this class fixes no format and does not compare them with
     * server_timestamp.
     */
    private String start_date;//开始时间
    private String end_date;//结束时间
    private String descp;//详情描述
    private String pic;//网址
    private String fare_money;//一般每份配送费
    /**
     * Unlike fare_money this is an int, so it cannot hold a fractional weight.
     */
    private int weight;//一般每份重量
    private String m_content;//商家留言
    /**
     * Reads 0 when absent, which matches the deleted value in the note, so an unset status cannot
     * be told apart from a deleted one.
     */
    private int status;//状态 1=正常，0=删除
    private String ctime;//创建时间
    /**
     * An unset value reads 0, the same as the not-started state in the note.
     */
    private int is_begining;//这个活动是否拼团进行中 1=进行中，0=拼团未开始，2=活动已经结束”
    /**
     * Only stored, never computed here. For example, a base amount of 8 with max_order_num 10
     * gives min(8, 10) = 8, and a kucun_num of 3 then gives min(8, 3) = 3.
     */
    private int can_max_num;//现在能最多购买的数量！与 max_order_num 最高购买数量对比取小，然后跟剩余量库存对比取小。",
    /**
     * The class holds this and must_num without relating them; any comparison between the two is
     * done elsewhere.
     */
    private int sold_num;//当前销售情况,至少要大于 must_num 才会自动下单成功",
    /**
     * Kept exactly as given; the class does not clamp negative values.
     */
    private int kucun_num;//剩余库存量！ 为0才表示没有剩余库存
    private String utime;
    private String detail;
    /**
     * detail_pics : [{"pic":"图片","big_pic的值好像没有用，不用管"}]
     * goods_list : [{"goods_name":"","subname":"","pic":"","supply_price":"","goods_sum":""}]
     */
    private String b_name;
    /**
     * Declared long, so values beyond the int range still fit; this class fixes no unit and does
     * no conversion.
     */
    private long server_timestamp;
    /**
     * Both lists are stored and returned as the same reference with no copy, so a caller that
     * changes a returned list changes this bean. Either list is null when absent.
     */
    private List<Goods_list> goods_list;
    private List<GoodsInfoImageListBean> detail_pics;


    public long getServer_timestamp() {
        return server_timestamp;
    }

    public void setServer_timestamp(long server_timestamp) {
        this.server_timestamp = server_timestamp;
    }

    public String getGpid() {
        return gpid;
    }

    public void setGpid(String gpid) {
        this.gpid = gpid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public int getVirtual_num() {
        return virtual_num;
    }

    public void setVirtual_num(int virtual_num) {
        this.virtual_num = virtual_num;
    }

    public int getMust_num() {
        return must_num;
    }

    public void setMust_num(int must_num) {
        this.must_num = must_num;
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

    public int getMin_order_num() {
        return min_order_num;
    }

    public void setMin_order_num(int min_order_num) {
        this.min_order_num = min_order_num;
    }

    public int getMax_order_num() {
        return max_order_num;
    }

    public void setMax_order_num(int max_order_num) {
        this.max_order_num = max_order_num;
    }

    public int getTotal_order_num() {
        return total_order_num;
    }

    public void setTotal_order_num(int total_order_num) {
        this.total_order_num = total_order_num;
    }

    public int getTotal_sell_num() {
        return total_sell_num;
    }

    public void setTotal_sell_num(int total_sell_num) {
        this.total_sell_num = total_sell_num;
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

    public String getDescp() {
        return descp;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getFare_money() {
        return fare_money;
    }

    public void setFare_money(String fare_money) {
        this.fare_money = fare_money;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getM_content() {
        return m_content;
    }

    public void setM_content(String m_content) {
        this.m_content = m_content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public String getB_name() {
        return b_name;
    }

    public void setB_name(String b_name) {
        this.b_name = b_name;
    }

    public int getIs_begining() {
        return is_begining;
    }

    public void setIs_begining(int is_begining) {
        this.is_begining = is_begining;
    }

    public int getCan_max_num() {
        return can_max_num;
    }

    public void setCan_max_num(int can_max_num) {
        this.can_max_num = can_max_num;
    }

    public int getSold_num() {
        return sold_num;
    }

    public void setSold_num(int sold_num) {
        this.sold_num = sold_num;
    }

    public int getKucun_num() {
        return kucun_num;
    }

    public void setKucun_num(int kucun_num) {
        this.kucun_num = kucun_num;
    }

    public List<Goods_list> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<Goods_list> goods_list) {
        this.goods_list = goods_list;
    }

    public List<GoodsInfoImageListBean> getDetail_pics() {
        return detail_pics;
    }

    public void setDetail_pics(List<GoodsInfoImageListBean> detail_pics) {
        this.detail_pics = detail_pics;
    }

    /**
     * Non-static inner class for one goods entry. Every field is text, num and supply_price
     * included, so quantities and prices need parsing before arithmetic, and creating one directly
     * needs an enclosing GroupPurchaseInfoBean.
     */
    public class Goods_list {
        /**
         *"goods_name":"",
         "subname":"",
         "pic":"",
         "supply_price":"",
         "goods_sum":""
         "num":""
         */

        private String goods_name;
        private String subname;
        private String pic;
        private String supply_price;
        private String gid;
        private String num;
        private String supply_unit;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getSubname() {
            return subname;
        }

        public void setSubname(String subname) {
            this.subname = subname;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getSupply_price() {
            return supply_price;
        }

        public void setSupply_price(String supply_price) {
            this.supply_price = supply_price;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getSupply_unit() {
            return supply_unit;
        }

        public void setSupply_unit(String supply_unit) {
            this.supply_unit = supply_unit;
        }
    }
}
