/*
 * A Unity player activity that overlays a bottom-anchored banner ad view and gives Unity two entry
 * points: one to show or hide the banner and one to show an interstitial ad. onCreate builds the
 * layout, then initialises the IgawCommon and IgawDisplayAd SDKs and registers this activity as
 * the event listener for both ad keys. The bShowBanner flag is the state the lifecycle methods
 * share: showBanner sets it, onResume restarts banner rotation only while it is true, and onPause
 * pauses rotation whatever its value. The ad event callbacks only write to the log.
 */
package fendania.pageflipper;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.igaworks.IgawCommon;
import com.igaworks.displayad.IgawDisplayAd;
import com.igaworks.displayad.common.DAErrorCode;
import com.igaworks.displayad.interfaces.IBannerEventCallbackListener;
import com.igaworks.displayad.interfaces.IInterstitialEventCallbackListener;
import com.igaworks.displayad.view.BannerContainerView;
import com.unity3d.player.UnityPlayerActivity;

public class PageFlipperActivity extends UnityPlayerActivity implements 
	IBannerEventCallbackListener, IInterstitialEventCallbackListener
	{
	/**
	 * Created once in setupView and passed to every startBannerAd call; showBanner does nothing
	 * while it is null.
	 */
	private BannerContainerView bannerView; 
	
	private String bannerKey 		= "YOUR_BANNER_KEY";
	private String interstitialKey 	= "YOUR_INTERSTITIAL_KEY";
	
	/**
	 * The banner state Unity last requested. onResume reads it to decide whether to restart
	 * rotation, and showBanner compares against it to skip repeated requests.
	 */
	private boolean bShowBanner		= false;
	
	
	//------------------------------------
	// 라이프 사이클
	//------------------------------------
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) 
    {
		super.onCreate(savedInstanceState);
		
		setupView();
	
		
        // 총 2개의 함수를 onCreate 에서 호출합니다.
        // IgawCommon.startApplication(this); : 앱 설치/업데이트 수집
        // IgawDisplayAd.init(this);            : 배너, 전면광고 SDK 내부 초기화
    
        IgawCommon.startApplication(this);
        IgawDisplayAd.init(this);
        
 		// Events for these two keys arrive in the On... callback methods further down.
 		IgawDisplayAd.setBannerEventCallbackListener(this, bannerKey, this);
 		IgawDisplayAd.setInterstitialEventCallbackListener(this, interstitialKey, this);
 		
 		// 아답팝콘 지원
 		Log.i("PageFlipper" , "DeviceId=" + getAdpopcornDeviceId(this));
    }
	
    /**
     * Returns the telephony device ID when it is non-empty, otherwise the Wi-Fi MAC address. The
     * result is "" only when there is no telephony service and no Wi-Fi manager, and it can be
     * null if both lookups yield null.
     */
    public String getAdpopcornDeviceId(Context context) {
        String adpopcornDeviceId = "";

        //TelephonyManager 가 있으면 단말의 DeviceID를 사용합니다.
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if(tm != null) {
            adpopcornDeviceId = tm.getDeviceId();
        }
        if(adpopcornDeviceId == null || adpopcornDeviceId.isEmpty()) {
            //DeviceID 가 없으면 Wi-Fi MAC Address 값을 사용합니다.
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if(wm != null) {
                WifiInfo wifiInfo = wm.getConnectionInfo();
                adpopcornDeviceId = wifiInfo.getMacAddress();
            }
        }

        return adpopcornDeviceId;
    }
    
    //------------------------------------
  	// Banner 사용법
    //------------------------------------
    
    //BannerContainerView 생성, activity 의 content view 에 배너 뷰를 추가합니다.
    void setupView(){
    	
    	LinearLayout layout = new LinearLayout(this);
    	layout.setOrientation(LinearLayout.VERTICAL);
    	// The parent fills the screen, so bottom gravity pins the banner, which is 250 pixels
    	// high, to the bottom edge.
    	layout.setGravity(Gravity.BOTTOM);
    	addContentView(layout, new LayoutParams(
    			LayoutParams.FILL_PARENT,
    			LayoutParams.FILL_PARENT
    			)
    	);
    	
        bannerView = new BannerContainerView(this);
     
        // The banner starts hidden and not rotating; only showBanner(true) makes it visible.
        bannerView.setVisibility(View.INVISIBLE);
    
        layout.addView(bannerView, new LayoutParams(
			LayoutParams.FILL_PARENT,
			250
			)
        );
        
       bShowBanner = false;
    }

	//배너 광고 삭제
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		//해당 activity 가 사라질때 롤링 처리를 중단합니다.
	    IgawDisplayAd.stopBannerAd(this);
	    IgawDisplayAd.destroy();
	}

    @Override
    protected void onResume() {
        super.onResume();

    	// IGAWorks 세션을 시작합니다.
    	IgawCommon.startSession(this);

    	// Only rotation is resumed here; the view keeps the visibility that showBanner last gave
    	// it.
    	if(bShowBanner)
    	{
    		IgawDisplayAd.startBannerAd(this, bannerKey, bannerView);
    	}
    }

    @Override
    protected void onPause() {
        super.onPause();

    	// IGAWorks 세션을 종료합니다.
    	IgawCommon.endSession();
    	
		// The banner is paused whatever bShowBanner says, so rotation stops each time the activity
		// leaves the foreground.
		IgawDisplayAd.pauseBannerAd(this, bannerKey);
    }

	//------------------------------------
  	// 전면광고 사용법
    //------------------------------------

	@Override
  	public void OnInterstitialClosed() 
    {
		Log.d("PageFlipper", "OnInterstitialClosed!");
  	}
  	
  	@Override
  	public void OnInterstitialReceiveFailed(DAErrorCode errorcode) 
  	{
  		Log.d("PageFlipper", "OnInterstitialReceiveFailed! " + errorcode.toString());
  	}
  	
  	@Override
  	public void OnInterstitialReceiveSuccess() 
  	{
  		Log.d("PageFlipper", "OnInterstitialReceiveSuccess!");
  	}



	@Override
	public void OnBannerAdReceiveFailed(DAErrorCode error) {
		//배너 광고 로딩 실패 시 호출됩니다.
		//오류는 DAErrorCode 값 형태로 전달됩니다. 
  		Log.d("PageFlipper", "OnBannerAdReceiveFailed! " + error.toString());
	}



	@Override
	public void OnBannerAdReceiveSuccess() {
		//배너 광고 로딩 성공 시 호출됩니다.
  		Log.d("PageFlipper", "OnBannerAdReceiveSuccess!");
	}

	
	
    //------------------------------------
	// 유니티에서 호출하는 부분
    //------------------------------------
	
    public void showBanner_U(final boolean bShow)
    {
		// Unity calls in on its own thread, but views may only be changed on the UI thread, so the
		// work is posted there.
		runOnUiThread(new Runnable() {
			public void run() {
				showBanner(bShow);
	        }
	    });
    }
 
    private void showBanner(final boolean bShow)
    {
    	Log.d("PageFlipper", "showBanner="+ bShow);

    	// Repeated requests are dropped. For example, after showBanner(true) a second
    	// showBanner(true) finds bShowBanner already true and returns without calling
    	// startBannerAd again.
    	if(bannerView == null || (bShowBanner == bShow))
			return;

    	bShowBanner = bShow;

		if(bShowBanner)
		{
			IgawDisplayAd.startBannerAd(this, bannerKey, bannerView);
			bannerView.setVisibility(View.VISIBLE);
		}
		else
		{
			IgawDisplayAd.pauseBannerAd(this, bannerKey);
			bannerView.setVisibility(View.INVISIBLE);
		}

    }


    public void showInterstitialAd_U()
    {
		// The call is posted to the UI thread for the same reason as in showBanner_U.
		runOnUiThread(new Runnable() {
			public void run() {
				showInterstitialAd();
	        }
	    });
    }

    private void showInterstitialAd()
    {
		Log.d("PageFlipper", "showInterstitialAd()");

    	// Success, failure or closing of the interstitial is reported through the OnInterstitial
    	// callbacks above.
    	IgawDisplayAd.showInterstitialAd(this, interstitialKey);
    }
}
