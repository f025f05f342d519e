/*
 * Shows each contact map of the contacts fragment as a two-line row, name above number, using the
 * platform's simple two-line layout.
 */
package com.dalravan.tabs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalravan.view.ViewInflater;

import java.util.List;
import java.util.Map;

class ContactAdapter extends ArrayAdapter<Map<String, String>> {

    final ContactsFragment fragment;

    ContactAdapter(ContactsFragment fragment, Activity activity, List<Map<String, String>> items) {
        super(activity, 0, items);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when given, so only its texts are reset for each position.
        if (convertView == null) {
            convertView = ViewInflater.inflate(getContext(), android.R.layout.simple_list_item_2);
        }
        // A map without "name" or "num" passes null to setText.
        Map<String, String> contact = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(contact.get("name"));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(contact.get("num"));
        return convertView;
    }
}
