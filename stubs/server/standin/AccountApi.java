package standin;

import com.google.gson.JsonObject;

/**
 * The stand-in's account paths: log in, the SMS code, password resets; see StandInServer.
 */
class AccountApi {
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
    }
}
