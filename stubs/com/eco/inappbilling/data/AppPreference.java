// Stand-in for the in-app billing library's AppPreference (com.eco.inappbilling, not served here):
// the stored purchase state. It answers unpaid; only a test's own setStateBilling call marks it
// paid. Kept in the app's shared preferences.
package com.eco.inappbilling.data;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreference {

    private static final String PREFS_NAME = "in_app_billing";
    private static final String KEY_STATE_BILLING = "state_billing";

    private final SharedPreferences preferences;

    private AppPreference(Context context) {
        preferences = context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static AppPreference getInstance(Context context) {
        return new AppPreference(context);
    }

    public Boolean getStateBilling() {
        return preferences.getBoolean(KEY_STATE_BILLING, false);
    }

    /**
     * For tests only: the app itself never marks a purchase.
     */
    public void setStateBilling(Boolean stateBilling) {
        preferences.edit().putBoolean(KEY_STATE_BILLING, stateBilling).apply();
    }
}
