package com.ixnovio.platform.channel;

import android.app.Application;

/**
 * 如果游戏已经有了Application, 请忽略此Application.
 *
 * 请在AndroidManifest.xml中 作如下修改
 *
 * <application
 *        ......
 *		  android:name="com.ixnovio.platform.channel.Kick9ChannelApplication"> <===
 * 		 ......
 *    </application>
 *
 */
public class Kick9ChannelApplication extends Application {
}
