/*
 * Helpers shared by the app's screens: a private "chdat" preference store whose values pass
 * through StringCodec, an expiry check on a bracketed date in a tag, share intents, dialogs built
 * from the qustomdialog layout, Gson conversion of map lists and list view sizing. savePref and
 * loadPref are paired, so a value must be written by savePref to be read back by loadPref.
 * createMessageDialog wires its buttons to DismissDialogListener and OpenPaytabListener by
 * default, and showQrDialog uses SaveQrImageListener.
 */
package com.android.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalravan.txl.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {
	
	/**
	 * Returns 0 when the tag holds no bracketed text, 2 when the date is past a fixed cutoff, and
	 * 1 otherwise, including when the date fails to parse. The "xdate" preference is cleared or
	 * set as a side effect.
	 */
	public static int checkExpiry(Context context, String tag) {
		
		int valid = 1; // 1表示版本还在有效期，2表示过期
		
		String xDate = "";
		Pattern pattern = Pattern.compile("\\[(.*?)\\]");
		Matcher matcher = pattern.matcher(tag);
		
		// When the tag holds several bracketed parts, the last one wins; for example "a[x]b[y]"
		// yields "y".
		while(matcher.find()) {
			xDate = matcher.group(1);
		}
		if(xDate==null||xDate.equals("")) {
			valid = 0;
			savePref(context, "xdate", "");
		} else {
			savePref(context, "xdate", "["+xDate+"]");
			
			// The lazy match can still leave a stray opening bracket, as in "[[x]" giving "[x", so
			// any brackets are stripped before parsing.
			String ymd = xDate.replaceAll("\\[","").replaceAll("\\]","");
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				Date d = f.parse(ymd);
				long milliseconds = d.getTime();
				// Compares whole seconds since the epoch, parsed in the device time zone, against
				// the fixed cutoff.
				if(milliseconds/1000>2077459199l) {
					valid = 2;
				}
				
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		return valid;
		
	}
	
	public static void savePref(Context context, String key, String value) {
		
		SharedPreferences.Editor prefEditor =  context.getSharedPreferences("chdat", Context.MODE_PRIVATE).edit();
		
		String encoded ;
		// Empty values are stored unencoded, which loadPref reads back as the empty string.
		if(value!=null&& !value.equals("")) {
			encoded = StringCodec.encode(value.getBytes());
		} else {
			encoded = value;
		}
		
		prefEditor.putString(key, encoded);
		prefEditor.commit();
		
	}
	
	public static String loadPref(Context context, String key) {
		
		SharedPreferences prefs =  context.getSharedPreferences("chdat", Context.MODE_PRIVATE);
		String encoded = prefs.getString(key, "");
		
		String rawvalue = "";
		// A missing key reads as the empty string; anything else is decoded with the platform
		// default charset, matching getBytes in savePref.
		if(!encoded.equals("")) {
			rawvalue = new String(StringCodec.decode(encoded));
		} else {
			rawvalue = encoded;
		}
		return rawvalue;
	}
	
	public static void shareContent(Context context, String title, String subject,
	        String content, String filename) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        File file = null;
        // With a filename that names an existing file, the file is attached as an image stream; if
        // the file is missing, the intent carries no type and only the subject and text.
        if(filename!=null&&!filename.equals("")) {
        	file = new File(filename);
		    if(file!=null&&file.exists()&&file.isFile()) {
		        intent.setType("image/*");
		        Uri uri = Uri.fromFile(file);
		        intent.putExtra(Intent.EXTRA_STREAM, uri);
		    }
        } else {
        	intent.setType("text/plain");
        }
        
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content);
       
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, title));
    }
	
	public static void showUpgradeDialog(Context context, String tag) {
		
		// Passes null listeners, so the agree button opens IPaytab and the refuse button only
		// closes the dialog.
		createMessageDialog(context, tag, "升级提示","先逛一圈","马上升级",null,null);
		
	}
	
	public static void showQrDialog(Context context) {
  	    
  	    
  	    View dialogView = View.inflate(context,R.layout.qustomdialog, null);
  	    
		//创建一个Dialog
  	    final Dialog dialog = new Dialog(context);
  	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
  	    dialog.setContentView(dialogView);
  	    // A transparent window background lets the layout draw its own background.
  	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
	    dialog.setCancelable(false);
	    dialog.show();
	        
	    TextView title = (TextView) dialogView.findViewById(R.id.alertTitle);
	    TextView message = (TextView) dialogView.findViewById(R.id.message);
  	    ImageView image = (ImageView) dialogView.findViewById(R.id.image);
  	    image.setPadding(0, 12, 0, 0);
  	    image.setVisibility(View.VISIBLE);
  	    
        try {
        	InputStream assetsIs = context.getAssets().open("weixinqr.jpg");
        	// Any bitmap the layout already put in the image view is recycled before the asset
        	// replaces it.
        	BitmapDrawable bd = (BitmapDrawable) image.getDrawable();
        	  if ( bd!= null && !bd.getBitmap().isRecycled() )
        	  {
        		  bd.getBitmap().recycle();
        	  }
        	image.setImageBitmap(BitmapFactory.decodeStream(assetsIs));
        	assetsIs.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
  	    
        Button refuse = (Button) dialogView.findViewById(R.id.refuse);
        Button agree = (Button) dialogView.findViewById(R.id.agree);
        
        title.setText("公众号：demoacct" );
        
        message.setGravity(Gravity.CENTER);
        message.setTextColor(0xff919191);
        message.setText("扫一扫关注，享受帐号自助服务");
        
        refuse.setText("关闭");
        agree.setText("分享给好友");
       
        // Closing only dismisses; sharing goes through SaveQrImageListener, which saves the image
        // and then shares a text message.
        refuse.setOnClickListener(new DismissDialogListener(dialog));
        agree.setOnClickListener(new SaveQrImageListener(dialog, context));
  	    
	}
	
	public static String toJson(List<HashMap<String, Object>> list) {
		Gson gson = new Gson();
		// The TypeToken subclass keeps the generic list type that erasure would otherwise lose.
		return gson.toJson(list,new HashMapListToken().getType());
	}
	
	public static List<HashMap<String, Object>> fromJson(String listString) {
	    final Type hashMapListType = new HashMapListTokenAlt().getType();
	    // Gson returns null for empty input, and numbers inside the maps come back as Double
	    // because the value type is Object.
	    return new Gson().fromJson(listString, hashMapListType);
	}
	
	/**
	 * A null label hides its button, and a null message shows fixed default text. A null refuse
	 * listener uses DismissDialogListener. A null agree listener dismisses the dialog and opens
	 * IPaytab.
	 */
	public static Dialog createMessageDialog(Context context, String message, String title, String refusebutton,
			String agreebutton,View.OnClickListener refuseListener, View.OnClickListener agreeListener) {
		
		View dialogView = View.inflate(context,R.layout.qustomdialog, null);
  	    
		//创建一个Dialog
  	    final Dialog dialog = new Dialog(context);
  	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
  	    dialog.setContentView(dialogView);
  	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
	    dialog.setCancelable(false);
	    // The dialog is shown before its views are filled in, and it cannot be cancelled, so only
	    // the buttons close it; a caller's listener must dismiss it itself.
	    dialog.show();
	        
	    TextView mtitle = (TextView) dialogView.findViewById(R.id.alertTitle);
	    TextView msg = (TextView) dialogView.findViewById(R.id.message);
  	    
        Button refuse = (Button) dialogView.findViewById(R.id.refuse);
        Button agree = (Button) dialogView.findViewById(R.id.agree);
        
        mtitle.setText(title );  
        msg.setText( message==null ? "会员权限不足，请升级到高级会员，开启无限制超强高级功能！" : message);
        refuse.setText(refusebutton);
        agree.setText(agreebutton);
        
        if(refusebutton==null) {
        	refuse.setVisibility(View.GONE);
        }
        
        if(agreebutton==null) {
        	agree.setVisibility(View.GONE);
        }
        
        if(refuseListener!=null) {
        	refuse.setOnClickListener(refuseListener);
        } else {
            refuse.setOnClickListener(new DismissDialogListener(dialog));
        }
        
        if(agreeListener!=null) {
        	agree.setOnClickListener(agreeListener);
        } else {
            agree.setOnClickListener(new OpenPaytabListener(dialog, context));
        }
  	    
  	    return dialog;
		
	}
	
	/**
	 * Calculates and sets the height of a listview, can be used with a nested
	 * listview. Calculates the height of a listview, then adds the dividers in
	 * between and a fixed margin.
	 */
	public static void fitListViewHeight(ListView listView) {

		ListAdapter adapter = listView.getAdapter();

		if (adapter != null) {
			int listviewElementsheight = 0;
			for (int i = 0; i < adapter.getCount(); i++) {
				View childView = adapter.getView(i, null, listView);
				// Each row is measured with no size limit, so wrap-content rows report their
				// natural height.
				childView.measure(MeasureSpec.UNSPECIFIED,
						MeasureSpec.UNSPECIFIED);
				listviewElementsheight += childView.getMeasuredHeight();
			}

			// The list view's context must be an Activity, or the cast fails.
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) listView.getContext()).getWindowManager()
					.getDefaultDisplay().getMetrics(dm);
			float density = dm.density;
			// Example: three 40 px rows, 2 px dividers and density 2 give 120 + 2*2 + 28 = 152 px.
			int listviewDividerMargin = (int) (14 * density);

			int totalDividerHeight = listView.getDividerHeight()
					* (adapter.getCount() - 1);
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			int totalHeight = listviewElementsheight + totalDividerHeight
					+ listviewDividerMargin;
			params.height = totalHeight;
			listView.setLayoutParams(params);
		}

	}

}
