/*
 * Purchase screen. onCreateView reads the item maps from the "pi" preference as JSON, drops those
 * marked with a "show" of "0", lists the rest with PayListAdapter and fits the list's height to
 * its rows. Pay clicks come back through submitOrder, which sends the order as a JSON request with
 * method code 10001 to the configured host on port 8092. PayMessageHandler receives the reply,
 * runs the payment and posts the result to handler, a PayResultHandler. The contact button opens
 * the service contact as a URI and also copies it to the clipboard.
 */
package com.dalravan.pay;

import android.client.ClientInfo;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.mina.MinaClient;
import com.android.mina.Request;
import com.android.util.AppConfig;
import com.android.util.AppUtils;
import com.umeng.analytics.MobclickAgent;
import com.google.gson.Gson;
import com.dalravan.txl.R;

import java.util.HashMap;
import java.util.List;

import net800t.paycenter.Order;

public final class PayFragment extends Fragment implements View.OnClickListener {
	private ListView listView = null;
	private PayListAdapter adapter;
	private List<HashMap<String, Object>> payItems;
	private TextView qqText = null;
	private Button qqButton = null;
	/**
	 * The no-argument Handler constructor binds to the looper of the thread that builds this
	 * fragment, so results posted from the network callback are handled on that thread.
	 */
	Handler handler = new PayResultHandler(this);
	public static PayFragment newInstance() {
		return new PayFragment();
	}

	/**
	 * Removes entries from the given list in place and returns that same list.
	 */
	private List<HashMap<String, Object>> filterItems(List<HashMap<String, Object>> payItems) {
		for (int i = 0; i < payItems.size(); i++) {
			// String.valueOf turns a missing value into "null", so items without a "show" key are
			// kept; only a value that prints as "0" hides an item.
			if (String.valueOf(payItems.get(i).get("show")).equals("0")) {
				payItems.remove(i);
				// Stepping back keeps the index on the element that shifted into the freed slot.
				// For example, with [A(0), B(0), C], A is removed at i=0, i becomes -1 and then 0,
				// B now sits at 0 and is removed too, and C is kept.
				i--;
			}

		}
		return payItems;
	}

	void submitOrder(Order order) {
		Request request = new Request();
		request.setMethod(10001);
		request.setObject(order);

		Gson gson = new Gson();
		// The Order set as the request object is serialized inside the same JSON message.
		String message = gson.toJson(request, Request.class);

		// ClientInfo is built from the application context rather than the activity.
		new MinaClient(AppConfig.getServerHost(), 8092,
				message, new PayMessageHandler(this), ClientInfo
						.from(getActivity().getApplicationContext())).start();
	}

	 
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.ipay, null);
		qqText = (TextView) root.findViewById(R.id.qq);
		qqText.setText(AppConfig.getServiceContact());
		qqButton = (Button) root.findViewById(R.id.qqBtn);
		qqButton.setOnClickListener(this);		
		listView = (ListView) root.findViewById(R.id.listview);
		payItems = AppUtils.fromJson(AppUtils.loadPref(getActivity(), "pi"));
		payItems =filterItems(payItems);
		 
		adapter = new PayListAdapter(this,this.getActivity(), payItems);
		listView.setAdapter(adapter);
		// Runs after setAdapter, so the list already has its rows when its height is fitted.
		AppUtils.fitListViewHeight(listView);

		return root;
	}
 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PayFragment");		 
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PayFragment");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qqBtn:
			try { 
            	// The contact text is parsed as a URI; if no app can handle it, startActivity
            	// throws and the toast appears instead.
            	String url = ""+qqText.getText().toString();              	             	
                Intent intent = new Intent(Intent.ACTION_VIEW,  
                		Uri.parse(url)); 
                startActivity(intent);
			}catch(Exception e){
				Toast toast = Toast.makeText(getActivity(), "会话失败，请自行联系客服", Toast.LENGTH_LONG);
				toast.show();
			}
			// The clipboard copy runs whether or not the view intent worked.
			ClipboardManager clip = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		    clip.setText(qqText.getText().toString());
		    MobclickAgent.onEvent(getActivity(), "", ""); 
			break; 
		}

	}

	 
	public void onDestroy() {
		super.onDestroy();
	}

 
}
