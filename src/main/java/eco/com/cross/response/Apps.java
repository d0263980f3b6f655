/*
 * Holds the parsed body of the cross-app response. Gson fills data from the "data" key and
 * changeLog from "change-log", and getApp and setApp read and replace the item list.
 */
package eco.com.cross.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Apps {
    @SerializedName("change-log")
    private ChangeLog changeLog;
    @SerializedName("data")
    private ArrayList<CrossItem> data;

    public Apps() {
    }

    public Apps(ArrayList<CrossItem> data) {
        this.data = data;
    }

    public ArrayList<CrossItem> getApp() {
        return data;
    }

    public ChangeLog getChangeLog() {
        return changeLog;
    }

    public void setApp(ArrayList<CrossItem> data) {
        this.data = data;
    }
}
