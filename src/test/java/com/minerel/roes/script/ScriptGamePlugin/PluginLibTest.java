/*
 * Runs a ScriptMain's PluginLib against a GamePluginStandIn on port 6445 with KEY. Its replies
 * follow a temp copy of game-state.json, which tests rewrite to change what the plugin reports.
 * Each test builds a fresh ZScriptThread, runs it inline, and sleeps a second before reading. The
 * tests cover player state, the 800 ms caching, lists, the UI search, fallbacks when replies
 * become unreadable or stop, and the coding of requests.
 */
package com.minerel.roes.script.ScriptGamePlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;

import com.minerel.roes.script.DThreadClass;
import com.minerel.roes.script.ScriptPlugin.SocketUtil;
import com.minerel.roes.script.ZScriptThread;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import standin.GamePluginStandIn;

@RunWith(RobolectricTestRunner.class)
public class PluginLibTest {

    /**
     * The same five numbers that SetEncryptKey receives as the text "7,13,21,42,99".
     */
    private static final int[] KEY = {7, 13, 21, 42, 99};
    private Path state;
    private GamePluginStandIn game;
    private ZScriptThread.ScriptMain main;
    private PluginLib plugin;

    @Before
    public void start() throws Exception {
        state = Files.createTempFile("game-state", ".json");
        // A per-test copy, so setExp and the unreadable-reply test never change the shared file.
        Files.copy(Paths.get("stubs/servers/game-state.json"), state, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        game = new GamePluginStandIn(state, 6445, KEY);
        Context app = RuntimeEnvironment.getApplication();
        ZScriptThread thread = new ZScriptThread(app);
        // Calling run() directly builds ScriptMain on the test thread, so Main is set when it
        // returns.
        thread.run();
        main = thread.Main;
        plugin = main.GamePlugin;
        // Advances the clock a second first, so the first read is not treated as a cached one, as
        // ScriptRuntimeExample notes.
        SystemClock.sleep(1000);
    }

    @After
    public void stop() throws Exception {
        game.stop();
    }

    private void setExp(long exp) throws Exception {
        String text = new String(Files.readAllBytes(state), StandardCharsets.UTF_8);
        // Only the first "roleexp" number is replaced, keeping the rest of the JSON intact.
        Files.write(state, text.replaceFirst("\"roleexp\": \\d+", "\"roleexp\": " + exp).getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void playerStateComesFromThePlugin() {
        DThreadClass.MapCoor pos = plugin.ReadPos();
        assertEquals(12, pos.Map);
        assertEquals(100.46, pos.x, 0);
        // ReadPos also fills main's fields, such as LastGetZ, PlayerLv, MaxHP and MaxMP.
        assertEquals(-3.25, main.LastGetZ, 0);
        assertEquals(42, main.PlayerLv);
        assertEquals(1000, main.MaxHP);
        assertEquals(300, main.MaxMP);
        assertTrue(plugin.GetIsAutoFight());
        assertFalse(plugin.GetIsMoving());
        assertFalse(plugin.获取装死状态());
        assertEquals(20.5, plugin.ReadPosFromUI().y, 0);
    }

    @Test
    public void playerInfoIsCachedFor800msAndExperienceIsCounted() throws Exception {
        plugin.获取人物信息();
        setExp(5600);
        // Less than 800 ms after the first read, the cached info is reused, so PlayerExp stays
        // 5000 despite the edit.
        plugin.获取人物信息();
        assertEquals(5000, main.PlayerExp);
        SystemClock.sleep(800);
        plugin.获取人物信息();
        assertEquals(5600, main.PlayerExp);
        // After 800 ms, a fresh read gives 5600, and the gain of 5600 - 5000 = 600 is counted in
        // 经验统计.
        assertEquals(600, main.经验统计);
        setExp(100);
        SystemClock.sleep(800);
        plugin.获取人物信息();
        assertEquals(100, main.经验记录);
        // A drop to 100 resets 经验记录 to 100 and adds nothing, so 经验统计 stays 600.
        assertEquals(600, main.经验统计);
    }

    @Test
    public void gameListsComeFromThePlugin() {
        // The second NPC's id, 9000000002, needs the long field.
        assertEquals(9000000002L, plugin.ReadNPCList().get(1).id);
        assertEquals(668000, plugin.ReadBossList().get(0).Hp);
        assertEquals("Alice", plugin.ReadPlayerList().get(0).Name);
        assertEquals(1765600000L, plugin.获取MVP表().get(0).time);
        assertEquals("鬼影", plugin.获取MVPmini表().get(0).NameZh);
        assertTrue(plugin.GetIsMapActivated(30));
        assertFalse(plugin.GetIsMapActivated(99));
        assertEquals(300, plugin.获取任务列表().optJSONObject(0).optInt("id"));
        assertEquals(3, plugin.获取时空裂隙().optJSONObject(0).optInt("count"));
        assertEquals(900, plugin.获取队伍列表().get(0).MaxHP);
        assertEquals(7, plugin.ReadBagFromUI().get(1).Count);
        assertEquals("波利", plugin.ReadNPCListFromUI().get(0).Name);
        assertEquals(99.0, plugin.ReadPlayerListFromUI().get(0).x, 0);
    }

    @Test
    public void uiSearchKeepsItemsInTheRectangle() {
        // Entries inside the rectangle from (200,500) to (700,700) are kept; two match, in the
        // order shown.
        List<DThreadClass.UIListClass> found = plugin.SearchUIByPosFromUI(200, 500, 700, 700, true);
        assertEquals(2, found.size());
        assertEquals("确定", found.get(0).txt);
        assertEquals(300, found.get(1).x);
        assertEquals(0, plugin.SearchUIByPosFromUI(0, 0, 10, 10, false).size());
        // Text that is not JSON gives an empty list, not null or an exception.
        assertEquals(0, plugin.ReadUIListFromStr("not json").size());
    }

    @Test
    public void unreadableOrSilentPluginGivesLastPositionNpcListAndCachedQuickItems() throws Exception {
        plugin.ReadPos();
        String text = new String(Files.readAllBytes(state), StandardCharsets.UTF_8);
        // Turns the info object into a string and keeps the old object under another key, so the
        // next reply no longer carries readable player info.
        Files.write(state, text.replace("\"kgetMyAllinfo\": {", "\"kgetMyAllinfo\": \"unreadable\", \"old\": {").getBytes(StandardCharsets.UTF_8));
        SystemClock.sleep(800);
        DThreadClass.MapCoor pos = plugin.ReadPos();
        assertEquals(12, pos.Map);
        assertEquals(100.46, pos.x, 0);
        // After the cache window, the unreadable reply leaves the last known position: map 12, x
        // 100.46 and z -3.25.
        assertEquals(-3.25, pos.z, 0);
        plugin.ReadNPCList();
        assertEquals(1, plugin.获取快捷键道具列表().length());
        // After the plugin stops, the NPC list falls back to the last list read and the player
        // list is empty.
        game.stop();
        assertEquals("委托看板", plugin.ReadNPCList().get(1).Name);
        assertEquals(0, plugin.ReadPlayerList().size());
        assertEquals(1, plugin.获取快捷键道具列表().length());
        SystemClock.sleep(800);
        // Quick-slot items stay cached after the stop until 800 ms pass, then give null.
        assertNull(plugin.获取快捷键道具列表());
    }

    @Test
    public void requestsAreCodedAndRepliesStripped() throws Exception {
        // Port 6444 answers uncoded requests; the reply is only the JSON text.
        assertEquals("{\"Task\":[{\"id\":300,\"name\":\"委托看板\"}]}", plugin.SendAndRecv(6444, "kgetTaskInfos"));
        plugin.SetPort(6445);
        plugin.SetEncryptKey("7,13,21,42,99");
        // UpdateSendAndRecv codes the request with the key from SetEncryptKey; the matching key
        // gives the Trace JSON.
        assertEquals("{\"Trace\":[{\"id\":1,\"count\":3}]}", plugin.UpdateSendAndRecv(plugin.GetPort(), "kgetcontTraceInfo"));
        plugin.SetEncryptKey("1,2,3,4,5");
        // A different key gives an empty string instead of an exception.
        assertEquals("", plugin.UpdateSendAndRecv(plugin.GetPort(), "kgetcontTraceInfo"));
        SocketUtil socket = new SocketUtil();
        // MakeCode applied twice with the same key restores the text, so the same call both codes
        // and decodes.
        assertEquals("kgetMyAllinfo~123", socket.MakeCode(socket.MakeCode("kgetMyAllinfo~123", KEY), KEY));
        assertTrue(plugin.ClientConnect(6444));
        game.stop();
        // ClientConnect is true while the plugin listens on 6444 and false once it has stopped.
        assertFalse(plugin.ClientConnect(6444));
    }
}
