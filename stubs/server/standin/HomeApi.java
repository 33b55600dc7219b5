package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in's paths for one area of the app; see StandInServer. goods/promotionlist (written
 * for the specials and meals screen) lists the promotions table (gid, type 1 special or 2 meal,
 * price, descp) of the type asked (0 or none: all), of one business when business_id is sent.
 */
class HomeApi {
    static void register(StandInServer server) {
        Store store = server.store;
        server.route("goods/promotionlist", request -> {
            String uid = PromotionApi.s(store.user(request), "uid");
            String type = request.get("type");
            JsonArray list = new JsonArray();
            for (JsonElement row : store.table("promotions")) {
                JsonObject promotion = row.getAsJsonObject();
                JsonObject goods = PromotionApi.goods(store, promotion);
                String bid = request.get("business_id");
                if ((type.isEmpty() || type.equals("0") || type.equals(PromotionApi.s(promotion, "type")))
                        && (bid.isEmpty() || bid.equals(PromotionApi.s(goods, "bid")))) {
                    JsonObject bean = PromotionApi.goodsBean(store, uid, goods);
                    bean.add("good_raw_price", goods.get("price"));
                    bean.add("good_price", promotion.get("price"));
                    bean.add("good_descp", promotion.get("descp"));
                    list.add(bean);
                }
            }
            return list;
        });
    }
}
