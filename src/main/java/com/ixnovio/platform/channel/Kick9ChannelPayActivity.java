package com.ixnovio.platform.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.ixnovio.channel.helper.KCLog;

/**
 * Runs one Downjoy payment for an order described by the launching Intent's extras, and reports
 * the outcome to the caller through setResult before finishing. onCreate reads the extras into
 * fields and opens the payment dialog immediately. The callback maps success, error and any other
 * status to an "error" extra of "0", "-1" or "-2". The result code is
 * KNPLATFORM_CHANNEL_ONLINE_GAME in all three cases, so callers tell outcomes apart by the extras.
 */
public class Kick9ChannelPayActivity extends Activity {
	private static final String TAG = "Kick9ChannelPayActivity";
	public static final int KNPLATFORM_CHANNEL_ONLINE_GAME = 4000;
	public static final int KNPLATFORM_CHANNEL_CONSOLE_GAME = 3999;
	
	private String orderId;
	private String thirdOrderId;
	private float price;
	private String productBody;
	private String productName;
	private String uid;
	
	private Downjoy downjoy;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KCLog.w(TAG, "downjoy pay");
		// Uses the argument-free getInstance, so no merchant or app credentials are supplied here.
		downjoy = Downjoy.getInstance();
		initPayInfo();
		doPay();
	}

	private void initPayInfo() {
		Bundle data = getIntent().getExtras();
		orderId = data.getString("orderId");
		thirdOrderId = data.getString("3rd_orderId");
		// getExtras must not be null, and amount must be a numeric string. Float.valueOf throws
		// NumberFormatException on text such as "" and NullPointerException when the extra is
		// absent, so either case fails onCreate.
		price = Float.valueOf(data.getString("amount"));
		productName = data.getString("productSubject");
		productBody = data.getString("productBody");
		uid = data.getString("uid");
		KCLog.i(TAG, "orderId :" + orderId);
		KCLog.i(TAG, "thirdOrderId :/" + thirdOrderId+"/");
		KCLog.i(TAG, "price :" + price);
		KCLog.i(TAG, "productName :" + productName);
		KCLog.i(TAG, "productBody :" + productBody);
	}

	private void doPay() {
		KCLog.i(TAG, "down joy pay");
		String serverName = "kick9_1000000019_1";
		// 开启渠道支付界面
		downjoy.openPaymentDialog(this, price, productName,
				productBody, orderId, serverName,uid, new CallbackListener<String>() {
					@Override
					public void callback(int status, String data) {
						if (status == 2000) {
							KCLog.d(TAG, "payment success! \n orderNo:" + data);
							Intent info = new Intent();
							info.putExtra("error", "0");
							// Only the success result carries orderid; all three results carry
							// 3rd_orderid.
							info.putExtra("orderid", orderId);
							info.putExtra("3rd_orderid", thirdOrderId);
							setResult(KNPLATFORM_CHANNEL_ONLINE_GAME, info);
							finish();
						} else if (status == 2001) {
							KCLog.d(TAG, "onError:＝" + data);
							Intent info = new Intent();
							info.putExtra("error", "-1");
							info.putExtra("3rd_orderid", thirdOrderId);
							info.putExtra("message", "pay fail");
							setResult(KNPLATFORM_CHANNEL_ONLINE_GAME, info);
							finish();
						} else {
							KCLog.d(TAG, "pay cancel");
							Intent info = new Intent();
							info.putExtra("error", "-2");
							info.putExtra("3rd_orderid", thirdOrderId);
							info.putExtra("message", "pay cancel");
							setResult(KNPLATFORM_CHANNEL_ONLINE_GAME, info);
							finish();
						}
					}
				});
	}

	@Override
	public void onResume() {
		super.onResume();
		if (downjoy != null) {
			downjoy.resume(this);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (downjoy != null) {
			downjoy.pause();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
