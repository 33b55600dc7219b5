package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in's paths for one area of the app; see StandInServer. goods/promotionlist lists the
 * specials (the promotions table: gid, price, descp) for type 1 and the meals (the packages table:
 * bpid, bid, bname, pic, price, goods) for type 2, both for 0 or none, of one business when
 * business_id is sent.
 */
class HomeApi {
    static void register(StandInServer server) {
        Store store = server.store;
        server.route("goods/promotionlist", request -> {
            String uid = PromotionApi.s(store.user(request), "uid");
            String type = request.get("type");
            String business = request.get("business_id");
            JsonArray list = new JsonArray();
            for (JsonElement row : "2".equals(type) ? new JsonArray() : store.table("promotions")) {
                JsonObject promotion = row.getAsJsonObject();
                JsonObject goods = PromotionApi.goods(store, promotion);
                if (business.isEmpty() || business.equals(PromotionApi.s(goods, "bid"))) {
                    JsonObject bean = PromotionApi.goodsBean(store, uid, goods);
                    bean.add("good_raw_price", goods.get("price"));
                    bean.add("good_price", promotion.get("price"));
                    bean.add("good_descp", promotion.get("descp"));
                    list.add(bean);
                }
            }
            for (JsonElement row : "1".equals(type) ? new JsonArray() : store.table("packages")) {
                JsonObject meal = row.getAsJsonObject();
                if (business.isEmpty() || business.equals(PromotionApi.s(meal, "bid"))) {
                    list.add(mealBean(store, meal));
                }
            }
            return list;
        });
    }

    /** A meal as a CuxiaoBean: its goods id is the package's bpid; it takes the least stock and limit of its goods. */
    static JsonObject mealBean(Store store, JsonObject meal) {
        int stock = Integer.MAX_VALUE;
        int max = Integer.MAX_VALUE;
        for (JsonElement gid : meal.getAsJsonArray("goods")) {
            JsonObject goods = store.find("goods", "id", gid.getAsString());
            stock = Math.min(stock, goods.get("stock").getAsInt());
            max = Math.min(max, goods.get("max").getAsInt());
        }
        JsonObject bean = new JsonObject();
        bean.add("good_id", meal.get("bpid"));
        bean.add("good_name", meal.get("bname"));
        bean.add("good_pic", meal.get("pic"));
        bean.add("good_price", meal.get("price"));
        bean.add("good_bussiness_id", meal.get("bid"));
        bean.add("good_bussiness_name", store.find("businesses", "id", PromotionApi.s(meal, "bid")).get("name"));
        bean.addProperty("good_status", 1);
        bean.addProperty("min_order_num", 1);
        bean.addProperty("max_order_num", max);
        bean.addProperty("sell_num", stock);
        return bean;
    }
}
