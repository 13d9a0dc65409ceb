// Stand-in for the IGAWorks SDK: the view group that holds a banner ad.
package com.igaworks.displayad.view;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerContainerView extends FrameLayout
{
	public BannerContainerView(Context context)
	{
		super(context);
	}
}
