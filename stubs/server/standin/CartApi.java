package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in's cart, settlement and cashier paths; see StandInServer. The cart table holds one
 * row per user and goods: uid, gid, num, select.
 */
class CartApi {
    static void register(StandInServer server) {
        Store store = server.store;
        server.route("cart/add", request -> {
            String uid = store.user(request).get("uid").getAsString();
            JsonObject goods = store.find("goods", "id", request.get("good_id"));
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
        count.addProperty("num", store.filter("cart", "uid", uid).size());
        count.add("delete_bpids", new JsonArray());
        return count;
    }

    static void markPaid(StandInServer server, String tradeId) {
    }
}
