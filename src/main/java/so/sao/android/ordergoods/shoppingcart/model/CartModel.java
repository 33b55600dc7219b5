/*
 * Keeps a shopping cart's local state in step with server calls. Each public method sends a
 * request through HttpUtils and, on success, updates the shared ShopCartInfoBean tree (businesses,
 * their plain goods and their manjian groups) before notifying the ICartDataLister. initData
 * derives totals and flags after a fetch, and the select and count-change handlers then adjust
 * them step by step, each ending by re-running the select and can-pay checks. getCartData must run
 * before selectManjian, addCartGood's removal path or submitGoods, because those use unActivity
 * without creating it.
 */
package so.sao.android.ordergoods.shoppingcart.model;

import android.text.TextUtils;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.http.Result;
import so.sao.android.ordergoods.shoppingcart.bean.CartBussinessBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartFootBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartFootGoodBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartGoodBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartGoodCuxBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartManJIanBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartNumBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartOrderPayBean;
import so.sao.android.ordergoods.shoppingcart.bean.ShopCartInfoBean;
import so.sao.android.ordergoods.shoppingcart.presenter.ICartDataLister;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ConstantUtils;

public class CartModel implements ICartModel {
	/**
	 * Receives every result; getCartData and getCartPromotionDetail test it for null, while the
	 * other handlers call it directly.
	 */
	private ICartDataLister lister;
	/**
	 * Aids of manjian groups the user has switched off through selectManjian; reset by
	 * getCartData, pruned when addCartGood empties a group, and joined by getUnJoinActivity for
	 * submitGoods.
	 */
	private List<String> unActivity;

	public CartModel(ICartDataLister lister) {
		this.lister = lister;
	}

	@Override
	public void getCartData(String apptoken) {
		// Reset when the request is sent, not when the reply arrives, so a refetch always starts
		// with no excluded activities.
		if (unActivity == null) {
			unActivity = new ArrayList<>();
		} else {
			unActivity.clear();
		}

		HttpResultListener<ShopCartInfoBean> l = new HttpResultListener<ShopCartInfoBean>() {
			@Override
			public void onSuccess(ShopCartInfoBean shopCartInfoBean) {
				if (lister != null) {
					// initData runs first so the listener receives the bean with totals and select
					// flags already worked out.
					initData(shopCartInfoBean);
					lister.onSuccessCartData(shopCartInfoBean);
				}
			}

			@Override
			public void onFail(Throwable e) {
				if (lister != null) {
					lister.onErrorCartData(e.getMessage());
				}
			}
		};
		HttpUtils.getInstance().getShopCartInfo(new RequestSubsciber<>(l), apptoken);
	}

	/**
	 * Each business total must be set by initBusinessData before it is added here, and checkCanPay
	 * and checkAllSelect read those totals and flags. Example: selected subtotals of 12.5 and 30
	 * in two businesses give a cart total of 42.5.
	 */
	private void initData(ShopCartInfoBean shopCartInfoBean) {
		List<CartBussinessBean> cbs = shopCartInfoBean.getBusiness_data();
		double money = 0;

		int size = cbs.size();
		for (int i = 0; i < size; i++) {
			CartBussinessBean cb = cbs.get(i);
			initBusinessData(cb);
			money = CommonUtils.getCommonUtils().add(money, cb.getBusiness_good_totalprice());
		}


		shopCartInfoBean.setTotal_price(money);
		checkCanPay(shopCartInfoBean);
		checkAllSelect(shopCartInfoBean);
	}

	/**
	 * Sums the server's good_subtotal for selected goods across goods_data and every manjian
	 * group's good_data, whereas later handlers work prices out as unit price times count.
	 */
	private void initBusinessData(CartBussinessBean cartBussinessBean) {
		List<CartGoodBean> cgs = cartBussinessBean.getGoods_data();

		double money = 0;

		for (int i = 0, size = cgs.size(); i < size; i++) {
			CartGoodBean cg = cgs.get(i);
			if (cg.getSelectStatus() == ConstantUtils.CART_GOOD_SELECTED) {
				money = CommonUtils.getCommonUtils().add(money, cg.getGood_subtotal());
			}
		}

		List<CartManJIanBean> cmjs = cartBussinessBean.getManjian_list();
		if (cmjs != null) {
			for (int i = 0; i < cmjs.size(); i++) {
				CartManJIanBean manJIanBean = cmjs.get(i);
				List<CartGoodBean> goods = manJIanBean.getGood_data();
				for (int j = 0, size = goods.size(); j < size; j++) {
					CartGoodBean cg = goods.get(j);
					if (cg.getSelectStatus() == ConstantUtils.CART_GOOD_SELECTED) {
						money = CommonUtils.getCommonUtils().add(money, cg.getGood_subtotal());
					}
				}
			}
		}

		if (money != 0) {
			cartBussinessBean.setHasSelect(true);
		}

		// Sets hasSelect, select and the selected SKU count from the goods' statuses, so a
		// business whose only selected goods have a zero subtotal still ends up with hasSelect
		// true.
		checkBusinessAllSelect(cartBussinessBean);

		cartBussinessBean.setBusiness_good_totalprice(money);
	}

	@Override
	public void getCartPromotionDetail(String apptoken, final ExpandableListView listView, final CartGoodBean bean, final int groupPosition) {
		HttpResultListener<List<CartGoodCuxBean>> l = new HttpResultListener<List<CartGoodCuxBean>>() {
			@Override
			public void onSuccess(List<CartGoodCuxBean> cartGoodChildBeen) {
				bean.setChildList(cartGoodChildBeen);
				bean.setExpand(true);
				if (lister != null) {
					lister.onSuccessPromotion(listView, groupPosition);
				}
			}

			@Override
			public void onFail(Throwable e) {
				if (lister != null) {
					lister.onErrorCartData(e.getMessage());
				}
			}
		};
		HttpUtils.getInstance().getCartPromotionDetail(new RequestSubsciber<>(l), apptoken, bean.getGoods_id());
	}

	@Override
	public void selectBusiness(String apptoken, final ShopCartInfoBean infoBean, final CartBussinessBean bussinessBean) {
		HttpResultListener<Result> l = new HttpResultListener<Result>() {
			@Override
			public void onSuccess(Result result) {
				if (result.getStatus() == 0) {
					changeSelectBusiness(infoBean, bussinessBean);
				} else {
					lister.onErrorCartData(result.getMsg());
				}
			}

			@Override
			public void onFail(Throwable e) {
				lister.onErrorCartData(e.getMessage());
			}
		};
		// The id list is built before the toggle, so it is based on the business's current select
		// flag.
		HttpUtils.getInstance().changeAllCartGoodSelect(new RequestSubsciber<>(l), apptoken, getBusinessData(bussinessBean));
	}

	private String getBusinessData(CartBussinessBean bussinessBean) {
		return getBusinessData(bussinessBean, !bussinessBean.isSelect());
	}

	/**
	 * Lists the cart ids whose status differs from the target, with manjian goods first and then
	 * plain goods. Example: with target select and goods 5 (selected), 7 and 9 (unselected), the
	 * result is "7,9"; with target unselect it is "5".
	 */
	private String getBusinessData(CartBussinessBean bussinessBean, boolean select) {
		StringBuffer sb = new StringBuffer();

		List<CartManJIanBean> manJIanBeanList = bussinessBean.getManjian_list();
		if (manJIanBeanList != null) {
			for (CartManJIanBean m : manJIanBeanList) {
				List<CartGoodBean> data = m.getGood_data();
				for (int i = 0, size = data.size(); i < size; i++) {
					CartGoodBean b = data.get(i);
					if (select) {
						if (b.getSelectStatus() == ConstantUtils.CART_GOOD_SELECTED) {
							continue;
						} else {
							sb.append(b.getCart_id());
						}
					} else {
						if (b.getSelectStatus() != ConstantUtils.CART_GOOD_SELECTED) {
							continue;
						} else {
							sb.append(b.getCart_id());
						}
					}

					sb.append(",");
				}
			}
		}

		List<CartGoodBean> data = bussinessBean.getGoods_data();
		for (int i = 0, size = data.size(); i < size; i++) {
			CartGoodBean b = data.get(i);
			if (select) {
				if (b.getSelectStatus() == ConstantUtils.CART_GOOD_SELECTED) {
					continue;
				} else {
					sb.append(b.getCart_id());
				}
			} else {
				if (b.getSelectStatus() != ConstantUtils.CART_GOOD_SELECTED) {
					continue;
				} else {
					sb.append(b.getCart_id());
				}
			}

			sb.append(",");
		}

		// Drops the trailing comma; if nothing matched, the empty string is returned.
		return TextUtils.isEmpty(sb) ? sb.toString() : sb.substring(0, sb.length() - 1);
	}

	/**
	 * The select path adds unit price times count only for goods that were unselected, so goods
	 * already counted are not added twice. Example: unit price 2.5 and count 4 add 10 to the
	 * business and cart totals and 4 to the business count.
	 */
	private void changeSelectBusiness(ShopCartInfoBean infoBean, CartBussinessBean bussinessBean) {
		boolean select = !bussinessBean.isSelect();
		bussinessBean.setSelect(select);
		if (select) {
			bussinessBean.setHasSelect(true);

			List<CartManJIanBean> manJIanBeanList = bussinessBean.getManjian_list();
			if (manJIanBeanList != null) {
				for (CartManJIanBean m : manJIanBeanList) {
					List<CartGoodBean> goods = m.getGood_data();
					for (CartGoodBean good : goods) {
						boolean goodSelect = good.getSelectStatus() == ConstantUtils.CART_GOOD_SELECTED;
						if (!goodSelect) {
							good.setSelectStatus(ConstantUtils.CART_GOOD_SELECTED);
							double goodPrice = CommonUtils.getCommonUtils().multiply(good.getGood_unit_price(), good.getGood_count());
							bussinessBean.setBusiness_good_totalprice(CommonUtils.getCommonUtils().add(bussinessBean.getBusiness_good_totalprice(), goodPrice));
							bussinessBean.setBusiness_good_num(bussinessBean.getBusiness_good_num() + good.getGood_count());
							infoBean.setTotal_price(CommonUtils.getCommonUtils().add(infoBean.getTotal_price(), goodPrice));
						}
					}
				}
			}

			List<CartGoodBean> goods = bussinessBean.getGoods_data();
			for (CartGoodBean good : goods) {
				boolean goodSelect = good.getSelectStatus() == ConstantUtils.CART_GOOD_SELECTED;
				if (!goodSelect) {
					good.setSelectStatus(ConstantUtils.CART_GOOD_SELECTED);
					double goodPrice = CommonUtils.getCommonUtils().multiply(good.getGood_unit_price(), good.getGood_count());
					bussinessBean.setBusiness_good_totalprice(CommonUtils.getCommonUtils().add(bussinessBean.getBusiness_good_totalprice(), goodPrice));
					bussinessBean.setBusiness_good_num(bussinessBean.getBusiness_good_num() + good.getGood_count());
					infoBean.setTotal_price(CommonUtils.getCommonUtils().add(infoBean.getTotal_price(), goodPrice));
				}
			}
		} else {

			// Must come before the business total is zeroed, because the amount taken off the cart
			// total is that business total.
			infoBean.setTotal_price(CommonUtils.getCommonUtils().subtract(infoBean.getTotal_price(), bussinessBean.getBusiness_good_totalprice()));

			bussinessBean.setBusiness_good_totalprice(0.0);
			bussinessBean.setBusiness_good_num(0);
			bussinessBean.setHasSelect(false);

			List<CartManJIanBean> manJIanBeanList = bussinessBean.getManjian_list();
			if (manJIanBeanList != null) {
				for (CartManJIanBean m : manJIanBeanList) {
					List<CartGoodBean> goods = m.getGood_data();
					for (CartGoodBean good : goods) {
						boolean goodSelect = good.getSelectStatus() == ConstantUtils.CART_GOOD_SELECTED;
						if (goodSelect) {
							good.setSelectStatus(ConstantUtils.CART_GOOD_UNSELECTED);
						}
					}
				}
			}

			List<CartGoodBean> goods = bussinessBean.getGoods_data();
			for (CartGoodBean good : goods) {
				boolean goodSelect = good.getSelectStatus() == ConstantUtils.CART_GOOD_SELECTED;
				if (goodSelect) {
					good.setSelectStatus(ConstantUtils.CART_GOOD_UNSELECTED);
				}
			}
		}

		// The flag and can-pay checks run only when a listener is set.
		if (lister != null) {
			checkAllSelect(infoBean);
			checkCanPay(infoBean);
			lister.onSelectBusinessResult(infoBean);
		}

	}

	@Override
	public void selectGood(String apptoken, final ShopCartInfoBean infoBean, final CartBussinessBean bussinessBean, final CartGoodBean good) {
		HttpResultListener<Result> l = new HttpResultListener<Result>() {
			@Override
			public void onSuccess(Result result) {
				if (result.getStatus() == 0) {
					changeGoodSelect(infoBean, bussinessBean, good);
				} else {
					lister.onErrorCartData(result.getMsg());
				}
			}

			@Override
			public void onFail(Throwable e) {
				lister.onErrorCartData(e.getMessage());
			}
		};
		HttpUtils.getInstance().changeCartGoodSelect(new RequestSubsciber<>(l), apptoken, good.getCart_id());
	}

	private void changeGoodSelect(ShopCartInfoBean infoBean, CartBussinessBean bussinessBean, CartGoodBean good) {
		// The new state is the opposite of the current one.
		boolean select = good.getSelectStatus() != ConstantUtils.CART_GOOD_SELECTED;

		good.setSelectStatus(select ? ConstantUtils.CART_GOOD_SELECTED : ConstantUtils.CART_GOOD_UNSELECTED);
		int count = good.getGood_count();
		double price = CommonUtils.getCommonUtils().multiply(good.getGood_unit_price(), count);
		// A signed change lets one set of updates serve both directions. Example: unselecting a
		// good with unit price 3 and count 2 gives price -6 and count -2, lowering both the cart
		// and business totals by 6.
		if (!select) {
			count = -count;
			price = -price;
		}

		infoBean.setTotal_price(CommonUtils.getCommonUtils().add(infoBean.getTotal_price(), price));
		bussinessBean.setBusiness_good_totalprice(CommonUtils.getCommonUtils().add(bussinessBean.getBusiness_good_totalprice(), price));
		bussinessBean.setBusiness_good_num(bussinessBean.getBusiness_good_num() + count);
		// Business flags are refreshed first because checkAllSelect reads each business's select
		// flag.
		checkBusinessAllSelect(bussinessBean);
		checkAllSelect(infoBean);
		checkCanPay(infoBean);

		if (lister != null) {
			lister.onSelectGoodResult(infoBean);
		}
	}

	@Override
	public void selectAll(String apptoken, final ShopCartInfoBean infoBean) {
		HttpResultListener<Result> l = new HttpResultListener<Result>() {
			@Override
			public void onSuccess(Result result) {
				if (result.getStatus() == 0) {
					changeAllSelect(infoBean);
				} else {
					lister.onErrorCartData(result.getMsg());
				}
			}

			@Override
			public void onFail(Throwable e) {
				lister.onErrorCartData(e.getMessage());
			}
		};
		// The id list is built from the current allSelect before the reply toggles it.
		HttpUtils.getInstance().changeAllCartGoodSelect(new RequestSubsciber<>(l), apptoken, getAllStr(infoBean));
	}

	/**
	 * Joins each business's id list toward the opposite of allSelect, skipping businesses with
	 * nothing to change so no empty segments appear. Example: "3,4", "" and "8" join to "3,4,8".
	 */
	private String getAllStr(ShopCartInfoBean infoBean) {
		boolean select = !infoBean.isAllSelect();
		List<CartBussinessBean> bs = infoBean.getBusiness_data();
		StringBuffer sb = new StringBuffer();
		for (int i = 0, size = bs.size(); i < size; i++) {
			CartBussinessBean b = bs.get(i);
			String str = getBusinessData(b, select);
			if (!TextUtils.isEmpty(str)) {
				sb.append(str);
				sb.append(",");
			}
		}
		return TextUtils.isEmpty(sb) ? sb.toString() : sb.substring(0, sb.length() - 1);
	}

	/**
	 * On select, only businesses not already fully selected are touched, and within them only
	 * unselected goods add unit price times count. On unselect, the cart total is set to 0 and
	 * every business with anything selected is cleared.
	 */
	private void changeAllSelect(ShopCartInfoBean infoBean) {
		boolean select = !infoBean.isAllSelect();

		infoBean.setAllSelect(select);

		if (select) {

			List<CartBussinessBean> bussinessBean = infoBean.getBusiness_data();
			for (CartBussinessBean b : bussinessBean) {
				if (!b.isSelect()) {
					b.setSelect(true);
					b.setHasSelect(true);

					List<CartManJIanBean> manActivityBeen = b.getManjian_list();
					if (manActivityBeen != null) {
						for (CartManJIanBean m : manActivityBeen) {
							List<CartGoodBean> goods = m.getGood_data();
							for (CartGoodBean p : goods) {
								if (p.getSelectStatus() != ConstantUtils.CART_GOOD_SELECTED) {
									p.setSelectStatus(ConstantUtils.CART_GOOD_SELECTED);
									int count = p.getGood_count();
									double price = CommonUtils.getCommonUtils().multiply(p.getGood_unit_price(), count);
									b.setBusiness_good_num(b.getBusiness_good_num() + count);
									b.setBusiness_good_totalprice(CommonUtils.getCommonUtils().add(b.getBusiness_good_totalprice(), price));
									infoBean.setTotal_price(CommonUtils.getCommonUtils().add(infoBean.getTotal_price(), price));
								}
							}
						}
					}

					List<CartGoodBean> goods = b.getGoods_data();
					for (CartGoodBean p : goods) {
						if (p.getSelectStatus() != ConstantUtils.CART_GOOD_SELECTED) {
							p.setSelectStatus(ConstantUtils.CART_GOOD_SELECTED);
							int count = p.getGood_count();
							double price = CommonUtils.getCommonUtils().multiply(p.getGood_unit_price(), count);
							b.setBusiness_good_num(b.getBusiness_good_num() + count);
							b.setBusiness_good_totalprice(CommonUtils.getCommonUtils().add(b.getBusiness_good_totalprice(), price));
							infoBean.setTotal_price(CommonUtils.getCommonUtils().add(infoBean.getTotal_price(), price));
						}
					}
				}
			}
		} else {
			infoBean.setTotal_price(0.0);
			List<CartBussinessBean> bussinessBean = infoBean.getBusiness_data();
			for (CartBussinessBean b : bussinessBean) {
				if (b.isHasSelect()) {
					b.setSelect(false);
					b.setHasSelect(false);

					b.setBusiness_good_num(0);
					b.setBusiness_good_totalprice(0.0);

					List<CartGoodBean> goods = b.getGoods_data();
					for (CartGoodBean p : goods) {
						if (p.getSelectStatus() == ConstantUtils.CART_GOOD_SELECTED) {
							p.setSelectStatus(ConstantUtils.CART_GOOD_UNSELECTED);
						}
					}

					List<CartManJIanBean> manJIanBeanList = b.getManjian_list();
					if (manJIanBeanList != null) {
						for (CartManJIanBean m : manJIanBeanList) {
							List<CartGoodBean> good = m.getGood_data();
							for (CartGoodBean p : good) {
								if (p.getSelectStatus() == ConstantUtils.CART_GOOD_SELECTED) {
									p.setSelectStatus(ConstantUtils.CART_GOOD_UNSELECTED);
								}
							}
						}
					}

				}
			}
		}

		// allSelect was set directly above, so only the can-pay flag is recomputed here.
		checkCanPay(infoBean);

		if (lister != null) {
			lister.onSelectAllResult(infoBean);
		}
	}

	@Override
	public void addCartGood(String apptoken, final ShopCartInfoBean infoBean, final CartBussinessBean bussinessBean, final CartGoodBean goods, int foot, String from, final int addCount) {
		// Worked out once before the request, so the success handler applies the count that was
		// sent and works out the change from the count held when the reply arrives.
		final int result_count = getCount(goods, addCount);
		HttpResultListener<CartNumBean> l = new HttpResultListener<CartNumBean>() {
			@Override
			public void onSuccess(CartNumBean result) {

				// Read when the reply arrives, so the change is measured from the count held at
				// that moment.
				int preCount = goods.getGood_count();
				goods.setGood_count(result_count);

				// Only a selected good moves the totals, by the difference between the new and old
				// line prices. Example: unit price 4, old count 3 and new count 5 add 8 to both
				// totals and 2 to the business count.
				if (goods.getSelectStatus() == ConstantUtils.CART_GOOD_SELECTED) { // 商品选中
					double pre_price = CommonUtils.getCommonUtils().multiply(preCount, goods.getGood_unit_price());
					double result_price = CommonUtils.getCommonUtils().multiply(result_count, goods.getGood_unit_price());
					double b_price = bussinessBean.getBusiness_good_totalprice();
					double price = CommonUtils.getCommonUtils().subtract(result_price, pre_price);
					int b_count = bussinessBean.getBusiness_good_num();
					bussinessBean.setBusiness_good_num(b_count - preCount + result_count);
					bussinessBean.setBusiness_good_totalprice(CommonUtils.getCommonUtils().add(b_price, price));
					double total_price = infoBean.getTotal_price();
					infoBean.setTotal_price(CommonUtils.getCommonUtils().add(total_price, price));

				}

				// A count of 0 removes the good from the plain list or from the first manjian
				// group that holds it. A group left empty is dropped and its aid leaves
				// unActivity, and a business with no goods left is removed from the cart.
				if (result_count == 0) {
					// 被删除 check 删除
					List<CartGoodBean> gs = bussinessBean.getGoods_data();
					List<CartManJIanBean> cjb = bussinessBean.getManjian_list();
					if (gs.contains(goods)) {
						gs.remove(goods);
					} else if (cjb != null && cjb.size() != 0) {
						for (int i = 0; i < cjb.size(); i++) {
							CartManJIanBean b = cjb.get(i);
							List<CartGoodBean> data = b.getGood_data();
							if (data.contains(goods)) {
								data.remove(goods);
								if (data.size() == 0) {
									cjb.remove(b);
									unActivity.remove(b.getAid());
								}
								break;
							}
						}
					}

					if (gs.size() == 0 && (cjb == null || cjb.size() == 0)) {
						List<CartBussinessBean> bs = infoBean.getBusiness_data();
						bs.remove(bussinessBean);
					}
				}

				// Flags are recomputed after any removal so removed goods are no longer counted.
				checkBusinessAllSelect(bussinessBean);
				checkAllSelect(infoBean);
				checkCanPay(infoBean);
				lister.onSuccessAddCart();
			}


			@Override
			public void onFail(Throwable e) {
				lister.onErrorCartData(e.getMessage());
			}
		};
		// The count sent is worked out from the same good and addCount as result_count.
		HttpUtils.getInstance().addCartGood(new RequestSubsciber<>(l), apptoken, getCount(goods, addCount), goods.getGood_id(), foot, from);
	}

	@Override
	public void submitCartGoods(String apptoken, String goods) {
	}

	@Override
	public void submitGoods(String apptoken, String bid) {
		HttpResultListener<CartOrderPayBean> l = new HttpResultListener<CartOrderPayBean>() {
			@Override
			public void onSuccess(CartOrderPayBean cartOrderPayBean) {
				lister.onSuccessSubmit(cartOrderPayBean);
			}

			@Override
			public void onFail(Throwable e) {
				lister.onErrorCartData(e.getMessage());
			}
		};
		HttpUtils.getInstance().submitCartOrder(new RequestSubsciber<>(l), apptoken, bid, getUnJoinActivity());
	}

	@Override
	public void reBuyGood(String apptoken, String goodId, int num, int foot, String from) {
		HttpResultListener<CartNumBean> l = new HttpResultListener<CartNumBean>() {
			@Override
			public void onSuccess(CartNumBean result) {
				lister.onSuccessRebuy();
			}

			@Override
			public void onFail(Throwable e) {
				lister.onErrorCartData(e.getMessage());
			}
		};
		HttpUtils.getInstance().addCartGood(new RequestSubsciber<>(l), apptoken, num, goodId, foot, from);
	}

	@Override
	public void reBuyGood(final String apptoken, CartFootBean bean, final int foot, final String from) {
		List<CartFootGoodBean> goods = bean.getGoods_data();

		final Stack<CartFootGoodBean> allGoods = new Stack<>();

		for (int i = 0, size = goods.size(); i < size; i++) {
			CartFootGoodBean g = goods.get(i);
			allGoods.push(g);
		}

		// 逐个加入购物车，每次回调后再提交下一个商品
		CartFootGoodBean g = allGoods.pop();
		HttpResultListener<CartNumBean> l = new HttpResultListener<CartNumBean>() {
			@Override
			public void onSuccess(CartNumBean result) {
				if (allGoods.isEmpty()) {
					lister.onSuccessRebuy();
				} else {
					CartFootGoodBean g = allGoods.pop();
					HttpUtils.getInstance().addCartGood(new RequestSubsciber<>(this), apptoken, g.getGood_count(), g.getGood_id(), foot, from);
				}
			}

			@Override
			public void onFail(Throwable e) {
				if (allGoods.isEmpty()) {
					// After the last request fails, onSuccessRebuy is still called, followed by
					// the error.
					lister.onSuccessRebuy();
					lister.onErrorCartData(e.getMessage());
				} else {
					CartFootGoodBean g = allGoods.pop();
					HttpUtils.getInstance().addCartGood(new RequestSubsciber<>(this), apptoken, g.getGood_count(), g.getGood_id(), foot, from);
				}
			}
		};

		HttpUtils.getInstance().addCartGood(new RequestSubsciber<>(l), apptoken, g.getGood_count(), g.getGood_id(), foot, from);
	}

	@Override
	public void deleteCartGoods(String apptoken, String goods) {
		HttpResultListener<Result> l = new HttpResultListener<Result>() {
			@Override
			public void onSuccess(Result result) {
				if (result.getStatus() == 0) {
					lister.onSuccessDeleteCartGoods();
				} else {
					lister.onErrorCartData(result.getMsg());
				}
			}

			@Override
			public void onFail(Throwable e) {
				lister.onErrorCartData(e.getMessage());
			}
		};
		HttpUtils.getInstance().deleteCartGoods(new RequestSubsciber<>(l), apptoken, goods);
	}

	@Override
	public void selectManjian(CartManJIanBean bean) {
		String aid = bean.getAid();
		boolean select = !bean.isSelect();
		if (select) {
			if (unActivity.contains(aid)) {
				unActivity.remove(aid);
			}
		} else {
			if (!unActivity.contains(aid)) {
				unActivity.add(aid);
			}
		}
		bean.setSelect(select);

		lister.onSuccessRefeshData();
	}

	/**
	 * -1 and -2 are step codes for plus and minus; any other value is taken as the new count.
	 * Example with min_order_num 6: plus from 0 gives 6, plus from 7 gives 8, minus from 6 gives
	 * 0, and minus from 8 gives 7. The count falls to 0 only from exactly the minimum.
	 */
	private int getCount(CartGoodBean goods, int addCount) {
		int count = goods.getGood_count();
		if (addCount == -1) {
			// 加
			if (count == 0) {
				count += goods.getMin_order_num();
			} else {
				count += 1;
			}
		} else if (addCount == -2) {
			// 减
			if (count == goods.getMin_order_num()) {
				count -= goods.getMin_order_num();
			}else {
				count -= 1;
			}
		} else {
			count = addCount;
		}
		return count;
	}

	/**
	 * Counts selected and total goods across the plain list and all manjian groups. A business
	 * with no goods ends with select true and hasSelect false.
	 */
	private void checkBusinessAllSelect(CartBussinessBean bussinessBean) {
		int selectCount = 0;
		int allCount = 0;
		List<CartGoodBean> good = bussinessBean.getGoods_data();
		if (good != null) {
			allCount = good.size();
		}
		for (CartGoodBean g : good) {
			if (g.getSelectStatus() == ConstantUtils.CART_GOOD_SELECTED) {
				selectCount++;
			}
		}

		List<CartManJIanBean> manlist = bussinessBean.getManjian_list();
		if (manlist != null) {
			for (CartManJIanBean man : manlist) {
				List<CartGoodBean> goods = man.getGood_data();
				if (goods != null) {
					allCount += goods.size();
					for (CartGoodBean g : goods) {
						if (g.getSelectStatus() == ConstantUtils.CART_GOOD_SELECTED) {
							selectCount++;
						}
					}
				}
			}
		}

		bussinessBean.setHasSelect(selectCount != 0);
		bussinessBean.setSelect(selectCount == allCount);
		bussinessBean.setCart_selected_sku_num(selectCount);
	}

	/**
	 * Stops at the first business that is not fully selected, so businesses after it are not
	 * refreshed. Each earlier business is refreshed after it passes the test. An empty business
	 * list gives allSelect true.
	 */
	private void checkAllSelect(ShopCartInfoBean infoBean) {
		List<CartBussinessBean> bussinessBeen = infoBean.getBusiness_data();
		for (CartBussinessBean b : bussinessBeen) {
			if (!b.isSelect()) {
				infoBean.setAllSelect(false);
				return;
			}

			checkBusinessAllSelect(b);
		}

		infoBean.setAllSelect(true);
	}

	/**
	 * Businesses with nothing selected are skipped; any selected total below from_pricing blocks
	 * payment. Example: a selected total of 45 against a from_pricing of 50 gives false. With
	 * nothing selected anywhere, canPay stays true.
	 */
	private void checkCanPay(ShopCartInfoBean infoBean) {
		List<CartBussinessBean> bussinessBeen = infoBean.getBusiness_data();
		boolean canPay = true;
		for (CartBussinessBean b : bussinessBeen) {
			if (!b.isHasSelect()) {
				continue;
			}
			double total = b.getBusiness_good_totalprice();
			double from_pricing = b.getBusiness_from_pricing();
			if (total < from_pricing) {
				canPay = false;
				break;
			}
		}

		infoBean.setCanPay(canPay);
	}

	/**
	 * Joins the aids with "|", for example "a1|a2", and returns "" when none are switched off.
	 */
	private String getUnJoinActivity() {
		if (unActivity.size() == 0) {
			return "";
		} else {
			StringBuffer sb = new StringBuffer();
			sb.append(unActivity.get(0));
			for (int i = 1, size = unActivity.size(); i < size; i++) {
				sb.append("|");
				sb.append(unActivity.get(i));
			}
			return sb.toString();
		}

	}
}
