/*
 * Runs the activity with its logs printed to standard output and replays the calls in the
 * comma-separated "calls" property, such as showBanner_U:true,pause,resume; an unknown name
 * throws.
 */
package fendania.pageflipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

// The start, as README shows.
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void run()
	{
		ShadowLog.stream = System.out;
		try (ActivityController<PageFlipperActivity> app = Robolectric.buildActivity(PageFlipperActivity.class).setup()) {
			// When the property is absent, split gives a single empty entry, and the "" case skips
			// it.
			for (String call : System.getProperty("calls", "").split(",")) {
				String[] part = call.split(":");
				switch (part[0]) {
					// Without ":value" part[1] throws; parseBoolean reads anything other than
					// "true" as false.
					case "showBanner_U": app.get().showBanner_U(Boolean.parseBoolean(part[1])); break;
					case "showInterstitialAd_U": app.get().showInterstitialAd_U(); break;
					case "pause": app.pause(); break;
					case "resume": app.resume(); break;
					case "": break;
					default: throw new IllegalArgumentException("unknown call: " + call);
				}
			}
		}
	}
}
