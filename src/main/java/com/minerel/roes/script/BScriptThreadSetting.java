/*
 * Loads the automation script's user settings from SettingPreference into instance fields while an
 * object is constructed, and derives the structures the rest of the script uses from them. Field
 * initializers run top to bottom, so plain switches and numbers are read first. Two methods then
 * run from initializers to build the composite data: ReadMVPSetting parses a JSON list of bosses
 * into parallel arrays and clamps the MVP timing values, and SetFightPoint expands five coordinate
 * groups into 1-based hunting-point slots and chooses fixed-point or multi-point hunting.
 * SetBossNameAndMap and AddFightPoint are the per-item helpers they call, and the small methods at
 * the end wrap preference reads, integer parsing, prefix extraction and splitting.
 */
package com.minerel.roes.script;

import com.mirelin.sdk.preference.SettingPreference;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every setting is read when an instance is constructed, through field initializers. The
 * superclass constructor finishes first, and each initializer sees only the fields declared above
 * it. CLNG and Left are overridden here for every caller.
 */
public class BScriptThreadSetting extends CScriptThreadOtherFucntion
{
    /**
     * These three read SettingPreference directly rather than through ReadUIConfig; it is the same
     * lookup with the given default.
     */
    boolean checkBox1 = SettingPreference.getBoolean("checkBox1", false);
    String editText1 = SettingPreference.getString("editText1", "");
    int spinner1 = SettingPreference.getInt("spinner1", 0);

    boolean 云手机开关 = false;

    /**
     * Trimmed and upper-cased, so input such as " ab12 " is stored as "AB12".
     */
    String ActivationCode = ReadUIConfig("验证码", "").trim().toUpperCase();

    boolean 备份设定开关 = ReadUIConfig("备份设定", false);
    int 备份位置设定 = ReadUIConfig("备份位置", 0);
    boolean 恢复设定开关 = ReadUIConfig("恢复设定", false);
    int 恢复位置设定 = ReadUIConfig("恢复位置", 0);
    boolean 使用代理伺服器开关 = ReadUIConfig("使用代理伺服器", false);
    boolean 自动登录开关 = ReadUIConfig("自动登录", false);
    String 登录账号设定 = ReadUIConfig("登录账号", "");
    String 登录密码设定 = ReadUIConfig("登录密码", "");
    int 登录角色设定 = ReadUIConfig("登录角色", 0);
    int 登入方式设定 = ReadUIConfig("登入方式", 0);
    boolean 死亡复活开关 = ReadUIConfig("死亡复活", false);
    /**
     * CLNG turns text that does not parse into 0, so a blank or malformed entry yields 0 instead
     * of throwing during construction.
     */
    int 死亡复活时间设定 = CLNG(ReadUIConfig("死亡复活时间", "0"));
    boolean 组队邀请开关 = ReadUIConfig("组队邀请", false);
    boolean 跟随队友开关 = ReadUIConfig("跟随队友", false);
    int 跟随队友位置设定 = ReadUIConfig("跟随队友位置", 0);
    boolean 跟随玩家开关 = ReadUIConfig("跟随玩家", false);
    String 跟随玩家名称设定 = ReadUIConfig("跟随玩家名称", "");
    String 用技能队友名称设定 = ReadUIConfig("用技能队友名称", "");
    boolean 人物坐标开关 = ReadUIConfig("人物坐标", false);
    int 蝴蝶翅膀种类设定 = ReadUIConfig("蝴蝶翅膀种类", 0);
    int 苍蝇翅膀种类设定 = ReadUIConfig("苍蝇翅膀种类", 0);
    boolean 瞬間移動开关 = ReadUIConfig("瞬間移動", false);
    int 瞬間移動技能键位 = ReadUIConfig("瞬間移動键位", 0);
    boolean 混合使用翅膀开关 = ReadUIConfig("混合使用翅膀", false);
    boolean 使用卡普拉传送开关 = ReadUIConfig("使用卡普拉传送", false);
    boolean 不一键上车开关 = ReadUIConfig("不一键上车", false);
    boolean 使用隨時传送开关 = ReadUIConfig("使用隨時传送", false);

    boolean 主线任务开关 = ReadUIConfig("主线任务", false);
    String[] 自動跳過任務设定 = Split(ReadUIConfig("自動跳過任務", ""), "|");

    boolean 看板任务开关 = ReadUIConfig("看板任务", false);
    boolean 看板队长开关 = ReadUIConfig("看板队长", false);
    boolean 等待队友开关 = ReadUIConfig("等待队友", false);

    boolean 每日签到开关 = ReadUIConfig("每日签到", false);
    boolean 领取执事奖励开关 = ReadUIConfig("自动领取执事奖励", false);
    boolean 抗击魔潮开关 = ReadUIConfig("抗击魔潮", false);
    boolean 时空裂隙开关 = ReadUIConfig("时空裂隙", false);
    int 听音乐间隔时间 = CLNG(ReadUIConfig("听音乐间隔", "0"));
    boolean 打无限塔开关 = ReadUIConfig("打无限塔", false);
    /**
     * The default "20" applies only when the preference is absent; stored text that does not parse
     * still becomes 0 through CLNG.
     */
    int 無限塔目标层数 = CLNG(ReadUIConfig("無限塔層數", "20"));
    boolean 自動听音乐开关 = ReadUIConfig("自動听音乐", false);
    boolean 每日自動循環开关 = ReadUIConfig("每日自動循環", true);
    int 时空裂隙地图设定 = ReadUIConfig("时空裂隙地图", 0);
    int 每日自動循環小时设定 = ReadUIConfig("每日自動循環小时", 0);
    /**
     * The stored spinner position counts five-minute steps, so position 3 means 15 minutes.
     */
    int 每日自動循環分钟设定 = ReadUIConfig("每日自動循環分钟", 0) * 5;
    /**
     * Seconds after midnight. Hour 6 with minute position 3 gives 6*3600 + 15*60 = 22500. It is
     * computed in int and then widened to long.
     */
    long DailyResetClock = 每日自動循環小时设定 * 3600 + 每日自動循環分钟设定 * 60;
    boolean 每日购買稀有食材开关 = ReadUIConfig("每日购買稀有食材", false);


    boolean 定点挂机开关 = ReadUIConfig("定点挂机", false);
    boolean 多点挂机开关 = ReadUIConfig("多点挂机", false);
    boolean 定时回挂机点开关 = ReadUIConfig("定时回挂机点", false);
    int 定时回挂机点间隔 = CLng(ReadUIConfig("定时回挂机点时间", "300"));
    long 到达挂机点时间 = 0L;

    boolean 拍摄鬼影开关 = ReadUIConfig("拍摄鬼影", false);
    boolean 拍摄白幽灵开关 = ReadUIConfig("拍摄白幽灵", false);
    boolean 指定魔物开关 = ReadUIConfig("指定魔物", false);
    /**
     * Each name between "|" separators becomes one entry.
     */
    String[] 指定魔物名称设定 = Split(ReadUIConfig("指定魔物名称", ""), "|");
    boolean 指定魔物瞬移开关 = ReadUIConfig("指定魔物瞬移", false);
    boolean 寻路卡点使用蒼蠅翅膀开关 = ReadUIConfig("寻路卡点使用蒼蠅翅膀", false);
    boolean 自动战斗开关 = ReadUIConfig("自动战斗", false);
    boolean 保护队友开关 = ReadUIConfig("保护队友", false);
    boolean 原地警戒开关 = ReadUIConfig("原地警戒", false);
    boolean 循环自杀开关 = ReadUIConfig("循环自杀", false);
    boolean 当经验到达90开关 = ReadUIConfig("当经验到达90%", false);
    /**
     * Comma-separated. ReadMVPSetting turns this into 自杀坐标设定 only when it has at least four
     * fields.
     */
    String[] 自杀地点设定 = Split(ReadUIConfig("自杀地点", ""), ",");
    /**
     * Stays null unless 自杀地点设定 has four or more entries: a map in field 0, then three coordinates.
     */
    DThreadClass.MapCoor 自杀坐标设定;

    boolean
            血量道具开关 = ReadUIConfig("血量道具", false),
            魔量道具开关 = ReadUIConfig("魔量道具", false),
            血量技能开关 = ReadUIConfig("血量技能", false),
            魔量技能开关 = ReadUIConfig("魔量技能", false),
            自动装死开关 = ReadUIConfig("自动装死", false),
            血量装死开关 = ReadUIConfig("血量装死", false),
            魔量装死开关 = ReadUIConfig("魔量装死", false),
            裝死期間攻擊技能开关 = ReadUIConfig("裝死攻擊技能开关", false),
            裝死后立即使用技能开关 = ReadUIConfig("裝死后立即使用技能", false),
            队友血量技能开关 = ReadUIConfig("队友血量技能", false),
            队友复活开关 = ReadUIConfig("队友复活", false),
            自动技能一开关 = ReadUIConfig("自动技能一", false),
            自动技能二开关 = ReadUIConfig("自动技能二", false),
            自动技能三开关 = ReadUIConfig("自动技能三", false),
            自动技能四开关 = ReadUIConfig("自动技能四", false),
            自动技能五开关 = ReadUIConfig("自动技能五", false),
            自动技能六开关 = ReadUIConfig("自动技能六", false),
            定时使用道具一开关 = ReadUIConfig("定时使用道具一", false),
            定时使用道具二开关 = ReadUIConfig("定时使用道具二", false),
            定时使用道具三开关 = ReadUIConfig("定时使用道具三", false),
            牧师组队开关 = ReadUIConfig("牧师组队", false),
            牧师组队技能一开关 = ReadUIConfig("牧师组队技能一", false),
            牧师组队技能二开关 = ReadUIConfig("牧师组队技能二", false),
            牧师组队技能三开关 = ReadUIConfig("牧师组队技能三", false);

    /**
     * Key and position values are stored as integers, while thresholds, times and delays are
     * stored as text and converted with CLng.
     */
    int
            血量道具血量设定 = CLng(ReadUIConfig("血量道具血量", "0")),
            血量道具键位设定 = ReadUIConfig("血量道具键位", 0),
            魔量道具魔量设定 = CLng(ReadUIConfig("魔量道具魔量", "0")),
            魔量道具键位设定 = ReadUIConfig("魔量道具键位", 0),
            血量技能血量设定 = CLng(ReadUIConfig("血量技能血量", "0")),
            血量技能键位设定 = ReadUIConfig("血量技能键位", 0),
            血量技能位置设定 = ReadUIConfig("血量技能位置", 0),
            血量技能延时设定 = CLng(ReadUIConfig("血量技能延时", "0")),
            魔量技能魔量设定 = CLng(ReadUIConfig("魔量技能魔量", "0")),
            魔量技能键位设定 = ReadUIConfig("魔量技能键位", 0),
            魔量技能延时设定 = CLng(ReadUIConfig("魔量技能延时", "0")),
            自动装死键位设定 = ReadUIConfig("自动装死键位", 0),
            自动装死时间设定 = CLng(ReadUIConfig("自动装死时间", "0")),
            血量装死血量设定 = CLng(ReadUIConfig("血量装死血量", "0")),
            魔量装死魔量设定 = CLng(ReadUIConfig("魔量装死魔量", "0")),
            裝死期間攻擊技能键位设定 = ReadUIConfig("裝死攻擊技能键位", 0),
            裝死后技能键位设定 = ReadUIConfig("裝死后技能键位", 0),
            裝死后技能位置设定 = ReadUIConfig("裝死后技能位置", 0),
            队友血量技能血量设定 = CLng(ReadUIConfig("队友血量技能血量", "0")),
            队友血量技能键位设定 = ReadUIConfig("队友血量技能键位", 0),
            队友血量技能延时设定 = CLng(ReadUIConfig("队友血量技能延时", "0")),
            队友复活键位设定 = ReadUIConfig("队友复活键位", 0),
            队友复活延时设定 = CLng(ReadUIConfig("队友复活延时", "0")),
            自动技能键位一设定 = ReadUIConfig("自动技能键位一", 0),
            自动技能键位二设定 = ReadUIConfig("自动技能键位二", 0),
            自动技能键位三设定 = ReadUIConfig("自动技能键位三", 0),
            自动技能键位四设定 = ReadUIConfig("自动技能键位四", 0),
            自动技能键位五设定 = ReadUIConfig("自动技能键位五", 0),
            自动技能键位六设定 = ReadUIConfig("自动技能键位六", 0),
            自动技能位置一设定 = ReadUIConfig("自动技能位置一", 0),
            自动技能位置二设定 = ReadUIConfig("自动技能位置二", 0),
            自动技能位置三设定 = ReadUIConfig("自动技能位置三", 0),
            自动技能位置四设定 = ReadUIConfig("自动技能位置四", 0),
            自动技能位置五设定 = ReadUIConfig("自动技能位置五", 0),
            自动技能位置六设定 = ReadUIConfig("自动技能位置六", 0),
            自动技能时间一设定 = CLng(ReadUIConfig("自动技能时间一", "0")),
            自动技能时间二设定 = CLng(ReadUIConfig("自动技能时间二", "0")),
            自动技能时间三设定 = CLng(ReadUIConfig("自动技能时间三", "0")),
            自动技能时间四设定 = CLng(ReadUIConfig("自动技能时间四", "0")),
            自动技能时间五设定 = CLng(ReadUIConfig("自动技能时间五", "0")),
            自动技能时间六设定 = CLng(ReadUIConfig("自动技能时间六", "0")),
            自动技能延时一设定 = CLng(ReadUIConfig("自动技能延时一", "0")),
            自动技能延时二设定 = CLng(ReadUIConfig("自动技能延时二", "0")),
            自动技能延时三设定 = CLng(ReadUIConfig("自动技能延时三", "0")),
            自动技能延时四设定 = CLng(ReadUIConfig("自动技能延时四", "0")),
            自动技能延时五设定 = CLng(ReadUIConfig("自动技能延时五", "0")),
            自动技能延时六设定 = CLng(ReadUIConfig("自动技能延时六", "0")),
            牧师组队技能键位一设定 = ReadUIConfig("牧师组队技能键位一", 0),
            牧师组队技能键位二设定 = ReadUIConfig("牧师组队技能键位二", 0),
            牧师组队技能键位三设定 = ReadUIConfig("牧师组队技能键位三", 0),
            牧师组队技能位置一设定 = ReadUIConfig("牧师组队技能位置一", 0),
            牧师组队技能位置二设定 = ReadUIConfig("牧师组队技能位置二", 0),
            牧师组队技能位置三设定 = ReadUIConfig("牧师组队技能位置三", 0),
            牧师组队技能时间一设定 = CLng(ReadUIConfig("牧师组队技能时间一", "0")),
            牧师组队技能时间二设定 = CLng(ReadUIConfig("牧师组队技能时间二", "0")),
            牧师组队技能时间三设定 = CLng(ReadUIConfig("牧师组队技能时间三", "0")),
            牧师组队技能延时一设定 = CLng(ReadUIConfig("牧师组队技能延时一", "0")),
            牧师组队技能延时二设定 = CLng(ReadUIConfig("牧师组队技能延时二", "0")),
            牧师组队技能延时三设定 = CLng(ReadUIConfig("牧师组队技能延时三", "0")),
            危急血量百分比 = CLng(ReadUIConfig("危急血量百分比", "0"));

    /**
     * These arrays copy the primitive values present at this point. Assigning a single switch
     * field later does not change the array, and the reverse also holds. Index 0 holds slot one.
     */
    boolean[]
            自动技能开关 = new boolean[]{自动技能一开关, 自动技能二开关, 自动技能三开关, 自动技能四开关, 自动技能五开关, 自动技能六开关},
            定时使用道具开关 = new boolean[]{定时使用道具一开关, 定时使用道具二开关, 定时使用道具三开关},
            牧师组队技能开关 = new boolean[]{牧师组队技能一开关, 牧师组队技能二开关, 牧师组队技能三开关};

    int[]
            自动技能键位设定 = new int[]{自动技能键位一设定, 自动技能键位二设定, 自动技能键位三设定, 自动技能键位四设定, 自动技能键位五设定, 自动技能键位六设定},
            自动技能位置设定 = new int[]{自动技能位置一设定, 自动技能位置二设定, 自动技能位置三设定, 自动技能位置四设定, 自动技能位置五设定, 自动技能位置六设定},
            自动技能时间设定 = new int[]{自动技能时间一设定, 自动技能时间二设定, 自动技能时间三设定, 自动技能时间四设定, 自动技能时间五设定, 自动技能时间六设定},
            自动技能延时设定 = new int[]{自动技能延时一设定, 自动技能延时二设定, 自动技能延时三设定, 自动技能延时四设定, 自动技能延时五设定, 自动技能延时六设定},
            牧师组队技能键位设定 = new int[]{牧师组队技能键位一设定, 牧师组队技能键位二设定, 牧师组队技能键位三设定},
            牧师组队技能位置设定 = new int[]{牧师组队技能位置一设定, 牧师组队技能位置二设定, 牧师组队技能位置三设定},
            牧师组队技能时间设定 = new int[]{牧师组队技能时间一设定, 牧师组队技能时间二设定, 牧师组队技能时间三设定},
            牧师组队技能延时设定 = new int[]{牧师组队技能延时一设定, 牧师组队技能延时二设定, 牧师组队技能延时三设定};

    long[]
            技能计时 = new long[]{0, 0, 0, 0, 0, 0, 0, 0},
            组队技能计时 = new long[]{0, 0, 0};

    String[]
            定时使用道具名称一设定 = Split(ReadUIConfig("定时使用道具名称一", ""), "|"),
            定时使用道具名称二设定 = Split(ReadUIConfig("定时使用道具名称二", ""), "|"),
            定时使用道具名称三设定 = Split(ReadUIConfig("定时使用道具名称三", ""), "|");

    int
            定时使用道具时间一设定 = CLng(ReadUIConfig("定时使用道具时间一", "0")),
            定时使用道具时间二设定 = CLng(ReadUIConfig("定时使用道具时间二", "0")),
            定时使用道具时间三设定 = CLng(ReadUIConfig("定时使用道具时间三", "0"));

    int[]
            定时使用道具时间设定 = new int[]{定时使用道具时间一设定, 定时使用道具时间二设定, 定时使用道具时间三设定};

    /**
     * Holds references to the three name arrays above, so outer index k is exactly the 定时使用道具名称…设定
     * array for slot k+1.
     */
    String[][]
            定时使用道具名称设定 = new String[][]{定时使用道具名称一设定, 定时使用道具名称二设定, 定时使用道具名称三设定};

    /**
     * One timestamp per timed-item slot, aligned by index with 定时使用道具开关 and 定时使用道具时间设定, each
     * starting at 0.
     */
    long[]
            定时使用道具计时 = new long[]{0, 0, 0};

    boolean 每2小時自動定時來回切換分流开关 = ReadUIConfig("每2小時自動定時來回切換分流", false);
    String 現在分流设定 = ReadUIConfig("現時分流", "");
    String 暫轉分流设定 = ReadUIConfig("暫轉分流", "9e");

    boolean 经验超时开关 = ReadUIConfig("经验超时", false);
    int 经验超时时间设定 = CLng(ReadUIConfig("经验超时时间", "0"));
    int 经验超时选项 = ReadUIConfig("没有獲得經驗自動使用选项", 0);

    boolean 危急血量开关 = ReadUIConfig("血量低於使用蒼蠅翅膀", false);

    boolean 定时重启游戏开关 = ReadUIConfig("定时重启游戏", false);
    int 定时重启游戏間隔 = CLNG(ReadUIConfig("定时重启游戏时间", "200"));
    boolean 自动取消聊天室开关 = ReadUIConfig("自动取消聊天室", false);
    boolean 卡屏5分钟自动重启游戏开关 = ReadUIConfig("卡屏5分钟自动重启游戏", false);

    boolean 开始MVP时段开关 = ReadUIConfig("开始MVP时段", false);
    int MVP开始小时设定 = ReadUIConfig("MVP开始小时", 0);
    /**
     * The stored minute value counts quarter-hour steps, so position 2 means 30 minutes.
     */
    int MVP开始分钟设定 = ReadUIConfig("MVP开始分钟", 0) * 15;
    /**
     * Seconds after midnight; 22:30 gives 22*3600 + 30*60 = 81000.
     */
    int MVP开始时间设定 = MVP开始小时设定 * 60 * 60 + MVP开始分钟设定 * 60;
    int MVP结束小时设定 = ReadUIConfig("MVP结束小时", 0);
    int MVP结束分钟设定 = ReadUIConfig("MVP结束分钟", 0) * 15;
    int MVP结束时间设定 = MVP结束小时设定 * 60 * 60 + MVP结束分钟设定 * 60;
    /**
     * Can be negative when the window crosses midnight. Start 81000 and end 01:00 (3600) give
     * -77400 until ReadMVPSetting moves the end to the next day.
     */
    int 每天打MVP时间设定 = MVP结束时间设定 - MVP开始时间设定;
    boolean 优先MVP开关 = ReadUIConfig("优先MVP", false);
    int 优先MVP时间设定 = CLNG(ReadUIConfig("优先MVP时间", "60"));
    boolean 打MVP移动加速开关 = ReadUIConfig("打MVP移动加速", false);
    boolean 自動鎖定MVP开关 = ReadUIConfig("自動鎖定MVP", false);
    boolean 優先打MVP开关 = ReadUIConfig("優先打MVP", false);
    boolean 打MVP开关 = ReadUIConfig("开启自動MVP", false);
    boolean 用蒼蠅翅膀找Boss开关 = ReadUIConfig("用蒼蠅翅膀找Boss", false);
    boolean 走到BOSS附近再打开关 = ReadUIConfig("走到BOSS附近再打", false);
    int 走到BOSS附近超時设定 = CLNG(ReadUIConfig("走到BOSS附近超時", "30"));
    int 提前MVP地圖秒数设定 = CLNG(ReadUIConfig("提前MVP地圖秒数", "900"));
    /**
     * Default -2. ReadMVPSetting forces it to -2 when waiting for the appear prompt and bounds it
     * to -60..60.
     */
    int PreFlyTime = CLNG(ReadUIConfig("提早使用翅膀秒数", "-2"));
    int FlyInterval = CLNG(ReadUIConfig("使用翅膀间隔", "1000"));
    int CheckMVPListInterval = CLNG(ReadUIConfig("检查MVP表秒数", "8"));
    int ContinUseFlyTime = CLNG(ReadUIConfig("连续使用翅膀次数", "30"));

    boolean 回城卖无用物品开关 = ReadUIConfig("回城卖无用物品", false);
    boolean 双翅飞行键位开关 = ReadUIConfig("双翅飞行", false);
    int 双翅飞行键位设定 = ReadUIConfig("双翅飞行键位", 1);
    boolean 我是医生开关 = ReadUIConfig("我是医生", false);
    boolean 移动至Boss前技能开关 = ReadUIConfig("移动至Boss前技能", false);

    int 移动至Boss前技能键位设定 = ReadUIConfig("移动至Boss前技能键位", 0);
    boolean 疾走技能开关 = ReadUIConfig("疾走技能", false);
    int 疾走技能键位设定 = ReadUIConfig("疾走技能键位", 0);
    boolean 延時首轮辅助技能开关 = ReadUIConfig("延時首轮辅助技能", false);
    int DelayHelpSkillTime = CLNG(ReadUIConfig("延時首轮辅助時間", "6000"));
    boolean 等待BossAppear提示开关 = ReadUIConfig("等待BossAppear提示", false);
    boolean 买苍翅开关 = ReadUIConfig("买苍翅", false);
    boolean 买巨大苍翅开关 = ReadUIConfig("买巨大苍翅", false);
    boolean 买蝴蝶开关 = ReadUIConfig("买蝴蝶", false);
    String MVPJsonStr = ReadUIConfig("MVPJson", "{}");
    /**
     * A boss's position in this list is the "Index" value in the MVP JSON, and SetBossNameAndMap
     * and ResetMVPName look names up by that position. Some names appear at two indexes, for
     * example 26 and 27, and are told apart by index and map.
     */
    public String[] Boss原名列表 = {
            "天使波利",//0
            "黄金虫",//1
            "恶魔波利",//2
            "海盗之王",//3
            "海神",//4
            "哥布灵首领",//5
            "蜂后",//6
            "蚁后",//7
            "皮里恩",//8
            "虎王",//9
            "俄塞里斯",//10
            "月夜猫",//11
            "兽人英雄",//12
            "犬妖首领",//13
            "死灵",//14
            "阿特罗斯",//15
            "兽人酋长",//16
            "迪塔勒泰晤勒",//17
            "鹗枭男爵",//18
            "血腥骑士",//19
            "巴风特",//20
            "黑暗之王",//21
            "时间管理人",//22
            "斯佩夏尔",//23
            "冰暴骑士",//24
            "狸猫",//25
            "蓝疯兔",//26
            "蓝疯兔",//27
            "波利之王",//28
            "摇滚蝗虫",//29
            "摇滚蝗虫",//30
            "幽灵波利",//31
            "蛙王",//32
            "直升机哥布灵",//33
            "龙蝇",//34
            "流浪之狼",//35
            "枯树精",//36
            "狮鹫兽",//37
            "安毕斯",//38
            "妖君",//39
            "兽人婴儿",//40
            "兽人英雄",//41
            "南瓜先生",//42
            "半龙人",//43
            "草精",//44
            "鹗枭首领",//45
            "爱丽丝女僕",//46
            "艾斯恩魔女",//47
            "弑神者",//48
            "迷幻之王",//49
            "大本钟",//50
            "钟塔守护者",//51
            "魔灵娃娃",//52
            "卡浩",//53
            "炎之小魔女",//54
            "圣天使波利"//55
                };

    /**
     * Staging lists filled by ReadMVPSetting. Each grows by exactly one entry per boss object, so
     * the same position in every list refers to the same boss.
     */
    List<Boolean> t打Boss开关 = new ArrayList<>();
    List<String> tBoss名称 = new ArrayList<>();
    List<Integer> tBoss選項 = new ArrayList<>();
    List<Integer> tBoss地圖 = new ArrayList<>();
    List<Boolean> tBossIsUseFly = new ArrayList<>();
    List<String> tBossCoorList = new ArrayList<>();
    List<Long> t打Boss时间 = new ArrayList<>();
    List<Integer> t打BossID = new ArrayList<>();
    List<Integer> tBoss提示出现 = new ArrayList<>();
    List<Boolean> tLockBoss = new ArrayList<>();
    List<String> tBoss詳細名称 = new ArrayList<>();

    /**
     * These start empty. They are replaced with arrays built from the staging lists only when the
     * JSON array has at least one element, so code that indexes them must allow length 0.
     */
    Boolean[] 打Boss开关 = new Boolean[]{};
    Integer[] Boss選項 = new Integer[]{};
    String[] Boss名称 = new String[]{};
    String[] 中文Boss名称 = new String[]{};
    Integer[] Boss地圖 = new Integer[]{};
    Boolean[] BossIsUseFly = new Boolean[]{};
    String[] BossCoorList = new String[]{};
    Long[] 打Boss时间 = new Long[]{};
    Integer[] 打BossID = new Integer[]{};
    Integer[] Boss提示出现 = new Integer[]{};
    Boolean[] LockBoss = new Boolean[]{};
    String[] Boss詳細名称 = new String[]{};



    /**
     * Must stay below every field ReadMVPSetting reads: the suicide point, MVP times, fly limits,
     * the wait-for-appear switch, MVPJsonStr and the t-lists and boss arrays above. Fields
     * declared after this line are still at their defaults while it runs.
     */
    boolean MVPSettingResult1 = ReadMVPSetting();

    boolean 自動密語宣傳开关 = ReadUIConfig("自動密語宣傳", false);
    boolean 宣傳隨機內容开关 = ReadUIConfig("宣傳隨機內容", false);
    boolean 每日奖励开关 = ReadUIConfig("每日奖励", false);
    int 奖励领取频率设定 = ReadUIConfig("奖励领取频率", 0);
    /**
     * Minutes converted to seconds: an entry of "5" gives 300.
     */
    int 定時捡查間隔设定 = CLNG(ReadUIConfig("定時捡查間隔", "0")) * 60;
    boolean 自动复活开关 = ReadUIConfig("自动复活", false);
    int 复活地点设定 = ReadUIConfig("复活地点", 0);
    boolean 定时跳出主画面再进入游戏开关 = ReadUIConfig("定时跳出主画面再进入游戏", false);
    int 定时跳出主画面时间間隔 = CLNG(ReadUIConfig("定时跳出主画面时间", "200"));
    boolean 经验超时重启开关 = ReadUIConfig("经验超时重启", false);
    int 经验超时重启时间设定 = CLNG(ReadUIConfig("经验超时重启时间", "600"));
    boolean 死亡切换挂机点开关 = ReadUIConfig("死亡切换挂机点", false);
    boolean 挂机统计显示开关 = ReadUIConfig("挂机统计显示", true);
    boolean 通知服务开关 = ReadUIConfig("通知服务", false);
    String 通知码设定 = ReadUIConfig("通知码", "");
    String 通知代号设定 = ReadUIConfig("通知代号", "");
    boolean 通知挂机开关 = ReadUIConfig("通知挂机", false);
    boolean 通知回城开关 = ReadUIConfig("通知回城", false);
    boolean 通知人物死亡开关 = ReadUIConfig("通知人物死亡", false);
    boolean 通知统计开关 = ReadUIConfig("通知统计", false);
    int 通知统计间隔设定 = CLNG(ReadUIConfig("通知统计间隔", "0")) * 60;
    boolean 定时换点开关 = ReadUIConfig("定时切换挂机点", false);
    /**
     * The default "60" minutes becomes 3600 seconds.
     */
    int 定时换点时间设定 = CLNG(ReadUIConfig("切换挂机点分钟", "60")) * 60;
    /**
     * One switch per coordinate group. SetFightPoint gives every point in a group that group's
     * switch.
     */
    boolean 挂机地点一开关 = ReadUIConfig("挂机地点一", false), 挂机地点二开关 = ReadUIConfig("挂机地点二", false), 挂机地点三开关 = ReadUIConfig("挂机地点三", false), 挂机地点四开关 = ReadUIConfig("挂机地点四", false), 挂机地点五开关 = ReadUIConfig("挂机地点五", false);
    /**
     * Each group is a "|"-separated list of points, and each point is "map,x,y,z".
     */
    String[] 挂机地点坐标一 = Split(ReadUIConfig("挂机地点坐标一", ""), "|");
    String[] 挂机地点坐标二 = Split(ReadUIConfig("挂机地点坐标二", ""), "|");
    String[] 挂机地点坐标三 = Split(ReadUIConfig("挂机地点坐标三", ""), "|");
    String[] 挂机地点坐标四 = Split(ReadUIConfig("挂机地点坐标四", ""), "|");
    String[] 挂机地点坐标五 = Split(ReadUIConfig("挂机地点坐标五", ""), "|");
    boolean HaveFightPoint = false;
    /**
     * Slots are used from index 1 up to 挂机点Count and index 0 stays unset, so at most 50 points fit
     * before AddFightPoint indexes past the end.
     */
    boolean[] 挂机地点开关 = new boolean[51];
    int[] 挂机地图设定 = new int[51];
    DThreadClass.MapCoor[] 挂机坐标设定 = new DThreadClass.MapCoor[51];
    int[] 遊戏记录点设定 = new int[51];
    int[] 挂机点最大战力设定 = new int[51];
    /**
     * 挂机点數量 is the total token count over the five groups. 挂机点Count is the last filled slot and is
     * advanced by AddFightPoint.
     */
    int 挂机点數量 = 0; int 挂机点Count = 0;
    boolean IsAddingNightMarePoint = true;


    /**
     * Runs after every coordinate group and slot array above is initialized. It also raises
     * 提前MVP地圖秒数设定, which ReadMVPSetting does not touch.
     */
    boolean SetFightResult = SetFightPoint();

    public boolean SetFightPoint() {
        // Lower bound of 60 seconds; for example, an entry of 30 becomes 60.
        if (提前MVP地圖秒数设定 < 60) {
            提前MVP地圖秒数设定 = 60;
        }
        // Both counters are zeroed first, so calling this again rebuilds the slots from index 1
        // instead of appending after the earlier ones.
        挂机点數量 = 0;
        挂机点Count = 0;
        // UBOUND returns length - 1, so adding 1 gives the token count: an empty group adds 0, and
        // "a|b" adds 2.
        挂机点數量 += UBOUND(挂机地点坐标一) + 1;
        挂机点數量 += UBOUND(挂机地点坐标二) + 1;
        挂机点數量 += UBOUND(挂机地点坐标三) + 1;
        挂机点數量 += UBOUND(挂机地点坐标四) + 1;
        挂机点數量 += UBOUND(挂机地点坐标五) + 1;
        // Groups are added in order one to five, so slot numbers follow that order. A group of
        // three points followed by a group of two fills slots 1-3, then 4-5.
        for (String i : 挂机地点坐标一) {
            // Passing false makes AddFightPoint ignore the power argument, so every slot gets
            // 999999.
            AddFightPoint(i, 挂机地点一开关, false, 99999);
        }
        for (String i : 挂机地点坐标二) {
            AddFightPoint(i, 挂机地点二开关, false, 99999);
        }
        for (String i : 挂机地点坐标三) {
            AddFightPoint(i, 挂机地点三开关, false, 99999);
        }
        for (String i : 挂机地点坐标四) {
            AddFightPoint(i, 挂机地点四开关, false, 99999);
        }
        for (String i : 挂机地点坐标五) {
            AddFightPoint(i, 挂机地点五开关, false, 99999);
        }
        // Counts enabled slots, not groups. One enabled group holding two points counts as 2 and
        // so selects multi-point hunting.
        int CountOn = 0;
        if (挂机点Count > 0) {
            for (int i = 1; i <= 挂机点Count; i++) {
                if (挂机地点开关[i]) {
                    CountOn++;
                }
            }
        }
        // Overrides the values read for 定点挂机 and 多点挂机: exactly one enabled point means
        // fixed-point hunting, two or more means multi-point, and none turns both off.
        if (CountOn == 1) {
            定点挂机开关 = true;
            多点挂机开关 = false;
        } else if (CountOn > 1) {
            定点挂机开关 = false;
            多点挂机开关 = true;
        } else {
            定点挂机开关 = false;
            多点挂机开关 = false;
        }
        // The return value is constant so that the call can sit in a field initializer.
        return true;
    }
    /**
     * Fills the next slot, 挂机点Count + 1, writing the switch, map, coordinate and power cap into
     * the four parallel arrays. Text that does not hold four fields still takes a slot, with map 0
     * and a zero coordinate.
     */
    public void AddFightPoint(String str, Boolean open, Boolean MaxPowerCount, int MaxPower)//加点
    {
        int maxpw = 999999;
        // With MaxPowerCount false the cap is 999999 whatever MaxPower holds; only true uses
        // MaxPower.
        if (!MaxPowerCount) {
            maxpw = 999999;
        } else {
            maxpw = MaxPower;
        }

        // String.split treats "," literally here and drops trailing empty tokens, so "12,1,2,"
        // yields three fields and falls through to the zero coordinate.
        String[] Collstr = str.split(",");
        int coor_map = 0;
        DThreadClass.MapCoor FightCoor = new DThreadClass.MapCoor(0, 0.0, 0.0, 0.0);
        // Needs four or more fields. "12,100.5,20,0" gives map 12 with x 100.5, y 20 and z 0; any
        // extra fields are ignored.
        if (UBOUND(Collstr) > 2) {
            coor_map = CLNG(Collstr[0]);
            FightCoor = new DThreadClass.MapCoor(coor_map, CDbl(Collstr[1]), CDbl(Collstr[2]), CDbl(Collstr[3]));
        } else {
            FightCoor = new DThreadClass.MapCoor(0, 0.0, 0.0, 0.0);
        }

        // Incremented before storing, which keeps slot 0 empty and makes the last written slot
        // equal to 挂机点Count.
        挂机点Count++;

        TracePrint2("挂机点Count=" + CSTR(挂机点Count));
        挂机地点开关[挂机点Count] = open;
        挂机地图设定[挂机点Count] = coor_map;
        挂机坐标设定[挂机点Count] = FightCoor;
        挂机点最大战力设定[挂机点Count] = maxpw;
    }
    /**
     * Runs once, from the initializer of MVPSettingResult1. The t-lists are never cleared, so a
     * second call would append every boss again.
     */
    public boolean ReadMVPSetting() {
        // Uses the same four-field rule as a hunting point: the map in field 0 and the coordinates
        // in fields 1 to 3.
        if (UBOUND(自杀地点设定) > 2) {
            自杀坐标设定 = new DThreadClass.MapCoor(CLng(自杀地点设定[0]), CDbl(自杀地点设定[1]), CDbl(自杀地点设定[2]), CDbl(自杀地点设定[3]));
        }
        // Moves an end that falls before the start onto the next day. Start 81000 with end 3600
        // gives an end of 90000 and a 9000-second window.
        if (MVP结束时间设定 < MVP开始时间设定) {
            MVP结束时间设定 += 86400;
        }
        // Recomputed here because the value set by its initializer was taken before the wrap.
        每天打MVP时间设定 = MVP结束时间设定 - MVP开始时间设定;
        // Clamped to 1..30 seconds: 0 becomes 1, and 45 becomes 30.
        if (CheckMVPListInterval < 1) {
            CheckMVPListInterval = 1;
        } else if (CheckMVPListInterval > 30) {
            CheckMVPListInterval = 30;
        }

        // Waiting for the appear prompt overrides any configured early-fly time, and the clamp
        // below leaves -2 unchanged.
        if (等待BossAppear提示开关) {
            PreFlyTime = -2;
        }
        if (PreFlyTime < -60) {
            PreFlyTime = -60;
        } else if (PreFlyTime > 60) {
            PreFlyTime = 60;
        }

        // Floor of 100; for example, an entry of 50 becomes 100.
        if (FlyInterval < 100) {
            FlyInterval = 100;
        }

        TracePrint(MVPJsonStr);
        JSONArray ja = Cjson.TryDecodeArray(MVPJsonStr);
        // An empty or undecodable array leaves all boss arrays at the empty ones they are declared
        // with.
        if (ja != null && ja.length() > 0) {
            // An element for which GetJsonArrayItem returns null is skipped entirely. No list gets
            // an entry for it, so the lists stay aligned, but their length can be smaller than
            // ja.length().
            for (int ia = 0; ia < ja.length(); ia++) {
                JSONObject ItemObj = Cjson.GetJsonArrayItem(ja, ia);
                if (ItemObj != null) {
                    // Every listed boss starts enabled and unlocked, with no hit time and a prompt
                    // count of 0.
                    t打Boss开关.add(true);
                    tBoss詳細名称.add(GetJsonStr(ItemObj, "BossName"));
                    tBoss選項.add(GetJsonInt(ItemObj, "Index"));
                    // Adds exactly one name and one map to tBoss名称 and tBoss地圖, keeping those
                    // lists in step with the others. The same Index is also stored in both tBoss選項
                    // and t打BossID.
                    SetBossNameAndMap(GetJsonInt(ItemObj, "Index"));

                    // "-" or missing means no search path: fly to find the boss
                    String tem搜索移动坐标 = GetJsonStr(ItemObj, "SearchCoor");
                    if (tem搜索移动坐标 != null) {
                        if (tem搜索移动坐标.equals("-")) {
                            tBossIsUseFly.add(true);
                            tBossCoorList.add("");
                        } else {
                            // Any text other than "-" is kept as the search path and turns flying
                            // off for that boss.
                            tBossIsUseFly.add(false);
                            tBossCoorList.add(tem搜索移动坐标);
                        }
                    } else {
                        tBossIsUseFly.add(true);
                        tBossCoorList.add("");
                    }
                    t打Boss时间.add(null);
                    t打BossID.add(GetJsonInt(ItemObj, "Index"));
                    tBoss提示出现.add(0);
                    tLockBoss.add(false);
                }
            }
            // The arrays are built only after the loop. With a single object
            // {"Index":3,"SearchCoor":"-"}, each array has length 1: Boss選項 is [3], Boss名称
            // ["海盗之王"], Boss地圖 [9] and BossIsUseFly [true].
            打Boss开关 = t打Boss开关.toArray(new Boolean[t打Boss开关.size()]);
            Boss選項 = tBoss選項.toArray(new Integer[tBoss選項.size()]);
            Boss名称 = tBoss名称.toArray(new String[tBoss名称.size()]);
            // Built from the same list as Boss名称 but as a separate array, so writes to Boss名称,
            // such as those made by ResetMVPName, leave these names unchanged.
            中文Boss名称 = tBoss名称.toArray(new String[tBoss名称.size()]);
            Boss詳細名称 = tBoss詳細名称.toArray(new String[tBoss詳細名称.size()]);
            Boss地圖 = tBoss地圖.toArray(new Integer[tBoss地圖.size()]);
            BossIsUseFly = tBossIsUseFly.toArray(new Boolean[tBossIsUseFly.size()]);
            BossCoorList = tBossCoorList.toArray(new String[tBossCoorList.size()]);
            打Boss时间 = t打Boss时间.toArray(new Long[t打Boss时间.size()]);
            打BossID = t打BossID.toArray(new Integer[t打BossID.size()]);
            Boss提示出现 = tBoss提示出现.toArray(new Integer[tBoss提示出现.size()]);
            LockBoss = tLockBoss.toArray(new Boolean[tLockBoss.size()]);
        }

        return true;
    }
    /**
     * Maps a boss index to its base name from Boss原名列表 and to a map number, then appends both to
     * the staging lists. It must be called once per boss so these two lists stay aligned with the
     * rest.
     */
    public void SetBossNameAndMap(int Index) {
        String temName = "";
        // The value 29 is kept for indexes 19 and 46, whose cases set only the name.
        int tem地圖 = 29;
        switch (Index) {
            case 0:
                temName = Boss原名列表[Index];
                tem地圖 = 2;
                break;
            case 1:
                temName = Boss原名列表[Index];
                tem地圖 = 4;
                break;
            case 2:
                temName = Boss原名列表[Index];
                tem地圖 = 6;
                break;
            case 3:
                temName = Boss原名列表[Index];
                tem地圖 = 9;
                break;
            case 4:
                temName = Boss原名列表[Index];
                tem地圖 = 12;
                break;
            case 5:
                temName = Boss原名列表[Index];
                tem地圖 = 33;
                break;
            case 6:
                temName = Boss原名列表[Index];
                tem地圖 = 14;
                break;
            case 7:
                temName = Boss原名列表[Index];
                tem地圖 = 15;
                break;
            case 8:
                temName = Boss原名列表[Index];
                tem地圖 = 35;
                break;
            case 9:
                temName = Boss原名列表[Index];
                tem地圖 = 32;
                break;

            case 10:
                temName = Boss原名列表[Index];
                tem地圖 = 21;
                break;
            case 11:
                temName = Boss原名列表[Index];
                tem地圖 = 22;
                break;
            case 12:
                temName = Boss原名列表[Index];
                tem地圖 = 23;
                break;
            case 13:
                temName = Boss原名列表[Index];
                tem地圖 = 34;
                break;
            case 14:
                temName = Boss原名列表[Index];
                tem地圖 = 24;
                break;
            case 15:
                temName = Boss原名列表[Index];
                tem地圖 = 19;
                break;
            case 16:
                temName = Boss原名列表[Index];
                tem地圖 = 25;
                break;
            case 17:
                temName = Boss原名列表[Index];
                tem地圖 = 26;
                break;
            case 18:
                temName = Boss原名列表[Index];
                tem地圖 = 27;
                break;
            case 19:
                temName = Boss原名列表[Index];
                break;
            case 20:
                temName = Boss原名列表[Index];
                tem地圖 = 30;
                break;
            case 21:
                temName = Boss原名列表[Index];
                tem地圖 = 37;
                break;
            case 22:
                temName = Boss原名列表[Index];
                tem地圖 = 45;
                break;
            case 23:
                temName = Boss原名列表[Index];
                tem地圖 = 46;
                break;
            case 24:
                temName = Boss原名列表[Index];
                tem地圖 = 49;
                break;
            case 25:
                temName = Boss原名列表[Index];
                tem地圖 = 2;
                break;
            case 26:
                temName = Boss原名列表[Index];
                tem地圖 = 6;
                break;
            case 27:
                temName = Boss原名列表[Index];
                tem地圖 = 2;
                break;
            case 28:
                temName = Boss原名列表[Index];
                tem地圖 = 6;
                break;
            case 29:
                temName = Boss原名列表[Index];
                tem地圖 = 5;
                break;

            case 30:
                temName = Boss原名列表[Index];
                tem地圖 = 6;
                break;
            case 31:
                temName = Boss原名列表[Index];
                tem地圖 = 9;
                break;
            case 32:
                temName = Boss原名列表[Index];
                tem地圖 = 11;
                break;
            case 33:
                temName = Boss原名列表[Index];
                tem地圖 = 33;
                break;
            case 34:
                temName = Boss原名列表[Index];
                tem地圖 = 14;
                break;
            case 35:
                temName = Boss原名列表[Index];
                tem地圖 = 35;
                break;
            case 36:
                temName = Boss原名列表[Index];
                tem地圖 = 19;
                break;
            case 37:
                temName = Boss原名列表[Index];
                tem地圖 = 32;
                break;
            case 38:
                temName = Boss原名列表[Index];
                tem地圖 = 21;
                break;
            case 39:
                temName = Boss原名列表[Index];
                tem地圖 = 22;
                break;
            case 40:
                temName = Boss原名列表[Index];
                tem地圖 = 23;
                break;
            case 41:
                temName = Boss原名列表[Index];
                tem地圖 = 23;
                break;
            case 42:
                temName = Boss原名列表[Index];
                tem地圖 = 24;
                break;
            case 43:
                temName = Boss原名列表[Index];
                tem地圖 = 26;
                break;
            case 44:
                temName = Boss原名列表[Index];
                tem地圖 = 42;
                break;
            case 45:
                temName = Boss原名列表[Index];
                tem地圖 = 27;
                break;
            case 46:
                temName = Boss原名列表[Index];
                break;
            case 47:
                temName = Boss原名列表[Index];
                tem地圖 = 30;
                break;
            case 48:
                temName = Boss原名列表[Index];
                tem地圖 = 28;
                break;
            case 49:
                temName = Boss原名列表[Index];
                tem地圖 = 37;
                break;
            case 50:
                temName = Boss原名列表[Index];
                tem地圖 = 44;
                break;
            case 51:
                temName = Boss原名列表[Index];
                tem地圖 = 45;
                break;
            case 52:
                temName = Boss原名列表[Index];
                tem地圖 = 50;
                break;
            case 53:
                temName = Boss原名列表[Index];
                tem地圖 = 67;
                break;
            case 54:
                temName = Boss原名列表[Index];
                tem地圖 = 67;
                break;
            case 55:
                temName = Boss原名列表[Index];
                tem地圖 = 65;
                break;

            // Any index outside 0..55 gives an empty name and map 0, but both are still appended,
            // so list positions stay aligned.
            default:
                tem地圖 = 0;
                break;
        }
        tBoss名称.add(temName);
        tBoss地圖.add(tem地圖);

    }
    /**
     * Restores each Boss名称 entry to the base name for its Boss選項 index; for example, option 3
     * gives back 海盗之王 after the entry was changed. Every option must lie in 0..55, or the lookup
     * throws. With no bosses, UBOUND returns -1 and the loop does nothing.
     */
    void ResetMVPName() {
        for (int i = 0; i <= UBOUND(Boss名称); i++) {
            Boss名称[i] = Boss原名列表[Boss選項[i]];
        }
    }
    /**
     * The overload is chosen by the default's type: a boolean literal boxes to this Boolean
     * version, an int literal picks the int version, and text picks the String version.
     */
    boolean ReadUIConfig(String a, Boolean b) {
        return SettingPreference.getBoolean(a, b);
    }

    String ReadUIConfig(String a, String b) {
        return SettingPreference.getString(a, b);
    }

    int ReadUIConfig(String a, int b) {
        return SettingPreference.getInt(a, b);
    }
    /**
     * Returns 0 for any text Integer.parseInt rejects, including null, blanks, surrounding spaces,
     * decimals such as "1.5" and values beyond int range. "-2" parses to -2.
     */
    @Override
    public int CLNG(String v) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
    /**
     * Returns the first i characters, or the whole string when i is at least its length:
     * Left("abcdef", 3) is "abc", and Left("ab", 5) is "ab".
     */
    @Override
    public String Left(String str, int i) {
        if (i < str.length()) {
            return str.substring(0, i);
        } else {
            return str;
        }

    }

    /**
     * null gives 0 and an empty array gives -1, so UBOUND + 1 is the element count for any
     * non-null array.
     */
    public int UBOUND(Object[] Value) {
        if (Value == null) {
            return 0;
        } else {
            return Value.length - 1;
        }
    }
    public int UBOUND(boolean[] Value) {
        if (Value == null) {
            return 0;
        } else {
            return Value.length - 1;
        }
    }

    /**
     * Treats the separator as a whole literal string, not as a regular expression as String.split
     * would, so "|" really separates tokens. Adjacent separators produce empty tokens: "a||b"
     * gives ["a", "", "b"].
     */
    public String[] Split(String str, String splitsign) {
        return StringUtils.splitByWholeSeparatorPreserveAllTokens(str, splitsign);
    }

    public boolean TracePrint2(String str) {
        return true;
    }
}
