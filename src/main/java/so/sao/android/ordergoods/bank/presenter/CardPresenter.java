/*
 * Links up to three screens (add card, card list and code verification) to one CardModel, and acts
 * as that model's ICardListener. Screens attach through the setters. Each request turns on that
 * screen's progress indicator before calling the model, and each callback turns it off and passes
 * on the data or message. The add and list paths do nothing while their screen is not attached.
 * The verification path calls its view directly, so serVerCardView has to be called before verCard
 * or any of its callbacks run.
 */
package so.sao.android.ordergoods.bank.presenter;

import android.text.TextUtils;

import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.bank.bean.BankcardBean;
import so.sao.android.ordergoods.bank.bean.BindBankBean;
import so.sao.android.ordergoods.bank.bean.ManagerBean;
import so.sao.android.ordergoods.bank.model.CardModel;
import so.sao.android.ordergoods.bank.model.ICardModel;
import so.sao.android.ordergoods.bank.view.IAddCardView;
import so.sao.android.ordergoods.bank.view.ICardListView;
import so.sao.android.ordergoods.bank.view.IVerCardView;
import so.sao.android.ordergoods.utils.CommonUtils;

public class CardPresenter implements ICardPresenter, ICardListener {

    private ICardModel addModel;
    private IAddCardView addView;
    private ICardListView cardListView;
    private IVerCardView verCardView;

    /**
     * The model keeps this presenter as its listener, so results of every operation come back
     * through the callback methods below.
     */
    public CardPresenter() {
        this.addModel = new CardModel(this);
    }

    public void setAddView(IAddCardView addView) {
        this.addView = addView;
    }

    public void setCardListView(ICardListView cardListView) {
        this.cardListView = cardListView;
    }

    public void serVerCardView(IVerCardView verCardView) {
        this.verCardView = verCardView;
    }

    @Override
    public void getManagerInfo(String token) {
        if (addView != null) {
            addView.showProgress(true);
            addModel.getMangerInfo(token);
        }
    }

    @Override
    public void getBankCarList(String token) {
        if (cardListView != null) {
            cardListView.showProgress(true);
            addModel.getBankCardList(token);
        }
    }

    @Override
    public void bindBankCard(String token) {
        // Checks name, ID card, bank card and phone in that order and stops at the first empty
        // one. Example: name "A" with an empty ID card gives one error and no request. Progress
        // turns on and the model is called only when all four have text.
        if (addView != null) {
            String name = addView.getName();
            if (TextUtils.isEmpty(name)) {
                // Validation errors go through onErrorAdd, the same callback used for network
                // failures, so the add screen turns progress off and shows the message in the same
                // way.
                onErrorAdd(CommonUtils.getCommonUtils().getString(R.string.txt_cardPresenter_shibai));
            } else {
                String id_card = addView.getIDCard();
                if (TextUtils.isEmpty(id_card)) {
                    onErrorAdd(CommonUtils.getCommonUtils().getString(R.string.txt_cardPresenter_shenfenzheng));
                } else {
                    String bankCard = addView.getBankCard();
                    if (TextUtils.isEmpty(bankCard)) {
                        onErrorAdd(CommonUtils.getCommonUtils().getString(R.string.txt_cardPresenter_yinhangka));
                    } else {
                        String phone = addView.getPhone();
                        if (TextUtils.isEmpty(phone)) {
                            onErrorAdd(CommonUtils.getCommonUtils().getString(R.string.txt_cardPresenter_yl_phone));
                        } else {
                            addView.showProgress(true);
                            addModel.bindCard(token, name, id_card, bankCard, phone);
                        }
                    }

                }
            }



        }
    }

    @Override
    public void deleteCard(String token, List<BankcardBean> bList, BankcardBean bean) {
        if (cardListView != null) {
            cardListView.showProgress(true);
            addModel.deleteCard(token, bList, bean);
        }
    }

    @Override
    public void verCard(String token, String serialNo, String verCode) {
        // An empty code fails here through onErrorVer without sending a request.
        if(TextUtils.isEmpty(verCode)){
            onErrorVer(CommonUtils.getCommonUtils().getString(R.string.txt_cardPresenter_yanzhengma));
        }else{
            verCardView.showProgress(true);
            addModel.verCard(token,serialNo,verCode);
        }
    }

    @Override
    public void onErrorAdd(String msg) {
        // Requests from the add screen (manager info and binding) and its local validation all
        // report errors here.
        if (addView != null) {
            addView.showProgress(false);
            addView.onError(msg);
        }
    }

    @Override
    public void onErrorListView(String msg) {
        // Covers failures of loading the list and of deleting a card.
        if (cardListView != null) {
            cardListView.showProgress(false);
            cardListView.onError(msg);
        }
    }

    @Override
    public void onSuccessManagerInfo(ManagerBean bean) {
        if (addView != null) {
            addView.showProgress(false);
            addView.onSuccessManagerInfo(bean);
        }
    }

    @Override
    public void onSuccessBindBank(BindBankBean bean) {
        if (addView != null) {
            addView.showProgress(false);
            addView.onSuccessBindBank(bean);
        }
    }

    @Override
    public void onSuccessCardList(List<BankcardBean> data) {
        if (cardListView != null) {
            cardListView.showProgress(false);
            cardListView.onSuccessCardList(data);
        }
    }

    @Override
    public void onSuccessDeleteCard() {
        if (cardListView != null) {
            cardListView.showProgress(false);
            cardListView.onSuccessDeleteCard();
        }
    }

    @Override
    public void onSuccessVer() {
            // Unlike the other callbacks there is no attached-view check here, so verCardView must
            // already be set.
            verCardView.showProgress(false);
            verCardView.onSuccessVer();
    }

    @Override
    public void onErrorVer(String msg) {
            verCardView.showProgress(false);
            verCardView.onError(msg);
    }


}
