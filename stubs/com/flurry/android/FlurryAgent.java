// Stand-in for the Flurry analytics agent, which no registry serves: sessions are not reported.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent
{
	public static void onStartSession(Context context, String apiKey)
	{
	}
}
