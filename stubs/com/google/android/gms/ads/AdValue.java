// Stand-in for Google Mobile Ads' AdValue (play-services-ads, not served here): the paid-event
// value; the stand-in service never pays.
package com.google.android.gms.ads;

public class AdValue {
}
