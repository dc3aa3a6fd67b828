package com.sdk.tysdk.utils;

/**
 * 支付宝返回的结果 resultStatus={..};result={..};memo={..}
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String item : rawResult.split(";")) {
            if (item.startsWith("resultStatus")) {
                resultStatus = value(item, "resultStatus");
            } else if (item.startsWith("result")) {
                result = value(item, "result");
            }
        }
    }

    private String value(String item, String key) {
        String prefix = key + "={";
        return item.substring(item.indexOf(prefix) + prefix.length(), item.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
