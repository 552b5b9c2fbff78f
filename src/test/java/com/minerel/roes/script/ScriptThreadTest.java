package com.minerel.roes.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ScriptThreadTest {

    private static final String BATTLE = "1046|30|EDEDED,1109|31|EDEDED,1099|47|EDEDED,1160|36|EDEDED,1239|26|EDEDED,1234|38|EEEEEE,1235|50|EAEAEA";

    @Test
    public void portraitScreenBuildsAVerticalScriptJoinedToPluginAndTouch() {
        ZScriptThread.ScriptMain main = ScriptSettingsTest.build();
        assertEquals(1, ZScriptThread.IsPhoneVertical);
        assertEquals(1, main.IsCloudPhone);
        assertSame(main, main.GamePlugin.ParentThread);
        assertSame(main, main.TouchUtil.ParentThread);
        assertEquals(1, main.TouchUtil.IsVerticalPhone);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeScreenBuildsAHorizontalScript() {
        ZScriptThread.ScriptMain main = ScriptSettingsTest.build();
        assertEquals(0, ZScriptThread.IsPhoneVertical);
        assertEquals(0, main.IsCloudPhone);
        assertEquals(0, main.TouchUtil.IsVerticalPhone);
    }

    @Test
    public void portraitRotatesEveryPatternAndSetsPortraitImages() {
        ZScriptThread.ScriptMain main = ScriptSettingsTest.build();
        assertEquals("690|1046|EDEDED,689|1109|EDEDED,673|1099|EDEDED,684|1160|EDEDED,694|1239|EDEDED,682|1234|EEEEEE,670|1235|EAEAEA", main.战斗特征);
        assertEquals("683|1109|383AB2,682|1136|3838B2,664|1123|DFE1E5", main.Guest登入特征);
        assertEquals("jewelry2", main.jewelryPicName);
        assertEquals("MissionFinish2", main.FinishMissionPicName);
        assertEquals("41|72|DC834E", main.开始Google登入特征3.substring(0, 12));
        assertEquals("113|254|F79254", main.Google无法登入特征2.substring(0, 14));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeKeepsPatternsAsWritten() {
        ZScriptThread.ScriptMain main = ScriptSettingsTest.build();
        assertEquals(BATTLE, main.战斗特征);
        assertEquals("jewelry", main.jewelryPicName);
        assertSame(main.开始Google登入特征2, main.开始Google登入特征3);
    }
}
