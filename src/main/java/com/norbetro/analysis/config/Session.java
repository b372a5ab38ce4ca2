/*
 * Holds one process-wide SDK session: app credentials, channel, and the user, role and area-server
 * details that ReportBuilder reads into each report, plus the debug flag that Logger checks before
 * it writes. getInstance creates the single instance on first use, and reset swaps it for a fresh
 * one. The setters and getters store and return fields with no checks, so any string field stays
 * null until it is set, and ReportBuilder sends an empty value for the nullable ones.
 */
package com.norbetro.analysis.config;

public class Session {

	private static final String tag = Session.class.getSimpleName();

	private int appId;
	private String secretKey;
	private String userId;
	private String channel;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String areaServerId;
	private String areaServerName;

	private boolean pause = false;

	private boolean closed = false;

	private String extraInfo = "";
	private boolean reset = false;
	/**
	 * Starts true, so all four Logger methods write to the Android log until setDebug(false) is
	 * called on the current instance.
	 */
	private boolean debug = true;
	private boolean finished = false;
	private boolean pending = false;
	private static String pendingText = "";
	private boolean ready = false;

	private static Session instance;
	private boolean busy = false;

	/**
	 * Builds the instance lazily on the first call; later calls return that same object until
	 * reset clears the field.
	 */
	public static Session getInstance() {
		if (instance == null)
			instance = new Session();

		return instance;
	}

	/**
	 * Replaces the instance and carries over only appId, secretKey, channel, reset, debug and finished.
	 * Every user, role and server field comes back null. If no instance existed yet, debug ends up
	 * false rather than the field default of true.
	 */
	public static void reset() {
		int id = 0;
		String secret = null;
		String cnl = null;
		boolean resetTmp = false;
		boolean debugTmp = false;
		boolean finishedTmp = false;

		if (instance != null) {
			id = instance.appId;
			secret = instance.secretKey;
			cnl = instance.channel;
			resetTmp = instance.reset;
			debugTmp = instance.debug;
			finishedTmp = instance.finished;
		}
		// Clearing the field first makes the getInstance call below construct a new object instead
		// of handing back the old one.
		instance = null;

		// Values copied from the old instance are written onto the new one, so callers that fetch
		// the instance after reset see them.
		Session s = Session.getInstance();
		s.appId = id;
		s.secretKey = secret;
		s.channel = cnl;
		s.pending = false;
		s.reset = resetTmp;
		s.finished = finishedTmp;
		s.debug = debugTmp;
	}

	public final int getAppId() {
		return appId;
	}

	public final String getSecretKey() {
		return secretKey;
	}

	public final void setAppId(int id) {
		appId = id;
	}

	public final void setSecretKey(String key) {
		secretKey = key;
	}

	public final void setUserId(String id) {
		userId = id;
	}

	public final String getUserId() {
		return userId;
	}

	public final void setChannel(String cnl) {
		channel = cnl;
	}

	public final String getChannel() {
		return channel;
	}

	public final void setRoleId(String id) {
		roleId = id;
	}

	public final String getRoleId() {
		return roleId;
	}

	public final void setRoleName(String name) {
		roleName = name;
	}

	public final String getRoleName() {
		return roleName;
	}

	public final void setRoleLevel(String level) {
		roleLevel = level;
	}

	public final String getRoleLevel() {
		return roleLevel;
	}

	public final void setAreaServerId(String id) {
		areaServerId = id;
	}

	public final String getAreaServerId() {
		return areaServerId;
	}

	public final void setAreaServerName(String name) {
		areaServerName = name;
	}

	public final String getAreaServerName() {
		return areaServerName;
	}

	public final void setDebug(boolean debug) {
		this.debug = debug;
	}

	public final boolean isDebug() {
		return debug;
	}

}
