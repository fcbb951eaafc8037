// Stand-in for the legacy AdMob banner sizes (com.google.ads): just the one the app names.
package com.google.ads;

public class AdSize
{
	public static final AdSize BANNER = new AdSize();
}
