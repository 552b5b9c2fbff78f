/*
 * Checks that ResetGameLanguage followed by ResetMVPName switches the script's texts and boss
 * names between languages 0 and 1, and that any other value changes nothing.
 */
package com.minerel.roes.script;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameLanguageTest {

    /**
     * Two bosses whose names are looked up by Index, 3 and 57. MVPJson is the setting that
     * ScriptSettingsTest.build fills.
     */
    private static final String BOSSES = "[{\"BossName\":\"a\",\"Index\":3},{\"BossName\":\"b\",\"Index\":57}]";

    @Test
    public void languageOneSwitchesTextsAndBossNamesToEnglishAndZeroBack() {
        ZScriptThread.ScriptMain main = ScriptSettingsTest.build("MVPJson", BOSSES);
        main.ResetGameLanguage(1);
        main.ResetMVPName();
        assertEquals("Follow", main.前往跟隨Txt);
        assertEquals("MVP Floor ", main.無限塔MVP層Txt);
        assertArrayEquals(new String[]{"Drake", "Loli Ruri"}, main.Boss名称);
        // 中文Boss名称 keeps a Chinese name for Index 3 even in English, and is empty for Index 57.
        assertArrayEquals(new String[]{"海盗之王", ""}, main.中文Boss名称);

        main.ResetGameLanguage(0);
        main.ResetMVPName();
        assertEquals("前往跟随", main.前往跟隨Txt);
        // Switching back to 0 restores the Chinese follow text and Chinese names for both bosses.
        assertArrayEquals(new String[]{"海盗之王", "银月魔女"}, main.Boss名称);
    }

    @Test
    public void otherLanguageChangesNothing() {
        ZScriptThread.ScriptMain main = ScriptSettingsTest.build("MVPJson", BOSSES);
        main.ResetGameLanguage(1);
        // Language 2 leaves the English texts and names of language 1 in place.
        main.ResetGameLanguage(2);
        main.ResetMVPName();
        assertEquals("Follow", main.前往跟隨Txt);
        assertEquals("Drake", main.Boss名称[0]);
    }
}
