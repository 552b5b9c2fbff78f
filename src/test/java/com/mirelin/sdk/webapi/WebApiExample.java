package com.mirelin.sdk.webapi;

import com.mirelin.sdk.webapi.model.RequestModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import standin.WebApiStandIn;

/**
 * The SDK's web API as its caller uses it, against the web server's stand-in. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class WebApiExample {

    @Test
    public void run() throws Exception {
        Path reports = Paths.get("target/reports");
        WebApiStandIn server = new WebApiStandIn(28080, reports, "1", "-", "-").start();
        try {
            RequestModel key = WebApiClient.requestKey("MY-KEY", "com.minerel.roes", "Google", "Pixel", "arm64-v8a",
                    "15", "35", "20190909171948005", System.currentTimeMillis() / 1000, "sign");
            System.out.println("requestKey: " + key.getStatus() + " (" + key.getMessage() + ")");
            RequestModel renew = WebApiClient.renewToken("MY-KEY", "token", System.currentTimeMillis() / 1000, "sign");
            System.out.println("renewToken: " + renew.getStatus() + " (" + renew.getMessage() + ")");

            File log = Files.createTempFile("exception", ".log").toFile();
            Files.write(log.toPath(), "java.lang.IllegalStateException: boom\n\tat com.minerel.roes.A.b(A.java:10)\n\tat com.minerel.roes.A.c(A.java:20)\n"
                    .getBytes(StandardCharsets.UTF_8));
            System.out.println("uploadException: " + WebApiClient.uploadException("MY-KEY", "com.minerel.roes", log));
            Path stored = reports.resolve(log.getName());
            System.out.println("stored " + stored + ":\n" + new String(Files.readAllBytes(stored), StandardCharsets.UTF_8));
        } finally {
            server.stop();
        }
    }
}
