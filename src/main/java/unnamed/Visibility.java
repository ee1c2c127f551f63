/*
 * Enumerates four states in the order HIDING, HIDDEN, SHOWING, SHOWN, so their ordinals run from 0
 * to 3.
 */
package unnamed;

public enum Visibility
{
    HIDING,
    HIDDEN,
    SHOWING,
    SHOWN;
}
