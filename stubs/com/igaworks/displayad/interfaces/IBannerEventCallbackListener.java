// Stand-in for the IGAWorks SDK: told how a banner ad was received.
package com.igaworks.displayad.interfaces;

import com.igaworks.displayad.common.DAErrorCode;

public interface IBannerEventCallbackListener
{
	void OnBannerAdReceiveFailed(DAErrorCode error);

	void OnBannerAdReceiveSuccess();
}
