/*
 * Static helpers for the SDK: reading config XML and manifest metadata, building notify URLs and
 * trade numbers, hex digests of strings and files, storage sizes, device identifiers and package
 * info. Several methods share static state: getConnectHosts caches the parsed host map that
 * getNotifyUrl reads, getDeviceID caches its digest in mDeviceId, and getIP fills mobileInfo from
 * a background task. The logged-in user, user listener and custom parameters are plain static
 * slots set and read by other code.
 */
package com.miviren.commonsdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.miviren.commonsdk.WFConfig;
import com.miviren.commonsdk.WFUser;
import com.miviren.commonsdk.WFUserListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class WFUtils {
    public static boolean isLandscape = true;

    // mobile basic info
    public static Map<String, String> mobileInfo = new HashMap<String, String>();
    public static Map<String, String> configInfo = new HashMap<String, String>();

    public static String TAG = "";

    public static boolean UnityCallBack = false;

    /**
     * One value per process for each of these holders, replaced by every setter call.
     */
    private static WFUser loginedUser;

    private static WFUserListener xmUserListener;

    private static Object xmCustomParams;

    /**
     * Pull-parses XML where each data element's first attribute is the key and the text of a
     * nested value element is the value, e.g. <data name="a"><value>1</value></data> yields a=1.
     * The pair is stored at the data end tag; result_key is reset at each data start so an entry
     * without a value maps to null, and a repeated key keeps the last value.
     */
    public static Map<String, String> getConfigInfo(InputStream is)
            throws Exception {
        Map<String, String> xml = new HashMap<String, String>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "UTF-8");// 为Pull解释器设置要解析的XML数据
        String name_key = null;
        String result_key = null;
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_TAG:
                    if ("data".equals(parser.getName())) {
                        name_key = parser.getAttributeValue(0);
                        result_key = null;
                    }
                    if ("value".equals(parser.getName())) {
                        // nextText leaves the parser on the value end tag, so the following next()
                        // continues after the value element.
                        result_key = parser.nextText();
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("data".equals(parser.getName())) {
                        xml.put(name_key,result_key);
                    }
                    break;
                default:
                    break;
            }
            event = parser.next();
        }
        return xml;
    }

    /**
     * Builds the dialog on the UI thread, so it can be called from any thread; only the positive
     * button finishes the activity, the neutral one just lets the dialog close.
     */
    public static void exitGame(final Activity _activity) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(_activity).setTitle("")
                        .setMessage("确定退出游戏吗？")
                        .setPositiveButton("", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                _activity.finish();
                            }
                        })
                        .setNeutralButton("", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                builder.create().show();
            }
        });
    }

    // md5
    public static String getMD5Hex(String data) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("");
            md.reset();
            md.update(data.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[] bs = md.digest();
        return getBase16String(bs);
    }

    /**
     * Feeds the file to the digest 1024 bytes at a time, so the whole file is never held in
     * memory; returns an empty string when the file is missing or unreadable or the algorithm is
     * unknown, and try-with-resources closes the stream on every path.
     */
    public static String getMD5HexOfFile(String filepath) {
        try (FileInputStream file = new FileInputStream(filepath)) {
            MessageDigest messageDigest = MessageDigest.getInstance("");

            messageDigest.reset();
            int len = 0;
            byte[] buffer = new byte[1024];
            while ((len = file.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, len);
            }
            byte[] bs = messageDigest.digest();

            return getBase16String(bs);
        } catch (FileNotFoundException e) {
            Log.e("", "error in get file md5", e);
        } catch (NoSuchAlgorithmException e) {
            Log.e("", "error in get file md5", e);
        } catch (IOException e) {
            Log.e("", "error in get file md5", e);
        }

        return "";
    }

    /**
     * Two lowercase hex digits per byte: 0xFF & b turns the signed byte into 0..255 and a
     * one-digit result gets a leading zero, e.g. byte 10 gives "0a" and byte -1 gives "ff".
     */
    public static String getBase16String(byte[] bs) {
        StringBuffer buffer = new StringBuffer();
        for (int offset = 0; offset < bs.length; offset++) {
            if (Integer.toHexString(0xFF & bs[offset]).length() == 1) {
                buffer.append('0').append(Integer.toHexString(0xFF & bs[offset]));
            } else {
                buffer.append(Integer.toHexString(0xFF & bs[offset]));
            }
        }
        return buffer.toString();
    }

    public static String getNotifyUrl(Context mContext, String url) {
        return "http://" + WFUtils.getConnectHosts(mContext).get(WFUtils.getConnectHosts(mContext).firstKey())
                + "/game_agent/" + url + "/" + WFUtils.getChannel(mContext) + "/" + WFUtils.getProductCode(mContext);

    }

    public static String getOutTradeNo() {

        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("");
        // Keeps the first 15 characters of the formatted time followed by a random int, which may
        // be negative and so add a minus sign.
        return (format.format(date) + new Random().nextInt()).substring(0, 15);
    }

    public static String getChannel(Context ctx) {
        return getManifestMeta(ctx, "KZGAME_CHANNEL_CODE");
    }

    public static String getChannelLabel(Context ctx) {
        return getManifestMeta(ctx, "CHANNEL_LABEL");
    }

    public static String getProductCode(Context ctx) {
        return getManifestMeta(ctx, "KZGAME_PRODUCT_CODE");
    }

    /**
     * Reads a value from the application's manifest meta-data; appending to an empty string turns
     * non-string values such as integers into text. A missing key or empty value throws
     * IllegalStateException, so getChannel, getChannelLabel and getProductCode never return an
     * empty string.
     */
    public static String getManifestMeta(Context ctx, String key) {
        String result = "";
        try {
            Object value = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData.get(key);
            result += value == null ? "" : value;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("read meta " + key + " error", e);
        }
        if (result == null || result.length() == 0) {
            throw new IllegalStateException("no meta " + key + " found");
        }
        return result;
    }

    /**
     * The config is looked up twice, once for the debug log and once for the return value.
     */
    public static String getKZConfig(Context ctx, String key) {
        Log.d("KONG", "key : " + key + " value : " + WFConfig.instance(ctx).get(key));
        return WFConfig.instance(ctx).get(key);
    }

    public static String getPackageName(Context ctx) {
        return ctx.getPackageName();
    }

    public static String getStackTrace(Exception e) {
        StackTraceElement[] elements = e.getStackTrace();
        StringBuffer ss = new StringBuffer();
        for (StackTraceElement element : elements) {
            ss.append(element.toString() + "\n");
        }
        return ss.toString();
    }


    public static void setLoginedUser(WFUser user) {
        loginedUser = user;
    }

    public static WFUser getLoginedUser() {
        return loginedUser;
    }

    public static void setXMUserListener(WFUserListener xmUserListener) {
        WFUtils.xmUserListener = xmUserListener;
    }

    public static WFUserListener getXMUserListener() {
        return xmUserListener;
    }

    public static void setCustomParams(Object customParams) {
        WFUtils.xmCustomParams = customParams;
    }

    public static Object getCustomParams() {
        return xmCustomParams;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel, e.g. 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns free kilobytes on external storage when it is mounted, otherwise on the internal
     * data partition; e.g. 1000 free blocks of 4096 bytes give 4000.
     */
    public static long readAvailSize() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            long availBlocks = stat.getAvailableBlocks();
            Log.i("KONG", "" + blockSize + "" + totalBlocks + ""
                    + (totalBlocks * blockSize) / 1024 + "");
            long availSize = availBlocks * blockSize / 1024;
            Log.i("KONG", "" + availBlocks
                    + "" + availSize + "");
            return availSize;
        } else {
            return readInnerStoreSize();
        }
    }

    /**
     * The total is logged in megabytes, but the return value stays in kilobytes like
     * readAvailSize.
     */
    public static long readInnerStoreSize() {
        File path = Environment.getDataDirectory();
        Log.i("KONG", "" + path);
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        long availBlocks = stat.getAvailableBlocks();

        Log.i("KONG", "" + blockSize + "" + totalBlocks + ""
                + (totalBlocks * blockSize) / 1024 / 1024 + "");

        long availSize = availBlocks * blockSize / 1024;
        Log.i("KONG", "" + availBlocks
                + ",\ufffd\ufffd\ufffd\u00f4\ufffd\u0421:" + availSize / 1024 + "");
        return availSize;

    }

    public static boolean isSDCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(
                Environment.getExternalStorageState());
    }

    /**
     * Runs chmod 755 on the path as a separate process and waits for it; true only when it exits
     * with status 0, false on any exception.
     */
    public static boolean modifyPermission(File file) {
        boolean chmod = false;
        try {
            Process process = Runtime.getRuntime().exec(new String[] {"chmod", "755", file.getPath()});
            int status = process.waitFor();
            if (status == 0) {
                chmod = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return chmod;
    }


    public static String getUdid(Activity activity) {
        return activity != null ? getDeviceID(activity) : "";
    }

    /**
     * Each identifier is first read from the phoneids preferences and only queried from the system
     * and saved when absent, so stored values stay fixed across launches. The digest of both
     * joined is cached in mDeviceId for the rest of the process, so later calls ignore ctx.
     */
    public static String getDeviceID(Context ctx) {
        if (mDeviceId == null) {
            SharedPreferences sp = ctx.getSharedPreferences("phoneids", Context.MODE_PRIVATE);
            String imei = sp.getString("", null);
            if (imei == null) {
                imei = getIMEI(ctx);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("", imei);
                editor.commit();
            }
            String androidid = sp.getString("", null);
            if (androidid == null) {
                androidid = getAndroidId(ctx);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("", androidid);
                editor.commit();
            }
            mDeviceId = getMD5Hex("" + imei + androidid);
        }
        return mDeviceId;
    }

    private static String mDeviceId = null;

    /**
     * Returns an empty string when no telephony service exists or it reports no id.
     */
    private static String getIMEI(Context ctx) {
        TelephonyManager manager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceid = "";
        if (manager != null) {
            deviceid = manager.getDeviceId();
            if (TextUtils.isEmpty(deviceid)) {
                deviceid = "";
            }
        }
        return deviceid;
    }

    private static String getAndroidId(Context ctx) {
        String androidid = Settings.Secure
                .getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidid)) {
            androidid = "";
        }
        return androidid;
    }

    /**
     * Returns at once; the HTTP lookup runs on an AsyncTask and later writes into mobileInfo the
     * address, or a fallback value on a non-200 reply, a non-zero code or any exception.
     */
    public static void getIP(Activity activity) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    URL url = new URL("");
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setUseCaches(false);
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream stream = connection.getInputStream();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream));
                        StringBuilder builder = new StringBuilder();
                        String line = "";
                        while ((line = bufferedReader.readLine()) != null) {
                            builder.append(line + "\n");
                        }
                        bufferedReader.close();
                        JSONObject json = new JSONObject(builder.toString());
                        if (json.getString("code").equals("0")) {
                            String cip = json.getJSONObject("data").getString("");
                            mobileInfo.put("", cip);
                            Log.e("", "" + cip);
                        } else {
                            mobileInfo.put("", "");
                            Log.e("", "");
                        }
                    } else {
                        mobileInfo.put("", "");
                        Log.e("", "");
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    mobileInfo.put("", "");
                    Log.e("", "" + e.toString());
                }
                return null;
            }
        }.execute();
    }


    /**
     * Filled on the first successful getConnectHosts call and reused afterwards.
     */
    private static TreeMap<String, String> hosts = null;

    /**
     * Strips spaces from the hosts config before parsing and caches the map; on any exception it
     * returns null and leaves the cache empty, so the next call tries again.
     */
    public static TreeMap<String, String> getConnectHosts(Context ctx) {
        try {
            if (hosts == null) {
                String ho = getKZConfig(ctx, "hosts").replaceAll(" ", "");

                hosts = string2Map(ho);
                Log.i("KONG", ho);
                Log.i("KONG", hosts.toString());
            }
            return hosts;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses a string of the form {key1=value1,key2=value2} into a sorted map.
     *
     * @param str
     */
    public static TreeMap<String, String> string2Map(String str) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        // Drops the first and last characters (the braces) and splits on commas, e.g. "{a=1,b=2}"
        // gives a=1 and b=2; an entry without '=' throws ArrayIndexOutOfBoundsException, and a
        // value containing '=' keeps only the part before it.
        String[] arr = str.substring(1, str.length() - 1).split(",");
        for (int i = 0; i < arr.length; i++) {
            String[] ari = arr[i].split("=");
            map.put(ari[0], ari[1]);
        }
        return map;
    }

    // 获取应用程序名称
    public static String getAppName(Context context) {
        // Returns null instead of throwing when the package info cannot be read.
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info != null) {
            return info.applicationInfo.loadLabel(context.getPackageManager()).toString();
        } else {
            return null;
        }
    }

    // 获取软件版本号
    public static int getAppVersionCode(Context context) {
        // Returns 0 when the package info cannot be read.
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info != null) {
            return info.versionCode;
        } else {
            return 0;
        }
    }

}
