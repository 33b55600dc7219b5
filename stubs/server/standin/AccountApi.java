/*
 * Answers the app's account calls from the shared Store rather than from a real user service:
 * login compares the stored password as plain text and issues new tokens, built from the uid and
 * the Store's counter, on each success, and a code stays valid until a new send replaces it or a
 * successful reset removes it, with no expiry and no limit on attempts.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.Random;

/**
 * The stand-in's account paths: log in, the SMS code, password resets; see StandInServer. An SMS
 * code "sent" goes nowhere: it is kept per number in the verify table (mobile, code) and printed.
 * The reset pages are plain forms under client/ that reset by SMS code and then go to the backurl
 * the app watches for.
 */
class AccountApi {
    private static final Random RANDOM = new Random();

    static void register(StandInServer server) {
        Store store = server.store;
        server.route("user/mobile_login", request -> {
            JsonObject user = store.find("users", "account", request.get("username"));
            if (user == null || !user.get("password").getAsString().equals(request.get("password"))) {
                throw new StandInServer.Fail("账号或密码错误");
            }
            user.addProperty("apptoken", "app-" + user.get("uid").getAsString() + "-" + store.nextId());
            user.addProperty("token", "uc-" + user.get("uid").getAsString() + "-" + store.nextId());
            JsonObject bean = new JsonObject();
            for (String key : new String[]{"apptoken", "token", "saddress", "sname", "account_name", "uid", "isvip", "vipName", "sid"}) {
                bean.add(key, user.get(key));
            }
            return bean;
        });
        server.route("user/send_verify", request -> {
            sendCode(store, request.get("mobile"));
            return null;
        });
        server.route("user/check_verify", request -> {
            checkCode(store, request.get("mobile"), request.get("verify"));
            return null;
        });
        server.route("shop/reset_password", request -> page(store, request, "client/forget_password"));
        server.route("shop/reset_pay_password", request -> page(store, request, "client/reset_pay_password"));
        server.route("user/getTimestamp", request -> System.currentTimeMillis() / 1000);
        server.route("client/forget_password", request -> resetPage(store, request, "重置登录密码", "password"));
        server.route("client/reset_pay_password", request -> resetPage(store, request, "重置支付密码", "pay_password"));
    }

    private static void sendCode(Store store, String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw new StandInServer.Fail("手机号格式不正确");
        }
        JsonObject row = store.find("verify", "mobile", mobile);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("mobile", mobile);
            store.table("verify").add(row);
        }
        // The code is six digits, zero-padded, so a draw of 4213 gives "004213"; a second send to
        // the same number overwrites the earlier code.
        row.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        System.out.println("[stand-in] SMS code for " + mobile + ": " + row.get("code").getAsString());
    }

    private static void checkCode(Store store, String mobile, String code) {
        JsonObject row = store.find("verify", "mobile", mobile);
        if (row == null || !row.get("code").getAsString().equals(code)) {
            throw new StandInServer.Fail("验证码错误");
        }
    }

    /** The reset page's address, for the logged-in user only. */
    private static JsonObject page(Store store, StandInServer.Request request, String path) {
        store.user(request);
        JsonObject bean = new JsonObject();
        bean.addProperty("url", "{base}" + path);
        return bean;
    }

    /**
     * The form (number, SMS code, new password): "send" sends the code, "reset" sets the user's
     * field and links on to the backurl of the page's address, where the app's screen takes over.
     */
    private static StandInServer.Page resetPage(Store store, StandInServer.Request request, String title, String field) {
        String mobile = request.get("mobile");
        String message = "";
        try {
            if (request.get("op").equals("send")) {
                sendCode(store, mobile);
                message = "验证码已发送";
            } else if (request.get("op").equals("reset")) {
                JsonObject user = store.find("users", "mobile", mobile);
                if (user == null) {
                    throw new StandInServer.Fail("该手机号未注册");
                }
                checkCode(store, mobile, request.get("verify"));
                String password = request.get("password");
                if (field.equals("pay_password") ? !password.matches("\\d{6}") : password.isEmpty()) {
                    throw new StandInServer.Fail(field.equals("pay_password") ? "支付密码须为6位数字" : "请输入新密码");
                }
                user.addProperty(field, password);
                store.table("verify").remove(store.find("verify", "mobile", mobile));
                return new StandInServer.Page(html(title, "<p>修改成功</p><a id=\"back\" href=\"" + escape(request.get("backurl"))
                        + "\">返回登录</a><script>location.href = document.getElementById('back').href;</script>"));
            }
        } catch (StandInServer.Fail fail) {
            message = fail.getMessage();
        }
        return new StandInServer.Page(html(title, "<p>" + escape(message) + "</p><form method=\"post\">"
                + "<p><input name=\"mobile\" placeholder=\"手机号\" value=\"" + escape(mobile) + "\">"
                + " <button name=\"op\" value=\"send\">获取验证码</button></p>"
                + "<p><input name=\"verify\" placeholder=\"验证码\"></p>"
                + "<p><input name=\"password\" type=\"password\" placeholder=\"新密码\"></p>"
                + "<button name=\"op\" value=\"reset\">确定</button></form>"));
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
