/*
 * An empty class with no fields or methods, so only its type carries meaning.
 */
package eco.com.event;

public class AdCloseEvent {
}
