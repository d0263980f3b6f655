// Stand-in for Google Mobile Ads' InitializationStatus (play-services-ads, not served here): the
// stand-in SDK has no adapters to report on.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
