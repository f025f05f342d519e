/*
 * Turns a payment result string into feedback for the user. PayResult parses the string, and its
 * resultStatus chooses what to show: a message dialog for 9000, a short toast for 8000, and an
 * empty toast for every other status.
 */
package com.dalravan.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.util.AppUtils;

import net800t.paycenter.PayResult;

class PayResultHandler extends Handler {
	final PayFragment fragment;
	PayResultHandler(PayFragment fragment){
		super();
		this.fragment =fragment;
	}
    public void handleMessage(Message msg) {
        // msg.obj must be the String that PayMessageHandler sent.
        PayResult payResult = new PayResult((String) msg.obj);
        // TextUtils.equals handles null, so a missing status falls through to the last branch.
        String resultStatus = payResult.getResultStatus();
        // resultStatus 为“9000”代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
			AppUtils.createMessageDialog(fragment.getActivity(),
							"支付成功，请稍后重新登录帐号生效！", "","",null,null, null);
        } else {
            // "8000"代表支付结果还在等待确认
            if (TextUtils.equals(resultStatus, "8000")) {
            	Toast.makeText(fragment.getActivity(), "支付结果确认中", Toast.LENGTH_SHORT).show();
            } else {
                // 其他值视为支付失败
            	Toast.makeText(fragment.getActivity(), "", Toast.LENGTH_SHORT).show();
            }
        }
    }
};
