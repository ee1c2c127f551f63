/*
 * A final JSONObject subtype with no members of its own, usable wherever a JSONObject is.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonPayload extends JSONObject {
}
