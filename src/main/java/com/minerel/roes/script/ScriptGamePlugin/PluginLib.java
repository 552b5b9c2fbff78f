package com.minerel.roes.script.ScriptGamePlugin;

import android.os.SystemClock;

import com.minerel.roes.script.DThreadClass;
import com.minerel.roes.script.ScriptPlugin.SocketUtil;
import com.minerel.roes.script.ScriptPlugin.jsonUtil;
import com.minerel.roes.script.ZScriptThread;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginLib extends DThreadClass {

    private int EncryptTeamKey[] = { 0, 0, 0, 0, 0 };
    private int TeamPort = 0;
    private String TeamServerIP = "127.0.0.1";
    String SeparateSplitMarker = "_NTGSep_";
    String NextLineMarker = "_NTG/n_";
    String TimeStampMarker = "_$#NTGTimS$#_";

    public String GameName = "com.gravity.romg";
    private int EncryptKey[] = { 0, 0, 0, 0, 0 };
    private int SpecialEncryptKey[] = { 0, 0, 0, 0, 0 };
    private String ApiHost = "127.0.0.1";
    int ApiPort = 0;
    int FixedApiPort = 6444;

    public int PluginErrCount = 0;
    public int ExceptionScreenTime = 0;
    public String ExceptionScreenName = "";

    public JSONArray MonsterOriginData = null;
    public JSONObject MapTableData = null;
    public JSONArray MonsterTableData = null;
    public JSONObject DialogTableData = null;
    public JSONObject BaseLevelTableData = null;

    boolean LastFightStatus = false;
    public long FightStatusTime = 0;

    public int TeamServerRecordTime = 0;
    public int TeamServerLocalRecordTime = 0;

    SocketUtil TestSocket = new SocketUtil();
    public ZScriptThread.ScriptMain ParentThread = null;
    public jsonUtil Cjson = new jsonUtil();

    public void SetPort(int PortParam) {
        this.TracePrint("SetPort:" + Integer.toString(PortParam));
        ApiPort = PortParam;
    }

    public int GetPort() {
        return ApiPort;
    };

    public int CLNG(String Val) {
        try {
            int Num = Integer.parseInt(Val);
            return Num;
        } catch (final NumberFormatException e) {
            return 0;
        }
    }

    public void SetEncryptKey(String KeyStr) {
        String[] t = KeyStr.split(",");
        if (t.length >= 5) {
            EncryptKey[0] = CLNG(t[0]);
            EncryptKey[1] = CLNG(t[1]);
            EncryptKey[2] = CLNG(t[2]);
            EncryptKey[3] = CLNG(t[3]);
            EncryptKey[4] = CLNG(t[4]);
        }
    }

    //
    // 底下為常用函數與工具
    //

    public long Time() {
        return System.currentTimeMillis() / 1000;
    }

    public long TickCount() {
        return SystemClock.uptimeMillis();
    }

    public void LibLogEx(String DataName, String Data) {
        ParentThread.LogEx(DataName, Data);
    }

    public JSONObject TryDecodeJson(String Data) {
        return Cjson.TryDecode(Data);
    }

    public JSONObject GetJsonObject(JSONObject JsonData, String jsonValue) {
        return Cjson.GetJsonObject(JsonData, jsonValue);
    }

    public String GetJsonStr(JSONObject JsonData, String jsonValue) {
        return Cjson.GetJsonStr(JsonData, jsonValue);
    }

    public int GetJsonInt(JSONObject JsonData, String jsonValue) {
        return Cjson.GetJsonInt(JsonData, jsonValue);
    }

    public long GetJsonLong(JSONObject JsonData, String jsonValue) {
        return Cjson.GetJsonLong(JsonData, jsonValue);
    }

    public Boolean IsJsonInt(JSONObject JsonData, String jsonValue) {
        return Cjson.IsJsonInt(JsonData, jsonValue);
    }

    public boolean GetJsonBoolean(JSONObject JsonData, String jsonValue) {
        return Cjson.GetJsonBoolean(JsonData, jsonValue);
    }

    //
    // 底下為Socket相關
    //

    public boolean ClientConnect(int ApiPort) {
        return TestSocket.ClientConnect(ApiPort);
    }

    public String SendAndRecv(int ApiPort, String VData) {
        String OutStr = TestSocket.SendAndRecv(ApiPort, VData);
        String wantnum = "--end--";
        if (OutStr != null) {
            if (OutStr.indexOf(wantnum) > -1) {
                int wantlen = wantnum.length();
                return OutStr.substring(0, OutStr.length() - wantlen);
            }
        }
        return OutStr;
    }

    // appends a timestamp and encrypts the request before sending
    public String UpdateSendAndRecv(int ApiPort, String VData) {
        String wantnum = "--end--";
        String ModifyVData = VData + "~" + Long.toString(this.Time()-5);
        String encVData = TestSocket.MakeCode(ModifyVData, EncryptKey);
        String OutStr = TestSocket.UpdateSendAndRecv(ApiPort, encVData);
        if (OutStr != null) {
            if (OutStr.indexOf(wantnum) > -1) {
                int wantlen = wantnum.length();
                return OutStr.substring(0, OutStr.length() - wantlen);
            }
        }
        return OutStr;
    }

    public String SendAndRecvSpecial(int ApiPort, String VData) {
        String OutStr = TestSocket.SendAndRecv(ApiPort, VData);
        String wantnum = "--end--";
        if (OutStr != null) {
            if (OutStr.indexOf(wantnum) > -1) {
                int wantlen = wantnum.length();
                return OutStr.substring(0, OutStr.length() - wantlen);
            }
        }
        return OutStr;
    }

    public String SendAndRecv(String VData) {
        return SendAndRecv(FixedApiPort, VData);
    }

    public JSONObject 获取人物信息() {
        JSONObject TempData = new JSONObject();

        String GetStr = "";

        if ((this.TickCount() - this.ParentThread.LastGetPlayerInfoTime >= 0)
                && (this.TickCount()-this.ParentThread.LastGetPlayerInfoTime < 800)) {
            GetStr = this.ParentThread.LastPlayerInfo;
        } else {
            GetStr = SendAndRecv(FixedApiPort, "kgetMyAllinfo");
            this.ParentThread.LastGetPlayerInfoTime = this.TickCount();
            if (GetStr != null)
                this.ParentThread.LastPlayerInfo = GetStr;
        }

        if (GetStr != null && !GetStr.equals("")) {

            TempData = Cjson.TryDecode(GetStr);
            if (TempData != null) {
                if (this.ParentThread.经验记录 != 0
                        && this.ParentThread.经验记录 <= GetJsonLong(TempData, "roleexp")) {
                    if (this.ParentThread.经验记录 < GetJsonLong(TempData, "roleexp")) {
                        this.ParentThread.经验统计 = this.ParentThread.经验统计 + GetJsonLong(TempData, "roleexp")
                                - this.ParentThread.经验记录;
                        this.ParentThread.经验记录 = GetJsonLong(TempData, "roleexp");
                        this.ParentThread.经验计时 = this.Time();
                    }
                } else {
                    this.ParentThread.经验记录 = GetJsonLong(TempData, "roleexp");
                    this.ParentThread.经验计时 = this.Time();
                }

                if (this.ParentThread.StartTime == 0)
                    this.ParentThread.StartTime = this.TickCount();

                this.ParentThread.PlayerExp = GetJsonLong(TempData, "roleexp");
                this.ParentThread.PlayerLv = GetJsonInt(TempData, "mylv");

                this.ParentThread.NowHP = GetJsonInt(TempData, "curhp");
                this.ParentThread.MaxHP = GetJsonInt(TempData, "maxhp");
                this.ParentThread.NowMP = GetJsonInt(TempData, "curmp");

                this.ParentThread.MaxMP = GetJsonInt(TempData, "maxMp");

            }
        }
        return TempData;
    };

    public MapCoor ReadPos() {
        JSONObject ValAry = null;
        MapCoor PlayerPos = new MapCoor(0,0,0,0);

        ValAry = 获取人物信息();

        if (ValAry!= null){

            PlayerPos.Map = GetJsonInt(ValAry, "MapID");
            PlayerPos.x = round(Cjson.GetJsonDouble(ValAry, "x"),2);
            PlayerPos.y = round(Cjson.GetJsonDouble(ValAry, "y"),2);
            PlayerPos.z = round(Cjson.GetJsonDouble(ValAry, "z"),2);
            this.ParentThread.LastGetX = PlayerPos.x;
            this.ParentThread.LastGetY = PlayerPos.y;
            this.ParentThread.LastGetZ = PlayerPos.z;
            if (this.ParentThread.LastGetMap != PlayerPos.Map) this.ParentThread.MapChangeTime = this.TickCount();
            this.ParentThread.LastGetMap = PlayerPos.Map;
        }else{
            PlayerPos.Map = this.ParentThread.LastGetMap;
            PlayerPos.x = this.ParentThread.LastGetX;
            PlayerPos.y = this.ParentThread.LastGetY;
            PlayerPos.z = this.ParentThread.LastGetZ;
        }
        return PlayerPos;
    }

    public boolean GetIsAutoFight() {
        JSONObject Findobj = null;

        Findobj = 获取人物信息();

        if (Findobj != null){
            LastFightStatus = GetJsonBoolean(Findobj, "isAuto");
            FightStatusTime = this.TickCount();
            return LastFightStatus;
        }else{
            LibLogEx("IsAutoFight", "Error! Null List Return");
        }
        return false;
    }

    public boolean GetIsMoving() {
        JSONObject Findobj = null;

        Findobj = 获取人物信息();
        if (Findobj != null){
            return GetJsonBoolean(Findobj, "IsMove");
        }else{
            LibLogEx("GetIsMoving", "Error! Null List Return");
        }
        return false;
    }

    public boolean 获取装死状态() {
        JSONObject Findobj = null;

        Findobj = 获取人物信息();
        if (Findobj != null){
            return GetJsonBoolean(Findobj, "FeignDeath");
        }else{
            LibLogEx("FeignDeath", "Error! Null List Return");
        }
        return false;
    }

    public List<MVPDataClass> 获取MVPmini表() {
        List<MVPDataClass> MVPmini = null;
        JSONArray MVPminiData = null;
        String minititle =  "获取mini Boss列表";
        MVPminiData = GetGameDataList("kgetminilist", "minilist", minititle);
        if (MVPminiData == null) {
            LibLogEx("获取MVPmini表", "錯誤!回傳為空白/解讀錯誤。");
        }

        MVPmini = ReadMVPListFromArray(MVPminiData);
        return MVPmini;
    }

    public boolean GetIsMapActivated(int mapid) {
        List<MapNameIDClass> MapNameIDList = null;
        JSONArray MapNameIDListData = null;
        String MapNameIDtitle =  "获取可傳送地圖列表";
        MapNameIDListData = GetGameDataList("kcallGetactiveMaps", "Maps", MapNameIDtitle);
        if (MapNameIDListData == null) {
            LibLogEx("获取可傳送地圖列表", "錯誤!回傳為空白/解讀錯誤。");
        }

        MapNameIDList = ReadMapNameIDListFromArray(MapNameIDListData);

        if (MapNameIDList != null) {
            for (MapNameIDClass MapNameID : MapNameIDList) {
                if (MapNameID.mapid == mapid) {
                    return true;
                }
            }
        }
        return false;
    }

    public List<MVPDataClass> 获取MVP表() {
        List<MVPDataClass> MVP = null;
        JSONArray MVPData = null;
        String mvptitle =  "获取MVP列表";
        MVPData = GetGameDataList("kgetmvplist", "mvplist", mvptitle);
        if (MVPData == null) {
            LibLogEx("获取MVP表", "錯誤!回傳為空白/解讀錯誤。");
        }

        MVP = ReadMVPListFromArray(MVPData);

        return MVP;
    }

    public List<NpcListClass> ReadPlayerList() {
        List<NpcListClass> NpcList = null;
        JSONArray NpcListData = null;

        NpcListData = GetGameDataList("kgetotherPlayers", "otherPlayers", "获取NPC列表");
        if (NpcListData == null) {
            LibLogEx("获取其他玩家列表", "錯誤!回傳為空白/解讀錯誤，沿用上次數據。");
        }
        NpcList = ReadNPCListFromArray(NpcListData);
        return NpcList;
    }

    public List<NpcListClass> ReadNPCList() {
        List<NpcListClass> NpcList = null;
        JSONArray NpcListData = null;

        NpcListData = GetGameDataList("kgetMonsterlist", "Monster", "获取NPC列表");
        if (NpcListData == null) {
            LibLogEx("获取怪物列表", "錯誤!回傳為空白/解讀錯誤，沿用上次數據。");
            NpcListData = this.ParentThread.LastGetNPCList;
        }else{
            this.ParentThread.LastGetNPCList = NpcListData;
        }

        NpcList = ReadNPCListFromArray(NpcListData);
        return NpcList;
    }

    public List<NpcListClass> ReadBossList() {
        List<NpcListClass> NpcList = null;
        JSONArray NpcListData = null;

        NpcListData = GetGameDataList("kgetMonsterlistEX", "boss", "获取Boss列表");
        if (NpcListData == null) {
            LibLogEx("获取Boss列表", "錯誤!回傳為空白/解讀錯誤，沿用上次數據。");
            NpcListData = this.ParentThread.LastGetBossList;
        }else{
            this.ParentThread.LastGetBossList = NpcListData;
        }

        NpcList = ReadBossListFromArray(NpcListData);
        return NpcList;
    }

    public List<MapNameIDClass> ReadMapNameIDListFromArray(JSONArray ValAry) {
        List<MapNameIDClass> MapIDList = new ArrayList<>();
        JSONObject ItemObj = null;
        int i;
        MapNameIDClass Temp = null;

        MapIDList.clear();

        if (ValAry != null) {
            for (i = 0; i < ValAry.length(); i++) {
                ItemObj = Cjson.GetJsonArrayItem(ValAry, i);

                Temp = new MapNameIDClass();

                Temp.mapid = GetJsonInt(ItemObj, "mapid");
                Temp.mapname = GetJsonStr(ItemObj, "mapname");

                MapIDList.add(Temp);
            }
        }
        return MapIDList;
    }

    public List<NpcListClass> ReadBossListFromArray(JSONArray ValAry) {
        List<NpcListClass> NpcList = new ArrayList<>();
        JSONObject ItemObj = null;
        int i;
        NpcListClass Temp = null;

        NpcList.clear();

        if (ValAry != null) {
            for (i = 0; i < ValAry.length(); i++) {
                ItemObj = Cjson.GetJsonArrayItem(ValAry, i);

                Temp = new NpcListClass();

                Temp.id = GetJsonInt(ItemObj, "id");
                Temp.NpcID = GetJsonInt(ItemObj, "NpcID");
                Temp.IsMonster = GetJsonBoolean(ItemObj, "IsMonster");
                Temp.Name = GetJsonStr(ItemObj, "Name");
                Temp.x = Cjson.GetJsonDouble(ItemObj, "x");
                Temp.y = Cjson.GetJsonDouble(ItemObj, "y");
                Temp.z = Cjson.GetJsonDouble(ItemObj, "z");
                Temp.Hp = GetJsonInt(ItemObj, "Hp");
                NpcList.add(Temp);
            }
        }
        return NpcList;
    }

    public List<NpcListClass> ReadNPCListFromArray(JSONArray ValAry) {
        List<NpcListClass> NpcList = new ArrayList<>();
        JSONObject ItemObj = null;
        int i;
        NpcListClass Temp = null;

        NpcList.clear();

        if (ValAry != null) {
            for (i = 0; i < ValAry.length(); i++) {
                ItemObj = Cjson.GetJsonArrayItem(ValAry, i);

                Temp = new NpcListClass();

                Temp.id = GetJsonLong(ItemObj, "id");
                Temp.NpcID = GetJsonInt(ItemObj, "NpcID");
                Temp.IsMonster = GetJsonBoolean(ItemObj, "IsMonster");
                Temp.Name = GetJsonStr(ItemObj, "Name");
                Temp.x = Cjson.GetJsonDouble(ItemObj, "x");
                Temp.y = Cjson.GetJsonDouble(ItemObj, "y");
                Temp.z = Cjson.GetJsonDouble(ItemObj, "z");

                NpcList.add(Temp);
            }
        }
        return NpcList;
    }

    public List<MVPDataClass> ReadMVPListFromArray(JSONArray ValAry) {
        List<MVPDataClass> MVPList = new ArrayList<>();
        JSONObject ItemObj = null;
        int i;
        MVPDataClass Temp = null;

        MVPList.clear();
        if (ValAry != null) {
            for (i = 0; i < ValAry.length(); i++) {
                ItemObj = Cjson.GetJsonArrayItem(ValAry, i);

                Temp = new MVPDataClass();

                Temp.id = GetJsonInt(ItemObj, "id");
                Temp.mapid = GetJsonInt(ItemObj, "mapid");
                Temp.NameZh = GetJsonStr(ItemObj, "NameZh");
                Temp.time = GetJsonLong(ItemObj, "time");

                MVPList.add(Temp);
            }
        }
        return MVPList;
    }

    public JSONArray 获取任务列表() {
        JSONArray TaskListData = null;
        String tasktitle =  "获取任务列表";
        TaskListData = GetGameDataList("kgetTaskInfos", "Task", tasktitle);
        return TaskListData;
    }

    public JSONArray 获取时空裂隙() {
        JSONArray TraceListData = null;
        String tasktitle =  "获取时空裂隙";
        TraceListData = GetGameDataList("kgetcontTraceInfo", "Trace", tasktitle);
        return TraceListData;
    }

    public List<TeamClass> 获取队伍列表(){
        List<TeamClass> TeamList = null;
        JSONArray TeamListData = null;
        String Teamtitle =  "获取队伍列表";
        TeamListData = GetGameDataList("kgetTeaminf", "Team", Teamtitle);

        TeamList = new ArrayList<>();
        JSONObject ItemObj = null;
        int i;
        TeamClass Temp = null;

        TeamList.clear();
        if (TeamListData != null) {
            for (i = 0; i < TeamListData.length(); i++) {
                ItemObj = Cjson.GetJsonArrayItem(TeamListData, i);

                Temp = new TeamClass();

                Temp.lv = GetJsonInt(ItemObj, "lv");
                Temp.Name = GetJsonStr(ItemObj, "Name");
                Temp.curHP = GetJsonInt(ItemObj, "curhp");
                Temp.MaxHP = GetJsonInt(ItemObj, "maxhp");
                Temp.offline = GetJsonInt(ItemObj, "offline");
                TeamList.add(Temp);
            }
        }
        return TeamList;
    }

    public JSONArray 获取快捷键道具列表(){
        JSONArray QuickItemData = null;

        if ((this.TickCount() - this.ParentThread.LastGetQuickItemTime >= 0)
                && (this.TickCount()-this.ParentThread.LastGetQuickItemTime < 800)) {
            QuickItemData = this.ParentThread.LastQuickItemInfo;
        } else {
            String QuickItemtitle =  "获取快捷键道具列表";
            QuickItemData = GetGameDataList("kgetQuicitemsInfo", "items", QuickItemtitle);
            this.ParentThread.LastGetQuickItemTime = this.TickCount();
            this.ParentThread.LastQuickItemInfo = QuickItemData;
        }

        List<QuickSlotClass> QsList = new ArrayList<>();
        JSONObject ItemObj = null;
        int i;
        QuickSlotClass Temp = null;

        QsList.clear();
        if (QuickItemData != null) {
            for (i = 0; i < QuickItemData.length(); i++) {
                ItemObj = Cjson.GetJsonArrayItem(QuickItemData, i);

                Temp = new QuickSlotClass();

                Temp.index = GetJsonInt(ItemObj, "inedx");
                Temp.Name = GetJsonStr(ItemObj, "Name");
                Temp.num = GetJsonInt(ItemObj, "num");
                QsList.add(Temp);
            }
        }
        return QuickItemData;
    }

    public static double round(double value, int places) {
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    public String CSTR(int Val){
        return Integer.toString(Val);
    }

    public String CSTR(double Val){
        return Double.toString(Val);
    }

    public JSONArray GetGameDataList(String VData, String JsonTitle, String TitleName) {
        String GetStr = SendAndRecv(FixedApiPort, VData);
        TracePrint(GetStr);
        if (GetStr != null) {
            JSONObject TempData = Cjson.TryDecode(GetStr);
            if (TempData != null) {
                return Cjson.GetJsonArray(TempData, JsonTitle);
            }
        }
        return null;
    }

    public JSONArray GetGameDataListFromUI(String VData, String JsonTitle, String TitleName) {
        String GetStr = SendAndRecvSpecial(FixedApiPort, VData);
        if (GetStr != null) {
            JSONObject TempData = Cjson.TryDecode(GetStr);
            if (TempData != null) {
                return Cjson.GetJsonArray(TempData, JsonTitle);
            }
        }
        return null;
    }

    public MapCoor ReadPosFromUI() {
        JSONObject ValAry = new JSONObject();
        MapCoor PlayerPos = new MapCoor(0,0,0,0);

        String GetStr = SendAndRecvSpecial(FixedApiPort, "kgetMyAllinfo");
        if (GetStr != null) {
            this.TracePrint(GetStr);
            ValAry = Cjson.TryDecode(GetStr);
            if (ValAry != null) {
                PlayerPos.Map = GetJsonInt(ValAry, "MapID");
                PlayerPos.x = round(Cjson.GetJsonDouble(ValAry, "x"),2);
                PlayerPos.y = round(Cjson.GetJsonDouble(ValAry, "y"),2);
                PlayerPos.z = round(Cjson.GetJsonDouble(ValAry, "z"),2);
            }
        }
        return PlayerPos;
    }

    public List<NpcListClass> ReadNPCListFromUI() {
        List<NpcListClass> NpcList = null;
        JSONArray NpcListData = null;

        NpcListData = GetGameDataListFromUI("kgetMonsterlist", "Monster", "获取NPC列表");

        NpcList = new ArrayList<>();
        JSONObject ItemObj = null;
        int i;
        NpcListClass Temp = null;

        NpcList.clear();

        if (NpcListData != null) {
            for (i = 0; i < NpcListData.length(); i++) {
                ItemObj = Cjson.GetJsonArrayItem(NpcListData, i);

                Temp = new NpcListClass();

                Temp.id = GetJsonInt(ItemObj, "id");
                Temp.NpcID = GetJsonInt(ItemObj, "NpcID");
                Temp.IsMonster = GetJsonBoolean(ItemObj, "IsMonster");
                Temp.Name = GetJsonStr(ItemObj, "Name");
                Temp.x = Cjson.GetJsonDouble(ItemObj, "x");
                Temp.y = Cjson.GetJsonDouble(ItemObj, "y");
                Temp.z = Cjson.GetJsonDouble(ItemObj, "z");

                NpcList.add(Temp);
            }
        }
        return NpcList;
    }

    public List<NpcListClass> ReadPlayerListFromUI() {
        List<NpcListClass> NpcList = null;
        JSONArray NpcListData = null;

        NpcListData = GetGameDataListFromUI("kgetotherPlayers", "otherPlayers", "获取其他玩家列表");

        NpcList = new ArrayList<>();
        JSONObject ItemObj = null;
        int i;
        NpcListClass Temp = null;

        NpcList.clear();

        if (NpcListData != null) {
            for (i = 0; i < NpcListData.length(); i++) {
                ItemObj = Cjson.GetJsonArrayItem(NpcListData, i);

                Temp = new NpcListClass();

                Temp.id = GetJsonInt(ItemObj, "id");
                Temp.Name = GetJsonStr(ItemObj, "Name");
                Temp.x = Cjson.GetJsonDouble(ItemObj, "x");
                Temp.y = Cjson.GetJsonDouble(ItemObj, "y");
                Temp.z = Cjson.GetJsonDouble(ItemObj, "z");

                NpcList.add(Temp);
            }
        }
        return NpcList;
    }

    public List<ItemClass> ReadBagFromUI() {
        List<ItemClass> BagList = null;
        JSONArray BagListData = null;
        String Bagtitle =  "获取道具列表";
        BagListData = GetGameDataList("kcallGetBagItems", "Bag", Bagtitle);

        BagList = new ArrayList<>();
        JSONObject ItemObj = null;
        int i;
        ItemClass Temp = null;

        BagList.clear();

        if (BagListData != null) {
            for (i = 0; i < BagListData.length(); i++) {
                ItemObj = Cjson.GetJsonArrayItem(BagListData, i);

                Temp = new ItemClass();

                Temp.id = GetJsonInt(ItemObj, "id");
                Temp.i = GetJsonInt(ItemObj, "i");
                Temp.Count = GetJsonInt(ItemObj, "num");
                Temp.Name = GetJsonStr(ItemObj, "Name");
                BagList.add(Temp);
            }
        }
        return BagList;
    }

    public List<UIListClass> SearchUIByPosFromUI(int sx,int sy,int ex,int ey, boolean showtrace) {
        List<UIListClass> UiList = null;

        JSONObject sendja;
        sendja = new JSONObject();
        try {
            sendja.put("fun", "SearchAllUiRootList");
            sendja.put("sx", sx);
            sendja.put("sy", sy);
            sendja.put("ex", ex);
            sendja.put("ey", ey);
        } catch (JSONException e) {
            UiList = new ArrayList<>();
            UiList.clear();
            return UiList;
        }

        String GetStr = SendAndRecvSpecial(FixedApiPort, Cjson.Encode(sendja));

        UiList = ReadUIListFromStr(GetStr);
        if (showtrace) {
            if (UiList.size()>0) {
                for (int i = 0;i<UiList.size();i++){
                    this.TracePrint(UiList.get(i).link+"||txt=="+UiList.get(i).txt+"||x="+CSTR(UiList.get(i).x)+"||y="+CSTR(UiList.get(i).y));
                }
            }
        }
        return UiList;
    }

    public List<UIListClass> ReadUIListFromStr(String GetStr) {
        List<UIListClass> UiList = new ArrayList<>();
        JSONObject ItemObj = null;
        JSONArray ValAry = null;
        int i;
        UIListClass Temp = null;

        UiList.clear();

        if (GetStr != null) {
            ValAry = Cjson.TryDecodeArray(GetStr);

            if ((ValAry == null) || (ValAry.length() <= 0)) {
                return UiList;
            }
            for (i = 0; i < ValAry.length(); i++) {
                ItemObj = Cjson.GetJsonArrayItem(ValAry, i);

                Temp = new UIListClass();

                Temp.x = GetJsonInt(ItemObj, "x");
                Temp.y = GetJsonInt(ItemObj, "y");
                Temp.link = GetJsonStr(ItemObj, "link");
                Temp.txt = GetJsonStr(ItemObj, "txt");
                UiList.add(Temp);
            }
        }
        return UiList;
    }

    public String TeamServerCreateDataStr(int Action, int CharID, String AccountName, String RoleName, String TOKEN,
                                          String DeviceID, String Devicemodel, long TeamExp, long TotalExp,
                                          String LoginTime) {
        String ReturnStr = "";
        if (Action == 1)
            ReturnStr = "UpdateAccData";
        else
            ReturnStr = "GetAccData";
        ReturnStr = ReturnStr + SeparateSplitMarker + ParentThread.CStr(CharID) + SeparateSplitMarker + AccountName
                + SeparateSplitMarker + RoleName + SeparateSplitMarker + TOKEN + SeparateSplitMarker + DeviceID
                + SeparateSplitMarker + Devicemodel + SeparateSplitMarker + Long.toString(TeamExp)
                + SeparateSplitMarker + Long.toString(TotalExp) + SeparateSplitMarker + LoginTime + SeparateSplitMarker
                + SeparateSplitMarker + NextLineMarker + TimeStampMarker
                + Long.toString(this.GetRelatedServerTime());

        return ReturnStr;
    }

    public JSONObject TeamServerUpdateData(String VData) {
        JSONObject ItemObj = null;

        byte[] encVData = TestSocket.FullMakeCode(VData, EncryptTeamKey);
        String GetStr = TestSocket.TeamSendAndRecv2(TeamServerIP, TeamPort, encVData);
        if (GetStr != null && !GetStr.equals("")) {

            String wantnum = "--end--";
            if (ParentThread.InStr(1, GetStr, wantnum) > 0) {
                GetStr = ParentThread.Left(GetStr, ParentThread.Len(GetStr) - ParentThread.Len(wantnum));
            }
            ItemObj = Cjson.TryDecode(GetStr);

            return ItemObj;
        } else {
            return null;
        }
    }

    long GetRelatedServerTime() {
        long CurTime = this.Time();

        CurTime = CurTime - TeamServerLocalRecordTime;
        CurTime = CurTime + TeamServerRecordTime;
        return CurTime;
    }

    public boolean FindTeamServer(String IP) {

        String Buff = "PingSocket";
        String TimeStr = Buff + SeparateSplitMarker + NextLineMarker + TimeStampMarker
                + Long.toString(this.GetRelatedServerTime());

        byte[] encVData = TestSocket.FullMakeCode(TimeStr, EncryptTeamKey);
        String GetStr = TestSocket.TeamSendAndRecv2(IP, 30829, encVData);
        if (GetStr != null && !GetStr.equals("")) {

            if (GetStr.equals("TeamServerHere--end--")) {
                this.TeamPort = 30829;
                TeamServerIP = IP;

                this.ParentThread.TracePrint("FindTeamServer Success");
                this.ParentThread.TracePrint("TeamServerHere");
                return true;
            } else {
                this.ParentThread.TracePrint("FindTeamServer failed");
                return false;
            }
        } else {
            this.ParentThread.TracePrint("FindTeamServer failed");
            return false;
        }
    }

    public MapCoor MonsterOriginTable_GetMonsterLocation(int MapID, int MonsterID) {

        MapCoor Coor = null;
        JSONArray RespArray;
        JSONObject RespTable;
        JSONObject DetailTable;
        JSONArray pos;

        if ((MonsterOriginData != null) && (MonsterOriginData.length() > 0)) {
            for (int i = 0; i < MonsterOriginData.length(); i++) {
                RespTable = Cjson.GetJsonArrayItem(MonsterOriginData, i);
                if (GetJsonInt(RespTable, "MonsterID") != MonsterID)
                    continue;

                RespArray = Cjson.GetJsonArray(RespTable, "Detail");
                if ((RespArray != null) && (RespArray.length() > 0)) {
                    for (int t = 0; t < RespArray.length(); t++) {
                        DetailTable = Cjson.GetJsonArrayItem(RespArray, t);
                        if (GetJsonInt(DetailTable, "mapID") != MapID) {
                            continue;
                        }
                        pos = Cjson.GetJsonArray(DetailTable, "pos");
                        Coor = new MapCoor(0,0.0,0.0,0.0);
                        Coor.x = Cjson.GetJsonArrayDouble(pos, 0);
                        Coor.y = Cjson.GetJsonArrayDouble(pos, 1);
                        Coor.z = Cjson.GetJsonArrayDouble(pos, 2);
                        break;
                    }
                }
                if (Coor != null) break;
            }
        }
        return Coor;
    }

    public MapCoor MonsterOriginTable_GetMonsterOrigin(int MapID, int MonsterID, int Idx) {

        MapCoor Coor = null;
        JSONArray RespArray;
        JSONObject RespTable;
        JSONObject DetailTable;
        JSONArray pos;
        if ((MonsterOriginData != null) && (MonsterOriginData.length() > 0)) {
            for (int i = 0; i < MonsterOriginData.length(); i++) {
                RespTable = Cjson.GetJsonArrayItem(MonsterOriginData, i);
                if (GetJsonInt(RespTable, "MonsterID") != MonsterID)
                    continue;

                RespArray = Cjson.GetJsonArray(RespTable, "Detail");
                if ((RespArray != null) && (RespArray.length() > 0)) {

                    for (int t = 0; t < RespArray.length(); t++) {
                        DetailTable = Cjson.GetJsonArrayItem(RespArray, t);
                        if (GetJsonInt(DetailTable, "mapID") != MapID)
                            continue;

                        if (GetJsonInt(DetailTable, "idMirror") != Idx)
                            continue;

                        pos = Cjson.GetJsonArray(DetailTable, "pos");
                        Coor = new MapCoor(0,0,0,0);
                        Coor.x = Cjson.GetJsonArrayDouble(pos, 0);
                        Coor.y = Cjson.GetJsonArrayDouble(pos, 1);
                        Coor.z = Cjson.GetJsonArrayDouble(pos, 2);

                        break;
                    }
                }

                if (Coor != null)
                    break;
            }
            // no entry for this mirror index: fall back to any entry on the map
            if (Coor == null) {
                Coor = MonsterOriginTable_GetMonsterLocation(MapID, MonsterID);
            }
        }
        return Coor;
    }

    public JSONObject MapTable_GetMapDetail(int MapID) {
        if (MapTableData != null) {

            return Cjson.GetJsonObject(MapTableData, Integer.toString(MapID));
        }
        return null;
    }

    public List<Integer> MonsterTable_GetMonsterId(String MonsterName) {
        List<Integer> AryStr = new ArrayList<>();
        AryStr.clear();

        JSONObject RespTable, DetailTable;
        if ((MonsterTableData != null) && (MonsterTableData.length() > 0)) {
            for (int i = 0; i < MonsterTableData.length(); i++) {
                RespTable = Cjson.GetJsonArrayItem(MonsterTableData, i);
                DetailTable = Cjson.GetJsonObject(RespTable, "Detail");
                if (GetJsonStr(DetailTable, "NameZh") == null)
                    continue;
                if (GetJsonStr(DetailTable, "NameZh").equals(MonsterName)) {
                    AryStr.add(GetJsonInt(RespTable, "MonsterID"));
                    break;
                }
            }
        }
        if (AryStr.size() == 0)
            return null;

        return AryStr;
    }

    public int MonsterTable_FindMonsterByGroupId(int GroupID) {
        int MinID = 0;
        JSONObject RespTable, DetailTable;
        if ((MonsterTableData != null) && (MonsterTableData.length() > 0)) {
            for (int i = 0; i < MonsterTableData.length(); i++) {
                RespTable = Cjson.GetJsonArrayItem(MonsterTableData, i);
                DetailTable = Cjson.GetJsonObject(RespTable, "Detail");

                if (GetJsonInt(DetailTable, "GroupID") == GroupID) {
                    if ((MinID == 0) || (GetJsonInt(RespTable, "MonsterID") < MinID)) {
                        MinID = GetJsonInt(RespTable, "MonsterID");
                    }
                }
            }
        }
        return MinID;
    }

    public int MonsterTable_GetGroupID(int MonsterID) {
        int GroupID = 0;
        JSONObject RespTable, DetailTable;
        if ((MonsterTableData != null) && (MonsterTableData.length() > 0)) {
            for (int i = 0; i < MonsterTableData.length(); i++) {
                RespTable = Cjson.GetJsonArrayItem(MonsterTableData, i);
                DetailTable = Cjson.GetJsonObject(RespTable, "Detail");

                if (GetJsonInt(RespTable, "MonsterID") == MonsterID)
                    GroupID = GetJsonInt(DetailTable, "GroupID");
            }
        }
        return GroupID;
    }

    public int DialogTable_GetSpeakerFromDialogId(String DialogIndex) {
        if (DialogTableData == null)
            return 0;

        JSONObject DialogInfoObj = Cjson.GetJsonObject(DialogTableData, DialogIndex);
        if (DialogInfoObj == null)
            return 0;

        return GetJsonInt(DialogInfoObj, "Speaker");
    }

    public long ROBaseLevel_GetExpDetail(int Level) {
        if (BaseLevelTableData == null)
            return 0;

        JSONObject LevelInfoObj = Cjson.GetJsonObject(BaseLevelTableData, Integer.toString(Level));
        if (LevelInfoObj == null)
            return 0;

        return GetJsonLong(LevelInfoObj, "NeedExp");
    }

    //
    // plugin util
    //

    public void TracePrint(String Str) {
}




}
