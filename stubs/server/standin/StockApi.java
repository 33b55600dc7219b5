package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The stand-in's paths for the shop's own stock; see StandInServer. shop_stock holds one row per
 * user and barcode (uid, goods_id, goods_name, barcode, price, restock, retail_unit, num,
 * purchase_price); restocks the warehousing orders; sales the shop's completed sales, dated
 * days_ago days before the request. The suppliers are the businesses; the network library is the
 * goods table.
 */
class StockApi {
    private static final int[] DAYS = {0, 1, 7, 30, 365};

    static void register(StandInServer server) {
        Store store = server.store;
        server.route("shop/shop_supplier_list", request -> {
            store.user(request);
            JsonArray suppliers = new JsonArray();
            for (JsonElement row : store.table("businesses")) {
                JsonObject supplier = new JsonObject();
                supplier.add("spid", row.getAsJsonObject().get("id"));
                supplier.add("name", row.getAsJsonObject().get("name"));
                suppliers.add(supplier);
            }
            return suppliers;
        });
        server.route("shop/barcode_search", request -> {
            String uid = store.user(request).get("uid").getAsString();
            String barcode = request.get("barcode").trim();
            JsonObject row = stock(store, uid, barcode);
            if (row == null) {
                JsonObject goods = store.find("goods", "barcode", barcode);
                row = new JsonObject();
                row.addProperty("goods_id", goods == null ? "-1" : goods.get("id").getAsString());
                row.addProperty("goods_name", goods == null ? "" : goods.get("name").getAsString());
                row.addProperty("barcode", barcode);
                row.addProperty("price", goods == null ? "" : goods.get("raw_price").getAsString());
                row.addProperty("restock", goods == null ? "" : goods.get("price").getAsString());
                row.addProperty("retail_unit", goods == null ? "" : goods.get("unit").getAsString());
                row.addProperty("num", "0");
                row.addProperty("purchase_price", "");
            }
            JsonArray rows = new JsonArray();
            rows.add(row);
            return rows;
        });
        server.route("goods/goods_search", request -> {
            String uid = store.user(request).get("uid").getAsString();
            String keyword = request.get("keyword").trim();
            JsonArray found = new JsonArray();
            for (JsonElement element : store.table("goods")) {
                JsonObject goods = element.getAsJsonObject();
                if (!"1".equals(goods.get("status").getAsString()) || !(goods.get("barcode").getAsString().equals(keyword)
                        || goods.get("name").getAsString().contains(keyword))) {
                    continue;
                }
                String id = goods.get("id").getAsString();
                JsonObject business = store.find("businesses", "id", goods.get("bid").getAsString());
                JsonObject cart = CartApi.row(store, uid, id);
                JsonObject bean = new JsonObject();
                bean.addProperty("goods_id", id);
                bean.add("goods_name", goods.get("name"));
                bean.add("goods_pic", goods.get("pic"));
                bean.add("goods_price", goods.get("price"));
                bean.add("goods_specifications", goods.get("spec"));
                bean.add("goods_unit", goods.get("unit"));
                bean.addProperty("min_order_num", goods.get("min").getAsString());
                bean.addProperty("max_order_num", goods.get("max").getAsString());
                // The purchase list shows this as the stock and refuses a first add below min.
                bean.addProperty("sell_num", goods.get("stock").getAsString());
                bean.addProperty("goods_count", goods.get("stock").getAsString());
                bean.add("bussiness_id", goods.get("bid"));
                bean.add("good_bussiness_name", business.get("name"));
                bean.add("bussiness_name", business.get("name"));
                bean.addProperty("cart_count", cart == null ? "0" : cart.get("num").getAsString());
                found.add(bean);
            }
            return found;
        });
        server.route("shop/update_shelf", request -> {
            String uid = store.user(request).get("uid").getAsString();
            JsonArray items = items(request.get("goods_jdoc"));
            for (JsonElement item : items) {
                number(text(item.getAsJsonObject(), "price"), "价格");
                count(text(item.getAsJsonObject(), "num"), "库存");
            }
            for (JsonElement element : items) {
                JsonObject item = element.getAsJsonObject();
                String barcode = text(item, "barcode");
                JsonObject row = stock(store, uid, barcode);
                if (row == null) {
                    row = newStock(store, uid, barcode, text(item, "gid"));
                }
                row.addProperty("goods_name", text(item, "goods_name"));
                row.addProperty("price", number(text(item, "price"), "价格").toPlainString());
                row.addProperty("num", String.valueOf(count(text(item, "num"), "库存")));
            }
            return null;
        });
        server.route("shop/shop_restock_add", request -> {
            String uid = store.user(request).get("uid").getAsString();
            JsonArray items = items(request.get("order_items"));
            if (items.size() == 0) {
                throw new StandInServer.Fail("请先添加入库商品");
            }
            for (JsonElement item : items) {
                if (count(text(item.getAsJsonObject(), "num"), "入库数量") == 0) {
                    throw new StandInServer.Fail("请填写入库数量");
                }
                number(text(item.getAsJsonObject(), "purchase_price"), "进价");
            }
            for (JsonElement element : items) {
                JsonObject item = element.getAsJsonObject();
                String barcode = text(item, "barcode");
                JsonObject row = stock(store, uid, barcode);
                if (row == null) {
                    row = newStock(store, uid, barcode, text(item, "goods_id"));
                    row.addProperty("num", "0");
                }
                row.addProperty("goods_name", text(item, "goods_name"));
                row.addProperty("retail_unit", text(item, "retail_unit"));
                row.addProperty("price", text(item, "price"));
                row.addProperty("purchase_price", number(text(item, "purchase_price"), "进价").toPlainString());
                row.addProperty("restock", row.get("purchase_price").getAsString());
                row.addProperty("num", String.valueOf(Integer.parseInt(row.get("num").getAsString()) + count(text(item, "num"), "")));
            }
            JsonObject order = new JsonObject();
            order.addProperty("id", "RK" + store.nextId());
            order.addProperty("uid", uid);
            order.addProperty("spid", request.get("spid"));
            order.addProperty("settlement_status", request.get("settlement_status"));
            order.add("items", items);
            store.table("restocks").add(order);
            JsonObject answer = new JsonObject();
            answer.add("id", order.get("id"));
            return answer;
        });
        server.route("cashier/complete_order_search", request -> {
            String uid = store.user(request).get("uid").getAsString();
            int type = request.getInt("filte_type", 0);
            if (type < 1 || type >= DAYS.length) {
                throw new StandInServer.Fail("查询类型有误");
            }
            List<JsonObject> sales = new ArrayList<>();
            for (JsonElement sale : store.filter("sales", "uid", uid)) {
                if (sale.getAsJsonObject().get("days_ago").getAsInt() < DAYS[type]) {
                    sales.add(sale.getAsJsonObject());
                }
            }
            sales.sort((a, b) -> a.get("days_ago").getAsInt() != b.get("days_ago").getAsInt()
                    ? a.get("days_ago").getAsInt() - b.get("days_ago").getAsInt()
                    : b.get("ssid").getAsString().compareTo(a.get("ssid").getAsString()));
            int count = request.getInt("count", 15);
            int from = (request.getInt("page", 1) - 1) * count;
            JsonArray rows = new JsonArray();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (int i = Math.max(from, 0); i < sales.size() && i < from + count; i++) {
                JsonObject sale = sales.get(i);
                int total = 0;
                BigDecimal money = BigDecimal.ZERO;
                for (JsonElement line : sale.getAsJsonArray("goods_jdoc")) {
                    int num = line.getAsJsonObject().get("goods_num").getAsInt();
                    total += num;
                    money = money.add(new BigDecimal(line.getAsJsonObject().get("goods_price").getAsString()).multiply(BigDecimal.valueOf(num)));
                }
                JsonObject row = new JsonObject();
                row.add("ssid", sale.get("ssid"));
                row.addProperty("detail_time", format.format(new Date(System.currentTimeMillis() - sale.get("days_ago").getAsLong() * 86400000L)));
                row.add("user", sale.get("user"));
                row.addProperty("total", total);
                row.addProperty("goods_money", money.setScale(2).toPlainString());
                row.add("pay_money", sale.get("pay_money"));
                row.add("off_type", sale.get("off_type"));
                row.add("goods_jdoc", sale.get("goods_jdoc"));
                rows.add(row);
            }
            JsonObject page = new JsonObject();
            page.addProperty("total", sales.size());
            page.add("rows", rows);
            return page;
        });
    }

    /** The user's stock row for this barcode, or null. */
    private static JsonObject stock(Store store, String uid, String barcode) {
        for (JsonElement row : store.filter("shop_stock", "uid", uid)) {
            if (row.getAsJsonObject().get("barcode").getAsString().equals(barcode)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new stock row: the network library's goods for a known barcode, else a goods of the shop's own. */
    private static JsonObject newStock(Store store, String uid, String barcode, String goodsId) {
        JsonObject goods = store.find("goods", "barcode", barcode);
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid);
        row.addProperty("goods_id", goods != null ? goods.get("id").getAsString()
                : goodsId.isEmpty() || goodsId.equals("-1") ? store.nextId() : goodsId);
        row.addProperty("barcode", barcode);
        row.addProperty("restock", "");
        row.addProperty("retail_unit", goods == null ? "" : goods.get("unit").getAsString());
        row.addProperty("purchase_price", "");
        store.table("shop_stock").add(row);
        return row;
    }

    private static JsonArray items(String json) {
        try {
            return JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new StandInServer.Fail("商品数据有误");
        }
    }

    private static String text(JsonObject item, String key) {
        JsonElement value = item.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    /** The whole number, not below 0, the field holds ("" counts 0); anything else fails, naming the field. */
    private static int count(String value, String name) {
        try {
            int count = value.isEmpty() ? 0 : Integer.parseInt(value);
            if (count >= 0) {
                return count;
            }
        } catch (NumberFormatException e) {
            // below
        }
        throw new StandInServer.Fail(name + "有误");
    }

    /** The number the field holds ("" counts 0); anything else fails, naming the field. */
    private static BigDecimal number(String value, String name) {
        try {
            return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
        } catch (NumberFormatException e) {
            throw new StandInServer.Fail(name + "有误");
        }
    }
}
