package com.norbetro.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.norbetro.analysis.config.Session;
import com.norbetro.analysis.sdk.Channel;
import com.norbetro.analysis.sdk.NorbetroTD;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Each job as a game calls it, against stubs/ReportServer.java on port 80, which stubs/hosts (see
 * surefire's argLine) makes report.example reach.
 */
@RunWith(RobolectricTestRunner.class)
public class NorbetroTDTest {

    static final String KEY = "game-secret";
    private static Process server;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ReportServer.java", "80", KEY)
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String first = out.readLine();
        assertTrue("server did not start: " + first, first != null && first.contains("listening"));
        Thread drain = new Thread(() -> out.lines().forEach(System.out::println));
        drain.setDaemon(true);
        drain.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.destroy();
        server.waitFor();
    }

    @Before
    public void logsOn() {
        NorbetroTD.setLogShow(true);
    }

    /** Waits for every report the SDK has started, then returns the last answer logged under tag. */
    static JSONObject lastResult(String tag) throws Exception {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getSimpleName().equals("RequestThread")) {
                t.join(60000);
            }
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.isEmpty() ? null : new JSONObject(logs.get(logs.size() - 1).msg);
    }

    @Test
    public void initSendsSignedDeviceReportOnlyForAKnownChannel() throws Exception {
        NorbetroTD.InitSDK(app, 1001, KEY, "DANGLE");
        assertNull(lastResult("deviceResult"));

        NorbetroTD.InitSDK(app, 1001, KEY, Channel.DANGLE);
        JSONObject answer = lastResult("deviceResult");
        assertEquals(0, answer.getInt("code"));
        assertEquals("1001", answer.getString("app_id"));
        assertEquals("downjoy", answer.getString("channel"));
    }

    @Test
    public void deviceReportKeepsTheStoredDeviceId() throws Exception {
        NorbetroTD.InitSDK(app, 1001, KEY, Channel.XIAOMI);
        String sid = lastResult("deviceResult").getString("sid");
        NorbetroTD.UpLoadDeviceInfo(app);
        JSONObject answer = lastResult("deviceResult");
        assertEquals(0, answer.getInt("code"));
        assertEquals(sid, answer.getString("sid"));
    }

    @Test
    public void roleReportCarriesTheRole() throws Exception {
        NorbetroTD.InitSDK(app, 1001, KEY, Channel._360);
        NorbetroTD.setUserInfo(app, "u7", "r9", "剑客", 12, "s3", "一区");
        JSONObject answer = lastResult("roleResult");
        assertEquals(0, answer.getInt("code"));
        assertEquals("u7", answer.getString("user_id"));
        assertEquals("r9", answer.getString("role_id"));
        assertEquals("剑客", answer.getString("role_name"));
        assertEquals("12", answer.getString("role_level"));
        assertEquals("s3", answer.getString("area_server_id"));
        assertEquals("一区", answer.getString("area_server_name"));
    }

    @Test
    public void logoutReportsTheRoleThenClearsTheSession() throws Exception {
        NorbetroTD.InitSDK(app, 1001, KEY, Channel.HUAWEI);
        NorbetroTD.setUserInfo(app, "u7", "r9", "剑客", 12, "s3", "一区");
        NorbetroTD.UpLoadLogoutInfo(app);
        JSONObject answer = lastResult("logoutResult");
        assertEquals(0, answer.getInt("code"));
        assertEquals("u7", answer.getString("user_id"));
        assertEquals("r9", answer.getString("role_id"));
        assertSessionCleared();

        // The next account's reports keep the channel that InitSDK gave.
        NorbetroTD.setUserInfo(app, "u8", "r1", "法师", 1, "s3", "一区");
        assertEquals("huawei", lastResult("roleResult").getString("channel"));
    }

    @Test
    public void localLogoutClearsTheSessionAndSendsNothing() throws Exception {
        NorbetroTD.InitSDK(app, 1001, KEY, Channel.HUAWEI);
        NorbetroTD.setUserInfo(app, "u7", "r9", "剑客", 12, "s3", "一区");
        lastResult("roleResult");
        ShadowLog.clear();
        NorbetroTD.doLogout();
        lastResult("logoutResult");
        assertTrue(ShadowLog.getLogs().isEmpty());
        assertSessionCleared();
    }

    private static void assertSessionCleared() {
        Session s = Session.getInstance();
        assertNull(s.getUserId());
        assertNull(s.getRoleId());
        assertNull(s.getRoleName());
        assertNull(s.getRoleLevel());
        assertNull(s.getAreaServerId());
        assertNull(s.getAreaServerName());
        assertEquals(1001, s.getAppId());
        assertEquals(KEY, s.getSecretKey());
    }

    @Test
    public void noLogLinesOnceLogsAreOff() throws Exception {
        ShadowLog.clear();
        NorbetroTD.setLogShow(false);
        NorbetroTD.InitSDK(app, 1001, KEY, Channel.OPPO);
        NorbetroTD.setUserInfo(app, "u7", "r9", "剑客", 12, "s3", "一区");
        NorbetroTD.UpLoadLogoutInfo(app);
        lastResult("logoutResult");
        assertEquals(0, ShadowLog.getLogs().size());
    }
}
