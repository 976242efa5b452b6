/*
 * Builds the SDK's screens in code from plain Android views, sizing them in dp from the activity's
 * display density. A screen creates one UIUtils for its activity and calls the add methods in
 * display order, since each appends to the end of its parent; the caller wires up the returned
 * views. Drop-downs are zero-size spinners filled from CustomerSession or PaymentState, opened
 * with performClick from another view.
 */
package com.fenvenex.isdk.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenvenex.isdk.AccountItem;
import com.fenvenex.isdk.CustomerSession;
import com.fenvenex.isdk.PaymentState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Builds the SDK screens in code. Every add method creates one view, appends it to the given
 * parent and, where the screens need it, returns it.
 */
public class UIUtils {
    /** Typeface of the input fields. */
    public static Typeface defaultTypeface = Typeface.SANS_SERIF;

    /** Header colour, also used for links. */
    private static final int HEADER_COLOR = -16764058;

    /**
     * Gives every view its context and the display density, and receives the back arrow's tap.
     */
    public Activity activity;

    /** Text size (sp) of labels and inputs. */
    public float bodyTextSize = 16.0f;

    public UIUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Rounds to the nearest pixel: at density 2.0, dp(16) is 16 * 2.0 + 0.5 = 32.5, cast down to
     * 32; at density 1.5, dp(20) is 30.5, giving 30; at 1.75, dp(10) is 18.0, giving 18.
     */
    private int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Full width and natural height, the default for rows stacked in a vertical parent.
     */
    private LinearLayout.LayoutParams rowParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * setTextSize takes sp by default, so the text follows the user's font scale.
     */
    private TextView newText(String text, int color, float size) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(size);
        return view;
    }

    /** A single-line input in the body text size and the inputs' typeface. */
    private EditText newInput() {
        EditText input = new EditText(activity);
        // Single line, so the field never wraps or takes line breaks.
        input.setSingleLine(true);
        input.setTextSize(bodyTextSize);
        input.setTypeface(defaultTypeface);
        return input;
    }

    /** Title bar with a back arrow that acts like the back key. */
    public void addBackRow(LinearLayout parent, String title) {
        // A RelativeLayout lets the title be placed right of the arrow by id.
        RelativeLayout row = new RelativeLayout(activity);
        row.setBackgroundColor(HEADER_COLOR);
        row.setPadding(dp(12), dp(12), dp(12), dp(12));
        ImageView back = new ImageView(activity);
        // The title's RIGHT_OF rule finds the arrow by this id; without it the rule has no anchor.
        back.setId(View.generateViewId());
        back.setImageBitmap(ImageUtils.getPlaceholderBitmap());
        back.setContentDescription("Back");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same path as the system back key, so whatever the activity does on back runs
                // here too.
                activity.onBackPressed();
            }
        });
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(dp(20), dp(24));
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        row.addView(back, backParams);
        TextView titleView = newText(title, Color.WHITE, 18.0f);
        titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleParams.addRule(RelativeLayout.RIGHT_OF, back.getId());
        titleParams.leftMargin = dp(16);
        row.addView(titleView, titleParams);
        parent.addView(row, rowParams());
    }

    /** The bank's logo from the SDK's image asset; nothing is shown when the asset has none. */
    public void addQuickCheckoutHeader(LinearLayout parent) {
        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, dp(8), 0, dp(8));
        // A failure loading the logo is logged and the header is still added, so the screen keeps
        // its layout.
        try {
            Bitmap logo = ImageUtils.getLogoBitmap(activity);
            if (logo != null) {
                ImageView logoView = new ImageView(activity);
                logoView.setImageBitmap(logo);
                header.addView(logoView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        } catch (Exception e) {
            Logger.logError("Error Occured in UIUtils::addQuickCheckoutHeader : ", e.toString());
        }
        // Added even without a logo, leaving a strip with 8 dp padding above and below.
        parent.addView(header, rowParams());
    }

    /** A padded child layout with the given orientation (0 horizontal, 1 vertical). */
    public LinearLayout addOrientedLayout(LinearLayout parent, int orientation) {
        // As addPlainLayout, plus 16 dp padding at the sides and 8 dp above and below.
        LinearLayout layout = addPlainLayout(parent, orientation);
        layout.setPadding(dp(16), dp(8), dp(16), dp(8));
        return layout;
    }

    /** A child layout without padding. */
    public LinearLayout addPlainLayout(LinearLayout parent, int orientation) {
        LinearLayout layout = new LinearLayout(activity);
        // 0 is LinearLayout.HORIZONTAL and 1 is LinearLayout.VERTICAL.
        layout.setOrientation(orientation);
        parent.addView(layout, rowParams());
        return layout;
    }

    public TextView addLabel(LinearLayout parent, String text, int color) {
        TextView label = newText(text, color, bodyTextSize);
        label.setTypeface(Typeface.DEFAULT);
        LinearLayout.LayoutParams params = rowParams();
        // 8 dp margins left, top and right with none below, so an input added next sits right
        // under the label.
        params.setMargins(dp(8), dp(8), dp(8), 0);
        parent.addView(label, params);
        return label;
    }

    public TextView addSmallLabel(LinearLayout parent, String text, int color) {
        TextView label = newText(text, color, 12.0f);
        // Wraps its text, so in a horizontal row it takes only the text's width.
        parent.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return label;
    }

    /** An instruction paragraph. */
    public void addCaption(LinearLayout parent, String text, int color) {
        TextView caption = newText(text, color, 14.0f);
        LinearLayout.LayoutParams params = rowParams();
        params.setMargins(dp(8), dp(8), dp(8), dp(8));
        parent.addView(caption, params);
    }

    /** A row with a bold title, such as an account category heading. */
    public RelativeLayout addBoldTextRow(LinearLayout parent, String text) {
        RelativeLayout row = new RelativeLayout(activity);
        TextView label = newText(text, Color.BLACK, bodyTextSize);
        label.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        row.addView(label, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // No bottom padding, so the rows under the heading follow closely.
        row.setPadding(dp(8), dp(8), dp(8), 0);
        parent.addView(row, rowParams());
        return row;
    }

    /** The chosen option of a pair: a ticked circle and the text. */
    public RelativeLayout addIconRow(LinearLayout parent, String text) {
        // Shares addLinkRow's layout through addOptionRow; only the bitmap differs, so swapping
        // the two calls swaps which option looks chosen.
        return addOptionRow(parent, text, ImageUtils.getEmptyStateBitmap());
    }

    /** The option of a pair that can be chosen: an empty circle and the text. */
    public RelativeLayout addLinkRow(LinearLayout parent, String text) {
        return addOptionRow(parent, text, ImageUtils.getCardIconBitmap());
    }

    private RelativeLayout addOptionRow(LinearLayout parent, String text, Bitmap icon) {
        RelativeLayout row = new RelativeLayout(activity);
        // The row itself takes taps; the caller sets its listener on the returned row.
        row.setClickable(true);
        row.setPadding(dp(8), dp(10), dp(8), dp(10));
        ImageView iconView = new ImageView(activity);
        // Lets the label's RIGHT_OF rule find the icon.
        iconView.setId(View.generateViewId());
        iconView.setImageBitmap(icon);
        // A 22 dp square, centred vertically at the row's left, with the label 12 dp to its right.
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(dp(22), dp(22));
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        row.addView(iconView, iconParams);
        TextView label = newText(text, Color.BLACK, bodyTextSize);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams.addRule(RelativeLayout.CENTER_VERTICAL);
        labelParams.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
        labelParams.leftMargin = dp(12);
        row.addView(label, labelParams);
        parent.addView(row, rowParams());
        return row;
    }

    /** A link text such as "+Create VPA". */
    public RelativeLayout addUnderlinedLinkRow(LinearLayout parent, String text) {
        RelativeLayout row = new RelativeLayout(activity);
        // Clickable as a whole row, so a tap beside the text also reaches the caller's listener.
        row.setClickable(true);
        TextView link = newText(text, HEADER_COLOR, bodyTextSize);
        // OR keeps the paint flags already set and only adds underlining.
        link.setPaintFlags(link.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        RelativeLayout.LayoutParams linkParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        linkParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        row.addView(link, linkParams);
        row.setPadding(dp(8), dp(8), dp(8), dp(8));
        parent.addView(row, rowParams());
        return row;
    }

    /** A full-width line. */
    public void addLine(LinearLayout parent, int color) {
        View line = new View(activity);
        line.setBackgroundColor(color);
        // 1 dp thick with 4 dp above and below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(1));
        params.setMargins(0, dp(4), 0, dp(4));
        parent.addView(line, params);
    }

    /** A hairline under an input. */
    public View addThinDivider(LinearLayout parent, int color) {
        View line = new View(activity);
        line.setBackgroundColor(color);
        // A height of 1 is a raw pixel, not dp, so this line stays one pixel thin at every
        // density, unlike addLine.
        parent.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return line;
    }

    /** An indented line between form rows. */
    public void addColoredDivider(LinearLayout parent, int color) {
        View line = new View(activity);
        line.setBackgroundColor(color);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        // Indented 8 dp on the left and 16 dp on the right.
        params.setMargins(dp(8), 0, dp(16), 0);
        parent.addView(line, params);
    }

    /** Empty vertical space between blocks. */
    public View addDivider(LinearLayout parent) {
        View space = new View(activity);
        parent.addView(space, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(16)));
        return space;
    }

    /** Smaller empty vertical space. */
    public void addSpacer(LinearLayout parent) {
        View space = new View(activity);
        parent.addView(space, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(8)));
    }

    public void addImage(LinearLayout parent, Bitmap bitmap) {
        ImageView image = new ImageView(activity);
        image.setImageBitmap(bitmap);
        // Keeps the bitmap's aspect ratio when the view is scaled.
        image.setAdjustViewBounds(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        parent.addView(image, params);
    }

    public EditText addTextInput(LinearLayout parent) {
        EditText input = newInput();
        // The transparent background removes the default EditText underline; addThinDivider can
        // draw a line below instead.
        input.setBackgroundColor(Color.TRANSPARENT);
        input.setPadding(dp(8), dp(8), dp(8), dp(8));
        parent.addView(input, rowParams());
        return input;
    }

    /** A narrow numeric input for two digits. */
    public EditText addShortNumericInput(LinearLayout parent) {
        EditText input = newInput();
        input.setGravity(Gravity.CENTER);
        // Brings up the numeric keyboard; the view accepts any length, and CardExpiryMonthWatcher
        // and CardExpiryCheckWatcher act once the text is two characters long.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Fixed 56 dp width, so several fit side by side in one row.
        parent.addView(input, new LinearLayout.LayoutParams(dp(56), LinearLayout.LayoutParams.WRAP_CONTENT));
        return input;
    }

    /** An input taking weight parts of a horizontal row. */
    public EditText addWeightedInput(LinearLayout parent, int weight) {
        EditText input = newInput();
        // Width 0 with a weight: a horizontal parent splits its free width by weight, so weights 1
        // and 2 give one third and two thirds.
        parent.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight));
        return input;
    }

    /** A label taking weight parts of a horizontal row. */
    public void addWeightedLabel(LinearLayout parent, String text, int color, float weight) {
        TextView label = newText(text, color, bodyTextSize);
        label.setGravity(Gravity.CENTER_VERTICAL);
        // Same width rule as addWeightedInput; the float weight also allows fractions such as 0.5.
        parent.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight));
    }

    /** A full-width button with rounded corners in the given colour. */
    public Button addButton(LinearLayout parent, String text, int color) {
        Button button = new Button(activity);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        GradientDrawable drawable = new GradientDrawable();
        // The radius is 8 pixels, not dp, so corners look smaller on denser screens.
        drawable.setCornerRadius(8.0f);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        button.setBackground(drawable);
        LinearLayout.LayoutParams params = rowParams();
        params.setMargins(dp(8), dp(8), dp(8), dp(8));
        parent.addView(button, params);
        return button;
    }

    /** A drop-down row (see addSpinner for the types) whose choices go to listener. */
    public LabeledSpinnerRow addCustomView(LinearLayout parent, int type, AccountSpinnerListener listener) {
        // The row gets this UIUtils with the type and listener, and is added without layout
        // params, so the parent's defaults apply.
        LabeledSpinnerRow row = new LabeledSpinnerRow(this, type, listener);
        parent.addView(row);
        return row;
    }

    /**
     * A hidden drop-down of the given type: 1 to 4 the logged-in customer's savings accounts,
     * credit cards, Pockets wallets and debit cards, 6 the account providers (banks); each starts
     * with a prompt entry. 7 is the months 01 to 12 and 8 the next twenty years.
     */
    public Spinner addSpinner(LinearLayout parent, int type) {
        // Type 5 and any number not listed leave this empty, giving a spinner with no entries.
        List<String> items = new ArrayList<String>();
        // For types 1 to 4 and 6, entry 0 is the prompt, so spinner position p maps to index p - 1
        // of the source list and position 0 means nothing chosen.
        if (type == 1) {
            items.add("Select Account");
            items.addAll(CustomerSession.getAccountList(true));
        } else if (type == 2) {
            items.add("Select Card");
            items.addAll(CustomerSession.getAccountIds(true));
        } else if (type == 3) {
            items.add("Select Wallet");
            items.addAll(CustomerSession.getAccountTypes(true));
        } else if (type == 4) {
            items.add("Select Card");
            items.addAll(CustomerSession.getAccountNames(true));
        } else if (type == 6) {
            items.add("Select Bank");
            // One entry per provider, in getOrderItems order, shown by its payee.
            for (AccountItem provider : PaymentState.getOrderItems()) {
                items.add(provider.getPayee());
            }
        } else if (type == 7) {
            for (int month = 1; month <= 12; month++) {
                // Zero-padded to two digits: 3 gives "03", 11 gives "11"; with no prompt, position
                // p is month p + 1.
                items.add(month < 10 ? "0" + month : String.valueOf(month));
            }
        } else if (type == 8) {
            // Current year first, then nineteen more: year Y fills positions 0 to 19 with Y to Y +
            // 19.
            int year = Calendar.getInstance().get(Calendar.YEAR);
            for (int i = 0; i < 20; i++) {
                items.add(String.valueOf(year + i));
            }
        }
        Spinner spinner = new Spinner(activity);
        // simple_list_item_1 shows each entry as one line of text.
        spinner.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items));
        // A 0 by 0 size keeps the spinner out of sight while performClick can still open its
        // dropdown.
        parent.addView(spinner, new LinearLayout.LayoutParams(0, 0));
        return spinner;
    }
}
