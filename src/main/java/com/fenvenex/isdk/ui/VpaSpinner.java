/*
 * Builds a horizontal row holding a zero-size, invisible Spinner and a visible field that stands
 * in for it; tapping the field opens the spinner's dropdown. One constructor uses a non-focusable
 * text input with VpaItemSelectedListener, which writes the picked VPA into the input and into
 * selectedVpa. The other constructor uses a label with LabelItemSelectedListener, which copies the
 * picked entry into the label. getEnteredVPA reads the input-style row and treats the list's last
 * two entries as carrying no VPA.
 */
package com.fenvenex.isdk.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

public class VpaSpinner extends LinearLayout{

    EditText vpaInput;
    TextView label;
    Spinner spinner;
    String selectedVpa;
    List<String> vpaItems;
    List<String> vpaList;
    /**
     * The same vpaItems list backs the adapter, the selection listener and getEnteredVPA, so a
     * position means the same entry in all three.
     */
    public VpaSpinner(UIUtils utils, List<String> vpaItems, VpaSelectionListener listener){
        super(utils.activity);
        this.vpaItems=vpaItems;
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
        spinner=createSpinner(utils.activity,this,vpaItems);
        spinner.setVisibility(View.INVISIBLE);
        vpaInput=utils.addTextInput(this);
        vpaInput.setPadding(0, 0, 0, 0);
        Drawable img = ImageUtils.getCardIconDrawable(getContext());
        vpaInput.setCompoundDrawablesWithIntrinsicBounds( null, null, img, null);
        vpaInput.setTypeface(vpaInput.getTypeface(), Typeface.ITALIC);
        vpaInput.setOnClickListener(new InputClickListener(this));
        // With focus turned off, a tap goes to InputClickListener instead of opening text editing.
        vpaInput.setFocusable(false);
        vpaInput.setFocusableInTouchMode(false);

        spinner.setOnItemSelectedListener(new VpaItemSelectedListener(this, listener, vpaItems));
    }


    /**
     * Uses 0x0 layout params, so the spinner sits in the layout for performClick without taking
     * space. simple_list_item_1 renders each entry as a single text line.
     */
    public Spinner createSpinner(Activity c, LinearLayout linearLayout,  List<String> items) {

        final Spinner field = new Spinner(c);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(c,
                android.R.layout.simple_list_item_1,  items);
        field.setAdapter(adapter);
        field.setLayoutParams(new LinearLayout.LayoutParams(
                0, 0));
        linearLayout.addView(field);
        return field;
    }

    /**
     * Label-style variant: it stores the list in vpaList, not vpaItems, and its listener only
     * copies the selection into the label.
     */
    public VpaSpinner(UIUtils utils, List<String> vpaList, final AdapterView.OnItemSelectedListener listener){
        super(utils.activity);
        this.vpaList=vpaList;
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
        spinner=createSpinner(utils.activity,this,vpaList);
        spinner.setVisibility(View.INVISIBLE);
        label=utils.addLabel(this, " ", Color.parseColor("#5A5A5A"));
        label.setPadding(0, 0, 0, 0);
        Drawable img = ImageUtils.getCardIconDrawable(getContext());
        label.setCompoundDrawablesWithIntrinsicBounds( null, null, img, null);
        label.setTypeface(label.getTypeface(), Typeface.ITALIC);
        label.setOnClickListener(new SpinnerClickListener(this));
        spinner.setOnItemSelectedListener(new LabelItemSelectedListener(this, listener, vpaList));
    }


    /**
     * Returns "" when the position is one of the last two, when the text is null, or when an
     * exception occurs; exceptions are logged, not thrown. Otherwise it returns the input text.
     * For example, with 4 items, positions 2 and 3 satisfy position >= 2 and give "", while
     * position 1 returns the input text.
     */
    public String getEnteredVPA(){
        String text ="";
        try {
            int itemsCount = vpaItems.size();
            int selectedItemPos = spinner.getSelectedItemPosition();
            // The last two entries of the list do not carry an entered VPA
            if(selectedItemPos >= (itemsCount - 2) ){
                text="";
            } else {
                if(vpaInput.getText() == null) {
                    text = "";
                } else {
                    text = vpaInput.getText().toString();
                }
            }
        }catch(Exception e){
            Logger.logError("Error Occured in UPICustomerSpinner::getEnteredVPA : ",e.toString());
        }
        return text;
    }
}
