/*
 * Single-method callback interface that receives one Event per call.
 */
package unnamed;

public interface Listener2 {
    void onEvent(Event event);
}
