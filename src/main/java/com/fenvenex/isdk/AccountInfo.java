package com.fenvenex.isdk;

/**
 * Per-screen account state kept by ISDKScreens; a new instance replaces it on every reset. It
 * holds nothing the screens read.
 */
public class AccountInfo extends SdkDataBase {
    /**
     * No fields beyond SdkDataBase's; a reset replaces the whole instance.
     */
    public AccountInfo() {
    }
}
