/*
 * Listener contract reporting a deprecated completion signal, a retry with an attempt count, a
 * cancel, and a result made of four strings.
 */
package com.fenvenex.isdk.callback;

public interface AuthCallback {
    /** @deprecated */
    @Deprecated
    void onComplete();

    void onRetry(int attempts);
    void onCancel();
    void onAuthResult(String mobile,
                      String sessionKey,
                      String encryptedPayload,
                      String token);
}
