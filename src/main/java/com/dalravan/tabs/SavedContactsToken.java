/*
 * Gson type token for List<Map<String, String>>, used by ContactsHandler when saving the contact
 * list.
 */
package com.dalravan.tabs;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class SavedContactsToken extends TypeToken<List<Map<String, String>>> {

    final ContactsHandler handler;

    SavedContactsToken(ContactsHandler handler) {
        this.handler = handler;
    }

}
