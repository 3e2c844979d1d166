/*
 * Robolectric tests of sharing to Wechat, QQ and Qzone, and Weibo. run starts a fresh host, inits
 * it with the demo app and runs the steps. It keeps only the event, intent and weixin lines, so a
 * test sees the platform's events, the Intents sent to the other app's package and the Wechat
 * share manager's callbacks. `call` steps give positional arguments, while `weixin` steps give a
 * share kind and key=value fields.
 */
package com.ixnovio.platform.api.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.AirHost;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	/**
	 * A bundled image, so the shares that read it put real bytes into imageData and thumbData.
	 */
	private static final String IMAGE = " path=src/main/assets/k9_splash_images/splash_1.png";

	/** The events, the Intents for other apps and the share results the steps give. */
	private List<String> run(String... steps) {
		AirHost host = new AirHost().start();
		host.step("call init k9demo k9key 1 0");
		for (String step : steps) {
			host.step(step);
		}
		// Other output lines, such as screens, are dropped, so indexes in the tests count only
		// these three kinds.
		return host.output.stream().filter(line -> line.matches("(event|intent|weixin) .*")).collect(Collectors.toList());
	}

	@Test
	public void textShareReachesWechatTimeline() {
		List<String> lines = run("call shareWechat Hi News Read http://localhost/a.png");
		assertEquals("event sharedWechatSuccess", lines.get(0));
		// The success event comes before the Intent; scene=1 is the timeline, and the transaction
		// is "text" plus digits, so it is matched and not compared.
		assertTrue(lines.get(1).matches("intent android.intent.action.SEND package com.tencent.mm appid=wxk9demo"
				+ " description=Read scene=1 text=Hi thumbData=null title=News transaction=text\\d+"));
	}

	@Test
	public void otherWechatKindsGoToTheirManagerMethods() {
		List<String> lines = run("weixin IMAGE" + IMAGE, "weixin IMAGE path=/no/such.png",
				"weixin IMAGE_URL imageUrl=http://localhost:18009/files/share.png",
				"weixin WEBPAGE webPageUrl=http://h/w" + IMAGE, "weixin MUSIC musicUrl=http://h/m",
				"weixin VIDEO videoUrl=http://h/v", "weixin WEBPAGE", "weixin MUSIC", "weixin VIDEO");
		// Each of the five good shares gives two lines, an answer and then its Intent, and each of
		// the four bad ones gives one error: 5 × 2 + 4 = 14. That puts the Intents at 1, 4, 6, 8
		// and 10 and the last three errors at 11 to 13.
		assertEquals(14, lines.size());
		assertTrue(lines.get(1).matches("intent .* imageData=\\d+ bytes .* thumbData=\\d+ bytes .*transaction=img\\d+"));
		assertEquals("weixin onError 1 local path of image can not be resolved", lines.get(2));
		assertTrue(lines.get(4).matches("intent .* imageUrl=http://localhost:18009/files/share.png scene=0 thumbData=\\d+ bytes .*"));
		assertTrue(lines.get(6).matches("intent .* thumbData=\\d+ bytes .* webpageUrl=http://h/w"));
		// MUSIC is given no image, so thumbData is null, while WEBPAGE above, given the bundled
		// image, carries thumbnail bytes.
		assertTrue(lines.get(8).contains(" musicUrl=http://h/m scene=0 thumbData=null"));
		assertTrue(lines.get(10).endsWith(" videoUrl=http://h/v"));
		assertEquals(Arrays.asList("weixin onError 6 web page url should not be empty",
				"weixin onError 4 music url should not be empty", "weixin onError 5 video url should not be empty"),
				lines.subList(11, 14));
	}

	@Test
	public void wechatShareWithoutAnAppIdSendsNothing() {
		// no init: the share manager has no app id
		AirHost host = new AirHost().start();
		WeixinShareItem item = new WeixinShareItem();
		item.setShareType(WeixinShareItem.SHARE_TYPE.TEXT);
		Share.shareToWeixin(item, null);
		host.step("weixin TEXT text=Hi");
		// This filter also drops event lines, so only the share manager's answer is compared: a
		// single -7 error and no Intent.
		assertEquals(Arrays.asList("weixin onError -7 wechat share appid is empty"),
				host.output.stream().filter(line -> line.matches("(intent|weixin) .*")).collect(Collectors.toList()));
	}

	@Test
	public void qqShareWayPicksQQQzoneOrBoth() {
		// The share way is appended to the arguments: 1 sends to QQ, 2 to Qzone and 0 to both,
		// with both events coming before both Intents.
		String call = "call shareQQ Game Title Summary http://h/g ";
		String params = " appName=Game appid=100001 req_type=1 summary=Summary targetUrl=http://h/g title=Title";
		String qq = "intent android.intent.action.SEND package com.tencent.mobileqq" + params;
		String qzone = "intent android.intent.action.SEND package com.qzone" + params;
		assertEquals(Arrays.asList("event sharedQQSuccess", qq), run(call + 1));
		assertEquals(Arrays.asList("event sharedQQZoneSuccess", qzone), run(call + 2));
		assertEquals(Arrays.asList("event sharedQQSuccess", "event sharedQQZoneSuccess", qq, qzone), run(call + 0));
	}

	@Test
	public void weiboShareNeedsItsTenArguments() {
		// Nine arguments; the first run adds a tenth, the default text. Without it, reading the
		// tenth argument fails, and the exception message "Index 9 out of bounds for length 9"
		// comes back as an error event.
		String call = "call shareWeibo Text Title Desc http://h/t.png /sd/i.png http://h/a http://h/d http://h/hd 30";
		List<String> lines = run(call + " Default");
		assertEquals("event sharedWeiboSuccess", lines.get(0));
		assertTrue(lines.get(1).matches("intent android.intent.action.SEND package com.sina.weibo actionUrl=http://h/a"
				+ " appkey=3001 dataHdUrl=http://h/hd dataUrl=http://h/d defaultText=Default description=Desc duration=30"
				+ " imagePath=/sd/i.png text=Text thumbUrl=http://h/t.png title=Title transaction=\\d+"));
		assertEquals(Arrays.asList("event error Index 9 out of bounds for length 9"), run(call));
	}
}
