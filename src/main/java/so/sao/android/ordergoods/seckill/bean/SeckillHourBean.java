package so.sao.android.ordergoods.seckill.bean;

/**
 * One time slot of the seckill day. hour and now are "HH:mm"; value 0 means the slot is over.
 * selected is set on the client.
 */
public class SeckillHourBean {

    private String hour;
    private String now;
    private int value;
    private boolean selected;

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getNow() {
        return now;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
