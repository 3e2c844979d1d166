/*
 * Runs the platform extension inside Robolectric the way an AIR app would, following a script file
 * of steps. Each step becomes an extension call, a user action on the top window or a lifecycle
 * change of the AIR activity. start loads the server data, then launch clears the platform
 * singletons, builds the AIR activity and creates the extension context whose functions the call
 * step looks up. After every step, settle runs the main looper and plays the system's part: it
 * builds started activities, closes finished ones and returns their results, and prints new
 * notifications and each changed screen. The activity stack, each activity's starter and the
 * static running instance are the shared state.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.net.Uri;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager.AssetInputStream;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.adobe.air.AirActivity;
import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.android.volley.NetworkDispatcher;
import com.downjoy.Downjoy;
import com.evlavan.kick9platform.Kick9PlatformExtension;
import com.ixnovio.platform.KNPlatform;
import com.ixnovio.platform.KNPlatformLifeCycle;
import com.ixnovio.platform.KNPlatformListener;
import com.ixnovio.platform.api.charge.Charge;
import com.ixnovio.platform.api.share.Share;
import com.ixnovio.platform.api.share.WeixinShareItem;
import com.ixnovio.platform.channel.Kick9ChannelManager;
import com.ixnovio.platform.login.VariableManager;
import com.ixnovio.platform.prelogin.PreLoginController;
import com.ixnovio.platform.resource.KNPlatformResource;
import com.ixnovio.platform.sdk.R;
import com.ixnovio.platform.share.weixin.Kick9ShareWeixinManager;
import com.ixnovio.platform.thirdlogin.Kick9ThirdLoginListener;
import com.ixnovio.platform.thirdlogin.sinaweibo.Kick9SinaWeiboLoginManager;
import com.sina.weibo.sdk.WeiboService;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import platformserver.PlatformServer;

/**
 * The example host: does the AIR runtime's part (the AIR activity, loading the extension, status
 * events) and the device's and user's part (launching activities, taps, typing), running a script
 * of steps, one a line:
 * call NAME ARG... | tap WORD | type N TEXT | show | back | pause | resume | stop | restart |
 * destroy | dispose | alarm | splash | relaunch | server FILE | server down. It starts the platform
 * server stand-in. Run: mvn -q test -Dtest=AirHost -Dscript=example/init-exit.txt
 */
@RunWith(RobolectricTestRunner.class)
public class AirHost {
	/**
	 * A quoted word matches group 1 without its quotes, and may be empty; any other run of
	 * non-spaces matches group 2. So "a b" is one argument and "" is an empty string.
	 */
	private static final Pattern WORD = Pattern.compile("\"([^\"]*)\"|(\\S+)");

	/** Every line printed: the steps, "event CODE LEVEL" and "screen NAME: ...". */
	public final List<String> output = new ArrayList<String>();

	/**
	 * Always the stack's first entry after launch and never closed by closeFinished; the pause,
	 * resume, stop, restart and destroy steps act on this activity only.
	 */
	private ActivityController<AirActivity> air;
	/**
	 * Replaced on every launch, together with functions; the call and dispose steps use the
	 * current one.
	 */
	private FREContext context;
	private Map<String, FREFunction> functions;
	/** The activities launched, the AIR activity first, and how each was started. */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	/**
	 * Per launched activity: {starting activity, Intent, request code}. A code below 0 means no
	 * result is wanted, as with the splash entry {AIR activity, null, -1}; closeFinished reads and
	 * removes the entry.
	 */
	private final Map<Activity, Object[]> starters = new HashMap<Activity, Object[]>();
	/**
	 * The last screen description printed, so settle prints a screen only when it differs from
	 * this one.
	 */
	private String lastScreen = "";
	/**
	 * Notifications already printed, so each posted notification appears once however many rounds
	 * see it.
	 */
	private final Set<Notification> posted = new HashSet<Notification>();
	/**
	 * Set by start and read by report, so the example's own classes can print without holding a
	 * reference to the host.
	 */
	private static AirHost running;

	@Test
	public void runScript() throws Exception {
		// The script path comes from the -Dscript system property; the lines are run in file
		// order, and a step that throws fails the test.
		String script = System.getProperty("script");
		if (script == null) {
			throw new IllegalArgumentException("name a script: -Dscript=example/init-exit.txt");
		}
		start();
		for (String line : Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8)) {
			step(line);
		}
	}

	/**
	 * The singletons of the platform and of the stand-ins: a new start of the app finds them empty
	 * (Robolectric keeps static fields from one test to the next).
	 */
	private static final Class<?>[] SINGLETONS = { AndroidActivityWrapper.class, Downjoy.class, KNPlatform.class,
			KNPlatformListener.class, KNPlatformLifeCycle.class, VariableManager.class, Kick9ChannelManager.class,
			PreLoginController.class, KNPlatformResource.class, Kick9ShareWeixinManager.class,
			Kick9SinaWeiboLoginManager.class, WeiboService.class, Charge.class };

	/** The platform server's data file at each start. */
	public static final String SERVER_DATA = "stubs/server-data.json";

	/**
	 * Starts the platform server stand-in (once per JVM; its data anew from SERVER_DATA), launches
	 * the AIR activity and loads the extension as the runtime does.
	 */
	public AirHost start() {
		// Set first, so that a report made during launch already finds this instance.
		running = this;
		server(SERVER_DATA);
		return launch();
	}

	/** Loads a data file into the platform server, starting it if it is down. */
	private void server(String file) {
		try {
			PlatformServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.k9_server_url)).getPort(), file);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private AirHost launch() {
		// For each listed class, every static field whose type is the class itself is set to null,
		// so the next getInstance builds a fresh object; static fields of other types are kept.
		for (Class<?> type : SINGLETONS) {
			for (Field field : type.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
					try {
						// Needed because these instance fields are private.
						field.setAccessible(true);
						field.set(null, null);
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
		// as on a device, a missing or broken image file decodes to no bitmap
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		// Status events from the extension print as "event CODE LEVEL"; trim drops the trailing
		// space when the level is empty.
		FREContext.setStatusEventListener(new FREContext.StatusEventListener() {
			@Override
			public void onStatusEvent(String code, String level) {
				print(("event " + code + " " + level).trim());
			}
		});
		// setup takes the activity through create, start and resume, as a device launch would,
		// before the extension is loaded.
		air = Robolectric.buildActivity(AirActivity.class).setup();
		stack.add(air);
		// initialize comes before createContext, in the runtime's order, and the context is
		// created with an empty context type.
		FREExtension extension = new Kick9PlatformExtension();
		extension.initialize();
		context = extension.createContext("");
		functions = context.getFunctions();
		// Lets whatever the launch posted run before the first step.
		settle();
		return this;
	}

	public void step(String line) {
		// Blank lines and lines starting with # are skipped without printing or settling.
		line = line.trim();
		if (line.isEmpty() || line.startsWith("#")) {
			return;
		}
		print("> " + line);
		// The split is limited to two parts, so rest keeps its inner spaces; "type 2 a b" gives
		// the step word "type" and the rest "2 a b".
		String[] parts = line.split("\\s+", 2);
		String rest = parts.length > 1 ? parts[1] : "";
		switch (parts[0]) {
		case "call":
			call(rest);
			break;
		case "tap":
			tap(rest);
			break;
		case "type":
			// N counts from 1 over the shown text fields of the top window in tree order, and the
			// text may hold spaces. "type 2 abc" puts abc in the second field, and "type 1" with
			// no text clears the first.
			String[] field = rest.split("\\s+", 2);
			textFields(topWindow()).get(Integer.parseInt(field[0]) - 1).setText(field.length > 1 ? field[1] : "");
			break;
		case "show":
			print(describe(topWindow()));
			break;
		case "back":
			View root = topWindow();
			// The back key is sent as a down and then an up event to the top window's root, so
			// whichever window is on top, a dialog or an activity, handles it.
			root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			break;
		case "pause":
			air.pause();
			break;
		case "resume":
			air.resume();
			break;
		case "stop":
			air.stop();
			break;
		case "restart":
			air.restart();
			break;
		case "destroy":
			air.destroy();
			break;
		case "dispose":
			context.dispose();
			break;
		case "weixin":
			weixin(rest.split("\\s+"));
			break;
		case "weibo":
			weibo(rest);
			break;
		case "alarm":
			alarm();
			break;
		case "splash":
			splash();
			break;
		case "relaunch":
			// the user closes the app and opens it again; the server keeps running
			for (int i = stack.size() - 1; i >= 0; i--) {
				stack.get(i).pause().stop().destroy();
			}
			stack.clear();
			starters.clear();
			launch();
			break;
		case "server":
			// "server down" stops the server; any other rest is taken as a data file path and
			// loaded, starting the server if it is down.
			if (rest.equals("down")) {
				PlatformServer.stop();
			} else {
				server(rest);
			}
			break;
		default:
			// An unknown step word throws, which ends the test.
			throw new IllegalArgumentException("unknown step: " + line);
		}
		// Runs after every step, so the next step sees the screen the previous one led to.
		settle();
	}

	/** call NAME ARG...: numbers become int FREObjects, the rest strings ("" is an empty one). */
	private void call(String rest) {
		Matcher m = WORD.matcher(rest);
		// The first word is the function name, taken from group 2, the unquoted form.
		m.find();
		String name = m.group(2);
		List<FREObject> args = new ArrayList<FREObject>();
		while (m.find()) {
			String word = m.group(1) != null ? m.group(1) : m.group(2);
			// Only unquoted words of at most nine digits, with an optional minus, become ints, so
			// they always fit an int. 42 gives int 42, "42" gives the string "42", and 1234567890
			// stays a string.
			args.add(m.group(2) != null && word.matches("-?\\d{1,9}") ? FREObject.newObject(Integer.parseInt(word))
					: FREObject.newObject(word));
		}
		FREFunction function = functions.get(name);
		if (function == null) {
			throw new IllegalArgumentException("no function " + name);
		}
		// The function's return value is not used; its effects show up through status events and
		// screens.
		function.call(context, args.toArray(new FREObject[0]));
	}

	/** Taps the shown view of the top window whose text, image or background is WORD. */
	private void tap(String word) {
		View view = find(topWindow(), word);
		if (view == null) {
			throw new IllegalStateException("nothing to tap named " + word + " on " + describe(topWindow()));
		}
		// Walks up from the matched view. If any ancestor is an AdapterView, the row that holds
		// the view is clicked as a list item with its position and id, because list rows answer
		// item clicks rather than view clicks. Otherwise the view itself is clicked.
		for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
			ViewParent parent = child.getParent();
			if (parent instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) parent;
				int position = list.getPositionForView(child);
				list.performItemClick(child, position, list.getItemIdAtPosition(position));
				return;
			}
		}
		view.performClick();
	}

	private View find(View view, String word) {
		// A hidden view, and with it its whole subtree, never matches.
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Children are searched last first, so the last-added child, drawn on top, wins; a
			// matching child also wins over its parent.
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				View found = find(group.getChildAt(i), word);
				if (found != null) {
					return found;
				}
			}
		}
		// The word must equal a label exactly, so a text field is tapped as "[its text]".
		return labels(view).contains(word) ? view : null;
	}

	/** The text, image name and background name of one view. */
	private List<String> labels(View view) {
		List<String> labels = new ArrayList<String>();
		if (view instanceof TextView) {
			String text = ((TextView) view).getText().toString();
			// Brackets set typed fields apart from plain text, so "[abc]" is a field and "abc" is
			// a label.
			labels.add(view instanceof EditText ? "[" + text + "]" : text);
		}
		if (view instanceof ImageView) {
			Drawable image = ((ImageView) view).getDrawable();
			// an image read from the assets has no resource name
			labels.add(image instanceof BitmapDrawable && shadowOf(image).getCreatedFromResId() <= 0
					&& shadowOf(((BitmapDrawable) image).getBitmap()).getCreatedFromStream() instanceof AssetInputStream
							? "asset image" : resourceName(image));
		}
		if (view instanceof WebView) {
			// A web view is labelled "web" followed by the last URL it loaded.
			labels.add("web " + shadowOf((WebView) view).getLastLoadedUrl());
		}
		labels.add(resourceName(view.getBackground()));
		// Null and empty labels are dropped, so a TextView with no text adds nothing.
		labels.removeIf(label -> label == null || label.isEmpty());
		return labels;
	}

	private String resourceName(Drawable drawable) {
		if (drawable instanceof DrawableContainer) {
			// For a container such as a state list, the drawable currently shown is the one named.
			drawable = drawable.getCurrent();
		}
		// The id is 0 when there is no drawable or it was not created from a resource; then no
		// name is returned.
		int id = drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
		Application app = RuntimeEnvironment.getApplication();
		// only the app's own images: the framework's are not what a user taps by name
		return id > 0 && app.getResources().getResourcePackageName(id).equals(app.getPackageName())
				? app.getResources().getResourceEntryName(id) : null;
	}

	private List<EditText> textFields(View view) {
		List<EditText> fields = new ArrayList<EditText>();
		if (view instanceof EditText && view.isShown()) {
			fields.add((EditText) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				fields.addAll(textFields(((ViewGroup) view).getChildAt(i)));
			}
		}
		return fields;
	}

	/**
	 * The root view of the window on top: of the shown ones, the last added of the highest window
	 * type (a dialog shown in an activity's onCreate stays above the activity's own window).
	 */
	public View topWindow() {
		View top = null;
		for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
			// Using >= means that among windows of equal type the one added later wins.
			if (window.isShown() && (top == null || type(window) >= type(top))) {
				top = window;
			}
		}
		if (top == null) {
			throw new IllegalStateException("no window shown");
		}
		return top;
	}

	private static int type(View window) {
		return ((WindowManager.LayoutParams) window.getLayoutParams()).type;
	}

	/** "screen NAME: label | label ..." for a window. */
	public String describe(View root) {
		// The name stays "window" when the root belongs to neither a stacked activity nor a shown
		// dialog.
		String name = "window";
		for (ActivityController<? extends Activity> controller : stack) {
			if (controller.get().getWindow().getDecorView() == root) {
				name = controller.get().getClass().getSimpleName();
			}
		}
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.getWindow().getDecorView() == root) {
				name = dialog.getClass().getSimpleName();
			}
		}
		List<String> labels = new ArrayList<String>();
		collect(root, labels);
		return "screen " + name + ": " + String.join(" | ", labels);
	}

	private void collect(View view, List<String> labels) {
		// Only the view's own visibility is checked; an invisible or gone view and all its
		// children add no labels.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		labels.addAll(labels(view));
		// A web view's children are not walked; its "web URL" label stands for its content.
		if (view instanceof ViewGroup && !(view instanceof WebView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), labels);
			}
		}
	}

	/**
	 * Lets the main looper run, the server answer and started activities come up, until nothing
	 * has happened for a while (at most 10 s).
	 */
	public void settle() {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long deadline = System.currentTimeMillis() + 10000;
		// Each round advances the main looper by 100 ms. quiet counts rounds with nothing
		// happening, and 10 in a row end the loop, as does 10 s of real time. So a settle takes at
		// least 10 rounds, about 1 s of looper time.
		for (int quiet = 0; quiet < 10 && System.currentTimeMillis() < deadline; quiet++) {
			// Checked before idling: there are messages waiting, or a network thread is running a
			// request.
			boolean busy = !looper.isIdle() || requestInFlight();
			looper.idleFor(Duration.ofMillis(100));
			// The non-short-circuit | makes both launchStarted and closeFinished run every round,
			// even when the round is already busy.
			busy |= launchStarted() | closeFinished();
			printNotifications();
			// topWindow throws when no window is shown, which ends the step.
			String screen = describe(topWindow());
			if (!screen.equals(lastScreen)) {
				lastScreen = screen;
				print(screen);
			}
			if (busy) {
				// The loop's increment then makes quiet 1, so a busy round is followed by at least
				// nine quiet rounds before settle returns.
				quiet = 0;
			}
			try {
				// A short real sleep gives the server and network threads time to answer.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** Starts the game's splash activity; a running one goes to the background and comes back. */
	private void splash() {
		for (ActivityController<? extends Activity> controller : stack) {
			if (controller.get() instanceof GameSplashActivity) {
				// An existing splash activity goes through pause, stop, restart, start and resume,
				// so its splash replays.
				controller.pause().stop().restart().start().resume();
				return;
			}
		}
		ActivityController<GameSplashActivity> splash = Robolectric.buildActivity(GameSplashActivity.class).setup();
		stack.add(splash);
		// Starter: the AIR activity, with no intent and code -1, so no result is passed back when
		// the splash closes.
		starters.put(splash.get(), new Object[] { air.get(), null, -1 });
	}

	/** Lines the example's own classes print (the game's splash activity). */
	static void report(String line) {
		// Relies on start having set running.
		running.print(line);
	}

	/** Fires the alarms whose time has come by the host's clock, as the device does. */
	private void alarm() {
		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		// Iterates over a copy, because firing an alarm can change the scheduled list.
		for (ScheduledAlarm alarm : new ArrayList<ScheduledAlarm>(shadowOf(alarms).getScheduledAlarms())) {
			// RTC and RTC_WAKEUP alarms are compared with wall-clock time; the elapsed-realtime
			// types are compared with SystemClock.elapsedRealtime.
			long now = alarm.getType() <= AlarmManager.RTC ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
			if (alarm.getTriggerAtMs() <= now) {
				shadowOf(alarms).fireAlarm(alarm);
			}
		}
	}

	/** Prints each notification posted in the status bar as "notification ID title | message | ticker". */
	private void printNotifications() {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		for (StatusBarNotification shown : manager.getActiveNotifications()) {
			Notification n = shown.getNotification();
			if (posted.add(n)) {
				// Title, text and ticker print as "null" when the notification lacks them.
				print("notification " + shown.getId() + " " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
						+ n.extras.getCharSequence(Notification.EXTRA_TEXT) + " | " + n.tickerText);
			}
		}
	}

	/** true while a Volley network thread handles a request (it waits on its queue when idle). */
	private static boolean requestInFlight() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Any state other than WAITING, including sleeping or blocked, counts as busy.
			if (thread instanceof NetworkDispatcher && thread.getState() != Thread.State.WAITING) {
				return true;
			}
		}
		return false;
	}

	/** Launches the activities of this app that were started; prints the Intents for other apps. */
	private boolean launchStarted() {
		Application app = RuntimeEnvironment.getApplication();
		List<IntentForResult> started = new ArrayList<IntentForResult>();
		// Starts are drained and each is inserted at the front, so the list ends up in start order
		// with the oldest first.
		for (IntentForResult next; (next = shadowOf(air.get()).getNextStartedActivityForResult()) != null;) {
			started.add(0, next);
		}
		// Also clears the application's record of started activities, so the same starts are not
		// seen again.
		shadowOf(app).clearNextStartedActivities();
		for (IntentForResult next : started) {
			ComponentName component = next.intent.getComponent();
			// Intents with no component, or for another package, are only printed as "intent ..."
			// and are not launched.
			if (component == null || !component.getPackageName().equals(app.getPackageName())) {
				print("intent " + describe(next.intent));
				continue;
			}
			// The topmost unfinished activity counts as the starter, and it is the one that
			// receives the result.
			Activity starter = topActivity();
			try {
				Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
				ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next.intent).setup();
				stack.add(controller);
				starters.put(controller.get(), new Object[] { starter, next.intent, next.requestCode });
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		return !started.isEmpty();
	}

	/** Closes the finished activities and hands each result to the activity that asked for it. */
	private boolean closeFinished() {
		boolean any = false;
		for (ActivityController<? extends Activity> controller : new ArrayList<ActivityController<? extends Activity>>(stack)) {
			Activity activity = controller.get();
			// The AIR activity is never closed here, even when finishing.
			if (controller != air && activity.isFinishing()) {
				any = true;
				stack.remove(controller);
				controller.pause().stop().destroy();
				Object[] starter = starters.remove(activity);
				// A result is passed back only when the request code is 0 or more and the starter
				// is not finishing itself; receiveResult gives the starter its original intent,
				// the result code and the result data.
				if ((Integer) starter[2] >= 0 && !((Activity) starter[0]).isFinishing()) {
					shadowOf((Activity) starter[0]).receiveResult((Intent) starter[1], shadowOf(activity).getResultCode(),
							shadowOf(activity).getResultIntent());
				}
			}
		}
		return any;
	}

	private Activity topActivity() {
		// Searches from the top down for the first activity that is not finishing, falling back to
		// the AIR activity.
		for (int i = stack.size() - 1; i >= 0; i--) {
			if (!stack.get(i).get().isFinishing()) {
				return stack.get(i).get();
			}
		}
		return air.get();
	}

	private String describe(Intent intent) {
		// Starts with the action, or "null" when there is none, then adds the data, the package
		// and the extras sorted by key; a byte array prints as its length, such as "data=12
		// bytes".
		StringBuilder text = new StringBuilder(String.valueOf(intent.getAction()));
		if (intent.getData() != null) {
			text.append(' ').append(intent.getData());
		}
		if (intent.getPackage() != null) {
			text.append(" package ").append(intent.getPackage());
		}
		Bundle extras = intent.getExtras();
		if (extras != null) {
			for (String key : new java.util.TreeSet<String>(extras.keySet())) {
				Object value = extras.get(key);
				text.append(' ').append(key).append('=').append(value instanceof byte[] ? ((byte[]) value).length + " bytes" : value);
			}
		}
		return text.toString();
	}

	/** weixin TYPE FIELD=VALUE...: a WeixinShareItem of that type and fields through Share.shareToWeixin. */
	private void weixin(String[] words) {
		WeixinShareItem item = new WeixinShareItem();
		// valueOf throws on a type name not in SHARE_TYPE.
		item.setShareType(WeixinShareItem.SHARE_TYPE.valueOf(words[0]));
		for (int i = 1; i < words.length; i++) {
			String[] field = words[i].split("=", 2);
			try {
				// Each FIELD=VALUE calls the item's String setter of that name; title=Hi calls
				// setTitle("Hi").
				WeixinShareItem.class.getMethod("set" + Character.toUpperCase(field[0].charAt(0)) + field[0].substring(1),
						String.class).invoke(item, field[1]);
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException("no field " + words[i], e);
			}
		}
		Share.shareToWeixin(item, new Share.WeixinShareListener() {
			@Override
			public void onError(com.ixnovio.platform.api.Error error) {
				print("weixin onError " + error.getCode() + " " + error.getMessage());
			}

			@Override
			public void onComplete() {
				print("weixin onComplete");
			}
		});
	}

	/** weibo login | weibo logout: Kick9SinaWeiboLoginManager with the AIR activity; prints the listener's maps. */
	private void weibo(String action) {
		Kick9ThirdLoginListener listener = new Kick9ThirdLoginListener() {
			@Override
			public void onLoginSuccess(HashMap<String, Object> params) {
				print("weibo onLoginSuccess " + describe(params));
			}

			@Override
			public void onLoginFailed(HashMap<String, Object> params) {
				print("weibo onLoginFailed " + describe(params));
			}

			@Override
			public void onLogoutSuccess(HashMap<String, Object> params) {
				print("weibo onLogoutSuccess " + describe(params));
			}

			@Override
			public void onLogoutFailed(HashMap<String, Object> params) {
				print("weibo onLogoutFailed " + describe(params));
			}
		};
		// Posting on the main looper means the listener's callbacks run while settle idles it.
		Handler handler = new Handler(Looper.getMainLooper());
		// Any action other than "login" logs out.
		if (action.equals("login")) {
			Kick9SinaWeiboLoginManager.getInstance().login(air.get(), handler, listener);
		} else {
			Kick9SinaWeiboLoginManager.getInstance().logout(air.get(), handler, listener);
		}
	}

	/** A listener's map, keys in order, objects other than strings and numbers by their class. */
	private String describe(Map<String, Object> map) {
		TreeMap<String, Object> sorted = new TreeMap<String, Object>(map);
		// Keys are sorted by the TreeMap; values that are not strings or numbers are replaced by
		// their simple class name, so the printed line does not depend on object identity.
		sorted.replaceAll((key, value) -> value instanceof String || value instanceof Number ? value
				: value.getClass().getSimpleName());
		return sorted.toString();
	}

	private void print(String line) {
		// Every printed line is both kept in output and echoed to standard out.
		output.add(line);
		System.out.println(line);
	}
}
