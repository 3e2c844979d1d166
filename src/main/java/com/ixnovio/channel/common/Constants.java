/*
 * Chooses a package channel code. getNetType checks two optional string resources by name. If
 * k9_common_is_threenet is "1", it maps the SIM subscriber ID prefix to UMC, UNION or DIANXIN, or
 * uses the operator code when the ID is empty. Failing that, k9_common_is_alipay set to "1" gives
 * ALIPAY, else NOMARL.
 */
package com.ixnovio.channel.common;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ixnovio.channel.helper.KCLog;

public class Constants {

	/**
	 * 包渠道_中国移动
	 */
	public static final int UMC = 4;
	
	/**
	 * 包渠道_中国联通
	 */
	public static final int UNION = 5;
	
	/**
	 * 包渠道_中国电信
	 */
	public static final int DIANXIN = 6;
	
	/**
	 * 包渠道_默认
	 */
	public static final int NOMARL = 3;
	
	/**
	 * 包渠道_支付宝单独版
	 */
	public static final int ALIPAY = 103;
	
	/**
	 * 包渠道_银联单独版
	 */
	public static final int UNIONPAY = 104;
	
	/**
	 * Any nonzero value is returned by getNetType as is, skipping the resource and SIM checks.
	 */
	public static int TYPE = 0;
	
	public static int getNetType(Context context) {
		if(TYPE != 0) {
			return TYPE;
		}
		int rc = NOMARL;
		// getIdentifier gives 0 for a missing resource, so builds without this string skip the
		// carrier branch.
		int res = context.getResources().getIdentifier("k9_common_is_threenet", "string", 
				context.getPackageName());
		if(res > 0) {// 是运营商渠道
			String s = context.getString(res);
			if(!TextUtils.isEmpty(s) && s.equals("1")) {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				String operator = tm.getSimOperator();
				String imsi = tm.getSubscriberId();
				KCLog.i("Constants", "imsi:" + imsi + ";operator:" + operator);
				// The ID is matched by prefix, the operator code as a whole string; e.g. an ID
				// starting 46001 gives UNION.
				if (!TextUtils.isEmpty(imsi)) {
					if(imsi.startsWith("46000") 
							|| imsi.startsWith("46002") 
							|| imsi.startsWith("46007")) {
						return UMC;
					}else if(imsi.startsWith("46001") 
							|| imsi.startsWith("46006")) {
						return UNION;
					}else if(imsi.startsWith("46003")
							|| imsi.startsWith("46005")) {
						return DIANXIN;
					}
				}else if(!TextUtils.isEmpty(operator)) {
					if(operator.equals("46000") 
							|| operator.equals("46002") 
							|| operator.equals("46007")) {
						return UMC;
					}else if(operator.equals("46001") 
							|| operator.equals("46006")) {
						return UNION;
					}else if(operator.equals("46003")
							|| operator.equals("46005")) {
						return DIANXIN;
					}
				}
			}
		}
		
		// Also reached when the flag is "1" but neither the ID nor the operator code falls in a
		// known group.
		res = context.getResources().getIdentifier("k9_common_is_alipay", "string", 
				context.getPackageName());
		if(res > 0) {// 是支付宝单独版本
			String s = context.getString(res);
			if(!TextUtils.isEmpty(s) && s.equals("1")) {
				return ALIPAY;
			}
		}
		return rc;
	}
}
