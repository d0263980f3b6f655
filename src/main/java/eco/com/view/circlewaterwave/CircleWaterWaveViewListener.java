/*
 * Callback fired when the animated progress arc reaches its target angle.
 */
package eco.com.view.circlewaterwave;

public interface CircleWaterWaveViewListener {
    void OnNeonReachedTarget(float progress);
}
