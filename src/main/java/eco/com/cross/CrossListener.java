/*
 * Callback interface that receives the CrossItem for an item click.
 */
package eco.com.cross;

import eco.com.cross.response.CrossItem;

public interface CrossListener {
    void onItemClick(CrossItem crossItem);
}
