/*
 * Plain holder with public, unvalidated fields; prices are kept as strings, while skid is a long
 * and the counts are ints.
 */
package so.sao.android.ordergoods.seckill.bean;

@SuppressWarnings("all")
public class CurrentSeckillBean {
    public String end_hour;
    public int flage;
    public int last;
    public String name;
    public String pic;
    public String price;
    public String raw_price;
    public long skid;
    public String start_hour;
    public int total;
}
