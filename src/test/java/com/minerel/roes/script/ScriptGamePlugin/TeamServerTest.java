package com.minerel.roes.script.ScriptGamePlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.minerel.roes.script.ZScriptThread;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.TeamStandIn;

@RunWith(RobolectricTestRunner.class)
public class TeamServerTest {

    private PluginLib plugin() {
        ZScriptThread thread = new ZScriptThread(RuntimeEnvironment.getApplication());
        thread.run();
        return thread.Main.GamePlugin;
    }

    @Test
    public void accountDataIsUpdatedThenRead() throws Exception {
        TeamStandIn team = new TeamStandIn(new int[5]);
        try {
            PluginLib plugin = plugin();
            assertTrue(plugin.FindTeamServer("127.0.0.1"));
            // With a first argument of 1, the call stores the given fields for account 1001.
            plugin.TeamServerUpdateData(plugin.TeamServerCreateDataStr(1, 1001, "acc", "Knight", "tok", "dev", "Pixel", 10, 5000, "now"));
            // With 0 and blank fields, the call reads back what was stored for 1001.
            JSONObject data = plugin.TeamServerUpdateData(plugin.TeamServerCreateDataStr(0, 1001, "", "", "", "", "", 0, 0, ""));
            assertEquals("Knight", data.getString("RoleName"));
            assertEquals(5000, data.getLong("TotalExp"));
            // An account that was never stored, 7, gives an empty object.
            assertEquals(0, plugin.TeamServerUpdateData(plugin.TeamServerCreateDataStr(0, 7, "", "", "", "", "", 0, 0, "")).length());
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running for the
            // next test.
            team.stop();
        }
    }

    @Test
    public void noTeamServerIsNotFound() {
        // No TeamStandIn runs in this test, so the search finds nothing.
        assertFalse(plugin().FindTeamServer("127.0.0.1"));
    }
}
