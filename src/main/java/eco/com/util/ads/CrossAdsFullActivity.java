/*
 * A full-screen cross-promotion screen that can't be closed for its first five seconds. onCreate
 * binds the views and starts countTimer, which ticks once a second through the handler with the
 * close icon hidden. When the count reaches zero, the counter is hidden and the close icon shown.
 * Back and the exit area finish the screen only after that, while the download button opens a
 * store link and finishes at any time. Every exit sets RESULT_OK.
 */
package eco.com.util.ads;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eco.fastcharger.R;

public class CrossAdsFullActivity extends AppCompatActivity {

    @BindView(R.id.imgClose)
    public ImageView imgClose;
    @BindView(R.id.tv_count_timer)
    public TextView tv_count_timer;
    /**
     * Seconds left in the countdown. It starts at 5 and reaches 0 after five ticks, which unlocks
     * back.
     */
    private int count = 5;
    private final Handler handler = new Handler();

    private void countTimer() {
        tv_count_timer.setVisibility(View.VISIBLE);
        // Trace: count 5 schedules a tick that sets 4 and calls again, and so on through 1 to 0
        // about five seconds later. The call at 0 takes the else branch and shows the close icon.
        // The text is first set on the first tick, so until then the counter shows what the layout
        // holds.
        if (count > 0) {
            tv_count_timer.setVisibility(View.VISIBLE);
            imgClose.setVisibility(View.GONE);
            // The posted callback is cancelled when the activity is destroyed.
            handler.postDelayed(() -> {
                count--;
                tv_count_timer.setText(count + "");
                countTimer();
            }, 1000);
        } else {
            tv_count_timer.setVisibility(View.GONE);
            imgClose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Ignored while the countdown runs, so neither back nor the exit area can close the screen
        // early.
        if (count == 0) {
            setResult(RESULT_OK);
            super.onBackPressed();
            overridePendingTransition(R.anim.nothing, R.anim.bottom_down);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cross_ads_full);
        ButterKnife.bind(this);
        countTimer();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.imgDownload, R.id.layoutExit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgDownload:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.eco.flashlight"));
                startActivity(intent);
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.layoutExit:
                onBackPressed();
                break;
        }
    }
}
