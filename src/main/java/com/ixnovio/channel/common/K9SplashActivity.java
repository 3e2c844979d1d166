/*
 * Abstract full-screen splash screen. onCreate builds a layout with one ImageView and queues
 * splashes into a K9SplashSequence: one K9AssetSplash per file in the k9_splash_images asset
 * folder, in sorted name order, then K9ResSplash entries for numbered drawables. onResume plays
 * the sequence with the subclass's animationTime and calls onSplashStop when it reports finishing.
 * Subclasses also supply the background color.
 */
package com.ixnovio.channel.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.ixnovio.channel.helper.KCLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class K9SplashActivity extends Activity {
	private static final String TAG = "K9SplashActivity";
	
	private RelativeLayout layout;
	private ImageView imageView;
	private K9SplashSequence sequence;
	private List<Integer> resources = new ArrayList<Integer>();
	
	public K9SplashActivity() {
		sequence = new K9SplashSequence();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which runs last in onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		layout = new RelativeLayout(this);
		layout.setBackgroundColor(getBackgroundColor());
		layout.setVisibility(View.INVISIBLE);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		imageView = new ImageView(this);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		LayoutParams imageViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layout.addView(imageView, imageViewParams);
		
		String assetsFolder = "k9_splash_images";
		// Empty default: if listing fails, no asset splashes are queued and drawable numbering
		// starts at 0.
		String[] assetsPaths = new String[0];
		try {
			assetsPaths = getAssets().list(assetsFolder);
		} catch (IOException e) {
			KCLog.e(TAG, "load assets splash error", e);
		}
		KCLog.d(TAG, "assetsPaths size " + assetsPaths.length);
		// 注意, 必须确保这个顺序!!!!!!!!
		Arrays.sort(assetsPaths);

		// Sorting is by string, so splash10.png comes before splash2.png.
		for (String path : assetsPaths) {
			KCLog.d(TAG, "assets splash " + path);
		}

		String resFolder = "xm_splash_image_";
		for (int i = 0; i < assetsPaths.length; i++) {
			sequence.addSplash(new K9AssetSplash(layout, imageView,
					assetsFolder + "/" + assetsPaths[i]));
		}
		// drawable中的闪屏图片, 编号接在assets图片之后, 直到找不到为止
		for (int i = assetsPaths.length;; i++) {
			// E.g. with 3 assets it tries xm_splash_image_3, _4 and so on, stopping at the first
			// missing name, so a gap in the numbers ends the search.
			int res = getResources().getIdentifier(resFolder + i,
					"drawable", getPackageName());
			if (res == 0) {
				break;
			}
			sequence.addSplash(new K9ResSplash(layout, imageView, res));
		}
		setContentView(layout, params);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// play is called on every resume, not only the first.
		sequence.play(this, new K9SplashListener() {
			
			@Override
			public void onFinish() {
				onSplashStop();
			}
		}, 0.0f, animationTime());
	}
	
	// 动画播放完成后的回调函数
	public abstract void onSplashStop();
	
	public abstract int getBackgroundColor();
	
	// 渐变的时间
	public abstract int animationTime();
}
