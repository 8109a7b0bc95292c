// Stand-in for the Baidu OAuth SDK internals (obfuscated), which no registry serves; compile-only, nothing here runs.
package oauth;

import org.json.JSONObject;

/** An OAuth login's result. */
public class OAuthResult extends Result {
    public JSONObject resultJson = new JSONObject();
}
