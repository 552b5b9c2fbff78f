/*
 * Static HTTP client for a key, token and update backend. Each call builds an endpoint URL from
 * scheme, host and port constants, posts a form or multipart body through one shared OkHttpClient,
 * and parses a successful JSON reply into a model. Any failure is printed and returns null or
 * false instead of throwing, so callers must check the result. requestKey and renewToken both
 * return RequestModel, checkUpdate returns UpdateModel, and uploadException sends a file to a
 * second host.
 */
package com.mirelin.sdk.webapi;

import android.util.ArrayMap;
import android.util.Base64;

import com.mirelin.sdk.util.JsonUtils;
import com.mirelin.sdk.webapi.model.RequestModel;
import com.mirelin.sdk.webapi.model.UpdateModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.io.FileUtils;

public class WebApiClient {

    private static final String API_SCHEME = "http";
    /**
     * Read once when the class loads; changing the system property afterwards has no effect on
     * requests.
     */
    private static final String API_HOST = System.getProperty("mirelin.api.host", "203.0.113.10");
    /**
     * Integer.getInteger falls back to 80 when the property is absent or not a valid integer.
     */
    private static final int API_PORT = Integer.getInteger("mirelin.api.port", 80);

    private static final String CDN_SCHEME = "http";
    private static final String CDN_HOST = System.getProperty("mirelin.cdn.host", "www.reports.example");
    private static final int CDN_PORT = Integer.getInteger("mirelin.cdn.port", 80);

    /**
     * Shared by every request so OkHttp can reuse connections between calls.
     */
    private static OkHttpClient client;

    /**
     * Creates the client on first use with 15 s connect and write timeouts, a 60 s read timeout,
     * retry on connection failure, and direct connections that bypass any system proxy.
     */
    private static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .proxy(Proxy.NO_PROXY)
                    .build();
        }
        return client;
    }

    public static RequestModel requestKey(String key, String packageId, String manufacturer,
                                          String deviceName, String arch, String androidVersion,
                                          String sdkVersion, String version, long timeStamp,
                                          String sign) {
        final URL url = new HttpUrl.Builder()
                .scheme(API_SCHEME)
                .host(API_HOST)
                .port(API_PORT)
                .addPathSegment("api")
                .addPathSegment("request.v2.php")
                .build()
                .url();
        // These keys are the field names the request endpoint reads once the map is sent as JSON.
        Map<String, String> map = new ArrayMap<>();
        map.put("key", key);
        map.put("package", packageId);
        map.put("manufacturer", manufacturer);
        map.put("device", deviceName);
        map.put("architecture", arch);
        map.put("android_version", androidVersion);
        map.put("sdk_version", sdkVersion);
        map.put("app_version", version);
        map.put("t", String.valueOf(timeStamp));
        map.put("sign", sign);
        try {
            // The map is turned into JSON, UTF-8 bytes, then Base64 with NO_WRAP so the value has
            // no line breaks, and sent as the single form field "data".
            String data = Base64.encodeToString(
                    JsonUtils.toJson(map).getBytes("UTF-8"),
                    Base64.NO_WRAP);
            RequestBody body = new FormBody.Builder()
                    .add("data", data)
                    .build();
            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();
            // execute() blocks until the reply arrives, so on Android this must run off the main
            // thread.
            Response response = getClient().newCall(request).execute();
            if (response.isSuccessful()) {
                // On a 2xx reply, reading the body as a string also closes it; a non-2xx reply
                // falls through to close() and the method returns null.
                return JsonUtils.fromJson(response.body().string(), RequestModel.class);
            }
            response.close();
        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike requestKey, sends plain form fields with no JSON or Base64 wrapping; success and
     * failure handling is the same.
     */
    public static RequestModel renewToken(String key, String token, long timeStamp,
                                          String sign) {
        final URL url = new HttpUrl.Builder()
                .scheme(API_SCHEME)
                .host(API_HOST)
                .port(API_PORT)
                .addPathSegment("api")
                .addPathSegment("renew.php")
                .build()
                .url();
        RequestBody body = new FormBody.Builder()
                .add("key", key)
                .add("token", token)
                .add("t", String.valueOf(timeStamp))
                .add("sign", sign)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        try {
            Response response = getClient().newCall(request).execute();
            if (response.isSuccessful()) {
                return JsonUtils.fromJson(response.body().string(), RequestModel.class);
            }
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends only the package id; a 2xx reply is parsed as UpdateModel, anything else gives null.
     */
    public static UpdateModel checkUpdate(String packageId) {
        final URL url = new HttpUrl.Builder()
                .scheme(API_SCHEME)
                .host(API_HOST)
                .port(API_PORT)
                .addPathSegment("api")
                .addPathSegment("update.php")
                .build()
                .url();
        RequestBody body = new FormBody.Builder()
                .add("package", packageId)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        try {
            Response response = getClient().newCall(request).execute();
            if (response.isSuccessful()) {
                return JsonUtils.fromJson(response.body().string(), UpdateModel.class);
            }
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true only when the server answers 2xx and the parsed status is exactly "success";
     * every other outcome returns false.
     */
    public static boolean uploadException(String key, String packageId, File file) {
        try {
            String fileContent = FileUtils.readFileToString(file, "UTF-8");
            // Skips files that hold fewer than two lines. For example, "abc\n" splits into ["abc"]
            // because trailing empty strings are dropped, giving length 1 and no upload.
            if (fileContent.split("\n").length < 2) {
                return false;
            }
            // Uses the CDN host instead of the API host and puts packageId in the path, giving
            // /api/<packageId>/reportException, with HttpUrl percent-encoding the segment.
            final URL url = new HttpUrl.Builder()
                    .scheme(CDN_SCHEME)
                    .host(CDN_HOST)
                    .port(CDN_PORT)
                    .addPathSegment("api")
                    .addPathSegment(packageId)
                    .addPathSegment("reportException")
                    .build()
                    .url();
            // The file part is built from the File itself, so the content is read from disk again
            // while the request is sent.
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("key", key)
                    .addFormDataPart("file", file.getName(),
                            RequestBody.create(MediaType.parse("text/plain"), file))
                    .build();
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
            try {
                Response response = getClient().newCall(request).execute();
                if (response.isSuccessful()) {
                    final String jsonStr = response.body().string();
                    final RequestModel requestModel =
                            JsonUtils.fromJson(jsonStr, RequestModel.class);
                    // Putting the literal first means a null status simply gives false.
                    if ("success".equals(requestModel.getStatus())) {
                        return true;
                    }
                }
                response.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

}
