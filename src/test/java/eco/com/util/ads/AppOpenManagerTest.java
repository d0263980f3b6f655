package eco.com.util.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import eco.com.fastchargerlite.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    @Test
    public void stopMarksBackgroundAndTellsOnlyARegisteredObserver() {
        AppOpenManager manager = new AppOpenManager((MyApplication) RuntimeEnvironment.getApplication());
        int[] stops = {0};
        manager.registerObserver(new AppOpenManagerObserver() {
            @Override
            public void lifecycleStart(AppOpenAd ad, AppOpenManager appOpenManager) {
            }

            @Override
            public void lifecycleShowAd() {
            }

            @Override
            public void lifecycleStop() {
                stops[0]++;
            }
        });
        LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> registry[0];
        registry[0] = new LifecycleRegistry(owner);
        registry[0].addObserver(manager);

        registry[0].handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertFalse(manager.isBackground());
        registry[0].handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertTrue(manager.isBackground());
        assertEquals(1, stops[0]);

        manager.unregisterObserver();
        registry[0].handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertFalse(manager.isBackground());
        registry[0].handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertTrue(manager.isBackground());
        assertEquals(1, stops[0]);
    }
}
