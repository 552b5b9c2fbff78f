package com.solrolix.library.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.AuthStandIn;

@RunWith(RobolectricTestRunner.class)
public class ServerAppTest {

    private AuthStandIn server;
    private final ServerApp app = ServerApp.getInstance();

    @Before
    public void start() throws Exception {
        server = new AuthStandIn(28090, AuthServiceTest.KEY, AuthServiceTest.IV, 402, "{\"hp\":50}").start();
        app.init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:28090", AuthServiceTest.KEY, AuthServiceTest.IV);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void configsRoundTripThroughTheServer() {
        String code = app.getUserCode();
        assertEquals(16, code.length());
        assertEquals(code, app.getUserCode());
        assertEquals("{\"status\":1}", app.setUserConfig("main", "{\"map\":12,\"note\":\"a \\\"b\\\" /c\"}"));
        app.setUserConfig("alt", "2");
        assertEquals("{\"status\":1,\"alias\":\"main\",\"value\":\"{\\\"map\\\":12,\\\"note\\\":\\\"a \\\\\\\"b\\\\\\\" /c\\\"}\"}",
                app.getUserConfig(code, "main"));
        assertEquals(List.of("main", "alt"), app.getUserConfigList(""));
        assertEquals("{\"hp\":50}", app.getDefualtConfig());
    }

    @Test
    public void emptyArgumentIsRefused() {
        assertNull(app.getUserConfig("", "main"));
        assertNull(app.getUserConfig(app.getUserCode(), ""));
    }
}
