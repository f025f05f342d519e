/*
 * Collects the device's Android ID, model, OS release, the app's version name and its channel into
 * one object, which MinaClient serialises with Gson as the first line of each request.
 */
package android.client;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.android.util.AppConfig;

/**
 * The device and app facts the server tells its clients apart by; sent with every request.
 */
public class ClientInfo {
	String device;
	String model;
	String release;
	String version;
	String channel;

	public static ClientInfo from(Context context) {
		ClientInfo info = new ClientInfo();
		info.device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		info.model = Build.MODEL;
		info.release = Build.VERSION.RELEASE;
		try {
			info.version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		info.channel = AppConfig.readChannel(context);
		return info;
	}

}
