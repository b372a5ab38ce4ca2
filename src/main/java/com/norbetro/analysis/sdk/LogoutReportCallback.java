/*
 * Logs the JSON result of the logout report request sent by NorbetroTD.UpLoadLogoutInfo.
 */
package com.norbetro.analysis.sdk;

import com.norbetro.analysis.net.JsonCallback;
import com.norbetro.analysis.util.Logger;

import org.json.JSONObject;

final class LogoutReportCallback implements JsonCallback {

    @Override
    public final void onResult(JSONObject logoutResult) {
        Logger.info("logoutResult", logoutResult.toString());
    }
}
