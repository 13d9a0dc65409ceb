// Stand-in for the IGAWorks SDK: installs and sessions are only logged.
package com.igaworks;

import android.content.Context;
import android.util.Log;

public class IgawCommon
{
	public static final String TAG = "IGAW";

	public static void startApplication(Context context)
	{
		Log.i(TAG, "startApplication " + context.getPackageName());
	}

	public static void startSession(Context context)
	{
		Log.i(TAG, "startSession");
	}

	public static void endSession()
	{
		Log.i(TAG, "endSession");
	}
}
