/*
 * Carries one flag, fromBroadcast, which is set at construction and can be read or changed through
 * the getter and setter.
 */
package eco.com.event;

public class StartActivityEvent {

    public boolean fromBroadcast;

    public StartActivityEvent(boolean fromBroadcast) {
        this.fromBroadcast = fromBroadcast;
    }

    public boolean isFromBroadcast() {
        return fromBroadcast;
    }

    public void setFromBroadcast(boolean fromBroadcast) {
        this.fromBroadcast = fromBroadcast;
    }
}
