/*
 * Parses a JSON token response string into fields on this instance and returns the same instance.
 * Any JSONException or NullPointerException raised while parsing becomes a zzabz built by
 * GeneralUtils.newParseException.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzabz;

import org.json.JSONException;
import org.json.JSONObject;

public final class IdTokenResponse implements TokenResponseParser {

    public String idToken;
    public String refreshToken;
    public long expiresIn;

    @Override
    public final TokenResponseParser parse(String str) throws zzabz {
        try {
            JSONObject jSONObject = new JSONObject(str);
            this.idToken = StringSanitizer.sanitize(jSONObject.optString("idToken", null));
            StringSanitizer.sanitize(jSONObject.optString("displayName", null));
            StringSanitizer.sanitize(jSONObject.optString("email", null));
            this.refreshToken = StringSanitizer.sanitize(jSONObject.optString("refreshToken", null));
            // A missing or non-numeric expiresIn leaves 0.
            this.expiresIn = jSONObject.optLong("expiresIn", 0L);
            return this;
        } catch (JSONException | NullPointerException e) {
            // "uq5" serves as both the log tag and the type label in the error text.
            throw GeneralUtils.newParseException(e, "uq5", str);
        }
    }
}
