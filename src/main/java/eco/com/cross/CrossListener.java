package eco.com.cross;

import d.f.a.b.a.b.CrossItem;

/**
 * Callback for a tap on a single cross item; the implementer receives the tapped item.
 */
public interface CrossListener {
    void onItemClick(CrossItem crossItem);
}
