package standin;

import static standin.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The stand-in's catalogue paths: categories with their filters, goods pages, recommendations,
 * goods detail, collecting goods, search, a business's info and following it; see StandInServer.
 * Goods on sale have status "1"; the app's sell_num is the stock; is_use_coupon (1 or 0) and
 * return_time (days, 0 for none) are the goods' own. Collected goods are rows of the
 * collects table (uid, gid); a business's followers are the uids in its follow list.
 */
class CatalogueApi {
    /** Goods per page of goods/goodslist: small, so that the few seeded goods fill more than one. */
    static final int PAGE = 2;

    static void register(StandInServer server) {
        Store store = server.store;
        server.route("goods/categoryinfo", request -> {
            store.user(request);
            String bid = businessId(store, request);
            JsonArray out = new JsonArray();
            for (JsonElement row : store.filter("categories", "parent", "0")) {
                JsonObject category = row.getAsJsonObject();
                if (!bid.isEmpty() && !bid.equals(s(category, "bid"))) {
                    continue;
                }
                JsonObject second = new JsonObject();
                second.addProperty("second_class_id", s(category, "id"));
                second.addProperty("second_class_name", s(category, "name"));
                JsonArray threes = new JsonArray();
                for (JsonElement child : store.filter("categories", "parent", s(category, "id"))) {
                    JsonObject three = new JsonObject();
                    three.addProperty("three_class_id", s(child.getAsJsonObject(), "id"));
                    three.addProperty("three_class_name", s(child.getAsJsonObject(), "name"));
                    List<JsonObject> goods = onSale(store, "class3", s(child.getAsJsonObject(), "id"));
                    three.add("property_data", properties(store, goods));
                    three.add("brand_data", brands(store, goods));
                    threes.add(three);
                }
                second.add("three_class_data", threes);
                second.add("brand_data", brands(store, onSale(store, "class2", s(category, "id"))));
                out.add(second);
            }
            return out;
        });
        server.route("goods/goodslist", request -> {
            String uid = s(store.user(request), "uid");
            String filter = request.get("filter").trim();
            JsonObject props = filter.isEmpty() ? new JsonObject() : JsonParser.parseString(filter).getAsJsonObject();
            String brand = request.get("brid").equals("-1") ? "" : request.get("brid");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : onSale(store, "class2", request.get("second_class_id"))) {
                boolean fits = matches(g, "class3", request.get("three_class_id"))
                        && matches(g, "bid", businessId(store, request)) && matches(g, "brand", brand);
                for (String property : props.keySet()) {
                    fits &= props.get(property).getAsString().equals(s(g.getAsJsonObject("props"), property));
                }
                if (fits) {
                    goods.add(g);
                }
            }
            switch (request.get("orderby")) {
                case "4": // sales, highest first
                    goods.sort(Comparator.comparingInt((JsonObject g) -> g.get("sell_num").getAsInt()).reversed());
                    break;
                case "3": // price, highest first
                    goods.sort(Comparator.comparingDouble((JsonObject g) -> g.get("price").getAsDouble()).reversed());
                    break;
                case "2": // price, lowest first
                    goods.sort(Comparator.comparingDouble((JsonObject g) -> g.get("price").getAsDouble()));
                    break;
                default:
                    break;
            }
            int page = request.getInt("page", 1);
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * PAGE; i >= 0 && i < goods.size() && i < page * PAGE; i++) {
                rows.add(row(store, uid, goods.get(i), "good_", "good_count"));
            }
            JsonObject out = new JsonObject();
            out.addProperty("total_page", (goods.size() + PAGE - 1) / PAGE);
            out.add("goods", rows);
            return out;
        });
        server.route("goods/recommendgoods_list", request -> {
            String uid = s(store.user(request), "uid");
            List<JsonObject> goods = onSale(store, "status", "1");
            goods.sort(Comparator.comparingInt((JsonObject g) -> g.get("sell_num").getAsInt()).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject g : goods.subList(0, Math.min(4, goods.size()))) {
                out.add(row(store, uid, g, "goods_", "cart_count"));
            }
            return out;
        });
        server.route("goods/searchgoods", request -> {
            String uid = s(store.user(request), "uid");
            String search = request.get("search").trim().toLowerCase();
            JsonArray out = new JsonArray();
            for (JsonObject g : onSale(store, "bid", businessId(store, request))) {
                if (s(g, "name").toLowerCase().contains(search)) {
                    out.add(row(store, uid, g, "good_", "good_count"));
                }
            }
            return out;
        });
        server.route("goods/goodsinfo", request -> {
            String uid = s(store.user(request), "uid");
            JsonObject g = goods(store, request.get("goods_id"));
            JsonObject info = new JsonObject();
            info.addProperty("id", s(g, "id"));
            info.addProperty("name", s(g, "name"));
            info.addProperty("bid", s(g, "bid"));
            info.addProperty("bname", s(store.find("businesses", "id", s(g, "bid")), "name"));
            info.addProperty("brname", s(store.find("brands", "id", s(g, "brand")), "name"));
            info.addProperty("supply_pic", s(g, "pic"));
            info.addProperty("supply_price", s(g, "price"));
            info.addProperty("raw_supply_price", s(g, "raw_price"));
            info.addProperty("supply_unit", s(g, "unit"));
            info.addProperty("sell_subname", s(g, "spec"));
            info.addProperty("boxs", s(g, "spec").replaceFirst(".*\\*", ""));
            info.addProperty("sell_num", s(g, "stock"));
            info.addProperty("min_order_num", s(g, "min"));
            info.addProperty("max_order_num", s(g, "max"));
            info.addProperty("goods_count", String.valueOf(inCart(store, uid, s(g, "id"))));
            info.addProperty("collect_status", collect(store, uid, s(g, "id")) == null ? "0" : "1");
            info.add("is_use_coupon", g.get("is_use_coupon"));
            info.add("return_time", g.get("return_time"));
            JsonArray packages = packages(store, s(g, "id"));
            info.addProperty("promotion_flag", packages.size() > 0);
            info.add("package", packages);
            info.add("business_discount", store.find("business_discounts", "bid", s(g, "bid")));
            info.add("manjian_activity", manjian(store, g));
            info.add("pics", g.get("pics"));
            JsonArray details = new JsonArray();
            for (JsonElement pic : g.getAsJsonArray("detail_pics")) {
                JsonObject detail = new JsonObject();
                detail.add("pic", pic);
                details.add(detail);
            }
            info.add("detail_pics", details);
            JsonArray props = new JsonArray();
            for (String property : g.getAsJsonObject("props").keySet()) {
                JsonObject p = store.find("properties", "id", property);
                JsonObject prop = new JsonObject();
                prop.addProperty("property_name", s(p, "name"));
                prop.addProperty("value_name", s(value(p, s(g.getAsJsonObject("props"), property)), "name"));
                props.add(prop);
            }
            info.add("property_jdoc", props);
            return info;
        });
        server.route("goods/collect", request -> {
            String uid = s(store.user(request), "uid");
            String gid = s(goods(store, request.get("goods_id")), "id");
            if (collect(store, uid, gid) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("uid", uid);
                row.addProperty("gid", gid);
                store.table("collects").add(row);
            }
            return null;
        });
        server.route("goods/cancel_collect", request -> {
            JsonObject row = collect(store, s(store.user(request), "uid"), request.get("goods_id"));
            if (row == null) {
                throw new StandInServer.Fail("未收藏该商品");
            }
            store.table("collects").remove(row);
            return null;
        });
        server.route("business/businessinfo", request -> {
            String uid = s(store.user(request), "uid");
            JsonObject business = store.find("businesses", "id", businessId(store, request));
            if (business == null) {
                throw new StandInServer.Fail("商家不存在");
            }
            JsonObject info = new JsonObject();
            info.addProperty("business_id", s(business, "id"));
            info.addProperty("business_name", s(business, "name"));
            info.addProperty("business_start", s(business, "start"));
            info.addProperty("order_line_money", s(business, "order_line_money"));
            info.addProperty("free_line_money", s(business, "free_line_money"));
            info.addProperty("fare_money", s(business, "fare_money"));
            info.addProperty("list_pic", s(business, "pic"));
            info.addProperty("is_follow", String.valueOf(followers(store, s(business, "id")).contains(new JsonPrimitive(uid))));
            return info;
        });
        server.route("shop/shop_follow", request -> {
            JsonPrimitive uid = new JsonPrimitive(s(store.user(request), "uid"));
            JsonArray followers = followers(store, request.get("bid"));
            if (!followers.contains(uid)) {
                followers.add(uid);
            }
            return null;
        });
        server.route("shop/shop_cancel_follow", request -> {
            followers(store, request.get("bid")).remove(new JsonPrimitive(s(store.user(request), "uid")));
            return null;
        });
    }

    /** An empty value (or none sent) matches every goods. */
    private static boolean matches(JsonObject goods, String field, String value) {
        return value.isEmpty() || value.equals(s(goods, field));
    }

    /** The goods on sale whose field matches value. */
    private static List<JsonObject> onSale(Store store, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement row : store.table("goods")) {
            JsonObject g = row.getAsJsonObject();
            if ("1".equals(s(g, "status")) && matches(g, field, value)) {
                out.add(g);
            }
        }
        return out;
    }

    private static JsonObject goods(Store store, String id) {
        JsonObject g = store.find("goods", "id", id);
        if (g == null) {
            throw new StandInServer.Fail("商品不存在");
        }
        return g;
    }

    private static JsonArray followers(Store store, String bid) {
        JsonObject business = store.find("businesses", "id", bid);
        if (business == null) {
            throw new StandInServer.Fail("商家不存在");
        }
        return business.getAsJsonArray("follow");
    }

    private static JsonObject collect(Store store, String uid, String gid) {
        for (JsonElement row : store.filter("collects", "uid", uid)) {
            if (s(row.getAsJsonObject(), "gid").equals(gid)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static int inCart(Store store, String uid, String gid) {
        JsonObject row = CartApi.row(store, uid, gid);
        return row == null ? 0 : row.get("num").getAsInt();
    }

    /** The packages holding this goods, as packageBean reads them. */
    private static JsonArray packages(Store store, String gid) {
        JsonArray out = new JsonArray();
        for (JsonElement row : store.table("packages")) {
            JsonObject p = row.getAsJsonObject();
            if (p.getAsJsonArray("goods").contains(new JsonPrimitive(gid))) {
                JsonObject bean = new JsonObject();
                bean.addProperty("bpid", s(p, "bpid"));
                bean.addProperty("bname", s(p, "bname"));
                bean.addProperty("pic", s(p, "pic"));
                out.add(bean);
            }
        }
        return out;
    }

    /**
     * A goods row of a list: the fields under the prefix the list's bean reads (good_ or goods_),
     * the count already in the user's cart under countField.
     */
    private static JsonObject row(Store store, String uid, JsonObject g, String prefix, String countField) {
        JsonObject business = store.find("businesses", "id", s(g, "bid"));
        JsonObject row = new JsonObject();
        row.addProperty(prefix + "id", s(g, "id"));
        row.addProperty(prefix + "name", s(g, "name"));
        row.addProperty(prefix + "pic", s(g, "pic"));
        row.addProperty(prefix + "price", s(g, "price"));
        row.addProperty("raw_" + prefix + "price", s(g, "raw_price"));
        row.addProperty("raw_goods_price", s(g, "raw_price"));
        row.addProperty(prefix + "unit", s(g, "unit"));
        row.addProperty(prefix + "specifications", s(g, "spec"));
        row.addProperty(prefix + "status", s(g, "status"));
        row.addProperty(prefix + "bussiness_id", s(g, "bid"));
        row.addProperty(prefix + "bussiness_name", s(business, "name"));
        row.addProperty(prefix + "collect_status", collect(store, uid, s(g, "id")) == null ? "0" : "1");
        row.addProperty(countField, String.valueOf(inCart(store, uid, s(g, "id"))));
        row.addProperty("min_order_num", s(g, "min"));
        row.addProperty("max_order_num", s(g, "max"));
        row.addProperty("sell_num", s(g, "stock"));
        row.add("is_use_coupon", g.get("is_use_coupon"));
        row.addProperty("promotion_flag", String.valueOf(packages(store, s(g, "id")).size() > 0));
        row.add("business_discount", store.find("business_discounts", "bid", s(g, "bid")));
        row.add("manjian_activity", manjian(store, g));
        return row;
    }

    /** The full-cut offer the goods takes part in, as ManjianBean reads it; null if none. */
    private static JsonObject manjian(Store store, JsonObject g) {
        JsonObject activity = CartApi.activity(store, s(g, "bid"), s(g, "id"));
        return activity == null ? null : PromotionApi.copy(activity, "aid", "name");
    }

    /** The properties the goods carry, each with the values they take, as PropertyDataBean reads them. */
    private static JsonArray properties(Store store, List<JsonObject> goods) {
        JsonArray out = new JsonArray();
        for (JsonElement row : store.table("properties")) {
            JsonObject p = row.getAsJsonObject();
            JsonArray values = new JsonArray();
            for (JsonElement v : p.getAsJsonArray("values")) {
                for (JsonObject g : goods) {
                    if (s(v.getAsJsonObject(), "id").equals(s(g.getAsJsonObject("props"), s(p, "id")))) {
                        JsonObject value = new JsonObject();
                        value.addProperty("value_id", s(v.getAsJsonObject(), "id"));
                        value.addProperty("value_name", s(v.getAsJsonObject(), "name"));
                        values.add(value);
                        break;
                    }
                }
            }
            if (values.size() > 0) {
                JsonObject property = new JsonObject();
                property.addProperty("property_id", s(p, "id"));
                property.addProperty("property_name", s(p, "name"));
                property.add("value_data", values);
                out.add(property);
            }
        }
        return out;
    }

    private static JsonObject value(JsonObject property, String id) {
        for (JsonElement v : property.getAsJsonArray("values")) {
            if (s(v.getAsJsonObject(), "id").equals(id)) {
                return v.getAsJsonObject();
            }
        }
        return null;
    }

    /** The brands of these goods, as BrandDataInfoBean reads them. */
    private static JsonArray brands(Store store, List<JsonObject> goods) {
        JsonArray out = new JsonArray();
        for (JsonElement row : store.table("brands")) {
            JsonObject b = row.getAsJsonObject();
            for (JsonObject g : goods) {
                if (s(g, "brand").equals(s(b, "id"))) {
                    JsonObject brand = new JsonObject();
                    brand.addProperty("brand_id", s(b, "id"));
                    brand.addProperty("brand_name", s(b, "name"));
                    out.add(brand);
                    break;
                }
            }
        }
        return out;
    }

    /** The business_id sent; a category's id stands for the business the category is of. */
    static String businessId(Store store, StandInServer.Request request) {
        JsonObject category = store.find("categories", "id", request.get("business_id"));
        return category == null ? request.get("business_id") : s(category, "bid");
    }
}
