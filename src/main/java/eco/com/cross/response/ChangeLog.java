package eco.com.cross.response;

import com.google.gson.annotations.SerializedName;

/**
 * Change log of a catalogue; a higher version marks a newer catalogue.
 */
public class ChangeLog {
    /**
     * Gson leaves this at 0 when the JSON has no "version" field.
     */
    @SerializedName("version")
    private int version;

    public int getVersion() {
        return version;
    }
}
