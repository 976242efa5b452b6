/*
 * Each POST is handled in a fixed order: the form body is read, the MD5 of inputString is checked
 * against chkSum, and only then is the envelope decrypted with KEY and merged with the clear
 * extras before `operation` dispatches on OPERATIONID under the instance lock. `operation` finds
 * two customers: the device's customer, by the IMEI or IMEI01 parameter through `devices`, and the
 * session's customer, by SESSIONKEY through `sessions`. Session-bound operations therefore fail
 * until ISDKCS01, ICLGN01 or ICGRIDVAL03VPA has issued a key. Results and refusals both come back
 * with HTTP status 200, and the outcome is carried in the XML STATUS_CODE or OperationStatus. One
 * shared counter numbers session keys and references, so they are unique within one instance.
 * `fingerprint` and `trust` read the key store that `serveHttps` creates, so they need it to have
 * run first, and `processPaymentV2` needs `settlement` set before a TXN_SUCCESS arrives.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the bank's payment gateway that the embedded SDK (com.fenvenex.isdk) posts to, at
 * /isdk/GatewayController. A request is the form WebServiceClient.prepareRequest builds:
 * OPERATIONID, inputString = Base64(AES/ECB(ENCRYPTION_KEY, "k1=v1&k2=v2...")), salt, chkSum =
 * md5(inputString), optional SESSIONKEY, sv, and a few clear extras (MPIN, OTP, CHALLENGE). The
 * reply is plain XML, {@code <RESPONSE><RS><STATUS_CODE>0</STATUS_CODE>...</RS></RESPONSE>}, with
 * the tag names of the SDK's AppConstants; the SDK takes an undecryptable reply as it stands.
 *
 * State: the merchant, the customers (mobile, bank customer id, wallet logins, grid card), their
 * devices, bank accounts (with UPI PIN, card digits and expiry), VPAs and the accounts they link,
 * sessions, collect requests, OTPs, received SMS and payments; seeded from data.txt (isdk* records).
 * The merchant check ISDK0001 is a licence server and always refuses.
 * Three operations are certificate-pinned by the SDK; {@link #serveHttps} serves them over TLS.
 */
public class Gateway {

    /** AppConstants.ENCRYPTION_KEY, the envelope key shared with the SDK. */
    static final String KEY = "NorthwindIsdkKey";
    /** The key DeviceAuthResponseHandler decrypts CustSpecific with. */
    static final String CUST_KEY = "REPLACE_WITH_KEY";

    static final class Customer {
        String mobile, customerId, deviceId, name, dob, email, state, userId, password, loginPin, grid;
        String imobile = "0", pockets = "0";
    }

    static final class Account {
        String mobile, provider, number, ifsc, name, upiPin, pinLength, card, expiry;
        double balance;
    }

    /** A VPA and the account numbers it links, the default first. */
    static final class Vpa {
        String address, mobile, channel;
        final List<String> accounts = new ArrayList<>();
    }

    /** A payment to the merchant. */
    public static final class Payment {
        public final String orderId, amount, payer, reference, mode;
        public String status;

        Payment(String orderId, String amount, String payer, String reference, String mode, String status) {
            this.orderId = orderId;
            this.amount = amount;
            this.payer = payer;
            this.reference = reference;
            this.mode = mode;
            this.status = status;
        }
    }

    private final Map<String, String> merchant = new LinkedHashMap<>();
    private final Map<String, String[]> providers = new LinkedHashMap<>();
    private final Map<String, Customer> customers = new LinkedHashMap<>();
    /** Registered devices: IMEI to the customer's mobile. */
    private final Map<String, String> devices = new LinkedHashMap<>();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Vpa> vpas = new LinkedHashMap<>();
    /** Session keys to the customer's mobile. */
    private final Map<String, String> sessions = new LinkedHashMap<>();
    private final Map<String, String> otps = new LinkedHashMap<>();
    /** Wallet payment OTPs (ICIGENOTP01) are kept in otps by session key; this keeps when each stops being valid. */
    private final Map<String, Long> otpValidUntil = new LinkedHashMap<>();
    /** Customers' credit cards (number, name, expiry), and the card each customer last chose to pay with. */
    private final List<Map<String, String>> cards = new ArrayList<>();
    private final Map<String, String> savedCards = new LinkedHashMap<>();
    /** SMS received on the registration long code: sender mobile to text. */
    private final Map<String, String> sms = new LinkedHashMap<>();
    private final List<Payment> payments = new ArrayList<>();
    private final List<String> operations = new ArrayList<>();
    private int counter = 1000;

    void load(DataFile.Record r) {
        switch (r.type) {
            case "isdkMerchant":
                merchant.putAll(r.fields);
                break;
            case "isdkProvider":
                providers.put(r.get("id"), new String[] {r.get("bank"), r.get("typeCode")});
                break;
            case "isdkCustomer": {
                Customer c = new Customer();
                c.mobile = r.get("mobile");
                c.customerId = r.get("customerId");
                c.deviceId = r.get("deviceId");
                c.name = r.get("name");
                c.dob = r.get("dob");
                c.email = r.get("email");
                c.state = r.get("state");
                c.imobile = r.get("imobile");
                c.pockets = r.get("pockets");
                c.userId = r.fields.get("userId");
                c.password = r.fields.get("password");
                c.loginPin = r.fields.get("loginPin");
                c.grid = r.fields.get("grid");
                customers.put(c.mobile, c);
                if (r.fields.containsKey("imei")) {
                    devices.put(r.get("imei"), c.mobile);
                }
                break;
            }
            case "isdkAccount": {
                Account a = new Account();
                a.mobile = r.get("mobile");
                a.provider = r.get("provider");
                a.number = r.get("number");
                a.ifsc = r.get("ifsc");
                a.name = r.get("name");
                a.upiPin = r.fields.get("upiPin");
                a.pinLength = r.get("pinLength");
                a.card = r.get("card");
                a.expiry = r.get("expiry");
                a.balance = Double.parseDouble(r.get("balance"));
                accounts.add(a);
                break;
            }
            case "isdkVpa": {
                Account a = account(r.get("account"));
                Vpa v = new Vpa();
                v.address = r.get("vpa");
                v.mobile = a.mobile;
                v.channel = r.get("channel");
                v.accounts.add(a.number);
                vpas.put(v.address, v);
                break;
            }
            case "isdkCard":
                cards.add(r.fields);
                break;
            default:
                throw new IllegalArgumentException("data line " + r.line + ": unknown record type " + r.type);
        }
    }

    // ------------------------------------------------------------------ HTTP

    /** Handles a POST to /isdk/...: decodes the envelope, runs the operation, answers plain XML. */
    public void handle(HttpExchange exchange) throws IOException {
        String reply;
        String op = "?";
        try {
            Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), true);
            String input = form.getOrDefault("inputString", "");
            if (!md5(input).equals(form.get("chkSum"))) {
                reply = rs("STATUS_CODE", "1", "MESSAGE", "Checksum mismatch");
            } else {
                Map<String, String> p = parse(decrypt(KEY, input), false);
                p.putAll(extras(form));
                op = form.get("OPERATIONID");
                reply = operation(op, p, form.get("SESSIONKEY"), form.get("chkSum"));
            }
        } catch (RuntimeException e) {
            reply = rs("STATUS_CODE", "1", "MESSAGE", "Bad request: " + e);
        }
        System.out.println("[gateway] " + op + " -> " + reply);
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Clear form fields sent beside the envelope (MPIN, OTP, CHALLENGE). */
    private static Map<String, String> extras(Map<String, String> form) {
        Map<String, String> extra = new LinkedHashMap<>(form);
        extra.keySet().removeAll(List.of("OPERATIONID", "inputString", "salt", "chkSum", "SESSIONKEY", "sv"));
        return extra;
    }

    /**
     * Serves this gateway over HTTPS on a free loopback port, with a new self-signed certificate
     * for 127.0.0.1 (made by the JDK's keytool), for the SDK's pinned requests. Returns the
     * server; {@link #fingerprint} and {@link #trust} give what a client needs to pin and trust it.
     */
    public synchronized HttpsServer serveHttps() throws Exception {
        File store = File.createTempFile("gateway", ".p12");
        store.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "gateway", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", "gateway").inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keyStore.load(in, "gateway".toCharArray());
        }
        store.delete();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "gateway".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/isdk/", this::handle);
        // A thread per exchange: the pin check opens a connection it never sends a request on.
        https.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "gateway-https");
            thread.setDaemon(true);
            return thread;
        }));
        https.start();
        return https;
    }

    private KeyStore keyStore;

    /** SHA-1 of the HTTPS certificate as "AA BB ..." hex pairs, the form the SDK pins. */
    public synchronized String fingerprint() throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(keyStore.getCertificate("gateway").getEncoded());
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(hex.length() > 0 ? " " : "").append(String.format("%02X", b));
        }
        return hex.toString();
    }

    /** A TLS context that trusts the HTTPS certificate. */
    public synchronized SSLContext trust() throws Exception {
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        Certificate cert = keyStore.getCertificate("gateway");
        trusted.setCertificateEntry("gateway", cert);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trusted);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tmf.getTrustManagers(), null);
        return context;
    }

    // ------------------------------------------------------------------ operations

    synchronized String operation(String op, Map<String, String> p, String session, String chkSum) {
        operations.add(op);
        Customer device = customers.get(devices.getOrDefault(p.getOrDefault("IMEI", p.get("IMEI01")), ""));
        Customer user = customers.get(sessions.getOrDefault(session == null ? "" : session, ""));
        switch (op) {
            case "ISDK0001":
                return rs("OperationStatus", "F", "OperationCode", "1001",
                        "OperationError", "Merchant " + p.get("MERCHANTID") + " is not licensed for this SDK");
            case "ISDK0002":
                return deviceAuth(device, chkSum);
            case "ISDKCS01": {
                Customer c = customers.get(p.get("MobileNo"));
                if (c == null || !c.customerId.equals(p.get("USERNAME")) || !c.deviceId.equals(p.get("WLDEVICEID"))
                        || !c.mobile.equals(devices.get(p.get("IMEI")))) {
                    return fail("Device not registered for this customer");
                }
                return ok("SESSION_KEY", session(c));
            }
            case "POCUPICSTACT01": {
                Vpa v = vpas.get(p.get("VIRTUALADDRESS"));
                if (v == null || device == null || !v.mobile.equals(device.mobile)) {
                    return fail("VPA " + p.get("VIRTUALADDRESS") + " is not registered on this device");
                }
                return accountsXml(v.accounts, v);
            }
            case "POCUPIADDRVAL01": {
                Vpa v = vpas.get(p.get("VIRTUALADDRESS"));
                return v == null ? fail("Invalid VPA " + p.get("VIRTUALADDRESS")) : ok("NAME", customers.get(v.mobile).name);
            }
            case "ICLGN01":
                return login(device, p);
            case "POCUPIPYREQ01":
                return pay(user, p);
            case "POCUPIGETTKN01": {
                byte[] token = new byte[32];
                new SecureRandom().nextBytes(token);
                return ok("KEYVALUE", URLEncoder.encode(Base64.getEncoder().encodeToString(token), StandardCharsets.UTF_8));
            }
            case "POCUPILSTK01":
                return ok("LISTKEYS", "<RespListKeys><Head ver=\"2.0\" orgId=\"NPCI\" msgId=\"" + next("LK")
                        + "\"/><Resp result=\"SUCCESS\"/><Txn id=\"" + p.get("SEQ_NO") + "\" type=\"ListKeys\"/>"
                        + "<keyList><key code=\"NPCI\" owner=\"NPCI\" type=\"PKI\" ki=\"20150822\"><keyValue>"
                        + Base64.getEncoder().encodeToString(merchant.get("vpa").getBytes(StandardCharsets.UTF_8))
                        + "</keyValue></key></keyList></RespListKeys>");
            case "POCUPICLREQ01": {
                if (!vpas.containsKey(p.get("PAYERVA")) || !merchant.get("vpa").equals(p.get("PAYEEVA"))) {
                    return fail("Invalid VPA " + p.get("PAYERVA"));
                }
                Payment collect = new Payment(p.get("OrderId"), p.get("AMOUNT"), p.get("PAYERVA"), next("CL"), "COLLECT", "PENDING");
                payments.add(collect);
                return ok("REFERENCE_NO", collect.reference);
            }
            case "POCUPICLSTS01":
            case "ISDKUPDINTENTTRAN": {
                Payment found = null;
                for (Payment pay : payments) {
                    if (op.equals("POCUPICLSTS01") ? pay.reference.equals(p.get("REFERENCE_NO"))
                            : pay.mode.equals("INTENT") && pay.orderId.equals(p.get("OrderId"))) {
                        found = pay;
                    }
                }
                if (found == null || found.status.equals("PENDING")) {
                    return rs("STATUS_CODE", "3", "MESSAGE", "Payment pending");
                }
                return found.status.equals("SUCCESS") ? ok("TXN_STATUS", "SUCCESS", "REFERENCE_NO", found.reference)
                        : fail("Payment " + found.status.toLowerCase());
            }
            case "ISDKUSERACT01":
                return activate(p);
            case "POCUPIVADD01": {
                String vpa = p.getOrDefault("VIRTUAL_ADDR", "");
                if (!vpa.matches("[A-Za-z0-9.]{3,}@[a-z]+")) {
                    return rs("STATUS_CODE", "2", "MESSAGE", "Invalid VPA");
                }
                return vpas.containsKey(vpa) ? rs("STATUS_CODE", "1", "MESSAGE", vpa + " is not available") : ok();
            }
            case "POCUPILSTA01": {
                StringBuilder list = new StringBuilder();
                for (Map.Entry<String, String[]> e : providers.entrySet()) {
                    list.append(element("RECORD", "TYPE_CODE", e.getValue()[1], "ACCOUNT_PROVIDER", e.getKey(), "BANK_NAME", e.getValue()[0]));
                }
                return "<RESPONSE><RS><STATUS_CODE>0</STATUS_CODE>" + list + "</RS></RESPONSE>";
            }
            case "POCUPIALST01": {
                if (user == null) {
                    return fail("Session expired");
                }
                List<String> numbers = new ArrayList<>();
                for (Account a : accounts) {
                    if (a.mobile.equals(user.mobile) && a.provider.equals(p.get("ACCOUNT_PROVIDER"))) {
                        numbers.add(a.number);
                    }
                }
                return numbers.isEmpty() ? fail("No accounts found with " + providers.get(p.get("ACCOUNT_PROVIDER"))[0])
                        : accountsXml(numbers, null);
            }
            case "ISDKCHKICICCUST": {
                Customer c = customers.get(p.get("MobileNo"));
                boolean own = false;
                for (Account a : accounts) {
                    own |= c != null && a.mobile.equals(c.mobile) && "10".equals(providers.get(a.provider)[1]);
                }
                return rs("STATUS_CODE", own ? (c.userId != null ? "111" : "110") : "0", "MESSAGE",
                        own ? "" : "No account with " + merchant.get("bank"));
            }
            case "ICGRIDVAL01VPA":
            case "ICGRIDVAL01": {
                Customer c = op.equals("ICGRIDVAL01") ? user : customers.get(p.get("MobileNo"));
                if (c == null || c.grid == null) {
                    return fail("No grid card issued");
                }
                String[] cells = c.grid.split(",");
                return ok("AUTH_CHAR_1", cells[0].split(":")[0], "AUTH_CHAR_2", cells[1].split(":")[0],
                        "AUTH_CHAR_3", cells[2].split(":")[0], "CARD_NO", c.customerId);
            }
            case "ICGRIDVAL03VPA": {
                Customer c = customers.get(p.get("MobileNo"));
                if (c == null || c.grid == null || !gridMatches(c, p)) {
                    return fail("Grid values do not match");
                }
                return ok("REFERENCE_NO", next("GV"), "SESSION_KEY", session(c));
            }
            case "ISDKISDKGRIDVAL": {
                Customer c = customers.get(p.get("MobileNo"));
                if (c == null) {
                    return fail("Customer not found");
                }
                String[] names = c.name.split(" ", 2);
                return ok("FirstName", names[0], "LastName", names.length > 1 ? names[1] : "", "DOB", c.dob,
                        "Email", c.email, "STATECODE", c.state, "MobileNo", c.mobile);
            }
            case "ISDKCRFSSCARDS":
            case "ICICUNONICICI": {
                Customer c = customers.get(p.get("MobileNo"));
                if (c == null || p.getOrDefault("FirstName", "").isEmpty()) {
                    return fail("Customer details are incomplete");
                }
                c.name = p.get("FirstName") + " " + p.get("LastName");
                c.email = p.get("Email");
                c.userId = p.get("UserID").isEmpty() ? c.customerId : p.get("UserID");
                return ok("USER_ID", c.userId);
            }
            case "ISDKSAVEMPIN": {
                Customer c = customers.get(p.get("MobileNo"));
                if (c == null || !p.getOrDefault("NewMpin", "").matches("\\d{4}") || !p.get("NewMpin").equals(p.get("ConfirmPin"))) {
                    return fail("MPIN could not be set");
                }
                c.loginPin = p.get("NewMpin");
                c.pockets = "1";
                return ok();
            }
            case "POCUPIGNOTP01": {
                Account a = account(p.get("ACCOUNT_NUMBER"));
                if (a == null || user == null || !a.mobile.equals(user.mobile)) {
                    return fail("Account not found");
                }
                otps.put(a.number, String.format("%06d", new SecureRandom().nextInt(1000000)));
                return ok();
            }
            case "POCUPISAVEAC01":
            case "POCUPIREGMOB01":
                return linkAccount(op, user, p);
            case "POCUPIDELVPA01": {
                Vpa v = vpas.get(p.get("VIRTUALADDRESS"));
                if (v == null || user == null || !v.mobile.equals(user.mobile)) {
                    return fail("VPA not registered");
                }
                vpas.remove(v.address);
                return ok();
            }
            case "ICIGENOTP01": {
                Account a = account(p.get("FromAccount"));
                if (a == null || user == null || !a.mobile.equals(user.mobile)) {
                    return fail("Account not found");
                }
                otps.put(session, String.format("%06d", new SecureRandom().nextInt(1000000)));
                otpValidUntil.put(session, System.currentTimeMillis() + 180000);
                return ok("MESSAGE", "OTP sent to " + user.mobile.substring(6), "VALIDITY_GIVEN", String.valueOf(otpValidUntil.get(session)));
            }
            case "ICIVEROTP01":
                if (user == null || !otps.containsKey(session) || !String.valueOf(otpValidUntil.get(session)).equals(p.get("VALIDITY_GIVEN"))
                        || otpValidUntil.get(session) < System.currentTimeMillis()) {
                    return fail("OTP expired, please start again");
                }
                if (!otps.get(session).equals(p.get("OTP"))) {
                    return fail("Incorrect OTP");
                }
                otps.remove(session);
                otpValidUntil.remove(session);
                return walletPay(user, p, p.get("TRANSID"));
            case "ICIIMPSAC":
            case "ICCTWICI":
                if (user == null || user.grid == null || !gridMatches(user, p)) {
                    return fail("Grid values do not match");
                }
                return walletPay(user, p, op);
            case "ICIIMPSAC02":
            case "ICCTWICI02":
                if (user != null && user.grid != null) {
                    return fail("Grid values are needed for this payment");
                }
                return walletPay(user, p, op.substring(0, op.length() - 2));
            case "ICIGETCARDDTLS":
            case "ICISAVECRDPMTDTLS": {
                // A credit card of the customer's, or for CardType DC the debit card of one of their accounts.
                boolean debit = "DC".equals(p.get("CardType"));
                Map<String, String> card = null;
                for (Map<String, String> cc : cards) {
                    if (!debit && user != null && cc.get("mobile").equals(user.mobile) && cc.get("number").equals(p.get("CardNo"))) {
                        card = cc;
                    }
                }
                for (Account a : accounts) {
                    if (debit && user != null && a.mobile.equals(user.mobile) && a.card.equals(p.get("CardNo"))) {
                        card = Map.of("number", a.card, "name", a.name, "expiry", a.expiry);
                    }
                }
                if (card == null) {
                    return fail("Card not found");
                }
                if (op.equals("ICISAVECRDPMTDTLS")) {
                    savedCards.put(user.mobile, p.get("CardType") + " " + card.get("number"));
                    return ok();
                }
                return ok("CARD_DISPLAY_NAME", card.get("name"), "CARD_EXPIRY_DATE", card.get("expiry"));
            }
            default:
                return fail("Operation " + op + " is not served");
        }
    }

    private String deviceAuth(Customer c, String chkSum) {
        StringBuilder rs = new StringBuilder("<RESPONSE><RS>");
        rs.append(element(null, "OperationStatus", "S", "OperationCode", "0000", "OperationError", "NA",
                "CAN", c == null ? "0" : c.imobile, "LAST_TXN", c == null ? "0" : c.pockets, "TIMESTAMP", "1",
                "RETURN_URL", merchant.get("vpa"), "MERCHANT_DISPLAY_NAME", merchant.get("name"),
                "MERCHANT_ACC_NO", merchant.get("accountNo"), "MERCHANT_CATEGORY", merchant.get("mcc"),
                "USER_LOGIN_ISDK_PREF", "N", "ISDK_ACK_MOBILE", merchant.get("ackMobile")));
        if (c != null) {
            rs.append(element(null, "CustSpecific", encrypt(CUST_KEY, c.mobile + "##" + c.customerId + "##" + c.deviceId + chkSum)));
            for (Vpa v : vpas.values()) {
                if (v.mobile.equals(c.mobile)) {
                    rs.append(element("valist", "va", v.address, "channel", v.channel));
                }
            }
        }
        return rs.append("</RS><RQ><chkSum>").append(chkSum).append("</chkSum></RQ></RESPONSE>").toString();
    }

    private String login(Customer c, Map<String, String> p) {
        boolean byPin = "1".equals(p.get("CredType"));
        String status = c == null ? "0" : "POC".equals(p.get("LoginType")) ? c.pockets : c.imobile;
        if (c == null || status.equals("0") || (byPin ? c.loginPin == null || !c.loginPin.equals(p.get("MPinNumber"))
                : c.userId == null || !c.userId.equals(p.get("USERNAME")) || !c.password.equals(URLDecoder.decode(p.get("PASSWORD"), StandardCharsets.UTF_8)))) {
            return rs("STATUS_CODE", "1", "MESSAGE", "Invalid login details");
        }
        StringBuilder rs = new StringBuilder("<RESPONSE><RS>");
        rs.append(element(null, "STATUS_CODE", "0", "CUST_NAME", c.name, "SESSION_KEY", session(c), "GCA_FLAG", c.grid == null ? "0" : "1", "OTP_FLAG", "POC".equals(p.get("LoginType")) ? "1" : "0"));
        for (Account a : accounts) {
            if (a.mobile.equals(c.mobile) && "10".equals(providers.get(a.provider)[1])) {
                rs.append(element("RECORD", "FS_ID", a.provider, "ACCOUNT_NUMBER", a.number, "ACCOUNT_NAME", a.name, "ACCOUNT_TYPE", "SBA"));
                rs.append(element("DEBIT_CARD_INFO", "DEBIT_CARD_NUMBER", a.card, "CARD_EXPIRY_DATE", a.expiry, "CARD_DISPLAY_NAME", a.name));
            }
        }
        for (Map<String, String> card : cards) {
            if (card.get("mobile").equals(c.mobile)) {
                rs.append(element("RECORD", "FS_ID", "CC", "ACCOUNT_NUMBER", card.get("number"), "ACCOUNT_NAME", card.get("name"), "ACCOUNT_TYPE", "CCR"));
            }
        }
        rs.append(element("ORDER_DETAILS", "ORDER_ID", p.get("OrderId"), "MERCHANT_ACC_NO", merchant.get("accountNo"),
                "MERCHANT_DISPLAY_NAME", merchant.get("name"), "AMOUNT", p.get("Amount")));
        rs.append(element("USER_DETAILS", "USER_ID", c.userId == null ? c.customerId : c.userId, "user_name", c.name, "MOBILE_NUMBER", c.mobile));
        return rs.append("</RS></RESPONSE>").toString();
    }

    private String pay(Customer user, Map<String, String> p) {
        Vpa v = vpas.get(p.get("PAYERVA"));
        Account a = account(p.get("ACCOUNT_NUMBER"));
        if (user == null || v == null || a == null || !v.mobile.equals(user.mobile) || !v.accounts.contains(a.number)) {
            return fail("Payer VPA or account not valid");
        }
        if (!merchant.get("vpa").equals(p.get("PAYEEVA"))) {
            return fail("Invalid payee " + p.get("PAYEEVA"));
        }
        if ("M".equals(p.get("PREAPPROVED")) && (a.upiPin == null || !a.upiPin.equals(credential(p.get("MPIN"))))) {
            return fail("Incorrect UPI PIN");
        }
        double amount = Double.parseDouble(p.get("AMOUNT"));
        if (amount > a.balance) {
            return fail("Insufficient funds");
        }
        a.balance -= amount;
        Payment payment = new Payment(p.get("OrderId"), p.get("AMOUNT"), v.address, next("UPI"), "UPI", "SUCCESS");
        payments.add(payment);
        return ok("TXN_STATUS", payment.status, "REFERENCE_NO", payment.reference);
    }

    /** A wallet payment (IMPS or in-bank transfer) from the logged-in customer's own account to the merchant. */
    private String walletPay(Customer user, Map<String, String> p, String mode) {
        Account a = account(p.get("FromAccount"));
        if (user == null || a == null || !a.mobile.equals(user.mobile)) {
            return fail("Account not found");
        }
        double amount = Double.parseDouble(p.get("Amount"));
        if (amount > a.balance) {
            return rs("STATUS_CODE", "IMPS03", "MESSAGE", "Insufficient funds");
        }
        a.balance -= amount;
        Payment payment = new Payment(p.get("OrderId"), p.get("Amount"), a.number, next(mode), mode, "SUCCESS");
        payments.add(payment);
        return ok("MESSAGE", "Paid " + p.get("Amount") + " to " + merchant.get("name"), "REFERENCE_NO", payment.reference);
    }

    private String activate(Map<String, String> p) {
        for (Map.Entry<String, String> text : sms.entrySet()) {
            String body = text.getValue().startsWith("UPMR ") ? decrypt(p.get("WLDeviceId01"), text.getValue().substring(5)) : "";
            String[] ids = body.split("####");
            Customer c = customers.get(text.getKey());
            if (ids.length == 2 && c != null) {
                devices.put(ids[0], c.mobile);
                c.deviceId = ids[1];
                return ok("MOBILE_NO", c.mobile);
            }
        }
        return rs("STATUS_CODE", "3", "MESSAGE", "Registration pending", "REGISTRATION_NO", p.getOrDefault("REGISTRATIONNO", next("RG")));
    }

    private String linkAccount(String op, Customer user, Map<String, String> p) {
        Account a = account(p.get("ACCOUNT_NUMBER"));
        String vpa = p.get("PAYERVA");
        if (user == null || a == null || !a.mobile.equals(user.mobile) || vpa == null || vpa.equals("null")) {
            return fail("Account not found");
        }
        if (vpas.containsKey(vpa) && !vpas.get(vpa).mobile.equals(user.mobile)) {
            return fail(vpa + " is not available");
        }
        if (op.equals("POCUPIREGMOB01")) {
            if (!a.card.equals(p.get("CARD_DIGITS")) || !a.expiry.equals(p.get("EXPIRY_DATE"))) {
                return fail("Card details do not match");
            }
            if (otps.get(a.number) == null || !otps.get(a.number).equals(credential(p.get("OTP")))) {
                return fail("Incorrect OTP");
            }
            otps.remove(a.number);
            a.upiPin = credential(p.get("MPIN"));
        }
        Vpa v = vpas.computeIfAbsent(vpa, k -> new Vpa());
        v.address = vpa;
        v.mobile = user.mobile;
        v.channel = vpa.endsWith("@pockets") ? "POCKETS" : "IMOBILE";
        if (!v.accounts.contains(a.number)) {
            v.accounts.add(a.number);
        }
        return ok();
    }

    /** The three cells ICGRIDVAL01VPA asks for ("A1:47,C4:19,H7:83") against AuthChar1-3/AuthCode1-3. */
    private static boolean gridMatches(Customer c, Map<String, String> p) {
        String[] cells = c.grid.split(",");
        for (int i = 1; i <= 3; i++) {
            if (!cells[i - 1].equals(p.get("AuthChar" + i) + ":" + p.get("AuthCode" + i))) {
                return false;
            }
        }
        return true;
    }

    private String accountsXml(List<String> numbers, Vpa vpa) {
        StringBuilder rs = new StringBuilder("<RESPONSE><RS><STATUS_CODE>0</STATUS_CODE>");
        for (String number : numbers) {
            Account a = account(number);
            rs.append(element("RECORD", "ACCOUNT_NUMBER", a.number,
                    "MASKED_ACCOUNT_NUMBER", "XXXXXXXX" + a.number.substring(a.number.length() - 4),
                    "ACCOUNT_NAME", a.name, "IFSC", a.ifsc, "DEFAULT", vpa != null && number.equals(numbers.get(0)) ? "D" : "N",
                    "DEFAULTDEBIT", "D", "DEFAULTCREDIT", "N", "VIRTUALADDRESS", vpa == null ? "NA" : vpa.address, "MPIN_LENGTH", a.pinLength));
        }
        return rs.append("</RS></RESPONSE>").toString();
    }

    /** The value of an NPCI credential block "code,ki,2.0|urlencoded(Base64(value))". */
    private static String credential(String block) {
        try {
            String data = block.substring(block.lastIndexOf('|') + 1);
            return new String(Base64.getDecoder().decode(URLDecoder.decode(data, StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * processPaymentV2 (app backend, SOAP): the app saves a payment result (PayementResp) it got
     * from the SDK or a wallet. Kept in order, as it comes; a TXN_SUCCESS settles its order (once,
     * for the order's amount) through server.Payments, a failure leaves it.
     */
    public synchronized XmlNode processPaymentV2(SoapRequest request) {
        Map<String, String> resp = request.object("PayementResp");
        if (resp == null || resp.get("orderId") == null || resp.get("status") == null) {
            throw new SoapFault("PayementResp needs orderId and status", true);
        }
        saved.add(resp);
        if ("TXN_SUCCESS".equals(resp.get("status")) && resp.get("txnAmount") != null) {
            settlement.settle(resp.get("orderId"), (int) Math.round(Double.parseDouble(resp.get("txnAmount"))));
        }
        return XmlNode.text("Payment " + resp.get("orderId") + " recorded as " + resp.get("status"));
    }

    private final List<Map<String, String>> saved = new ArrayList<>();

    /** Where a saved payment settles its order (set by Model). */
    Payments settlement;

    /** The payment results the app has saved through processPaymentV2, oldest first. */
    public synchronized List<Map<String, String>> savedPayments() {
        return new ArrayList<>(saved);
    }

    // ------------------------------------------------------------------ state for tests

    /** The text message the bank's long code receives from a customer's phone. */
    public synchronized void receiveSms(String fromMobile, String text) {
        sms.put(fromMobile, text);
    }

    /** The card (type and number) a customer chose to pay with, or null. */
    public synchronized String savedCard(String mobile) {
        return savedCards.get(mobile);
    }

    /** The OTP the bank has sent for an account (or, for a wallet payment, a session), or null. */
    public synchronized String otp(String accountNumber) {
        return otps.get(accountNumber);
    }

    /** The payer settles (status SUCCESS) or declines a pending collect request, as in their UPI app. */
    public synchronized void settleCollect(String payerVpa, String status) {
        for (Payment p : payments) {
            if (p.payer.equals(payerVpa) && p.status.equals("PENDING")) {
                p.status = status;
            }
        }
    }

    /** A payment made to the merchant from another UPI app (intent), as the PSP reports it. */
    public synchronized void payByIntent(String orderId, String amount, String payerVpa) {
        payments.add(new Payment(orderId, amount, payerVpa, next("INT"), "INTENT", "SUCCESS"));
    }

    public synchronized List<Payment> payments() {
        return Collections.unmodifiableList(new ArrayList<>(payments));
    }

    public synchronized List<String> operations() {
        return Collections.unmodifiableList(new ArrayList<>(operations));
    }

    /** The VPAs registered to a customer's mobile. */
    public synchronized List<String> vpas(String mobile) {
        List<String> list = new ArrayList<>();
        for (Vpa v : vpas.values()) {
            if (v.mobile.equals(mobile)) {
                list.add(v.address);
            }
        }
        return list;
    }

    /** The customer's mobile a device (IMEI) is registered to, or null. */
    public synchronized String device(String imei) {
        return devices.get(imei);
    }

    public synchronized double balance(String accountNumber) {
        return account(accountNumber).balance;
    }

    public synchronized String upiPin(String accountNumber) {
        return account(accountNumber).upiPin;
    }

    public synchronized String loginPin(String mobile) {
        return customers.get(mobile).loginPin;
    }

    // ------------------------------------------------------------------ plumbing

    private Account account(String number) {
        for (Account a : accounts) {
            if (a.number.equals(number)) {
                return a;
            }
        }
        return null;
    }

    private String session(Customer c) {
        String key = next("SK");
        sessions.put(key, c.mobile);
        return key;
    }

    private String next(String prefix) {
        return prefix + (++counter);
    }

    private static String ok(String... fields) {
        String[] all = new String[fields.length + 2];
        all[0] = "STATUS_CODE";
        all[1] = "0";
        System.arraycopy(fields, 0, all, 2, fields.length);
        return rs(all);
    }

    private static String fail(String message) {
        return rs("STATUS_CODE", "1", "MESSAGE", message);
    }

    private static String rs(String... fields) {
        return "<RESPONSE><RS>" + element(null, fields) + "</RS></RESPONSE>";
    }

    /** Leaves as tag/value pairs, wrapped in a parent element unless it is null. */
    private static String element(String parent, String... fields) {
        StringBuilder out = new StringBuilder(parent == null ? "" : "<" + parent + ">");
        for (int i = 0; i + 1 < fields.length; i += 2) {
            out.append('<').append(fields[i]).append('>').append(XmlNode.escape(String.valueOf(fields[i + 1])))
                    .append("</").append(fields[i]).append('>');
        }
        return out.append(parent == null ? "" : "</" + parent + ">").toString();
    }

    /** Splits "k=v&k=v"; a form body's values are URL-decoded, the envelope's are taken as sent. */
    private static Map<String, String> parse(String text, boolean urlEncoded) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String value = pair.substring(eq + 1);
                map.put(pair.substring(0, eq), urlEncoded ? URLDecoder.decode(value, StandardCharsets.UTF_8) : value);
            }
        }
        return map;
    }

    static String encrypt(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String decrypt(String key, String base64) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
