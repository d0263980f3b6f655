/*
 * Holds one rate option: an icon path relative to the assets root, a selected flag that the
 * adapter toggles, and a state code matching DialogRateView's TYPE_ constants.
 */
package eco.com.view.dialograte;

public class Rate {
    private String path;
    private boolean isSelect;
    private int state;

    public Rate(String path, boolean isSelect, int state) {
        this.path = path;
        this.isSelect = isSelect;
        this.state = state;
    }

    public String getPath() {
        return path;
    }

    public int getState() {
        return state;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * DialogRateAdapter.selectPosition calls this to clear the previous item and mark the new one.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "Rate{" +
                "path='" + path + '\'' +
                ", isSelect=" + isSelect +
                ", state=" + state +
                '}';
    }
}
