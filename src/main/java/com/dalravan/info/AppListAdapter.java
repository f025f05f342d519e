/*
 * Turns a list of string maps into rows with an icon, a title, a description and a button. Each
 * row view keeps an AppItemHolder in its tag, and icons load asynchronously through the shared
 * image loader. A button click goes to an AppClickListener bound to that row's map.
 */
package com.dalravan.info;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.util.ImageLoaderProvider;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalravan.txl.R;
import com.dalravan.view.ViewInflater;

import java.util.HashMap;
import java.util.List;

class AppListAdapter extends ArrayAdapter<HashMap<String, String>> {

	private ImageLoader imageLoader  = null;
	private List<HashMap<String, String>> items = null;
	/**
	 * The owning fragment; the adapter uses it to get the activity for the image loader and passes
	 * itself, with this field, to the holders and listeners it creates.
	 */
	final JueWuFragment fragment;
	public AppListAdapter(JueWuFragment fragment,Activity a,      List<HashMap<String, String>> items) {
		super(a, 0, items);
		this.fragment =fragment;
		this.imageLoader = ImageLoaderProvider.getImageLoader(this.fragment.getActivity());
		// This is the same list passed to super, so ArrayAdapter's count and getView read the same
		// data.
		this.items = items;
	}

	 @Override  
	 public int getItemViewType(int position) {   
	       return position;  
	 }  
	 
	@Override
	 public View getView(int position, View convertView, ViewGroup parent) {
		AppItemHolder holder = null;
		// On first use of a row view, it is inflated and its children are looked up once and
		// cached in the tag; recycled views skip those lookups.
		if (convertView == null) {
			holder = new AppItemHolder(this); 
	        convertView = ViewInflater.inflate(getContext(), R.layout.appslistitem);
	        holder.icon = (ImageView) convertView.findViewById(R.id.icon);	 
	        holder.title = (TextView) convertView.findViewById(R.id.title);
	        holder.desc = (TextView) convertView.findViewById(R.id.desc);
	        holder.button = (Button) convertView.findViewById(R.id.btn);
	        
	        convertView.setTag(holder);
		} else {
			holder = (AppItemHolder) convertView.getTag();
		} 
		// The keys read are "icon", "title" and "desc"; a missing key gives null.
		HashMap<String, String> data = items.get(position); 
	    String url = data.get("icon");
	    
	    // A new listener is created on every bind, and it writes the loaded bitmap into this
	    // holder's icon.
	    imageLoader.displayImage(url, holder.icon,new IconLoadListener(this, holder));
	    
	    
	    holder.title.setText(data.get("title")); 
	    holder.desc.setText(data.get("desc"));  	     
	    // The listener is replaced on every bind so that a recycled row's button acts on its
	    // current item and not on the one it showed before.
	    holder.button.setOnClickListener(new AppClickListener(this,data));
		 return convertView;
	}
     

	
	@Override
	public int getViewTypeCount() {
		return 1;
	}

}
