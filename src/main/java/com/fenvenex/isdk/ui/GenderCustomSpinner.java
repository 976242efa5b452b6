package com.fenvenex.isdk.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.List;

/**
 * Gender picker: a read-only text field backed by a hidden spinner holding the options.
 */
public class GenderCustomSpinner extends LinearLayout {
    List<String> options;

    Spinner genderSpinner;

    EditText genderField;

    public GenderCustomSpinner(UIUtils uIUtils, List<String> list) {
        super(uIUtils.activity);
        this.options = list;
        // Full width, wrap height (-1 is MATCH_PARENT, -2 is WRAP_CONTENT).
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        setOrientation(HORIZONTAL);
        this.genderSpinner = createSpinner(uIUtils.activity, this, list);
        // The spinner stays invisible and zero-sized, so the text field is what the user sees.
        // Taps on the field go to ButtonClickForwarder.
        this.genderSpinner.setVisibility(View.INVISIBLE);
        this.genderField = uIUtils.addTextInput(this);
        this.genderField.setPadding(0, 0, 0, 0);
        Drawable drawable = ImageUtils.getCardIconDrawable(getContext());
        this.genderField.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        // Style 2 is Typeface.ITALIC.
        this.genderField.setTypeface(this.genderField.getTypeface(), 2);
        this.genderField.setOnClickListener(new ButtonClickForwarder(this));
        // Not focusable, so a tap acts as a click and no keyboard opens for typing.
        this.genderField.setFocusable(false);
        this.genderField.setFocusableInTouchMode(false);
        // The listener gets the same list as the adapter, so spinner positions index straight into
        // the options.
        this.genderSpinner.setOnItemSelectedListener(new GenderItemSelectedListener(this, list));
    }

    /**
     * Creates a Spinner with the given items and attaches it to the given layout using a
     * zero-sized LinearLayout.LayoutParams.
     *
     * @param activity the parent Activity (used as context for the Spinner)
     * @param layout   the LinearLayout to add the Spinner to
     * @param items    the list of String items to populate the Spinner adapter
     * @return the created Spinner instance
     */
    public Spinner createSpinner(Activity activity, LinearLayout layout, List<String> items) {
        Spinner spinner = new Spinner(activity);
        spinner.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, items));
        // Zero width and height keep the attached spinner from taking space beside the field.
        spinner.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        layout.addView(spinner);
        return spinner;
    }

    /**
     * Returns the text currently displayed in the gender field EditText.
     *
     * @return the selected gender string from the EditText, or empty string on error
     */
    public String getSelectedGender() {
        // Returns the field text, not the spinner position.
        try {
            return this.genderField.getText().toString();
        } catch (Exception e) {
            Logger.logError("Error Occured in GenderCustomSpinner::getSelectedGender : ", e.toString());
            return "";
        }
    }
}
