/*
 * Bridges a generate request's answer from MinaClient's thread to the contacts fragment's handler.
 */
package com.dalravan.tabs;

import com.dalravan.entity.PreResponse;
import com.google.gson.Gson;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

/**
 * Turns the server's answer to 10015 into ContactsHandler's messages: 2 with the PreResponse, 4
 * and 5 with their text, -1 when the request failed.
 */
class GenerateCallback extends IoHandlerAdapter {

    final ContactsFragment fragment;

    GenerateCallback(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void messageReceived(IoSession session, Object message) {
        session.closeNow();
        PreResponse response = new Gson().fromJson((String) message, PreResponse.class);
        int what = response.getStatus();
        // The server's status becomes the message code: status 2 carries the whole PreResponse,
        // any other status only its msg, so status 5 sends what=5 with the upgrade text.
        fragment.handler.obtainMessage(what, what == 2 ? response : response.getMsg()).sendToTarget();
    }

    @Override
    public void exceptionCaught(IoSession session, Throwable cause) {
        // A null session means the connection failed before one existed.
        if (session != null) {
            session.closeNow();
        }
        fragment.handler.sendEmptyMessage(-1);
    }
}
