// Stand-in for Google Mobile Ads' AdActivity (play-services-ads, not served here): the SDK's
// full-screen ad screen, a plain activity here (AppOpenManager checks for it).
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
