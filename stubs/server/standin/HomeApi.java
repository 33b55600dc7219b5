package standin;

import static standin.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The stand-in's paths for the home tab and its screens; see StandInServer. ads: the ad places
 * (position as ad/get names it, pic, url). activities: the offers (channel 1 the home's and the
 * offers screen's, 2 the coupon centre's; start and end in days from today; coupons: the cpids of
 * coupon_offers a user claims at once, into coupons as coupon/gain_coupon puts them; a held one is
 * shown by its own id, one not held by its cpid; coupon/coupon_info reads both).
 * goods/promotionlist lists the specials (the promotions table: gid, price, descp) for type 1 and
 * the meals (the packages table: bpid, bid, bname, pic, price, goods) for type 2, both for 0 or
 * none, of one business when business_id is sent; promotion_details holds a promotion's days and
 * condition by its id (gid or bpid), for a meal its goods' number and price each. frequence: the
 * goods a shop buys regularly; the goods (not meals) of its orders join them.
 */
class HomeApi {
    static void register(StandInServer server) {
        Store store = server.store;
        server.route("ad/get", request -> {
            JsonObject places = new JsonObject();
            for (String position : request.get("positions").split(",")) {
                JsonArray medias = new JsonArray();
                for (JsonElement row : store.filter("ads", "position", position.trim())) {
                    JsonObject media = new JsonObject();
                    media.add("pic", row.getAsJsonObject().get("pic"));
                    media.add("url", row.getAsJsonObject().get("url"));
                    medias.add(media);
                }
                if (medias.size() > 0) {
                    JsonObject place = new JsonObject();
                    place.add("medias", medias);
                    places.add(position.trim(), place);
                }
            }
            return places;
        });
        server.route("activity/getlist", request -> {
            store.user(request);
            String type = request.get("type");
            String channel = request.get("activity_type");
            JsonArray list = new JsonArray();
            for (JsonElement row : store.table("activities")) {
                JsonObject activity = row.getAsJsonObject();
                if ((type.isEmpty() || type.equals(String.valueOf(state(activity))))
                        && (channel.isEmpty() || channel.equals(s(activity, "channel")))) {
                    JsonObject bean = new JsonObject();
                    for (String key : new String[]{"aid", "name", "head_pic"}) {
                        bean.add(key, activity.get(key));
                    }
                    list.add(bean);
                }
            }
            return list;
        });
        server.route("activity/getinfo", request -> {
            String uid = s(store.user(request), "uid");
            JsonObject activity = activity(store, request.get("active_id"));
            JsonObject active = new JsonObject();
            for (String key : new String[]{"name", "goods_range", "descp", "base_order_money", "activity_type"}) {
                active.add(key, activity.get(key));
            }
            active.addProperty("time", day(activity, "start") + " 至 " + day(activity, "end"));
            active.addProperty("business_name", s(store.find("businesses", "id", s(activity, "bid")), "name"));
            JsonArray pics = new JsonArray();
            for (JsonElement pic : activity.getAsJsonArray("pics")) {
                JsonObject page = new JsonObject();
                page.add("pics", pic);
                pics.add(page);
            }
            active.add("pics", pics);
            JsonArray discount = new JsonArray();
            for (JsonElement cpid : activity.getAsJsonArray("coupons")) {
                JsonObject offer = store.find("coupon_offers", "cpid", cpid.getAsString());
                JsonObject mine = held(store, uid, cpid.getAsString());
                JsonObject bean = new JsonObject();
                bean.addProperty("status", state(activity) != 1 ? 0 : mine != null ? 2 : 1);
                bean.add("subtype", offer.get("subtype"));
                bean.add("coupon_id", (mine == null ? offer : mine).get(mine == null ? "cpid" : "id"));
                bean.add("value", offer.get("value"));
                bean.addProperty("condition", "满" + s(offer, "base_order_money") + "元可用");
                bean.addProperty("limit_business", s(store.find("businesses", "id", s(offer, "bid")), "name"));
                bean.addProperty("time", s(offer, "s_time") + " 至 " + s(offer, "e_time"));
                bean.add("limit_goods", offer.get("goods"));
                bean.add("limit_apply_goods", offer.get("apply_goods"));
                bean.add("num", offer.get("numbers"));
                discount.add(bean);
            }
            JsonObject info = new JsonObject();
            info.add("active", active);
            info.add("discount", discount);
            return info;
        });
        server.route("activity/receivezerosillcoupon", request -> {
            String uid = s(store.user(request), "uid");
            JsonObject activity = activity(store, request.get("active_id"));
            if (state(activity) != 1) {
                throw new StandInServer.Fail(state(activity) == 2 ? "活动尚未开始" : "活动已结束");
            }
            int given = 0;
            for (JsonElement cpid : activity.getAsJsonArray("coupons")) {
                if (held(store, uid, cpid.getAsString()) == null) {
                    JsonObject offer = store.find("coupon_offers", "cpid", cpid.getAsString());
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
                    given++;
                }
            }
            if (given == 0) {
                throw new StandInServer.Fail("您已领取过本活动的优惠券");
            }
            return null;
        });
        server.route("goods/promotionlist", request -> {
            String uid = s(store.user(request), "uid");
            String type = request.get("type");
            String business = CatalogueApi.businessId(store, request);
            JsonArray list = new JsonArray();
            for (JsonElement row : "2".equals(type) ? new JsonArray() : store.table("promotions")) {
                JsonObject promotion = row.getAsJsonObject();
                JsonObject goods = PromotionApi.goods(store, promotion);
                if (business.isEmpty() || business.equals(s(goods, "bid"))) {
                    JsonObject bean = PromotionApi.goodsBean(store, uid, goods);
                    bean.add("good_raw_price", goods.get("price"));
                    bean.add("good_price", promotion.get("price"));
                    bean.add("good_descp", promotion.get("descp"));
                    list.add(bean);
                }
            }
            for (JsonElement row : "1".equals(type) ? new JsonArray() : store.table("packages")) {
                JsonObject meal = row.getAsJsonObject();
                if (business.isEmpty() || business.equals(s(meal, "bid"))) {
                    list.add(mealBean(store, uid, meal));
                }
            }
            return list;
        });
        server.route("goods/promotioninfo", request -> {
            String uid = s(store.user(request), "uid");
            String bpid = request.get("bpid");
            JsonObject special = store.find("promotions", "gid", bpid);
            JsonObject meal = store.find("packages", "bpid", bpid);
            if (special == null && meal == null) {
                throw new StandInServer.Fail("促销活动不存在");
            }
            JsonObject detail = store.find("promotion_details", "id", bpid);
            JsonObject bean = special == null ? mealBean(store, uid, meal) : PromotionApi.goodsBean(store, uid, PromotionApi.goods(store, special));
            JsonArray parts = special == null ? detail.getAsJsonArray("goods") : new JsonArray();
            if (special != null) {
                bean.add("good_raw_price", PromotionApi.goods(store, special).get("price"));
                parts.add(special);
            }
            JsonObject info = new JsonObject();
            String[][] keys = {{"bpid", "good_id"}, {"bid", "good_bussiness_id"}, {"name", "good_name"}, {"pic", "good_pic"},
                    {"price", "good_price"}, {"raw_price", "good_raw_price"}, {"sell_num", "sell_num"},
                    {"min_order_num", "min_order_num"}, {"max_order_num", "max_order_num"}};
            for (String[] key : keys) {
                info.addProperty(key[0], s(bean, key[1]));
            }
            if (special != null) {
                info.addProperty("price", s(special, "price"));
            }
            info.addProperty("descp", s(special, "descp"));
            info.addProperty("goods_count", String.valueOf(inCart(store, uid, bpid)));
            info.addProperty("return_flag", special != null);
            info.addProperty("timestr", day(detail, "start") + " 至 " + day(detail, "end"));
            info.add("condstr", detail.get("cond"));
            JsonArray items = new JsonArray();
            JsonArray pics = new JsonArray();
            boolean coupons = true;
            for (JsonElement part : parts) {
                JsonObject goods = store.find("goods", "id", s(part.getAsJsonObject(), "gid"));
                coupons &= goods.get("is_use_coupon").getAsInt() == 1;
                JsonObject item = new JsonObject();
                item.add("name", goods.get("name"));
                item.add("supply_pic", goods.get("pic"));
                item.add("cx_price", part.getAsJsonObject().get("price"));
                item.add("raw_price", goods.get("price"));
                items.add(item);
                for (JsonElement pic : goods.getAsJsonArray("detail_pics")) {
                    JsonObject image = new JsonObject();
                    image.add("pic", pic);
                    pics.add(image);
                }
            }
            info.addProperty("coupon_flag", coupons);
            info.add("goods_jdoc", items);
            info.add("detail_pics", pics);
            return info;
        });
        server.route("frequence/frequence_list", request -> {
            String uid = s(store.user(request), "uid");
            Set<String> gids = new LinkedHashSet<>();
            for (JsonElement row : store.filter("frequence", "uid", uid)) {
                gids.add(s(row.getAsJsonObject(), "gid"));
            }
            for (JsonElement row : store.filter("orders", "uid", uid)) {
                if (!s(row.getAsJsonObject(), "state").equals("cancelled")) {
                    for (JsonElement item : row.getAsJsonObject().getAsJsonArray("goods")) {
                        gids.add(s(item.getAsJsonObject(), "gid"));
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (String gid : gids) {
                JsonObject goods = store.find("goods", "id", gid);
                if (goods == null) {
                    continue;
                }
                JsonObject bean = new JsonObject();
                bean.add("bussiness_id", goods.get("bid"));
                bean.addProperty("bussiness_name", s(store.find("businesses", "id", s(goods, "bid")), "name"));
                bean.addProperty("cart_count", inCart(store, uid, gid));
                bean.add("good_status", goods.get("status"));
                bean.add("good_unit", goods.get("unit"));
                bean.add("goods_id", goods.get("id"));
                bean.add("goods_name", goods.get("name"));
                bean.add("goods_pic", goods.get("pic"));
                bean.add("goods_price", goods.get("price"));
                bean.add("raw_goods_price", goods.get("raw_price"));
                bean.add("goods_specifications", goods.get("spec"));
                bean.add("min_order_num", goods.get("min"));
                bean.add("max_order_num", goods.get("max"));
                bean.add("sell_num", goods.get("stock"));
                bean.addProperty("promotion_flag", String.valueOf(store.find("promotions", "gid", gid) != null));
                bean.add("is_use_coupon", goods.get("is_use_coupon"));
                list.add(bean);
            }
            return list;
        });
        server.route("business/business_list", request -> {
            String uid = s(store.user(request), "uid");
            JsonArray list = new JsonArray();
            for (JsonElement row : store.table("businesses")) {
                JsonObject business = row.getAsJsonObject();
                StringBuilder sells = new StringBuilder();
                for (JsonElement category : store.filter("categories", "bid", s(business, "id"))) {
                    if (s(category.getAsJsonObject(), "parent").equals("0")) {
                        sells.append(sells.length() == 0 ? "" : "、").append(s(category.getAsJsonObject(), "name"));
                    }
                }
                JsonObject bean = new JsonObject();
                bean.add("bid", business.get("id"));
                bean.add("name", business.get("name"));
                bean.add("pic", business.get("pic"));
                bean.add("list_pic", business.get("pic"));
                bean.addProperty("cid_jdoc", sells.toString());
                bean.addProperty("descp", "营业时间 " + s(business, "start"));
                bean.add("order_line_money", business.get("order_line_money"));
                bean.add("free_line_money", business.get("free_line_money"));
                bean.add("fare_money", business.get("fare_money"));
                bean.addProperty("is_free", Double.parseDouble(s(business, "free_line_money")) > 0 ? "1" : "0");
                bean.addProperty("is_follow", business.getAsJsonArray("follow").contains(new JsonPrimitive(uid)) ? "1" : "0");
                list.add(bean);
            }
            return list;
        });
    }

    /**
     * A meal as a CuxiaoBean: its goods id is the package's bpid; it takes the least stock and limit
     * of its goods and its count from the user's cart; its raw price is what its goods (as many as
     * promotion_details gives, else one each) cost one by one.
     */
    static JsonObject mealBean(Store store, String uid, JsonObject meal) {
        int stock = Integer.MAX_VALUE;
        int max = Integer.MAX_VALUE;
        BigDecimal raw = BigDecimal.ZERO;
        JsonObject detail = store.find("promotion_details", "id", s(meal, "bpid"));
        for (JsonElement gid : meal.getAsJsonArray("goods")) {
            JsonObject goods = store.find("goods", "id", gid.getAsString());
            stock = Math.min(stock, goods.get("stock").getAsInt());
            max = Math.min(max, goods.get("max").getAsInt());
            int num = 1;
            for (JsonElement part : detail == null ? new JsonArray() : detail.getAsJsonArray("goods")) {
                num = s(part.getAsJsonObject(), "gid").equals(gid.getAsString()) ? part.getAsJsonObject().get("num").getAsInt() : num;
            }
            raw = raw.add(new BigDecimal(s(goods, "price")).multiply(BigDecimal.valueOf(num)));
        }
        JsonObject bean = new JsonObject();
        bean.add("good_id", meal.get("bpid"));
        bean.add("good_name", meal.get("bname"));
        bean.add("good_pic", meal.get("pic"));
        bean.add("good_price", meal.get("price"));
        bean.addProperty("good_raw_price", raw.toPlainString());
        bean.addProperty("good_count", inCart(store, uid, s(meal, "bpid")));
        bean.add("good_bussiness_id", meal.get("bid"));
        bean.add("good_bussiness_name", store.find("businesses", "id", s(meal, "bid")).get("name"));
        bean.addProperty("good_status", 1);
        bean.addProperty("min_order_num", 1);
        bean.addProperty("max_order_num", max);
        bean.addProperty("sell_num", stock);
        return bean;
    }

    private static JsonObject activity(Store store, String aid) {
        JsonObject activity = store.find("activities", "aid", aid);
        if (activity == null) {
            throw new StandInServer.Fail("活动不存在");
        }
        return activity;
    }

    /** The day a field of days from today names. */
    private static String day(JsonObject row, String key) {
        return LocalDate.now().plusDays(row.get(key).getAsInt()).toString();
    }

    /** 1 running, 2 not yet begun, 3 over (the offers screen's tabs). */
    private static int state(JsonObject row) {
        return row.get("start").getAsInt() > 0 ? 2 : row.get("end").getAsInt() < 0 ? 3 : 1;
    }

    /** The user's coupon of this offer, or null. */
    private static JsonObject held(Store store, String uid, String cpid) {
        for (JsonElement coupon : store.filter("coupons", "uid", uid)) {
            if (s(coupon.getAsJsonObject(), "cpid").equals(cpid)) {
                return coupon.getAsJsonObject();
            }
        }
        return null;
    }

    /** How many of the goods the user's cart holds. */
    private static int inCart(Store store, String uid, String gid) {
        JsonObject row = CartApi.row(store, uid, gid);
        return row == null ? 0 : row.get("num").getAsInt();
    }
}
