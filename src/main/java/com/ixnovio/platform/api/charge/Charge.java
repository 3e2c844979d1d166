package com.ixnovio.platform.api.charge;

import com.ixnovio.platform.api.Error;

public class Charge {

	public interface DirectChargeListener {
		public void onError(Error error);

		public void onComplete(String orderId);
	}

	public static void directChargeForGameCoin(ChargeItem item, DirectChargeListener listener) {
		throw new UnsupportedOperationException("recharge issue");
	}
}
