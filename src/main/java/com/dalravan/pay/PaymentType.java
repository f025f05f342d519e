/*
 * Gson type token for Payment, which PayMessageHandler uses when it parses the server reply; the
 * handler field is stored but not read here.
 */
package com.dalravan.pay;

import com.google.gson.reflect.TypeToken;

import net800t.paycenter.Payment;

class PaymentType extends TypeToken<Payment>{
	final PayMessageHandler handler;
	PaymentType(PayMessageHandler handler){
		super();
		this.handler=handler;
	}
	

}
