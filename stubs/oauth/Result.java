// Stand-in for the Baidu OAuth SDK internals (obfuscated), which no registry serves; compile-only, nothing here runs.
package oauth;

/** An OAuth call's result. */
public class Result {
    public int errorCode;

    public String errorMessage() {
        return null;
    }
}
