// Stand-in for the legacy AdMob banner sizes (com.google.ads): just the two the app names.
package com.google.ads;

public class AdSize
{
	public static final AdSize BANNER = new AdSize();
	public static final AdSize a = BANNER;
}
