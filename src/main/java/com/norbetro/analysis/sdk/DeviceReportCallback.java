/*
 * Logs the JSON result of the device report request sent by NorbetroTD.UpLoadDeviceInfo.
 */
package com.norbetro.analysis.sdk;

import com.norbetro.analysis.net.JsonCallback;
import com.norbetro.analysis.util.Logger;

import org.json.JSONObject;

final class DeviceReportCallback implements JsonCallback {

    @Override
    public final void onResult(JSONObject deviceResult) {
        Logger.info("deviceResult", deviceResult.toString());
    }
}
