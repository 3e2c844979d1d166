// Stand-in for the Downjoy channel SDK (sign-in, exit dialog, billing), not the real SDK.
package com.downjoy;

public interface InitListener {
	void onInitComplete();
}
