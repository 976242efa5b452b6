// Stand-in for the NPCI UPI common library: `h` is the obfuscated CLServices. There is no NPCI service to bind
// here, so initService connects at once (the notifier hears of it on the main thread), the challenge is derived
// from the app, the challenge type and the device id, registerApp accepts an HMAC only if it is well formed
// (Base64 of whole AES blocks) and remembers the registration in the app's preferences, and getCredential
// (refused with "error" before a registration) asks the user for each allowed credential (OTP, MPIN) in a
// plain dialog and answers with one block per credential: {"type","subtype","data":{"code","ki",
// "encryptedBase64String":"2.0|<Base64 of the value>"}}, or with "error" when the user cancels.
// Members under the names the app calls them.
package org.npci.upi.security.services;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.Base64;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class h {
    private static final String PREFS = "org.npci.upi.security.services";
    private final Context context;

    private h(Context context) {
        this.context = context;
    }

    /** initService(Context, ServiceConnectionStatusNotifier) */
    public static void a(Context context, final j notifier) {
        // Unlike the NPCI library, which binds a remote service, nothing is bound here, so
        // serviceDisconnected (notifier.a()) is never called.
        final h service = new h(context);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notifier.a(service);
            }
        });
    }

    /** getChallenge(type, deviceId): "initial" or "rotate". */
    public String a(String type, String deviceId) {
        try {
            String seed = context.getPackageName() + "|" + type + "|" + deviceId;
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** registerApp(appId, mobile, deviceId, hmac) */
    public boolean a(String appId, String mobile, String deviceId, String hmac) {
        if (appId == null || mobile == null || deviceId == null || hmac == null || hmac.isEmpty()) {
            return false;
        }
        boolean registered;
        try {
            byte[] raw = Base64.decode(hmac, Base64.DEFAULT);
            registered = raw.length > 0 && raw.length % 16 == 0;
        } catch (IllegalArgumentException e) {
            registered = false;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("registered", registered).commit();
        return registered;
    }

    /** getCredential(keyCode, xmlPayload, controls, configuration, salt, payInfo, trust, languagePref, receiver) */
    public void a(final String keyCode, String xmlPayload, String controls, String configuration, String salt,
            String payInfo, String trust, String languagePref, final CLRemoteResultReceiver receiver) {
        final String ki = keyIndex(xmlPayload);
        final List<String[]> creds = new ArrayList<String[]>();
        String title = "UPI";
        try {
            JSONArray allowed = new JSONObject(controls).getJSONArray("CredAllowed");
            for (int k = 0; k < allowed.length(); k++) {
                JSONObject c = allowed.getJSONObject(k);
                creds.add(new String[] { c.optString("type"), c.optString("subtype"), c.optString("dLength") });
            }
            title = new JSONObject(configuration).optString("payerBankName", title);
        } catch (JSONException e) {
            sendError(receiver, "L07", "Invalid input: " + e.getMessage());
            return;
        }
        if (!context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("registered", false)) {
            sendError(receiver, "L05", "App not registered");
            return;
        }

        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        final List<EditText> fields = new ArrayList<EditText>();
        for (String[] c : creds) {
            EditText field = new EditText(context);
            field.setHint("Enter " + c[1] + " (" + c[2] + " digits)");
            field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            form.addView(field);
            fields.add(field);
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(form)
                .setCancelable(false)
                .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HashMap<String, String> blocks = new HashMap<String, String>();
                        try {
                            for (int k = 0; k < creds.size(); k++) {
                                String value = fields.get(k).getText().toString();
                                JSONObject data = new JSONObject();
                                data.put("code", keyCode);
                                data.put("ki", ki);
                                // The value is only Base64-encoded, not encrypted as the NPCI
                                // library does it, so anyone holding the block can read the typed
                                // digits.
                                data.put("encryptedBase64String", "2.0|" + Base64.encodeToString(
                                        value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
                                JSONObject block = new JSONObject();
                                block.put("type", creds.get(k)[0]);
                                block.put("subtype", creds.get(k)[1]);
                                block.put("data", data);
                                blocks.put(creds.get(k)[1], block.toString());
                            }
                        } catch (JSONException e) {
                            sendError(receiver, "L07", e.getMessage());
                            return;
                        }
                        Bundle result = new Bundle();
                        result.putSerializable("credBlocks", blocks);
                        receiver.send(1, result);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendError(receiver, "USER_ABORTED", "User cancelled");
                    }
                })
                .show();
    }

    /** unbindService(): nothing is bound in-process, so there is nothing to release. */
    public void a() {
    }

    private static String keyIndex(String xmlPayload) {
        if (xmlPayload != null) {
            Matcher m = Pattern.compile("\\bki\\s*=\\s*\"([^\"]*)\"").matcher(xmlPayload);
            if (m.find()) {
                return m.group(1);
            }
        }
        return "";
    }

    private static void sendError(CLRemoteResultReceiver receiver, String code, String text) {
        Bundle result = new Bundle();
        try {
            JSONObject error = new JSONObject();
            error.put("errorCode", code);
            error.put("errorText", text);
            result.putString("error", error.toString());
        } catch (JSONException e) {
            result.putString("error", code);
        }
        receiver.send(0, result);
    }
}
