// Stand-in for the legacy AdMob ad request (com.google.ads): an empty request object.
package com.google.ads;

public class AdRequest
{
}
