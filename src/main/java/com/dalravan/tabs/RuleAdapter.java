/*
 * Shows number-prefix strings in RuleFragment's grid, one numlistitem cell per entry. The list
 * reference is shared with the fragment, so the fragment's edits plus notifyDataSetChanged redraw
 * the grid.
 */
package com.dalravan.tabs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalravan.txl.R;
import com.dalravan.view.ViewInflater;

import java.util.List;

class RuleAdapter extends ArrayAdapter<String> {

    final RuleFragment fragment;
    private List<String> items;

    public RuleAdapter(RuleFragment fragment, Activity activity, List data) {
        super(activity, 0, data);
        this.fragment = fragment;
        items = data;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New cells are inflated once and keep their TextView in a ViewHolder tag. Recycled cells
        // reuse it, which avoids another findViewById call.
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = ViewInflater.inflate(
                    getContext(), R.layout.numlistitem);
            holder.numText = (TextView) convertView.findViewById(R.id.num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String num = items.get(position);
        holder.numText.setText(num);
        return convertView;
    }
}
