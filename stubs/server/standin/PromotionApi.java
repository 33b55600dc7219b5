package standin;

import static standin.Store.money;
import static standin.Store.now;
import static standin.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.TreeSet;

/**
 * The stand-in's promotion paths: seckill, group buy, full-cut and the discount zone; see
 * StandInServer. Tables: seckill (skid, gid, slot, price, total, sold, min_num, max_num, descp),
 * where a slot is an hour of the day counted from the current one (-1 is over, 0 runs, 1 comes
 * next); groupons (gpid, gid, price, start, end in days from today, must_num, sold, stock,
 * min_order_num, max_order_num, descp); manjian (aid, bid, name, gids, tiers of man / jian,
 * head_pic, start, end); discount_goods (gid, discount in percent). Orders made here go into
 * orders as "waitpay", each with its cashier trade in trades.
 */
class PromotionApi {

    static void register(StandInServer server) {
        Store store = server.store;
        server.route("seckill/jxz_seckill", request -> {
            store.user(request);
            JsonArray list = new JsonArray();
            for (JsonObject sk : rows(store, "seckill", "slot", "0")) {
                JsonObject bean = seckillGoods(store, sk);
                bean.addProperty("start_hour", hour(slotHour(sk)));
                bean.addProperty("end_hour", hour(slotHour(sk) + 1));
                list.add(bean);
            }
            return list;
        });
        server.route("seckill/seckill_list", request -> {
            store.user(request);
            int now = LocalDateTime.now().getHour();
            TreeSet<Integer> slots = new TreeSet<>();
            for (JsonElement sk : store.table("seckill")) {
                slots.add(i(sk.getAsJsonObject(), "slot"));
            }
            JsonArray time = new JsonArray();
            int chosen = request.get("hour").isEmpty() ? 0 : Integer.MIN_VALUE;
            for (int slot : slots) {
                JsonObject bean = new JsonObject();
                bean.addProperty("hour", hour(now + slot));
                bean.addProperty("now", LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm")));
                bean.addProperty("value", slot < 0 ? 0 : 1);
                time.add(bean);
                if (hour(now + slot).equals(request.get("hour"))) {
                    chosen = slot;
                }
            }
            JsonArray info = new JsonArray();
            for (JsonObject sk : rows(store, "seckill", "slot", String.valueOf(chosen))) {
                info.add(seckillGoods(store, sk));
            }
            JsonObject data = new JsonObject();
            data.add("time", time);
            data.add("info", info);
            return data;
        });
        server.route("seckill/seckill_info", request -> {
            store.user(request);
            JsonObject sk = row(store, "seckill", "skid", request.get("skid"), "秒杀商品不存在");
            JsonObject goods = goods(store, sk);
            JsonObject business = store.find("businesses", "id", s(goods, "bid"));
            int start = slotHour(sk);
            JsonObject bean = copy(goods, "name", "pic", "bid");
            bean.addProperty("b_name", s(business, "name"));
            bean.addProperty("price", s(sk, "price"));
            bean.addProperty("raw_price", s(goods, "price"));
            bean.addProperty("fare_money", s(business, "fare_money"));
            bean.addProperty("descp", s(sk, "descp"));
            bean.addProperty("start_date", dateTime(start, 0));
            bean.addProperty("end_date", dateTime(start, 1));
            bean.addProperty("date_during", dateTime(start, 0).substring(0, 10));
            bean.addProperty("start_hour", hour(start));
            bean.addProperty("end_hour", hour(start + 1));
            bean.addProperty("ctime", now());
            bean.addProperty("server_timestamp", System.currentTimeMillis() / 1000);
            bean.addProperty("remain", i(sk, "total") - i(sk, "sold"));
            bean.addProperty("lock_num", i(sk, "sold"));
            bean.addProperty("min_num", i(sk, "min_num"));
            bean.addProperty("max_num", i(sk, "max_num"));
            JsonArray info = new JsonArray();
            JsonObject one = copy(goods, "pic");
            one.addProperty("num", "x1" + s(goods, "unit"));
            info.add(one);
            bean.add("info", info);
            bean.add("detail_pics", pics(goods));
            return bean;
        });
        server.route("seckill/seckill_order", request -> {
            JsonObject sk = seckill(store, request);
            JsonObject bean = preview(store, request, goods(store, sk), s(sk, "price"));
            return rename(bean, "shop_name", "total", "discount_money", "total_money");
        });
        server.route("seckill/confirm_order", request -> {
            JsonObject sk = seckill(store, request);
            sk.addProperty("sold", i(sk, "sold") + request.getInt("num", 0));
            JsonObject bean = new JsonObject();
            bean.addProperty("pay_no", order(store, request, goods(store, sk), s(sk, "price"), "seckill"));
            return bean;
        });
        server.route("groupon/groupon_list", request -> {
            store.user(request);
            JsonArray list = new JsonArray();
            for (JsonElement row : store.table("groupons")) {
                JsonObject gp = row.getAsJsonObject();
                // type 2 asks for the running groups (ret_type 1), type 1 for the coming ones (0)
                if (state(gp) == request.getInt("type", 2) - 1) {
                    JsonObject goods = goods(store, gp);
                    JsonObject bean = copy(goods, "name", "pic");
                    bean.addProperty("gpid", s(gp, "gpid"));
                    bean.addProperty("b_name", s(store.find("businesses", "id", s(goods, "bid")), "name"));
                    bean.addProperty("price", s(gp, "price"));
                    bean.addProperty("raw_price", s(goods, "price"));
                    bean.addProperty("kucun_num", i(gp, "stock"));
                    bean.addProperty("ret_type", state(gp));
                    bean.addProperty("tuangou_num", Math.min(100, i(gp, "sold") * 100 / i(gp, "must_num")));
                    list.add(bean);
                }
            }
            return list;
        });
        server.route("groupon/groupon_info", request -> {
            store.user(request);
            JsonObject gp = row(store, "groupons", "gpid", request.get("gpid"), "团购不存在");
            JsonObject goods = goods(store, gp);
            JsonObject business = store.find("businesses", "id", s(goods, "bid"));
            JsonObject bean = copy(gp, "gpid", "price", "must_num", "min_order_num", "max_order_num", "descp");
            bean.add("name", goods.get("name"));
            bean.add("pic", goods.get("pic"));
            bean.add("bid", goods.get("bid"));
            bean.addProperty("b_name", s(business, "name"));
            bean.addProperty("raw_price", s(goods, "price"));
            bean.addProperty("fare_money", s(business, "fare_money"));
            bean.addProperty("start_date", day(i(gp, "start")) + " 00:00");
            bean.addProperty("end_date", day(i(gp, "end")) + " 23:59");
            bean.addProperty("is_begining", state(gp));
            bean.addProperty("sold_num", i(gp, "sold"));
            bean.addProperty("kucun_num", i(gp, "stock"));
            bean.addProperty("can_max_num", Math.min(i(gp, "max_order_num"), i(gp, "stock")));
            bean.addProperty("server_timestamp", System.currentTimeMillis() / 1000);
            JsonObject one = new JsonObject();
            one.add("gid", goods.get("id"));
            one.add("goods_name", goods.get("name"));
            one.add("subname", goods.get("spec"));
            one.add("pic", goods.get("pic"));
            one.add("supply_price", goods.get("price"));
            one.add("supply_unit", goods.get("unit"));
            one.addProperty("num", "x1");
            JsonArray list = new JsonArray();
            list.add(one);
            bean.add("goods_list", list);
            bean.add("detail_pics", pics(goods));
            return bean;
        });
        server.route("groupon/groupon_order", request -> {
            JsonObject gp = groupon(store, request);
            JsonObject bean = preview(store, request, goods(store, gp), s(gp, "price"));
            return rename(bean, "s_name", "total_raw_price", "discount_price", "need_money");
        });
        server.route("groupon/order_submit", request -> {
            JsonObject gp = groupon(store, request);
            int num = request.getInt("num", 0);
            String payNo = order(store, request, goods(store, gp), s(gp, "price"), "groupon");
            gp.addProperty("sold", i(gp, "sold") + num);
            gp.addProperty("stock", i(gp, "stock") - num);
            JsonObject pay = new JsonObject();
            pay.addProperty("pay_no", payNo);
            pay.addProperty("stoid", s(store.find("orders", "trade_id", payNo), "order_no"));
            JsonObject bean = new JsonObject();
            bean.addProperty("pay_url", "");
            bean.add("pay_no", pay);
            return bean;
        });
        server.route("manjian/activity", request -> {
            store.user(request);
            JsonArray list = new JsonArray();
            for (JsonElement row : store.table("manjian")) {
                list.add(copy(row.getAsJsonObject(), "aid", "head_pic"));
            }
            return list;
        });
        server.route("manjian/activity_info", request -> {
            store.user(request);
            JsonObject mj = row(store, "manjian", "aid", request.get("aid"), "活动不存在");
            JsonObject bean = copy(mj, "name");
            StringBuilder descp = new StringBuilder();
            for (JsonElement tier : mj.getAsJsonArray("tiers")) {
                descp.append(descp.length() == 0 ? "活动商品" : "，").append("满").append(s(tier.getAsJsonObject(), "man"))
                        .append("元减").append(s(tier.getAsJsonObject(), "jian")).append("元");
            }
            bean.addProperty("descp", descp.toString());
            bean.addProperty("b_name", s(store.find("businesses", "id", s(mj, "bid")), "name"));
            bean.addProperty("start_time", day(i(mj, "start")));
            bean.addProperty("end_time", day(i(mj, "end")));
            return bean;
        });
        server.route("manjian/search_goods", request -> {
            String uid = s(store.user(request), "uid");
            JsonObject mj = row(store, "manjian", "aid", request.get("aid"), "活动不存在");
            JsonArray list = new JsonArray();
            for (JsonElement gid : mj.getAsJsonArray("gids")) {
                list.add(goodsBean(store, uid, store.find("goods", "id", gid.getAsString())));
            }
            return list;
        });
        server.route("discount/search_goods", request -> {
            String uid = s(store.user(request), "uid");
            JsonArray list = new JsonArray();
            for (JsonElement row : store.table("discount_goods")) {
                JsonObject goods = goods(store, row.getAsJsonObject());
                JsonObject bean = goodsBean(store, uid, goods);
                bean.addProperty("good_price", money(new BigDecimal(s(goods, "price"))
                        .multiply(new BigDecimal(i(row.getAsJsonObject(), "discount"))).divide(new BigDecimal(100))));
                bean.addProperty("raw_good_price", s(goods, "price"));
                bean.addProperty("is_use_coupon", "0");
                for (JsonElement mj : store.table("manjian")) {
                    if (mj.getAsJsonObject().getAsJsonArray("gids").contains(goods.get("id"))) {
                        bean.add("manjian_activity", copy(mj.getAsJsonObject(), "aid", "name"));
                    }
                }
                list.add(bean);
            }
            return list;
        });
    }

    /** A goods row as the promotion lists show it, with how many the user has in the cart. */
    static JsonObject goodsBean(Store store, String uid, JsonObject goods) {
        JsonObject bean = new JsonObject();
        String[][] keys = {{"good_bussiness_id", "bid"}, {"good_id", "id"}, {"good_name", "name"}, {"good_pic", "pic"},
                {"good_price", "price"}, {"raw_good_price", "raw_price"}, {"good_specifications", "spec"},
                {"good_unit", "unit"}, {"good_status", "status"}, {"sell_num", "stock"}, {"min_order_num", "min"},
                {"max_order_num", "max"}, {"is_use_coupon", "is_use_coupon"}};
        for (String[] key : keys) {
            bean.addProperty(key[0], s(goods, key[1]));
        }
        bean.addProperty("good_bussiness_name", s(store.find("businesses", "id", s(goods, "bid")), "name"));
        int count = 0;
        for (JsonElement row : store.filter("cart", "uid", uid)) {
            if (s(row.getAsJsonObject(), "gid").equals(s(goods, "id"))) {
                count = i(row.getAsJsonObject(), "num");
            }
        }
        bean.addProperty("good_count", String.valueOf(count));
        return bean;
    }

    /** The group buy the request names, refused unless it runs and num keeps to its limits. */
    static JsonObject groupon(Store store, StandInServer.Request request) {
        store.user(request);
        JsonObject gp = row(store, "groupons", "gpid", request.get("gpid"), "团购不存在");
        if (state(gp) != 1) {
            throw new StandInServer.Fail(state(gp) == 0 ? "团购尚未开始" : "团购已结束");
        }
        limits(request.getInt("num", 0), i(gp, "min_order_num"), i(gp, "max_order_num"), i(gp, "stock"));
        return gp;
    }

    /** A seckill row as the lists show it: the goods, its seckill price, how many are put on sale and left. */
    static JsonObject seckillGoods(Store store, JsonObject sk) {
        JsonObject goods = goods(store, sk);
        JsonObject bean = copy(goods, "name", "pic");
        bean.addProperty("skid", s(sk, "skid"));
        bean.addProperty("price", s(sk, "price"));
        bean.addProperty("raw_price", s(goods, "price"));
        bean.addProperty("total", i(sk, "total"));
        bean.addProperty("last", i(sk, "total") - i(sk, "sold"));
        return bean;
    }

    /** A group buy's state today: 0 not started, 1 running, 2 over. */
    static int state(JsonObject gp) {
        return i(gp, "start") > 0 ? 0 : i(gp, "end") < 0 ? 2 : 1;
    }

    /** The seckill row the request names, refused unless its slot runs and num keeps to its limits. */
    static JsonObject seckill(Store store, StandInServer.Request request) {
        store.user(request);
        JsonObject sk = row(store, "seckill", "skid", request.get("skid"), "秒杀商品不存在");
        int slot = i(sk, "slot");
        if (slot != 0) {
            throw new StandInServer.Fail(slot < 0 ? "秒杀已结束" : "秒杀尚未开始");
        }
        limits(request.getInt("num", 0), i(sk, "min_num"), i(sk, "max_num"), i(sk, "total") - i(sk, "sold"));
        return sk;
    }

    static void limits(int num, int min, int max, int stock) {
        if (num > stock) {
            throw new StandInServer.Fail("库存不足");
        }
        if (num < min) {
            throw new StandInServer.Fail("起订量为" + min);
        }
        if (num > max) {
            throw new StandInServer.Fail("限购数量：" + max);
        }
    }

    /**
     * What an order of num goods at this price comes to, delivered to the user's address:
     * shop/consignee/address/telephone, raw total, discount, goods money, fare (free from the
     * business's free line on) and the money to pay.
     */
    static JsonObject preview(Store store, StandInServer.Request request, JsonObject goods, String price) {
        String uid = s(store.user(request), "uid");
        JsonArray addresses = store.filter("addresses", "uid", uid);
        if (addresses.size() == 0) {
            throw new StandInServer.Fail("请先添加收货地址");
        }
        JsonObject address = addresses.get(0).getAsJsonObject();
        JsonObject business = store.find("businesses", "id", s(goods, "bid"));
        BigDecimal num = new BigDecimal(request.getInt("num", 0));
        BigDecimal raw = new BigDecimal(s(goods, "price")).multiply(num);
        BigDecimal pay = new BigDecimal(price).multiply(num);
        BigDecimal fare = pay.compareTo(new BigDecimal(s(business, "free_line_money"))) >= 0
                ? BigDecimal.ZERO : new BigDecimal(s(business, "fare_money"));
        JsonObject bean = new JsonObject();
        bean.addProperty("bid", s(goods, "bid"));
        bean.addProperty("name", s(address, "shopName"));
        bean.addProperty("address", s(store.find("regions", "id", s(address, "province_id")), "name")
                + s(store.find("regions", "id", s(address, "city_id")), "name")
                + s(store.find("regions", "id", s(address, "district_id")), "name") + s(address, "address"));
        bean.addProperty("telephone", s(address, "mobile"));
        bean.addProperty("consignee", s(address, "userName"));
        bean.addProperty("goods", money(pay));
        bean.addProperty("fare", money(fare));
        bean.addProperty("fare_money", money(fare));
        bean.addProperty("raw", money(raw));
        bean.addProperty("discount", money(raw.subtract(pay)));
        bean.addProperty("pay", money(pay.add(fare)));
        return bean;
    }

    /** The preview's name, raw, discount and pay under the keys this screen's bean reads. */
    static JsonObject rename(JsonObject bean, String... keys) {
        String[] from = {"name", "raw", "discount", "pay"};
        for (int k = 0; k < from.length; k++) {
            bean.add(keys[k], bean.remove(from[k]));
        }
        return bean;
    }

    /**
     * Adds the user's order for num goods at this price, waiting for payment, and the cashier's
     * trade for it (as the cart's settlement adds them); returns the trade's id, the pay number.
     */
    static String order(Store store, StandInServer.Request request, JsonObject goods, String price, String type) {
        JsonObject preview = preview(store, request, goods, price);
        JsonObject line = new JsonObject();
        line.addProperty("gid", s(goods, "id"));
        line.addProperty("num", request.getInt("num", 0));
        line.addProperty("price", price);
        JsonArray lines = new JsonArray();
        lines.add(line);
        JsonObject order = copy(preview, "bid", "fare", "consignee", "address");
        order.addProperty("order_no", "SO" + store.nextId());
        order.addProperty("uid", s(store.user(request), "uid"));
        order.add("goods", lines);
        order.add("goods_money", preview.get("goods"));
        order.add("phone", preview.get("telephone"));
        order.addProperty("state", "waitpay");
        order.add("amount", preview.get("pay"));
        order.addProperty("created", now());
        order.addProperty("remark", request.get("note"));
        order.addProperty("notify", Boolean.parseBoolean(request.get("notify_flag")));
        order.addProperty("receive_time_type", request.getInt("receive_time_type", 4));
        order.addProperty("type", type);
        JsonObject trade = new JsonObject();
        trade.addProperty("id", "T" + store.nextId());
        trade.add("uid", order.get("uid"));
        trade.add("amount", order.get("amount"));
        trade.addProperty("state", "waitpay");
        JsonArray orders = new JsonArray();
        orders.add(order.get("order_no"));
        trade.add("orders", orders);
        order.add("trade_id", trade.get("id"));
        store.table("orders").add(order);
        store.table("trades").add(trade);
        return s(trade, "id");
    }

    /** The hour of today a slot starts at, counted from the current one; -1 is yesterday's last. */
    static int slotHour(JsonObject sk) {
        return LocalDateTime.now().getHour() + i(sk, "slot");
    }

    /** "HH:00" of an hour of today; 24 is the end of today, -1 yesterday's 23:00. */
    static String hour(int h) {
        return String.format("%02d:00", h < 0 ? h + 24 : h);
    }

    /** "yyyy-MM-dd HH:00:00" of an hour of today, as hour() counts them, plus some hours on that day. */
    static String dateTime(int h, int plus) {
        int day = h < 0 ? -1 : 0;
        return LocalDate.now().plusDays(day) + String.format(" %02d:00:00", h - 24 * day + plus);
    }

    /** "yyyy-MM-dd" of today plus days. */
    static String day(int days) {
        return LocalDate.now().plusDays(days).toString();
    }

    static JsonArray pics(JsonObject goods) {
        JsonArray pics = new JsonArray();
        for (JsonElement pic : goods.getAsJsonArray("detail_pics")) {
            JsonObject one = new JsonObject();
            one.add("pic", pic);
            pics.add(one);
        }
        return pics;
    }

    static JsonObject goods(Store store, JsonObject promotion) {
        return store.find("goods", "id", s(promotion, "gid"));
    }

    static JsonObject row(Store store, String table, String field, String value, String missing) {
        JsonObject row = store.find(table, field, value);
        if (row == null) {
            throw new StandInServer.Fail(missing);
        }
        return row;
    }

    static Iterable<JsonObject> rows(Store store, String table, String field, String value) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement row : store.filter(table, field, value)) {
            rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    static JsonObject copy(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            to.add(key, from.get(key));
        }
        return to;
    }

    static int i(JsonObject row, String key) {
        return row.get(key).getAsInt();
    }
}
