/*
 * Robolectric tests for PageFlipperActivity: each test builds the activity, then checks its
 * layout, its device id lookup, its banner and interstitial calls and its lifecycle. Most checks
 * count exact log messages under the "IGAW" and "PageFlipper" tags, so they depend on the wording
 * and the number of times each call logs.
 */
package fendania.pageflipper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.*;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.*;
import android.widget.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PageFlipperActivityTest
{
	/**
	 * Controller built fresh in launch(); the lifecycle test drives it through pause, resume, stop
	 * and destroy.
	 */
	private ActivityController<PageFlipperActivity> app;
	/**
	 * banner is the first child of the content root's second child, the group whose visibility and
	 * ad views the tests inspect.
	 */
	private ViewGroup content, banner;

	@Before
	public void launch()
	{
		// setup() leaves the activity resumed, so one startSession is already logged before any
		// test body runs.
		app = Robolectric.buildActivity(PageFlipperActivity.class).setup();
		content = app.get().findViewById(android.R.id.content);
		// Hard-wired to that layout order: a different child index makes these casts fail before
		// any test runs.
		banner = (ViewGroup) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
	}

	private static long count(String tag, String msg)
	{
		// Only messages equal to msg in full are counted, so a message with extra text after it
		// counts as zero.
		return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(msg)).count();
	}

	private static long igaw(String msg)
	{
		return count("IGAW", msg);
	}

	private static long logged(String msg)
	{
		return count("PageFlipper", msg);
	}

	@Test
	public void launchLaysHiddenBannerOverGame()
	{
		assertEquals(PageFlipperActivity.class.getName(), app.get().getPackageManager()
			.getLaunchIntentForPackage("fendania.pageflipper").getComponent().getClassName());
		// Checks the exact class, so a subclass of View at index 0 would fail.
		assertEquals(View.class, content.getChildAt(0).getClass());
		// Masks off the horizontal bits so that only the vertical part is compared with BOTTOM.
		assertEquals(Gravity.BOTTOM, ((LinearLayout) content.getChildAt(1)).getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		// LayoutParams.height is in pixels.
		assertEquals(250, banner.getLayoutParams().height);
		assertEquals(1, igaw("startApplication fendania.pageflipper"));
		assertEquals(1, igaw("init"));
		assertEquals(1, logged("DeviceId=02:00:00:00:00:00"));
	}

	@Test
	public void deviceIdIsPhoneIdElseWifiMacElseEmpty()
	{
		PageFlipperActivity activity = app.get();
		// The phone id wins even though a Wi-Fi MAC is also set just below.
		shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("3569");
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress("aa:bb");
		shadowOf(activity.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
		assertEquals("3569", activity.getAdpopcornDeviceId(activity));
		// Taking services off the base context makes the lookup fall back step by step: both
		// present gives "3569", no telephony gives "aa:bb", neither gives "".
		ShadowContextImpl base = Shadow.extract(activity.getBaseContext());
		base.removeSystemService(Context.TELEPHONY_SERVICE);
		assertEquals("aa:bb", activity.getAdpopcornDeviceId(activity));
		base.removeSystemService(Context.WIFI_SERVICE);
		assertEquals("", activity.getAdpopcornDeviceId(activity));
	}

	@Test
	public void bannerFromGameStartsOnceAndHides()
	{
		app.get().showBanner_U(true);
		// The second show while already shown must not start the banner again; the expected
		// startBannerAd count stays 1.
		app.get().showBanner_U(true);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(TextView.class, banner.getChildAt(0).getClass());
		assertEquals(1, igaw("startBannerAd YOUR_BANNER_KEY"));
		assertEquals(1, logged("OnBannerAdReceiveSuccess!"));
		// Hiding pauses the banner and does not stop it.
		app.get().showBanner_U(false);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertEquals(1, igaw("pauseBannerAd YOUR_BANNER_KEY"));
	}

	@Test
	public void interstitialFromGameThreadIsShownOnUiThread() throws InterruptedException
	{
		// Calls from a thread other than the main one; after join nothing has been shown yet,
		// because the work waits on the main looper.
		Thread game = new Thread(app.get()::showInterstitialAd_U);
		game.start();
		game.join();
		assertEquals(0, igaw("showInterstitialAd YOUR_INTERSTITIAL_KEY"));
		// Running the main looper's queued tasks is what makes the interstitial show and close.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, logged("OnInterstitialReceiveSuccess!"));
		assertEquals(1, logged("OnInterstitialClosed!"));
	}

	@Test
	public void adFailuresWithoutNetworkAreLogged()
	{
		// With no active network both ad requests fail with NO_NETWORK_CONNECTION, which these
		// calls on the main thread log without idling the looper.
		shadowOf(app.get().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		app.get().showBanner_U(true);
		app.get().showInterstitialAd_U();
		assertEquals(1, logged("OnBannerAdReceiveFailed! NO_NETWORK_CONNECTION"));
		assertEquals(1, logged("OnInterstitialReceiveFailed! NO_NETWORK_CONNECTION"));
	}

	@Test
	public void lifecycleRunsSessionsAndRestartsOnlyAShownBanner()
	{
		app.pause().resume();
		app.get().showBanner_U(true);
		app.pause().resume();
		// Trace: launch and two resumes give 3 startSession and two pauses give 2 endSession. Both
		// pauses log pauseBannerAd, even the first with no banner shown. startBannerAd is 2, one
		// from showBanner_U and one from the resume after it, so only a shown banner is restarted.
		assertEquals(3, igaw("startSession"));
		assertEquals(2, igaw("endSession"));
		assertEquals(2, igaw("pauseBannerAd YOUR_BANNER_KEY"));
		assertEquals(2, igaw("startBannerAd YOUR_BANNER_KEY"));
		app.pause().stop().destroy();
		// Stopping and destroying log stopBannerAd and destroy once each.
		assertEquals(1, igaw("stopBannerAd"));
		assertEquals(1, igaw("destroy"));
	}
}
