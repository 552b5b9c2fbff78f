package com.mirelin.sdk.webapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mirelin.sdk.webapi.model.RequestModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.WebApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class WebApiClientTest {

    private Path reports;
    private WebApiStandIn server;

    @Before
    public void start() throws Exception {
        reports = Files.createTempDirectory("reports");
        server = new WebApiStandIn(28080, reports, "1", "u", "t").start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void licenceServerRefusesKeyAndRenewal() {
        RequestModel key = WebApiClient.requestKey("KEY", "com.minerel.roes", "m", "d", "arm64", "15", "35", "1", 1L, "sign");
        assertNotEquals("success", key.getStatus());
        assertNotEquals("success", WebApiClient.renewToken("KEY", "token", 1L, "sign").getStatus());
        server.stop();
        assertNull(WebApiClient.requestKey("KEY", "p", "m", "d", "a", "v", "s", "1", 1L, "sign"));
    }

    @Test
    public void exceptionReportIsStoredOnlyWhenItHasSeveralLines() throws Exception {
        File log = reports.resolve("crash.log").toFile();
        Files.write(log.toPath(), "java.lang.NullPointerException\n\tat A.b(A.java:1)\n".getBytes(StandardCharsets.UTF_8));
        Path stored = Files.createDirectories(reports.resolve("stored"));
        server.stop();
        server = new WebApiStandIn(28080, stored, "1", "u", "t").start();
        assertTrue(WebApiClient.uploadException("KEY", "com.minerel.roes", log));
        assertEquals(new String(Files.readAllBytes(log.toPath())), new String(Files.readAllBytes(stored.resolve("crash.log"))));

        File oneLine = reports.resolve("one.log").toFile();
        Files.write(oneLine.toPath(), "one line".getBytes(StandardCharsets.UTF_8));
        assertFalse(WebApiClient.uploadException("KEY", "com.minerel.roes", oneLine));
        assertFalse(Files.exists(stored.resolve("one.log")));

        server.stop();
        assertFalse(WebApiClient.uploadException("KEY", "com.minerel.roes", log));
    }
}
