package com.minerel.roes.script;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.mirelin.sdk.preference.SettingPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScriptSettingsTest {

    /** Saves the settings as the settings screen would, then builds a ScriptMain as pressing start does. */
    static ZScriptThread.ScriptMain build(Object... keysAndValues) {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences.Editor editor = app.getSharedPreferences(SettingPreference.NAME, Context.MODE_PRIVATE).edit();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else {
                editor.putString(key, (String) value);
            }
        }
        editor.commit();
        ZScriptThread thread = new ZScriptThread(app);
        thread.run();
        return thread.Main;
    }

    @Test
    public void savedSettingsGiveHuntingPointBossListAndClocks() {
        ZScriptThread.ScriptMain main = build(
                "挂机地点二", true, "挂机地点坐标二", "12,100.5,200.0,0",
                "MVPJson", "[{\"BossName\":\"Drake 9\",\"Index\":3,\"SearchCoor\":\"-\"},"
                        + "{\"BossName\":\"Bapho\",\"Index\":20,\"SearchCoor\":\"1,2,3\"},{\"BossName\":\"Osiris\",\"Index\":10}]",
                "自杀地点", "7,1.5,2.5,3.5",
                "每日自動循環小时", 4, "每日自動循環分钟", 3);
        assertTrue(main.定点挂机开关);
        assertFalse(main.多点挂机开关);
        assertEquals(1, main.挂机点Count);
        assertEquals(12, main.挂机地图设定[1]);
        assertEquals(100.5, main.挂机坐标设定[1].x, 0);
        assertArrayEquals(new String[]{"海盗之王", "巴风特", "俄塞里斯"}, main.Boss名称);
        assertArrayEquals(new Integer[]{9, 30, 21}, main.Boss地圖);
        assertArrayEquals(new Boolean[]{true, false, true}, main.BossIsUseFly);
        assertArrayEquals(new String[]{"", "1,2,3", ""}, main.BossCoorList);
        assertArrayEquals(new String[]{"Drake 9", "Bapho", "Osiris"}, main.Boss詳細名称);
        assertEquals(7, main.自杀坐标设定.Map);
        assertEquals(3.5, main.自杀坐标设定.z, 0);
        assertEquals(15300, main.DailyResetClock);
    }

    @Test
    public void huntingPointSwitchesDecideFixedOrMultiPoint() {
        ZScriptThread.ScriptMain main = build(
                "挂机地点一", true, "挂机地点坐标一", "12,1,2,3|12,1.0,2.0,",
                "挂机地点三", false, "挂机地点坐标三", "14,1,1,1");
        assertTrue(main.多点挂机开关);
        assertFalse(main.定点挂机开关);
        assertEquals(3, main.挂机点Count);
        assertEquals(0, main.挂机地图设定[2]);
        assertFalse(main.挂机地点开关[3]);
        assertEquals(14, main.挂机地图设定[3]);

        main = build("挂机地点一", false, "定点挂机", true, "多点挂机", true);
        assertFalse(main.定点挂机开关);
        assertFalse(main.多点挂机开关);
    }

    @Test
    public void emptyOrBadMVPJsonLeavesBossListsEmpty() {
        assertEquals(0, build("MVPJson", "[]").Boss名称.length);
        assertEquals(0, build("MVPJson", "not json").打Boss开关.length);
        ZScriptThread.ScriptMain main = build("MVPJson", "[{\"BossName\":\"x\",\"Index\":99}]");
        assertArrayEquals(new String[]{""}, main.Boss名称);
        assertArrayEquals(new Integer[]{0}, main.Boss地圖);
    }

    @Test
    public void mvpWindowCrossingMidnightEndsNextDay() {
        ZScriptThread.ScriptMain main = build("MVP开始小时", 22, "MVP开始分钟", 2, "MVP结束小时", 2, "MVP结束分钟", 0);
        assertEquals(81000, main.MVP开始时间设定);
        assertEquals(93600, main.MVP结束时间设定);
        assertEquals(12600, main.每天打MVP时间设定);
        main = build("MVP开始小时", 1, "MVP开始分钟", 0, "MVP结束小时", 2, "MVP结束分钟", 1);
        assertEquals(4500, main.每天打MVP时间设定);
    }

    @Test
    public void mvpTimingsAreClamped() {
        ZScriptThread.ScriptMain main = build("检查MVP表秒数", "0", "提早使用翅膀秒数", "-100", "使用翅膀间隔", "5");
        assertEquals(1, main.CheckMVPListInterval);
        assertEquals(-60, main.PreFlyTime);
        assertEquals(100, main.FlyInterval);
        main = build("检查MVP表秒数", "99", "提早使用翅膀秒数", "100");
        assertEquals(30, main.CheckMVPListInterval);
        assertEquals(60, main.PreFlyTime);
        main = build("等待BossAppear提示", true);
        assertEquals(-2, main.PreFlyTime);
    }

    @Test
    public void suicidePointNeedsFourFields() {
        assertNull(build("自杀地点", "7,1.5,2.5").自杀坐标设定);
    }
}
