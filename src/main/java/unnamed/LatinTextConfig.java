/*
 * Holds a shared ISO-8859-1 charset constant and an unused request field.
 */
package unnamed;

import java.nio.charset.Charset;

public final class LatinTextConfig {
	public HttpRequest settings;
	public static final Charset LATIN_1;

	static {
		LATIN_1 = Charset.forName("ISO-8859-1");
	}
}
