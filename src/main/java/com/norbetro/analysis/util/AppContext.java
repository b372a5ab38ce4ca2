/*
 * Static holder for the application Context. HttpUtil, FileUtil and ReportBuilder use it, along
 * with a fixed channel-name check and a Wi-Fi MAC lookup. setContext must run before those
 * callers. Otherwise getFilesDirPath fails on the null context, and getMacAddress returns "".
 */
package com.norbetro.analysis.util;

import android.content.Context;
import android.graphics.Paint;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class AppContext {

	private static final String tag = AppContext.class.getSimpleName();
	
	private static int threadSeed = ValueUtil.getThreadTimeSeed();
	private static float scale = -1;
	private static int[] colors = null;
	
	private static Context context = null;
	private static Paint paint = null;

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context ctx) {
		context = ctx;
	}

	/**
	 * Returns true only for an exact, case-sensitive match against the fixed list. Null and any
	 * other string give false.
	 */
	public static boolean isKnownChannel(String channel) {
		if (!"360".equals(channel) && !"4399".equals(channel)
				&& !"07073".equals(channel) && !"iGame".equals(channel)
				&& !"anzhi".equals(channel) && !"baidu".equals(channel)
				&& !"downjoy".equals(channel) && !"droi".equals(channel)
				&& !"ewan".equals(channel) && !"gionee".equals(channel)
				&& !"guopan".equals(channel) && !"huawei".equals(channel)
				&& !"icc".equals(channel) && !"coolpad".equals(channel)
				&& !"lenovo".equals(channel) && !"meizu".equals(channel)
				&& !"yyb".equals(channel) && !"mzw".equals(channel)
				&& !"oppo".equals(channel) && !"papa".equals(channel)
				&& !"uc".equals(channel) && !"vivo".equals(channel)
				&& !"wandoujia".equals(channel) && !"xiaomi".equals(channel)
				&& !"youqu".equals(channel) && !"qm".equals(channel)
				&& !"xiaoyao".equals(channel) && !"qianbao".equals(channel)
				&& !"norbetro".equals(channel) && !"sw".equals(channel)
				&& !"kaopu".equals(channel)) {
			return false;
		}

		return true;

	}

	/**
	 * If the context is unset or the Wi-Fi service throws, the catch returns "".
	 */
	public static String getMacAddress() {
		String mac = "";
		try {
			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			mac = info.getMacAddress();
		} catch (Exception e) {
			e.printStackTrace();
			mac = "";
		}
		return mac;
	}
	
}
