/*
 * Static entry point that apps call to start the SDK and to send device, role and logout reports.
 * InitSDK first checks the channel, then stores the app id, key and channel in the shared Session
 * singleton and sends the device report. The other report methods check the channel saved here
 * before each request. Each report is built from the context by ReportBuilder and sent by a
 * GetRequest whose callback only logs the server's JSON reply.
 */
package com.norbetro.analysis.sdk;

import android.content.Context;

import com.norbetro.analysis.config.Session;
import com.norbetro.analysis.net.GetRequest;
import com.norbetro.analysis.util.AppContext;
import com.norbetro.analysis.util.Logger;
import com.norbetro.analysis.util.ReportBuilder;

public class NorbetroTD {

    /**
     * Stays null until InitSDK accepts a channel. It is separate from the Session copy, so
     * Session.reset does not touch it.
     */
    private static String channel;

    /**
     * 初始化
     */
    public static void InitSDK(Context context, int appid, String appkey, String channel) {
        if (AppContext.isKnownChannel(channel)) {
            Logger.info("YungdingTD", "YungdingTD SDK 初始化");
            // Must be stored before UpLoadDeviceInfo runs, because that method checks this static
            // field rather than the parameter.
            NorbetroTD.channel = channel;
            AppContext.setContext(context);
            Session.getInstance().setAppId(appid);
            Session.getInstance().setSecretKey(appkey);
            Session.getInstance().setChannel(channel);
            UpLoadDeviceInfo(context);
        } else {
            Logger.error("YungdingTD", "YungdingTD SDK 初始化失败,请查看渠道是否正确!");
        }
    }

    /**
     * 上报设备信息
     */
    public static void UpLoadDeviceInfo(Context context) {
        if (AppContext.isKnownChannel(channel)) {
            Logger.warn(context.getClass().getSimpleName(), "设备报道");
            // Sends the device report to the fixed device endpoint with the parameters built from
            // the context. DeviceReportCallback only logs the reply.
            new GetRequest("http://report.example/android/device", ReportBuilder.buildReport(context), new DeviceReportCallback());
        } else {
            Logger.error("YungdingTD", "YungdingTD SDK 初始化失败,请查看渠道是否正确!");
        }
    }

    /**
     * 上报角色信息
     *
     * @param user_id         用户ID
     * @param role_id         角色ID
     * @param role_name       角色名称
     * @param role_level      角色等级
     * @param area_server     区服信息
     * @param area_server_name 区服信息名称
     */
    public static void setUserInfo(Context context, String user_id, String role_id, String role_name, int role_level, String area_server, String area_server_name) {
        // Session fields are set before the channel check, so they are kept even when no report is
        // sent. The role level is stored as text, so 12 becomes "12".
        Session.getInstance().setUserId(user_id);
        Session.getInstance().setRoleId(role_id);
        Session.getInstance().setRoleName(role_name);
        Session.getInstance().setRoleLevel(String.valueOf(role_level));
        Session.getInstance().setAreaServerId(area_server);
        Session.getInstance().setAreaServerName(area_server_name);
        if (AppContext.isKnownChannel(channel)) {
            Logger.warn(context.getClass().getSimpleName(), "角色报道");
            new GetRequest("http://report.example/android/role", ReportBuilder.buildReport(context), new RoleReportCallback());
        } else {
            Logger.error("YungdingTD", "YungdingTD SDK 初始化失败,请查看渠道是否正确!");
        }
    }


    /**
     * 上报退出
     */
    public static void UpLoadLogoutInfo(Context context) {
        Logger.warn(context.getClass().getSimpleName(), "退出报道");
        if (AppContext.isKnownChannel(channel)) {
            new GetRequest("http://report.example/android/logout", ReportBuilder.buildReport(context), new LogoutReportCallback());
            // The reset happens only after buildReport has produced the logout parameters on the
            // line above. It is skipped when the channel check fails.
            Session.reset();
        } else {
            Logger.error("YungdingTD", "YungdingTD SDK 初始化失败,请查看渠道是否正确!");
        }
    }

    /**
     * 登出调用
     */
    public static void doLogout() {
        // Clears the session without sending a report. The static channel stays set, so later
        // report calls still pass the check.
        Session.reset();
    }

    /**
     * 是否打开监测日志
     */
    public static void setLogShow(boolean isShow) {
        Session.getInstance().setDebug(isShow);
    }

}
