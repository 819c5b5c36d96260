package com.example.ezb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.example.ezb.activity.LoginActivity;
import com.example.ezb.util.SharedPreferencesUtil;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandinServer;

/**
 * Starts the backend stand-in, resets its tables and the app's static state before each test,
 * and drives screens: typing, clicking and waiting for network replies on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandinTestBase {

	@BeforeClass
	public static void startStandin() throws Exception {
		// The port comes from the standin.port system property.
		StandinServer.start(Integer.getInteger("standin.port"));
	}

	@Before
	public void resetState() throws Exception {
		// Each test starts from the seed tables with no signed-in user and no cached preferences.
		StandinServer.reset();
		clearStatics(SharedPreferencesUtil.class);
		// Chat state is replaced by reflection so an earlier test's chat sign-in does not carry
		// over.
		setField(EMClient.getInstance(), "currentUser", null);
		setField(EMClient.getInstance(), "chatManager", new EMChatManager());
		EZBApplication.setUser(null);
		EZBApplication.userType = 2;
		EZBApplication.jpushTag = 0;
	}

	private static void clearStatics(Class<?> c) throws Exception {
		for (Field f : c.getDeclaredFields()) {
			// Finals are skipped because Field.set refuses them. Each remaining field must be a
			// reference type, since set(null) on a primitive throws.
			if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
				f.setAccessible(true);
				f.set(null, null);
			}
		}
	}

	protected static void setField(Object target, String name, Object value) throws Exception {
		// The field must be declared on the target's own class; an inherited one throws
		// NoSuchFieldException.
		Field f = target.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(target, value);
	}

	/** Runs the main looper until the condition holds; fails after 15 seconds. */
	protected static void waitFor(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Idling runs posted main-thread work; the sleep lets network threads deliver their
			// replies.
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Toast count at the last click or waitForToast; only toasts after it count as new.
	 */
	private static int toastMark;

	/** Waits for a toast shown since the last click and returns its text. */
	protected static String waitForToast() {
		waitFor(() -> ShadowToast.shownToastCount() > toastMark);
		toastMark = ShadowToast.shownToastCount();
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Does not wait, so it suits messages the screen shows during the click itself.
	 */
	protected static String latestToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Waits while the screen's loading dialog shows: its earlier request has not been answered yet. */
	protected static void quiet(Activity a) {
		try {
			Field f = com.example.ezb.activity.EZBBaseActivity.class.getDeclaredField("loadingS");
			f.setAccessible(true);
			// Other activity types have no such dialog, so for them only the busy count is waited
			// for.
			android.app.Dialog loading = a instanceof com.example.ezb.activity.EZBBaseActivity ? (android.app.Dialog) f.get(a) : null;
			waitFor(() -> loading == null || !loading.isShowing());
			// replies still on their way: let them land first
			for (int i = 0; i < 3; i++) {
				waitFor(() -> StandinServer.busy() == 0);
				Thread.sleep(15);
				shadowOf(Looper.getMainLooper()).idle();
			}
		} catch (ReflectiveOperationException | InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	protected static void click(Activity a, int id) {
		quiet(a);
		View v = a.findViewById(id);
		// Marked before the click so a toast the click itself shows counts as new.
		toastMark = ShadowToast.shownToastCount();
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the screen with the intent as the system hands it on: through a parcel, extras and all. */
	protected static <T extends Activity> T open(Class<T> c, Intent it) {
		if (it != null) {
			Parcel p = Parcel.obtain();
			// The round trip fails on extras that cannot be parcelled, as a real launch would.
			it.writeToParcel(p, 0);
			p.setDataPosition(0);
			it = Intent.CREATOR.createFromParcel(p);
			p.recycle();
		}
		return Robolectric.buildActivity(c, it).setup().get();
	}

	/** Takes a photo with the camera screen the activity starts and waits for the upload's toast. */
	protected static String photo(Activity a, int addButton, Bitmap bitmap) {
		click(a, addButton);
		click(a, R.id.pic_select_layout_camera);
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The result carries the bitmap under "data", the way a thumbnail capture returns it.
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
		return waitForToast();
	}

	protected static Bitmap picture() {
		// 40 x 30 pixels at 4 bytes each gives 4800 bytes of pixel data.
		return Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
	}

	protected static AlertDialog waitForDialog() {
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * Signs in through the login screen, confirming the park expiry notice that the seed park
	 * gives, and waits until the chat sign-in is done.
	 */
	protected static void login(String name, String pass) {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(a, R.id.activity_login_name, name);
		type(a, R.id.activity_login_password, pass);
		click(a, R.id.activity_login_login);
		// Fails by timeout when no notice appears, for example for a park still in its charge
		// period.
		waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> EMClient.getInstance().isLoggedInBefore());
	}
}
