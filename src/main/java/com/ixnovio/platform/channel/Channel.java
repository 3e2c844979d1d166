/*
 * Reads channel flags from string resources looked up by name at runtime, so a build can hide the
 * user center or recharge center, or show a login button, by defining the named resource as "1".
 * It also carries a fixed pid string.
 */
package com.ixnovio.platform.channel;

import android.content.Context;

/**
 * 
 * 此类为渠道相关的
 * 
 */
public class Channel {
	
	public String pid = "1101000016";

	public String getPid() {
		return pid;
	}
	
	/**
	 * 用户中心是否隐藏，资源 k9_hide_dashboard 为 "1" 时返回 true
	 */
	public static boolean dashboardIsHide(Context context){
		// getIdentifier returns 0 when the package defines no such resource, so only a positive id
		// is read; a missing resource or any value other than exactly "1" gives false.
		int k9_hide_dashboard=context.getResources().getIdentifier("k9_hide_dashboard","string",context.getPackageName());
		if(k9_hide_dashboard > 0){
			return context.getResources().getString(k9_hide_dashboard).equals("1");
		}
		return false;
	}
	/**
	 * 充值中心是否隐藏，资源 k9_hide_recharge 为 "1" 时返回 true
	 */
	public static boolean rechargeIsHide(Context context){
		int k9_hide_recharge=context.getResources().getIdentifier("k9_hide_recharge","string",context.getPackageName());
		if(k9_hide_recharge>0){
			return context.getResources().getString(k9_hide_recharge).equals("1");
		}
		return false;
	}
	
	/**
	 * 是否显示QQ登录按钮
	 */
	public static boolean showQQLogin(Context context){
		int k9_show_snsqq=context.getResources().getIdentifier("k9_show_snsqq","string",context.getPackageName());
		if(k9_show_snsqq>0){
			return context.getResources().getString(k9_show_snsqq).equals("1");
		}
		return false;
	}
}
