/*
 * Describes one seckill goods of a time slot: skid, name, picture, two prices kept as Strings and
 * two stock counts kept as ints, each with a plain accessor.
 */
package so.sao.android.ordergoods.seckill.bean;

/**
 * One seckill goods of a time slot. total is the stock put on sale, last what is left.
 */
public class SeckillGoodsBean {

    private String skid;
    private String name;
    private String pic;
    /**
     * price and raw_price are text, so comparing or subtracting them needs parsing first.
     */
    private String price;
    private String raw_price;
    private int total;
    /**
     * With total 100 and last 30, 70 of the stock put on sale are gone. Both counts are 0 when
     * unset.
     */
    private int last;

    public String getSkid() {
        return skid;
    }

    public void setSkid(String skid) {
        this.skid = skid;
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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getLast() {
        return last;
    }

    public void setLast(int last) {
        this.last = last;
    }
}
