/*
 * Caches the JVM's default charset name once at class load and flags SJIS names, compared
 * case-insensitively.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class CharsetUtils {
	public static final String DEFAULT_CHARSET_NAME = Charset.defaultCharset().name();
	public static final boolean USES_SJIS = "SJIS".equalsIgnoreCase(DEFAULT_CHARSET_NAME) || "".equalsIgnoreCase(DEFAULT_CHARSET_NAME);
}
