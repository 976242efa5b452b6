/*
 * Handles the validate button for the grid-card step. It reads the three grid inputs and, only
 * when each holds exactly two characters, sends them to UpiRequestFlow.validateGcaWithCard. The
 * stored service code, sub-code, reference and token go with them, and GridCallback handles the
 * reply. Any other length, including empty, shows an "Invalid grid value" toast and sends nothing.
 */
package com.fenvenex.isdk.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvenex.isdk.UpiRequestFlow;

final class GridValidateClickListener implements View.OnClickListener {

    final EditText firstGrid;
    final Context context;
    final EditText thirdGrid;
    final EditText secondGrid;
    final String token;
    final String subCode;
    final String serviceCode;
    final String reference;

    /**
     * The parameter order differs from the field declaration order: the three grids come first,
     * then context, service code, sub-code, reference and token.
     */
    GridValidateClickListener(EditText firstGrid,
                              EditText secondGrid,
                              EditText thirdGrid,
                              Context context,
                              String serviceCode,
                              String subCode,
                              String reference,
                              String token) {

        this.firstGrid = firstGrid;
        this.secondGrid = secondGrid;
        this.thirdGrid = thirdGrid;
        this.context = context;
        this.serviceCode = serviceCode;
        this.subCode = subCode;
        this.reference = reference;
        this.token = token;
    }

    public void onClick(View arg0) {

        String gridOne =
                firstGrid.getText().toString();

        String gridTwo =
                secondGrid.getText().toString();

        String gridThree =
                thirdGrid.getText().toString();

        // Only length is checked, not content, so "ab" passes as readily as "12".
        if (gridOne.length() == 2
                && gridTwo.length() == 2
                && gridThree.length() == 2) {

            // The session flag is read when the button is pressed, not when the listener is built.
            UpiRequestFlow.validateGcaWithCard(
                    context,
                    ISDKScreens.isIMobileSession,
                    serviceCode,
                    subCode,
                    reference,
                    gridOne,
                    gridTwo,
                    gridThree,
                    token,
                    new GridCallback(this));
        }
        else {
            Toast.makeText(
                    context,
                    "Invalid grid value",
                    Toast.LENGTH_LONG)
                    .show();
        }
    }
}
