package com.fenvenex.isdk;

import java.util.ArrayList;

import com.fenvenex.isdk.ui.WebServiceCallback;

/**
 * The account providers (banks) a VPA can be linked to (POCUPILSTA01).
 * onStart, onSuccess(String) (the raw reply), onFailure and onCompromised come from
 * WebServiceCallback and are called by the reply handler as the request goes.
 */
public interface ItemsCallback extends WebServiceCallback {
    /**
     * The providers offered for linking; onDismiss is used instead when there are none.
     */
    void onItemsLoaded(ArrayList<AccountItem> providers);

    /** No providers. */
    void onDismiss();
}
