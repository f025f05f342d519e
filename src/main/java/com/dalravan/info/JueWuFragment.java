/*
 * Shows a list of entries that come from the server. onCreateView builds the adapter over the
 * shared items list, attaches it and calls loadData. loadData sends a JSON request with method
 * code 10016 through a MINA client to the configured host on port 8089, and JueWuCallback handles
 * the reply. JueWuHandler and the adapter are both given this fragment, so items is reachable from
 * each of them. openUrl opens a link in an outside app and shows a toast if that fails.
 */
package com.dalravan.info;

import android.client.ClientInfo;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.android.mina.MinaClient;
import com.android.mina.Request;
import com.android.util.AppConfig;
import com.android.util.AppUtils;
import com.umeng.analytics.MobclickAgent;
import com.google.gson.Gson;
import com.dalravan.txl.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class JueWuFragment  extends Fragment  {
	
	private ListView listView = null;
	AppListAdapter adapter;
	/**
	 * Created once per fragment and shared with the adapter; keeping this same instance is what
	 * lets the adapter see any change made to it.
	 */
	List<HashMap<String,String>> items = new ArrayList<HashMap<String,String>>();
	Handler handler = new JueWuHandler(this);
	public static JueWuFragment newInstance() {
		return new JueWuFragment();
	}	
    private void loadData() {
		Request request = new Request();
		// The method code and the port pick the server operation; the pay screen uses 10001 and
		// port 8092.
		request.setMethod(10016);
		request.setObject(AppUtils.loadPref(getActivity(), ""));
		
		Gson gson = new Gson();
		// The request is serialized to a JSON string, which becomes the message body.
		String message = gson.toJson(request,Request.class);
		
		// start() begins the connection; because it is called from onCreateView, every rebuild of
		// the view sends a new request.
		new MinaClient(AppConfig.getServerHost(), 8089,
				message, new JueWuCallback(this), ClientInfo.from(getActivity())).start();	 	
    }
	void openUrl(String url){
		 // Any exception, such as no app being able to handle the intent, ends in a toast that
		 // shows the url so the user can open it by hand.
		 try {
             Uri uri = Uri.parse(url);
             Intent it = new Intent(Intent.ACTION_VIEW,uri);
             startActivity(it);
         } catch (Exception e) {
             Toast.makeText(this.getActivity(), "浏览器打开失败，请自行浏览:"+url,Toast.LENGTH_SHORT).show();
         }
	}
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {	 
		View root =inflater.inflate(R.layout.juewu, null);
		listView= (ListView)root.findViewById(R.id.listview);				
		adapter = new AppListAdapter(this,this.getActivity(),    items);
		listView.setAdapter(adapter);
		this.loadData();	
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
		MobclickAgent.onPageStart("JueWuFragment"); 
	}

	@Override  
    public void onPause() { 
		super.onPause();
		MobclickAgent.onPageEnd("JueWuFragment");  
    }
	 
	public void onDestroy() {
		super.onDestroy();
	}
}
