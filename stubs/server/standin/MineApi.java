package standin;

import static standin.Store.money;
import static standin.Store.now;
import static standin.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The stand-in's paths of the mine tab; see StandInServer. The balance and points live in the
 * user's row, what happened to them in billing and points (uid, date, direction 增加 / 减少); a
 * recharge is a cashier trade in trades (id, uid, amount, state, orders: none). coupon_offers are
 * the coupons on offer; coupons, the ones users hold (id, uid, bid, name, man, jian, state
 * "unused" / "used", the offer's cpid), are the table settling an order uses. shops holds each
 * shop's type (1 retail, 2 professional), deposit and manager; bank cards are in bankcards, a
 * binding waits in card_binds with the SMS code the bank "sent". Reports add up the user's orders
 * and, for a professional shop, its services and cards (services: uid, kind "service" / "card",
 * artisan_id, artisan, money, created).
 */
class MineApi {
    static final BigDecimal MIN_RECHARGE = new BigDecimal("100.00");
    static final BigDecimal MIN_WITHDRAW = new BigDecimal("10.00");
    static final BigDecimal MAX_WITHDRAW = new BigDecimal("5000.00");
    private static final Random RANDOM = new Random();

    static void register(StandInServer server) {
        Store store = server.store;
        server.route("user/center", request -> {
            JsonObject user = store.user(request);
            JsonObject bean = balance(user);
            bean.addProperty("name", s(user, "sname"));
            bean.addProperty("sid", s(user, "sid"));
            bean.addProperty("point", s(user, "points"));
            bean.addProperty("shop_foregift", s(shop(store, user), "foregift"));
            bean.addProperty("cards_number", String.valueOf(store.filter("bankcards", "uid", s(user, "uid")).size()));
            return bean;
        });
        server.route("mobile/user/metadata", request -> {
            JsonObject bean = balance(store.user(request));
            bean.addProperty("min_withdraw_money", MIN_WITHDRAW.toString());
            bean.addProperty("max_withdraw_money", MAX_WITHDRAW.toString());
            bean.addProperty("min_shop_recharge", MIN_RECHARGE.toString());
            return bean;
        });
        server.route("user/trade/recharge", request -> {
            JsonObject user = store.user(request);
            BigDecimal amount = amount(request.get("amount"));
            if (amount.compareTo(MIN_RECHARGE) < 0) {
                throw new StandInServer.Fail("充值金额不能少于" + MIN_RECHARGE + "元");
            }
            JsonObject trade = new JsonObject();
            trade.addProperty("id", "T" + store.nextId());
            trade.addProperty("uid", s(user, "uid"));
            trade.addProperty("amount", money(amount));
            trade.addProperty("state", "waitpay");
            trade.add("orders", new JsonArray());
            trade.addProperty("pay_place", request.get("pay_place"));
            store.table("trades").add(trade);
            JsonObject bean = new JsonObject();
            bean.add("id", trade.get("id"));
            return bean;
        });
        server.route("mobile/user/withdraw", request -> {
            JsonObject user = store.user(request);
            BigDecimal amount = amount(request.get("amount"));
            BigDecimal balance = new BigDecimal(s(user, "balance"));
            if (amount.compareTo(balance) > 0) {
                throw new StandInServer.Fail("可提现余额不足");
            }
            if (amount.compareTo(MIN_WITHDRAW) < 0 || amount.compareTo(MAX_WITHDRAW) > 0) {
                throw new StandInServer.Fail("单次提现金额须在" + MIN_WITHDRAW + "至" + MAX_WITHDRAW + "元之间");
            }
            user.addProperty("balance", money(balance.subtract(amount)));
            billing(store, user, "提现", "减少", amount);
            return new JsonObject();
        });
        server.route("user/search/billing", request -> newestFirst(store.filter("billing", "uid", uid(store, request))));
        server.route("user/point/list", request -> newestFirst(store.filter("points", "uid", uid(store, request))));

        server.route("coupon/couponList", request -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.filter("coupons", "uid", uid(store, request))) {
                JsonObject held = e.getAsJsonObject();
                JsonObject offer = store.find("coupon_offers", "cpid", s(held, "cpid"));
                String state = s(held, "state").equals("used") ? "1" : offer != null && expired(offer) ? "2" : "0";
                if (state.equals(request.get("time"))) {
                    JsonObject bean = new JsonObject();
                    bean.addProperty("subtype", offer == null ? 1 : offer.get("subtype").getAsInt());
                    bean.add("cpid", held.get("id"));
                    bean.add("coupon_name", held.get("name"));
                    bean.add("base_order_money", held.get("man"));
                    bean.addProperty("business", businessName(store, held));
                    bean.addProperty("s_time", s(offer, "s_time"));
                    bean.addProperty("e_time", s(offer, "e_time"));
                    bean.addProperty("goods", offer == null ? "全部商品" : s(offer, "goods"));
                    bean.addProperty("apply_goods", offer == null ? "全品类" : s(offer, "apply_goods"));
                    bean.addProperty("num", held.has("num") ? held.get("num").getAsInt() : 1);
                    list.add(bean);
                }
            }
            return list;
        });
        // A coupon the user holds, by its own id; else a coupon on offer, by its cpid.
        server.route("coupon/coupon_info", request -> {
            JsonObject held = store.find("coupons", "id", request.get("coupon_id"));
            if (held != null && !s(held, "uid").equals(uid(store, request))) {
                held = null;
            }
            JsonObject offer = store.find("coupon_offers", "cpid", held == null ? request.get("coupon_id") : s(held, "cpid"));
            if (held == null && offer == null) {
                throw new StandInServer.Fail("优惠券不存在");
            }
            JsonObject bean = new JsonObject();
            bean.add("name", (held == null ? offer : held).get("name"));
            bean.addProperty("bname", businessName(store, held == null ? offer : held));
            bean.add("base_order_money", held == null ? offer.get("base_order_money") : held.get("man"));
            bean.addProperty("c_value_jdoc", offer == null ? s(held, "jian") : s(offer, "value"));
            bean.addProperty("goods_jdoc", offer == null ? "全部商品" : s(offer, "goods"));
            bean.addProperty("apply_goods_jdoc", offer == null ? "全品类" : s(offer, "apply_goods"));
            bean.addProperty("daterange", offer == null ? "" : s(offer, "s_time") + "至" + s(offer, "e_time"));
            bean.addProperty("is_firstorder", offer == null ? "否" : s(offer, "is_firstorder"));
            return bean;
        });
        server.route("coupon/new_coupon_list", request -> {
            String uid = uid(store, request);
            JsonArray list = new JsonArray();
            for (JsonElement e : store.table("coupon_offers")) {
                JsonObject offer = e.getAsJsonObject();
                if (!expired(offer)) {
                    JsonObject bean = new JsonObject();
                    bean.add("cpid", offer.get("cpid"));
                    bean.add("name", offer.get("name"));
                    bean.add("new_coupon_type", offer.get("new_coupon_type"));
                    bean.addProperty("b_name", businessName(store, offer));
                    bean.add("btime", offer.get("s_time"));
                    bean.add("etime", offer.get("e_time"));
                    bean.add("goods_jdoc", offer.get("goods"));
                    bean.add("apply_goods_jdoc", offer.get("apply_goods"));
                    bean.addProperty("is_send", held(store, uid, s(offer, "cpid")) ? "1" : "0");
                    bean.add("numbers", offer.get("numbers"));
                    list.add(bean);
                }
            }
            return list;
        });
        server.route("coupon/gain_coupon", request -> {
            String uid = uid(store, request);
            JsonObject offer = store.find("coupon_offers", "cpid", request.get("cpid"));
            if (offer == null || expired(offer)) {
                throw new StandInServer.Fail("优惠券已过期或不存在");
            }
            if (held(store, uid, s(offer, "cpid"))) {
                throw new StandInServer.Fail("您已领取过该优惠券");
            }
            JsonObject coupon = new JsonObject();
            coupon.addProperty("id", store.nextId());
            coupon.addProperty("uid", uid);
            coupon.add("bid", offer.get("bid"));
            coupon.add("name", offer.get("name"));
            coupon.add("man", offer.get("base_order_money"));
            coupon.addProperty("jian", offer.get("subtype").getAsInt() == 1 ? s(offer, "value") : "0");
            coupon.addProperty("state", "unused");
            coupon.add("cpid", offer.get("cpid"));
            coupon.add("num", offer.get("numbers"));
            store.table("coupons").add(coupon);
            return null;
        });

        server.route("user/get_province", request -> regions(store, request, "0", "province", "province_id"));
        server.route("user/get_city", request -> regions(store, request, request.get("province_id"), "city", "city_id"));
        server.route("user/get_area", request -> regions(store, request, request.get("city_id"), "district", "discrict_id"));
        server.route("user/address_info", request -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.filter("addresses", "uid", uid(store, request))) {
                JsonObject a = e.getAsJsonObject();
                JsonObject bean = new JsonObject();
                bean.add("userName", a.get("userName"));
                bean.add("shopName", a.get("shopName"));
                bean.addProperty("province", s(store.find("regions", "id", s(a, "province_id")), "name"));
                bean.addProperty("city", s(store.find("regions", "id", s(a, "city_id")), "name"));
                bean.addProperty("district", s(store.find("regions", "id", s(a, "district_id")), "name"));
                bean.add("address", a.get("address"));
                bean.addProperty("provinceID", a.get("province_id").getAsInt());
                bean.addProperty("cityId", a.get("city_id").getAsInt());
                bean.addProperty("districtId", a.get("district_id").getAsInt());
                list.add(bean);
            }
            return list;
        });
        server.route("user/address_update", request -> {
            JsonObject user = store.user(request);
            JsonObject city = store.find("regions", "id", request.get("city"));
            JsonObject district = store.find("regions", "id", request.get("district"));
            if (city == null || district == null || !s(city, "parent").equals(request.get("province"))
                    || !s(district, "parent").equals(request.get("city"))) {
                throw new StandInServer.Fail("请选择正确的省市区");
            }
            JsonObject a = store.find("addresses", "uid", s(user, "uid"));
            if (a == null) {
                a = new JsonObject();
                a.addProperty("id", store.nextId());
                a.addProperty("uid", s(user, "uid"));
                a.addProperty("mobile", s(user, "mobile"));
                store.table("addresses").add(a);
            }
            a.addProperty("userName", request.get("contact"));
            a.addProperty("shopName", request.get("name"));
            a.addProperty("province_id", request.get("province"));
            a.addProperty("city_id", request.get("city"));
            a.addProperty("district_id", request.get("district"));
            a.addProperty("address", request.get("address"));
            return null;
        });

        server.route("shop/report_data", request -> report(store, store.user(request), request.getInt("filte_type", 1)));

        server.route("business/shop_follow", request -> {
            JsonPrimitive uid = new JsonPrimitive(uid(store, request));
            JsonArray list = new JsonArray();
            for (JsonElement e : store.table("businesses")) {
                JsonObject b = e.getAsJsonObject();
                if (b.getAsJsonArray("follow").contains(uid)) {
                    StringBuilder sells = new StringBuilder();
                    for (JsonElement c : store.filter("categories", "bid", s(b, "id"))) {
                        if (s(c.getAsJsonObject(), "parent").equals("0")) {
                            sells.append(sells.length() == 0 ? "" : "、").append(s(c.getAsJsonObject(), "name"));
                        }
                    }
                    JsonObject bean = new JsonObject();
                    bean.add("bid", b.get("id"));
                    bean.add("name", b.get("name"));
                    bean.add("pic", b.get("pic"));
                    bean.addProperty("cid_jdoc", sells.toString());
                    bean.addProperty("descp", "营业时间 " + s(b, "start"));
                    bean.add("order_line_money", b.get("order_line_money"));
                    bean.addProperty("free_line_money", b.get("free_line_money").getAsDouble());
                    bean.add("fare_money", b.get("fare_money"));
                    bean.addProperty("is_follow", "1");
                    list.add(bean);
                }
            }
            return list;
        });
        server.route("goods/collect_list", request -> {
            String uid = uid(store, request);
            JsonArray list = new JsonArray();
            for (JsonElement e : store.filter("collects", "uid", uid)) {
                JsonObject g = store.find("goods", "id", s(e.getAsJsonObject(), "gid"));
                if (g != null) {
                    JsonObject cart = CartApi.row(store, uid, s(g, "id"));
                    JsonObject bean = new JsonObject();
                    bean.add("bussiness_id", g.get("bid"));
                    bean.addProperty("bussiness_name", s(store.find("businesses", "id", s(g, "bid")), "name"));
                    bean.addProperty("cart_count", cart == null ? "0" : s(cart, "num"));
                    bean.add("good_status", g.get("status"));
                    bean.add("good_unit", g.get("unit"));
                    bean.add("goods_id", g.get("id"));
                    bean.add("goods_name", g.get("name"));
                    bean.add("goods_pic", g.get("pic"));
                    bean.add("goods_price", g.get("price"));
                    bean.add("raw_goods_price", g.get("raw_price"));
                    bean.add("goods_specifications", g.get("spec"));
                    bean.addProperty("min_order_num", s(g, "min"));
                    bean.addProperty("max_order_num", s(g, "max"));
                    bean.addProperty("sell_num", s(g, "stock"));
                    bean.addProperty("promotion_flag", "false");
                    bean.add("is_use_coupon", g.get("is_use_coupon"));
                    list.add(bean);
                }
            }
            return list;
        });

        server.route("mobile/shop/getManagerInfo", request -> {
            JsonObject shop = shop(store, store.user(request));
            JsonObject bean = new JsonObject();
            bean.add("manager_id", shop.get("manager_id"));
            bean.add("manager_name", shop.get("manager_name"));
            bean.add("manager_telephone", shop.get("manager_telephone"));
            return bean;
        });
        // The complete-profile page (InformationAboutComplementaryActivity): the manager's name and
        // ID number, which shop/checkInfo asks for, and the ID photo through the app's file choice.
        for (JsonElement user : store.table("users")) {
            String uid = s(user.getAsJsonObject(), "uid");
            server.route("client/shop_check/uid/" + uid, request -> profilePage(store, uid, request));
        }
        server.route("shop/checkInfo", request -> {
            JsonObject shop = shop(store, store.user(request));
            return !s(shop, "manager_name").isEmpty() && !s(shop, "manager_id").isEmpty();
        });
        server.route("mobile/cashier/bankcard/bandle", request -> {
            String uid = uid(store, request);
            String cardNo = request.get("cardNo");
            if (!luhn(cardNo)) {
                throw new StandInServer.Fail("银行卡号有误");
            }
            JsonObject bin = null;
            for (JsonElement e : store.table("card_bins")) {
                if (cardNo.startsWith(s(e.getAsJsonObject(), "prefix"))) {
                    bin = e.getAsJsonObject();
                }
            }
            if (bin == null) {
                throw new StandInServer.Fail("暂不支持该银行的银行卡");
            }
            if (!request.get("reserveTelephone").matches("1\\d{10}")) {
                throw new StandInServer.Fail("银行预留手机号有误");
            }
            for (JsonElement e : store.filter("bankcards", "uid", uid)) {
                if (s(e.getAsJsonObject(), "cardNo").equals(cardNo)) {
                    throw new StandInServer.Fail("该银行卡已绑定");
                }
            }
            JsonObject bind = new JsonObject();
            bind.addProperty("serialNo", store.nextId());
            bind.addProperty("uid", uid);
            bind.addProperty("cardNo", cardNo);
            bind.add("bankName", bin.get("bankName"));
            bind.add("bankStyle", bin.get("bankStyle"));
            bind.addProperty("mobile", request.get("reserveTelephone"));
            bind.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            store.table("card_binds").add(bind);
            JsonObject bean = new JsonObject();
            bean.add("serialNo", bind.get("serialNo"));
            return bean;
        });
        server.route("mobile/cashier/bankcard/checkCode", request -> {
            JsonObject bind = store.find("card_binds", "serialNo", request.get("serialNo"));
            if (bind == null || !s(bind, "uid").equals(uid(store, request))) {
                throw new StandInServer.Fail("请重新绑定银行卡");
            }
            if (!s(bind, "code").equals(request.get("smsCode"))) {
                throw new StandInServer.Fail("验证码错误");
            }
            store.table("card_binds").remove(bind);
            JsonObject card = new JsonObject();
            card.addProperty("bankId", store.nextId());
            for (String key : new String[]{"uid", "bankName", "bankStyle", "cardNo"}) {
                card.add(key, bind.get(key));
            }
            store.table("bankcards").add(card);
            return null;
        });
        server.route("mobile/shop/getBankcardsBind", request -> store.filter("bankcards", "uid", uid(store, request)));
        server.route("mobile/shop/deleteBankCard", request -> {
            JsonObject card = store.find("bankcards", "bankId", request.get("id"));
            if (card == null || !s(card, "uid").equals(uid(store, request))) {
                throw new StandInServer.Fail("银行卡不存在");
            }
            store.table("bankcards").remove(card);
            return null;
        });
    }

    /**
     * The report for the period filte_type names (1 today, 2 this week, 3 this month, 4 this
     * year): sales and goods rankings from the orders not cancelled; a professional shop (type 2)
     * gets its goods, services and cards, and each artisan's share, instead.
     */
    static JsonObject report(Store store, JsonObject user, int period) {
        LocalDate today = LocalDate.now();
        LocalDate from = period == 2 ? today.with(DayOfWeek.MONDAY) : period == 3 ? today.withDayOfMonth(1)
                : period == 4 ? today.withDayOfYear(1) : today;
        String uid = s(user, "uid");
        int orders = 0;
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal paid = BigDecimal.ZERO;
        Map<String, Integer> nums = new LinkedHashMap<>();
        Map<String, BigDecimal> sums = new LinkedHashMap<>();
        for (JsonElement e : store.filter("orders", "uid", uid)) {
            JsonObject order = e.getAsJsonObject();
            if (s(order, "state").equals("cancelled") || date(order.get("created")).isBefore(from)) {
                continue;
            }
            orders++;
            BigDecimal money = BigDecimal.ZERO;
            for (JsonElement l : order.getAsJsonArray("goods")) {
                JsonObject line = l.getAsJsonObject();
                BigDecimal sum = line.get("price").getAsBigDecimal().multiply(line.get("num").getAsBigDecimal());
                nums.merge(s(line, "gid"), line.get("num").getAsInt(), Integer::sum);
                sums.merge(s(line, "gid"), sum, BigDecimal::add);
                money = money.add(sum);
            }
            total = total.add(money);
            if (!s(order, "state").equals("waitpay")) {
                paid = paid.add(money);
            }
        }
        JsonObject bean = new JsonObject();
        int type = shop(store, user).get("type").getAsInt();
        bean.addProperty("type", type);
        if (type == 1) {
            JsonObject count = new JsonObject();
            count.addProperty("total", money(total));
            count.addProperty("pay_money", money(paid));
            count.addProperty("num", String.valueOf(orders));
            bean.add("sale_count", count);
            JsonObject ranking = new JsonObject();
            ranking.add("num_ranking", ranking(store, nums, sums, Comparator.comparing(nums::get)));
            ranking.add("money_ranking", ranking(store, nums, sums, Comparator.comparing(sums::get)));
            bean.add("sale_ranking", ranking);
            return bean;
        }
        bean.add("goods_count", card("商品", orders, total));
        int[] counts = new int[2];
        BigDecimal[] moneys = {BigDecimal.ZERO, BigDecimal.ZERO};
        Map<String, JsonObject> artisans = new LinkedHashMap<>();
        for (JsonElement e : store.filter("services", "uid", uid)) {
            JsonObject sale = e.getAsJsonObject();
            if (date(sale.get("created")).isBefore(from)) {
                continue;
            }
            String kind = s(sale, "kind").equals("card") ? "card" : "service";
            int k = kind.equals("card") ? 1 : 0;
            BigDecimal money = sale.get("money").getAsBigDecimal();
            counts[k]++;
            moneys[k] = moneys[k].add(money);
            JsonObject artisan = artisans.computeIfAbsent(s(sale, "artisan_id"), id -> {
                JsonObject a = new JsonObject();
                a.addProperty("artisan_id", id);
                a.add("name", sale.get("artisan"));
                for (String key : new String[]{"service", "goods", "card", "total"}) {
                    a.addProperty(key + "_order", "0");
                    a.addProperty(key + "_money", "0.00");
                }
                return a;
            });
            for (String key : new String[]{kind, "total"}) {
                artisan.addProperty(key + "_order", String.valueOf(artisan.get(key + "_order").getAsInt() + 1));
                artisan.addProperty(key + "_money", money(artisan.get(key + "_money").getAsBigDecimal().add(money)));
            }
        }
        bean.add("service_count", card("服务", counts[0], moneys[0]));
        bean.add("card_count", card("办卡", counts[1], moneys[1]));
        List<JsonObject> ranked = new ArrayList<>(artisans.values());
        ranked.sort(Comparator.comparing((JsonObject a) -> a.get("total_money").getAsBigDecimal()).reversed());
        JsonArray list = new JsonArray();
        ranked.forEach(list::add);
        bean.add("artisan_count", list);
        return bean;
    }

    private static JsonArray ranking(Store store, Map<String, Integer> nums, Map<String, BigDecimal> sums, Comparator<String> order) {
        List<String> ids = new ArrayList<>(nums.keySet());
        ids.sort(order.reversed());
        JsonArray list = new JsonArray();
        for (String gid : ids) {
            JsonObject goods = store.find("goods", "id", gid);
            JsonObject bean = new JsonObject();
            bean.addProperty("name", goods == null ? gid : s(goods, "name"));
            bean.addProperty("num", String.valueOf(nums.get(gid)));
            bean.addProperty("total", money(sums.get(gid)));
            list.add(bean);
        }
        return list;
    }

    private static JsonObject card(String name, int num, BigDecimal total) {
        JsonObject bean = new JsonObject();
        bean.addProperty("name", name);
        bean.addProperty("num", String.valueOf(num));
        bean.addProperty("total", money(total));
        return bean;
    }

    private static JsonObject balance(JsonObject user) {
        JsonObject bean = new JsonObject();
        bean.addProperty("mid", s(user, "uid"));
        bean.addProperty("balance", s(user, "balance"));
        bean.addProperty("available_balance", s(user, "balance"));
        return bean;
    }

    private static JsonArray regions(Store store, StandInServer.Request request, String parent, String name, String id) {
        store.user(request);
        JsonArray list = new JsonArray();
        for (JsonElement e : store.filter("regions", "parent", parent)) {
            JsonObject bean = new JsonObject();
            bean.add(name, e.getAsJsonObject().get("name"));
            bean.add(id, e.getAsJsonObject().get("id"));
            list.add(bean);
        }
        return list;
    }

    /** Whether the user holds a coupon of this offer. */
    private static boolean held(Store store, String uid, String cpid) {
        for (JsonElement e : store.filter("coupons", "uid", uid)) {
            if (s(e.getAsJsonObject(), "cpid").equals(cpid)) {
                return true;
            }
        }
        return false;
    }

    private static boolean expired(JsonObject coupon) {
        return LocalDate.parse(s(coupon, "e_time")).isBefore(LocalDate.now());
    }

    private static String businessName(Store store, JsonObject row) {
        return s(store.find("businesses", "id", s(row, "bid")), "name");
    }

    private static JsonObject shop(Store store, JsonObject user) {
        return store.find("shops", "uid", s(user, "uid"));
    }

    private static String uid(Store store, StandInServer.Request request) {
        return s(store.user(request), "uid");
    }

    /** A positive amount of money the app sent, or a refusal. */
    private static BigDecimal amount(String text) {
        try {
            BigDecimal amount = new BigDecimal(text);
            if (amount.signum() > 0) {
                return amount;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new StandInServer.Fail("请输入正确的金额");
    }

    /** 16 to 19 digits whose last is the Luhn check digit of the others. */
    static boolean luhn(String cardNo) {
        if (!cardNo.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < cardNo.length(); i++) {
            int d = cardNo.charAt(cardNo.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? d : d * 2 > 9 ? d * 2 - 9 : d * 2;
        }
        return sum % 10 == 0;
    }

    /** A row's day: "yyyy-MM-dd..." text, or epoch seconds (or milliseconds). */
    private static LocalDate date(JsonElement created) {
        String text = created.getAsString();
        if (text.contains("-")) {
            return LocalDate.parse(text.substring(0, 10));
        }
        long time = Long.parseLong(text);
        return Instant.ofEpochSecond(time > 100000000000L ? time / 1000 : time).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static JsonArray newestFirst(JsonArray rows) {
        JsonArray list = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            list.add(rows.get(i));
        }
        return list;
    }

    /** A line of the user's balance flow. */
    static void billing(Store store, JsonObject user, String type, String direction, BigDecimal amount) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", s(user, "uid"));
        row.addProperty("type", type);
        row.addProperty("date", now());
        row.addProperty("direction", direction);
        row.addProperty("amount", money(amount));
        store.table("billing").add(row);
    }

    /** A paid recharge trade: its amount reaches the user's balance. */
    static void recharged(Store store, JsonObject trade) {
        JsonObject user = store.find("users", "uid", s(trade, "uid"));
        BigDecimal amount = new BigDecimal(s(trade, "amount"));
        user.addProperty("balance", money(new BigDecimal(s(user, "balance")).add(amount)));
        billing(store, user, "充值", "增加", amount);
    }

    private static StandInServer.Page profilePage(Store store, String uid, StandInServer.Request request) {
        JsonObject shop = store.find("shops", "uid", uid);
        String message = "";
        if (request.form.containsKey("manager_name")) {
            if (request.get("manager_name").trim().isEmpty() || !request.get("manager_id").matches("\\d{17}[\\dXx]")) {
                message = "请填写姓名和18位身份证号";
            } else {
                shop.addProperty("manager_name", request.get("manager_name").trim());
                shop.addProperty("manager_id", request.get("manager_id"));
                return new StandInServer.Page(AccountApi.html("完善资料", "<p>提交成功</p><a id=\"back\" href=\""
                        + AccountApi.escape(request.get("backurl")) + "\">返回</a><script>location.href = document.getElementById('back').href;</script>"));
            }
        }
        return new StandInServer.Page(AccountApi.html("完善资料", "<p>" + message + "</p><form method=\"post\">"
                + "<input type=\"hidden\" name=\"backurl\" value=\"" + AccountApi.escape(request.get("backurl")) + "\">"
                + "<p><input name=\"manager_name\" placeholder=\"姓名\" value=\"" + AccountApi.escape(s(shop, "manager_name")) + "\"></p>"
                + "<p><input name=\"manager_id\" placeholder=\"身份证号\" value=\"" + AccountApi.escape(s(shop, "manager_id")) + "\"></p>"
                + "<p>身份证照片 <input type=\"file\" name=\"photo\" accept=\"image/*\"></p>"
                + "<button>提交</button></form>"));
    }
}
