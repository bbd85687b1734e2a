/*
 * Starts AndroidLauncher under Robolectric before each test and checks what three game-side calls
 * produce on the Android side. The Play Games sign-in action shows a dialog, creating SANTA shows
 * a toast, and a game-over event writes a Tracker log line. Work posted to the main looper only
 * runs when the test idles it, so the tests that look at UI do that before reading.
 */
package clipped.android.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import app.actors.actions.ActionGPGS_SignInOut;
import app.core.ClippedApp;
import gamelogic.santa.SANTA;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Android start, and the services the game reaches through its host's core.platform.services.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class PlatformServicesTest {
	@Before
	public void setUp() {
		Robolectric.buildActivity(AndroidLauncher.class).setup();
	}

	@Test
	public void signInActionTellsThePlayerThatPlayServicesAreMissing() {
		new ActionGPGS_SignInOut().act(1f);
		// This runs whatever the action posted to the main looper, so the dialog is looked up only
		// afterwards.
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Google Play services are unavailable (error 1).", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void santaAsksForAnAdAndTheAdapterStartsLoadingOne() {
		new SANTA();
		// The toast is read only after the main looper has run what the SANTA constructor posted.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Loading Interstitial", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gameOverDurationIsSentInWholeSeconds() {
		// 12.7 seconds is cut to 12, not rounded to 13: both the label (12s) and the value carry
		// 12. The first two arguments are not checked here.
		ClippedApp.instance.getPlatform().getTracker().trackGameOver(54, 3, 12.7f);

		// The newest entry under the Tracker tag is taken as this call's hit.
		List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Tracker");
		String last = hits.get(hits.size() - 1).msg;
		assertTrue(last, last.contains("action=gameover_duration"));
		assertTrue(last, last.contains("label=12s"));
		assertTrue(last, last.endsWith("value=12}"));
	}
}
