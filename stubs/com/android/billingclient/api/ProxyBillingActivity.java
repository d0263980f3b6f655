// Stand-in for the Play Billing library's ProxyBillingActivity (com.android.billingclient, not
// served here): a plain activity, so AppOpenManager's check for it compiles.
package com.android.billingclient.api;

import android.app.Activity;

/**
 * Unlike the library's class, which launches the purchase flow when created, this one does
 * nothing.
 */
public class ProxyBillingActivity extends Activity {
}
