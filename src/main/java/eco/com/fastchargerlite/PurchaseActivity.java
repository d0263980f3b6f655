/*
 * Remove-ads screen that logs an analytics event when it is shown and when either button is
 * pressed. Buy now only reads the billing state stored by AppPreference and reports it in a text
 * view. Close finishes the activity.
 */
package eco.com.fastchargerlite;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eco.inappbilling.data.AppPreference;

import e.a.a.a.AnalyticsManager;

import eco.com.util.ManagerEvents;

/**
 * The remove-ads offer. Buy now answers with the purchase state the billing library keeps; Close
 * leaves the screen.
 */
public class PurchaseActivity extends AppCompatActivity {

    private AnalyticsManager analyticsManager;
    private TextView txtPurchaseState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        analyticsManager = AnalyticsManager.getInstance();
        analyticsManager.logEvent(ManagerEvents.showScreenPurchase());
        txtPurchaseState = findViewById(R.id.txt_purchase_state);
        findViewById(R.id.btn_buy_now).setOnClickListener(view -> {
            analyticsManager.logEvent(ManagerEvents.clickBuyNow());
            showStateBilling();
        });
        findViewById(R.id.btn_close).setOnClickListener(view -> {
            analyticsManager.logEvent(ManagerEvents.clickClose());
            finish();
        });
    }

    /**
     * Shows whether the stored billing state says the app is paid.
     */
    private void showStateBilling() {
        // Nothing here changes the stored state, so pressing Buy now again shows the same message
        // until the state is changed elsewhere.
        if (AppPreference.getInstance(this).getStateBilling()) {
            txtPurchaseState.setText(R.string.purchase_done);
        } else {
            txtPurchaseState.setText(R.string.purchase_not_done);
        }
        // Made visible here, so the message shows after the first press whatever visibility the
        // layout starts it with.
        txtPurchaseState.setVisibility(View.VISIBLE);
    }
}
