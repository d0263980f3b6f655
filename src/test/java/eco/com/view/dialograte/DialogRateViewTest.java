/*
 * Robolectric tests for the rate dialog that DoneActivity opens when the rate count is 2. Each
 * test opens a fresh dialog, picks a face in its RecyclerView (position 0 not good, 1 normal, 2
 * love it) and checks the texts. Tapping review opens the store page for love-it or a mail chooser
 * for the other faces; either way the rate-shown flag is set and the dialog closes. "Not now" only
 * closes the dialog.
 */
package eco.com.view.dialograte;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import eco.com.Constant;
import eco.com.fastchargerlite.DoneActivity;
import eco.com.fastchargerlite.R;
import eco.com.util.HawkHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rate dialog as the done screen opens it on the second optimize run.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogRateViewTest {
    private Application app;
    private Dialog dialog;

    @Before
    public void openDialog() {
        app = RuntimeEnvironment.getApplication();
        // ButterKnife's debounce flag is static; a test elsewhere that ended mid-debounce leaves it off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // A rate count of 2 makes DoneActivity's setup show the dialog, which is then taken as the
        // latest dialog shown.
        HawkHelper.setKeyCountRate(2);
        Robolectric.buildActivity(DoneActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    /**
     * Idles after the click so that ButterKnife's debouncing is let go before the next click.
     */
    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void chooseFace(int position) {
        RecyclerView faces = dialog.findViewById(R.id.rcvSmile);
        // The view holder at that position must already be laid out, or the lookup returns null.
        click(faces.findViewHolderForAdapterPosition(position).itemView);
    }

    private String text(int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void facesChangeTexts() {
        chooseFace(0);
        assertEquals(app.getString(R.string.smile_not_good_status), text(R.id.txtStatus));
        assertEquals(app.getString(R.string.smile_not_good_info), text(R.id.txtStatusInfor));
        // With the not-good face, the review button reads as feedback, while with love it the same
        // button reads as review.
        assertEquals(app.getString(R.string.feedback), text(R.id.txt_review));
        chooseFace(1);
        assertEquals(app.getString(R.string.smile_normal_status), text(R.id.txtStatus));
        chooseFace(2);
        assertEquals(app.getString(R.string.loveit), text(R.id.txtStatus));
        assertEquals(app.getString(R.string.review), text(R.id.txt_review));
    }

    @Test
    public void secondTapBeforeTheFacesAreLaidOutIsIgnored() {
        RecyclerView faces = dialog.findViewById(R.id.rcvSmile);
        View notGood = faces.findViewHolderForAdapterPosition(0).itemView;
        View normal = faces.findViewHolderForAdapterPosition(1).itemView;
        // Taps not-good and then normal with no idle in between. Forcing the debounce flag back on
        // between the taps rules out ButterKnife as the reason the second tap is dropped, so the
        // status stays not-good.
        notGood.performClick();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        normal.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.smile_not_good_status), text(R.id.txtStatus));
    }

    @Test
    public void reviewWithLoveItOpensStorePage() {
        // No face is chosen, so this relies on love it being selected when the dialog opens;
        // review then opens the store page for the app's own package.
        click(dialog.findViewById(R.id.txt_review));
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()),
                store.getData());
        assertTrue(HawkHelper.isShowRate());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void reviewWithOtherFaceOpensMailChooser() {
        // Any face other than love it turns review into a chooser that wraps an ACTION_SEND mail
        // to Constant.MAIL_LIST.
        chooseFace(1);
        click(dialog.findViewById(R.id.txt_review));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(Constant.MAIL_LIST, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(HawkHelper.isShowRate());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void notNowOnlyCloses() {
        // Not now only dismisses the dialog: no activity is started and the rate-shown flag stays
        // false.
        click(dialog.findViewById(R.id.txt_not_now));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(HawkHelper.isShowRate());
    }
}
