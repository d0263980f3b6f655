/*
 * Builds and shows a dialog that asks the user to rate the app with one of three smiley icons. The
 * constructor binds the layout views, then fills the icon list with itself as the listener. Each
 * icon tap therefore lands in OnValueRateSelected, which updates the status texts and remembers
 * the choice in smileSelected. The review button acts on that choice: it opens the store page for
 * love-it and an email for the others, and either button closes the dialog.
 */
package eco.com.view.dialograte;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eco.fastcharger.R;
import com.orhanobut.hawk.Hawk;

import eco.com.Constant;
import eco.com.util.HawkHelper;

import java.util.ArrayList;
import java.util.Objects;

public class DialogRateView implements DialogRateListener {
    /**
     * Each code equals a Rate's state and also its index in listRate, so position 2, the adapter's
     * starting selection, is the love-it item.
     */
    private final int TYPE_LOVE_IT = 2;
    private final int TYPE_NORMAL = 1;
    private final int TYPE_NOT_NOW = 0;
    /**
     * Starts as love-it because that is the item created selected.
     */
    private int smileSelected = TYPE_LOVE_IT;
    @BindView(R.id.rcvSmile)
    public RecyclerView rcvSmile;
    @BindView(R.id.txtStatus)
    public TextView txtStatus;
    @BindView(R.id.txtStatusInfor)
    public TextView txtStatusInfor;
    @BindView(R.id.txt_not_now)
    public TextView txtNotNow;
    @BindView(R.id.txt_review)
    public TextView txtReview;

    private Dialog dialog;
    private Activity activity;
    private ArrayList<Rate> listRate;
    private DialogRateAdapter adapter;

    public DialogRateView(Activity context) {
        activity = context;
        dialog = new Dialog(context, com.facebook.R.style.Theme_AppCompat_Dialog_Alert);
        // A window feature must be requested before content is set, so this step comes before
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.RateDialogAnimation;
        dialog.setCancelable(false);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_rate_app, null);
        // Binding must happen before initRecycleRateIcon, which uses rcvSmile.
        ButterKnife.bind(this, view);
        dialog.setContentView(view);

        // Consumes the back key and cancels the dialog itself, which setCancelable(false) alone
        // would prevent. Other keys return false and keep their default handling.
        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.cancel();
                return true;
            }
            return false;
        });
        // With a transparent window background, only the inflated layout's own background is drawn
        // behind the content.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        initRecycleRateIcon(this);
    }

    private void rateApp() {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW);
            // Opens the store listing as a web URL built from this app's package name. A device
            // with no handler throws ActivityNotFoundException, which is only logged.
            rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
            activity.startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // Runs whether or not the store opened, and writes 13 under the "count" key in Hawk
        // storage.
        Hawk.put("count", 13);
    }

    private void sendFeedBack() {
        String subject = activity.getString(R.string.mail_subject);
        String content = activity.getString(R.string.mail_content);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Recipients come from Constant.MAIL_LIST. The chooser lets the user pick a mail app and
        // is titled with the subject plus a colon.
        intent.setType("text/email");
        intent.putExtra(Intent.EXTRA_EMAIL, Constant.MAIL_LIST);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        activity.startActivity(Intent.createChooser(intent, subject + ":"));
    }

    @Override
    public void OnReview() {

    }

    @Override
    public void OnNotNow() {

    }

    @Override
    public void OnValueRateSelected(Rate rate) {
        // Saved before the switch so onClick can pick the review action. An unknown state still
        // updates it but leaves the texts unchanged.
        smileSelected = rate.getState();
        switch (rate.getState()) {
            case TYPE_LOVE_IT:
                txtStatus.setTextColor(Color.parseColor("#FF0000"));
                txtStatus.setText(activity.getString(R.string.loveit));
                txtStatusInfor.setText(activity.getString(R.string.please_review));
                txtReview.setText(activity.getString(R.string.review));
                break;
            // Both non-love states relabel the review button as feedback, which matches onClick's
            // sendFeedBack path.
            case TYPE_NORMAL:
                txtStatus.setTextColor(Color.parseColor("#008DFD"));
                txtStatus.setText(activity.getString(R.string.smile_normal_status));
                txtStatusInfor.setText(activity.getString(R.string.smile_normal_info));
                txtReview.setText(activity.getString(R.string.feedback));
                break;
            case TYPE_NOT_NOW:
                txtStatus.setTextColor(Color.parseColor("#FF9800"));
                txtStatus.setText(activity.getString(R.string.smile_not_good_status));
                txtStatusInfor.setText(activity.getString(R.string.smile_not_good_info));
                txtReview.setText(activity.getString(R.string.feedback));
                break;
            default:
                break;
        }
    }

    /**
     * Called from the constructor with this view as the listener. The list order puts states 0, 1
     * and 2 at positions 0, 1 and 2, and only the love-it entry starts selected.
     */
    public void initRecycleRateIcon(DialogRateListener listener) {
        listRate = new ArrayList<>();

        listRate.add(new Rate("rate/ic_not_good.webp", false, TYPE_NOT_NOW));
        listRate.add(new Rate("rate/ic_normal.webp", false, TYPE_NORMAL));
        listRate.add(new Rate("rate/ic_love_it.webp", true, TYPE_LOVE_IT));

        adapter = new DialogRateAdapter(activity, listRate, listener);
        rcvSmile.setAdapter(adapter);
    }

    @OnClick({R.id.txt_not_now, R.id.txt_review})
    public void onClick(View view) {
        // Only the review button triggers an action and calls HawkHelper.setShowRate(true). Both
        // buttons then dismiss the dialog.
        if (view.getId() == R.id.txt_review) {
            if (smileSelected == TYPE_LOVE_IT)
                rateApp();
            else sendFeedBack();
            HawkHelper.setShowRate(true);
        }
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }
}
