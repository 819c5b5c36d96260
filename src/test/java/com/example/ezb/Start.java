/*
 * Launches the manifest's launcher activity under Robolectric with native graphics on a fixed
 * 360x640dp xhdpi screen. It then idles the main looper for three seconds so that replies from
 * StandinServer can fill the screen. After that it prints every visible non-empty text in
 * view-tree order and writes a PNG of the window to target/start.png. The launcher class is looked
 * up at run time through the package manager, so the test follows whatever the manifest declares.
 */
package com.example.ezb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the app in Robolectric from the manifest's launcher with the
 * backend stand-in, prints the texts the first screen shows and saves a screenshot of it to
 * target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start extends StandinTestBase {

	@Test
	public void start() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.example.ezb");
		@SuppressWarnings("unchecked")
		Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
		Activity a = Robolectric.buildActivity(main, launcher).setup().get();
		// the banner and the menu grid arrive from the stand-in
		long end = System.currentTimeMillis() + 3000;
		// This is a fixed wait, not a condition: the looper is idled every 50 ms until three
		// seconds pass, whatever has arrived by then.
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		View root = a.getWindow().getDecorView();
		System.out.println("== " + launcher.getComponent().getClassName() + " shows:");
		print(root);
		// The decor view is already laid out by setup, and its size comes from the qualifiers, so
		// 360dp at xhdpi gives a bitmap 720 pixels wide.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screenshot: " + png.getAbsolutePath());
	}

	private static void print(View v) {
		// A view that is hidden or lies wholly off screen is skipped along with all of its
		// children.
		if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println(((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
