/*
 * Parses a JSON role-info string and hands its fields to the platform's setInfo. The parsed values
 * live in instance fields, so each call overwrites the values left by the previous one.
 */
package com.miviren.commonsdk.platform;

import android.app.Activity;
import android.util.Log;

import com.miviren.commonsdk.WFExtDataListener;
import com.miviren.commonsdk.platform.uc.WFPlatform;
import com.miviren.commonsdk.utils.PlatformFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WFExtDataListenerImpl implements WFExtDataListener {
    private String _id;//后台用户统一标识
    private String  roleId;//角色id,
    private String  roleName;//角色名称(非渠道方)
    private String  roleLevel;//角色等级
    private String  zoneId;//服务器代号
    private String  zoneName;//服务器名称
    private String  balance;//用户余额
    private String  vip;//vip等级
    private String  partyName;//所属帮派名称
    private String  roleCTime;//角色创建时间的时间戳
    private String userid;

	public WFExtDataListenerImpl() {
	}

	@Override
	public void setExtData(Activity activity, String ext) {
        Log.i("KZPlatform", "doSetExtData");

        try {
            Log.e("eee", "ext:" + ext);

            // Every key read before userid is required: a missing key or malformed JSON raises
            // JSONException, which the outer catch logs. setInfo is then skipped, while the fields
            // assigned before the failure keep their new values.
            JSONObject jsonObject = new JSONObject(ext);
            _id = jsonObject.getString("_id");
            roleId = jsonObject.getString("roleId");
            roleName = jsonObject.getString("roleName");
            roleLevel = jsonObject.getString("roleLevel");
            // The JSON keys serverId and serverName feed the zoneId and zoneName fields.
            zoneId = jsonObject.getString("serverId");
            zoneName = jsonObject.getString("serverName");
            balance = jsonObject.getString("balance");
            vip = jsonObject.getString("vip");
            partyName = jsonObject.getString("partyName");
            roleCTime = jsonObject.getString("roleCTime");
            // Only userid is optional: when it is absent it falls back to the empty string, and
            // setInfo still runs.
            try{
                userid = jsonObject.getString("userid");
            }
            catch (Exception e){
                e.printStackTrace();
                userid ="";
            }

            WFPlatform ucPlatform = PlatformFactory.getInstance(activity).getPlatform();
            Log.d("MIExtDataListenerImpl", ucPlatform.toString());
            ucPlatform.setInfo(roleId, roleName, roleLevel, zoneId, zoneName, balance, vip, partyName,roleCTime,userid);

        } catch (JSONException e) {
            Log.e("eee", "报错了"+e.getMessage());
            e.printStackTrace();
        }
    }
}
