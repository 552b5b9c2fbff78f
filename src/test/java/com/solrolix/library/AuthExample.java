package com.solrolix.library;

import android.content.Context;

import com.solrolix.library.core.AuthService;
import com.solrolix.library.core.ServerApp;
import com.solrolix.library.entity.AuthResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.AuthStandIn;

/**
 * The auth library as its caller uses it, against the auth server's stand-in. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthExample {

    private static final String URL = "http://127.0.0.1:28090", KEY = "0123456789abcdef", IV = "fedcba9876543210";

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AuthStandIn server = new AuthStandIn(28090, KEY, IV, 402, "{\"theme\":\"dark\"}").start();
        try {
            AuthService auth = AuthService.getInstance();
            auth.init(context, null, null, URL, 3, "1.0", KEY, IV);
            CountDownLatch answered = new CountDownLatch(1);
            auth.sendAuth("MY-CARD", new AuthService.AuthCallBack() {
                @Override
                public void onResponse(AuthResult authResult) {
                    System.out.println("login passed: " + authResult.getCode());
                    answered.countDown();
                }

                @Override
                public void onFailure(Object obj) {
                    if (obj instanceof AuthResult) {
                        int code = ((AuthResult) obj).getCode();
                        System.out.println("login refused: " + code + " " + auth.getErrorMsg(code));
                    } else {
                        System.out.println("login failed: " + obj);
                    }
                    answered.countDown();
                }
            });
            answered.await(30, TimeUnit.SECONDS);
            System.out.println("isAuth: " + auth.isAuth());

            CountDownLatch expired = new CountDownLatch(1);
            auth.startHeartbeat(new AuthService.AuthHeartbeatCallBack() {
                @Override
                public void onExpire(String card, AuthResult authResult, int heartbeatTime) {
                    System.out.println("heartbeat onExpire: card " + card + ", code " + authResult.getCode());
                    expired.countDown();
                }

                @Override
                public void onPoll(long authTime) {
                    System.out.println("heartbeat onPoll: " + authTime + " minutes left");
                }
            });
            expired.await(30, TimeUnit.SECONDS);

            ServerApp app = ServerApp.getInstance();
            app.init(context, URL, KEY, IV);
            System.out.println("user code: " + app.getUserCode());
            System.out.println("setUserConfig main: " + app.setUserConfig("main", "{\"map\":12}"));
            System.out.println("setUserConfig alt: " + app.setUserConfig("alt", "{\"map\":30}"));
            System.out.println("getUserConfig main: " + app.getUserConfig(app.getUserCode(), "main"));
            System.out.println("getUserConfigList: " + app.getUserConfigList(""));
            System.out.println("getDefualtConfig: " + app.getDefualtConfig());
        } finally {
            server.stop();
        }
    }
}
