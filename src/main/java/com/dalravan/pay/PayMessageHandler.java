/*
 * Receives the server's reply to a submitted order on the MINA session. It closes the session,
 * parses the reply into a Payment and passes its pay info to the Alipay PayTask. The returned
 * result string goes as a message with what=1 to the fragment's handler, which is a
 * PayResultHandler.
 */
package com.dalravan.pay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;

import net800t.paycenter.Payment;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

class PayMessageHandler extends IoHandlerAdapter {
	final PayFragment fragment;
	PayMessageHandler(PayFragment fragment){
		super();
		this.fragment =fragment;
	}
	@Override
	public void exceptionCaught(IoSession session, Throwable cause)
			throws Exception {
		super.exceptionCaught(session, cause);

	}
	@Override
	public void messageReceived(IoSession session, Object message)
			throws Exception {
		super.messageReceived(session, message);
		// close(true) ends the session at once without flushing pending writes; only this one
		// reply is read.
		session.close(true);	
		Gson gson = new Gson();
		 
		// The message must be a JSON String; PaymentType supplies the Gson target type.
		Payment payment = gson.fromJson((String) message,
				new PaymentType(this).getType());
		String orderInfo = payment.getPayinfo();         
        // 构造PayTask 对象
        PayTask alipay = new PayTask(fragment.getActivity());
        // 调用支付接口，获取支付结果
        String result = alipay.pay(orderInfo);

        // pay blocks until the payment flow returns, so its result is passed to the handler's
        // thread as a message rather than used here.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        fragment.handler.sendMessage(msg);
	}
}
