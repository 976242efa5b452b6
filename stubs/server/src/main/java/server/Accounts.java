package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The subscribers' app accounts (data records "subscriber" and "question") and the sign-in
 * operations: login, the VCs of one mobile no., forgotten password, registration with an OTP sent
 * to the registered mobile no., password change, and the push devices (REST DeviceRegistration).
 * A refusal is an object with ErrorCode 1 and ErrorMsg, which the app shows as it is.
 */
public class Accounts {

    /** One subscriber; password is null until the subscriber registers for the app. */
    public static final class Subscriber {
        public final String vc, name, smsId, stateId, stbNo;
        public String mobile, email, password, securityQuestion, securityAnswer;

        Subscriber(DataFile.Record record) {
            vc = record.get("vc");
            mobile = record.get("mobile");
            name = record.get("name");
            email = record.fields.get("email");
            password = record.fields.get("password");
            smsId = record.get("smsId");
            stateId = record.get("stateId");
            stbNo = record.get("stbNo");
        }
    }

    private static final Pattern JSON_FIELD =
            Pattern.compile("\"(\\w+)\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([^,}\\s]+))");

    private final List<Subscriber> subscribers = new ArrayList<>();
    private final List<String> questions = new ArrayList<>();
    /** The OTP last sent to each mobile no. */
    private final Map<String, String> otps = new HashMap<>();
    /** Every text "sent" to a mobile no., as "mobile: text". */
    private final List<String> messages = new ArrayList<>();
    /** The push device registered for each user (SMS id), as the JSON fields the app sent. */
    private final Map<String, Map<String, String>> devices = new LinkedHashMap<>();
    private final Random random = new Random();

    void load(DataFile.Record record) {
        if (record.type.equals("question")) {
            questions.add(record.get("text"));
        } else {
            subscribers.add(new Subscriber(record));
        }
    }

    // ------------------------------------------------------------------ operations

    /** loginV3(userId, password, clientInfo): userId is a VC no. or a registered mobile no. */
    public synchronized XmlNode loginV3(SoapRequest request) {
        Subscriber s = find(request.text("userId"));
        if (s == null) {
            return refusal("Sorry! This VC/Mobile no. is not registered with us.");
        }
        if (s.password == null) {
            return refusal("You have not registered for the app yet. Please register first.");
        }
        if (!s.password.equals(request.text("password"))) {
            return refusal("Invalid password. Please enter the correct password.");
        }
        return XmlNode.object("Subscriber").add("VcNo", s.vc).add("Name", s.name).add("MobileNo", s.mobile)
                .add("Email", s.email).add("SmsId", s.smsId).add("StateId", s.stateId);
    }

    /** getChildVcList(vcNo, mobileNo): every VC on the mobile no. of the VC or mobile no. given. */
    public synchronized XmlNode getChildVcList(SoapRequest request) {
        Subscriber owner = find(request.text("vcNo"));
        if (owner == null) {
            owner = find(request.text("mobileNo"));
        }
        XmlNode list = XmlNode.object("ArrayOfChildVC");
        for (Subscriber s : subscribers) {
            if (owner != null && s.mobile.equals(owner.mobile)) {
                list.add(XmlNode.object("ChildVC").add("VcNo", owner.vc).add("Name", s.name)
                        .add("ChildVcNo", s.vc).add("SmsId", s.smsId).add("StateId", s.stateId));
            }
        }
        return list;
    }

    /** forgotPassword(vcNo): sends the password to the registered mobile no. */
    public synchronized XmlNode forgotPassword(SoapRequest request) {
        Subscriber s = byVc(request.text("vcNo"));
        if (s == null || s.password == null) {
            return XmlNode.text("Sorry! No registered subscriber has this VC no.");
        }
        send(s.mobile, "Your Zaldelio app password is " + s.password);
        return XmlNode.text("Your password has been sent to your registered mobile no. " + masked(s.mobile));
    }

    /** submitOtp(vcNo, mobileNo): looks up an unregistered subscriber and sends an OTP. */
    public synchronized XmlNode submitOtp(SoapRequest request) {
        String vc = request.text("vcNo");
        Subscriber s = find(vc == null || vc.trim().isEmpty() ? request.text("mobileNo") : vc);
        if (s == null) {
            return refusal("Sorry! No subscriber has this VC/Mobile no.");
        }
        if (s.password != null) {
            return refusal("You are already registered. Please log in with your password.");
        }
        return XmlNode.object("UserRegistration").add("Vc", s.vc).add("Name", s.name).add("Mobile", s.mobile)
                .add("Email", s.email).add("SmsId", s.smsId).add("StbNo", s.stbNo).add("Otp", newOtp(s.mobile));
    }

    /** regenerateOtp(mobileNo): a new OTP to that mobile no. */
    public synchronized XmlNode regenerateOtp(SoapRequest request) {
        Subscriber s = byMobile(request.text("mobileNo"));
        return s == null ? refusal("Sorry! This mobile no. is not registered with us.") : XmlNode.text(newOtp(s.mobile));
    }

    /** validateOtp(otp, vcNo, mobileNo): "1" when it is the OTP last sent for that VC, else "0". */
    public synchronized XmlNode validateOtp(SoapRequest request) {
        Subscriber s = byVc(request.text("vcNo"));
        String otp = request.text("otp");
        return XmlNode.text(s != null && otp != null && otp.trim().equals(otps.get(s.mobile)) ? "1" : "0");
    }

    /** registerSubscriber(registration): sets the password (and email, security answer) after an OTP. */
    public synchronized XmlNode registerSubscriber(SoapRequest request) {
        Map<String, String> form = request.object("registration");
        Subscriber s = byVc(form.get("VC"));
        String password = form.get("Password");
        if (s == null || !otps.containsKey(s.mobile)) {
            return refusal("Sorry! Please ask for an OTP for this VC no. first.");
        }
        if (password == null || password.trim().isEmpty()) {
            return refusal("Please enter password.");
        }
        s.password = password;
        if (form.get("Email") != null && !form.get("Email").trim().isEmpty()) {
            s.email = form.get("Email").trim();
        }
        s.securityQuestion = form.get("SequrityQuestion1");
        s.securityAnswer = form.get("SequrityAnswer1");
        otps.remove(s.mobile);
        return XmlNode.text("1");
    }

    /** getSecurityQuestions(): QuestionId, QuestionText, Sequence. */
    public synchronized XmlNode getSecurityQuestions(SoapRequest request) {
        XmlNode list = XmlNode.object("ArrayOfSecurityQuestion");
        for (int i = 0; i < questions.size(); i++) {
            list.add(XmlNode.object("SecurityQuestion").add("QuestionId", i + 1)
                    .add("QuestionText", questions.get(i)).add("Sequence", i + 1));
        }
        return list;
    }

    /** changePassword(vcNo, oldPassword, newPassword) for the logged-in VC. */
    public synchronized XmlNode changePassword(SoapRequest request) {
        Subscriber s = byVc(request.text("vcNo"));
        String newPassword = request.text("newPassword");
        if (s == null || s.password == null) {
            return refusal("Sorry! Please log in again.");
        }
        if (!s.password.equals(request.text("oldPassword"))) {
            return refusal("Your old password is not correct.");
        }
        if (newPassword == null || newPassword.trim().isEmpty()) {
            return refusal("Please enter the new password.");
        }
        s.password = newPassword;
        return XmlNode.text("Your password has been changed. Please log in with your new password.");
    }

    /** REST POST .../DeviceRegistration (JSON): keeps the user's push device. */
    public void deviceRegistration(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        Matcher m = JSON_FIELD.matcher(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        while (m.find()) {
            fields.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
        }
        String user = fields.containsKey("UserID") ? fields.get("UserID") : fields.get("userId");
        String reply;
        synchronized (this) {
            if (bySmsId(user) == null) {
                reply = "{\"Result\":\"\",\"ErrorCode\":\"1\",\"ErrorMsg\":\"Unknown user " + user + "\"}";
            } else {
                devices.put(user, fields);
                reply = "{\"Result\":\"Device registered\",\"ErrorCode\":\"0\",\"ErrorMsg\":\"\"}";
            }
        }
        System.out.println("[backend] DeviceRegistration" + fields + " -> " + reply);
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ------------------------------------------------------------------ state for tests

    public synchronized Subscriber subscriber(String vc) {
        return byVc(vc);
    }

    public synchronized String otp(String mobile) {
        return otps.get(mobile);
    }

    public synchronized List<String> messages() {
        return new ArrayList<>(messages);
    }

    public synchronized Map<String, String> device(String smsId) {
        return devices.get(smsId);
    }

    // ------------------------------------------------------------------ helpers

    /** By VC no., else by mobile no. (the first VC on it). */
    private Subscriber find(String id) {
        Subscriber s = byVc(id);
        return s != null ? s : byMobile(id);
    }

    private Subscriber byVc(String vc) {
        for (Subscriber s : subscribers) {
            if (vc != null && s.vc.equals(vc.trim())) {
                return s;
            }
        }
        return null;
    }

    private Subscriber byMobile(String mobile) {
        for (Subscriber s : subscribers) {
            if (mobile != null && s.mobile.equals(mobile.trim())) {
                return s;
            }
        }
        return null;
    }

    private Subscriber bySmsId(String smsId) {
        for (Subscriber s : subscribers) {
            if (s.smsId.equals(smsId)) {
                return s;
            }
        }
        return null;
    }

    /** How many VCs the mobile no. has. */
    synchronized int vcCount(String mobile) {
        int count = 0;
        for (Subscriber s : subscribers) {
            count += s.mobile.equals(mobile) ? 1 : 0;
        }
        return count;
    }

    private String newOtp(String mobile) {
        String otp = String.valueOf(100000 + random.nextInt(900000));
        otps.put(mobile, otp);
        send(mobile, "Your Zaldelio OTP is " + otp);
        return otp;
    }

    private void send(String mobile, String text) {
        messages.add(mobile + ": " + text);
    }

    private static String masked(String mobile) {
        return "XXXXXX" + mobile.substring(Math.max(0, mobile.length() - 4));
    }

    private static XmlNode refusal(String message) {
        return XmlNode.object("Result").add("ErrorCode", 1).add("ErrorMsg", message);
    }
}
