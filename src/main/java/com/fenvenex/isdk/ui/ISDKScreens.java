/*
 * Builds the checkout screens in code, at run time: wallet option choice, iMobile and Pockets
 * logins, OTP and MPIN entry, card grid checks, UPI pay, VPA creation and deregistration, account
 * selection, bank registration and new-user forms. The screens share one set of static fields:
 * rootLayout and scrollView hold the current view tree, viewBuilder is the UIUtils that the
 * PIN-entry helpers draw with, and flags such as isVpaFlow, isOnboardingFlow and isDeregisterFlow
 * decide which flow showPaymentOptions starts. Each show method builds a fresh tree, calls
 * setContentView on the Activity and hands button taps to listener classes that send requests
 * through UpiRequestFlow or InitFlow. The start methods for the UPI, VPA creation and
 * deregistration flows attach the rootLayout and scrollView that showPaymentOptions made, and
 * resetScreensUI clears most of the shared state before restartSdk runs the init flow again.
 */
package com.fenvenex.isdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvenex.isdk.AccountInfo;
import com.fenvenex.isdk.AccountItem;
import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.CustomerSession;
import com.fenvenex.isdk.DeviceInfo;
import com.fenvenex.isdk.GridCallback;
import com.fenvenex.isdk.InitFlow;
import com.fenvenex.isdk.MerchantData;
import com.fenvenex.isdk.NoAuthSessionData;
import com.fenvenex.isdk.OrderData;
import com.fenvenex.isdk.OrderSession;
import com.fenvenex.isdk.PaymentEventListener;
import com.fenvenex.isdk.PaymentState;
import com.fenvenex.isdk.TransactionDetails;
import com.fenvenex.isdk.UpiRequestFlow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All members are static, so one set of views and flags is shared by every screen and every
 * Activity that calls in, and a new screen overwrites whatever the previous one stored. The
 * methods create and touch Android views, so they must be called on the UI thread, and each one
 * casts its Context to Activity.
 */
public class ISDKScreens {
    /**
     * Row containers that outlive the method that built them: vpaInputRow and vpaDefaultRow are
     * set by showSetVpaScreen, expiryRow by showRegisterAccount, the four account rows by
     * showSelectAccount and createVpaRow by addCreateVpaOption. pinRow is only read by
     * removeAllPinViews in this class.
     */
    static LinearLayout vpaInputRow;
    static LinearLayout expiryRow;
    static RelativeLayout vpaDefaultRow;
    static RelativeLayout accountRowOne;
    static RelativeLayout accountRowTwo;
    static RelativeLayout accountRowFour;
    static RelativeLayout accountRowThree;
    static RelativeLayout pinRow;
    static RelativeLayout createVpaRow;
    /**
     * Spinners for the four account sections of showSelectAccount, numbered like their rows;
     * bankAccountSpinner belongs to showBankAccountRegistration. resetScreensUI nulls the four
     * numbered spinners and selectedSpinner but leaves bankAccountSpinner.
     */
    static Spinner spinnerOne;
    static Spinner spinnerTwo;
    static Spinner spinnerFour;
    static Spinner spinnerThree;
    static Spinner selectedSpinner;
    static Spinner bankAccountSpinner;
    /**
     * Root of the screen now shown. Most show methods replace it with a new LinearLayout;
     * startUpiPaymentFlow, startVpaCreationFlow and startVpaDeRegistrationFlow reuse the one
     * already here and only clear its children.
     */
    static LinearLayout rootLayout = null;
    /**
     * Removed from a container by removeAllPinViews when non-null; nothing in this class assigns
     * them.
     */
    static TextView titleText;
    static TextView subtitleText;
    /**
     * Becomes true once showSetVpaScreen has finished building its screen, before any VPA is
     * submitted. restartSdk reads it to decide whether the stored listener gets the three ids or
     * three nulls, and resetScreensUI leaves it unchanged.
     */
    static boolean isVpaCreated = false;
    private static LinearLayout headerRow = null;
    /**
     * Both are rebuilt on every isValidVpaText call and hold only the last pattern and matcher
     * used.
     */
    private static Pattern vpaPattern;
    private static Matcher vpaMatcher;
    static ScrollView scrollView = null;
    public static String primaryValue = null;
    public static String secondaryValue = null;
    public static String accountIdentifier = null;
    /**
     * Views of the PIN form currently on screen. They are kept static so removeAllPinViews can
     * take them out of the container before the next form is drawn into it; the fields are not
     * nulled after removal.
     */
    public static Button continueButton = null;
    public static EditText firstInput = null;
    public static EditText secondInput = null;
    public static EditText thirdInput = null;
    public static View dividerOne = null;
    public static View dividerTwo = null;
    public static View spacerOne = null;
    public static View spacerTwo = null;
    public static View createVpaSpacer = null;
    public static View createVpaDivider = null;
    /**
     * Builder for the PIN-entry helpers and addCreateVpaOption. showPaymentOptions, both login
     * screens, showMpinEntry, showBankAccountRegistration and showSetVpaScreen assign it; the
     * other screens use a local UIUtils and leave this field as it was, so it can still hold a
     * builder tied to an earlier Activity.
     */
    public static UIUtils viewBuilder = null;
    /**
     * Removed by removeAllPinViews when non-null; nothing in this class assigns either field.
     */
    public static LabeledSpinnerRow spinnerHolder = null;
    public static Spinner vpaSpinner = null;
    /**
     * resetScreensUI replaces this with a fresh AccountInfo rather than clearing the old object.
     */
    public static AccountInfo sessionManager = new AccountInfo();
    /**
     * Wallet code of the chosen option: showPaymentOptions and the two login screens switch
     * activeWallet between IMB and POC. fallbackWallet is only set back to its starting value by
     * resetScreensUI within this class.
     */
    public static String activeWallet = "IMB";
    public static String fallbackWallet = "SBA";
    /**
     * Credentials typed by the user; resetScreensUI puts them back to empty strings, not null, so
     * readers never see null from that reset.
     */
    public static String enteredUserId = "";
    public static String enteredPassword = "";
    public static String enteredPin = "";
    /**
     * Mode flags read across screens. isIMobileSession limits showSelectAccount to its first
     * section; the last three pick the hand-off in showPaymentOptions; isVpaFlow also gates the
     * +Create VPA link and the post-store redraw in startCreateVpaRequest; and the first three
     * choose which listener hears that no wallet is active.
     */
    public static boolean isIMobileSession = false;
    public static boolean isCcValidation = false;
    public static boolean isDcValidation = false;
    public static boolean isVpaFlow = false;
    public static boolean isOnboardingFlow = false;
    public static boolean isDeregisterFlow = false;
    /**
     * Account selection state; showSelectAccount blanks the four strings and pushes them to
     * CustomerSession before drawing its spinners.
     */
    static boolean isAccountOneSet = false;
    static boolean isAccountTwoSet = false;
    static boolean isAccountThreeSet = false;
    static boolean isAccountFourSet = false;
    static String selectedAccountType = "";
    static String selectedAccountNo = "";
    static String selectedAccountDisplay = "";
    static String accountFilterFour = "";
    /**
     * Both are written by showUpiPay: isUpiFromCreate copies its isFromActionBar argument, and
     * upiScreenReady is false while showUpiPay runs and true only when it returns without an
     * exception.
     */
    static boolean isUpiFromCreate = false;
    static boolean upiScreenReady = false;
    /**
     * Session values that resetScreensUI does not clear.
     */
    public static String sessionToken = "";
    public static String sessionSecret = "";

    /**
     * Puts most static fields back to their starting values; restartSdk calls it just before
     * InitFlow.startInitFlow. Views are dropped, not detached from their parents. Fields outside
     * the list below keep their values, among them thirdInput, vpaSpinner, spinnerHolder,
     * titleText, subtitleText, pinRow, createVpaRow, bankAccountSpinner, isVpaCreated,
     * isUpiFromCreate, upiScreenReady, sessionToken and sessionSecret.
     */
    public static void resetScreensUI() {
        try {
            rootLayout = null;
            scrollView = null;
            primaryValue = null;
            secondaryValue = null;
            accountIdentifier = null;
            sessionManager = new AccountInfo();
            activeWallet = "IMB";
            fallbackWallet = "SBA";
            continueButton = null;
            firstInput = null;
            secondInput = null;
            dividerOne = null;
            dividerTwo = null;
            spacerOne = null;
            spacerTwo = null;
            viewBuilder = null;
            createVpaDivider = null;
            createVpaSpacer = null;
            enteredUserId = "";
            enteredPassword = "";
            enteredPin = "";
            isIMobileSession = false;
            isCcValidation = false;
            isDcValidation = false;
            isVpaFlow = false;
            isOnboardingFlow = false;
            isDeregisterFlow = false;
            accountRowOne = null;
            accountRowTwo = null;
            accountRowFour = null;
            accountRowThree = null;
            isAccountOneSet = false;
            isAccountTwoSet = false;
            isAccountThreeSet = false;
            isAccountFourSet = false;
            spinnerOne = null;
            spinnerTwo = null;
            spinnerFour = null;
            spinnerThree = null;
            selectedSpinner = null;
            selectedAccountType = "";
            selectedAccountNo = "";
            selectedAccountDisplay = "";
            accountFilterFour = "";
        } catch (Exception ex) {
            Logger.logError("Error Occured in ISDkScreens::resetScreensUI : ", ex.toString());
        }
    }

    /**
     * Entry screen for a payment. It draws both wallet options, then the flow flags and the
     * DeviceInfo merchant id and name decide the next step: a VPA, onboarding or deregistration
     * flow hands off to another start method, while a plain payment opens a login form below the
     * options. The context argument, not activity, is the one cast to Activity for UIUtils, finish
     * and setContentView. remarks, signature and mobileNumber are only forwarded to
     * startUpiPaymentFlow.
     */
    public static void showPaymentOptions(Activity activity, Context context, boolean fromUpiCreate, String remarks, String signature, String mobileNumber) {
        // On the flow path this scrollView and rootLayout are left unattached here;
        // startUpiPaymentFlow, startVpaCreationFlow and startVpaDeRegistrationFlow pick them up
        // from the static fields and attach them.
        scrollView = new ScrollView(context);
        viewBuilder = new UIUtils((Activity) context);
        rootLayout = new LinearLayout(context);
        viewBuilder = new UIUtils((Activity) context);
        rootLayout = new LinearLayout(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the root is full width and as tall as
        // its content; orientation 1 is vertical and gravity 17 centres the options.
        LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(-1, -2);
        rootLayout.setLayoutParams(fillParams);
        rootLayout.setOrientation(1);
        viewBuilder.addBackRow(rootLayout, AppConstants.LOGIN_TITLE);
        LinearLayout optionsLayout = viewBuilder.addOrientedLayout(rootLayout, 1);
        optionsLayout.setGravity(17);
        viewBuilder.addQuickCheckoutHeader(optionsLayout);
        // Each wallet gets two rows with the same text, one from addIconRow and one from
        // addLinkRow, and only one of each pair is visible. At start iMobile shows its addIconRow
        // row and Pockets its addLinkRow row. Click listeners are attached only to the two
        // addLinkRow rows.
        RelativeLayout payImobileLink = viewBuilder.addIconRow(optionsLayout, "Pay with iMobile");
        payImobileLink.setVisibility(View.VISIBLE);
        RelativeLayout payImobileIcon = viewBuilder.addLinkRow(optionsLayout, "Pay with iMobile");
        payImobileIcon.setVisibility(View.GONE);
        RelativeLayout payPocketsLink = viewBuilder.addIconRow(optionsLayout, "Pay with Pockets");
        payPocketsLink.setVisibility(View.GONE);
        RelativeLayout payPocketsIcon = viewBuilder.addLinkRow(optionsLayout, "Pay with Pockets");
        payPocketsIcon.setVisibility(View.VISIBLE);
        viewBuilder.addLine(optionsLayout, -6710887);
        // With isVpaFlow set all four option rows are hidden, since that case goes straight to the
        // UPI flow below; otherwise the rows keep the visibility set above.
        setQuickCheckoutOptionsVisibility(payImobileLink, payImobileIcon, payPocketsLink, payPocketsIcon);
        // Both listeners receive all four rows and optionsLayout, the same container the login
        // forms below are drawn into.
        payImobileIcon.setOnClickListener(new ImbOptionClickListener(payImobileLink, payImobileIcon, payPocketsLink, payPocketsIcon, context, optionsLayout));
        payPocketsIcon.setOnClickListener(new PocOptionClickListener(payImobileLink, payImobileIcon, payPocketsLink, payPocketsIcon, context, optionsLayout));
        // Flow flags win over wallet login, and a VPA flow always ends in startUpiPaymentFlow. For
        // onboarding and deregistration the merchant id and name matter: with both equal to "0",
        // onboarding asks for SMS consent and deregistration closes the activity and reports
        // AppConstants.ERROR_SERVER to the pending-state listener; with either one set, onboarding
        // goes to device auth through startVpaCreationFlow and deregistration to
        // startVpaDeRegistrationFlow.
        if (isVpaFlow || isOnboardingFlow || isDeregisterFlow) {
            if (DeviceInfo.getMerchantId().equals("0") && DeviceInfo.getMerchantName().equals("0")) {
                if (isVpaFlow) {
                    startUpiPaymentFlow(context, remarks, signature, mobileNumber, fromUpiCreate);
                } else if (isOnboardingFlow) {
                    startCustomerOnBoardingFlow(context);
                } else if (isDeregisterFlow) {
                    ((Activity) context).finish();
                    UpiRequestFlow.getPendingState().onProgress(AppConstants.ERROR_SERVER);
                }
            } else if (isVpaFlow) {
                startUpiPaymentFlow(context, remarks, signature, mobileNumber, fromUpiCreate);
            } else if (isOnboardingFlow) {
                startVpaCreationFlow(context, (String) null);
            } else if (isDeregisterFlow) {
                startVpaDeRegistrationFlow(context);
            }
        } else {
            // Plain payment. When the merchant id is "0" the merchant name decides and
            // activeWallet becomes POC; otherwise the id decides and it becomes IMB. In both cases
            // a value of "1" opens showPocketsPinEntry and "2" opens showImobilePinEntry, and any
            // other value shows the options with no form below them.
            if (DeviceInfo.getMerchantId().equals("0")) {
                if (!DeviceInfo.getMerchantName().equals("0")) {
                    activeWallet = "POC";
                    // Swaps both pairs, so Pockets shows its addIconRow row and iMobile its
                    // addLinkRow row, the reverse of the starting state.
                    payImobileLink.setVisibility(View.GONE);
                    payImobileIcon.setVisibility(View.VISIBLE);
                    payPocketsLink.setVisibility(View.VISIBLE);
                    payPocketsIcon.setVisibility(View.GONE);
                    if (DeviceInfo.getMerchantName().equals("1")) {
                        showPocketsPinEntry(context, (String) null, optionsLayout, (PaymentEventListener) null, true);
                    } else if (DeviceInfo.getMerchantName().equals("2")) {
                        showImobilePinEntry(context, optionsLayout, (PaymentEventListener) null, true);
                    }
                } else {
                    // Both id and name are "0": a Toast is shown, the activity closes and exactly
                    // one listener is told, chosen in this order: iMobile session, credit card
                    // validation, debit card validation, else the primary listener with
                    // AppConstants.STEP_DONE_CODE.
                    Toast.makeText(context, "Please activate iMobile or pockets", Toast.LENGTH_LONG).show();
                    ((Activity) context).finish();
                    if (isIMobileSession) {
                        UpiRequestFlow.getSecondaryListener().onRetry(AppConstants.STEP_CONFIRM_CODE);
                    } else if (isCcValidation) {
                        UpiRequestFlow.getConfigHolder().onStep(AppConstants.ACCOUNT_UPDATE_CODE);
                    } else if (isDcValidation) {
                        UpiRequestFlow.getSessionHolder().onIndex(AppConstants.ACCOUNT_UPDATE_CODE);
                    } else {
                        UpiRequestFlow.getPrimaryListener().onStatusCode(AppConstants.STEP_DONE_CODE);
                    }
                }
            } else {
                activeWallet = "IMB";
                if (DeviceInfo.getMerchantId().equals("1")) {
                    showPocketsPinEntry(context, (String) null, optionsLayout, (PaymentEventListener) null, true);
                } else if (DeviceInfo.getMerchantId().equals("2")) {
                    showImobilePinEntry(context, optionsLayout, (PaymentEventListener) null, true);
                }
            }
            // Only the wallet path attaches rootLayout here. The flow branches above leave that to
            // the start methods, and adding it here as well would make their own addView throw,
            // because a ScrollView holds a single child and a view can have only one parent.
            scrollView.addView(rootLayout);
            ((Activity) context).setContentView(scrollView);
        }
    }

    /**
     * Shows an OK/Cancel alert on activity; a null title is left off rather than set. Each
     * listener goes straight to the builder, so either may be null, in which case that button only
     * closes the dialog. Any exception while building or showing is logged and swallowed.
     */
    public static void showDialog(Activity activity, String title, CharSequence message, DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            if (title != null) {
                builder.setTitle(title);
            }
            builder.setMessage(message);
            builder.setPositiveButton("OK", positiveClickListener);
            builder.setNegativeButton("Cancel", negativeClickListener);
            builder.show();
        } catch (Exception e) {
            Logger.logError("Error Occured in ISDKScreens::showDialog : ", e.toString());
        }
    }

    /**
     * Asks for SMS consent before onboarding. OK is handled by DialogClickListener and Cancel by
     * ExitDialogClickListener, both built with the same context; failures are only logged.
     */
    public static void startCustomerOnBoardingFlow(Context context) {
        try {
            showDialog((Activity) context, "Northwind Quick Pay", "Application would like to send sms in order to register your mobile number.", new DialogClickListener(context), new ExitDialogClickListener(context));
        } catch (Exception e) {
            Logger.logError("Error ISDKscreens::startCustomerOnBoardingFlow : ", e.toString());
        }
    }

    /**
     * Draws the user id and password form into parentLayout. removeAllPinViews runs first and
     * takes out whatever form views the static fields still point to, so switching between this
     * form and showPocketsPinEntry inside the same container does not stack fields; every view
     * made here is stored in a static field for the same reason. The submit button starts disabled
     * through styleButton(continueButton, false). showAddOption adds the +Create VPA link below
     * the button.
     */
    public static void showImobilePinEntry(Context context, LinearLayout parentLayout, PaymentEventListener eventListener, boolean showAddOption) {
        removeAllPinViews(parentLayout);
        firstInput = viewBuilder.addTextInput(parentLayout);
        firstInput.setHint(AppConstants.USER_ID_PROMPT);
        dividerOne = viewBuilder.addThinDivider(parentLayout, -6710887);
        firstInput.setTypeface(UIUtils.defaultTypeface);
        firstInput.addTextChangedListener(new CardDigitsWatcher());
        secondInput = viewBuilder.addTextInput(parentLayout);
        secondInput.setHint(AppConstants.PASSWORD_PROMPT);
        dividerTwo = viewBuilder.addThinDivider(parentLayout, -6710887);
        // Input type 129 is text with the password variation (1 | 128), so the typed characters
        // are masked.
        secondInput.setInputType(129);
        secondInput.setTypeface(UIUtils.defaultTypeface);
        spacerOne = viewBuilder.addDivider(parentLayout);
        continueButton = viewBuilder.addButton(parentLayout, AppConstants.SUBMIT_LABEL, -7171438);
        styleButton(continueButton, false);
        secondInput.addTextChangedListener(new InputLengthWatcher());
        continueButton.setOnClickListener(new SubmitClickListener(context, eventListener));
        // Only showPaymentOptions passes true; the two stand-alone login screens pass false and
        // never show the link.
        if (showAddOption) {
            addCreateVpaOption(parentLayout, context);
        }
    }

    /**
     * Requests the account list using the remarks currently held in PaymentState. errorMessage
     * goes both into the request and into AccountListCallback, which also receives the list view,
     * context and display flags for when the reply comes. Only a synchronous failure reaches the
     * catch, where it is logged.
     */
    public static void fetchAccountDetailsForVpa(Context context, ListView listView, String errorMessage, boolean isHorizontal, boolean showActionButtons) {
        try {
            UpiRequestFlow.fetchAccountList(context, PaymentState.getRemarks(), errorMessage, new AccountListCallback(listView, context, showActionButtons, errorMessage, isHorizontal));
        } catch (Exception e) {
            Logger.logError("Error ISDKScreens::fetchAccountDetailsForCreateVPA : ", e.toString());
        }
    }

    /**
     * Stand-alone iMobile login: only the iMobile row is drawn, activeWallet is IMB and the
     * merchant id picks the form as in showPaymentOptions, with the four-digit form given an
     * iMobile-specific hint. rootLayout becomes the content directly, with no ScrollView, and the
     * static viewBuilder is replaced first because the PIN helpers draw with it.
     */
    public static void showImobileLogin(Context context, PaymentEventListener eventListener) {
        viewBuilder = new UIUtils((Activity) context);
        rootLayout = new LinearLayout(context);
        LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(-1, -2);
        rootLayout.setLayoutParams(fillParams);
        rootLayout.setOrientation(1);
        viewBuilder.addBackRow(rootLayout, AppConstants.UPI_CHECKOUT_TITLE);
        LinearLayout optionsLayout = viewBuilder.addOrientedLayout(rootLayout, 1);
        optionsLayout.setGravity(17);
        viewBuilder.addQuickCheckoutHeader(optionsLayout);
        viewBuilder.addIconRow(optionsLayout, "Pay with iMobile").setVisibility(View.VISIBLE);
        viewBuilder.addLine(optionsLayout, -6710887);
        activeWallet = "IMB";
        if (DeviceInfo.getMerchantId().equals("1")) {
            showPocketsPinEntry(context, "Enter your iMobile login PIN", optionsLayout, eventListener, false);
        } else if (DeviceInfo.getMerchantId().equals("2")) {
            showImobilePinEntry(context, optionsLayout, eventListener, false);
        }
        ((Activity) context).setContentView(rootLayout);
    }

    /**
     * Registration form prefilled from transactionDetails: the first name, last name and email
     * fields take getReferenceNo, getTransactionId and getTransactionDate, and the date of birth
     * comes from getRemarks. showBack and navigateToCreateVpa are only passed on to
     * RegistrationClickListener, together with every input view and the gender spinner. Because
     * setContentView is the last step, an exception while building shows a Toast with its text and
     * leaves the earlier screen on display.
     */
    public static void showNewUserForm(Context context, TransactionDetails transactionDetails, String referenceId, boolean showBack, boolean navigateToCreateVpa) {
        try {
            UIUtils viewBuilder2 = new UIUtils((Activity) context);
            scrollView = new ScrollView(context);
            LinearLayout.LayoutParams paramsWrap = new LinearLayout.LayoutParams(-1, -2);
            scrollView.setLayoutParams(paramsWrap);
            rootLayout = new LinearLayout(context);
            rootLayout.setOrientation(1);
            rootLayout.setLayoutParams(paramsWrap);
            scrollView.addView(rootLayout);
            viewBuilder2.addBackRow(rootLayout, "Create New User");
            LinearLayout container = viewBuilder2.addOrientedLayout(rootLayout, 1);
            viewBuilder2.addQuickCheckoutHeader(container);
            viewBuilder2.addLabel(container, "First Name", -6710887);
            EditText firstNameInput = viewBuilder2.addTextInput(container);
            firstNameInput.setText(transactionDetails.getReferenceNo());
            viewBuilder2.addColoredDivider(container, -11184811);
            viewBuilder2.addLabel(container, "Last Name", -6710887);
            EditText lastNameInput = viewBuilder2.addTextInput(container);
            lastNameInput.setText(transactionDetails.getTransactionId());
            viewBuilder2.addColoredDivider(container, -11184811);
            String dob = transactionDetails.getRemarks();
            viewBuilder2.addLabel(container, "DOB", -6710887);
            // Fallback shown when the remarks text does not parse. The parse expects month first
            // with a 12-hour time and AM/PM marker, and the label shows day first with no time; a
            // failed parse is only logged.
            String formattedDob = "01/01/1970";
            try {
                formattedDob = new SimpleDateFormat("dd/MM/yyyy").format(new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa").parse(dob));
            } catch (Exception e) {
                Logger.logError("Error In Date", e.toString());
            }
            TextView dobLabel = viewBuilder2.addLabel(container, formattedDob, -6710887);
            try {
                // DateFieldHolder receives the label itself along with the context; an error here
                // skips the divider below but not the rest of the form.
                dobLabel.setOnClickListener(new DateFieldHolder(dobLabel, context));
                viewBuilder2.addColoredDivider(container, -11184811);
            } catch (Exception e2) {
                Logger.logError("Error ISDKScreens:PocketsDemogPage::pocketsDemogPage : ", e2.toString());
            }
            viewBuilder2.addLabel(container, "Gender", -6710887);
            List<String> genderOptions = new ArrayList<>();
            genderOptions.add("Male");
            genderOptions.add("Female");
            // Options are listed Male then Female, and the spinner receives the local builder and
            // that list.
            GenderCustomSpinner genderSpinner = new GenderCustomSpinner(viewBuilder2, genderOptions);
            container.addView(genderSpinner);
            viewBuilder2.addColoredDivider(container, -11184811);
            viewBuilder2.addLabel(container, "Email ID", -6710887);
            EditText emailInput = viewBuilder2.addTextInput(container);
            emailInput.setText(transactionDetails.getTransactionDate());
            viewBuilder2.addColoredDivider(container, -6710887);
            viewBuilder2.addDivider(container);
            Button saveButton = viewBuilder2.addButton(container, "Continue", -7171438);
            styleButton(saveButton, true);
            saveButton.setOnClickListener(new RegistrationClickListener(firstNameInput, lastNameInput, dobLabel, emailInput, context, genderSpinner, referenceId, transactionDetails, showBack, navigateToCreateVpa));
            ((Activity) context).setContentView(scrollView);
        } catch (Exception e3) {
            Toast.makeText(context, "Error  : " + e3.toString(), Toast.LENGTH_LONG).show();
            Logger.logError("Error ISDKScreens::pocketsDemogPage1 : ", e3.toString());
        }
    }

    /**
     * Attaches the shared layout, clears it, dismisses any progress dialog and sends the device
     * auth request with the merchant name, id and key from MerchantData; vpaAddress travels in
     * SdkInitCallback. The attach step has its own empty catch, so if scrollView already holds a
     * child or rootLayout already has a parent, the addView exception is ignored and the request
     * still goes out.
     */
    public static void startVpaCreationFlow(Context context, String vpaAddress) {
        try {
            scrollView.addView(rootLayout);
            ((Activity) context).setContentView(scrollView);
        } catch (Exception e) {
        }
        try {
            rootLayout.removeAllViews();
            UpiRequestFlow.dismissProgressDialog();
            InitFlow.makeDeviceAuthRequest(context, AppConstants.GATEWAY_URL, MerchantData.getMerchantName(), MerchantData.getMerchantId(), MerchantData.getMerchantKey(), true, new SdkInitCallback(context, vpaAddress));
        } catch (Exception e2) {
            Logger.logError("Error ISDKscreens::startVPACreationFlow : ", e2.toString());
        }
    }

    /**
     * Four-digit PIN form in parentLayout, cleared first by removeAllPinViews like the iMobile
     * form; a null hintText falls back to AppConstants.LOGIN_PIN_PROMPT. Unlike
     * showImobilePinEntry it does not pass the button through styleButton, and it leaves
     * secondInput pointing to the last password field; removeAllPinViews later calls removeView on
     * that field, which a ViewGroup ignores for a view that is not its child.
     */
    public static void showPocketsPinEntry(Context context, String hintText, LinearLayout parentLayout, PaymentEventListener eventListener, boolean showAddOption) {
        removeAllPinViews(parentLayout);
        firstInput = viewBuilder.addTextInput(parentLayout);
        if (hintText != null) {
            firstInput.setHint(hintText);
        } else {
            firstInput.setHint(AppConstants.LOGIN_PIN_PROMPT);
        }
        dividerOne = viewBuilder.addThinDivider(parentLayout, -6710887);
        // LengthFilter(4) stops input at four characters; input type 18 is a number with the
        // password variation (2 | 16), so the digits are masked.
        InputFilter[] pinFilters = {new InputFilter.LengthFilter(4)};
        firstInput.setFilters(pinFilters);
        firstInput.setInputType(18);
        firstInput.setTypeface(UIUtils.defaultTypeface);
        spacerOne = viewBuilder.addDivider(parentLayout);
        continueButton = viewBuilder.addButton(parentLayout, AppConstants.SUBMIT_LABEL, -7171438);
        firstInput.addTextChangedListener(new LetterSpacingWatcher());
        continueButton.setOnClickListener(new VpaSaveClickListener(context, eventListener));
        if (showAddOption) {
            addCreateVpaOption(parentLayout, context);
        }
    }

    /**
     * OTP screen with a six-character masked numeric field and a submit button; the whole tree is
     * set as content without a ScrollView. TextSubmitClickListener receives the field, context and
     * referenceId, and ButtonEnableWatcher receives the button.
     */
    public static void showMpinEntry(Context context, String otpValue, String referenceId) {
        viewBuilder = new UIUtils((Activity) context);
        rootLayout = new LinearLayout(context);
        LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(-1, -2);
        rootLayout.setLayoutParams(fillParams);
        rootLayout.setOrientation(1);
        viewBuilder.addBackRow(rootLayout, AppConstants.OTP_TITLE);
        LinearLayout container = viewBuilder.addOrientedLayout(rootLayout, 1);
        container.setGravity(17);
        viewBuilder.addQuickCheckoutHeader(container);
        viewBuilder.addSpacer(container);
        EditText otpInput = viewBuilder.addTextInput(container);
        otpInput.setHint(AppConstants.OTP_PROMPT);
        dividerOne = viewBuilder.addThinDivider(container, -6710887);
        // LengthFilter(6) caps the code at six characters; input type 18 masks the digits as in
        // the PIN forms.
        otpInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        otpInput.setInputType(18);
        otpInput.setTypeface(UIUtils.defaultTypeface);
        viewBuilder.addDivider(container);
        viewBuilder.addDivider(container);
        Button verifyButton = viewBuilder.addButton(container, AppConstants.SUBMIT_LABEL, -7171438);
        verifyButton.setOnClickListener(new TextSubmitClickListener(otpInput, context, referenceId));
        otpInput.addTextChangedListener(new ButtonEnableWatcher(verifyButton));
        ((Activity) context).setContentView(rootLayout);
    }

    /**
     * In onboarding it closes the activity and reports to the stored-state listener. Any other
     * flow resets the static state and runs the init flow again with the merchant name, id and
     * key, handing ResetCallback the context. Exceptions are logged only.
     */
    public static void restartSdk(Context context, String transactionId, String customerId, String mobileNo) {
        try {
            if (isOnboardingFlow) {
                ((Activity) context).finish();
                // isVpaCreated decides what the caller hears: the transaction id, customer id and
                // mobile number once showSetVpaScreen has been shown, three nulls otherwise.
                if (isVpaCreated) {
                    UpiRequestFlow.getStoredState().onResult(transactionId, customerId, mobileNo);
                } else {
                    UpiRequestFlow.getStoredState().onResult((String) null, (String) null, (String) null);
                }
            } else {
                // resetScreensUI must come before startInitFlow so screens drawn by the new init
                // flow do not pick up views or flags from the old session.
                resetScreensUI();
                InitFlow.startInitFlow(context, true, MerchantData.getMerchantName(), MerchantData.getMerchantId(), MerchantData.getMerchantKey(), new ResetCallback(context));
            }
        } catch (Exception e) {
            Logger.logError("Error Occured in ISDKScreens::restartSDK : ", e.toString());
        }
    }

    /**
     * Sends the registration SMS and, 9000 ms later, runs RegistrationTask with the same attempts
     * count. Only an attempts value of exactly 3 stops the cycle, calling onDismiss instead of
     * sending: attempts 0, 1 and 2 each send an SMS, attempts 3 sends nothing. This method never
     * changes attempts itself, so the count must be advanced by whoever calls it next.
     */
    public static void checkAndRetryRegistration(Context context, String txnId, String mobile, String appKey, int attempts, GridCallback callbackHandler) {
        try {
            if (attempts == 3) {
                callbackHandler.onDismiss();
                return;
            }
            // The SMS carries the transaction id, the device IMEI and Android id, the mobile
            // number and the fixed value "UPMR".
            SdkUtils.sendSms(context, txnId, DeviceInfo.getImei(), DeviceInfo.getAndroidId(), mobile, "UPMR");
            // The Handler created right after this uses the calling thread's Looper, so the method
            // must run on a thread that has one, such as the main thread.
            UpiRequestFlow.showProgressDialog("Please wait.Sending SMS...", context);
            // Re-check the registration status once the SMS has had time to go out
            new Handler().postDelayed(new RegistrationTask(context, mobile, appKey, callbackHandler, attempts), 9000);
        } catch (Exception e) {
            Logger.logError("Error Occured in ISDKScreens::checkAndRetryUserRegistrationStatus : ", e.toString());
        }
    }

    /**
     * Grid check screen: an instruction caption, a card image and three two-character masked
     * numeric fields whose headings come from labelOne to labelThree. The fields are chained: each
     * CardExpiryMonthWatcher receives its own field and the next one, and the third field gets
     * CardExpiryCheckWatcher. GridValidateClickListener receives the three fields, the labels and
     * mobileNumber. showCardExpiryFormWithRetry builds the same tree with a different click
     * listener.
     */
    public static void showCardExpiryForm(Context context, String labelOne, String labelTwo, String labelThree, String mobileNumber) {
        UIUtils viewBuilder2 = new UIUtils((Activity) context);
        rootLayout = new LinearLayout(context);
        LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(-1, -2);
        rootLayout.setLayoutParams(fillParams);
        rootLayout.setOrientation(1);
        viewBuilder2.addBackRow(rootLayout, AppConstants.GRID_CONFIRMATION_TITLE);
        LinearLayout container = viewBuilder2.addOrientedLayout(rootLayout, 1);
        viewBuilder2.addQuickCheckoutHeader(container);
        viewBuilder2.addCaption(container, AppConstants.GRID_INSTRUCTION_MESSAGE, -10855846);
        // Screens with density below 3.0, for example 2.0, get getBitmapCardBitmap; 3.0 and above
        // get getGridCardBitmap.
        if (context.getResources().getDisplayMetrics().density < 3.0f) {
            viewBuilder2.addImage(container, ImageUtils.getBitmapCardBitmap(context));
        } else {
            viewBuilder2.addImage(container, ImageUtils.getGridCardBitmap(context));
        }
        viewBuilder2.addSpacer(container);
        LinearLayout row = viewBuilder2.addOrientedLayout(container, 0);
        LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(-2, -2);
        // setMargins takes pixels, not dp, so the 16 px top gap looks smaller on denser screens.
        wrapParams.setMargins(0, 16, 10, 0);
        TextView otpInput = viewBuilder2.addSmallLabel(row, AppConstants.NUMBERS_LABEL, -6710887);
        wrapParams.gravity = 17;
        otpInput.setLayoutParams(wrapParams);
        LinearLayout column = viewBuilder2.addOrientedLayout(row, 1);
        column.setGravity(1);
        // One filter array limits all three fields to two characters each.
        InputFilter[] pinFilters = {new InputFilter.LengthFilter(2)};
        LinearLayout.LayoutParams wrapParams3 = new LinearLayout.LayoutParams(-2, -2);
        wrapParams3.gravity = 17;
        column.setLayoutParams(wrapParams3);
        TextView numberLabel = viewBuilder2.addSmallLabel(column, labelOne, -6710887);
        numberLabel.setGravity(17);
        EditText numberInput = viewBuilder2.addShortNumericInput(column);
        numberInput.setFilters(pinFilters);
        numberInput.setInputType(18);
        LinearLayout column2 = viewBuilder2.addOrientedLayout(row, 1);
        column2.setGravity(17);
        TextView numberLabel2 = viewBuilder2.addSmallLabel(column2, labelTwo, -6710887);
        numberLabel2.setGravity(17);
        EditText numberInput2 = viewBuilder2.addShortNumericInput(column2);
        numberInput2.setFilters(pinFilters);
        numberInput2.setInputType(18);
        column2.setLayoutParams(wrapParams3);
        LinearLayout column3 = viewBuilder2.addOrientedLayout(row, 1);
        column3.setGravity(17);
        TextView numberLabel3 = viewBuilder2.addSmallLabel(column3, labelThree, -6710887);
        numberLabel3.setGravity(17);
        EditText numberInput3 = viewBuilder2.addShortNumericInput(column3);
        numberInput3.setFilters(pinFilters);
        numberInput3.setInputType(18);
        column3.setLayoutParams(wrapParams3);
        numberLabel.setText(labelOne);
        numberLabel2.setText(labelTwo);
        numberLabel3.setText(labelThree);
        // Order of the watchers matters: field one points at field two and field two at field
        // three, so the three fields are filled left to right.
        numberInput.addTextChangedListener(new CardExpiryMonthWatcher(numberInput, numberInput2));
        numberInput2.addTextChangedListener(new CardExpiryMonthWatcher(numberInput2, numberInput3));
        numberInput3.addTextChangedListener(new CardExpiryCheckWatcher());
        viewBuilder2.addDivider(container);
        viewBuilder2.addDivider(container);
        viewBuilder2.addButton(container, AppConstants.SUBMIT_LABEL, -16764058).setOnClickListener(new GridValidateClickListener(numberInput, numberInput2, numberInput3, context, labelOne, labelTwo, labelThree, mobileNumber));
        ((Activity) context).setContentView(rootLayout);
    }

    /**
     * Same screen as showCardExpiryForm, line for line; only the submit differs, going to
     * GridSubmitClickListener, which also receives shouldCheckStatus and activationCode. A layout
     * change has to be made in both methods to keep the two screens alike.
     */
    public static void showCardExpiryFormWithRetry(Context context, String labelOne, String labelTwo, String labelThree, String mobileNumber, boolean shouldCheckStatus, String activationCode) {
        UIUtils viewBuilder2 = new UIUtils((Activity) context);
        rootLayout = new LinearLayout(context);
        LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(-1, -2);
        rootLayout.setLayoutParams(fillParams);
        rootLayout.setOrientation(1);
        viewBuilder2.addBackRow(rootLayout, AppConstants.GRID_CONFIRMATION_TITLE);
        LinearLayout container = viewBuilder2.addOrientedLayout(rootLayout, 1);
        viewBuilder2.addQuickCheckoutHeader(container);
        viewBuilder2.addCaption(container, AppConstants.GRID_INSTRUCTION_MESSAGE, -10855846);
        if (context.getResources().getDisplayMetrics().density < 3.0f) {
            viewBuilder2.addImage(container, ImageUtils.getBitmapCardBitmap(context));
        } else {
            viewBuilder2.addImage(container, ImageUtils.getGridCardBitmap(context));
        }
        viewBuilder2.addSpacer(container);
        LinearLayout row = viewBuilder2.addOrientedLayout(container, 0);
        LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(-2, -2);
        wrapParams.setMargins(0, 16, 10, 0);
        TextView otpInput = viewBuilder2.addSmallLabel(row, AppConstants.NUMBERS_LABEL, -6710887);
        wrapParams.gravity = 17;
        otpInput.setLayoutParams(wrapParams);
        LinearLayout column = viewBuilder2.addOrientedLayout(row, 1);
        column.setGravity(1);
        InputFilter[] pinFilters = {new InputFilter.LengthFilter(2)};
        LinearLayout.LayoutParams wrapParams3 = new LinearLayout.LayoutParams(-2, -2);
        wrapParams3.gravity = 17;
        column.setLayoutParams(wrapParams3);
        TextView numberLabel = viewBuilder2.addSmallLabel(column, labelOne, -6710887);
        numberLabel.setGravity(17);
        EditText numberInput = viewBuilder2.addShortNumericInput(column);
        numberInput.setFilters(pinFilters);
        numberInput.setInputType(18);
        LinearLayout column2 = viewBuilder2.addOrientedLayout(row, 1);
        column2.setGravity(17);
        TextView numberLabel2 = viewBuilder2.addSmallLabel(column2, labelTwo, -6710887);
        numberLabel2.setGravity(17);
        EditText numberInput2 = viewBuilder2.addShortNumericInput(column2);
        numberInput2.setFilters(pinFilters);
        numberInput2.setInputType(18);
        column2.setLayoutParams(wrapParams3);
        LinearLayout column3 = viewBuilder2.addOrientedLayout(row, 1);
        column3.setGravity(17);
        TextView numberLabel3 = viewBuilder2.addSmallLabel(column3, labelThree, -6710887);
        numberLabel3.setGravity(17);
        EditText numberInput3 = viewBuilder2.addShortNumericInput(column3);
        numberInput3.setFilters(pinFilters);
        numberInput3.setInputType(18);
        column3.setLayoutParams(wrapParams3);
        numberLabel.setText(labelOne);
        numberLabel2.setText(labelTwo);
        numberLabel3.setText(labelThree);
        numberInput.addTextChangedListener(new CardExpiryMonthWatcher(numberInput, numberInput2));
        numberInput2.addTextChangedListener(new CardExpiryMonthWatcher(numberInput2, numberInput3));
        numberInput3.addTextChangedListener(new CardExpiryCheckWatcher());
        viewBuilder2.addDivider(container);
        viewBuilder2.addDivider(container);
        // The submit colour here and in showCardExpiryForm is the same value styleButton uses for
        // an active button.
        viewBuilder2.addButton(container, AppConstants.SUBMIT_LABEL, -16764058).setOnClickListener(new GridSubmitClickListener(numberInput, numberInput2, numberInput3, context, labelOne, labelTwo, labelThree, mobileNumber, shouldCheckStatus, activationCode));
        ((Activity) context).setContentView(rootLayout);
    }

    /**
     * Reuses scrollView and rootLayout from showPaymentOptions. When fromUpiCreate is true it
     * builds the UPI form here. Otherwise it clears the layout and leaves drawing to
     * InitFlowCallback once the customer status request (fetchCustomerStatus) responds.
     */
    public static void startUpiPaymentFlow(Context context, String remarks, String signature, String mobileNumber, boolean fromUpiCreate) {
        try {
            scrollView.addView(rootLayout);
            ((Activity) context).setContentView(scrollView);
            if (!fromUpiCreate) {
                rootLayout.removeAllViews();
            } else {
                // The three trailing arguments fill showUpiPay's transactionAmount, showWarning
                // and autoSubmit slots. When all three are non-null and mobileNumber is one of
                // DeviceInfo.getDeviceParams(), showUpiPay starts its order path instead of
                // drawing the form.
                showUpiPay(context, "", false, false, remarks, signature, mobileNumber);
            }
            UpiRequestFlow.dismissProgressDialog();
            // The status request uses the transaction id, customer id and mobile number from
            // NoAuthSessionData and runs after the progress dialog is dismissed; InitFlowCallback
            // receives fromUpiCreate, the context and the three strings.
            UpiRequestFlow.fetchCustomerStatus(context, NoAuthSessionData.getTransactionId(), NoAuthSessionData.getCustomerId(), NoAuthSessionData.getMobileNo(), new InitFlowCallback(fromUpiCreate, context, remarks, signature, mobileNumber));
        } catch (Exception e) {
            Logger.logError("Error ISDKscreens::startUPIPaymentFow : ", e.toString());
        }
    }

    /**
     * Either draws the UPI pay form or starts an order without a form. The order path runs only
     * when transactionAmount, showWarning and autoSubmit are all non-null and autoSubmit is one of
     * DeviceInfo.getDeviceParams(). Non-null values that do not match fall through to a second
     * call with three nulls, which always takes the form branch, so the recursion stops after one
     * level.
     */
    public static void showUpiPay(Context context, String remarks, boolean fromCreate, boolean isFromActionBar, String transactionAmount, String showWarning, String autoSubmit) {
        try {
            // upiScreenReady stays false if anything below throws, because the catch skips the
            // assignment that sets it true.
            upiScreenReady = false;
            // Any single null among the three is enough to draw the form.
            if (transactionAmount == null || showWarning == null || autoSubmit == null) {
                isUpiFromCreate = isFromActionBar;
                UIUtils viewBuilder2 = new UIUtils((Activity) context);
                scrollView = new ScrollView(context);
                LinearLayout.LayoutParams paramsWrap = new LinearLayout.LayoutParams(-1, -2);
                scrollView.setLayoutParams(paramsWrap);
                rootLayout = new LinearLayout(context);
                rootLayout.setOrientation(1);
                rootLayout.setLayoutParams(paramsWrap);
                scrollView.addView(rootLayout);
                viewBuilder2.addBackRow(rootLayout, "UPI Checkout");
                LinearLayout container = viewBuilder2.addOrientedLayout(rootLayout, 1);
                viewBuilder2.addQuickCheckoutHeader(container);
                viewBuilder2.addLabel(container, "From which VPA", -6710887);
                // Copy of the device params, so adding the two fixed entries leaves DeviceInfo's
                // list unchanged; with two params the spinner shows four entries, the last two
                // always being Other VPA and Pay with other apps.
                List<String> vpaOptions = new ArrayList<>(DeviceInfo.getDeviceParams());
                vpaOptions.add("Other VPA");
                vpaOptions.add("Pay with other apps");
                // UpiAccountSpinnerListener receives the full option list, the context, the
                // container, the local builder and fromCreate.
                VpaSpinner vpaSpinner2 = new VpaSpinner(viewBuilder2, vpaOptions, new UpiAccountSpinnerListener(vpaOptions, context, container, viewBuilder2, fromCreate));
                container.addView(vpaSpinner2);
                viewBuilder2.addColoredDivider(container, -11184811);
                // Empty vertical layout with a fixed id, placed right after the VPA spinner and
                // its divider.
                viewBuilder2.addPlainLayout(container, 1).setId(998798);
                viewBuilder2.addLabel(container, AppConstants.UPI_MERCHANT_LABEL, -6710887);
                viewBuilder2.addLabel(container, MerchantData.getMerchantMobile(), -10855846);
                viewBuilder2.addColoredDivider(container, -6710887);
                viewBuilder2.addLabel(container, AppConstants.AMOUNT_LABEL, -6710887);
                viewBuilder2.addLabel(container, "₹ " + OrderData.getFormattedAmount(), -1607657).setTypeface(Typeface.DEFAULT, 1);
                viewBuilder2.addColoredDivider(container, -6710887);
                viewBuilder2.addLabel(container, "Remarks ( Optional )", -6710887);
                EditText remarksInput = viewBuilder2.addTextInput(container);
                // showDeRegisterVpa gives its remarks field this same id.
                remarksInput.setId(998800);
                // After the watcher is attached, the soft keyboard is requested for this field;
                // "input_method" is the INPUT_METHOD_SERVICE name and flag 1 is SHOW_IMPLICIT.
                remarksInput.addTextChangedListener(new RemarksWatcher());
                ((InputMethodManager) context.getSystemService("input_method")).showSoftInput(remarksInput, 1);
                // Hand-built divider: 1 px tall, full width, with 8 px left and 16 px right
                // margins.
                View divider = new View(context);
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-1, 1);
                dividerParams.setMargins(8, 0, 16, 0);
                divider.setLayoutParams(dividerParams);
                divider.setBackgroundColor(-6710887);
                container.addView(divider);
                viewBuilder2.addDivider(container);
                Button payButton = viewBuilder2.addButton(container, AppConstants.SUBMIT_LABEL, -7171438);
                styleButton(payButton, true);
                // VpaSubmitClickListener receives the remarks field, the VPA spinner, the
                // container, the context and this method's remarks argument.
                payButton.setOnClickListener(new VpaSubmitClickListener(remarksInput, vpaSpinner2, container, context, remarks));
                // addCreateVpaOption draws with the static viewBuilder, not viewBuilder2, so that
                // field must already hold a UIUtils when the form is built; the link appears only
                // in a VPA flow.
                addCreateVpaOption(container, context);
                ((Activity) context).setContentView(scrollView);
            } else if (DeviceInfo.getDeviceParams().contains(autoSubmit)) {
                // Order path: a fresh OrderSession gets autoSubmit as its merchant id and "NA" as
                // remarks before the virtual address lookup, and SavedVpaPayment receives the
                // remaining arguments and the context.
                OrderSession.initialize();
                OrderSession.setMerchantId(autoSubmit);
                OrderSession.setRemarks("NA");
                UpiRequestFlow.fetchVirtualAddress(context, (String) null, new SavedVpaPayment(showWarning, transactionAmount, autoSubmit, context, remarks, fromCreate, isFromActionBar));
            } else {
                // autoSubmit is not among the device params, so the call repeats with nulls to
                // draw the form instead.
                showUpiPay(context, remarks, fromCreate, isFromActionBar, (String) null, (String) null, (String) null);
            }
            // Also reached after the order path, before its lookup has replied.
            upiScreenReady = true;
        } catch (Exception e) {
            Logger.logError("Error ISDKScreens::upiPay : ", e.toString());
        }
    }

    /**
     * Bank account registration: a spinner row from addCustomView of kind 6 over a ListView that
     * fills the rest of the screen, both held by SpinnerSelectListener. With includeCCDC false, an
     * order item whose type code equals "10", ignoring case, locks the spinner on that item. The
     * root fills the screen in both directions, unlike the other screens, which wrap their height.
     */
    public static void showBankAccountRegistration(Context context, boolean includeCCDC) {
        viewBuilder = new UIUtils((Activity) context);
        rootLayout = new LinearLayout(context);
        LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(-1, -1);
        // Gravity 48 is TOP, both on the layout params and on the root's own content.
        fillParams.gravity = 48;
        rootLayout.setLayoutParams(fillParams);
        rootLayout.setOrientation(1);
        rootLayout.setBackgroundColor(-1);
        rootLayout.setGravity(48);
        viewBuilder.addBackRow(rootLayout, "Register Bank Account");
        viewBuilder.addQuickCheckoutHeader(rootLayout);
        headerRow = new LinearLayout(context);
        LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(-1, -2);
        wrapParams.setMargins(10, 0, 0, 0);
        headerRow.setLayoutParams(wrapParams);
        rootLayout.addView(headerRow);
        viewBuilder.addLabel(headerRow, "Add Bank Account", -16777216);
        // The ListView starts empty; SpinnerSelectListener holds the only other reference to it.
        ListView recyclerView = new ListView(context);
        SpinnerSelectListener spinnerSelectListener = new SpinnerSelectListener(context, recyclerView);
        LabeledSpinnerRow customViewRow = viewBuilder.addCustomView(rootLayout, 6, spinnerSelectListener);
        bankAccountSpinner = customViewRow.spinner;
        // Spinner position is i + 1, one past the list index: an item at index 2 selects position
        // 3. If several items match, each overwrites the selection and the last one wins.
        if (!includeCCDC) {
            ArrayList<AccountItem> orderItems = PaymentState.getOrderItems();
            int i = 0;
            while (i < orderItems.size()) {
                if (orderItems.get(i).getTypeCode().equalsIgnoreCase("10")) {
                    customViewRow.setClickable(false);
                    customViewRow.label.setClickable(false);
                    customViewRow.label.setEnabled(false);
                    // The row and its label are made non-clickable and the spinner disabled, so
                    // the locked choice cannot be changed from the screen.
                    bankAccountSpinner.setSelection(i + 1, true);
                    bankAccountSpinner.setEnabled(false);
                }
                i++;
            }
        }
        viewBuilder.addColoredDivider(rootLayout, -11184811);
        rootLayout.addView(recyclerView, -1, -1);
        ((Activity) context).setContentView(rootLayout);
    }

    /**
     * Takes out of container every form view the static fields still point to. Null fields are
     * skipped, and a field holding a view from another container is ignored by removeView. Any
     * exception is swallowed, so the screen stays as it is rather than the caller failing.
     */
    private static void removeAllPinViews(LinearLayout container) {
        try {
            if (firstInput != null) {
                container.removeView(firstInput);
            }
            if (secondInput != null) {
                container.removeView(secondInput);
            }
            if (continueButton != null) {
                container.removeView(continueButton);
            }
            if (dividerOne != null) {
                container.removeView(dividerOne);
            }
            if (dividerTwo != null) {
                container.removeView(dividerTwo);
            }
            if (spacerOne != null) {
                container.removeView(spacerOne);
            }
            if (spacerTwo != null) {
                container.removeView(spacerTwo);
            }
            if (vpaSpinner != null) {
                container.removeView(vpaSpinner);
            }
            if (titleText != null) {
                container.removeView(titleText);
            }
            if (subtitleText != null) {
                container.removeView(subtitleText);
            }
            if (spinnerHolder != null) {
                container.removeView(spinnerHolder);
            }
            if (pinRow != null) {
                container.removeView(pinRow);
            }
            if (thirdInput != null) {
                container.removeView(thirdInput);
            }
            if (createVpaSpacer != null) {
                container.removeView(createVpaSpacer);
            }
            if (createVpaRow != null) {
                container.removeView(createVpaRow);
            }
            if (createVpaDivider != null) {
                container.removeView(createVpaDivider);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Adds the +Create VPA link between two spacers only when isVpaFlow is set and the app key is
     * null or anything other than "0", compared ignoring case: key "0" hides it, a null key in a
     * VPA flow shows it. It draws with the static viewBuilder, ProceedClickListener gets the tap,
     * and the three views are kept so removeAllPinViews can remove them.
     */
    public static void addCreateVpaOption(LinearLayout container, Context context) {
        if ((DeviceInfo.getAppKey() == null || !DeviceInfo.getAppKey().equalsIgnoreCase("0")) && isVpaFlow) {
            createVpaSpacer = viewBuilder.addDivider(container);
            createVpaRow = viewBuilder.addUnderlinedLinkRow(container, "+Create VPA");
            createVpaDivider = viewBuilder.addDivider(container);
            createVpaRow.setOnClickListener(new ProceedClickListener(context));
        }
    }

    /**
     * In a VPA flow hides all four wallet option rows; otherwise every row keeps the visibility
     * its caller gave it. A null row throws, is logged, and leaves the rows handled before it
     * already hidden.
     */
    public static void setQuickCheckoutOptionsVisibility(RelativeLayout imb_vis, RelativeLayout imb_inv, RelativeLayout poc_vis, RelativeLayout poc_inv) {
        try {
            if (isVpaFlow) {
                imb_vis.setVisibility(View.GONE);
                imb_inv.setVisibility(View.GONE);
                poc_vis.setVisibility(View.GONE);
                poc_inv.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Logger.logError("Error Occured in ISDkScreens::setQuickCheckoutOptionsVisibility : ", ex.toString());
        }
    }

    /**
     * A null spinner is skipped, and any exception from setSelection is logged instead of thrown.
     */
    public static void setSpinnerSelection(Spinner spinner, int index) {
        if (spinner != null) {
            try {
                spinner.setSelection(index);
            } catch (Exception ex) {
                Logger.logError("Error Occured in ISDKScreens::setSelection : ", ex.toString());
            }
        }
    }

    /**
     * True when value consists only of ASCII letters, digits, dots and hyphens, because matches()
     * must consume the whole string: "pay.user-1" passes and "pay@user" fails. The star also
     * accepts an empty string, so "" returns true. A null value makes matcher() throw, and the
     * catch returns false.
     */
    public static boolean isValidVpaText(String value) {
        try {
            vpaPattern = Pattern.compile("[a-zA-Z0-9.-]*$");
            vpaMatcher = vpaPattern.matcher(value);
            return vpaMatcher.matches();
        } catch (Exception ex) {
            Logger.logError("Error Occured in ISDKScreens::validate : ", ex.toString());
            return false;
        }
    }

    /**
     * Same start as startUpiPaymentFlow without the create branch: attach the shared layout, clear
     * it, dismiss the progress dialog and request the customer status, with GatewayCallback
     * handling the reply. It relies on showPaymentOptions having set scrollView and rootLayout; if
     * either is null, the first line throws and only a log entry results.
     */
    public static void startVpaDeRegistrationFlow(Context context) {
        try {
            scrollView.addView(rootLayout);
            ((Activity) context).setContentView(scrollView);
            rootLayout.removeAllViews();
            UpiRequestFlow.dismissProgressDialog();
            UpiRequestFlow.fetchCustomerStatus(context, NoAuthSessionData.getTransactionId(), NoAuthSessionData.getCustomerId(), NoAuthSessionData.getMobileNo(), new GatewayCallback(context));
        } catch (Exception e) {
            Logger.logError("Error ISDKscreens::startVPADeRegistrationFlow : ", e.toString());
        }
    }

    /**
     * Pockets counterpart of showImobileLogin: only the Pockets row is drawn, activeWallet is POC,
     * and the merchant name rather than the id picks the form, "1" for the four-digit form with a
     * Pockets hint and "2" for the user id and password form.
     */
    public static void showPocketsLogin(Context context, PaymentEventListener eventListener) {
        viewBuilder = new UIUtils((Activity) context);
        rootLayout = new LinearLayout(context);
        LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(-1, -2);
        rootLayout.setLayoutParams(fillParams);
        rootLayout.setOrientation(1);
        viewBuilder.addBackRow(rootLayout, AppConstants.UPI_CHECKOUT_TITLE);
        LinearLayout optionsLayout = viewBuilder.addOrientedLayout(rootLayout, 1);
        optionsLayout.setGravity(17);
        viewBuilder.addQuickCheckoutHeader(optionsLayout);
        viewBuilder.addIconRow(optionsLayout, "Pay with Pockets").setVisibility(View.VISIBLE);
        viewBuilder.addLine(optionsLayout, -6710887);
        activeWallet = "POC";
        if (DeviceInfo.getMerchantName().equals("1")) {
            showPocketsPinEntry(context, "Enter your Pockets login PIN", optionsLayout, eventListener, false);
        } else if (DeviceInfo.getMerchantName().equals("2")) {
            showImobilePinEntry(context, optionsLayout, eventListener, false);
        }
        ((Activity) context).setContentView(rootLayout);
    }

    /**
     * VPA creation screen. PaymentState is reset first; the screen then offers a name field with a
     * fixed suffix label, a Check Availability link, a default-VPA toggle and a Continue button.
     * The ListView is not added to this layout; it is handed to VpaInputWatcher and
     * SetVpaSubmitClickListener. isVpaCreated is set once the screen is showing.
     */
    public static void showSetVpaScreen(Context context, String vpaInput) {
        scrollView = new ScrollView(context);
        PaymentState.initialize();
        ListView recyclerView = new ListView(context);
        viewBuilder = new UIUtils((Activity) context);
        LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(-1, -2);
        rootLayout = new LinearLayout(context);
        rootLayout.setLayoutParams(fillParams);
        rootLayout.setOrientation(1);
        rootLayout.setBackgroundColor(-1);
        viewBuilder.addBackRow(rootLayout, "Set Virtual Payment Address");
        viewBuilder.addQuickCheckoutHeader(rootLayout);
        headerRow = new LinearLayout(context);
        headerRow.setOrientation(0);
        LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(-1, -2);
        wrapParams.setMargins(0, 0, 0, 0);
        headerRow.setLayoutParams(wrapParams);
        TextView vpaLabel = new TextView(context);
        vpaLabel.setText("Create a new VPA");
        vpaLabel.setGravity(3);
        vpaLabel.setTextColor(-16777216);
        vpaLabel.setTextSize(viewBuilder.bodyTextSize);
        vpaLabel.setTypeface(Typeface.DEFAULT);
        LinearLayout.LayoutParams vpaLabelParams = new LinearLayout.LayoutParams(-2, -2);
        vpaLabelParams.setMargins(18, 8, 8, 0);
        vpaLabel.setLayoutParams(vpaLabelParams);
        headerRow.addView(vpaLabel);
        TextView vpaHint = new TextView(context);
        vpaHint.setText("(Virtual Payment Address)");
        vpaHint.setGravity(3);
        vpaHint.setTextColor(-7829368);
        // Unit 2 is COMPLEX_UNIT_SP, so the hint is 14 sp while the label uses
        // viewBuilder.bodyTextSize.
        vpaHint.setTextSize(2, 14.0f);
        vpaHint.setTypeface(Typeface.DEFAULT);
        LinearLayout.LayoutParams vpaHintParams = new LinearLayout.LayoutParams(-2, -2);
        vpaHintParams.setMargins(0, 8, 8, 0);
        vpaHint.setLayoutParams(vpaHintParams);
        headerRow.addView(vpaHint);
        rootLayout.addView(headerRow);
        LinearLayout.LayoutParams wrapParams2 = new LinearLayout.LayoutParams(-1, -2);
        vpaInputRow = new LinearLayout(context);
        wrapParams2.setMargins(0, 20, 0, 0);
        vpaInputRow.setLayoutParams(wrapParams2);
        vpaInputRow.setOrientation(0);
        vpaInputRow.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        // With weightSum 3 the name field (weight 2) takes two thirds of the row width and the
        // suffix label (weight 1) the other third.
        vpaInputRow.setWeightSum(3.0f);
        EditText vpaNameInput = viewBuilder.addWeightedInput(vpaInputRow, 2);
        // A null vpaInput becomes an empty field instead of the text "null".
        vpaNameInput.setText(vpaInput == null ? "" : vpaInput);
        vpaNameInput.addTextChangedListener(new VpaInputWatcher(recyclerView));
        boolean vpaFlowEnabled;
        // vpaFlowEnabled is false only when the merchant name is "0" and the id is not: name "0"
        // with id "1" gives false, name "2" with any id gives true, and both "0" gives true. Both
        // click listeners receive the value.
        if (DeviceInfo.getMerchantName().equals("0") && DeviceInfo.getMerchantId().equals("0")) {
            vpaFlowEnabled = true;
        } else if (!DeviceInfo.getMerchantName().equals("0")) {
            vpaFlowEnabled = true;
        } else {
            vpaFlowEnabled = false;
        }
        if (vpaFlowEnabled) {
            viewBuilder.addWeightedLabel(vpaInputRow, "@northwind", -16777216, 1.0f);
        } else {
            viewBuilder.addWeightedLabel(vpaInputRow, "@northwind", -16777216, 1.0f);
        }
        rootLayout.addView(vpaInputRow);
        viewBuilder.addDivider(rootLayout);
        RelativeLayout checkVpaButton = viewBuilder.addUnderlinedLinkRow(rootLayout, "Check Availability");
        ((LinearLayout.LayoutParams) checkVpaButton.getLayoutParams()).setMargins(24, 0, 24, 8);
        LinearLayout defaultRow = new LinearLayout(context);
        viewBuilder.addDivider(rootLayout);
        // Two rows with the same text act as a toggle: the addIconRow row starts visible and the
        // addLinkRow row hidden, and each listener receives its own row first and the other row
        // second.
        RelativeLayout defaultEnabledLayout = viewBuilder.addIconRow(defaultRow, "Set this as my default VPA");
        defaultEnabledLayout.setVisibility(View.VISIBLE);
        RelativeLayout defaultDisabledLayout = viewBuilder.addLinkRow(defaultRow, "Set this as my default VPA");
        defaultDisabledLayout.setVisibility(View.GONE);
        defaultEnabledLayout.setOnClickListener(new ModeOffClickListener(defaultEnabledLayout, defaultDisabledLayout));
        defaultDisabledLayout.setOnClickListener(new ModeOnClickListener(defaultDisabledLayout, defaultEnabledLayout));
        rootLayout.addView(defaultRow);
        viewBuilder.addDivider(rootLayout);
        // VpaValidateClickListener reads nothing from this method after it returns; it gets the
        // name field, context and vpaFlowEnabled now.
        checkVpaButton.setOnClickListener(new VpaValidateClickListener(vpaNameInput, context, vpaFlowEnabled));
        vpaDefaultRow = new RelativeLayout(context);
        viewBuilder.addDivider(rootLayout);
        Button continueBtn = viewBuilder.addButton(rootLayout, "Continue", -7171438);
        styleButton(continueBtn, true);
        continueBtn.setOnClickListener(new SetVpaSubmitClickListener(recyclerView, vpaNameInput, context, vpaFlowEnabled));
        scrollView.addView(rootLayout);
        ((Activity) context).setContentView(scrollView);
        isVpaCreated = true;
    }

    /**
     * MPIN screen with two four-digit masked fields, MPIN and confirm, sent with the transaction
     * and customer ids to MpinChangeClickListener. The button is styled active from the start, and
     * any build error is only logged, leaving the earlier screen shown.
     */
    public static void showSetMpinScreen(Context context, String transactionId, String customerId) {
        try {
            UIUtils viewBuilder2 = new UIUtils((Activity) context);
            scrollView = new ScrollView(context);
            LinearLayout.LayoutParams paramsWrap = new LinearLayout.LayoutParams(-1, -2);
            scrollView.setLayoutParams(paramsWrap);
            rootLayout = new LinearLayout(context);
            rootLayout.setOrientation(1);
            rootLayout.setLayoutParams(paramsWrap);
            scrollView.addView(rootLayout);
            viewBuilder2.addBackRow(rootLayout, "Set MPIN");
            LinearLayout container = viewBuilder2.addOrientedLayout(rootLayout, 1);
            viewBuilder2.addQuickCheckoutHeader(container);
            EditText mpinInput = viewBuilder2.addTextInput(container);
            mpinInput.setHint("set MPIN");
            viewBuilder2.addThinDivider(container, -6710887);
            // One filter array serves both fields, so each is limited to four characters.
            InputFilter[] pinFilters = {new InputFilter.LengthFilter(4)};
            mpinInput.setFilters(pinFilters);
            mpinInput.setInputType(18);
            mpinInput.setTypeface(UIUtils.defaultTypeface);
            EditText confirmMpinInput = viewBuilder2.addTextInput(container);
            confirmMpinInput.setHint("set Confirm MPIN");
            viewBuilder2.addThinDivider(container, -6710887);
            confirmMpinInput.setFilters(pinFilters);
            confirmMpinInput.setInputType(18);
            confirmMpinInput.setTypeface(UIUtils.defaultTypeface);
            viewBuilder2.addDivider(container);
            Button saveButton = viewBuilder2.addButton(container, "Continue", -7171438);
            styleButton(saveButton, true);
            saveButton.setOnClickListener(new MpinChangeClickListener(mpinInput, confirmMpinInput, context, transactionId, customerId));
            ((Activity) context).setContentView(scrollView);
        } catch (Exception e) {
            Logger.logError("Error ISDKScreens::pocketsDemogPage1 : ", e.toString());
        }
    }

    /**
     * Gives a button a rounded rectangle background, shape 0 being RECTANGLE with an 8 px corner
     * radius, in the active or inactive colour, and ties its enabled state to isActive, so false
     * both recolours and disables it. Any exception, such as a null button, is ignored.
     */
    static void styleButton(Button button, boolean isActive) {
        try {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(8.0f);
            drawable.setShape(0);
            drawable.setColor(isActive ? -16764058 : -7171438);
            button.setBackground(drawable);
            button.setTextColor(-1);
            button.setEnabled(isActive);
        } catch (Exception e) {
        }
    }

    /**
     * Account picker. The stored selection is blanked and pushed to CustomerSession first, so no
     * earlier choice carries into this screen. Up to four sections follow, one per non-empty list
     * that CustomerSession returns for false, each a bold title row and a spinner whose kind
     * number matches the section. All spinners share one AccountSpinnerHandler, and
     * PayClickListener handles submit.
     */
    public static void showSelectAccount(Context context) {
        UIUtils viewBuilder2 = new UIUtils((Activity) context);
        scrollView = new ScrollView(context);
        LinearLayout.LayoutParams paramsWrap = new LinearLayout.LayoutParams(-1, -2);
        scrollView.setLayoutParams(paramsWrap);
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(1);
        rootLayout.setLayoutParams(paramsWrap);
        scrollView.addView(rootLayout);
        viewBuilder2.addBackRow(rootLayout, "Select Account");
        LinearLayout container = viewBuilder2.addOrientedLayout(rootLayout, 1);
        viewBuilder2.addQuickCheckoutHeader(container);
        selectedAccountDisplay = "";
        selectedAccountNo = "";
        selectedAccountType = "";
        accountFilterFour = "";
        // The four strings are all empty at this point, so CustomerSession receives an empty
        // selection.
        CustomerSession.setAccountDetails(selectedAccountNo, selectedAccountDisplay, selectedAccountType, accountFilterFour);
        AccountSpinnerHandler selectionListener = new AccountSpinnerHandler();
        if (CustomerSession.getAccountList(false).size() != 0) {
            viewBuilder2.addDivider(container);
            accountRowOne = viewBuilder2.addBoldTextRow(container, AppConstants.SAVINGS_ACCOUNT_LABEL);
            spinnerOne = viewBuilder2.addCustomView(container, 1, selectionListener).spinner;
            viewBuilder2.addColoredDivider(container, -11184811);
        } else if (accountRowOne != null) {
            accountRowOne.setVisibility(View.GONE);
        }
        // The second to fourth sections also need isIMobileSession to be false, so an iMobile
        // session can show at most the first section.
        if (CustomerSession.getAccountIds(false).size() != 0 && !isIMobileSession) {
            viewBuilder2.addDivider(container);
            accountRowTwo = viewBuilder2.addBoldTextRow(container, AppConstants.CREDIT_CARD_LABEL);
            spinnerTwo = viewBuilder2.addCustomView(container, 2, selectionListener).spinner;
            viewBuilder2.addColoredDivider(container, -11184811);
        } else if (accountRowTwo != null) {
            accountRowTwo.setVisibility(View.GONE);
        }
        if (CustomerSession.getAccountTypes(false).size() != 0 && !isIMobileSession) {
            viewBuilder2.addDivider(container);
            accountRowThree = viewBuilder2.addBoldTextRow(container, AppConstants.POCKET_WALLET_LABEL);
            spinnerThree = viewBuilder2.addCustomView(container, 3, selectionListener).spinner;
            viewBuilder2.addColoredDivider(container, -11184811);
        } else if (accountRowThree != null) {
            accountRowThree.setVisibility(View.GONE);
        }
        if (CustomerSession.getAccountNames(false).size() != 0 && !isIMobileSession) {
            viewBuilder2.addDivider(container);
            accountRowFour = viewBuilder2.addBoldTextRow(container, AppConstants.DEBIT_CARD_LABEL);
            spinnerFour = viewBuilder2.addCustomView(container, 4, selectionListener).spinner;
            viewBuilder2.addColoredDivider(container, -11184811);
        } else if (accountRowFour != null) {
            accountRowFour.setVisibility(View.GONE);
        }
        viewBuilder2.addDivider(container);
        viewBuilder2.addDivider(container);
        // This button is not passed through styleButton, so it keeps whatever enabled state
        // addButton gives it.
        viewBuilder2.addButton(container, AppConstants.SUBMIT_LABEL, -16764058).setOnClickListener(new PayClickListener(context));
        ((Activity) context).setContentView(scrollView);
    }

    /**
     * Deregistration form: a VPA spinner, an optional remarks field and a button. Spinner changes
     * go to NoOpItemSelectedListener, and DeregisterClickListener receives the spinner, context
     * and remarks field. Any build error is logged and leaves the earlier screen shown.
     */
    public static void showDeRegisterVpa(Context context, String defaultVpa) {
        try {
            UIUtils viewBuilder2 = new UIUtils((Activity) context);
            scrollView = new ScrollView(context);
            LinearLayout.LayoutParams paramsWrap = new LinearLayout.LayoutParams(-1, -2);
            scrollView.setLayoutParams(paramsWrap);
            rootLayout = new LinearLayout(context);
            rootLayout.setOrientation(1);
            rootLayout.setLayoutParams(paramsWrap);
            scrollView.addView(rootLayout);
            viewBuilder2.addBackRow(rootLayout, "DeRegister VPA");
            LinearLayout container = viewBuilder2.addOrientedLayout(rootLayout, 1);
            viewBuilder2.addQuickCheckoutHeader(container);
            viewBuilder2.addLabel(container, "Select VPA", -6710887);
            // Copy of the device params with no extra entries, unlike the list in showUpiPay.
            List<String> vpaList = new ArrayList<>(DeviceInfo.getDeviceParams());
            VpaSpinner vpaSpinner2 = new VpaSpinner(viewBuilder2, vpaList, new NoOpItemSelectedListener());
            container.addView(vpaSpinner2);
            viewBuilder2.addColoredDivider(container, -11184811);
            viewBuilder2.addLabel(container, "Remarks ( Optional )", -6710887);
            EditText remarksInput = viewBuilder2.addTextInput(container);
            remarksInput.setId(998800);
            // Same remarks field id as in showUpiPay; after its watcher is attached, the keyboard
            // is requested for the field.
            remarksInput.addTextChangedListener(new DeregisterRemarksWatcher());
            ((InputMethodManager) context.getSystemService("input_method")).showSoftInput(remarksInput, 1);
            View divider = new View(context);
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-1, 1);
            dividerParams.setMargins(8, 0, 16, 0);
            divider.setLayoutParams(dividerParams);
            divider.setBackgroundColor(-6710887);
            container.addView(divider);
            viewBuilder2.addDivider(container);
            Button deregisterBtn = viewBuilder2.addButton(container, "DeRegister VPA", -7171438);
            styleButton(deregisterBtn, true);
            deregisterBtn.setOnClickListener(new DeregisterClickListener(vpaSpinner2, context, remarksInput));
            ((Activity) context).setContentView(scrollView);
        } catch (Exception e) {
            Logger.logError("Error ISDKScreens::deRegisterVPA : ", e.toString());
        }
    }

    /**
     * Payment summary: the account name from CustomerSession, MerchantData.getMerchantMobile under
     * the merchant label and the formatted order amount, plus an optional remarks field watched by
     * QuickCheckoutRemarksWatcher. The keyboard is requested for that field, and the whole tree
     * scrolls.
     */
    public static void showQuickCheckout(Context context) {
        UIUtils viewBuilder2 = new UIUtils((Activity) context);
        rootLayout = new LinearLayout(context);
        scrollView = new ScrollView(context);
        LinearLayout.LayoutParams paramsWrap = new LinearLayout.LayoutParams(-1, -2);
        scrollView.setLayoutParams(paramsWrap);
        rootLayout.setLayoutParams(paramsWrap);
        rootLayout.setOrientation(1);
        scrollView.addView(rootLayout);
        viewBuilder2.addBackRow(rootLayout, "Quick Checkout");
        LinearLayout container = viewBuilder2.addOrientedLayout(rootLayout, 1);
        viewBuilder2.addQuickCheckoutHeader(container);
        viewBuilder2.addDivider(container);
        viewBuilder2.addLabel(container, "From which account", -6710887);
        viewBuilder2.addLabel(container, CustomerSession.getAccountName(), -10855846);
        viewBuilder2.addColoredDivider(container, -11184811);
        viewBuilder2.addDivider(container);
        viewBuilder2.addLabel(container, AppConstants.MERCHANT_LABEL, -6710887);
        viewBuilder2.addLabel(container, MerchantData.getMerchantMobile(), -10855846);
        viewBuilder2.addColoredDivider(container, -6710887);
        viewBuilder2.addDivider(container);
        viewBuilder2.addLabel(container, AppConstants.AMOUNT_LABEL, -6710887);
        // Typeface style 1 is BOLD.
        viewBuilder2.addLabel(container, "₹ " + OrderData.getFormattedAmount(), -1607657).setTypeface(Typeface.DEFAULT, 1);
        viewBuilder2.addColoredDivider(container, -6710887);
        viewBuilder2.addDivider(container);
        viewBuilder2.addLabel(container, "Remarks ( Optional )", -6710887);
        EditText remarksInput = viewBuilder2.addTextInput(container);
        remarksInput.addTextChangedListener(new QuickCheckoutRemarksWatcher());
        ((InputMethodManager) context.getSystemService("input_method")).showSoftInput(remarksInput, 1);
        View divider = new View(context);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-1, 1);
        dividerParams.setMargins(8, 0, 16, 0);
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(-6710887);
        container.addView(divider);
        viewBuilder2.addDivider(container);
        viewBuilder2.addDivider(container);
        // PaymentClickListener receives only the context, so anything else it needs comes from
        // shared state rather than from these views.
        viewBuilder2.addButton(container, AppConstants.SUBMIT_LABEL, -16764058).setOnClickListener(new PaymentClickListener(context));
        ((Activity) context).setContentView(scrollView);
    }

    /**
     * Checks the registration fields in order, first name, last name, date of birth, then email,
     * and stops at the first failure with a Toast, returning false. It returns true only when all
     * four pass. A date that fails to parse, or a null dob or email, lands in the inner catch and
     * is logged without a Toast.
     */
    static boolean validateDemogPage(Context context, String firstName, String lastName, String dob, String email) {
        try {
            // Blank or whitespace-only names fail because of trim.
            if (firstName == null || firstName.trim().length() <= 0) {
                Toast.makeText(context, "Please enter valid first name", Toast.LENGTH_LONG).show();
            } else if (lastName != null && lastName.trim().length() > 0) {
                try {
                    int currentYear = Calendar.getInstance().get(1);
                    // dob must be month first in the MM/dd/yyyy pattern, and only its year is
                    // used: a birth year 19 years before the current year passes, while 18 years
                    // fails whatever the month, because the difference must be strictly greater
                    // than 18.
                    Date dateInput = new SimpleDateFormat("MM/dd/yyyy").parse(dob);
                    // Age is compared by calendar year only
                    if (currentYear - Integer.parseInt(new SimpleDateFormat("yyyy").format(dateInput)) > 18) {
                        if (email.matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")) {
                            return true;
                        }
                        Toast.makeText(context, "Please enter valid email", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, "Please enter valid DOB", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception dobException) {
                    Logger.logError("Error validateDemogPage::dobValidation", dobException.toString());
                }
            } else {
                Toast.makeText(context, "Please enter valid last name", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Logger.logError("Error Occured in ISDKScreens::validateDemogPage : ", ex.toString());
        }
        return false;
    }

    /**
     * Account registration screen showing the account number and IFSC of PaymentState's selected
     * account and its virtual address, then asking for the last six debit card digits and an
     * expiry month and year. PaymentState must already hold a selected account, since its getters
     * are called while building and nothing here catches a failure. ExpiryClickListener receives
     * only the card field and context.
     */
    public static void showRegisterAccount(Context context) {
        UIUtils viewBuilder2 = new UIUtils((Activity) context);
        scrollView = new ScrollView(context);
        LinearLayout.LayoutParams paramsWrap = new LinearLayout.LayoutParams(-1, -2);
        scrollView.setLayoutParams(paramsWrap);
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(1);
        rootLayout.setLayoutParams(paramsWrap);
        scrollView.addView(rootLayout);
        viewBuilder2.addBackRow(rootLayout, "Register an Account");
        LinearLayout container = viewBuilder2.addOrientedLayout(rootLayout, 1);
        viewBuilder2.addQuickCheckoutHeader(container);
        viewBuilder2.addLabel(container, "Account Number", -6710887);
        // The account number and IFSC are shown as labels, not inputs, so they cannot be edited
        // here.
        viewBuilder2.addLabel(container, PaymentState.getSelectedAccount().getAccountNumber(), -10855846);
        viewBuilder2.addColoredDivider(container, -11184811);
        viewBuilder2.addLabel(container, "IFSC Code", -6710887);
        viewBuilder2.addLabel(container, PaymentState.getSelectedAccount().getIfsc(), -10855846);
        viewBuilder2.addColoredDivider(container, -6710887);
        viewBuilder2.addLabel(container, "Virtual Address", -6710887);
        viewBuilder2.addLabel(container, PaymentState.getVirtualAddress(), -1607657);
        viewBuilder2.addColoredDivider(container, -6710887);
        viewBuilder2.addDivider(container);
        viewBuilder2.addLabel(container, "Enter last 6 digits of Debit  Card", -6710887);
        EditText cardInput = viewBuilder2.addTextInput(container);
        // LengthFilter(6) caps the field at six characters and input type 18 masks the digits.
        InputFilter[] cardFilters = {new InputFilter.LengthFilter(6)};
        cardInput.setInputType(18);
        cardInput.setFilters(cardFilters);
        cardInput.addTextChangedListener(new LastSixDigitsWatcher());
        ((InputMethodManager) context.getSystemService("input_method")).showSoftInput(cardInput, 1);
        View divider = new View(context);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-1, 1);
        dividerParams.setMargins(8, 0, 16, 0);
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(-6710887);
        container.addView(divider);
        viewBuilder2.addDivider(container);
        viewBuilder2.addLabel(container, "Expiry Date", -6710887);
        expiryRow = new LinearLayout(context);
        LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(-1, -2);
        expiryRow.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        expiryRow.setOrientation(0);
        expiryRow.setPadding(16, 10, 16, 10);
        // Weight sum 2 for the two spinners added below, kinds 7 and 8, which share one
        // SpinnerValueListener.
        expiryRow.setWeightSum(2.0f);
        wrapParams.setMargins(0, 0, 0, 0);
        expiryRow.setLayoutParams(wrapParams);
        SpinnerValueListener expirySpinner = new SpinnerValueListener();
        Spinner monthSpinner = viewBuilder2.addCustomView(expiryRow, 7, expirySpinner).spinner;
        Spinner yearSpinner = viewBuilder2.addCustomView(expiryRow, 8, expirySpinner).spinner;
        container.addView(expiryRow);
        viewBuilder2.addColoredDivider(container, -11184811);
        viewBuilder2.addDivider(container);
        Button expiryBtn = viewBuilder2.addButton(container, AppConstants.SUBMIT_LABEL, -7171438);
        styleButton(expiryBtn, true);
        // The expiry values are not passed to this listener; only the card field and context are.
        expiryBtn.setOnClickListener(new ExpiryClickListener(cardInput, context));
        ((Activity) context).setContentView(scrollView);
    }

    /**
     * Saves the card details with deviceId and warningMessage; PaymentFinishCallback receives
     * those two plus accountNumber and confirmationMessage for the reply. Only a synchronous
     * failure is caught, and it is logged.
     */
    static void updateSelectedCcdcDetails(Context context, String warningMessage, String accountNumber, String confirmationMessage, String deviceId) {
        try {
            UpiRequestFlow.saveCardDetails(context, deviceId, warningMessage, new PaymentFinishCallback(context, deviceId, warningMessage, accountNumber, confirmationMessage));
        } catch (Exception ex) {
            Logger.logError("Error Occured in ISDKScreens::updateSelectedCCDCDetails : ", ex.toString());
        }
    }

    /**
     * Sends the store request for PaymentState's virtual address, remarks and selected account,
     * with ErrorDialogCallback for the reply. In a VPA flow it does not wait for that reply: the
     * layout is cleared, the device params are replaced with an empty list and showUpiPay draws a
     * fresh form, whose VPA spinner is built from those params plus the two fixed entries.
     */
    static void startCreateVpaRequest(Context context) {
        try {
            UpiRequestFlow.storeVpa(context, "", PaymentState.getVirtualAddress(), PaymentState.getRemarks(), PaymentState.getSelectedAccount(), new ErrorDialogCallback(context));
            // An error in this redraw is logged on its own, so it does not affect the store
            // request already sent.
            if (isVpaFlow) {
                try {
                    rootLayout.removeAllViews();
                    DeviceInfo.setDeviceParams(new ArrayList());
                    showUpiPay(context, "", false, false, (String) null, (String) null, (String) null);
                } catch (Exception ex) {
                    Logger.logError("ISDKScreens::onItemSelectedListner", ex.toString());
                }
            }
        } catch (Exception ex2) {
            Logger.logError("Error Occured in ISDkScreens::startCreateVPARequest ", ex2.toString());
        }
    }
}
