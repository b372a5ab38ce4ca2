/*
 * Builds the encoded device and session report. buildReport gathers app, channel, the Session
 * user, role and server fields, and device details into a query-style string. It signs that string
 * and returns "0" followed by ByteEncoder's output. getDeviceId prefers a UUID stored encrypted in
 * the files directory, then the system serial property, then a value derived from Build field
 * lengths. AppContext.setContext must run first, because the UUID path and MAC lookup use the
 * static context.
 */
package com.norbetro.analysis.util;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.norbetro.analysis.config.Session;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public final class ReportBuilder {

	/**
	 * deviceId starts empty, so getUuid is tried first. The later fallbacks run only when it
	 * returns "".
	 */
	private static String getDeviceId() {
		String deviceId = "";

		if (ValueUtil.isEmpty(deviceId)) {
			deviceId = getUuid();
		}
		if (ValueUtil.isEmpty(deviceId)) {
			deviceId = getSerialNumber();
		}
		if (ValueUtil.isEmpty(deviceId)) {
			// "35" followed by the last digit of each of thirteen Build field lengths, so BOARD of
			// length 12 adds "2", giving 15 chars in all.
			deviceId = "35" + (Build.BOARD.length() % 10)
					+ (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10)
					+ (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10)
					+ (Build.HOST.length() % 10) + (Build.ID.length() % 10)
					+ (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10)
					+ (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10)
					+ (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
		}
		return deviceId;
	}

	public static String buildReport(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means no connection and produces net=0.
		NetworkInfo network_info = connManager.getActiveNetworkInfo();

		// One millisecond timestamp goes into both the report and the signature.
		String requestTime = formatDate(new Date(), "yyyyMMddHHmmssSSS");

		StringBuilder report = new StringBuilder();
		report.append("app_id=").append(Session.getInstance().getAppId());
		report.append("&channel=").append(Session.getInstance().getChannel());
		report.append("&mac=").append(AppContext.getMacAddress());
		report.append("&sid=").append(getDeviceId());
		report.append("&sdk_ver=").append("1.0.0.2");
		report.append("&os_ver=").append(Build.VERSION.RELEASE);
		report.append("&device_model=").append(Build.MODEL);
		// device_type is 2 for the large screen-size class or bigger, and 1 otherwise.
		boolean isLarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
		report.append("&device_type=").append(isLarge ? "2" : "1");
		report.append("&lang=")
				.append(context.getResources().getConfiguration().locale
						.getLanguage());
		report.append("&net=");
		if (network_info != null) {
			// The type name is compared case-insensitively with "wifi", giving 1, and any other
			// connected type gives 2.
			report.append("wifi".equalsIgnoreCase(network_info.getTypeName()) ? "1"
					: "2");// 0:未播网络 1：wifi 2：移动网络
		} else {
			report.append("0");
		}

		// Null fields become empty values so each key still appears. Values are appended without
		// URL encoding.
		report.append("&area_server_id=").append(
				ValueUtil.isNotNull(Session.getInstance().getAreaServerId()) ? Session
						.getInstance().getAreaServerId() : "");
		report.append("&area_server_name=").append(
				ValueUtil.isNotNull(Session.getInstance().getAreaServerName()) ? Session
						.getInstance().getAreaServerName()
						: "");

		report.append("&user_id=").append(
				ValueUtil.isNotNull(Session.getInstance().getUserId()) ? Session
						.getInstance().getUserId() : "");

		report.append("&role_id=").append(
				ValueUtil.isNotNull(Session.getInstance().getRoleId()) ? Session
						.getInstance().getRoleId() : "");

		report.append("&role_name=").append(
				ValueUtil.isNotNull(Session.getInstance().getRoleName()) ? Session
						.getInstance().getRoleName() : "");

		report.append("&role_level=").append(
				ValueUtil.isNotNull(Session.getInstance().getRoleLevel()) ? Session
						.getInstance().getRoleLevel() : "");

		report.append("&timestamp=").append(requestTime);
		// appId, channel, MAC, device id, timestamp and secret key are joined with no separators,
		// and a null channel or key concatenates as "null". The MAC and device id are fetched
		// again here, so they must match the values above for the signature to agree with the
		// report.
		String signSource = Session.getInstance().getAppId()
				+ Session.getInstance().getChannel() + AppContext.getMacAddress()
				+ getDeviceId() + requestTime + Session.getInstance().getSecretKey();
		report.append("&safety=").append(SignUtil.sign(signSource));

		Logger.info(context.getClass().getSimpleName(), "报道信息:  " + report.toString());

		String content = report.toString();
		if (ValueUtil.isNotEmpty(content)) {
			// The report bytes use the platform default charset before ByteEncoder encodes them.
			content = "0" + ByteEncoder.encode(content.getBytes());
		} else {
			content = null;
		}
		return content;
	}

	/**
	 * Returns "" if the pattern is invalid, and uses the default locale and time zone.
	 */
	private static String formatDate(Date date, String format) {
		String dateFormat = "";
		try {
			dateFormat = (new SimpleDateFormat(format)).format(date);
		} catch (Exception e) {
		}
		return dateFormat;
	}

	/**
	 * A missing file reads as "" and decrypts to "". In that case a new random UUID is generated,
	 * encrypted to hex and written back, so later calls read the same id.
	 */
	private static String getUuid() {
		String uuid = "";
		uuid = CryptoUtil.decryptFromHex(FileUtil.readFile(FileUtil
				.getFilesDirPath().concat("norbetro_ua_uuid_ul")));
		try {
			if (ValueUtil.isEmpty(uuid)) {
				uuid = UUID.randomUUID().toString();
				FileUtil.writeFile(CryptoUtil.encryptToHex(uuid),
						FileUtil.getFilesDirPath(), "norbetro_ua_uuid_ul");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return !ValueUtil.isNotEmpty(uuid) ? "" : uuid;
	}

	/**
	 * Reads ro.serialno by reflection on the SystemProperties class. Any failure returns null,
	 * which getDeviceId treats as empty.
	 */
	private static String getSerialNumber() {
		String serial = null;
		try {
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class);
			serial = (String) get.invoke(c, "ro.serialno");
		} catch (Exception e) {
		}
		return serial;
	}
}
