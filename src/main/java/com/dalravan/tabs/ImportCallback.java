package com.dalravan.tabs;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

/**
 * The server's answer to the 10017 import report needs nothing more than closing the session.
 */
class ImportCallback extends IoHandlerAdapter {

    final ContactsFragment fragment;

    ImportCallback(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void messageReceived(IoSession session, Object message) {
        // Closing ends MinaClient's wait. Failures use the adapter's default exceptionCaught, so
        // the fragment is not told.
        session.closeNow();
    }
}
