package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay payment client, a payment service that can't be had here. It takes no
 * money and answers every order unpaid (resultStatus 6001, the payment was cancelled) in the
 * form PayResult parses; only a test's own call to setResultStatus makes it answer otherwise.
 */
public class PayTask {
    private static String resultStatus = "6001";

    public PayTask(Activity activity) {
        // The payment screen it would show needs the activity; this stand-in shows none.
    }

    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    public String pay(String orderInfo) {
        return "resultStatus={" + resultStatus + "};memo={};result={" + orderInfo + "}";
    }
}
