/*
 * Fills PluginLib's lookup tables directly with small JSON and checks each lookup for a hit and a
 * miss. It also checks what the lookups give before any table is set.
 */
package com.minerel.roes.script.ScriptGamePlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.minerel.roes.script.DThreadClass;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataTablesTest {

    @Test
    public void tablesLoadedByTheCallerAnswerLookupsAndMisses() throws Exception {
        PluginLib plugin = new PluginLib();
        // Before any table is set, a map lookup gives null and an experience lookup gives 0
        // instead of throwing.
        assertNull(plugin.MapTable_GetMapDetail(12));
        assertEquals(0, plugin.ROBaseLevel_GetExpDetail(10));
        plugin.MonsterTableData = new JSONArray("[{\"MonsterID\":10,\"Detail\":{\"NameZh\":\"波利\",\"GroupID\":3}},"
                + "{\"MonsterID\":8,\"Detail\":{\"NameZh\":\"波波利\",\"GroupID\":3}},{\"MonsterID\":20,\"Detail\":{\"GroupID\":4}}]");
        plugin.MapTableData = new JSONObject("{\"12\":{\"NameZh\":\"南门\"}}");
        plugin.DialogTableData = new JSONObject("{\"5\":{\"Speaker\":1016}}");
        plugin.BaseLevelTableData = new JSONObject("{\"10\":{\"NeedExp\":12345678901}}");

        // Matching is exact: 波利 returns only 10, not 8, although 波利 is part of 波波利.
        assertEquals(List.of(10), plugin.MonsterTable_GetMonsterId("波利"));
        assertNull(plugin.MonsterTable_GetMonsterId("巴风特"));
        // Group 3 gives 8, not 10, even though 10 comes first in the array.
        assertEquals(8, plugin.MonsterTable_FindMonsterByGroupId(3));
        // A group with no monster gives 0 rather than null.
        assertEquals(0, plugin.MonsterTable_FindMonsterByGroupId(9));
        assertEquals(3, plugin.MonsterTable_GetGroupID(10));
        assertEquals(0, plugin.MonsterTable_GetGroupID(99));
        assertEquals("南门", plugin.MapTable_GetMapDetail(12).getString("NameZh"));
        assertNull(plugin.MapTable_GetMapDetail(13));
        // Dialog ids are string keys of the object, and the speaker comes back as an int.
        assertEquals(1016, plugin.DialogTable_GetSpeakerFromDialogId("5"));
        assertEquals(0, plugin.DialogTable_GetSpeakerFromDialogId("6"));
        // NeedExp is beyond the int range, so the result is a long, 12345678901.
        assertEquals(12345678901L, plugin.ROBaseLevel_GetExpDetail(10));
        assertEquals(0, plugin.ROBaseLevel_GetExpDetail(11));
    }

    @Test
    public void monsterOriginFallsBackToAnyPointOnTheMap() throws Exception {
        PluginLib plugin = new PluginLib();
        assertNull(plugin.MonsterOriginTable_GetMonsterOrigin(1, 10, 0));
        // Monster 10 has one point on map 2 and two on map 1, with mirrors 0 and 2.
        plugin.MonsterOriginData = new JSONArray("[{\"MonsterID\":10,\"Detail\":[{\"mapID\":2,\"idMirror\":0,\"pos\":[9,9,9]},"
                + "{\"mapID\":1,\"idMirror\":0,\"pos\":[1,2,3]},{\"mapID\":1,\"idMirror\":2,\"pos\":[4.5,5,6]}]}]");
        // An exact match on map and mirror gives the point 4.5,5,6.
        DThreadClass.MapCoor mirror = plugin.MonsterOriginTable_GetMonsterOrigin(1, 10, 2);
        assertEquals(4.5, mirror.x, 0);
        // Mirror 7 has no entry on map 1, so the first point on map 1, which is 1,2,3, is used,
        // giving z 3.
        DThreadClass.MapCoor fallback = plugin.MonsterOriginTable_GetMonsterOrigin(1, 10, 7);
        assertEquals(3, fallback.z, 0);
        // Location takes only the map and the monster: map 2's only point gives y 9.
        assertEquals(9, plugin.MonsterOriginTable_GetMonsterLocation(2, 10).y, 0);
        // A map without a point for the monster, and a monster without an entry, both give null.
        assertNull(plugin.MonsterOriginTable_GetMonsterOrigin(5, 10, 0));
        assertNull(plugin.MonsterOriginTable_GetMonsterLocation(1, 11));
    }
}
