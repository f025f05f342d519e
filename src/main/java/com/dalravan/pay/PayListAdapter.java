/*
 * Binds payment item maps to rows that show a tier icon, a title, a description, a price and two
 * buttons, and it reuses a PayItemHolder kept in each row's tag. Pay clicks go to a
 * PayClickListener for that row's map and support clicks to a SupportClickListener. Both reach
 * PayFragment through the fragment field.
 */
package com.dalravan.pay;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalravan.txl.R;
import com.dalravan.view.ViewInflater;

import java.util.HashMap;
import java.util.List;

class PayListAdapter extends ArrayAdapter<HashMap<String, Object>> {
	final PayFragment fragment;

	private List<HashMap<String, Object>> items = null;	

	public PayListAdapter(PayFragment fragment,Activity a,
			List<HashMap<String, Object>> items) {
		super(a, 0, items);
		this.fragment = fragment;
		this.items = items;
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PayItemHolder holder = null;
		// A new row is inflated and its views are cached in the tag; a recycled row takes its
		// holder straight from the tag.
		if (convertView == null) {
			holder = new PayItemHolder(this);
			convertView = ViewInflater.inflate(getContext(), R.layout.ipaylistitem);
			holder.icon = (ImageView) convertView.findViewById(R.id.paytype);
			holder.title = (TextView) convertView.findViewById(R.id.paytitle);
			holder.desc = (TextView) convertView.findViewById(R.id.paydesc);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.payButton = (Button) convertView.findViewById(R.id.payBtn);
			holder.kefuButton = (Button) convertView.findViewById(R.id.kefuBtn);

			convertView.setTag(holder);
		} else {
			holder = (PayItemHolder) convertView.getTag();
		}
		HashMap<String, Object> data = items.get(position);
		// "type" must be a numeric String. A null or non-numeric value throws
		// NumberFormatException, and a non-String value throws ClassCastException.
		int type = Integer.parseInt((String) data.get("type"));
		// Types 3 to 6 each choose a drawable; any other value sets no icon, so the view keeps
		// whatever image it already had.
		switch (type) {
		case 3:
			holder.icon.setImageResource(R.drawable.junior);
			break;
		case 4:
			holder.icon.setImageResource(R.drawable.senior);
			break;
		case 5:
			holder.icon.setImageResource(R.drawable.superi);
			break;
		case 6:
			holder.icon.setImageResource(R.drawable.ever);
			break;
		default:
			break;
		}

		holder.title.setText((String) data.get("title"));
		holder.desc.setText((String) data.get("desc"));

		// Concatenation shows the price whatever its type, whereas PayClickListener casts it to
		// String.
		holder.price.setText(data.get("price") + "");
		// Both listeners are bound again on every call so that they act on this row's current
		// data.
		holder.payButton.setOnClickListener(new PayClickListener(this, data));
		holder.kefuButton.setOnClickListener(new SupportClickListener(this));
	 

		return convertView;
	}


}
