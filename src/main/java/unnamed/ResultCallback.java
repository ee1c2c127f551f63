/*
 * Callback contract that receives a completion value together with its ResultStatus.
 */
package unnamed;

public interface ResultCallback {
    void onComplete2(Object value, ResultStatus status);
}
