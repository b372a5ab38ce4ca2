/*
 * Logs the JSON result of the role report request sent by NorbetroTD.setUserInfo.
 */
package com.norbetro.analysis.sdk;

import com.norbetro.analysis.net.JsonCallback;
import com.norbetro.analysis.util.Logger;

import org.json.JSONObject;

final class RoleReportCallback implements JsonCallback {

    @Override
    public final void onResult(JSONObject roleResult) {
        Logger.info("roleResult", roleResult.toString());
    }
}
