package so.sao.android.ordergoods.http;

import com.google.gson.Gson;

/**
 * Reads each reply body into the type the ApiService method declares, with the given Gson, as the
 * update module's converter does.
 */
public class ResponseConverterFactory extends so.sao.android.load.netutil.ResponseConverterFactory {

    private ResponseConverterFactory(Gson gson) {
        super(gson);
    }

    public static ResponseConverterFactory create(Gson gson) {
        return new ResponseConverterFactory(gson);
    }
}
