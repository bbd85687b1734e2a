package clipped.android.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.actors.actions.ActionGPGS_SignInOut;
import app.core.ClippedApp;
import app.editor.io.DefinitionScenario;
import com.google.android.gms.common.ConnectionResult;
import core.platform.services.Services;
import gamelogic.santa.SANTA;
import platform.host.bridge.Owner;
import platform.host.bridge.ScenarioListener;
import platform.host.bridge.Session;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Android services as the game reaches them: through its host's core.platform.services.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformServicesTest {
	Activity activity;
	Services services;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		services = new PlatformServices();
		final ClippedApp app = new ClippedApp(true);
		app.setOwner(new Owner() {
			@Override
			public Session getSession() {
				return null;
			}

			@Override
			public Services getPlatform() {
				return services;
			}

			@Override
			public ScenarioListener getScenarioListener() {
				return null;
			}

			@Override
			public void dispose() {
			}
		});
	}

	@Test
	public void santaAsksForAnAdAndTheAdapterStartsLoadingOne() {
		services.setAdsAdapter(new InterstitialAds(activity, activity));

		new SANTA();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Loading Interstitial", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gameOverDurationIsSentInWholeSeconds() {
		services.setTracker(new AnalyticsTracker(activity));

		ClippedApp.instance.getPlatform().getTracker().trackGameOver(54, 3, 12.7f);

		List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Tracker");
		String last = hits.get(hits.size() - 1).msg;
		assertTrue(last, last.contains("action=gameover_duration"));
		assertTrue(last, last.contains("label=12s"));
		assertTrue(last, last.endsWith("value=12}"));
	}

	@Test
	public void signInActionReportsMissingPlayServicesToTheHandler() {
		final List<Integer> reported = new ArrayList<Integer>();
		GameServicesHelper games = new GameServicesHelper();
		games.activity = activity;
		games.handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message message) {
				reported.add(message.what);
			}
		};
		services.setGameServices(games);

		new ActionGPGS_SignInOut().act(1f);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, reported.size());
		assertEquals(ConnectionResult.SERVICE_MISSING, (int) reported.get(0));
	}
}
