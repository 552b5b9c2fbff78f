package com.solrolix.library.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solrolix.library.entity.AuthResult;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import standin.AuthStandIn;

@RunWith(RobolectricTestRunner.class)
public class AuthServiceTest {

    static final String KEY = "0123456789abcdef", IV = "fedcba9876543210";
    private final AuthService service = AuthService.getInstance();
    private AuthStandIn server;

    private void init(int port, int heartbeatTime) {
        service.init(RuntimeEnvironment.getApplication(), "win", "dev", "http://127.0.0.1:" + port, heartbeatTime, "1.0", KEY, IV);
    }

    private void startServer(int refusalCode) throws Exception {
        server = new AuthStandIn(28090, KEY, IV, refusalCode, "{}").start();
        init(28090, 900);
    }

    private Object login(String card) throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        service.sendAuth(card, new AuthService.AuthCallBack() {
            @Override
            public void onResponse(AuthResult authResult) {
                result.complete(authResult);
            }

            @Override
            public void onFailure(Object obj) {
                result.complete(obj);
            }
        });
        return result.get(30, TimeUnit.SECONDS);
    }

    private void setCardEndTime(long seconds) throws Exception {
        Field field = AuthService.class.getDeclaredField("localCardEndTime");
        field.setAccessible(true);
        field.setInt(service, (int) seconds);
    }

    @After
    public void stop() {
        service.stopHearbeat();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void licenceServerRefusesTheCardWithAMessage() throws Exception {
        startServer(402);
        setCardEndTime(System.currentTimeMillis() / 1000 + 90 * 60);
        AuthResult result = (AuthResult) login("CARD-1");
        assertEquals(402, result.getCode());
        assertEquals("卡密不存在", service.getErrorMsg(result.getCode()));
        assertFalse(service.isAuth());
        assertEquals(89, service.getCardMinutesOfTwo());
    }

    @Test
    public void expiredCardClearsTheEndTime() throws Exception {
        startServer(403);
        setCardEndTime(System.currentTimeMillis() / 1000 + 90 * 60);
        assertEquals(403, ((AuthResult) login("CARD-1")).getCode());
        assertTrue(service.getCardMinutesOfTwo() < 0);
        assertEquals("1970-01-01", service.getCardEndTimeStr().substring(0, 10));
    }

    @Test
    public void invalidReplyAndNoServerGiveTheirMessages() throws Exception {
        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 28091), 0);
        plain.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 9);
            exchange.getResponseBody().write("not json!".getBytes());
            exchange.close();
        });
        plain.start();
        init(28091, 900);
        assertEquals("驗證返回數據無效！", login("CARD-1"));
        plain.stop(0);
        assertEquals("驗證連接超時！", login("CARD-1"));
    }

    @Test
    public void heartbeatPollsThenExpiresAfterTheRefusal() throws Exception {
        startServer(402);
        init(28090, 3);
        login("CARD-1");
        List<String> events = new CopyOnWriteArrayList<>();
        CompletableFuture<String> expired = new CompletableFuture<>();
        service.startHeartbeat(new AuthService.AuthHeartbeatCallBack() {
            @Override
            public void onExpire(String card, AuthResult authResult, int heartbeatTime) {
                events.add("expire " + card + " " + authResult.getCode());
                expired.complete(card);
            }

            @Override
            public void onPoll(long authTime) {
                events.add("poll");
            }
        });
        expired.get(20, TimeUnit.SECONDS);
        assertEquals(List.of("poll", "expire CARD-1 402"), events);
    }

    @Test
    public void stoppedHeartbeatSendsNothing() throws Exception {
        startServer(402);
        init(28090, 315);
        List<String> events = new CopyOnWriteArrayList<>();
        service.startHeartbeat(new AuthService.AuthHeartbeatCallBack() {
            @Override
            public void onExpire(String card, AuthResult authResult, int heartbeatTime) {
                events.add("expire");
            }

            @Override
            public void onPoll(long authTime) {
                events.add("poll");
            }
        });
        Thread.sleep(300);
        service.stopHearbeat();
        Thread.sleep(7000);
        assertTrue(events.isEmpty());
    }

    @Test
    public void cardTimeLeftReadsInMinutesHoursOrDays() throws Exception {
        long now = System.currentTimeMillis() / 1000 + 30;
        init(28090, 900);
        setCardEndTime(now + 30 * 60);
        assertEquals("30分鐘", service.getCardMinutesOfTwoStr());
        setCardEndTime(now + 2 * 3600 + 5 * 60);
        assertEquals("2小時5分鐘", service.getCardMinutesOfTwoStr());
        setCardEndTime(now + 3 * 86400 + 4 * 3600);
        assertEquals("3天4小時", service.getCardMinutesOfTwoStr());
    }
}
