/*
 * Gson type token for List<Map<String, String>>, used by ContactsFragment to parse the saved "li"
 * list. It keeps the fragment it was made for.
 */
package com.dalravan.tabs;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class ContactsListToken extends
        TypeToken<List<Map<String, String>>> {

    final ContactsFragment fragment;

    ContactsListToken(ContactsFragment fragment) {
        this.fragment = fragment;
    }

}
