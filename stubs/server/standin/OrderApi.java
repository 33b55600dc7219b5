package standin;

import static standin.Store.money;
import static standin.Store.now;
import static standin.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in's order paths: the order lists, detail and logistics, cancel / delete / confirm
 * receipt / buy again, comments, returns and the image upload; see StandInServer. An order row
 * holds order_no, uid, bid, state (waitpay, paid, shipped, finished, cancelled), goods
 * [{gid, num, price}] and created. What settlement adds (goods_money, manjian_money, fare,
 * coupon_ids, coupon_money, promotion_yh, bd_yh, amount, notify, receive_time_type, trade_id) is
 * shown as written, else derived from the goods and businesses tables; its pay method is its
 * trade's; the times of later steps (paid_time, shipped_time,
 * finished_time, cancelled_time), cancel_type and comment are added as they happen. Returns are rows of "returns": sroid, order_no, uid, reason_type (1-based
 * into return_reasons), reason, pics, goods [{gid, num, price}], status, time.
 */
class OrderApi {
    /** The states each order_type of the lists holds: 0 to pay, 1 to receive, 2 finished, 3 cancelled, 4 paid. */
    private static final String[][] TYPES = {{"waitpay"}, {"paid", "shipped"}, {"finished"}, {"cancelled"}, {"paid"}};
    private static final List<String> STATES = Arrays.asList("waitpay", "paid", "shipped", "finished", "cancelled");
    private static final String[] STATE_TEXT = {"待付款", "已付款", "已发货", "已完成", "已取消"};
    /** receive_time_type 1 to 4, as the confirm-order screen offers them. */
    private static final String[] RECEIVE_TIMES = {"上午", "下午", "晚上", "任意时间"};

    static void register(StandInServer server) {
        Store store = server.store;
        server.route("myorder/orderinfo", request -> {
            String uid = uid(store, request);
            List<String> states = Arrays.asList(TYPES[request.getInt("order_type", 0)]);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : store.filter("orders", "uid", uid)) {
                if (states.contains(state(row.getAsJsonObject()))) {
                    rows.add(0, row.getAsJsonObject());
                }
            }
            int count = request.getInt("count", 10);
            int page = request.getInt("page", 1);
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * count; i < Math.min(rows.size(), page * count); i++) {
                data.add(listItem(store, rows.get(i)));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("total_page", (rows.size() + count - 1) / count);
            answer.add("order_data", data);
            return answer;
        });
        server.route("myorder/order_detail", request -> detail(store, order(store, request, "order_no")));
        server.route("myorder/deliverinfo", request -> {
            JsonObject order = order(store, request, "order_no");
            String state = state(order);
            JsonArray steps = new JsonArray();
            step(steps, order, "created", "订单已提交，等待付款");
            if (paid(order)) {
                step(steps, order, "paid_time", "订单已付款，等待商家发货");
            }
            if (state.equals("shipped") || state.equals("finished")) {
                step(steps, order, "shipped_time", "商家已发货，正在配送");
            }
            if (state.equals("finished")) {
                step(steps, order, "finished_time", "已确认收货，交易完成");
            }
            if (state.equals("cancelled")) {
                step(steps, order, "cancelled_time", "订单已取消");
            }
            return reversed(steps);
        });
        server.route("myorder/cancel_type", request -> {
            store.user(request);
            return store.table("cancel_types");
        });
        server.route("myorder/remove", request -> {
            JsonObject order = order(store, request, "order_no");
            String type = request.get("cancel_type");
            if (type.isEmpty()) {
                if (!state(order).equals("cancelled")) {
                    throw new StandInServer.Fail("只能删除已取消的订单");
                }
                store.table("orders").remove(order);
                return null;
            }
            if (!state(order).equals("waitpay") && !state(order).equals("paid")) {
                throw new StandInServer.Fail("订单当前状态不能取消");
            }
            if (store.find("cancel_types", "type", type) == null) {
                throw new StandInServer.Fail("请选择取消原因");
            }
            order.addProperty("state", "cancelled");
            order.addProperty("cancel_type", type);
            order.addProperty("cancelled_time", now());
            return null;
        });
        server.route("myorder/confirmreceipt", request -> {
            JsonObject order = order(store, request, "order_no");
            if (!state(order).equals("shipped")) {
                throw new StandInServer.Fail("订单尚未发货，不能确认收货");
            }
            order.addProperty("state", "finished");
            order.addProperty("finished_time", now());
            return null;
        });
        server.route("myorder/rebuy", request -> {
            JsonObject order = order(store, request, "order_no");
            String uid = order.get("uid").getAsString();
            int added = 0;
            for (JsonElement line : order.getAsJsonArray("goods")) {
                String gid = line.getAsJsonObject().get("gid").getAsString();
                JsonObject goods = store.find("goods", "id", gid);
                if (goods == null || !goods.get("status").getAsString().equals("1")) {
                    continue;
                }
                int num = line.getAsJsonObject().get("num").getAsInt();
                JsonObject row = CartApi.row(store, uid, gid);
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("uid", uid);
                    row.addProperty("gid", gid);
                    row.addProperty("num", 0);
                    store.table("cart").add(row);
                }
                row.addProperty("num", Math.min(row.get("num").getAsInt() + num, goods.get("max").getAsInt()));
                row.addProperty("select", true);
                added++;
            }
            if (added == 0) {
                throw new StandInServer.Fail("订单中的商品已下架");
            }
            return null;
        });
        server.route("myorder/get_comment", request -> {
            JsonObject order = order(store, request, "soid");
            if (!order.has("comment")) {
                throw new StandInServer.Fail("该订单尚未评价");
            }
            JsonObject comment = order.getAsJsonObject("comment");
            JsonObject answer = new JsonObject();
            answer.add("comment", comment.get("text"));
            answer.addProperty("commented", 1);
            answer.add("grades", comment.get("grades"));
            return answer;
        });
        server.route("myorder/comment", request -> {
            JsonObject order = order(store, request, "soid");
            if (!state(order).equals("finished")) {
                throw new StandInServer.Fail("订单完成后才能评价");
            }
            if (order.has("comment")) {
                throw new StandInServer.Fail("该订单已评价");
            }
            JsonObject grades = new JsonObject();
            for (String key : new String[]{"goods_desc_fitness", "goods_goodness", "delivery_speed", "delivery_attitude"}) {
                int score = request.getInt(key, 0);
                if (score < 1 || score > 5) {
                    throw new StandInServer.Fail("请为每一项评分");
                }
                grades.addProperty(key, score);
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("text", request.get("comment"));
            comment.add("grades", grades);
            order.add("comment", comment);
            return null;
        });
        server.route("myorder/order_details", request -> {
            JsonObject order = order(store, request, "soid");
            if (!state(order).equals("finished")) {
                throw new StandInServer.Fail("订单完成后才能退货");
            }
            JsonArray goods = new JsonArray();
            for (JsonElement line : order.getAsJsonArray("goods")) {
                JsonObject item = goodsLine(store, line.getAsJsonObject());
                item.add("gid", line.getAsJsonObject().get("gid"));
                item.addProperty("num", 0);
                item.addProperty("maxnumber", returnable(store, order, line.getAsJsonObject()));
                goods.add(item);
            }
            JsonArray reasons = new JsonArray();
            store.table("return_reasons").forEach(reasons::add);
            JsonObject answer = new JsonObject();
            answer.add("soid", order.get("order_no"));
            answer.add("goods_info", goods);
            answer.add("reason_type", reasons);
            return answer;
        });
        server.route("myorder/return_goods", request -> {
            JsonObject order = order(store, request, "soid");
            if (!state(order).equals("finished")) {
                throw new StandInServer.Fail("订单完成后才能退货");
            }
            JsonObject wanted = JsonParser.parseString(request.get("goods_jdoc")).getAsJsonObject();
            JsonArray goods = new JsonArray();
            for (JsonElement line : order.getAsJsonArray("goods")) {
                String gid = line.getAsJsonObject().get("gid").getAsString();
                if (!wanted.has(gid)) {
                    continue;
                }
                int num = wanted.get(gid).getAsInt();
                if (num < 1 || num > returnable(store, order, line.getAsJsonObject())) {
                    throw new StandInServer.Fail("退货数量超出可退数量");
                }
                JsonObject item = new JsonObject();
                item.addProperty("gid", gid);
                item.addProperty("num", num);
                item.add("price", line.getAsJsonObject().get("price"));
                goods.add(item);
            }
            if (goods.size() == 0) {
                throw new StandInServer.Fail("请选择要退货的商品");
            }
            int reasonType = request.getInt("reason_type", 0);
            if (reasonType < 1 || reasonType > store.table("return_reasons").size()) {
                throw new StandInServer.Fail("请选择退货原因");
            }
            if (request.get("reason").trim().isEmpty()) {
                throw new StandInServer.Fail("请填写退货原因说明");
            }
            JsonObject record = new JsonObject();
            record.addProperty("sroid", "TH" + store.nextId());
            record.add("order_no", order.get("order_no"));
            record.add("uid", order.get("uid"));
            record.addProperty("reason_type", reasonType);
            record.addProperty("reason", request.get("reason"));
            record.add("pics", JsonParser.parseString(request.get("pics").isEmpty() ? "[]" : request.get("pics")));
            record.add("goods", goods);
            record.addProperty("status", 0);
            record.addProperty("time", now());
            store.table("returns").add(record);
            return null;
        });
        server.route("myorder/getrefundorders", request -> {
            int filter = request.getInt("filte_type", -1);
            JsonArray records = new JsonArray();
            for (JsonElement row : store.filter("returns", "uid", uid(store, request))) {
                if (filter == -1 || row.getAsJsonObject().get("status").getAsInt() == filter) {
                    JsonObject record = refund(store, row.getAsJsonObject());
                    int num = 0;
                    for (JsonElement line : row.getAsJsonObject().getAsJsonArray("goods")) {
                        num += line.getAsJsonObject().get("num").getAsInt();
                    }
                    record.addProperty("num", String.valueOf(num));
                    record.addProperty("refund_money_status", record.get("status").getAsInt() == 4 ? 1 : 0);
                    record.add("time", row.getAsJsonObject().get("time"));
                    records.add(record);
                }
            }
            return reversed(records);
        });
        server.route("myorder/refund_info", request -> {
            JsonObject row = store.find("returns", "sroid", request.get("sroid"));
            if (row == null || !row.get("uid").getAsString().equals(uid(store, request))) {
                throw new StandInServer.Fail("退货记录不存在");
            }
            return refund(store, row);
        });
        server.route("image/file_upload", request -> {
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(request.contentType);
            if (!boundary.find()) {
                throw new StandInServer.Fail("请上传图片");
            }
            // ISO-8859-1 maps each byte to one char, so the file's bytes come back unchanged.
            String body = new String(request.body, StandardCharsets.ISO_8859_1);
            for (String part : body.split("--" + Pattern.quote(boundary.group(1)))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                Matcher file = Pattern.compile("filename=\"\\s*([^\"]*)\"").matcher(headerEnd < 0 ? "" : part.substring(0, headerEnd));
                if (!file.find()) {
                    continue;
                }
                byte[] data = part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (data.length == 0) {
                    throw new StandInServer.Fail("图片为空");
                }
                String id = store.nextId();
                JsonObject upload = new JsonObject();
                upload.addProperty("id", id);
                upload.addProperty("name", file.group(1));
                upload.addProperty("usage", request.get("usage"));
                upload.addProperty("data", Base64.getEncoder().encodeToString(data));
                store.table("uploads").add(upload);
                JsonObject answer = new JsonObject();
                answer.addProperty("uploadfile", "{base}img/upload-" + id + ".png");
                return answer;
            }
            throw new StandInServer.Fail("请上传图片");
        });
    }

    /** Rows are kept oldest first; the screens list them newest first. */
    private static JsonArray reversed(JsonArray rows) {
        JsonArray reversed = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            reversed.add(rows.get(i));
        }
        return reversed;
    }

    private static String uid(Store store, StandInServer.Request request) {
        return store.user(request).get("uid").getAsString();
    }

    /** The logged-in user's order the field names; fails for another user's or a missing one. */
    private static JsonObject order(Store store, StandInServer.Request request, String field) {
        JsonObject order = store.find("orders", "order_no", request.get(field));
        if (order == null || !order.get("uid").getAsString().equals(uid(store, request))) {
            throw new StandInServer.Fail("订单不存在");
        }
        return order;
    }

    private static String state(JsonObject order) {
        return order.get("state").getAsString();
    }

    /** Paid once it got past waiting for payment, or when a cancelled one had been paid. */
    private static boolean paid(JsonObject order) {
        return Arrays.asList("paid", "shipped", "finished").contains(state(order)) || order.has("paid_time");
    }

    private static String stateText(JsonObject order) {
        return STATE_TEXT[STATES.indexOf(state(order))];
    }

    private static BigDecimal lineAmount(JsonObject line) {
        return new BigDecimal(line.get("price").getAsString()).multiply(BigDecimal.valueOf(line.get("num").getAsInt()));
    }

    /** A money field of the order as settlement wrote it, or null when the row has none. */
    private static BigDecimal field(JsonObject order, String name) {
        return order.has(name) ? new BigDecimal(order.get(name).getAsString()) : null;
    }

    private static BigDecimal goodsAmount(JsonObject order) {
        BigDecimal sum = field(order, "goods_money");
        if (sum == null) {
            sum = BigDecimal.ZERO;
            for (JsonElement line : order.getAsJsonArray("goods")) {
                sum = sum.add(lineAmount(line.getAsJsonObject()));
            }
        }
        return sum;
    }

    /** The fare settlement charged; else the business's, unless the goods reach its free-delivery line. */
    private static BigDecimal freight(Store store, JsonObject order) {
        if (order.has("fare")) {
            return field(order, "fare");
        }
        JsonObject business = store.find("businesses", "id", order.get("bid").getAsString());
        if (business == null || goodsAmount(order).compareTo(new BigDecimal(business.get("free_line_money").getAsString())) >= 0) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(business.get("fare_money").getAsString());
    }

    private static BigDecimal discount(JsonObject order, String name) {
        return order.has(name) ? field(order, name) : BigDecimal.ZERO;
    }

    /** The method the order's trade was paid by; an order paid elsewhere was paid online. */
    private static String method(Store store, JsonObject order) {
        JsonObject trade = store.find("trades", "id", s(order, "trade_id"));
        return trade != null && trade.has("method") ? s(trade, "method") : "在线支付";
    }

    private static String payment(Store store, JsonObject order) {
        BigDecimal amount = field(order, "amount");
        return money(amount != null ? amount : goodsAmount(order).add(freight(store, order))
                .subtract(discount(order, "manjian_money")).subtract(discount(order, "coupon_money")));
    }

    /** How many of this order line may still be returned: bought less what returns not refused hold. */
    private static int returnable(Store store, JsonObject order, JsonObject line) {
        int left = line.get("num").getAsInt();
        for (JsonElement row : store.filter("returns", "order_no", order.get("order_no").getAsString())) {
            if (row.getAsJsonObject().get("status").getAsInt() == -1) {
                continue;
            }
            for (JsonElement returned : row.getAsJsonObject().getAsJsonArray("goods")) {
                if (returned.getAsJsonObject().get("gid").equals(line.get("gid"))) {
                    left -= returned.getAsJsonObject().get("num").getAsInt();
                }
            }
        }
        return left;
    }

    private static boolean canReturn(Store store, JsonObject order) {
        if (state(order).equals("finished")) {
            for (JsonElement line : order.getAsJsonArray("goods")) {
                if (returnable(store, order, line.getAsJsonObject()) > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String cancelReason(Store store, JsonObject order) {
        JsonObject reason = store.find("cancel_types", "type", s(order, "cancel_type"));
        return reason == null ? "" : reason.get("name").getAsString();
    }

    /** One goods line as the return screens show it: pic, name, subname (the spec), price. */
    private static JsonObject goodsLine(Store store, JsonObject line) {
        JsonObject goods = store.find("goods", "id", line.get("gid").getAsString());
        JsonObject item = new JsonObject();
        item.addProperty("pic", goods == null ? "" : goods.get("pic").getAsString());
        item.addProperty("name", goods == null ? "" : goods.get("name").getAsString());
        item.addProperty("subname", goods == null ? "" : goods.get("spec").getAsString());
        item.add("price", line.get("price"));
        return item;
    }

    private static JsonObject listItem(Store store, JsonObject order) {
        JsonObject item = new JsonObject();
        item.add("order_no", order.get("order_no"));
        item.addProperty("order_state", stateText(order));
        item.add("order_time", order.get("created"));
        int num = 0;
        JsonArray pics = new JsonArray();
        for (JsonElement line : order.getAsJsonArray("goods")) {
            num += line.getAsJsonObject().get("num").getAsInt();
            JsonObject goods = store.find("goods", "id", line.getAsJsonObject().get("gid").getAsString());
            JsonObject pic = new JsonObject();
            pic.addProperty("good_pic", goods == null ? "" : goods.get("pic").getAsString());
            pics.add(pic);
        }
        item.addProperty("good_total_num", num);
        item.addProperty("payment_amount", payment(store, order));
        item.addProperty("cancel_type", cancelReason(store, order));
        item.addProperty("return_flag", canReturn(store, order) ? 1 : 0);
        item.addProperty("commented", order.has("comment") ? 1 : 0);
        JsonObject group = new JsonObject();
        group.add("goodlist", pics);
        JsonArray groups = new JsonArray();
        groups.add(group);
        item.add("goods", groups);
        return item;
    }

    private static JsonObject detail(Store store, JsonObject order) {
        JsonObject business = store.find("businesses", "id", order.get("bid").getAsString());
        JsonArray lines = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("goods")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject goods = store.find("goods", "id", line.get("gid").getAsString());
            JsonObject child = new JsonObject();
            child.add("good_count", line.get("num"));
            child.add("good_price", line.get("price"));
            child.addProperty("goods_type", 0);
            if (goods != null) {
                child.add("good_name", goods.get("name"));
                child.add("good_pic", goods.get("pic"));
                child.add("good_stanrd", goods.get("spec"));
                child.add("good_unit", goods.get("unit"));
                child.add("raw_good_price", goods.get("raw_price"));
            }
            lines.add(child);
        }
        JsonObject group = new JsonObject();
        group.add("business_id", order.get("bid"));
        group.addProperty("business_name", business == null ? "" : business.get("name").getAsString());
        group.add("goodlist", lines);
        JsonArray groups = new JsonArray();
        groups.add(group);

        JsonArray coupons = new JsonArray();
        for (String id : s(order, "coupon_ids").split(",")) {
            if (!id.isEmpty()) {
                JsonObject coupon = store.find("coupons", "id", id);
                coupons.add((coupon == null ? "优惠券" : coupon.get("name").getAsString()) + " -" + money(discount(order, "coupon_money")));
            }
        }
        JsonObject user = store.find("users", "uid", order.get("uid").getAsString());
        JsonObject bean = new JsonObject();
        bean.add("order_no", order.get("order_no"));
        bean.addProperty("order_state", stateText(order));
        bean.addProperty("user", user == null ? "" : user.get("account").getAsString());
        bean.addProperty("payment_type", paid(order) ? method(store, order) : "未支付");
        bean.addProperty("order_amount", money(goodsAmount(order)));
        bean.addProperty("total_manjian_money", money(discount(order, "manjian_money")));
        bean.addProperty("total_discount_money", money(discount(order, "coupon_money")));
        bean.addProperty("total_bd_yh", money(discount(order, "bd_yh")));
        bean.addProperty("total_promotion_yh", money(discount(order, "promotion_yh")));
        bean.addProperty("freight_amount", money(freight(store, order)));
        bean.addProperty("payment_amount", payment(store, order));
        bean.addProperty("conditions", business == null ? "" : "满" + business.get("free_line_money").getAsString() + "元免运费");
        int time = order.has("receive_time_type") ? order.get("receive_time_type").getAsInt() : 0;
        bean.addProperty("receiving_time", time < 1 || time > 4 ? "" : RECEIVE_TIMES[time - 1]);
        bean.addProperty("notify_flag", order.has("notify") && order.get("notify").getAsBoolean());
        // 1 while goods of a finished order may still be returned.
        bean.addProperty("refund_flag", canReturn(store, order) ? 1 : 0);
        bean.addProperty("commented", order.has("comment") ? 1 : 0);
        bean.add("goods", groups);
        bean.add("coupon_list", coupons);
        return bean;
    }

    private static void step(JsonArray steps, JsonObject order, String field, String desc) {
        JsonObject step = new JsonObject();
        step.addProperty("daytime", s(order, field));
        step.addProperty("desc", desc);
        steps.add(step);
    }

    /** A return as the record screens read it. */
    private static JsonObject refund(Store store, JsonObject row) {
        JsonArray goods = new JsonArray();
        BigDecimal money = BigDecimal.ZERO;
        for (JsonElement line : row.getAsJsonArray("goods")) {
            JsonObject item = goodsLine(store, line.getAsJsonObject());
            item.addProperty("num", line.getAsJsonObject().get("num").getAsString());
            goods.add(item);
            money = money.add(lineAmount(line.getAsJsonObject()));
        }
        JsonObject record = new JsonObject();
        record.add("sroid", row.get("sroid"));
        record.add("reason_type", store.table("return_reasons").get(row.get("reason_type").getAsInt() - 1));
        record.add("reason", row.get("reason"));
        record.addProperty("refund_money", money(money));
        record.add("status", row.get("status"));
        record.add("pics", row.get("pics"));
        record.add("goods_data", goods);
        return record;
    }
}
