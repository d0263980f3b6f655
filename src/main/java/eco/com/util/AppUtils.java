/*
 * Screen helpers: one fills a native ad layout from a loaded ad, the other tells whether an
 * activity can still take UI work.
 */
package eco.com.util;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import eco.com.fastchargerlite.R;

public class AppUtils {

    /**
     * Fills the ad_unified layout from the ad. The body is hidden when the ad has none.
     */
    public static void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // The asset views are registered on the ad view and filled before setNativeAd is called
        // last, so the SDK gets a view that is already complete.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            // INVISIBLE rather than GONE keeps the body's space, so the layout does not shift when
            // an ad has no body.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        adView.setNativeAd(nativeAd);
    }

    /**
     * True while the activity is neither finishing nor destroyed.
     */
    public static boolean isActive(Activity activity) {
        // A null activity counts as not active, so callers need no separate null check.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
