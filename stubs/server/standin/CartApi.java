/*
 * Keeps cart, checkout and cashier state as JSON rows in the shared Store and answers the app's
 * calls from them. settle makes a settlement, and new_settleaccounts turns it once into an order
 * plus a trade. The pay calls only record the method the app asked for, so no money is charged.
 * Stock and sales counts are checked on add but never lowered by this file.
 */
package standin;

import static standin.Store.now;
import static standin.Store.money;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import so.sao.android.ordergoods.pay.util.PayUtils;

/**
 * The stand-in's cart, settlement and cashier paths; see StandInServer. Tables: cart (one row per
 * user and goods or package: uid, gid, num, select), packages (meals: bpid, bid, bname, price, goods),
 * manjian (full-cut activities of a business: gids, tiers of man / jian), footprints (goods the
 * user had in the cart: id, uid, gid, num), coupons (uid, bid, man, jian, state), settlements (an
 * order being confirmed), orders (the shared table: a settled order, state "waitpay") and trades
 * (what the cashier is asked to collect: id, uid, amount, state, orders, the method the app last
 * asked for). The cashier answers unpaid; only markPaid, a test's own call, pays a trade, and a
 * balance trade it pays is debited from the balance. Cash on delivery moves no money: an order's
 * trade is accepted at once.
 */
class CartApi {
    /** The channels the cashier offers, as PayUtils names them (91 and 92 are not open). */
    static final int[] CHANNELS = {82, 12, 13, 41, 24, 33, 71, 42, 72, 91, 92};
    static final String UNPAID = "支付未完成，订单仍待支付";

    static void register(StandInServer server) {
        Store store = server.store;
        server.route("cart/add", request -> {
            String uid = store.user(request).get("uid").getAsString();
            JsonObject goods = item(store, request.get("good_id"));
            if (goods == null) {
                throw new StandInServer.Fail("商品不存在");
            }
            int num = request.getInt("num", 0);
            if (num > goods.get("stock").getAsInt()) {
                throw new StandInServer.Fail("库存不足");
            }
            if (num > goods.get("max").getAsInt()) {
                throw new StandInServer.Fail("最多可购买" + goods.get("max").getAsInt() + goods.get("unit").getAsString());
            }
            JsonObject row = row(store, uid, goods.get("id").getAsString());
            if (num <= 0) {
                if (row != null) {
                    store.table("cart").remove(row);
                }
            } else if (row == null) {
                row = new JsonObject();
                row.addProperty("uid", uid);
                row.addProperty("gid", goods.get("id").getAsString());
                row.addProperty("num", num);
                row.addProperty("select", true);
                store.table("cart").add(row);
            } else {
                row.addProperty("num", num);
            }
            return count(store, uid);
        });
        server.route("cart/getnum", request -> count(store, store.user(request).get("uid").getAsString()));

        server.route("cart/getgoods", request -> {
            String uid = uid(store, request);
            JsonArray businesses = new JsonArray();
            for (JsonElement b : store.table("businesses")) {
                JsonObject business = b.getAsJsonObject();
                JsonArray lines = lines(store, uid, business.get("id").getAsString(), false);
                if (lines.size() > 0) {
                    businesses.add(business(store, business, lines));
                }
            }
            JsonObject info = new JsonObject();
            info.add("business_data", businesses);
            return info;
        });
        server.route("cart/change_goods", request -> flip(store, uid(store, request), request.get("cart_id")));
        server.route("cart/batch_change_goods", request -> {
            String uid = uid(store, request);
            for (String id : ids(request.get("cart_ids"), ",")) {
                flip(store, uid, id);
            }
            return null;
        });
        server.route("cart/remove_goods", request -> {
            String uid = uid(store, request);
            for (JsonElement gid : JsonParser.parseString(request.get("goods_id")).getAsJsonArray()) {
                JsonObject row = row(store, uid, gid.getAsString());
                if (row != null) {
                    store.table("cart").remove(row);
                    for (JsonElement f : store.filter("footprints", "uid", uid)) {
                        if (f.getAsJsonObject().get("gid").equals(row.get("gid"))) {
                            store.table("footprints").remove(f);
                        }
                    }
                    JsonObject footprint = new JsonObject();
                    footprint.addProperty("id", store.nextId());
                    footprint.addProperty("uid", uid);
                    footprint.add("gid", row.get("gid"));
                    footprint.add("num", row.get("num"));
                    store.table("footprints").add(footprint);
                }
            }
            return null;
        });
        server.route("cart/getfoodprint", request -> footprints(store, uid(store, request)));
        server.route("cart/deletefootprint", request -> {
            String uid = uid(store, request);
            for (String id : ids(request.get("id"), ",")) {
                JsonObject row = store.find("footprints", "id", id);
                if (row == null || !row.get("uid").getAsString().equals(uid)) {
                    throw new StandInServer.Fail("足迹不存在");
                }
                store.table("footprints").remove(row);
            }
            return null;
        });
        server.route("cart/promotion_detail", request -> {
            JsonObject pack = store.find("packages", "bpid", request.get("goods_id"));
            if (pack == null) {
                throw new StandInServer.Fail("该商品没有促销");
            }
            JsonArray list = new JsonArray();
            for (JsonElement gid : pack.getAsJsonArray("goods")) {
                JsonObject goods = store.find("goods", "id", gid.getAsString());
                JsonObject child = new JsonObject();
                child.add("name", goods.get("name"));
                child.add("pic", goods.get("pic"));
                child.add("subname", goods.get("spec"));
                child.add("price", goods.get("price"));
                list.add(child);
            }
            return list;
        });

        server.route("cart/new_cartbilling", request -> settle(store, request));
        server.route("cart/new_usecoupon", request -> {
            JsonObject settlement = settlement(store, request);
            useCoupon(store, settlement, request.get("coupon_ids"));
            JsonObject answer = new JsonObject();
            answer.add("new_coupon_ids", settlement.get("coupon_ids"));
            answer.addProperty("discount_money", settlement.get("coupon_money").getAsString());
            answer.addProperty("pay_money", payMoney(settlement).toPlainString());
            return answer;
        });
        server.route("cart/new_settleaccounts", request -> {
            JsonObject settlement = settlement(store, request);
            if (!settlement.has("pay_no")) {
                useCoupon(store, settlement, request.get("coupon_ids"));
                JsonObject order = new JsonObject();
                order.addProperty("order_no", "SO" + store.nextId());
                for (String key : new String[]{"uid", "bid", "goods", "goods_money", "manjian_money", "coupon_ids",
                        "coupon_money", "fare", "promotion_yh", "bd_yh"}) {
                    order.add(key, settlement.get(key));
                }
                address(store, store.user(request), order);
                order.addProperty("state", "waitpay");
                order.addProperty("amount", payMoney(settlement).toPlainString());
                order.addProperty("created", now());
                order.addProperty("remark", request.get("mark_info"));
                order.addProperty("notify", Boolean.parseBoolean(request.get("whether_notify")));
                order.addProperty("receive_time_type", request.getInt("receive_time_type", 4));
                store.table("orders").add(order);
                for (String id : ids(settlement.get("coupon_ids").getAsString(), ",")) {
                    store.find("coupons", "id", id).addProperty("state", "used");
                }
                String uid = settlement.get("uid").getAsString();
                for (JsonElement g : settlement.getAsJsonArray("goods")) {
                    store.table("cart").remove(row(store, uid, g.getAsJsonObject().get("gid").getAsString()));
                }
                settlement.addProperty("pay_no", trade(store, order));
            }
            JsonObject pay = new JsonObject();
            pay.add("pay_no", settlement.get("pay_no"));
            return pay;
        });
        server.route("myorder/new_orderdetail", request -> {
            String uid = uid(store, request);
            JsonObject order = store.find("orders", "order_no", request.get("order_no"));
            if (order == null || !order.get("uid").getAsString().equals(uid)) {
                throw new StandInServer.Fail("订单不存在");
            }
            if (!order.get("state").getAsString().equals("waitpay")) {
                throw new StandInServer.Fail("订单不是待支付状态");
            }
            JsonObject trade = order.has("trade_id") ? store.find("trades", "id", order.get("trade_id").getAsString()) : null;
            JsonObject pay = new JsonObject();
            pay.addProperty("pay_no", trade != null ? trade.get("id").getAsString() : trade(store, order));
            return pay;
        });

        server.route("mobile/user/get/balance_info", request -> {
            JsonObject balance = new JsonObject();
            balance.add("available_balance", store.user(request).get("balance"));
            return balance;
        });
        server.route("mobile/cashier/trade/detail", request -> {
            JsonObject trade = trade(store, request);
            JsonObject detail = new JsonObject();
            detail.add("id", trade.get("id"));
            StringBuilder orders = new StringBuilder();
            for (JsonElement orderNo : trade.getAsJsonArray("orders")) {
                orders.append(orders.length() == 0 ? "" : ",").append(orderNo.getAsString());
            }
            detail.addProperty("business_order_number", orders.toString());
            detail.addProperty("amount_payable", new BigDecimal(trade.get("amount").getAsString()));
            // Reports the paid amount as equal to the payable one, whatever state the trade is in.
            detail.addProperty("amount_payed", new BigDecimal(trade.get("amount").getAsString()));
            JsonArray channels = new JsonArray();
            for (int channel : CHANNELS) {
                channels.add(channel);
            }
            detail.add("support_channel", channels);
            // Always empty here, so no channel gets a prepay id from the trade detail.
            detail.addProperty("prepay_id", "");
            return detail;
        });
        server.route("mobile/cashier/trade/payBalance", request -> {
            JsonObject trade = trade(store, request);
            JsonObject user = payPassword(store, request);
            if (!paid(trade) && money(user.get("balance")).compareTo(money(trade.get("amount"))) < 0) {
                throw new StandInServer.Fail("余额不足");
            }
            return collect(asked(trade, "余额支付"));
        });
        server.route("mobile/cashier/trade/payDaiShou", request -> {
            JsonObject trade = trade(store, request);
            payPassword(store, request);
            return collect(asked(trade, "银行卡支付"));
        });
        server.route("mobile/cashier/trade/payCashDelivery", request -> {
            JsonObject trade = trade(store, request);
            if (!paid(trade) && trade.getAsJsonArray("orders").size() > 0) {
                collected(store, asked(trade, "货到付款"));
            }
            return collect(trade);
        });
        server.route("mobile/cashier/trade/payYeDai", request -> collect(asked(trade(store, request), "夜代付")));
        server.route("mobile/cashier/trade/payHeBao", request -> collect(asked(trade(store, request), "和包扫码支付")));
        server.route("mobile/cashier/trade/payWxApp", request -> {
            JsonObject trade = asked(prepay(store, request), "微信支付");
            JsonObject wx = new JsonObject();
            // appid, partnerid and package are fixed. sign is a fixed text, not the signature over
            // the other fields that WeChat Pay checks. Only prepayid, noncestr and timestamp vary
            // with the trade.
            wx.addProperty("appid", "wx0000standin");
            wx.addProperty("partnerid", "1900000109");
            wx.addProperty("prepayid", "wx" + trade.get("id").getAsString());
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", store.nextId());
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", "standin");
            JsonObject order = new JsonObject();
            order.add("wxApp", wx);
            return order;
        });
        server.route("mobile/cashier/trade/payAliApp", request -> {
            JsonObject trade = asked(prepay(store, request), "支付宝支付");
            JsonObject order = new JsonObject();
            // app_id and sign are fixed, and the string is neither signed nor URL-encoded the way
            // an Alipay app order string is. Only out_trade_no and total_amount come from the
            // trade.
            order.addProperty("aliApp", "app_id=2016000000000000&method=alipay.trade.app.pay&out_trade_no="
                    + trade.get("id").getAsString() + "&total_amount=" + trade.get("amount").getAsString() + "&sign=standin");
            return order;
        });
        server.route("mobile/cashier/trade/pay", request -> {
            JsonObject trade = asked(prepay(store, request), request.getInt("channel", 0) == 42 ? "信用支付" : "和包支付");
            JsonObject credential = new JsonObject();
            if (request.getInt("channel", 0) == 42) {
                // The credit channel's page only shows the trade, its amount and the unpaid
                // notice. Unlike the h5 page, it never redirects, even once the trade is paid.
                credential.addProperty("h5html", "<html><body><p>交易 " + trade.get("id").getAsString() + "</p><p>应付 "
                        + trade.get("amount").getAsString() + " 元</p><p>" + UNPAID + "</p></body></html>");
            } else {
                credential.addProperty("payUrl", "{base}mobile/cashier/h5?id=" + trade.get("id").getAsString());
            }
            JsonObject pays = new JsonObject();
            pays.add("credential", credential);
            return pays;
        });
        // The cashier's web page (payUrl): the trade and its state; a paid one goes on to the
        // address WebPayActivity waits for.
        server.route("mobile/cashier/h5", request -> {
            JsonObject trade = store.find("trades", "id", request.get("id"));
            if (trade == null) {
                throw new StandInServer.Fail("交易不存在");
            }
            String state = paid(trade) ? "<script>location.href='" + PayUtils.XINYING_PAY_SUCCESS + "';</script>" : UNPAID;
            return new StandInServer.Page("<html><body><p>交易 " + trade.get("id").getAsString() + "</p><p>应付 "
                    + trade.get("amount").getAsString() + " 元</p><p>" + state + "</p></body></html>");
        });
    }

    /**
     * A test's own call: the cashier has collected this trade; its orders become "paid". The app
     * asked to pay it from the balance: the balance falls by its amount.
     */
    static void markPaid(StandInServer server, String tradeId) {
        synchronized (server.store) {
            JsonObject trade = server.store.find("trades", "id", tradeId);
            if (!paid(trade) && trade.has("method") && trade.get("method").getAsString().equals("余额支付")) {
                JsonObject user = server.store.find("users", "uid", trade.get("uid").getAsString());
                user.addProperty("balance", money(user.get("balance")).subtract(money(trade.get("amount"))).toPlainString());
                MineApi.billing(server.store, user, "订单支付", "减少", money(trade.get("amount")));
            }
            collected(server.store, trade);
        }
    }

    /** The trade is paid; its orders become "paid", or a recharge reaches the balance. */
    static void collected(Store store, JsonObject trade) {
        trade.addProperty("state", "paid");
        if (trade.getAsJsonArray("orders").size() == 0) {
            MineApi.recharged(store, trade);
        }
        for (JsonElement orderNo : trade.getAsJsonArray("orders")) {
            JsonObject order = store.find("orders", "order_no", orderNo.getAsString());
            order.addProperty("state", "paid");
            order.addProperty("paid_time", now());
        }
    }

    /** The user's cart row for this goods, or null. */
    static JsonObject row(Store store, String uid, String gid) {
        for (JsonElement row : store.filter("cart", "uid", uid)) {
            if (row.getAsJsonObject().get("gid").getAsString().equals(gid)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** {num: how many goods the user's cart holds}, as CartGoodNumBean and CartNumBean read it. */
    static JsonObject count(Store store, String uid) {
        JsonObject count = new JsonObject();
        // Counts cart rows, not units: five of one goods and one of another give num 2.
        // delete_bpids is always an empty list here.
        count.addProperty("num", store.filter("cart", "uid", uid).size());
        count.add("delete_bpids", new JsonArray());
        return count;
    }

    static String uid(Store store, StandInServer.Request request) {
        return store.user(request).get("uid").getAsString();
    }

    static List<String> ids(String joined, String separator) {
        return joined.isEmpty() ? Arrays.asList() : Arrays.asList(joined.split(java.util.regex.Pattern.quote(separator)));
    }

    static BigDecimal money(JsonElement value) {
        return new BigDecimal(value.getAsString()).setScale(2);
    }

    /**
     * A goods row by id, or a package (a meal of goods, by bpid) seen as one: its least stock and
     * limit, its goods as items.
     */
    static JsonObject item(Store store, String id) {
        JsonObject goods = store.find("goods", "id", id);
        JsonObject pack = store.find("packages", "bpid", id);
        if (goods != null || pack == null) {
            return goods;
        }
        JsonObject item = new JsonObject();
        int stock = Integer.MAX_VALUE;
        int max = Integer.MAX_VALUE;
        StringBuilder spec = new StringBuilder();
        for (JsonElement gid : pack.getAsJsonArray("goods")) {
            JsonObject g = store.find("goods", "id", gid.getAsString());
            stock = Math.min(stock, g.get("stock").getAsInt());
            max = Math.min(max, g.get("max").getAsInt());
            spec.append(spec.length() == 0 ? "" : "+").append(g.get("name").getAsString());
        }
        item.add("id", pack.get("bpid"));
        item.add("bid", pack.get("bid"));
        item.add("name", pack.get("bname"));
        item.add("pic", pack.get("pic"));
        item.add("price", pack.get("price"));
        item.add("raw_price", HomeApi.mealBean(store, "", pack).get("good_raw_price"));
        item.addProperty("spec", spec.toString());
        item.addProperty("unit", "套");
        item.addProperty("barcode", "");
        item.addProperty("stock", stock);
        // For a package, sell_num is its least stock, not a count of sales.
        item.addProperty("sell_num", stock);
        item.addProperty("min", 1);
        item.addProperty("max", max);
        item.add("items", pack.get("goods"));
        return item;
    }

    static Object flip(Store store, String uid, String gid) {
        JsonObject row = row(store, uid, gid);
        if (row == null) {
            throw new StandInServer.Fail("购物车中没有该商品");
        }
        row.addProperty("select", !row.get("select").getAsBoolean());
        return null;
    }

    /** The user's cart lines (CartGoodBean) of one business; only the selected ones if asked. */
    static JsonArray lines(Store store, String uid, String bid, boolean selectedOnly) {
        JsonArray lines = new JsonArray();
        for (JsonElement r : store.filter("cart", "uid", uid)) {
            JsonObject row = r.getAsJsonObject();
            JsonObject item = item(store, row.get("gid").getAsString());
            if (!item.get("bid").getAsString().equals(bid) || selectedOnly && !row.get("select").getAsBoolean()) {
                continue;
            }
            int num = row.get("num").getAsInt();
            JsonObject line = new JsonObject();
            line.add("cart_id", row.get("gid"));
            line.addProperty("cart_status", row.get("select").getAsBoolean() ? 0 : 1);
            line.add("goods_id", row.get("gid"));
            line.add("good_id", row.get("gid"));
            line.add("good_barcode", item.get("barcode"));
            line.addProperty("good_count", num);
            line.add("good_name", item.get("name"));
            line.add("good_pic", item.get("pic"));
            line.add("good_standard", item.get("spec"));
            line.addProperty("good_unit_price", money(item.get("price")));
            line.addProperty("raw_good_unit_price", money(item.get("raw_price")));
            line.addProperty("good_subtotal", money(item.get("price")).multiply(BigDecimal.valueOf(num)));
            line.add("min_order_num", item.get("min"));
            line.add("max_order_num", item.get("max"));
            line.addProperty("goods_type", item.has("items") ? 1 : 0);
            line.addProperty("is_use_coupon", item.has("items") ? 0 : item.get("is_use_coupon").getAsInt());
            JsonObject activity = activity(store, bid, row.get("gid").getAsString());
            if (activity != null) {
                JsonObject manjian = new JsonObject();
                manjian.add("aid", activity.get("aid"));
                manjian.add("name", activity.get("name"));
                line.add("manjian_activity", manjian);
            }
            lines.add(line);
        }
        return lines;
    }

    /** The business's full-cut activity this goods takes part in, or null. */
    static JsonObject activity(Store store, String bid, String gid) {
        for (JsonElement a : store.filter("manjian", "bid", bid)) {
            for (JsonElement g : a.getAsJsonObject().getAsJsonArray("gids")) {
                if (g.getAsString().equals(gid)) {
                    return a.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static BigDecimal selectedTotal(JsonArray lines) {
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        for (JsonElement l : lines) {
            if (l.getAsJsonObject().get("cart_status").getAsInt() == 0) {
                total = total.add(l.getAsJsonObject().get("good_subtotal").getAsBigDecimal());
            }
        }
        return total;
    }

    /** The highest tier of the activity the amount reaches, or null. */
    static JsonObject tier(JsonObject activity, BigDecimal amount, boolean reached) {
        JsonObject found = null;
        for (JsonElement t : activity.getAsJsonArray("tiers")) {
            boolean isReached = money(t.getAsJsonObject().get("man")).compareTo(amount) <= 0;
            if (isReached == reached && (found == null || reached)) {
                found = t.getAsJsonObject();
            }
        }
        return found;
    }

    /** One CartBussinessBean: its goods in full-cut groups (manjian_list) and the rest. */
    static JsonObject business(Store store, JsonObject business, JsonArray lines) {
        JsonObject bean = new JsonObject();
        bean.add("business_id", business.get("id"));
        bean.add("business_name", business.get("name"));
        bean.addProperty("business_from_pricing", money(business.get("order_line_money")));
        bean.addProperty("business_package_price", money(business.get("free_line_money")));
        bean.addProperty("business_fare", money(business.get("fare_money")));
        // Fixed at 1 for every business here.
        bean.addProperty("min_sku_num", 1);
        JsonArray plain = new JsonArray();
        JsonArray groups = new JsonArray();
        for (JsonElement a : store.filter("manjian", "bid", business.get("id").getAsString())) {
            JsonObject activity = a.getAsJsonObject();
            JsonArray goods = new JsonArray();
            for (JsonElement l : lines) {
                JsonObject m = l.getAsJsonObject().getAsJsonObject("manjian_activity");
                if (m != null && m.get("aid").equals(activity.get("aid"))) {
                    goods.add(l);
                }
            }
            if (goods.size() == 0) {
                continue;
            }
            BigDecimal amount = selectedTotal(goods);
            JsonObject group = new JsonObject();
            group.add("aid", activity.get("aid"));
            group.add("goods_data", goods);
            JsonObject full = tier(activity, amount, true);
            if (full != null) {
                JsonObject bean1 = new JsonObject();
                bean1.add("man_money", full.get("man"));
                bean1.add("lijian_money", full.get("jian"));
                group.add("full_jieti", bean1);
            }
            JsonObject next = tier(activity, amount, false);
            if (next != null) {
                JsonObject bean1 = new JsonObject();
                bean1.add("man_money", next.get("man"));
                bean1.add("lijian_money", next.get("jian"));
                bean1.addProperty("haicha_money", money(next.get("man")).subtract(amount).toPlainString());
                group.add("next_jieti", bean1);
            }
            groups.add(group);
        }
        for (JsonElement l : lines) {
            if (!l.getAsJsonObject().has("manjian_activity")) {
                plain.add(l);
            }
        }
        bean.add("goods_data", plain);
        bean.add("manjian_list", groups);
        return bean;
    }

    /** The user's footprints as CartFootBean groups, one per business. */
    static JsonArray footprints(Store store, String uid) {
        JsonArray groups = new JsonArray();
        for (JsonElement b : store.table("businesses")) {
            JsonObject business = b.getAsJsonObject();
            JsonArray goods = new JsonArray();
            BigDecimal total = BigDecimal.ZERO.setScale(2);
            int num = 0;
            for (JsonElement f : store.filter("footprints", "uid", uid)) {
                JsonObject footprint = f.getAsJsonObject();
                JsonObject item = item(store, footprint.get("gid").getAsString());
                if (!item.get("bid").equals(business.get("id"))) {
                    continue;
                }
                int count = footprint.get("num").getAsInt();
                BigDecimal subtotal = money(item.get("price")).multiply(BigDecimal.valueOf(count));
                JsonObject good = new JsonObject();
                good.add("id", footprint.get("id"));
                good.add("good_id", footprint.get("gid"));
                good.add("good_name", item.get("name"));
                good.add("good_pic", item.get("pic"));
                good.add("good_standard", item.get("spec"));
                good.add("good_barcode", item.get("barcode"));
                good.add("good_unit_price", item.get("price"));
                good.addProperty("good_count", count);
                good.addProperty("good_subtotal", subtotal.toPlainString());
                good.addProperty("good_type", item.has("items") ? 1 : 0);
                good.add("min_order_num", item.get("min"));
                good.add("max_order_num", item.get("max"));
                good.add("sell_num", item.get("sell_num"));
                goods.add(good);
                total = total.add(subtotal);
                num += count;
            }
            if (goods.size() > 0) {
                JsonObject group = new JsonObject();
                group.add("business_id", business.get("id"));
                group.add("business_name", business.get("name"));
                group.add("business_pic", business.get("pic"));
                group.add("business_fare", business.get("fare_money"));
                group.add("business_from_pricing", business.get("order_line_money"));
                group.add("business_package_price", business.get("free_line_money"));
                group.addProperty("business_good_num", num);
                group.addProperty("business_good_totalprice", total.toPlainString());
                group.add("goods_data", goods);
                groups.add(group);
            }
        }
        return groups;
    }

    /**
     * cart/new_cartbilling: the selected goods of one business become a settlement, answered as
     * the CartOrderPayBean the confirmation screen shows.
     */
    static JsonObject settle(Store store, StandInServer.Request request) {
        JsonObject user = store.user(request);
        String uid = user.get("uid").getAsString();
        JsonObject business = store.find("businesses", "id", request.get("bid"));
        JsonArray lines = business == null ? new JsonArray() : lines(store, uid, request.get("bid"), true);
        if (lines.size() == 0) {
            throw new StandInServer.Fail("请选择要结算的商品");
        }
        BigDecimal goodsMoney = selectedTotal(lines);
        if (goodsMoney.compareTo(money(business.get("order_line_money"))) < 0) {
            throw new StandInServer.Fail("未达到起订金额" + business.get("order_line_money").getAsString() + "元");
        }
        List<String> unjoined = ids(request.get("unjoin_manjian"), "|");
        BigDecimal manjianMoney = BigDecimal.ZERO.setScale(2);
        JsonArray used = new JsonArray();
        for (JsonElement a : store.filter("manjian", "bid", business.get("id").getAsString())) {
            JsonObject activity = a.getAsJsonObject();
            JsonArray goods = new JsonArray();
            for (JsonElement l : lines) {
                if (activity.equals(activity(store, business.get("id").getAsString(), l.getAsJsonObject().get("good_id").getAsString()))) {
                    goods.add(l);
                }
            }
            JsonObject tier = tier(activity, selectedTotal(goods), true);
            if (tier != null && !unjoined.contains(activity.get("aid").getAsString())) {
                manjianMoney = manjianMoney.add(money(tier.get("jian")));
                JsonObject bean = new JsonObject();
                bean.add("bid", business.get("id"));
                bean.addProperty("name", activity.get("name").getAsString() + "（已减" + money(tier.get("jian")) + "元）");
                used.add(bean);
            }
        }
        BigDecimal cuxiao = BigDecimal.ZERO.setScale(2);
        JsonArray goods = new JsonArray();
        for (JsonElement l : lines) {
            JsonObject line = l.getAsJsonObject();
            JsonObject g = new JsonObject();
            g.add("gid", line.get("good_id"));
            g.add("num", line.get("good_count"));
            g.addProperty("price", line.get("good_unit_price").getAsBigDecimal().toPlainString());
            goods.add(g);
            if (line.get("goods_type").getAsInt() == 1) {
                cuxiao = cuxiao.add(line.get("raw_good_unit_price").getAsBigDecimal().subtract(line.get("good_unit_price")
                        .getAsBigDecimal()).multiply(line.get("good_count").getAsBigDecimal()));
            }
        }
        JsonObject settlement = new JsonObject();
        settlement.addProperty("order_number", "ST" + store.nextId());
        settlement.addProperty("uid", uid);
        settlement.add("bid", business.get("id"));
        settlement.add("goods", goods);
        settlement.addProperty("goods_money", goodsMoney.toPlainString());
        settlement.addProperty("manjian_money", manjianMoney.toPlainString());
        settlement.addProperty("fare", goodsMoney.compareTo(money(business.get("free_line_money"))) >= 0
                ? "0.00" : money(business.get("fare_money")).toPlainString());
        settlement.addProperty("coupon_ids", "");
        settlement.addProperty("coupon_money", "0.00");
        settlement.addProperty("promotion_yh", cuxiao.toPlainString());
        // bd_yh is always zero, so total_bd_yh never reduces anything. promotion_yh is shown but
        // not subtracted by payMoney, because a package's price is already the reduced one. With a
        // raw price of 30.00, a price of 25.00 and 2 sets, promotion_yh is 10.00 while goods_money
        // already counts 50.00.
        settlement.addProperty("bd_yh", "0.00");
        address(store, user, settlement);
        store.table("settlements").add(settlement);

        JsonObject bean = new JsonObject();
        for (String key : new String[]{"order_number", "consignee", "phone", "shop_name", "address"}) {
            bean.add(key, settlement.get(key));
        }
        bean.add("total_goods_money", settlement.get("goods_money"));
        bean.add("total_manjian_money", settlement.get("manjian_money"));
        bean.add("total_fare_money", settlement.get("fare"));
        bean.add("coupon_discount_money", settlement.get("coupon_money"));
        bean.addProperty("total_money", payMoney(settlement).toPlainString());
        bean.add("total_promotion_yh", settlement.get("promotion_yh"));
        bean.add("total_bd_yh", settlement.get("bd_yh"));
        bean.add("manjian_activity_used", used);
        JsonArray coupons = new JsonArray();
        for (JsonObject coupon : coupons(store, settlement)) {
            JsonObject c = new JsonObject();
            c.add("coupon_id", coupon.get("id"));
            c.add("coupon_name", coupon.get("name"));
            c.addProperty("select", false);
            coupons.add(c);
        }
        bean.add("coupons", coupons);
        return bean;
    }

    /** Where the order goes: the user's address (as the address list keeps it), else the shop's own. */
    static void address(Store store, JsonObject user, JsonObject to) {
        JsonObject address = store.find("addresses", "uid", user.get("uid").getAsString());
        to.add("consignee", address != null ? address.get("userName") : user.get("account_name"));
        to.add("phone", address != null ? address.get("mobile") : user.get("mobile"));
        to.add("shop_name", address != null ? address.get("shopName") : user.get("sname"));
        to.addProperty("address", address == null ? user.get("saddress").getAsString()
                : region(store, address, "province_id") + region(store, address, "city_id")
                + region(store, address, "district_id") + address.get("address").getAsString());
    }

    static String region(Store store, JsonObject address, String field) {
        JsonObject region = store.find("regions", "id", address.get(field).getAsString());
        return region == null ? "" : region.get("name").getAsString();
    }

    /** The user's unused coupons this settlement reaches (of its business, or of any). */
    static List<JsonObject> coupons(Store store, JsonObject settlement) {
        List<JsonObject> usable = new java.util.ArrayList<>();
        for (JsonElement c : store.filter("coupons", "uid", settlement.get("uid").getAsString())) {
            JsonObject coupon = c.getAsJsonObject();
            String bid = coupon.has("bid") ? coupon.get("bid").getAsString() : "";
            if (coupon.get("state").getAsString().equals("unused") && (bid.isEmpty() || bid.equals(settlement.get("bid").getAsString()))
                    && money(coupon.get("man")).compareTo(money(settlement.get("goods_money"))) <= 0) {
                usable.add(coupon);
            }
        }
        return usable;
    }

    /** One coupon an order: the first of the asked ids that the settlement may use, or none. */
    static void useCoupon(Store store, JsonObject settlement, String couponIds) {
        settlement.addProperty("coupon_ids", "");
        settlement.addProperty("coupon_money", "0.00");
        for (String id : ids(couponIds, ",")) {
            for (JsonObject coupon : coupons(store, settlement)) {
                if (coupon.get("id").getAsString().equals(id)) {
                    settlement.addProperty("coupon_ids", id);
                    settlement.addProperty("coupon_money", money(coupon.get("jian")).toPlainString());
                    return;
                }
            }
        }
    }

    static BigDecimal payMoney(JsonObject settlement) {
        return money(settlement.get("goods_money")).subtract(money(settlement.get("manjian_money")))
                .subtract(money(settlement.get("coupon_money"))).add(money(settlement.get("fare")));
    }

    /** The user's settlement the request names (stoid). */
    static JsonObject settlement(Store store, StandInServer.Request request) {
        JsonObject settlement = store.find("settlements", "order_number", request.get("stoid"));
        if (settlement == null || !settlement.get("uid").getAsString().equals(uid(store, request))) {
            throw new StandInServer.Fail("订单不存在");
        }
        return settlement;
    }

    /** A new trade for the order (its amount) that the cashier knows; returns its id. */
    static String trade(Store store, JsonObject order) {
        JsonObject trade = new JsonObject();
        trade.addProperty("id", "T" + store.nextId());
        trade.add("uid", order.get("uid"));
        BigDecimal amount = BigDecimal.ZERO.setScale(2);
        if (order.has("amount")) {
            amount = money(order.get("amount"));
        } else {
            // An order made elsewhere: its goods, and the business's fare below its free-delivery line.
            for (JsonElement g : order.getAsJsonArray("goods")) {
                amount = amount.add(money(g.getAsJsonObject().get("price")).multiply(g.getAsJsonObject().get("num").getAsBigDecimal()));
            }
            JsonObject business = store.find("businesses", "id", order.get("bid").getAsString());
            if (amount.compareTo(money(business.get("free_line_money"))) < 0) {
                amount = amount.add(money(business.get("fare_money")));
            }
        }
        trade.addProperty("amount", amount.toPlainString());
        trade.addProperty("state", "waitpay");
        JsonArray orders = new JsonArray();
        orders.add(order.get("order_no"));
        trade.add("orders", orders);
        store.table("trades").add(trade);
        order.add("trade_id", trade.get("id"));
        return trade.get("id").getAsString();
    }

    /** The logged-in user's trade the request names (id). */
    static JsonObject trade(Store store, StandInServer.Request request) {
        JsonObject trade = store.find("trades", "id", request.get("id"));
        if (trade == null || !trade.get("uid").getAsString().equals(uid(store, request))) {
            throw new StandInServer.Fail("交易不存在");
        }
        return trade;
    }

    static boolean paid(JsonObject trade) {
        return trade.get("state").getAsString().equals("paid");
    }

    /** A payment's answer: done when the trade is paid, else unpaid. */
    static Object collect(JsonObject trade) {
        if (!paid(trade)) {
            throw new StandInServer.Fail(UNPAID);
        }
        return null;
    }

    /** The method the app asks the cashier to take an unpaid trade by, as the order detail names it. */
    static JsonObject asked(JsonObject trade, String method) {
        if (!paid(trade)) {
            trade.addProperty("method", method);
        }
        return trade;
    }

    /** A trade still to pay, for which a pay channel hands out its order. */
    static JsonObject prepay(Store store, StandInServer.Request request) {
        JsonObject trade = trade(store, request);
        if (paid(trade)) {
            throw new StandInServer.Fail("该交易已支付");
        }
        return trade;
    }

    /** The user, when the pay password sent is theirs. */
    static JsonObject payPassword(Store store, StandInServer.Request request) {
        JsonObject user = store.user(request);
        if (!user.get("pay_password").getAsString().equals(request.get("password"))) {
            throw new StandInServer.Fail("支付密码错误");
        }
        return user;
    }
}
