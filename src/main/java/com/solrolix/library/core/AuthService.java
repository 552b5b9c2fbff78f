/*
 * Client side of a card-key licence check: init stores the device identity, AES key and endpoint
 * URLs, then sendAuth posts an AES-encrypted, signed form body and decodes the server's encrypted
 * reply into an AuthResult. A successful reply sets the token and the card end time, converted to
 * the local clock. The heartbeat thread re-sends the same card every third of HEARTBEAT_TIME and
 * hands the remaining minutes and any expiry to the registered callback. isAuth combines the init
 * flag, the end time, the token and the gap since the last good reply, so it turns false when
 * heartbeats stop succeeding.
 */
package com.solrolix.library.core;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.solrolix.library.R;
import com.solrolix.library.entity.AuthResult;
import com.solrolix.library.utils.AesCBC;
import com.solrolix.library.utils.DateUtil;
import com.solrolix.library.utils.FileUtils;
import com.solrolix.library.utils.MD5Helper;
import com.solrolix.library.utils.Preference;
import com.solrolix.library.utils.StringUtils;
import com.solrolix.library.utils.Utils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton; the URL fields are static and are rewritten on each init call.
 */
public class AuthService {
    private static final String TAG = "AuthService";
    private static final MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    private static AuthService instance;
    public static String CHECK_VERSION_URL;
    private static String AUTH_BASE_URL;
    private static String AUTH_LOGIN_URL;

    private Context mContext;
    private OkHttpClient okHttpClient = null;
    private AuthHeartbeatCallBack heartbeatCallBack;
    private String winId;               //設備唯一碼
    private String devId;               //授權綁定使用
    private String mCard = "";          //登入使用的卡密
    private String token = "";          //登入成功後取得的token，心跳保持或延長心跳使用
    private String consoleCard;         //從伺服器推送過來的卡密
    private String aesKey;
    private String aesIv;
    private String version;             //授權的應用版本號

    private int localCardEndTime;       //授權時間，卡密為結束時間或離線單機為指定時長起始時間
    private int lastAuthTime = 0;       //最後一次授權時間
    /**
     * Seconds; a heartbeat is sent every third of this, and isAuth fails once the last success is
     * this many seconds old.
     */
    private int HEARTBEAT_TIME = 60 * 15;   //心跳時長
    private int heartbeatDt = 0;        //自上次成功心跳後的間隔時間
    private Preference appPreference;   //應用儲存配置
    private Runnable heartbeatRb;       //控制心跳狀態
    /**
     * Counts up once per second in the heartbeat loop; a request is sent when it reaches
     * HEARTBEAT_TIME / 3.
     */
    private int heartDt = 0;            //心跳控制時間變數
    private boolean heartbeat = false;  //手動結束心跳
    private boolean initialized = false; //是否初始化
    private AuthResult authResult;


    private AuthService() {
    }

    /**
     * Double-checked lazy creation; the instance is unusable until init has run.
     */
    public static AuthService getInstance() {
        if (instance == null) {
            synchronized (AuthService.class) {
                if (instance == null) {
                    instance = new AuthService();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the bundled error table on every call and looks the code up as a string key, so an
     * unknown code returns null; needs mContext, so init must have run.
     */
    public String getErrorMsg(int code) {
        String json = FileUtils.readTextFromRaw(mContext, R.raw.auth_error_msg);
        HashMap map = new Gson().fromJson(json, new HashMap().getClass());
        // JSON object keys are strings
        return (String) map.get(String.valueOf(code));
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }


    public String getCard() {
        return mCard;
    }

    public String getToken() {
        return token;
    }

    /**
     * Converts the stored Unix-seconds end time to milliseconds before comparing it with the
     * current time.
     */
    public long getCardMinutesOfTwo() {
        return DateUtil.minutesOfTwo(new Date((long) this.localCardEndTime * 1000), DateUtil.getNowDate());
    }

    /**
     * Picks the unit by size, e.g. 90 gives 1 hour 30 minutes, and 1500 gives 25 hours, shown as 1
     * day 1 hour.
     */
    public String getCardMinutesOfTwoStr() {
        String back = "";
        long minutes = getCardMinutesOfTwo();

        if (minutes < 60) {
            back = String.valueOf(minutes) + "分鐘";
        } else if (minutes < 24 * 60) {
            back = String.valueOf(minutes / 60) + "小時" + String.valueOf(minutes % 60) + "分鐘";
        } else {
            minutes = minutes / 60;
            back = String.valueOf(minutes / 24) + "天" + String.valueOf(minutes % 24) + "小時";
        }
        return back;
    }

    /**
     * With the default 900-second heartbeat, a licence whose last good reply is 900 or more
     * seconds old counts as unauthorised, even before its end time.
     */
    public boolean isAuth() {
        return initialized && Utils.getTime() < this.localCardEndTime && StringUtils.isNotEmpty(token) && HEARTBEAT_TIME > heartbeatDt;
    }

    public AuthResult getAuthResult() {
        return authResult;
    }

    public void setAuthResult(AuthResult authResult) {
        this.authResult = authResult;
    }

    /**
     * Must run before sendAuth or startHeartbeat; until then both return without doing anything.
     */
    public void init(Context mContext, String winId, String devId, String authUrl, Integer heartbeatTime, String appVersion, String aesKey, String aesIv) {
        // The preference store is created first because getDeviceId may call getUUID, which reads
        // and writes it.
        this.appPreference = new Preference(mContext);
        appPreference.setPreferenceName("FAUTH");
        // Without a caller-supplied winId the id is the hash of the device identifier; devId then
        // defaults to the same value.
        this.winId = StringUtils.isEmpty(winId) ? MD5Helper.encrypt16(getDeviceId(mContext)) : winId;

        if (StringUtils.isEmpty(devId)) {
            this.devId = this.winId;
        } else {
            this.devId = devId;
        }
        // Null or non-positive values keep the current heartbeat length.
        if (heartbeatTime != null && heartbeatTime > 0) {
            HEARTBEAT_TIME = heartbeatTime;
        }
        if (StringUtils.isNotEmpty(appVersion)) {
            this.version = appVersion;
        } else {
            this.version = "1.0";
        }

        this.aesKey = aesKey;
        this.aesIv = aesIv;

        AUTH_BASE_URL = authUrl + "/index/auth";
        AUTH_LOGIN_URL = AUTH_BASE_URL + "/card";
        CHECK_VERSION_URL = AUTH_BASE_URL + "/get_version_link";

        this.mContext = mContext;

        okHttpClient = new OkHttpClient.Builder().
                connectTimeout(20, TimeUnit.SECONDS).
                writeTimeout(20, TimeUnit.SECONDS).
                readTimeout(20, TimeUnit.SECONDS).
                build();

        this.initialized = true;
    }


    /**
     * Asynchronous: the result reaches callBack on OkHttp's worker thread, not the caller's. card
     * must be non-null because equals is called on it. Before init nothing is sent and callBack is
     * never invoked.
     */
    public void sendAuth(String card, AuthCallBack callBack)  {
        Log.d(TAG,"SendAuth");
        if(!this.initialized || okHttpClient == null){
            return;
        }
        // A different card starts a fresh login, so the old token is not sent for it.
        if (!card.equals(this.mCard)) {
            //如果鍵值，跟上次的不同清除token
            Log.d(TAG,"lastcard clear token");
            token = "";
        }
        this.mCard = card;
        //授權
        String postData = getPostData(mCard);
        RequestBody body = RequestBody.create(mediaType, postData);
        Request request = new Request.Builder()
                .url(AUTH_LOGIN_URL)
                .post(body)
                .build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
             @Override
             public void onFailure(Call call, IOException e) {
                 // Schedules a retry about 30 heartbeat ticks later: with HEARTBEAT_TIME 900 the
                 // counter is set to 270, and the next request goes out at 300.
                 heartDt = HEARTBEAT_TIME / 3 - 30;
                 callBack.onFailure("驗證連接超時！");
             }
             @Override
             public void onResponse(Call call, Response response) throws IOException {
                 String resultStr = response.body().string();
                 Log.d(TAG,"resultStr");
                 // Only text up to the first closing brace is kept and parsed, so the reply must
                 // be a flat JSON object whose data field contains no brace.
                 if(StringUtils.isNotEmpty(resultStr) && resultStr.startsWith("{") && resultStr.indexOf("}") > 0){
                     Map resultMap = null;
                     AuthResult authResult = null;
                     try {
                          resultStr = resultStr.substring(0, resultStr.indexOf("}") + 1);
                          resultMap = (new Gson()).fromJson(resultStr, Map.class);
                          resultStr.indexOf("}");
                          resultStr.length();
                     }catch (Exception e) {
                          e.printStackTrace();
                     }

                     if (resultMap == null || resultMap.get("data") == null) {
                         callBack.onFailure("驗證數據格式化失敗！");
                         return;
                     }

                     try {
                         // The data field is itself AES-encrypted JSON using the key and IV given
                         // to init; a decryption or parse failure leaves authResult null.
                         String tmpStr = AesCBC.getInstance().decrypt(resultMap.get("data").toString(), "utf-8", aesKey, aesIv);
                         authResult = (new Gson()).fromJson(tmpStr, AuthResult.class);
                     } catch (Exception e) {
                         e.printStackTrace();
                     }

                     if(authResult != null) {
                         AuthService.this.authResult = authResult;
                         switch (authResult.getCode()) {
                             case 200:
                                 lastAuthTime = Utils.getTime();
                                 token = authResult.getToken();
                                 if (AuthService.this.authResult.getEndtime() != null) {
                                     if (AuthService.this.authResult.getServertime() != null) {
                                         // Moves the server end time onto the local clock: local
                                         // 1000, server 990 and end 5000 give a local end of 5010.
                                         // The result is stored so it survives a restart.
                                         int diffTime = lastAuthTime - AuthService.this.authResult.getServertime();
                                         localCardEndTime = AuthService.this.authResult.getEndtime() + diffTime;

                                         appPreference.putInt("localCardEndTime", localCardEndTime);
                                     }
                                 } else if (localCardEndTime == 0) {
                                     // A reply without an end time falls back to the stored value,
                                     // or -1 if none was saved, so isAuth then fails on the time
                                     // check.
                                     localCardEndTime = appPreference.getInt("localCardEndTime", -1);
                                 }
                                 callBack.onResponse(authResult);
                                 break;
                             // A 403 also clears the end time, so isAuth fails at once; other
                             // non-200 codes keep the end time but drop the token.
                             case 403:
                                 token = "";
                                 localCardEndTime = 0;
                                 callBack.onFailure(authResult);
                                 break;

                             default:
                                 token = "";
                                 callBack.onFailure(authResult);
                                 break;
                         }
                     }else{
                         callBack.onFailure("驗證數據格式化失敗2！");
                     }

                 }else{
                     callBack.onFailure("驗證返回數據無效！");
                 }
             }
        });


    }




    /**
     * Formats the stored Unix-seconds end time as local date and minute.
     */
    public String getCardEndTimeStr(){
        return DateUtil.dateToString(new Date((long) this.localCardEndTime * 1000), "yyyy-MM-dd HH:mm");
    }

    /**
     * Does nothing if a heartbeat is already running. The first request goes out after
     * HEARTBEAT_TIME / 3 - 100 ticks, e.g. 200 seconds with the default 900. The Runnable is
     * created once and reused on each restart.
     */
    public synchronized void startHeartbeat(AuthHeartbeatCallBack callBack) {
        if (heartbeat) {
            return;
        } else {
            this.heartbeatCallBack = callBack;
            heartbeat = true;
            heartDt = 100;
            if (heartbeatRb == null) {
                heartbeatRb = new Runnable() {
                    @Override
                    public void run() {
                        // Runs on its own thread. A stop request is only seen at the top of the
                        // loop, so the current wait and request finish first.
                        while (true) {
                            if (heartbeat) {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                break;
                            }
                            heartDt++;
                            if (heartDt >= HEARTBEAT_TIME / 3) {
                                //心跳完成
                                heartDt = 0;
                                // The reply is handled inside sendAuth itself, so this callback is
                                // empty; token, lastAuthTime and end time are updated there.
                                AuthService.getInstance().sendAuth(mCard, new AuthService.AuthCallBack() {
                                    @Override
                                    public void onResponse(AuthResult authResult) {
                                    }

                                    @Override
                                    public void onFailure(Object obj) {

                                    }
                                });
                                // Waits for the asynchronous reply before measuring how long ago
                                // the last success was.
                                try {
                                    Thread.sleep(5000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                int localTime = Utils.getTime();
                                heartbeatDt = localTime - lastAuthTime;
                                heartbeatCallBack.onPoll(getCardMinutesOfTwo());

                                // On expiry the loop stops itself and reports the card, last
                                // result and seconds since the last success.
                                if (!isAuth()) {
                                    heartbeat = false;
                                    heartbeatCallBack.onExpire(mCard, authResult, heartbeatDt);

                                }
                            }
                        }
                    }
                };
            }
            new Thread(heartbeatRb).start();
        }

    }


    public synchronized void stopHearbeat() {
        heartbeat = false;
    }

    /**
     * 获取post数据
     *
     * @param card 卡密
     */
    private String getPostData(String card) {
        String dev = this.devId;
        String win = this.winId;
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String plain = dev + timestamp + win + card;
        String signature = MD5Helper.encrypt16(plain);
        JSONObject ret = new JSONObject();
        try {

            ret.put("dev", dev);
            ret.put("win", win);
            ret.put("card", card);
            ret.put("time", timestamp);
            ret.put("signature", signature);
            ret.put("version", this.version);
            // The token goes out empty on a first login, and after a card change or a failed
            // reply.
            ret.put("skipDev", 1);
            ret.put("token", token);
            ret.put("password", "");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String dataStr = ret.toString();
            // Newlines from the encoder are removed and "+" is escaped, because form decoding
            // would otherwise turn "+" into a space. Returns an empty string if encryption fails.
            return "data=" + AesCBC.getInstance().encrypt(dataStr, "utf-8", this.aesKey, this.aesIv).replace("\n","").replace("+", "%2B");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Tries, in order, the Wi-Fi MAC, IMEI, SIM serial and a stored random UUID, each tagged with
     * its source after the leading "a". Any exception, such as a missing permission, falls back to
     * the UUID.
     */
    private String getDeviceId(Context context) {

        StringBuilder deviceId = new StringBuilder();
        // 渠道标志
        deviceId.append("a");
        try {

            //wifi mac地址
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            String wifiMac = info.getMacAddress();
            if (!StringUtils.isEmpty(wifiMac)) {
                deviceId.append("wifi");
                deviceId.append(wifiMac);
                Log.e("getDeviceId : ", deviceId.toString());
                return deviceId.toString();
            }

            //IMEI（imei）
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            String imei = tm.getDeviceId();
            if (!StringUtils.isEmpty(imei)) {
                deviceId.append("imei");
                deviceId.append(imei);
                Log.e("getDeviceId : ", deviceId.toString());
                return deviceId.toString();
            }

            //序列号（sn）
            String sn = tm.getSimSerialNumber();
            if (!StringUtils.isEmpty(sn)) {
                deviceId.append("sn");
                deviceId.append(sn);
                Log.e("getDeviceId : ", deviceId.toString());
                return deviceId.toString();
            }

            //如果上面都没有
            String uuid = getUUID(context);
            if (!StringUtils.isEmpty(uuid)) {
                deviceId.append("id");
                deviceId.append(uuid);
                return deviceId.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            deviceId.append("id").append(getUUID(context));
        }
        return deviceId.toString();
    }

    /**
     * Generated once and kept in the FAUTH preferences, so the fallback id stays the same across
     * runs.
     */
    private String getUUID(Context context) {
        String uuid =  appPreference.getString("uuid","");
        if(StringUtils.isEmpty(uuid)){
            uuid = UUID.randomUUID().toString();
            appPreference.putString("uuid",uuid);
        }
        Log.e("AuthService","getUUID : " + uuid);
        return uuid;
    }

    /**
     * onFailure gets either a message String or the failing AuthResult, so implementers must check
     * the type.
     */
    public interface AuthCallBack {
        void onResponse(AuthResult authResult);
        void onFailure(Object obj);
    }

    public interface AuthHeartbeatCallBack {
        /**
         * heartbeat_time is the number of seconds since the last successful reply.
         */
        void onExpire(String card, AuthResult authResult,int heartbeat_time);
        /**
         * Receives the minutes left on the card after each heartbeat.
         */
        void onPoll(long authTime);
    }
}
