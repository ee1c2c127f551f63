/*
 * Exception carrying a code, a detail text and an optional sub-code; hasExplicitCode tells whether
 * subCode was given, since 0 is also its default.
 */
package unnamed;

public final class IdentifiedException extends BaseException {
    public final String detail;
    public final boolean hasExplicitCode;
    public final int subCode;

    public IdentifiedException(int code, String detail) {
        super(code, 1);
        this.detail = detail;
        this.hasExplicitCode = false;
        this.subCode = 0;
    }

    public IdentifiedException(int code, int subCode, String detail) {
        super(code, 1);
        this.hasExplicitCode = true;
        this.subCode = subCode;
        this.detail = detail;
    }
}
