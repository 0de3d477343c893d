package com.galdalia.flyisland.host;

import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.ShadowWifiInfo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.Toast;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Plays the phone under Robolectric: launches the game as a launcher does, renders its frames on
 * the GL stand-in, puts fingers and keys on it, answers its Android dialogs and prints what a
 * player would see.
 */
public class Device {
	public static final int W = 960, H = 540;
	public static final String IMEI = "864690031234563";
	public int bagMode;
	public String imsi = "460011234567890";
	public GameServer server;
	public AndroidApplication main;
	public final List<String> toasts = new ArrayList<String>(), activities = new ArrayList<String>();
	private final List<ActivityController<? extends Activity>> controllers = new ArrayList<ActivityController<? extends Activity>>();
	private AndroidGraphics graphics;
	private final GL10 gl10 = ShadowAndroidGraphics.gl(GL10.class);
	private long last;
	private Object shown, shownPage;
	private int toastCount, dialogCount;
	/** How often the phone has started vibrating. */
	public int vibrations;
	private boolean vibrating;
	/** Loads the game's classes: the test's own at first, fresh ones after each restart. */
	private ClassLoader game = Device.class.getClassLoader();

	/** Starts the server stand-in, sets the phone state and launches until the game runs. */
	public void boot() throws Exception {
		if (server == null) {
			server = GameServer.start();
			System.setProperty("flyisland.server", server.base());
			System.setProperty("flyisland.bag", server.base());
		}
		server.mode = bagMode;
		if (Boolean.getBoolean("log")) {
			ShadowLog.stream = System.out;
		}
		// An hour long: the shadow's looping doubles its queued messages at each end of a track.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		phone(RuntimeEnvironment.getApplication());
		Activity a = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), "com.galdalia.flyisland.enter.AdapterActivity")
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		while (!(a instanceof AndroidApplication)) {
			a = launch(next(a));
		}
		main = (AndroidApplication) a;
		graphics = (AndroidGraphics) main.getGraphics();
		graphics.setGL20(ShadowAndroidGraphics.gl(GL20.class));
		graphics.onSurfaceChanged(gl10, W, H);
		last = System.nanoTime();
		shown = shownPage = null;
		frames(1);
	}

	public void stop() {
		if (server != null) {
			server.stop();
		}
	}

	private void phone(Context c) throws Exception {
		ShadowTelephonyManager t = shadowOf((TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE));
		t.setDeviceId(IMEI);
		t.setImei(IMEI);
		t.setSubscriberId(imsi);
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		wifi.setInetAddress(InetAddress.getByName("192.168.1.23"));
		shadowOf((WifiManager) c.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
	}

	private Activity launch(Intent intent) throws Exception {
		Class<? extends Activity> type = game.loadClass(intent.getComponent().getClassName()).asSubclass(Activity.class);
		System.out.println("ACTIVITY " + type.getSimpleName());
		activities.add(type.getSimpleName());
		ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent);
		phone(c.get());
		controllers.add(c);
		return c.setup().get();
	}

	/** The activity that a asks for; it may ask from a background thread, so wait up to 10 s. */
	private Intent next(Activity a) throws Exception {
		for (long end = System.nanoTime() + 10000000000L; System.nanoTime() < end; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent i = shadowOf(a).getNextStartedActivity();
			if (i != null) {
				return i;
			}
		}
		throw new AssertionError(a.getClass().getSimpleName() + " started no activity");
	}

	/**
	 * One frame at 60 fps: Robolectric's clock (the backend's frame clock) is advanced by the wall
	 * time that passed, then the looper runs its due work, the frame is drawn and the looper idles.
	 */
	public void frames(int n) throws Exception {
		if (main == null) {
			boot();
		}
		for (int i = 0; i < n; i++) {
			long t = System.nanoTime();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(t - last));
			last = t;
			graphics.onDrawFrame(gl10);
			shadowOf(Looper.getMainLooper()).idle();
			report();
			long rest = 16666667 - (System.nanoTime() - t);
			if (rest > 0) {
				Thread.sleep(rest / 1000000, (int) (rest % 1000000));
			}
		}
	}

	public interface Check {
		boolean ok() throws Exception;
	}

	/** Frames until ok holds, for at most 30 wall seconds. */
	public void until(Check ok) throws Exception {
		for (long end = System.nanoTime() + 30000000000L; !ok.ok(); frames(1)) {
			if (System.nanoTime() > end) {
				throw new AssertionError("still waiting after 30 s");
			}
		}
	}

	/** Frames for that many wall seconds (counted from the game's start when it boots here). */
	public void waitSec(double seconds) throws Exception {
		frames(0);
		for (long end = System.nanoTime() + (long) (seconds * 1e9); System.nanoTime() < end;) {
			frames(1);
		}
	}

	private void report() {
		Object s = screen(), page = page();
		if (s != shown || page != shownPage) {
			System.out.println("SCREEN " + name(s) + (page != null ? " " + name(page) : ""));
			shown = s;
			shownPage = page;
		}
		List<Toast> ts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toastCount < ts.size(); toastCount++) {
			toasts.add(String.valueOf(field(Shadow.extract(ts.get(toastCount)), "text")));
			System.out.println("TOAST " + toasts.get(toasts.size() - 1));
		}
		List<Dialog> ds = ShadowDialog.getShownDialogs();
		for (; dialogCount < ds.size(); dialogCount++) {
			Object d = Shadow.extract(ds.get(dialogCount));
			System.out.println("DIALOG " + ((ShadowDialog) d).getTitle()
					+ (d instanceof ShadowAlertDialog ? "/" + ((ShadowAlertDialog) d).getMessage() : ""));
		}
		Intent i = shadowOf(main).getNextStartedActivity();
		if (i != null) {
			System.out.println("ACTIVITY " + i);
		}
		ShadowVibrator v = shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE));
		if (v.isVibrating() && !vibrating) {
			vibrations++;
			System.out.println("VIBRATE " + v.getMilliseconds() + " ms");
		}
		vibrating = v.isVibrating();
	}

	private void touch(int action, float x, float y, long down) {
		MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, H - y, 0);
		graphics.getView().dispatchTouchEvent(e);
		e.recycle();
	}

	/** A finger down and up at stage coordinates (x, y). */
	public void tap(float x, float y) throws Exception {
		frames(0);
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, y, down);
		frames(3);
		touch(MotionEvent.ACTION_UP, x, y, down);
		// A button answers after its press and release animations, 0.1 s in all.
		waitSec(0.25);
	}

	public void tap(Actor a) throws Exception {
		Vector2 p = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		tap(p.x, p.y);
	}

	public void drag(float x1, float y1, float x2, float y2) throws Exception {
		frames(0);
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x1, y1, down);
		frames(2);
		for (int k = 1; k <= 10; k++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * k / 10, y1 + (y2 - y1) * k / 10, down);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2, down);
		frames(3);
	}

	/** KEYCODE_BACK down and up through the activity. */
	public void back() throws Exception {
		frames(0);
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(2);
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(3);
	}

	/** The latest Android dialog if it is showing, else null. */
	public Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	private Dialog showing() {
		if (dialog() == null) {
			throw new AssertionError("no Android dialog is showing");
		}
		return dialog();
	}

	/** Presses a button ("positive", "negative", "neutral") of the showing Android dialog. */
	public void button(String which) throws Exception {
		int b = which.equals("positive") ? AlertDialog.BUTTON_POSITIVE
				: which.equals("negative") ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_NEUTRAL;
		((AlertDialog) showing()).getButton(b).performClick();
		frames(3);
	}

	/** Types text into the open input dialog (an AlertDialog with an EditText) and confirms it. */
	public void type(String text) throws Exception {
		((EditText) ((ShadowAlertDialog) Shadow.extract(showing())).getView()).setText(text);
		button("positive");
	}

	/** PayUtil.answerPaid(ok, false) of the running game. */
	public void paid(boolean ok) throws Exception {
		game.loadClass("com.mivobex.PayUtil").getMethod("answerPaid", boolean.class, boolean.class).invoke(null, ok, false);
	}

	/**
	 * Finishes the activities and launches again from AdapterActivity; saved data stays. The
	 * backend's pause and destroy wait for the render thread, so a helper thread draws meanwhile;
	 * as on a phone, stop and destroy wait until the frame that runs the game's pause and dispose
	 * has ended.
	 * MainActivity ends its process on destroy, so the game comes back in fresh classes (new
	 * statics): after a restart, look the game's things up by name, not by class.
	 */
	public void restart() throws Exception {
		final boolean[] done = { false };
		final Object frame = new Object();
		final Field pause = AndroidGraphics.class.getDeclaredField("pause"), destroy = AndroidGraphics.class.getDeclaredField("destroy");
		pause.setAccessible(true);
		destroy.setAccessible(true);
		Thread pump = new Thread(() -> {
			try {
				while (!done[0]) {
					if (pause.getBoolean(graphics) || destroy.getBoolean(graphics)) {
						synchronized (frame) {
							graphics.onDrawFrame(gl10);
						}
					}
					Thread.sleep(1);
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		pump.start();
		for (ActivityController<? extends Activity> c : controllers) {
			if (!c.get().isDestroyed()) {
				c.get().finish();
				c.pause();
				synchronized (frame) {
					c.stop().destroy();
				}
			}
		}
		done[0] = true;
		pump.join();
		controllers.clear();
		main = null;
		game = fresh(Device.class.getClassLoader(), "(com\\.galdalia\\.flyisland\\.(?!host\\.)|com\\.mivobex|com\\.lylib|com\\.epplus|cn\\.cmgame).*");
		boot();
	}

	/** A loader that defines the classes whose names match anew, from the parent's class files. */
	static ClassLoader fresh(ClassLoader parent, final String names) {
		return new ClassLoader(parent) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (!name.matches(names)) {
					return super.loadClass(name, resolve);
				}
				synchronized (getClassLoadingLock(name)) {
					Class<?> c = findLoadedClass(name);
					if (c == null) {
						try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
							byte[] b = in.readAllBytes();
							c = defineClass(name, b, 0, b.length);
						} catch (Exception e) {
							throw new ClassNotFoundException(name, e);
						}
					}
					return c;
				}
			}
		};
	}

	public Screen screen() {
		return main == null ? null : ((Game) main.getApplicationListener()).getScreen();
	}

	/** The page of Screen_Main (its public uiType), else null. */
	public Object page() {
		try {
			return screen().getClass().getField("uiType").get(screen());
		} catch (Exception e) {
			return null;
		}
	}

	/** The screen's stages (its public list stageExs). */
	@SuppressWarnings("unchecked")
	public List<Stage> stages() throws Exception {
		return (List<Stage>) screen().getClass().getField("stageExs").get(screen());
	}

	/** Every visible actor of every stage of the screen, depth first. */
	public List<Actor> actors() throws Exception {
		List<Actor> all = new ArrayList<Actor>();
		for (Stage s : stages()) {
			for (Actor a : s.getActors()) {
				collect(a, all);
			}
		}
		return all;
	}

	private void collect(Actor a, List<Actor> all) {
		if (a.isVisible()) {
			all.add(a);
			if (a instanceof Group) {
				for (Actor c : ((Group) a).getChildren()) {
					collect(c, all);
				}
			}
		}
	}

	public <T extends Actor> T find(Class<T> type) throws Exception {
		for (Actor a : actors()) {
			if (type.isInstance(a)) {
				return type.cast(a);
			}
		}
		return null;
	}

	/** The first Label or TextButton whose text contains text. */
	public Actor findText(String text) throws Exception {
		for (Actor a : actors()) {
			if (text(a) != null && text(a).contains(text)) {
				return a;
			}
		}
		return null;
	}

	/** The first Image whose file path or atlas region contains name. */
	public Actor findImage(String name) throws Exception {
		for (Actor a : actors()) {
			if (image(a) != null && image(a).contains(name)) {
				return a;
			}
		}
		return null;
	}

	private static String text(Actor a) {
		return a instanceof Label ? ((Label) a).getText().toString() : a instanceof TextButton ? ((TextButton) a).getText().toString() : null;
	}

	private static String image(Actor a) {
		if (!(a instanceof Image) || !(((Image) a).getDrawable() instanceof TextureRegionDrawable)) {
			return null;
		}
		TextureRegion r = ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion();
		Object data = r.getTexture().getTextureData();
		return (data instanceof FileTextureData ? ((FileTextureData) data).getFileHandle().path() : name(data))
				+ (r instanceof AtlasRegion ? "#" + ((AtlasRegion) r).name : "");
	}

	/** Prints and returns the screen, its page and every visible actor with its stage bounds. */
	public String dump() throws Exception {
		Object page = page();
		StringBuilder b = new StringBuilder("DUMP " + name(screen()) + (page != null ? " " + name(page) : "") + "\n");
		for (int i = 0; i < stages().size(); i++) {
			b.append("stage ").append(i).append('\n');
			for (Actor a : stages().get(i).getActors()) {
				dump(b, a, 1);
			}
		}
		System.out.print(b);
		return b.toString();
	}

	private void dump(StringBuilder b, Actor a, int depth) {
		if (!a.isVisible()) {
			return;
		}
		Vector2 p = a.localToStageCoordinates(new Vector2());
		for (int i = 0; i < depth; i++) {
			b.append("  ");
		}
		b.append(name(a)).append(a.getName() != null ? " '" + a.getName() + "'" : "")
				.append(String.format(" %.0f,%.0f %.0fx%.0f", p.x, p.y, a.getWidth(), a.getHeight()))
				.append(text(a) != null ? " \"" + text(a).replace("\n", "\\n") + "\"" : "").append(image(a) != null ? " img=" + image(a) : "").append('\n');
		if (a instanceof Group) {
			for (Actor c : ((Group) a).getChildren()) {
				dump(b, c, depth + 1);
			}
		}
	}

	private static String name(Object o) {
		String n = o == null ? "null" : o.getClass().getName();
		return n.substring(n.lastIndexOf('.') + 1);
	}

	private static Object field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs a script: steps one per line or separated by ';', '#' starts a comment line. */
	public void run(String script) throws Exception {
		for (String s : script.split("[;\n]")) {
			if (!s.trim().isEmpty() && !s.trim().startsWith("#")) {
				step(s.trim());
			}
		}
	}

	public void step(String step) throws Exception {
		System.out.println("STEP " + step);
		String[] w = step.split("\\s+", 2);
		String arg = w.length > 1 ? w[1] : "";
		String[] n = arg.split("\\s+");
		switch (w[0]) {
		case "bagmode":
			bagMode = Integer.parseInt(arg);
			break;
		case "imsi":
			imsi = arg;
			break;
		case "wait":
			waitSec(Double.parseDouble(arg));
			break;
		case "frames":
			frames(Integer.parseInt(arg));
			break;
		case "tap":
			tap(Float.parseFloat(n[0]), Float.parseFloat(n[1]));
			break;
		case "drag":
			drag(Float.parseFloat(n[0]), Float.parseFloat(n[1]), Float.parseFloat(n[2]), Float.parseFloat(n[3]));
			break;
		case "back":
			back();
			break;
		case "type":
			frames(0);
			type(arg);
			break;
		case "button":
			frames(0);
			button(arg);
			break;
		case "dump":
			frames(0);
			dump();
			break;
		case "restart":
			restart();
			break;
		default:
			throw new IllegalArgumentException("unknown step: " + step);
		}
	}
}
