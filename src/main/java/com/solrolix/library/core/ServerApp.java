/*
 * Blocking client for per-user configuration stored on the same auth server. Each public request
 * method loads the shared config_* fields, and sendRequest reads them back through getPostData to
 * build an AES-encrypted form body. These methods are synchronized so one call's fields cannot mix
 * with another's. Replies are trimmed to a flat JSON envelope and their data field is decrypted
 * into the returned string. getUserCode supplies a random user id that is stored in preferences
 * and reused.
 */
package com.solrolix.library.core;

import android.content.Context;
import android.util.Log;

import com.solrolix.library.utils.AesCBC;
import com.solrolix.library.utils.MD5Helper;
import com.solrolix.library.utils.Preference;
import com.solrolix.library.utils.StringUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton; init must run before any request, otherwise sendRequest returns null.
 */
public class ServerApp {
    private static final String TAG = "ServerApp";
    private static final MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    private static ServerApp instance;
    private Context mContext;
    private OkHttpClient okHttpClient = null;
    private String aesKey;
    private String aesIv;
    private boolean initialized = false; //是否初始化
    private Preference appPreference;   //应用储存配置

    /**
     * Never assigned here, so requests always carry an empty token.
     */
    private String token = "";

    private String config_alias = "";
    private String config_value = "";
    private String config_user_code = "";

    public static String CHECK_VERSION_URL;
    public static String SET_USER_CONFIG_URL;
    public static String GET_USER_CONFIG_URL;
    public static String GET_USER_CONFIG_LIST_URL;
    public static String GET_DEFUALT_CONFIG_URL;
    private static String AUTH_BASE_URL;

    private ServerApp() {
    }

    public static ServerApp getInstance() {
        if (instance == null) {
            synchronized (ServerApp.class) {
                if (instance == null) {
                    instance = new ServerApp();
                }
            }
        }
        return instance;
    }


    public void init(Context mContext,String authUrl,String aesKey,String aesIv) {
        this.appPreference = new Preference(mContext);
        appPreference.setPreferenceName("FAPP");

        this.aesKey = aesKey;
        this.aesIv = aesIv;

        AUTH_BASE_URL = authUrl + "/index/auth";

        CHECK_VERSION_URL = AUTH_BASE_URL + "/get_version_link";
        SET_USER_CONFIG_URL = AUTH_BASE_URL + "/set_user_config";
        GET_USER_CONFIG_URL = AUTH_BASE_URL + "/get_user_config";
        GET_USER_CONFIG_LIST_URL = AUTH_BASE_URL + "/get_user_config_list";
        GET_DEFUALT_CONFIG_URL = AUTH_BASE_URL + "/get_defualt_config";

        this.mContext = mContext;

        okHttpClient = new OkHttpClient.Builder().
                connectTimeout(20, TimeUnit.SECONDS).
                writeTimeout(20, TimeUnit.SECONDS).
                readTimeout(20, TimeUnit.SECONDS).
                build();

        this.initialized = true;
    }


    /**
     * 获取post数据
     */
    private String getPostData(boolean encryptData) {

        JSONObject ret = new JSONObject();
        try {
            ret.put("user_code", this.config_user_code);
            ret.put("alias", this.config_alias);
            ret.put("value", this.config_value);
            ret.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String dataStr = ret.toString();
            if(encryptData){
                return "data=" + AesCBC.getInstance().encrypt(dataStr, "utf-8", this.aesKey, this.aesIv).replace("\n","").replace("+", "%2B");
            }else{
                return "data=" + dataStr;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Runs the call on the calling thread, so it must not be used on the Android main thread.
     * Every failure, whether no init, empty body, network error, bad envelope or failed
     * decryption, returns null.
     */
    private String sendRequest(String url,boolean encryptData) {
        Log.d(TAG, "SendRequest");
        if (!this.initialized || okHttpClient == null) {
            return null;
        }
        String postData = getPostData(encryptData);
        if (postData.isEmpty()) {
            return null;
        }
        RequestBody body = RequestBody.create(mediaType, postData);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        Call call = okHttpClient.newCall(request);
        try {
            String resultStr = call.execute().body().string();
            if (StringUtils.isNotEmpty(resultStr) && resultStr.startsWith("{") && resultStr.indexOf("}") > 0) {
                Map resultMap = null;
                String decrypted = null;
                try {
                    // Keeps only the text up to the first closing brace, so the envelope must not
                    // contain nested objects.
                    resultStr = resultStr.substring(0, resultStr.indexOf("}") + 1);
                    resultMap = (new Gson()).fromJson(resultStr, Map.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (resultMap == null || resultMap.get("data") == null) {
                    Log.d(TAG, "數據格式化失敗！");
                    return null;
                }

                // Only the encrypted path fills decrypted; with encryptData false the method
                // returns null after the envelope check.
                if(encryptData){
                    try {
                        decrypted = AesCBC.getInstance().decrypt(resultMap.get("data").toString(), "utf-8", this.aesKey, this.aesIv);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (decrypted == null) {
                    Log.d(TAG, "數據格式化失敗2！");
                    return null;
                } else {
                    return decrypted;
                }
            } else {
                Log.d(TAG, "返回數據無效！");
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Creates a hashed random id on first use and stores it under FAPP, so later calls and later
     * runs return the same code.
     */
    public String getUserCode(){
        String userCode;
        userCode = appPreference.getString("config_user_code", "");
        if(StringUtils.isEmpty(userCode)){
            userCode = MD5Helper.encrypt16(UUID.randomUUID().toString());
            appPreference.putString("config_user_code",userCode);
        }
        return userCode;
    }

    /**
     * Sends whatever user code, alias and value the previous call left in the shared fields.
     */
    public synchronized String getDefualtConfig(){
        return this.sendRequest(GET_DEFUALT_CONFIG_URL,true);
    }

    /**
     * Always writes under this device's stored user code, not a caller-supplied one.
     */
    public synchronized String setUserConfig(String alias,String value){
        this.config_user_code = "";
        this.config_user_code = getUserCode();
        this.config_value = value;
        this.config_alias = alias;
        return this.sendRequest(SET_USER_CONFIG_URL,true);
    }

    /**
     * Empty arguments return null without a request.
     */
    public synchronized String getUserConfig(String user_code,String config_alias){
        if(user_code.isEmpty() || config_alias.isEmpty()){
            Log.d(TAG, "參數不能為空！");
            return null;
        }
        this.config_user_code = user_code;
        this.config_alias = config_alias;
        return this.sendRequest(GET_USER_CONFIG_URL,true);
    }

    /**
     * An empty user_code means this device's own code. A reply whose status is not 1 gives an
     * empty list; a missing response or a parse error returns null.
     */
    public synchronized List<String> getUserConfigList(String user_code){

        if(user_code.isEmpty()){
            user_code = getUserCode();
        }

        this.config_user_code = user_code;
        String dataReturn = this.sendRequest(GET_USER_CONFIG_LIST_URL,true);
        List<String> userConfigList = new ArrayList<String>();
        try {
            JSONObject rObject = new JSONObject(dataReturn);
            int status = rObject.getInt("status");
            if (status == 1) {
                JSONArray jsonArray = rObject.getJSONArray("list");
                if(jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String content = jsonArray.getString(i);
                        userConfigList.add(content);
                    }
                }
            }
            return userConfigList;

        } catch (Exception e) {
            return null;
        }

    }

}
