package so.sao.android.ordergoods.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import rx.Observable;
import so.sao.android.ordergoods.login.LoginBean;

/** The reply envelope: a success hands on its data, any other status fails with the server's message. */
@RunWith(RobolectricTestRunner.class)
public class HttpResultFuncTest {

    private final List<Object> heard = new ArrayList<>();

    private void request(String json) throws Exception {
        Type type = new TypeToken<HttpResult<LoginBean>>() {}.getType();
        @SuppressWarnings("unchecked")
        HttpResult<LoginBean> reply = (HttpResult<LoginBean>) ResponseConverterFactory.create(new Gson())
                .responseBodyConverter(type, null, null)
                .convert(ResponseBody.create(MediaType.parse("application/json"), json));
        Observable.just(reply).map(new HttpResultFunc<LoginBean>())
                .subscribe(new RequestSubsciber<>(new HttpResultListener<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean result) {
                        heard.add(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        heard.add(e);
                    }
                }));
    }

    @Test
    public void successHandsOnTheData() throws Exception {
        request("{\"status\":0,\"msg\":\"ok\",\"data\":{\"apptoken\":\"t1\",\"sname\":\"小店\"}}");
        LoginBean bean = (LoginBean) heard.get(0);
        assertEquals("t1", bean.getApptoken());
        assertEquals("小店", bean.getSname());
    }

    @Test
    public void otherStatusFailsWithTheServersMessage() throws Exception {
        request("{\"status\":3,\"msg\":\"密码错误\"}");
        assertTrue(heard.get(0) instanceof ApiExcception);
        assertEquals("密码错误", ((ApiExcception) heard.get(0)).getMessage());
    }
}
