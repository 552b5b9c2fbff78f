/*
 * Walks through the runtime as a script would use it. It starts GamePluginStandIn on 6445 with a
 * key and a TeamStandIn, then builds a ScriptMain by running a ZScriptThread inline. It prints
 * player state, lists, a UI search, a coded request, team server data, a monster lookup from
 * tables set by hand, two touches and two time-window checks. It asserts nothing; the output is
 * for reading.
 */
package com.minerel.roes.script;

import android.os.SystemClock;

import com.minerel.roes.script.ScriptGamePlugin.PluginLib;
import com.minerel.roes.script.ScriptPlugin.TimeUtilLib;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import standin.GamePluginStandIn;
import standin.TeamStandIn;

/**
 * The script runtime as the script's logic uses it through a ScriptMain, against the game plugin's
 * and the team server's stand-ins. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptRuntimeExample {

    @Test
    public void run() throws Exception {
        // Reads the shared game-state.json directly, since nothing here rewrites it.
        GamePluginStandIn game = new GamePluginStandIn(Paths.get("stubs/servers/game-state.json"), 6445, new int[]{7, 13, 21, 42, 99});
        TeamStandIn team = new TeamStandIn(new int[5]);
        try {
            ZScriptThread thread = new ZScriptThread(RuntimeEnvironment.getApplication());
            thread.run();
            ZScriptThread.ScriptMain main = thread.Main;
            PluginLib plugin = main.GamePlugin;
            SystemClock.sleep(1000); // the phone has been up a while: no player info cached yet

            // ReadPos runs before the print because it also fills main's level and HP and MP
            // fields.
            DThreadClass.MapCoor pos = plugin.ReadPos();
            System.out.println("player: lv " + main.PlayerLv + ", HP " + main.NowHP + "/" + main.MaxHP
                    + ", MP " + main.NowMP + "/" + main.MaxMP + ", map " + pos.Map + " at " + pos.x + "," + pos.y + "," + pos.z
                    + ", auto fight " + plugin.GetIsAutoFight() + ", moving " + plugin.GetIsMoving());
            for (DThreadClass.NpcListClass npc : plugin.ReadNPCList()) {
                System.out.println("monster list: " + npc.Name + " (" + npc.NpcID + ") at " + npc.x + "," + npc.y);
            }
            for (DThreadClass.MVPDataClass mvp : plugin.获取MVP表()) {
                System.out.println("MVP list: " + mvp.NameZh + " on map " + mvp.mapid + " at " + mvp.time);
            }
            for (DThreadClass.ItemClass item : plugin.ReadBagFromUI()) {
                System.out.println("bag: " + item.Name + " x" + item.Count);
            }
            plugin.SearchUIByPosFromUI(200, 500, 700, 700, false)
                    .forEach(ui -> System.out.println("UI in (200,500)-(700,700): " + ui.link + " \"" + ui.txt + "\" at " + ui.x + "," + ui.y));

            // The port and key must match those the game was started with; a different key gives
            // an empty reply.
            plugin.SetPort(6445);
            plugin.SetEncryptKey("7,13,21,42,99");
            System.out.println("coded request kgetTeaminf: " + plugin.UpdateSendAndRecv(plugin.GetPort(), "kgetTeaminf"));

            // FindTeamServer runs first, before any TeamServerUpdateData, as in TeamServerTest.
            System.out.println("FindTeamServer: " + plugin.FindTeamServer("127.0.0.1"));
            // Flag 1 stores account 1001, and the following call with flag 0 reads it back.
            plugin.TeamServerUpdateData(plugin.TeamServerCreateDataStr(1, 1001, "acc", "Knight", "tok", "dev-1", "Pixel", 10, 5000, "2026-12-13"));
            System.out.println("team server account 1001: " + plugin.TeamServerUpdateData(
                    plugin.TeamServerCreateDataStr(0, 1001, "", "", "", "", "", 0, 0, "")));

            plugin.MonsterTableData = new JSONArray("[{\"MonsterID\":1039,\"Detail\":{\"NameZh\":\"巴风特\",\"GroupID\":1039}}]");
            plugin.MonsterOriginData = new JSONArray("[{\"MonsterID\":1039,\"Detail\":[{\"mapID\":30,\"idMirror\":0,\"pos\":[52.5,61,0]}]}]");
            // An unknown name gives null, so get(0) depends on the table set just above.
            int id = plugin.MonsterTable_GetMonsterId("巴风特").get(0);
            // Map 30 and mirror 0 match the only point, so spawn is 52.5,61,0.
            DThreadClass.MapCoor spawn = plugin.MonsterOriginTable_GetMonsterOrigin(30, id, 0);
            System.out.println("monster 巴风特: id " + id + ", spawn on map 30 at " + spawn.x + "," + spawn.y + "," + spawn.z);

            // These send real root-shell commands, rotated on the default portrait screen as
            // TouchUtilLibTest shows.
            main.TouchUtil.TapEx(100, 200);
            main.TouchUtil.SwipeEx(100, 200, 300, 400, 50);

            TimeUtilLib time = new TimeUtilLib();
            // The time now, in seconds after local midnight, which is what IsBetweenTime windows
            // start from.
            long now = time.Time() - time.TodayTime();
            // The window from one hour ago lasting two hours contains now, so it prints true; the
            // window starting an hour ahead prints false.
            System.out.println("IsBetweenTime(now - 1 h, 2 h): " + time.IsBetweenTime(now - 3600, 7200)
                    + ", IsBetweenTime(now + 1 h, 2 h): " + time.IsBetweenTime(now + 3600, 7200));
        } finally {
            // Both servers are stopped in finally, so a failure leaves no listener behind.
            game.stop();
            team.stop();
        }
    }
}
