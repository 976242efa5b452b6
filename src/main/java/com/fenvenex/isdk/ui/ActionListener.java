/*
 * Contract for a UI step that the user can either accept or reject.
 */
package com.fenvenex.isdk.ui;

public interface ActionListener {
    void onAccept();
    void onReject();
}
