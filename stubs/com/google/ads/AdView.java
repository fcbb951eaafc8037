// Stand-in for the legacy AdMob banner view (com.google.ads), which no registry serves.
// An ad service is not rebuilt: this is an empty View that shows no ads, with only the members
// the app calls.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View
{
	public AdView(Activity activity, AdSize size, String publisherId)
	{
		super(activity);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		setMeasuredDimension(0, 0);
	}

	public void loadAd(AdRequest request)
	{
	}

	public void destroy()
	{
	}
}
