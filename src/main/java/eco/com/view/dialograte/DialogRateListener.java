/*
 * Callbacks for the rate dialog; the adapter calls only OnValueRateSelected.
 */
package eco.com.view.dialograte;

public interface DialogRateListener {
    void OnReview();
    void OnNotNow();
    void OnValueRateSelected(Rate rate);
}
