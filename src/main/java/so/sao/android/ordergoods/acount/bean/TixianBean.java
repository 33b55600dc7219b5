package so.sao.android.ordergoods.acount.bean;

/**
 * Answer to a withdrawal request. Callers only need its arrival, so it holds no fields.
 */
public class TixianBean {
}
