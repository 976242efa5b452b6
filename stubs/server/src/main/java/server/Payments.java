package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Recharge and payments on the orders of {@link Legacy}: the confirmation before a recharge, a
 * recharge taken with an offer, the "only for you" offers availed, the recharge ratings, the
 * Mobikwik payment page (/mobikwik/, its merchant from data record "mobikwik") and the ITZ Cash
 * wallet's requests (/itzcash/).
 *
 * {@link #settle} is the one place where a paid order takes effect (processPaymentV2 and the
 * Mobikwik page call it). Gateways here answer failed or unpaid unless a test has called
 * {@link #setNextPaymentSucceeds}.
 */
public class Payments {

    /** An ITZ Cash wallet being registered (or registered) for a mobile no. */
    public static final class Wallet {
        public final String id, mobile, name;
        public String otp;
        public boolean registered;

        Wallet(String id, String mobile, String name) {
            this.id = id;
            this.mobile = mobile;
            this.name = name;
        }
    }

    private final Legacy legacy;
    private final Packs packs;
    private final Map<String, String> mobikwik = new LinkedHashMap<>();
    /** Ratings as "orderId|vc|rating|remarks". */
    private final List<String> ratings = new ArrayList<>();
    private final List<DataFile.Record> availed = new ArrayList<>();
    private final List<String> offerRecharges = new ArrayList<>();
    private final Map<String, Wallet> wallets = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private boolean nextPaymentSucceeds;
    /** Activates the add-ons a paid order asks for. */
    Addons addons;

    Payments(Legacy legacy, Packs packs) {
        this.legacy = legacy;
        this.packs = packs;
    }

    void load(DataFile.Record r) {
        mobikwik.putAll(r.fields);
    }

    // ------------------------------------------------------------------ settlement

    /**
     * Settles a paid order once: it becomes PAID (the transaction history, SelfCare, lists it) and
     * its amount goes to the VC's balance. An unknown order, a paid one or another amount settles
     * nothing.
     * A paid order that changes a pack or add-ons gets that change here, by its type.
     */
    public synchronized boolean settle(String orderId, int amount) {
        synchronized (legacy) {
            Legacy.Order order = legacy.order(orderId);
            if (order == null || "PAID".equals(order.status) || order.amount != amount) {
                return false;
            }
            order.status = "PAID";
            legacy.accountOf(order.vc).balance += order.amount;
            addons.paid(order.id);
            if (order.type.equals("UPGRADE")) {
                packs.applyRequestedScheme(order);
            }
            return true;
        }
    }

    // ------------------------------------------------------------------ operations

    /**
     * GetConfirmationMessage(SMSID, Amount, Flag, Source): what the recharge will give, to be
     * confirmed (MessageType I): the balance after it and the days the monthly charge allows.
     */
    public synchronized XmlNode GetConfirmationMessage(SoapRequest request) {
        Legacy.Account a = legacy.accountOfSms(request.text("SMSID"));
        long amount = Math.round(Double.parseDouble(String.valueOf(request.text("Amount")).trim()));
        long balance = Math.round(a.balance) + amount;
        int monthly = a.packPrice + legacy.addonTotal(a);
        String text = "Rs " + amount + " will make your balance Rs " + balance + ", enough for about "
                + balance * 30 / monthly + " days of your monthly charge of Rs " + monthly + ". Do you want to continue?";
        return XmlNode.object("ArrayOfMessage").add(XmlNode.object("Message").add("ErrorCode", 0)
                .add("MessageText", text).add("MessageType", "I"));
    }

    /**
     * V2MakeTransactionUpgradeOnlyForU(txtVcno, txtRechargeType, txtScheme, txtAlaCarte, ...): avails
     * the VC's offer of that type and package, paid from the balance: UPGRADE moves the VC to the
     * offered base pack, ALACARTE adds the offered add-on. The order id, or a "show:" refusal.
     */
    public synchronized XmlNode V2MakeTransactionUpgradeOnlyForU(SoapRequest request) {
        synchronized (legacy) {
            Legacy.Account a = legacy.accountOf(request.text("txtVcno"));
            String type = String.valueOf(request.text("txtRechargeType"));
            String pack = type.equalsIgnoreCase("UPGRADE") ? request.text("txtScheme") : request.text("txtAlaCarte");
            DataFile.Record offer = null;
            for (DataFile.Record o : legacy.offers()) {
                if (o.get("vc").equals(a.vc) && o.get("type").equalsIgnoreCase(type) && o.get("packageId").equals(pack)) {
                    offer = o;
                }
            }
            if (offer == null) {
                return XmlNode.text("show:Sorry! This offer is not available on your VC.");
            }
            if (availed.contains(offer)) {
                return XmlNode.text("show:You have already availed this offer.");
            }
            int amount = Integer.parseInt(offer.get("amount"));
            if (a.balance < amount) {
                return XmlNode.text("show:Insufficient balance. Please recharge to avail this offer.");
            }
            if (type.equalsIgnoreCase("UPGRADE")) {
                DataFile.Record scheme = packs.scheme(Integer.parseInt(pack));
                a.schemeId = Integer.parseInt(pack);
                a.scheme = scheme.get("name");
                a.packPrice = Integer.parseInt(scheme.get("price"));
            } else {
                a.addons.add(Integer.valueOf(pack));
            }
            a.balance -= amount;
            availed.add(offer);
            return XmlNode.text(legacy.newOrder(a.vc, "OFFER " + type.toUpperCase(), amount, offer.get("name"), "DONE").id);
        }
    }

    /**
     * SubmitUPPExcludeRechargeRequest(SMSID, OrderID, Source, CreatedBy, OfferID, Remarks, Amount): the
     * recharge order was taken with an offer shown on the recharge screen; kept as "orderId|offerId|amount".
     */
    public synchronized XmlNode SubmitUPPExcludeRechargeRequest(SoapRequest request) {
        Legacy.Order order = legacy.order(request.text("OrderID"));
        if (order == null) {
            throw new SoapFault("Sorry! No order " + request.text("OrderID") + ".");
        }
        offerRecharges.add(order.id + "|" + request.text("OfferID") + "|" + request.text("Amount"));
        return XmlNode.object("Result").add("RequestId", offerRecharges.size());
    }

    /** PostMobileRating(SmsID, Rating, Remarks, OrderId, VCNumber): stores the VC's rating of an order. */
    public synchronized XmlNode PostMobileRating(SoapRequest request) {
        Legacy.Order order = legacy.order(request.text("OrderId"));
        String vc = request.text("VCNumber");
        if (order == null || !order.vc.equals(vc)) {
            throw new SoapFault("Sorry! No order " + request.text("OrderId") + " for this VC no.");
        }
        int rating = request.number("Rating");
        if (rating < 1 || rating > 5) {
            throw new SoapFault("Please rate from 1 to 5 stars.");
        }
        ratings.add(order.id + "|" + vc + "|" + rating + "|" + request.text("Remarks"));
        return XmlNode.object("Result").add("RatingId", ratings.size());
    }

    // ------------------------------------------------------------------ Mobikwik's page

    /**
     * GET /mobikwik/pay?checksum&cell&email&amount&redirecturl&mid&orderid: the wallet's payment of a
     * pending order, signed with the merchant's key; it redirects to redirecturl with orderid,
     * amount and status=success (the order settled) or status=failed. /mobikwik/return shows it.
     */
    public void mobikwik(HttpExchange exchange) throws IOException {
        Map<String, String> q = Notifications.query(exchange.getRequestURI().getRawQuery());
        if (exchange.getRequestURI().getPath().endsWith("/return")) {
            send(exchange, 200, "<html><body><p>Order " + XmlNode.escape(String.valueOf(q.get("orderid"))) + ": payment "
                    + XmlNode.escape(String.valueOf(q.get("status"))) + ".</p></body></html>");
            return;
        }
        String status;
        String message;
        synchronized (this) {
            String data = "'" + q.get("cell") + "''" + q.get("email") + "''" + q.get("amount") + "''" + q.get("orderid")
                    + "''" + q.get("redirecturl") + "''" + q.get("mid") + "'";
            Legacy.Order order = legacy.order(q.get("orderid"));
            boolean paid = nextPaymentSucceeds;
            nextPaymentSucceeds = false;
            if (!mobikwik.get("mid").equals(q.get("mid")) || !hmac(data).equals(q.get("checksum"))) {
                status = "failed";
                message = "Checksum mismatch";
            } else if (order == null || !String.valueOf(order.amount).equals(q.get("amount"))) {
                status = "failed";
                message = "Invalid order";
            } else if (paid && settle(order.id, order.amount)) {
                status = "success";
                message = "Transaction completed successfully";
            } else {
                status = "failed";
                message = "Transaction failed";
            }
        }
        exchange.getResponseHeaders().set("Location", q.get("redirecturl") + "?orderid=" + q.get("orderid") + "&amount="
                + q.get("amount") + "&status=" + status + "&statusmessage=" + message.replace(' ', '+'));
        send(exchange, 302, "");
    }

    private String hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(mobikwik.get("secret").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ ITZ Cash wallet

    /**
     * POST /itzcash/wallet?requesttype=...: 101 (fname, lname, mobile) registers a wallet and
     * sends an OTP; 102 (walletid, mobile, otp) verifies it; 103 (mobile) tells whether the mobile
     * no. has a wallet. Replies are comma-separated: a code, the message, the wallet id.
     */
    public void itzcash(HttpExchange exchange) throws IOException {
        Map<String, String> q = Notifications.query(exchange.getRequestURI().getRawQuery());
        String mobile = String.valueOf(q.get("mobile")).trim();
        String reply;
        synchronized (this) {
            Wallet w = wallets.get(mobile);
            switch (String.valueOf(q.get("requesttype"))) {
                case "101":
                    if (mobile.isEmpty()) {
                        reply = "1,Please enter your mobile no.";
                    } else if (w != null && w.registered) {
                        reply = "1,This mobile no. already has a wallet.," + w.id;
                    } else {
                        if (w == null) {
                            w = new Wallet("WID" + (800001 + wallets.size()), mobile, q.get("fname") + " " + q.get("lname"));
                            wallets.put(mobile, w);
                        }
                        w.otp = String.valueOf(100000 + random.nextInt(900000));
                        reply = "0,Message sent successfully to " + mobile + "," + w.id;
                    }
                    break;
                case "102":
                    if (w != null && w.id.equals(q.get("walletid")) && w.otp != null && w.otp.equals(q.get("otp"))) {
                        w.registered = true;
                        w.otp = null;
                        reply = "0,User Register Succesfully," + w.id;
                    } else {
                        reply = "1,Invalid OTP. Please try again.";
                    }
                    break;
                default:
                    reply = w != null && w.registered ? "0,User Exists," + w.id + "," + mobile : "1,User not Exits";
            }
        }
        send(exchange, 200, reply);
    }

    // ------------------------------------------------------------------ state for tests

    /** The next payment a gateway here takes (Mobikwik's page) succeeds. */
    public synchronized void setNextPaymentSucceeds(boolean succeeds) {
        nextPaymentSucceeds = succeeds;
    }

    public synchronized List<String> ratings() {
        return new ArrayList<>(ratings);
    }

    public synchronized List<String> offerRecharges() {
        return new ArrayList<>(offerRecharges);
    }

    public synchronized Wallet wallet(String mobile) {
        return wallets.get(mobile);
    }

    // ------------------------------------------------------------------ plumbing

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("<html>") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
