package so.sao.android.ordergoods.pay.bean;

import java.util.Map;

/**
 * The result of an Alipay payment, read from the map that PayTask.payV2 returns (keys
 * resultStatus, result and memo). resultStatus "9000" means paid.
 */
public class AliPayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
