// Stand-in for the Baidu OAuth SDK internals (obfuscated), which no registry serves; compile-only, nothing here runs.
package callback;

import oauth.Result;

/** Told how an OAuth login ended. */
public interface ResultListener {
    void onSuccess(Result result);

    void onFailure(Result result);
}
