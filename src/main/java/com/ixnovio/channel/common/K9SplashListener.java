/*
 * Told once, when a splash sequence has played all its splashes.
 */
package com.ixnovio.channel.common;

public interface K9SplashListener {
	public void onFinish();
}
