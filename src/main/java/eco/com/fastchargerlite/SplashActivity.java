package eco.com.fastchargerlite;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import eco.com.event.StartActivityEvent;

/**
 * The launcher screen: shows the splash app-open ad when one loads, then opens MainActivity. When
 * the notification's Optimize action started it (OptimizeReceiver's sticky StartActivityEvent),
 * MainActivity is opened with the "optimizeNoti" action so that it optimizes.
 */
public class SplashActivity extends AppCompatActivity {

    private MyApplication myApplication;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myApplication = (MyApplication) getApplication();
        myApplication.splashShowing = true;
        // Set again by the sticky StartActivityEvent when OptimizeReceiver started this screen.
        myApplication.setStartFromBroadcast(false);
        // This must come after the reset above. register delivers a pending sticky
        // StartActivityEvent straight away, so that event's value wins.
        EventBus.getDefault().register(this);
        myApplication.getSplashAppOpenManager().showAdIfAvailable(this::moveMainActivity);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        myApplication.splashShowing = false;
        super.onDestroy();
    }

    @Subscribe(sticky = true)
    public void onStartActivityEvent(StartActivityEvent startActivityEvent) {
        myApplication.setStartFromBroadcast(startActivityEvent.isFromBroadcast());
        // The event is removed so that a later launch of this screen is not taken as started from
        // the notification.
        EventBus.getDefault().removeStickyEvent(startActivityEvent);
    }

    private void moveMainActivity() {
        // The ad callback can arrive after this screen is closing. Starting MainActivity then
        // would reopen the app.
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        // Hands on the notification's EXTRA_NOTIFICATION, which MainActivity's
        // checkClickNotification reads.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        if (myApplication.isStartFromBroadcast()) {
            // The "optimizeNoti" action travels together with any copied notification extras.
            intent.setAction("optimizeNoti");
        }
        startActivity(intent);
        finish();
    }
}
