/*
 * The order and product ids of a direct charge, kept by Charge while it waits and read back
 * through getPendingItem.
 */
package com.ixnovio.platform.api.charge;

public class ChargeItem {
	private String orderId;
	private String productId;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}
}
