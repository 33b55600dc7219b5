/*
 * Sends bank-card requests through HttpPayUtils and passes each outcome to one ICardListener. Each
 * method wraps an anonymous HttpResultListener in a RequestSubsciber and maps success and failure
 * to listener calls. Failures of manager info and binding go to onErrorAdd, of the list and
 * deletion to onErrorListView, and of verification to onErrorVer. This lets the presenter route
 * each error to the screen that made the request. For delete and verify, a Result with status 0
 * counts as success, and any other status passes its message on as an error.
 */
package so.sao.android.ordergoods.bank.model;

import java.util.List;

import so.sao.android.ordergoods.bank.bean.BankcardBean;
import so.sao.android.ordergoods.bank.bean.BindBankBean;
import so.sao.android.ordergoods.bank.bean.ManagerBean;
import so.sao.android.ordergoods.bank.presenter.ICardListener;
import so.sao.android.ordergoods.http.HttpPayUtils;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.http.Result;

public class CardModel implements ICardModel {

    /**
     * Gets every outcome of this model; it is set once in the constructor.
     */
    private ICardListener listener;

    public CardModel(ICardListener listener) {
        this.listener = listener;
    }

    @Override
    public void getMangerInfo(String token) {
        HttpResultListener<ManagerBean> l = new HttpResultListener<ManagerBean>() {
            @Override
            public void onSuccess(ManagerBean bean) {
                listener.onSuccessManagerInfo(bean);
            }

            @Override
            public void onFail(Throwable e) {
                // Manager-info failures share onErrorAdd with binding, so they reach the same
                // screen that asked for them.
                listener.onErrorAdd(e.getMessage());
            }
        };
        HttpPayUtils.getInstance().getManageInfo(new RequestSubsciber<ManagerBean>(l), token);
    }

    @Override
    public void getBankCardList(String token) {

        HttpResultListener<List<BankcardBean>> l = new HttpResultListener<List<BankcardBean>>() {
            @Override
            public void onSuccess(List<BankcardBean> bankcardBeen) {
                listener.onSuccessCardList(bankcardBeen);
            }

            @Override
            public void onFail(Throwable e) {
                listener.onErrorListView(e.getMessage());
            }
        };
        HttpPayUtils.getInstance().getBankCardList(new RequestSubsciber<List<BankcardBean>>(l), token);
    }

    @Override
    public void bindCard(String token, String name, String IDCard, String bankCard, String phone) {
        HttpResultListener<BindBankBean> l = new HttpResultListener<BindBankBean>() {
            @Override
            public void onSuccess(BindBankBean bindBankBean) {
                listener.onSuccessBindBank(bindBankBean);
            }

            @Override
            public void onFail(Throwable e) {
                listener.onErrorAdd(e.getMessage());
            }
        };
        HttpPayUtils.getInstance().bindBankCard(new RequestSubsciber<BindBankBean>(l), token, name, IDCard, bankCard, phone);

    }

    /**
     * The server is told which card by bean's bank id. bList must allow remove, because the same
     * bean is removed from it on a status-0 reply.
     */
    @Override
    public void deleteCard(String token, final List<BankcardBean> bList, final BankcardBean bean) {
        HttpResultListener<Result> l = new HttpResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                // With status 0 the card leaves bList and onSuccessDeleteCard fires. With status
                // 1, for example, bList is left unchanged and the server message goes to
                // onErrorListView.
                if (result.getStatus() == 0) {
                    bList.remove(bean);
                    listener.onSuccessDeleteCard();
                } else {
                    listener.onErrorListView(result.getMsg());
                }
            }

            @Override
            public void onFail(Throwable e) {
                listener.onErrorListView(e.getMessage());
            }
        };
        HttpPayUtils.getInstance().deleteBankCard(new RequestSubsciber<Result>(l), token, bean.getBankId());
    }

    @Override
    public void verCard(String token, String serialNo, String verCode) {

        HttpResultListener<Result> l=new HttpResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                // A reply that arrives but has a non-zero status still counts as a failed check
                // and reaches onErrorVer, just like a transport error.
                if (result.getStatus() == 0) {
                    listener.onSuccessVer();
                } else {
                    listener.onErrorVer(result.getMsg());
                }
            }

            @Override
            public void onFail(Throwable e) {
                listener.onErrorVer(e.getMessage());
            }
        };
        HttpPayUtils.getInstance().checkCodeBank(new RequestSubsciber<Result>(l), token, serialNo, verCode);
    }


}
