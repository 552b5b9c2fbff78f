package com.mirelin.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import standin.WebApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    private WebApiStandIn server;

    /** Runs the app's update check against a server whose newest version is the given one. */
    private List<String> updateLogsAgainst(String version) throws Exception {
        server = new WebApiStandIn(28080, Paths.get("target/reports"), version, "http://127.0.0.1/roes.apk", "New maps").start();
        ShadowLog.reset();
        ((MireLinApp) RuntimeEnvironment.getApplication()).checkUpdate();
        assertTrue(ShadowLog.getLogsForTag("[+]").stream().anyMatch(item -> item.msg.equals("[+]" + version)));
        return ShadowLog.getLogsForTag("MireLinApp").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void newerBuildStampIsLogged() throws Exception {
        assertTrue(updateLogsAgainst("20200101000000000")
                .contains("New version 20200101000000000: http://127.0.0.1/roes.apk New maps"));
    }

    @Test
    public void olderOrEmptyBuildStampIsNotLogged() throws Exception {
        assertEquals(0, updateLogsAgainst("20190909171948005").size());
        server.stop();
        assertEquals(0, updateLogsAgainst("").size());
    }
}
