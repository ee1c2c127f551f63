/*
 * Adds no members, so it behaves exactly as DecorationBase.
 */
package unnamed;

public final class InsetsDecoration extends DecorationBase {
}
