/*
 * Tests CrossActivity's promotion list with Robolectric against a local CatalogueServer that
 * serves a temporary catalogue file. Before each test the file is reset to version 1 with
 * Flashlight first, the server is started and its address is set as the cross.host and
 * cross.media.host system properties; after each test the server is stopped. Each test opens the
 * activity, waits for the list's adapter and lays the list out so rows exist. It then checks the
 * row names, the copy saved in the CrossData preferences, the clicks and the intents they start.
 */
package eco.com.cross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import catalogue.CatalogueServer;

import com.eco.fastcharger.R;

import eco.com.fastchargerlite.PurchaseActivity;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CrossActivityTest {
    /**
     * The package that install() registers so that the Flashlight entry counts as installed.
     */
    private static final String FLASHLIGHT = "com.eco.flashlight";
    /**
     * The JVM's own name, which is put back after all tests have run.
     */
    private static String vmName;
    /**
     * The temporary file the local server serves; catalogue() rewrites it before the tests that
     * need a different version or name.
     */
    private static Path data;
    /** CrossClient keeps its first base address, so every test's stand-in takes the same port. */
    private static int port;
    private CatalogueServer server;

    @BeforeClass
    public static void device() throws Exception {
        // Retrofit and OkHttp take their Android platform (callbacks on the main looper) by this.
        vmName = System.setProperty("java.vm.name", "Dalvik");
        data = Files.createTempFile("catalogue", ".json");
    }

    @AfterClass
    public static void restore() throws Exception {
        System.setProperty("java.vm.name", vmName);
        Files.delete(data);
    }

    @Before
    public void startStandIn() throws Exception {
        // Runs first in every test, so a click left disabled by an earlier test cannot silently do
        // nothing here.
        debounceReset();
        // Undoes a version 2 or Torch catalogue that an earlier test may have written.
        catalogue(1, "Flashlight");
        // On the first test port is still 0. After that it holds the port the server reported, so
        // each later test binds the same one.
        server = new CatalogueServer(port, data);
        server.start();
        port = Integer.parseInt(server.address().replaceAll(".*:", ""));
        System.setProperty("cross.host", server.address());
        System.setProperty("cross.media.host", server.address());
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    /**
     * ButterKnife re-enables clicks by a post to the main looper; a test that ends before it runs
     * leaves clicks disabled for the tests after it, since Robolectric drops the pending post.
     */
    private static void debounceReset() throws Exception {
        // Reflection reaches the private static flag; the target is null because the field is
        // static.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The stand-in's catalogue with the given version and first app's name. */
    private static void catalogue(int version, String name) throws Exception {
        // Starts from the bundled catalogue.json each time, so the replacements must match its
        // "version": 1 and "name": "Flashlight" text exactly; text spaced any other way is left
        // unchanged.
        String json = new String(Files.readAllBytes(CatalogueServer.FOLDER.resolve("catalogue.json")),
                StandardCharsets.UTF_8);
        Files.write(data, json.replace("\"version\": 1", "\"version\": " + version)
                .replace("\"name\": \"Flashlight\"", "\"name\": \"" + name + "\"")
                .getBytes(StandardCharsets.UTF_8));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Makes up to 500 tries 20 ms apart, about ten seconds in all, idling the main looper each
        // time so that callbacks posted from network threads can run. The final assert fails the
        // test if the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static CrossActivity open() throws InterruptedException {
        CrossActivity activity = Robolectric.buildActivity(CrossActivity.class).setup().visible().get();
        // A set adapter is taken as the sign that the list has its entries.
        await(() -> activity.rcvApp.getAdapter() != null);
        // Without a layout pass the RecyclerView has created no view holders, and row() would find
        // none.
        lay(activity.rcvApp);
        return activity;
    }

    /** Lays a list out tall enough to hold all its rows. */
    private static void lay(View list) {
        // The list is made 5000 px tall so every row gets a holder; in a shorter list, rows off
        // screen would have no holder and findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
    }

    private static View row(CrossActivity activity, int position) {
        return activity.rcvApp.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(CrossActivity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.titleName)).getText().toString();
    }

    private static String stored() {
        // Returns null when nothing has been saved yet, which the server-down test checks.
        return RuntimeEnvironment.getApplication().getSharedPreferences("CrossData", Context.MODE_PRIVATE)
                .getString("CROSS_DATA", null);
    }

    private static void install(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".MainActivity";
        // Makes a launcher intent for the package resolve to an activity, which is how these tests
        // make an app look installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), info);
    }

    private static Intent started() {
        // Takes the next started intent off Robolectric's queue; it is null when nothing was
        // started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void click(View view) {
        view.performClick();
        // Idling lets posted work run before the next step, including ButterKnife's re-enabling of
        // clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheCatalogueWithIconsAndScreenshotsAndStoresIt() throws Exception {
        CrossActivity activity = open();

        // The bundled catalogue has three entries.
        assertEquals(3, activity.rcvApp.getAdapter().getItemCount());
        assertEquals("Flashlight", name(activity, 0));
        RecyclerView screenShots = row(activity, 0).findViewById(R.id.rcv_screen_shot);
        lay(screenShots);
        ImageView icon = row(activity, 0).findViewById(R.id.imgIcon);
        ImageView screenShot = screenShots.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.img_screen_shot);
        // Images arrive asynchronously, so the test waits until both the icon and the first
        // screenshot have a drawable.
        await(() -> icon.getDrawable() != null && screenShot.getDrawable() != null);
        // The saved JSON has no space after the colon, unlike the served file's "version": 1.
        assertTrue(stored().contains("\"version\":1"));
    }

    @Test
    public void onlyAHigherVersionReplacesTheStoredCatalogue() throws Exception {
        open();
        // Same version with a new name: the saved Flashlight entry is kept and shown.
        catalogue(1, "Torch");
        assertEquals("Flashlight", name(open(), 0));
        assertTrue(stored().contains("Flashlight"));

        // Version 2 is higher than the saved version 1, so Torch replaces it both on screen and in
        // storage.
        catalogue(2, "Torch");
        assertEquals("Torch", name(open(), 0));
        assertTrue(stored().contains("\"version\":2"));
    }

    @Test
    public void serverDownShowsTheStoredCatalogueOrElseTheBuiltInEntry() throws Exception {
        server.stop();
        // With no server and nothing saved, the list falls back to a single built-in entry and
        // nothing is stored.
        CrossActivity builtIn = open();
        assertEquals(1, builtIn.rcvApp.getAdapter().getItemCount());
        assertEquals("EzScanner PDF", name(builtIn, 0));
        assertNull(stored());

        // Binds the same port, since it was saved from the first start.
        server = new CatalogueServer(port, data);
        server.start();
        // This open only saves the served catalogue, so that the next open can run with the server
        // stopped.
        open();
        server.stop();
        CrossActivity offline = open();
        assertEquals(3, offline.rcvApp.getAdapter().getItemCount());
        assertEquals("Flashlight", name(offline, 0));
    }

    @Test
    public void anInstalledAppShowsOpenAndGoesLast() throws Exception {
        install(FLASHLIGHT);
        CrossActivity activity = open();

        // Once Flashlight is installed, it moves from first to last and its button reads Open.
        assertEquals("Phone Booster", name(activity, 0));
        assertEquals("EzScanner PDF", name(activity, 1));
        assertEquals("Flashlight", name(activity, 2));
        assertEquals("Open", ((TextView) row(activity, 2).findViewById(R.id.btn_install)).getText().toString());
    }

    @Test
    public void installOpensTheStoreLink() throws Exception {
        CrossActivity activity = open();
        // Row 1 is the entry whose store link is checked below.
        click(row(activity, 1).findViewById(R.id.btn_install));

        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.eco.phonebooster",
                intent.getDataString());
    }

    @Test
    public void installWithNoAppForTheStoreLinkKeepsTheList() throws Exception {
        CrossActivity activity = open();
        // With checkActivities on, starting an intent that no activity handles throws, and the
        // activity must still be open afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(row(activity, 1).findViewById(R.id.btn_install));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void openAsksInTheRedirectDialogFirst() throws Exception {
        install(FLASHLIGHT);
        CrossActivity activity = open();
        click(row(activity, 2).findViewById(R.id.btn_install));

        // Nothing starts until Yes is tapped in the dialog.
        assertNull(started());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Leave now & open Flashlight",
                ((TextView) dialog.findViewById(R.id.txtContent)).getText().toString());
        click(dialog.findViewById(R.id.txtYes));
        assertEquals(FLASHLIGHT, started().getPackage());
    }

    @Test
    public void adChoiceShowsTheSponsorTextThenASecondTapOpensTheSponsorLink() throws Exception {
        CrossActivity activity = open();
        // The first tap only shows the sponsor text; the second tap opens the link and hides the
        // text again.
        click(activity.imgAdchoice);
        assertEquals(View.VISIBLE, activity.txtDescripstionSponsor.getVisibility());
        assertNull(started());

        click(activity.imgAdchoice);
        assertEquals("https://policy.adsponsor.example/inhouse-ads", started().getDataString());
        assertEquals(View.GONE, activity.txtDescripstionSponsor.getVisibility());
    }

    @Test
    public void proButtonOpensPurchase() throws Exception {
        CrossActivity activity = open();
        click(activity.btnPro);

        assertEquals(PurchaseActivity.class.getName(), started().getComponent().getClassName());
    }
}
