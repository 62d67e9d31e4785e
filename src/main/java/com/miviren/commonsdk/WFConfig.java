/*
 * Loads a JSON object from a fixed asset file once per process and serves its top-level entries as
 * strings by key. The first instance call reads and parses the file; later calls return the same
 * object and ignore their context. Read and parse errors surface as IllegalStateException from
 * that first call.
 */
package com.miviren.commonsdk;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK的配置
 */
public class WFConfig {

    /**
     * 所有SDK的TAG统一
     */
    public static String TAG = "zhhy";

    public static String SDKListening = "zhhy";

    private static String XM_CONFIG_FILENAME = "xm_config_json_format";

    private static volatile WFConfig xmConfig = null;

    /**
     * Filled only in the constructor and only read afterwards; the volatile singleton field
     * publishes it.
     */
    private Map<String, String> map = new HashMap<>();

    private WFConfig(Context context){
        try {
            InputStream inputStream = context.getAssets().open(XM_CONFIG_FILENAME);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            char[] temp = new char[1024];
            StringBuffer sb = new StringBuffer();
            int read;
            // Reads 1024 chars at a time until read returns -1 at end of stream, decoding with the
            // platform default charset.
            while ((read = inputStreamReader.read(temp)) > 0){
                sb.append(temp, 0, read);
            }
            inputStream.close();
            JSONObject json = new JSONObject(sb.toString());
            Iterator<String> keys = json.keys();
            while (keys.hasNext()){
                String key = keys.next();
                Log.d("XMKey", key);
                // Each value is stored via toString: {"a":1,"b":{"c":2}} gives a → "1" and b →
                // "{"c":2}", and a JSON null becomes "null".
                map.put(key, json.get(key).toString());
            }
        } catch (IOException e) {
            // A failed constructor leaves xmConfig null, so the next instance call tries the file
            // again.
            throw new IllegalStateException(e);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static WFConfig instance(Context context){
        if (xmConfig == null){
            synchronized (WFConfig.class){
                if (xmConfig == null){
                    xmConfig = new WFConfig(context);
                }
            }
        }
        return xmConfig;
    }

    public String get(String key){
        // Returns null for keys absent from the file.
        return map.get(key);
    }
}
