/*
 * Builds the about screen. onCreateView inflates the layout and shows the installed version name,
 * a website and a fixed disclaimer, and it sets a service contact on a view that stays hidden. The
 * protocol button sends clicks back to this fragment, and onClick opens a dialog that cannot be
 * cancelled and shows the usage agreement from a string resource. onResume and onPause mark the
 * start and end of the page for analytics under one page name.
 */
package com.dalravan.info;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.android.util.AppConfig;
import com.android.util.AppUtils;
import com.umeng.analytics.MobclickAgent;
import com.dalravan.txl.R;

/**
 * The view fields are assigned again in each onCreateView, so they always point at the most
 * recently inflated layout.
 */
public final class AboutFragment  extends Fragment implements View.OnClickListener {

	private TextView versionView = null;
	private TextView webView = null;
	private TextView wechatView = null;
	private TextView noticeView = null;
	private Button protocolButton = null;
	public static AboutFragment newInstance() {
		return new AboutFragment();
	}
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 
		 // The layout is inflated without a parent, so no layout params come from the container;
		 // the fragment manager attaches the returned root itself.
		 View root =inflater.inflate(R.layout.about, null); 
		 versionView = (TextView)root.findViewById(R.id.version);
		 webView = (TextView)root.findViewById(R.id.web);
		 wechatView = (TextView)root.findViewById(R.id.wechat);
		 noticeView = (TextView)root.findViewById(R.id.notice);
		 protocolButton =(Button)root.findViewById(R.id.protocalBtn);
		 protocolButton.setOnClickListener(this);
	     PackageInfo pi = null; 
	     PackageManager pm = getActivity().getPackageManager(); 
	     try { 
	        // Flags 0 asks only for the basic package record of this app's own package, which is
	        // enough to read versionName.
	        pi = pm.getPackageInfo(getActivity().getPackageName(), 0); 
	     } 
	     catch (PackageManager.NameNotFoundException e) { 
	        e.printStackTrace(); 
	     }         	     
	     String version = pi.versionName; 
		 versionView.setText(""+version);
		 // A non-empty stored "wb" value wins; an empty one falls back to AppConfig.getWebsite().
		 // The preference is read twice, once for the test and once for the text.
		 webView.setText(""+(AppUtils.loadPref(getActivity(), "wb").equals("")?AppConfig.getWebsite():AppUtils.loadPref(getActivity(), "wb")));
		 // The auto-link mask turns the URL into a link span, and LinkMovementMethod makes that
		 // span respond to taps; without it the link would show but do nothing.
		 webView.setAutoLinkMask(Linkify.WEB_URLS);	
		 webView.setMovementMethod(LinkMovementMethod.getInstance());
		 wechatView.setText(""+AppConfig.getServiceContact());
		 // The contact text is set but the view is gone, so it takes no space and does not show.
		 wechatView.setVisibility(View.GONE);
		 String notice = "      免责声明：\n"+
	 "      感谢您使用本软件，专业模拟手机设备参数，能有效防止恶意软件非法获取用户敏感手机信息。\n"+ 
	 "      请在国家法律法规允许的前提和范围内使用本软件,切勿使用本软件从事非法和恶意行为。\n"+
	 "      一切非法或恶意行为可能导致的任何法律责任或纠纷赔偿等责任，完全由软件使用者承担且行为者具有不可推卸的责任，与软件开发商无关。";
		 noticeView.setText(notice);
		 return root;	  
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
	}

	public void onResume() {
		super.onResume();
		// The page name here must match the one in onPause so that analytics can pair the start
		// with the end.
		MobclickAgent.onPageStart("AboutiFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AboutiFragment");
	}
	@Override
	public void onClick(View v) {		 
		switch(v.getId()){	 
		case R.id.protocalBtn:
		// The dialog layout is inflated fresh on each click, so each dialog gets its own view
		// tree.
		View view = View.inflate(getActivity(), R.layout.agreementdialog, null);
		final Dialog dialog = new Dialog(getActivity());
		// The title feature has to be requested before setContentView; requesting it after the
		// content is set throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);	
		dialog.setContentView(view);
		// A transparent window background lets the layout's own background show instead of the
		// default dialog frame.
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		dialog.getWindow().setBackgroundDrawable(dw);
		// The back key and taps outside the dialog do not close it, so the listener on the agree
		// button is the way out.
		dialog.setCancelable(false);	
		dialog.show();
		TextView  alertTitle = (TextView)view.findViewById(R.id.alertTitle);
		TextView  alertmsg = (TextView)view.findViewById(R.id.message);
		Button  refuseButton = (Button)view.findViewById(R.id.refuse);
		Button  agreeButton = (Button)view.findViewById(R.id.agree);
		// Only one button is shown, because this is a read-only view of the agreement.
		refuseButton.setVisibility(View.GONE);
		agreeButton.setText("");
		alertTitle.setText("软件使用协议");
		alertmsg.setTextSize(13);
		alertmsg.setText(getActivity().getString(R.string.protocol));
		// AgreementListener is handed both this fragment and the dialog it belongs to.
		agreeButton.setOnClickListener(new AgreementListener(this,dialog));
		break;
		default:
			break;
		}
	}
	 
	public void onDestroy() {
		super.onDestroy();
	}
}
