/*
 * Builds signed request parameters: each public method adds the shared type, platform, v and token
 * fields, signs, and logs. Signing copies the parameters into a TreeMap so keys are in sorted
 * order. It then joins each key directly to its value, appends a fixed suffix, and writes the MD5
 * as "sign". publicReq and publicReqImages return the caller's map with those fields added, while
 * publicReqObject copies them into a JSON body. Log output goes through toLogString, which leaves
 * out the token.
 */
package com.zenvotia.library.model;

import android.text.TextUtils;

import com.zenvotia.library.util.HttpHeadParm;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 为公共的参数头
 */
public class BaseModel {

    /**
     * Changes and returns the caller's map; type and token are added only when non-empty. If MD5
     * throws, the map is returned without "sign".
     */
    public static Map publicReq(Map<String, String> map) {

        if (!TextUtils.isEmpty(HttpHeadParm.TYPE)) {
            map.put("type", HttpHeadParm.TYPE);
        }
        map.put("platform", HttpHeadParm.PLATFORM);
        map.put("v", HttpHeadParm.V);
        if (!TextUtils.isEmpty(HttpHeadParm.TOKEN)) {
            map.put("token", HttpHeadParm.TOKEN);
        }


        // The TreeMap sorts by key so client and server join fields in the same order. For
        // {page=1} with TYPE and TOKEN empty, the order is page, platform, v.
        TreeMap<String, String> mapTree = new TreeMap<>();
        mapTree.putAll(map);

        try {
            // "sign" is added after the copy, so it is never part of its own signed input.
            map.put("sign", Utils.MD5(getParamsSerializeString(mapTree), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e("-->的请求参数-->" + toLogString(map));
        return map;
    }

    /**
     * 请求参数和公共的参数拼接，用于MD5签名
     */
    public static String getParamsSerializeString(TreeMap<String, String> paramsMap) {
        // append("") adds nothing, so pairs abut with no separator: a=1, b=2 gives "a12b2"... more
        // exactly "a1b2" plus the suffix.
        StringBuffer paramsSerializeString = new StringBuffer();
        for (Map.Entry<String, String> paramEntry : paramsMap.entrySet()) {
            paramsSerializeString.append(paramEntry.getKey()).append("")
                    .append(paramEntry.getValue()).append("");
        }
        String paramsSerializeStri = paramsSerializeString.substring(0, paramsSerializeString.length()) + "YOUR_SIGN_SALT";
        return paramsSerializeStri;
    }



    /**
     * Signs every entry of map, but the JSON body gets only the shared fields and map's "data"
     * plus whatever js already held. Any other map keys are signed without being sent unless js
     * contains them.
     */
    public static RequestBody publicReqObject(JSONObject js, Map<String, Object> map) {
        if (!TextUtils.isEmpty(HttpHeadParm.TYPE)) {
            map.put("type", HttpHeadParm.TYPE);
        }
        map.put("platform", HttpHeadParm.PLATFORM);
        map.put("v", HttpHeadParm.V);
        if (!TextUtils.isEmpty(HttpHeadParm.TOKEN)) {
            map.put("token", HttpHeadParm.TOKEN);
        }
        TreeMap<String, Object> mapTree = new TreeMap<>();
        mapTree.putAll(map);
        try {
            js.put("sign", Utils.MD5(getParamsSerializeObject(mapTree), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(HttpHeadParm.TYPE)) {
                js.put("type", HttpHeadParm.TYPE);
            }
            js.put("platform", HttpHeadParm.PLATFORM);
            js.put("v", HttpHeadParm.V);
            if (!TextUtils.isEmpty(HttpHeadParm.TOKEN)) {
                js.put("token", HttpHeadParm.TOKEN);
            }
            // If map has no "data", JSONObject.put with null removes the key from js.
            js.put("data", map.get("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.e("-->的请求参数-->" + toLogString(map));

        // Logging and body creation happen even if signing failed, so the body can lack "sign".
        RequestBody mBody = RequestBody.create(MediaType.get("application/json"), js.toString());

        return mBody;
    }

    public static String getParamsSerializeObject(TreeMap<String, Object> paramsMap) {
        StringBuffer paramsSerializeString = new StringBuffer();
        for (Map.Entry<String, Object> paramEntry : paramsMap.entrySet()) {
            // Values, "data" included, are written with toString, so a null value throws
            // NullPointerException, and a JSONObject appears as its compact JSON text.
            if (paramEntry.getKey().equals("data")) {
                paramsSerializeString.append(paramEntry.getKey()).append("")
                        .append(paramEntry.getValue().toString()).append("");
            } else {
                paramsSerializeString.append(paramEntry.getKey()).append("")
                        .append(paramEntry.getValue().toString()).append("");
            }

        }
        String paramsSerializeStri = paramsSerializeString.substring(0, paramsSerializeString.length()) + "YOUR_SIGN_SALT";
        return paramsSerializeStri;
    }
    
    
    
    
    
    
    
    
    
    
    
    
    
        
    /**
     * The images are signed but not added to the returned map, so the caller must send them
     * separately in the same serialized form. An empty list signs as "[]".
     */
    public static Map publicReqImages(Map<String, String> map, List<String> images) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < images.size(); i++) {
            jsonArray.put(images.get(i));
        }
        if (!TextUtils.isEmpty(HttpHeadParm.TYPE)) {
            map.put("type", HttpHeadParm.TYPE);
        }
        map.put("platform", HttpHeadParm.PLATFORM);
        map.put("v", HttpHeadParm.V);
        if (!TextUtils.isEmpty(HttpHeadParm.TOKEN)) {
            map.put("token", HttpHeadParm.TOKEN);
        }
        TreeMap<String, String> mapTree = new TreeMap<>();
        mapTree.putAll(map);
        // Removes the backslashes that JSON escaping inserts, e.g. "\/" in a URL, so the signed
        // text keeps plain slashes.
        mapTree.put("images", jsonArray.toString().replace("\\",""));
        try {
            map.put("sign", Utils.MD5(getParamsSerializeString(mapTree), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e("-->的请求参数-->" + toLogString(map));

        return map;
    }

    // 日志输出时去掉token
    private static String toLogString(Map<String, ?> map) {
        // The copy keeps the token out of log lines without removing it from the map that is sent.
        Map<String, Object> copy = new HashMap<>(map);
        copy.remove("token");
        return copy.toString();
    }
    
    
    
    
    
    
    
}
