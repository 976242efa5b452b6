/*
 * Builds a horizontal row pairing a hidden spinner with an italic label that carries a card icon
 * on its right. Taps on the label are forwarded through ViewClickForwarder. Spinner selections
 * reach the given AccountSpinnerListener through SpinnerItemSelectedListener, tagged with the
 * spinner type. Types 7 and 8 take width by weight, and every other type fills the parent's width.
 */
package com.fenvenex.isdk.ui;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

public class LabeledSpinnerRow extends LinearLayout {

    Spinner spinner;
    TextView label;

    public LabeledSpinnerRow(UIUtils uiUtils,
                      int spinnerType,
                      AccountSpinnerListener listener) {

        super(uiUtils.activity);

        // Zero width with weight 1.0 lets several such rows share one line's width in proportion
        // to their weights.
        if (spinnerType == 7 || spinnerType == 8) {
            setLayoutParams(new LinearLayout.LayoutParams(
                    0,
                    LayoutParams.WRAP_CONTENT,
                    1.0f));
        }
        else {
            setLayoutParams(new LinearLayout.LayoutParams(
                    -1,
                    LayoutParams.WRAP_CONTENT));
        }

        // 0 is LinearLayout.HORIZONTAL, so the spinner and label sit side by side.
        setOrientation(0);


        spinner = uiUtils.addSpinner(this, spinnerType);
        // INVISIBLE, unlike GONE, keeps the spinner's space in the layout while the label is what
        // the user sees.
        spinner.setVisibility(View.INVISIBLE);

        label = uiUtils.addLabel(this, "text", -10855846);

        label.setPadding(0, 0, 0, 0);

        Drawable cardIcon = ImageUtils.getCardIconDrawable(getContext());

        label.setCompoundDrawablesWithIntrinsicBounds(
                null, null, cardIcon, null);

        label.setTypeface(
                label.getTypeface(),
                Typeface.ITALIC);

        label.setOnClickListener(
                new ViewClickForwarder(this));

        spinner.setOnItemSelectedListener(
                new SpinnerItemSelectedListener(
                        this,
                        listener,
                        spinnerType));
    }
}
