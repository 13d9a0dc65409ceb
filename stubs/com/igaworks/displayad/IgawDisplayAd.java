// Stand-in for the IGAWorks SDK: no ad server; a placeholder banner; ads fail offline.
package com.igaworks.displayad;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import com.igaworks.IgawCommon;
import com.igaworks.displayad.common.DAErrorCode;
import com.igaworks.displayad.interfaces.IBannerEventCallbackListener;
import com.igaworks.displayad.interfaces.IInterstitialEventCallbackListener;
import com.igaworks.displayad.view.BannerContainerView;

/**
 * Keeps banner and interstitial listeners in static maps by key, so each set…Listener call must
 * come before the start or show call using that key, and again after destroy clears both maps; an
 * interstitial shows nothing and reports success, then closed, at once.
 */
public class IgawDisplayAd
{
	private static final Map<String, IBannerEventCallbackListener> bannerListeners = new HashMap<>();
	private static final Map<String, IInterstitialEventCallbackListener> interstitialListeners = new HashMap<>();

	public static void init(Context context)
	{
		Log.i(IgawCommon.TAG, "init");
	}

	public static void setBannerEventCallbackListener(Context context, String key, IBannerEventCallbackListener listener)
	{
		bannerListeners.put(key, listener);
	}

	public static void setInterstitialEventCallbackListener(Context context, String key, IInterstitialEventCallbackListener listener)
	{
		interstitialListeners.put(key, listener);
	}

	private static boolean isOnline(Context context)
	{
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void startBannerAd(Context context, String key, BannerContainerView container)
	{
		Log.i(IgawCommon.TAG, "startBannerAd " + key);
		if (!isOnline(context)) {
			bannerListeners.get(key).OnBannerAdReceiveFailed(DAErrorCode.NO_NETWORK_CONNECTION);
			return;
		}
		TextView ad = new TextView(context);
		ad.setText("AD");
		ad.setTextColor(Color.WHITE);
		ad.setBackgroundColor(Color.BLUE);
		container.removeAllViews();
		container.addView(ad);
		bannerListeners.get(key).OnBannerAdReceiveSuccess();
	}

	public static void pauseBannerAd(Context context, String key)
	{
		Log.i(IgawCommon.TAG, "pauseBannerAd " + key);
	}

	public static void stopBannerAd(Context context)
	{
		Log.i(IgawCommon.TAG, "stopBannerAd");
	}

	public static void destroy()
	{
		Log.i(IgawCommon.TAG, "destroy");
		bannerListeners.clear();
		interstitialListeners.clear();
	}

	public static void showInterstitialAd(Context context, String key)
	{
		Log.i(IgawCommon.TAG, "showInterstitialAd " + key);
		IInterstitialEventCallbackListener listener = interstitialListeners.get(key);
		if (!isOnline(context)) {
			listener.OnInterstitialReceiveFailed(DAErrorCode.NO_NETWORK_CONNECTION);
			return;
		}
		listener.OnInterstitialReceiveSuccess();
		listener.OnInterstitialClosed();
	}
}
