package com.miviren.commonsdk;

import android.content.Context;

/**
 * 游戏需要实现的接口，主要用于设置角色的信息
 */
public interface WFRoleDataListener {
	/**
	 * 设置角色信息
	 * @param context 上下文
	 * @param roleId 角色ID
	 * @param roleName 角色名字
	 * @param level 等级
	 * @param serverId 服务器ID
	 * @param moneyNum 游戏币余额
	 */
	public void setRoleData(Context context, String roleId, String roleName, String level, String serverId, String moneyNum);
}
