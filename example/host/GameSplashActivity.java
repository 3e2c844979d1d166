/*
 * A splash activity for the example game: it keeps K9SplashActivity's flow with a black background
 * and an animation time of 300, and reports "splash ended" to the host when the splash stops.
 */
package host;

import android.graphics.Color;

import com.ixnovio.channel.common.K9SplashActivity;

/** A game's splash activity: the platform's, with the game's background colour and fade time. */
public class GameSplashActivity extends K9SplashActivity {

	@Override
	public int getBackgroundColor() {
		return Color.BLACK;
	}

	@Override
	public int animationTime() {
		return 300;
	}

	@Override
	public void onSplashStop() {
		AirHost.report("splash ended");
	}
}
