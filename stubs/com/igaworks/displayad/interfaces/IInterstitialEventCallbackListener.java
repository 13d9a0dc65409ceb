// Stand-in for the IGAWorks SDK: told how an interstitial ad was received and when it closed.
package com.igaworks.displayad.interfaces;

import com.igaworks.displayad.common.DAErrorCode;

public interface IInterstitialEventCallbackListener
{
	void OnInterstitialClosed();

	void OnInterstitialReceiveFailed(DAErrorCode errorcode);

	void OnInterstitialReceiveSuccess();
}
