package com.norbetro.analysis;

import static org.junit.Assert.assertEquals;

import com.norbetro.analysis.sdk.Channel;
import com.norbetro.analysis.sdk.NorbetroTD;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorPathTest {

    /** No server listens here: NorbetroTDTest stops its own when its tests end. */
    @Test
    public void callbackHearsOfAReportThatFails() throws Exception {
        NorbetroTD.setLogShow(true);
        NorbetroTD.InitSDK(RuntimeEnvironment.getApplication(), 1001, "key", Channel.VIVO);
        JSONObject answer = NorbetroTDTest.lastResult("deviceResult");
        assertEquals(-1, answer.getInt("code"));
    }
}
