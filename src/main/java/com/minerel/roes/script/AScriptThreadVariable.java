/*
 * Holds the per-thread state of an automation script: status flags, timers in whole seconds,
 * counters, cached JSON replies, on-screen text, pixel-colour signatures and UI node paths. Java
 * runs the field initializers in the order they are written, and some of them call methods.
 * GetIsCloudPhone sets IsCloudPhone first, and ConvertCmpColorCoor then reads it to rotate each
 * converted signature for a portrait screen. After construction, InitiateVariable swaps in
 * portrait-only picture names and signatures and starts ScreenTimer. ResetGameLanguage overwrites
 * every text field and Boss原名列表 with one of two language sets.
 */
package com.minerel.roes.script;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most fields have package or public access and no accessors, so the code that extends or holds
 * this object reads and writes them directly.
 */
public class AScriptThreadVariable extends BScriptThreadSetting
{
	int 调试模式开关 = 0;
	/**
	 * This has to stay above the signature fields at 143. Field initializers run in written order,
	 * so if it were moved below them, ConvertCmpColorCoor would still see the default 0 and leave
	 * every signature unrotated. The value is read once, at construction.
	 */
	int IsCloudPhone = GetIsCloudPhone();
	int IsTWVersion = 1;
	int MySpecialVersion = 1;

	int ConnectToDebugLogger = 0;
	String BinPath = "/data/local/tmp/",
			GamePath = "/data/data/com.gravity.romg/lib/",
			AppName = "OUCHM Bot",
			ScriptVersion = "20190819",
			PackageName = "com.gravity.romg", Google登入界面 = "com.google.android.gms",
			FaceBook登入界面 = "com.facebook.lite", ScriptPackage = "com.minerel.roes";
	String Secret = "YOUR_SECRET";
	int TestAccount = 0;
	String LoginToken = "", LastOpenGameDateTime = "";
	int[] EncryptKey = { 0, 0, 0, 0, 0 };
	String TeamServer = "";
	boolean FoundTeamServer = false;
	String 挂机魔物名称 = "";
	boolean LastLoginPage = false, 地图状态 = false;
	int 目前挂机点 = 0;
	/**
	 * These completion flags all start false on every new instance, so nothing here carries
	 * completion across a restart of the object.
	 */
	boolean 每日奖励完成 = false, 定时奖励完成 = false, 课题奖励完成 = false,
			自动听音乐完成 = false, 检查听音乐完成 = false, 看板任务完成 = false, 时空裂隙完成 = false, 打无限塔完成 = false,
			抗击魔潮完成 = false, 领取执事奖励完成 = false, 每日签到完成 = false, 每日領取信箱完成 = false,
			购買稀有食材完成 = false, 购買稀有食材2完成 = false;
	boolean 自杀状态 = false, 变大哥布林中 = false, SellingItem = false, Cameraing = false,
			料理中 = false;
	boolean IsMainQuesting = false, IsFindingPath = false, IsWorldBoss = false,
			寻路锁定 = false, 打MVP中 = false, 自殺中 = false, Doing时空裂隙 = false, Doing打MVP = false, 主程序装死 = false,
			AccurateFindPath = false, OpenedShowMVPTime = false, TmpStopShowMVPTime = false,
			IsLogined = false, 到达危急血量 = false, 打MVP寻路不检查坐标 = false, 边走边找NPC = false,
			放宽寻路检查 = false, IsGettedLanguage = false;
	double LvExpVal = 0;
	int NowSilverCoin = 0;
	public double LastGetX = 0, LastGetY = 0, LastGetZ = 0, NewBossX = 0,
			NewBossY = 0, NewBossZ = 0;
	public long MapChangeTime = 0, LastGetPlayerInfoTime = 0;
	public String LastPlayerInfo = "";
	public long 经验记录 = 0, 经验计时 = 0, 经验统计 = 0;
	public long StartTime = 0, PlayerExp = 0;
	public int PlayerLv = 0, NowHP = 0, MaxHP = 0, NowMP = 0, MaxMP = 0,
			NowTodayFightTime = 0, MaxTodayFightTime = 0,
			NowDailyQuestCount = 0, MaxDailyQuestCount = 0,
			NowDailyQuestTeamateFinishCount = 0,
			MaxDailyQuestTeamateFinishCount = 0;
	/**
	 * These two, and LastQuickItemInfo and RecordPlayerInfo below, start as null. Code that reads
	 * them before the first fill must handle null rather than an empty array.
	 */
	public JSONArray LastGetNPCList = null, LastGetBossList = null;
	DThreadClass.MapCoor FlyLastCoor = new DThreadClass.MapCoor(0, 0, 0, 0);
	public long LastGetQuickItemTime = 0;
	public JSONArray LastQuickItemInfo = null;
	public JSONObject RecordPlayerInfo = null;
	/**
	 * These three lists start as null. The lists at 93–96 and 136–138 start as empty ArrayLists
	 * instead, so only the latter can be appended to without a null check.
	 */
	List<DThreadClass.ItemClass> BeginItem = null;
	List<DThreadClass.UIListClass> RecordUIList = null;
	List<DThreadClass.NpcListClass> LastMonsterList = null;
	/**
	 * The timers set with Time() hold the construction second. The others start at 0, which is far
	 * in the past on the same clock. Any elapsed-time check must subtract in seconds, because
	 * Time() divides milliseconds by 1000. For example, built at 1,000,000,500 ms, these hold
	 * 1,000,000.
	 */
	long 上次捡查翅膀时间 = 0, 上次锁定Boss时间 = 0, 跟随玩家计时 = Time(),
			自杀开始时间 = Time(), MoveBeginTime = Time(), BeginLvExpTime = Time(),
			EventTimer = 0, LineStatTimer = Time(), 经验超时重启计时 = Time(),
			NextResetStatusTime = 0, RewardResetTimer = 0,
			DailyResetTimer = 0, RecordWelcomePageTime = 0, OpenGameTime = 0,
			RecordCoorTime = 0, 上次混合使用翅膀时间 = 0, 上次使用翅膀时间 = 0,
			BeginEventTime = 0, 下次重启游戏时间 = Time(), 下次跳出主画面时间 = Time(),
			NotLoginTime = Time(), LastFightModeTime = Time(),
			上次切換分流时间 = 0, 全体技能冷却 = Time(), 检查MVP所需时间 = Time();
	boolean EverCheckTime = false;
	String MVPTimeData = "", GainItemStr = "";
	double LastRecordX = 0, LastRecordY = 0, LastRecordZ = 0,
			LastMoveX = 0, LastMoveY = 0, LastMoveZ = 0;
	/**
	 * With no initializer this is 0 until assigned, the same as the other ints that are set to 0
	 * explicitly.
	 */
	public int LastGetMap;
	int DeadCount = 0, MainQuestDeadCount = 0, 队友脚下放技能方位 = 0,
			LastLockNPC = 0, 指定魔物放技能方位 = 0, 跟随队友次数 = 0,
			苍蝇失败次数 = 0, 蝴蝶失败次数 = 0, 取得MVP時間目标 = 0;
	String 正在寻找Boss名称 = "";
	/**
	 * 只锁定指定BOSS starts at -1 and LastSignQuesOption starts at 2, unlike the surrounding counters
	 * that start at 0. Code comparing against them must allow for these start values.
	 */
	int LastSignQuesOption = 2, 只锁定指定BOSS = -1, DoingMissionID = 0,
			SavedMissionID = 0;
	int NowFightingBoss = 0;
	boolean DeadLock = false, NotHandleFindPathOther = false;
	String RecordBackReason = "", ExceptionScreenName = "";
	int ExceptionScreenCount = 0;
	double BeginLvExp = 0;
	/**
	 * BeginSilverCoin starts at -1 while NowSilverCoin starts at 0, so the two are unequal before
	 * either is assigned.
	 */
	int BeginSilverCoin = -1;
	int 白色畫面Count = 0;
	int NowAdvertisingIndex = 0;
	/**
	 * These are created empty with the object, so adding to them needs no null check. Nothing in
	 * this class keeps the paired lists the same length.
	 */
	List<String> WaitAdvertiseList = new ArrayList<>();
	List<Integer> WaitAdvertiseTypeList = new ArrayList<>();
	List<String> AdvertisedPersonList = new ArrayList<>();
	List<Integer> AdvertisedPersonTypeList = new ArrayList<>();
	boolean IsGettedRankingList = false;
	/**
	 * These are ordinary mutable instance fields, not constants, so any holder of the object can
	 * overwrite them.
	 */
	int 委托看板编号 = 1016, 传令兵编号 = 1195, 苍蝇翅膀ID = 5024,
			蝴蝶翅膀ID = 50001, 巨大苍蝇翅膀ID = 50003, 巨大蝴蝶翅膀ID = 50002,
			SystemMemorySize = 0, GameMemorySize = 0;
	/**
	 * These fields have no initializer. The references are null and the longs are 0 until other
	 * code assigns them.
	 */
	String LastExamErrorMsg;
	String[] ReadMap6Data1;
	String[] ReadMap6Data2;
	String[] ReadMap6Data3;
	JSONArray RecordMissionList;
	long StartMVPTime;
	long VerifyTimer;
	public long ScreenTimer;
	JSONObject 在线参数;
	/*---Language--*/
	String 前往跟隨Txt = "前往跟随", 取消跟随Txt = "取消跟随", 鬼影Txt = "鬼影",
			白幽靈Txt = "白幽灵", 幽靈波利Txt = "#幽灵波利", 道具商店ChoiceTxt = "道具商店",
			蝴蝶翅膀Txt = "蝴蝶翅膀", 蒼蠅翅膀Txt = "苍蝇翅膀",
			巨大蒼蠅翅膀Txt = "巨大苍蝇翅膀", 邀請Txt = "邀请", 領取Txt = "领取",
			抗擊魔潮任務Txt = "抗击魔潮(%s)", 傳令兵名Txt = "传令兵", 抗擊魔潮ChoiceTxt = "抗击魔潮",
			查詢次數ChoiceTxt = "查询次数", 恩德勒斯塔Txt = "恩德勒斯塔", 無限塔普通層Txt = "无限塔普通层",
			無限塔MVP層Txt2 = "无限塔普通层", 無限塔MVP層Txt = "无限塔MVP层", 第Txt = "第",
			層Txt = "层", 時空裂隙Txt = "时空裂隙", 裂隙監視者Txt = "裂隙监视者",
			时空裂隙接取任務Txt = "接取任务", 隊友完成Txt = "隊友完成", 委託看板Txt = "委托看板",
			看板接取任務Txt = "接取任务", 看板放棄任務Txt = "放弃任务", 看板組隊接取Txt = "组队接取",
			看板提交任務Txt = "提交任务", 看板今日已完成任務ReplaceTxt = "今日已完成：",
			看板今日已完成任務分隔Txt = "：", 跳躍世界線Txt = "跳跃世界线",
			前往下水道Txt = "前往下水道", 這就去Txt = "这就去",
			前往沉沒之船Txt = "前往沉没之船", 的由來Txt = "的由来", 前往柏伊亞嵐Txt = "前往柏伊亚岚",
			前往幽靈船Txt = "前往幽灵船", 前往天津町Txt = "前往天津町", 海底觀光航班Txt = "海底观光航班",
			東南方小島Txt = "东南方小岛", 西北方小島Txt = "西北方小岛", 海底古城Txt = "海底古城",
			盧西婭NPC名 = "卢西娅", 卡普拉服務人員NPC名 = "卡普拉服务人员", 艾麗維婭NPC名 = "艾丽维娅",
			傳送Txt = "传送", 組隊傳送Txt = "组队传送", 普隆德拉區域Txt = "普隆德拉区域",
			吉芬區域Txt = "吉芬区域", 夢羅克區域Txt = "梦罗克区域", 斐揚區域Txt = "斐扬区域",
			古城區域Txt = "古城区域", 艾爾帕蘭區域Txt = "艾尔帕兰区域", 薑餅城區域Txt = "薑饼城区域",
			天津町區域Txt = "天津町区域", 朱諾區域Txt = "朱诺区域",
			搖滾蝗蟲NPC名 = "摇滚蝗虫", 巴風特NPC名 = "巴风特", 快樂的搖滾蝗蟲NPC名 = "快乐的摇滚蝗虫",
			小巴風特NPC名 = "小巴风特", 設置Txt = "设置", 照相機txt = "照相机",
			稀有食材Txt = "稀有食材";
	/**
	 * The count starts at 0 and the three temporary lists start empty. The arrays at 102–104 stay
	 * null until assigned.
	 */
	int Map6CoorCount = 0;
	List<String> tReadMap6Data1 = new ArrayList<>();
	List<String> tReadMap6Data2 = new ArrayList<>();
	List<String> tReadMap6Data3 = new ArrayList<>();
	/**
	 * On a vertical phone, InitiateVariable replaces all three of these names with their "2"
	 * variants.
	 */
	String jewelryPicName = "jewelry", RepeatMissionPicName = "RepeatMission",
			FinishMissionPicName = "MissionFinish";
	/**
	 * This uses the same colour-dash-suffix form as the dashed entries of Line登入特征 at 143. It is a
	 * plain string and is not passed through ConvertCmpColorCoor.
	 */
	String 免费商品颜色 = "40B5EC-222222";

	/**
	 * Each signature is a comma list of x|y|colour points, rotated at construction when
	 * IsCloudPhone is 1. FaceBook帐号登入特征2 and FaceBook确定登入特征3, 4 and 5 are plain strings and stay
	 * as written in either orientation. 开始Google登入特征3 and Google无法登入特征2 are copied from
	 * already-converted fields. Guest登入特征 starts with a comma; its empty first element adds
	 * nothing to the converted result.
	 */
	String 维护更新特征 = ConvertCmpColorCoor("497|577|90614F,767|578|754F40,497|624|FFFFFF,477|662|5F4034,549|621|28201C,601|670|5E3F33,780|671|5F4034,541|601|241D1A,510|625|FFFFFF,304|68|46372F"),
			维护更新特征2 = ConvertCmpColorCoor("476|600|211B18,760|599|261E1B,987|613|261914,459|582|A46E59,826|639|6C483B,932|90|45352D,352|92|45352D,512|617|FFFFFF,515|604|FFFFFF,280|81|46372F"),
			FaceBook登入特征 = ConvertCmpColorCoor("465|599|FFFFFF,1137|41|9E5F41,1112|35|A66645"),
			Google登入特征 = ConvertCmpColorCoor("1118|40|FFFFFF,1109|41|04BDFB,1135|44|F38541"),
			Guest登入特征 = ConvertCmpColorCoor(",1109|37|383AB2,1136|38|3838B2,1123|56|DFE1E5"),
			Twitter登入特征 = ConvertCmpColorCoor("1118|30|DEAA63,1133|28|DEAA63,1128|39|FFFFFF,1120|41|FFFFFF,1138|39|DEAA63"),
			Line登入特征 = ConvertCmpColorCoor("1109|29|00D400-111111,1123|33|FFFFFF,1137|29|00D400-111111,1137|55|00B600-111111,1109|55|00B600-111111"),
			FaceBook帐号登入特征 = ConvertCmpColorCoor("154|154|F5EFEC,988|158|F5EFEC,974|286|FFFFFF,959|401|FFFFFF,498|488|B26742,942|491|B26742,993|654|F5EFEC"),
			FaceBook确定登入特征 = ConvertCmpColorCoor("537|504|E57835,734|504|E57835,844|609|F7F6F5,395|597|F7F6F5,555|594|F7F6F5,919|629|F7F6F5"),
			FaceBook帐号登入特征2 = "76|174|F5EFEC,617|184|F5EFEC,646|376|FFFFFF,636|533|FFFFFF,528|654|B26742,119|650|B26742,376|746|F5EFEC",
			FaceBook确定登入特征3 = "98|326|F7F6F5,581|331|F7F6F5,50|722|F7F6F5,641|704|F7F6F5,230|880|E57835,494|858|E57835,513|893|E57835,400|961|F7F6F5",
			FaceBook确定登入特征2 = ConvertCmpColorCoor("146|292|F7F6F5,980|289|F7F6F5,455|566|E57835,792|566|E57835,461|600|E57835,274|675|F7F6F5,962|663|F7F6F5"),
			FaceBook确定登入特征4 = "256|131|B26742,923|125|B26742,805|228|F5EFEC,315|359|B26742,940|363|B26742,352|438|F7F6F5,942|432|F7F6F5",
			FaceBook确定登入特征5 = "188|182|B26742,553|179|B26742,639|364|F5EFEC,95|508|B26742,621|509|B26742,141|617|F7F6F5,591|613|F7F6F5",
			Google权限特征 = ConvertCmpColorCoor("376|101|E68658,375|128|F39621,880|105|F39621,436|524|FFFFFF,799|486|FFFFFF,398|114|F39621,838|650|FFFFFF,921|635|FFFFFF,881|110|F39621"),
			Google权限特征2 = ConvertCmpColorCoor("346|136|FFC3A0,340|168|F39621,932|123|F39621,837|567|FFFFFF,373|146|F39621,994|545|FFFFFF,921|158|F39621,787|380|FFFFFF"),
			发生错误特征 = ConvertCmpColorCoor("259|249|DDCCEB,241|291|A080BF,262|283|F5F2F8,240|448|FFFFFF,306|391|E3C9BD,287|471|48688B,322|518|668CD9,338|496|AACAFB,383|574|826DEF,694|520|9FE3FF"),
			例行更新公告特征 = ConvertCmpColorCoor("259|249|FFFFFF,240|448|FFFFFF,306|391|FFFFFF,287|471|684B7E,322|518|475B8D,634|591|20C0FF,788|597|199EFF,369|608|9078F4"),
			战斗特征 = ConvertCmpColorCoor("1046|30|EDEDED,1109|31|EDEDED,1099|47|EDEDED,1160|36|EDEDED,1239|26|EDEDED,1234|38|EEEEEE,1235|50|EAEAEA"),
			开始Google登入特征 = ConvertCmpColorCoor("63|159|DC834E,440|147|FFFFFF,627|168|3543EA,674|170|53A834,997|150|FFFFFF,233|637|FFFFFF,978|588|E8731A,642|181|05BCFB,1191|459|CF7641"),
			开始Google登入特征2 = ConvertCmpColorCoor("104|84|DC834E,514|89|D87F4A,1011|84|D87F4A,62|237|FFFFFF,633|231|05BCFB,677|230|F48542,684|222|53A834,708|227|3543EA,993|231|FFFFFF,1154|82|CF7641"),
			开始Google登入特征3 = 开始Google登入特征2,
			白色畫面特征 = ConvertCmpColorCoor("630|384|EEEEEE,753|377|EEEEEE,452|441|EEEEEE,735|439|EEEEEE"),
			白色畫面特征2 = ConvertCmpColorCoor("251|665|EEEEEE,389|665|EEEEEE,551|657|EEEEEE,247|747|EEEEEE,437|749|EEEEEE,102|728|EEEEEE"),
			Google无法登入特征 = ConvertCmpColorCoor("227|80|D56733,737|88|D86A36,997|90|D86A36,48|516|FAFAFA,73|676|E9E7E4,659|669|E9E7E4,1244|674|E9E7E4,77|76|FFFFFF,191|90|FFFFFF,180|92|FFFFFF"),
			Google无法登入特征2 = Google无法登入特征;
	/**
	 * These node paths are not changed by screen orientation. Several contain a literal <var>
	 * marker or end a node name with an underscore. Some begin with a slash and some do not, so
	 * code that compares them must not assume one form.
	 */
	String UI_卡普拉上一页 = "/UIMapAreaList/ScrollList/Back/Name",
			UI_签到页特征 = "FloatingPanel/UIViewAchievementPopupTip/UIAchievementPopupTipView/Name",
			UI_登录广告特征 = "/ActivityDetailPanel/ActionBtns",
			UI_已解锁特征 = "/SystemUnLockView/MenuUnLock/Tip",
			UI_发现景点特征 = "/PopUp10View/UnLockMsg/Bg/InnerBg/MsgLabel",
			UI_签到页返回 = "/NewServerSignInMapView/CloseButton",
			UI_Close广告页 = "/ActivityDetailPanel/CloseButton",
			UI_需签到红点 = "MainView/MainBord/Anchor_TopRight/TopRightFunc2/SignInButton/RedTipCell",
			UI_Click主页签到 = "/MainView/MainBord/Anchor_TopRight/TopRightFunc2/SignInButton",
			UI_Click需签到按钮 = "NewServerSignInMapView/Content/SignInCells/NewServerSignInMapCell<var>/GlowHint",
			UI_签到按钮 = "NewServerSignInMapView/Content/SignInCells/NewServerSignInMapCell",
			UI_Click需签到问答按钮 = "NewServerSignInMapView/Content/SignInCells/NewServerSignInMapCell<var>/Flag",
			UI_Click需签到问答Option = "/SignInQAView/Options/Toggle<var>",
			UI_Click需签到问答提交 = "/SignInQAView/SubmitButton",
			UI_Click签到弹窗按钮 = "/SignInRewardPreview/Anchor_Down/SignInButton/Label",
			UI_Click选角进入游戏按钮 = "/UIViewRolesList/ButtonStartGame/Title",
			UI_标题特征 = "/StartGamePanel/Container/",
			UI_标题TouchStartGame = "/StartGamePanel/Container/StartBtn",
			UI_仓库特征 = "/RepositoryView/Bg_left/titleBg/Label",
			UI_战斗特征 = "/MainView/MainBord/Anchor_TopRight/TopRightFunc/MoreButton/Label",
			UI_背包满特征 = "/MainView/MainBord/Anchor_TopRight/TopRightFunc/BagButton/BagNum",
			UI_MVP版X特征 = "/BossView/CloseButton",
			UI_Close理发店 = "/HairDressingView/rightBord/CloseButton",
			UI_理发店特征 = "/HairDressingView/rightBord/Toggle/hairCutToggle/NameLabel",
			UI_对话特征 = "DialogView/Anchor_bottom/DialogCell/DialogContent",
			UI_委托看板特征 = "/AnnounceQuestPanel/bottomState/refreshTimeLabel",
			UI_世界地图返回特征 = "/WorldMapView/Anchor_LeftTop/CloseButton",
			UI_Close人物信息 = "/Charactor/CloseButton",
			UI_人物信息特征 = "/Charactor/toggles/Infomation",
			UI_执事特征 = "/ServantNewMainView/recommendView/ServantRecommendView",
			UI_Text时空裂隙 = "/SealTaskPopUp/BeforePanel/DailyTime",
			UI_Text时空裂隙Button = "/SealTaskPopUp/BeforePanel/SealInfoBord/GetButton/Label",
			UI_Click确认弹窗确定 = "/UniqueConfirmView/Bg/Btns/ConfirmBtn",
			UI_Click确认弹窗取消 = "/UniqueConfirmView/Bg/Btns/CancelBtn",
			UI_宠物冒险特征 = "/PetAdventureView/Pos/QuestScrolls/titleLab",
			UI_技能框特征 = "/SkillView/Up/Left/Mines/Profess/SkillPoints",
			UI_冒险技能框特征 = "/SkillView/Up/Right/Toggles/TogglesScroll/SkillToggleGrid/CommonToggle/Background/Label",
			UI_菜单特征 = "/MainView/MainBord/BeforePanel/Anchor_TopRight/MoreBord/Background/titlename",
			UI_自动战斗目标特征 = "/MainView/MainBord/BeforePanel/Anchor_DownRight/MainViewAutoAimMonster/Title",
			UI_Text宠物冒险开始冒险Button = "/PetAdventureView/Pos/PetQuestInfo/goBtn/emptyCost",
			UI_Text宠物冒险出发Button = "/PetAdventureView/Pos/PetQuestInfo/goBtn/costPos/costLab",
			UI_对话选择特征 = "/DialogView/Anchor_bottom/Menu/MenuGrid/NpcMenuBtnCell_/Button/Label",
			UI_Click海地观光组队出发 = "/PhotographPanel/Anchor_leftUp/CarrierSubView/Container/WaitListBg/CarrierStart/Label",
			UI_商店特征 = "HappyShop/Bg_right/BeforePanel/titleBg/Label",
			UI_背包特征 = "/PackageView/Right/ItemNormalList",
			UI_死亡特征 = "/DeathPopView/Anchor_DownRight/Container/deathTitle",
			UI_离开队伍 = "/TeamMemberListPopUp/MainPage/LeaveTeamButton/Label",
			UI_管理队伍特征 = "/TeamMemberListPopUp/MainPage/TeamName",
			UI_邀请队员特征 = "/TeamInvitePopUp/Bg/Title",
			UI_建立队伍特征 = "/TeamFindPopUp/NormalPos/CreateTeamButton",
			UI_组队邀请特征 = "/InviteConfirmView/Anchor_LeftTop/InviteGrid/InviteConfirmCell/YesBtn",
			UI_拍照特征 = "/PhotographPanel/Anchor_rightBottom/takePicBtn",
			UI_拍照完成特征 = "/PhotographResultPanel/Anchor_Btn/btnTable/cancelBtn",
			UI_MVP表BOSSLV特征 = "/BossView/Scrolls/BossScroll/BossWrap/BossCell0/Content/level",
			UI_Click菜单MVP页 = "", UI_Click背包出售道具 = "/PackageView/Right/ItemNormalList/ItemBord/ItemScrollView/RefreshSymbol/SaleButton",
			UI_已跟随队友特征 = "/MainView/MainBord/Anchor_TopLeft/TeamBord/TeamGrid/TMInfoCell_/TeamHead/SymbolsGrid/FollowState",
			UI_执事红点特征 = "/MainView/MainBord/Anchor_TopRight/TopRightFunc/HouseKeeperButton/RedTipCell",
			UI_Click执事 = "/MainView/MainBord/Anchor_TopRight/TopRightFunc/HouseKeeperButton",
			UI_Text执事领取Button = "/ServantNewMainView/recommendView/ServantRecommendView/recommendPos/ScrollView/ItemWrap/ServantRecommendCell_/Bg/Btn/BtnText",
			UI_Click装备Button = "/MainView/MainBord/ThefrontPanel/Anchor_DownRight/RightBottomHide/QuickUsePopup/QuickUseBtn",
			UI_Text菜单Button = "/MainView/MainBord/BeforePanel/Anchor_TopRight/MoreBord/Grid/MainViewButtonCell_/Label",
			UI_攻击对象特征 = "/MainView/MainBord/Anchor_TopLeft/LeftTopFuncGrid/HeadGrid/ChooseTargets/TargetHeadCell",
			UI_邀请队友好友Button = "/TeamInvitePopUp/InvitePage/InviteMemberList/ScrollView/MemberWrap/TeamInviteMembCell0/InviteButton/Label",
			UI_Click设定弹窗Button = "/PetPackagePopView/Back/ConfirmButton/Label",
			UI_Text今日战斗时长 = "/SetView/MainBoard/MainPage/GameTime",
			UI_Text看板已完成进度 = "AnnounceQuestPanel/bottomState/refreshTimeLabel",
			UI_队伍是队长特征 = "/TeamMemberListPopUp/OptionButton",
			UI_Text购买道具已售完 = "/HappyShop/rightBord/ItemBord/ItemScrollView/shop_itemContainer/ShopItemCell<var>/Soldout",
			UI_Text购买道具名 = "/HappyShop/rightBord/ItemBord/ItemScrollView/shop_itemContainer/ShopItemCell<var>/itemName",
			UI_Click料理页特征 = "/FoodMakeView/Content/AnchorLeft/CloseButton",
			UI_Click得到料理页确认 = "FoodGetPopUp/ConfirmButton",
			UI_Click捕捉Button = "/MainView/MainBord/ThefrontPanel/Anchor_DownRight/RightBottomHide/QuickUsePopup/DoubleQuickUse/Button1/Label",
			UI_捕捉成功放入背包 = "PetMakeNamePopUp/CloseButton/Label",
			UI_Click无限塔组队出发 = "/EndlessTowerWaitView/WaitCell/ButtonGrid/StartBtn/Label",
			UI_无限塔楼列表 = "/EndlessTower/ItemScrollView/contentGrid/EndlessTowerCell_/curFloor",
			UI_Text小地图无限塔楼 = "/MainView/MainBord/BeforePanel/Anchor_TopRight/SceneMapName",
			UI_登入签到提示特征 = "/SignInCatEncounterView/ModelContainer",
			UI_Click放入包包按钮 = "/FloatAwardView/intoPackBtn/intoPackLabel",
			UI_Text卡普拉地区列表名 = "/UIMapAreaList/ScrollList/ScrollView/Root/UIMapAreaListCell_/Name",
			UI_Text队友资讯 = "/TipsView/PlayerTip/Info/Name",
			UI_看板任务Button名 = "/AnnounceQuestPanel/ScrollView/ContentContainer/AnnounceQuestPanelCell_/GameObject/actionBtn/actionBtnLabel1",
			UI_看板任务队长接取Button = "/AnnounceQuestPanel/ScrollView/ContentContainer/AnnounceQuestPanelCell_/GameObject/leaderAceeptBtn/actionBtnLabel1",
			UI_任务资料显示 = "/MainView/MainBord/Anchor_TopRight/TraceInfoBord/TaskQuestBord/GameObject/taskQuestScrollView/taskBord/TaskQuestCell_/content",
			UI_教学特征 = "/31HlightBox/", UI_引导确认 = "/GuidePanel/ConfirmBtn/confirm",
			UI_人物加点确认 = "/Charactor/rightBord/AddPointPage/bottomRegion/solutionConfirmBtn",
			UI_Close冒险手册 = "/AdventurePanel/CloseButton",
			UI_就職劍士向前Button特征 = "/ChangeJobView/BottomRight/StepBtn/StepBtnName",
			UI_聊天页特征 = "/ChatRoom/Anchor/TweenParent/ChatContentRoot/BtnGrid/ChatZoneBtn",
			UI_Click聊天页收起 = "/ChatRoom/Anchor/TweenParent/ChatContentRoot/fadeInOutRoot/fadeInOutSymbol",
			UI_Close聊天室 = "/ChatRoom/Anchor/TweenParent/ChatContentRoot/fadeInOutRoot/fadeCloseSymbol",
			UI_Close小地图放大 = "MainView/MainBord/BeforePanel/Anchor_TopRight/MapBord/CloseMap",
			UI_自动战斗锁定目标怪物名称 = "/MainView/MainBord/BeforePanel/Anchor_DownRight/MainViewAutoAimMonster/ScrollView/Container/MainViewAimMonsterCell<var>/Name",
			UI_得到物品弹窗特征 = "PopUp10View/ItemPopView/PopViewBg",
			UI_得到金钱弹窗特征 = "/PopUp10View/CoinPopView/Bg/InnerBg/CoinCell1/coinNum",
			UI_主画面提示 = "/FloatingPanel/CountDownMsg/Msg",
			UI_Click跳跃世界线 = "/ChangeZoneView/ChangeBord/ChangeBtn/Label",
			UI_Click星座絮语 = "/StarView/BtnRoot/CloseButton/ConfirmLabel",
			UI_精炼框特征 = "/NpcRefinePanel/RefineParent/EquipRefineBord/Panel",
			UI_Text队友按钮 = "/TipsView/PlayerTip/FuncGrid/PlayerTipFuncCell_/Label",
			UI_时空裂隙确认特征 = "/RepairSealConfirmPopUp/Bg/Btns/ConfirmButton/ConfirmLabel",
			UI_王出現提示特征 = "/WeakDialogView/Anchor_TopLeft/WeakDialogBord/WeakDialogCell/Text",
			UI_信箱紅點特征 = "/MainView/MainBord/Anchor_TopRight/TopRightFunc2/RewardButton/NewMail",
			UI_信箱一鍵領取 = "/PostView/ReceiveAllBtn/Label",
			UI_信箱Close = "/PostView/CloseButton",
			UI_Click信箱 = "/MainView/MainBord/Anchor_TopRight/TopRightFunc2/RewardButton/Sprite",
			UI_Click取消重覆提示 = "/DontShowAgainConfirmView/Bg/Bottom/Btns/CancelBtn/CancelLabel",
			UI_Click確定重覆提示 = "/DontShowAgainConfirmView/Bg/Bottom/Btns/ConfirmBtn/ConfirmLabel",
			UI_Click維護確認 = "/FloatingPanel/MaintenanceMsg/Button/Label";

	/**
	 * Both arrays have ten entries, so an index from 0 to 9 is valid in each. Every colour starts
	 * as 000000. The positions are fixed pixel points and are not rotated for a vertical screen.
	 */
	public String[] ScreenColor = { "000000", "000000", "000000", "000000",
			"000000", "000000", "000000", "000000", "000000", "000000" };
	/**
	 * The private Coor constructor can be called here because private members of a nested class
	 * are accessible anywhere inside the enclosing top-level class.
	 */
	public Coor[] ScreenPos = { new Coor(174, 134), new Coor(210, 325),
			new Coor(222, 401), new Coor(680, 190), new Coor(615, 445),
			new Coor(637, 642), new Coor(947, 163), new Coor(1035, 316),
			new Coor(1188, 586), new Coor(640, 360) };

	/**
	 * This is the boxed Boolean, so unlike the primitive flags it can also hold null. Unboxing
	 * null in a condition would throw a NullPointerException.
	 */
	public Boolean IsWaitResponse = false;
	public String PlayerName = "", GameServerName = "";
	/**
	 * This starts at -1, outside any array index range, until a position is stored.
	 */
	public int MyServerDataPos = -1;

	/**
	 * This copies ZScriptThread's static IsPhoneVertical. It is called from the field initializer
	 * at 13, so later changes to that static do not reach IsCloudPhone.
	 */
	public int GetIsCloudPhone() {
		return ZScriptThread.IsPhoneVertical;
	}

	/**
	 * Call this after construction and before anything uses ScreenTimer, which stays 0 until then.
	 * On a vertical phone it also reassigns the two aliased signature fields. Only those fields
	 * change; the fields they were copied from keep their converted values.
	 */
	public void InitiateVariable(ZScriptThread ThreadData) {
		if (this.IsCloudPhone == 1) {
			this.jewelryPicName = "jewelry2";
			this.RepeatMissionPicName = "RepeatMission2";
			this.FinishMissionPicName = "MissionFinish2";
			// These portrait signatures are written directly in portrait coordinates, not run
			// through ConvertCmpColorCoor.
			this.Google无法登入特征2 = "113|254|F79254,466|427|D66834,59|802|FAFAFA,587|1126|FAFAFA,83|1231|E9E7E4,677|1229|E9E7E4,483|1234|E9E7E4,157|433|FFFFFF,254|437|FFFFFF,563|125|F58642";
			this.开始Google登入特征3 = "41|72|DC834E,256|74|D87F4A,503|74|CC733E,337|209|3543EA,396|217|F48542,404|207|53A834,428|216|3543EA,586|285|FFFFFF,64|289|FFFFFF,517|1082|E8731A";
		}
		// This takes the time from the passed thread's Time(), not from this class's private
		// Time().
		this.ScreenTimer = ThreadData.Time();
	}

	/**
	 * On a vertical (cloud) phone, rotates each "x|y|color" point of a
	 * comma-separated list so it matches the portrait screen.
	 */
	public String ConvertCmpColorCoor(String str) {
		// This builds a new comma list when the phone is vertical. Otherwise the input string
		// itself is returned unchanged.
		String returnStr = "";
		if (this.IsCloudPhone == 1) {
			String[] tList = str.split(",");
			String tValue = "";
			for (String tStr : tList) {
				String[] tList2 = tStr.split("\\|");
				// An element with fewer than three parts leaves tValue as it was. For an empty
				// first element, as in Guest登入特征, that value is "", so it adds nothing.
				if (tList2.length > 2) {
					// The new x is 720 minus the old y, and the new y is the old x. For example,
					// 497|577|90614F becomes 143|497|90614F. The colour part, including any dash
					// suffix, is kept as is.
					tValue = CStr(720 - TryParseInt(tList2[1])) + "|" + tList2[0] + "|" + tList2[2];
				}
				// A comma is added only once returnStr is non-empty, so an empty converted first
				// element does not produce a leading comma.
				if (!returnStr.equals("")) {
					returnStr = returnStr + ",";
				}
				returnStr = returnStr + tValue;
			}
			return returnStr;
		}
		return str;
	}

	/**
	 * This returns whole seconds since the epoch. Integer division drops the remaining
	 * milliseconds, so two calls within the same second return the same value.
	 */
	private long Time() {
		return System.currentTimeMillis() / 1000L;
	}

	/**
	 * Only 0 and 1 change anything. Any other value leaves every text field and Boss原名列表
	 * untouched, yet true is still returned, so the result never tells whether a language was
	 * applied.
	 */
	public boolean ResetGameLanguage(int 系统语言) {
		// Branch 0 sets the same strings as the field declarations, so calling it after a call
		// with 1 switches the text back to the defaults.
		if (系统语言 == 0) {
			this.前往跟隨Txt = "前往跟随";
			this.取消跟随Txt = "取消跟随";
			this.鬼影Txt = "鬼影";
			this.白幽靈Txt = "白幽灵";
			this.幽靈波利Txt = "#幽灵波利";
			this.道具商店ChoiceTxt = "道具商店";
			this.蝴蝶翅膀Txt = "蝴蝶翅膀";
			this.蒼蠅翅膀Txt = "苍蝇翅膀";
			this.巨大蒼蠅翅膀Txt = "巨大苍蝇翅膀";
			this.邀請Txt = "邀请";
			this.領取Txt = "领取";
			this.抗擊魔潮任務Txt = "抗击魔潮(%s)";
			this.傳令兵名Txt = "传令兵";
			this.抗擊魔潮ChoiceTxt = "抗击魔潮";
			this.查詢次數ChoiceTxt = "查询次数";
			this.恩德勒斯塔Txt = "恩德勒斯塔";
			this.無限塔普通層Txt = "无限塔普通层";
			this.無限塔MVP層Txt2 = "无限塔普通层";
			this.無限塔MVP層Txt = "无限塔MVP层";
			this.第Txt = "第";
			this.層Txt = "层";
			this.時空裂隙Txt = "时空裂隙";
			this.裂隙監視者Txt = "裂隙监视者";
			this.时空裂隙接取任務Txt = "接取任务";
			this.隊友完成Txt = "隊友完成";
			this.委託看板Txt = "委托看板";
			this.看板接取任務Txt = "接取任务";
			this.看板放棄任務Txt = "放弃任务";
			this.看板組隊接取Txt = "组队接取";
			this.看板提交任務Txt = "提交任务";
			this.看板今日已完成任務ReplaceTxt = "今日已完成：";
			this.看板今日已完成任務分隔Txt = "：";
			this.跳躍世界線Txt = "跳跃世界线";
			this.前往下水道Txt = "前往下水道";
			this.這就去Txt = "这就去";
			this.前往沉沒之船Txt = "前往沉没之船";
			this.的由來Txt = "的由来";
			this.前往柏伊亞嵐Txt = "前往柏伊亚岚";
			this.前往幽靈船Txt = "前往幽灵船";
			this.前往天津町Txt = "前往天津町";
			this.海底觀光航班Txt = "海底观光航班";
			this.東南方小島Txt = "东南方小岛";
			this.西北方小島Txt = "西北方小岛";
			this.海底古城Txt = "海底古城";
			this.盧西婭NPC名 = "卢西娅";
			this.卡普拉服務人員NPC名 = "卡普拉服务人员";
			this.艾麗維婭NPC名 = "艾丽维娅";
			this.傳送Txt = "传送";
			this.組隊傳送Txt = "组队传送";
			this.普隆德拉區域Txt = "普隆德拉区域";
			this.吉芬區域Txt = "吉芬区域";
			this.夢羅克區域Txt = "梦罗克区域";
			this.斐揚區域Txt = "斐扬区域";
			this.古城區域Txt = "古城区域";
			this.艾爾帕蘭區域Txt = "艾尔帕兰区域";
			this.薑餅城區域Txt = "薑饼城区域";
			this.天津町區域Txt = "天津町区域";
			this.朱諾區域Txt = "朱诺区域";
			this.搖滾蝗蟲NPC名 = "摇滚蝗虫";
			this.巴風特NPC名 = "巴风特";
			this.快樂的搖滾蝗蟲NPC名 = "快乐的摇滚蝗虫";
			this.小巴風特NPC名 = "小巴风特";
			this.設置Txt = "设置";
			this.照相機txt = "照相机";
			this.稀有食材Txt = "稀有食材";
			// A new array is assigned on each call. Both branches hold 58 names with repeats at
			// the same indexes (26 and 27, 29 and 30, and 12 and 41), so an index chosen in one
			// language points to the matching slot in the other.
			this.Boss原名列表 = new String[] { "天使波利", "黄金虫", "恶魔波利", "海盗之王", "海神", "哥布灵首领",
					"蜂后", "蚁后", "皮里恩", "虎王", "俄塞里斯", "月夜猫", "兽人英雄", "犬妖首领", "死灵", "阿特罗斯", "兽人酋长",
					"迪塔勒泰晤勒", "鹗枭男爵", "血腥骑士", "巴风特", "黑暗之王", "时间管理人", "斯佩夏尔", "冰暴骑士", "狸猫",
					"蓝疯兔", "蓝疯兔", "波利之王", "摇滚蝗虫", "摇滚蝗虫", "幽灵波利", "蛙王", "直升机哥布灵", "龙蝇",
					"流浪之狼", "枯树精", "狮鹫兽", "安毕斯", "妖君", "兽人婴儿", "兽人英雄", "南瓜先生", "半龙人",
					"草精", "鹗枭首领", "爱丽丝女僕", "艾斯恩魔女", "弑神者", "迷幻之王", "大本钟", "钟塔守护者",
					"魔灵娃娃", "卡浩", "炎之小魔女", "圣天使波利", "吹笛人", "银月魔女" };
		} else if (系统语言 == 1) {
			// 抗擊魔潮任務Txt, 隊友完成Txt, 看板組隊接取Txt and 薑餅城區域Txt get the same values here as in branch 0.
			// 抗擊魔潮任務Txt keeps its %s format slot. 層Txt becomes a single space.
			this.前往跟隨Txt = "Follow";
			this.取消跟随Txt = "Stop Following";
			this.鬼影Txt = "Ghost";
			this.白幽靈Txt = "Whisper";
			this.幽靈波利Txt = "#Ghostring";
			this.道具商店ChoiceTxt = "Item Shop";
			this.蝴蝶翅膀Txt = "Butterfly Wing";
			this.蒼蠅翅膀Txt = "Fly Wing";
			this.巨大蒼蠅翅膀Txt = "Giant Fly Wing";
			this.邀請Txt = "Invite";
			this.領取Txt = "Collect";
			this.抗擊魔潮任務Txt = "抗击魔潮(%s)";
			this.傳令兵名Txt = "Messenger";
			this.抗擊魔潮ChoiceTxt = "Monster Resistance";
			this.查詢次數ChoiceTxt = "Check Attempt";
			this.恩德勒斯塔Txt = "Endless Tower";
			this.無限塔普通層Txt = "Floor";
			this.無限塔MVP層Txt2 = "Endless Tower";
			this.無限塔MVP層Txt = "MVP Floor ";
			this.第Txt = "Floor ";
			this.層Txt = " ";
			this.時空裂隙Txt = "Time Rift";
			this.裂隙監視者Txt = "Rift Monitor";

			this.时空裂隙接取任務Txt = "Accept";
			this.隊友完成Txt = "隊友完成";
			this.委託看板Txt = "Mission Board";
			this.看板接取任務Txt = "Accept";
			this.看板放棄任務Txt = "Quit";
			this.看板組隊接取Txt = "组队接取";
			this.看板提交任務Txt = "Submit";
			this.看板今日已完成任務ReplaceTxt = "Finished Today: ";
			this.看板今日已完成任務分隔Txt = ": ";
			this.跳躍世界線Txt = "Change Channel";
			this.前往下水道Txt = "Go to the Sewer";
			this.這就去Txt = "go now";
			this.前往沉沒之船Txt = "Visit Sunken Ship";
			this.的由來Txt = "Origin of";
			this.前往柏伊亞嵐Txt = "Visit Byalan Island";
			this.前往幽靈船Txt = "Visit Ghost Ship";
			this.前往天津町Txt = "Amatsu";
			this.海底觀光航班Txt = "Tour Flight at Sea Bottom";
			this.東南方小島Txt = "Southeastern Isle";
			this.西北方小島Txt = "Northwestern Isle";
			this.海底古城Txt = "Sunken City";
			this.盧西婭NPC名 = "Lusya";
			this.卡普拉服務人員NPC名 = "Kafra Staff";
			this.艾麗維婭NPC名 = "Elly Vay";
			this.傳送Txt = "Teleport";
			this.組隊傳送Txt = "Party Teleport";
			this.普隆德拉區域Txt = "Prontera Area";
			this.吉芬區域Txt = "Geffen Area";
			this.夢羅克區域Txt = "Morroc Area";
			this.斐揚區域Txt = "Payon Area";
			this.古城區域Txt = "Glast Heim Area";
			this.艾爾帕蘭區域Txt = "Al De Baran Area";
			this.薑餅城區域Txt = "薑饼城区域";
			this.天津町區域Txt = "Amatsu Area";
			this.朱諾區域Txt = "Juno Area";
			this.搖滾蝗蟲NPC名 = "Rocker";
			this.巴風特NPC名 = "Baphomet";
			this.快樂的搖滾蝗蟲NPC名 = "Happy Vocal";
			this.小巴風特NPC名 = "Little Baphomet";
			this.設置Txt = "Setting";
			this.照相機txt = "Camera";
			this.稀有食材Txt = "Rare Ingredients";
			this.Boss原名列表 = new String[] { "Angeling", "Golden Thief Bug", "Deviling",
					"Drake", "Strouf", "Goblin Leader", "Mistress", "Maya", "Phreeoni", "Eddga", "Osiris",
					"Moonlight Flower", "Orc Hero", "Kobold Leader", "Doppelganger", "Atroce", "Orc Lord", "Detarderous",
					"Owl Baron", "Bloody Knight", "Baphomet", "Dark Lord", "Timw Holder", "Spashire", "Stormy Knight", "Smokie",
					"Eclipse", "Eclipse", "Mastering", "Vocal", "Vocal", "Ghostring", "Toad", "Rotar Zairo", "Dragon Fly",
					"Vagabond Wolf", "Wood Goblin", "Gryphon", "Anubis", "Hyegun", "Orc Baby", "Orc Hero", "Jakk", "Mutant Dragon",
					"Rafflesia", "Owl Duke", "Alice", "herlthsh", "Mysteltainn", "Dark Illusion", "Clock", "Clock Tower Manager",
					"Chepet", "Kaho", "Fire Witch", "Arc Angeling", "Flute Player", "Loli Ruri" };
		}
		return true;
	}

	/**
	 * Coor is a non-static inner class, so each instance belongs to an AScriptThreadVariable. Its
	 * private constructor lets only code inside this top-level class create one, while x and y
	 * stay publicly writable.
	 */
	public class Coor {
		public int x = 0, y = 0;

		private Coor(int x, int y) {
			this.x = x;
			this.y = y;
		}
	}
}
