package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The self-care accounts behind the older screens (the legacy login path, MyAccount, the
 * navigation variants): each VC's base pack, balance and dates (data "account"), the add-on
 * catalogue ("alacarte"), each VC's add-ons ("addon"), movies on demand ("movie"), feedback
 * categories ("feedbackCategory"), contact numbers ("contact"), banners ("banner"), personal offers
 * ("offer"), registration codes ("registrationCode") and the app's UPI merchant ("upiMerchant");
 * orders and feedback tickets are kept as they come.
 */
public class Legacy {

    /** A VC's subscription: base pack, its monthly price, pay term (1 = monthly), status, balance. */
    public static final class Account {
        public final String vc, zoneName, nextRecharge, switchOff;
        public final int zoneId, payTerm, status;
        /** The base pack; a pack change (server.Packs) replaces it. */
        public String scheme;
        public int schemeId, packPrice;
        public final boolean downgrade;
        public double balance;
        public final List<Integer> addons = new ArrayList<>();

        Account(DataFile.Record r) {
            vc = r.get("vc");
            scheme = r.get("scheme");
            schemeId = Integer.parseInt(r.get("schemeId"));
            zoneId = Integer.parseInt(r.get("zoneId"));
            zoneName = r.get("zoneName");
            packPrice = Integer.parseInt(r.get("packPrice"));
            payTerm = Integer.parseInt(r.get("payTerm"));
            status = Integer.parseInt(r.get("status"));
            balance = Double.parseDouble(r.get("balance"));
            nextRecharge = r.get("nextRecharge");
            switchOff = r.get("switchOff");
            downgrade = "1".equals(r.fields.get("downgrade"));
        }
    }

    /**
     * An add-on pack of the catalogue; lockin: days an added pack cannot be removed; mandatory:
     * it cannot be removed at all; hd: an HD channel; free: a free Mera Apna pack.
     */
    static final class Pack {
        final int id, categoryId, price, lockin;
        final String category, name, type;
        final String[] channels;
        final boolean mandatory, hd, free;

        Pack(DataFile.Record r) {
            id = Integer.parseInt(r.get("id"));
            categoryId = Integer.parseInt(r.get("categoryId"));
            category = r.get("category");
            name = r.get("name");
            type = r.get("type");
            price = Integer.parseInt(r.get("price"));
            lockin = Integer.parseInt(r.get("lockin"));
            channels = r.get("channels").split(",");
            mandatory = "1".equals(r.fields.get("mandatory"));
            hd = "1".equals(r.fields.get("hd"));
            free = "1".equals(r.fields.get("free"));
        }
    }

    /** An order (V4MakeTransaction, a-la-carte removal, a movie): id, VC, type, amount, status. */
    public static final class Order {
        public final String id, vc, type, detail;
        public final int amount;
        public String status;
        /** The add-ons the order asks for, activated when it is paid (Addons.paid). */
        public final List<Integer> addons = new ArrayList<>();
        /** The base pack price paid in instalments (Flag FIRST_TIME_EMI; this order is the first), else 0. */
        public int emiLoan;

        Order(String id, String vc, String type, int amount, String detail, String status) {
            this.id = id;
            this.vc = vc;
            this.type = type;
            this.amount = amount;
            this.detail = detail;
            this.status = status;
        }
    }

    private final Accounts accounts;
    private final String baseUrl;
    /** Applies the base pack an order asks for (set by server.Packs). */
    Packs schemeChanges;
    /** Applies the add-ons an order asks for (set by server.Addons). */
    Addons addonOrders;
    private final Map<String, Account> byVc = new LinkedHashMap<>();
    private final Map<Integer, Pack> packs = new LinkedHashMap<>();
    private final List<DataFile.Record> movies = new ArrayList<>();
    private final List<String> feedbackCategories = new ArrayList<>();
    private final List<DataFile.Record> contacts = new ArrayList<>();
    private final List<String> banners = new ArrayList<>();
    private final List<DataFile.Record> offers = new ArrayList<>();
    private final Map<String, String> registrationCodes = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, String> upiMerchant = new LinkedHashMap<>();
    /** Feedback tickets as "ticket|vc|category|text". */
    private final List<String> tickets = new ArrayList<>();

    Legacy(Accounts accounts, String baseUrl) {
        this.accounts = accounts;
        this.baseUrl = baseUrl;
    }

    void load(DataFile.Record r) {
        switch (r.type) {
            case "account": Account a = new Account(r); byVc.put(a.vc, a); break;
            case "alacarte": Pack p = new Pack(r); packs.put(p.id, p); break;
            case "addon": account(r.get("vc")).addons.add(Integer.parseInt(r.get("pack"))); break;
            case "movie": movies.add(r); break;
            case "feedbackCategory": feedbackCategories.add(r.get("name")); break;
            case "contact": contacts.add(r); break;
            case "banner": banners.add(r.get("path")); break;
            case "offer": offers.add(r); break;
            case "upiMerchant": upiMerchant.putAll(r.fields); break;
            default: registrationCodes.put(r.get("code"), r.get("vc"));
        }
    }

    // ------------------------------------------------------------------ account

    /** getSubscriberDetails(vcNo, type): the profile, base pack, add-ons, balance and dates. */
    public synchronized XmlNode getSubscriberDetails(SoapRequest request) {
        return profile(request.text("vcNo"));
    }

    /** registerV2(registrationCode, deviceDetails): the profile of the VC the one-time code is for. */
    public synchronized XmlNode registerV2(SoapRequest request) {
        String vc = registrationCodes.remove(String.valueOf(request.text("registrationCode")).trim());
        if (vc == null) {
            return refusal("Sorry! This registration code is not valid.");
        }
        return profile(vc);
    }

    /** GetSubscriberCurrentBalance(vcno): balance, monthly pack and add-on charges, mobile no. */
    public synchronized XmlNode GetSubscriberCurrentBalance(SoapRequest request) {
        Account a = account(request.text("vcno"));
        return XmlNode.object("Balance").add("ErrorCode", 0).add("CurrentBalance", whole(a.balance))
                .add("CurrentPackValue", a.packPrice).add("TotalAlaCartePrice", addonTotal(a))
                .add("MobileNo", subscriber(a.vc).mobile);
    }

    /** checkVcForDowngrade(smsId): the SMS id back when the VC may move to a cheaper pack, else 0. */
    public synchronized XmlNode checkVcForDowngrade(SoapRequest request) {
        String smsId = request.text("smsId");
        for (Account a : byVc.values()) {
            if (subscriber(a.vc).smsId.equals(smsId)) {
                return XmlNode.text(a.downgrade ? smsId : "0");
            }
        }
        return XmlNode.text("0");
    }

    // ------------------------------------------------------------------ add-ons

    /** GetExistingAlaCarteList(VCNo): the VC's add-ons, with lock-in. */
    public synchronized XmlNode GetExistingAlaCarteList(SoapRequest request) {
        Account a = account(request.text("VCNo"));
        XmlNode list = XmlNode.object("ArrayOfAlaCarte");
        for (int id : a.addons) {
            Pack p = packs.get(id);
            list.add(XmlNode.object("AlaCarte").add("PrintAlaCarteName", p.name).add("SWPackageCodeZT", p.id)
                    .add("Price", p.price).add("LokinDays", p.lockin).add("AlacarteType", p.type)
                    .add("IsAlaCarteExists", 1).add("IsInLockin", p.lockin > 0 ? 1 : 0));
        }
        return list;
    }

    /** GetChannelListV2(vcNo): categories, their packs (owned ones flagged) and the packs' channels. */
    public synchronized XmlNode GetChannelListV2(SoapRequest request) {
        Account a = account(request.text("vcNo"));
        Map<Integer, XmlNode> packLists = new LinkedHashMap<>();
        XmlNode list = XmlNode.object("ArrayOfCategory");
        for (Pack p : packs.values()) {
            if (!packLists.containsKey(p.categoryId)) {
                XmlNode packList = XmlNode.object("SubCategorylist");
                packLists.put(p.categoryId, packList);
                list.add(XmlNode.object("Category").add("ErrorCode", 0).add("MainCatName", p.category)
                        .add("MainCatID", p.categoryId).add(packList));
            }
            int owned = a.addons.contains(p.id) ? 1 : 0;
            int locked = owned > 0 && p.lockin > 0 ? 1 : 0;
            XmlNode channels = XmlNode.object("Channellist");
            for (int i = 0; i < p.channels.length; i++) {
                channels.add(XmlNode.object("Channel").add("channelid", p.id * 10 + i).add("IsMandatory", p.mandatory ? 1 : 0)
                        .add("IsAlaCarteExists", owned).add("IsInLockin", locked).add("ChannelName", p.channels[i].trim()));
            }
            packLists.get(p.categoryId).add(XmlNode.object("Pack").add("SubCatID", p.id).add("SubCatName", p.name)
                    .add("SMSCode", "ADD " + p.id).add("Price", p.price).add("PriceWithoutTax", p.price)
                    .add("IsAlaCarteExists", owned).add("IsInLockin", locked).add("IsMandatory", p.mandatory ? 1 : 0)
                    .add("AlacarteType", p.type).add(channels));
        }
        return list;
    }

    /**
     * SubmitDeActivetAlaCarteRequest(VCNO, alaCartePackageList): removes the listed add-ons except
     * those in lock-in or mandatory; when none can go, the reason as "show:" text.
     */
    public synchronized XmlNode SubmitDeActivetAlaCarteRequest(SoapRequest request) {
        Account a = account(request.text("VCNO"));
        List<Integer> remove = new ArrayList<>();
        String locked = null;
        for (String id : String.valueOf(request.text("alaCartePackageList")).split(",")) {
            if (!id.trim().isEmpty() && a.addons.contains(Integer.valueOf(id.trim()))) {
                remove.add(Integer.valueOf(id.trim()));
            }
        }
        for (Integer id : new ArrayList<>(remove)) {
            if (packs.get(id).lockin > 0) {
                remove.remove(id);
                locked = packs.get(id).name + " is in its lock-in period of " + packs.get(id).lockin
                        + " days and cannot be removed now.";
            } else if (packs.get(id).mandatory) {
                remove.remove(id);
                locked = packs.get(id).name + " is a mandatory pack and cannot be removed.";
            }
        }
        if (remove.isEmpty()) {
            return XmlNode.text("show:" + (locked != null ? locked : "Please select an Add-On pack you have."));
        }
        a.addons.removeAll(remove);
        Order order = newOrder(a.vc, "DEACTIVATE", 0, remove.toString(), "DONE");
        return XmlNode.object("Result").add("UpdateID", order.id);
    }

    // ------------------------------------------------------------------ recharge

    /**
     * V4MakeTransaction(objboRecharge): a pending order for the VC (txtVcno) of txtWishToPay;
     * CURRENT and amounts to pay go to a gateway (ResponseId 1). An upgrade or downgrade must ask
     * for a base pack the VC can have (Packs.refusal); a downgrade request moves the VC to it. An
     * add-on (ALACARTE) request is processed as it is received (Addons.received).
     */
    public synchronized XmlNode V4MakeTransaction(SoapRequest request) {
        Map<String, String> form = request.object("objboRecharge");
        Account a = account(form.get("txtVcno"));
        String type = String.valueOf(form.get("txtRechargeType"));
        int amount = (int) Math.round(Double.parseDouble(form.getOrDefault("txtWishToPay", "0").trim()));
        if (amount <= 0 && type.equals("CURRENT")) {
            return XmlNode.object("Result").add("Response", "show:Please enter correct amount.").add("ResponseId", 0);
        }
        String refusal = schemeChanges.refusal(a, type, form);
        if (refusal != null) {
            return XmlNode.object("Result").add("Response", "show:" + refusal).add("ResponseId", 0);
        }
        Order order = newOrder(a.vc, type, amount, form.get("txtScheme"), "PENDING");
        if (type.equals("ALACARTE")) {
            order.addons.addAll(Addons.ids(form.get("txtAlaCarte")));
            addonOrders.received(order);
        } else if (type.equals("DOWNGRADE")) {
            schemeChanges.applyRequestedScheme(order);
        }
        if ("FIRST_TIME_EMI".equals(form.get("Flag"))) {
            order.emiLoan = (int) Math.round(Double.parseDouble(form.get("BasePackAmt").trim()));
        }
        return XmlNode.object("Result").add("Response", order.id).add("ResponseId", amount > 0 ? 1 : 0);
    }

    /**
     * MakePaymentInitialization(operationID, inputString, salt, chksum): the app's UPI order request,
     * AES-encrypted with a random key that comes encrypted with the merchant key. A pending order
     * whose amount follows the merchant id (the app joins them) goes to UPI: OperationCode 0000.
     */
    public synchronized XmlNode MakePaymentInitialization(SoapRequest request) {
        Map<String, String> fields = new LinkedHashMap<>();
        try {
            String key = decrypt(upiMerchant.get("key"), request.text("salt"));
            for (String pair : decrypt(key, request.text("inputString")).split("&")) {
                fields.put(pair.split("=", 2)[0], pair.contains("=") ? pair.split("=", 2)[1] : "");
            }
        } catch (Exception e) {
            // not readable with the merchant key: refused below
        }
        Order order = order(fields.get("OrderId"));
        boolean valid = order != null && "PENDING".equals(order.status)
                && (upiMerchant.get("id") + order.amount).equals(fields.get("MID"));
        if (valid) {
            order.status = "UPI";
        }
        return XmlNode.text("<Result><OperationCode>" + (valid ? "0000" : "0001") + "</OperationCode></Result>");
    }

    private static String decrypt(String key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] data = Base64.getMimeDecoder().decode(URLDecoder.decode(text, "UTF-8"));
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }

    /** GenerateChecksum(oBGenerateChecksum): signs a pending order whose amount matches. */
    public synchronized XmlNode GenerateChecksum(SoapRequest request) {
        Map<String, String> form = request.object("oBGenerateChecksum");
        Order order = order(form.get("OrderID"));
        boolean valid = order != null && "PENDING".equals(order.status)
                && Math.round(Double.parseDouble(String.valueOf(form.get("TxnAmount")))) == order.amount;
        String checksum = Integer.toHexString((form.get("OrderID") + "|" + form.get("TxnAmount") + "|" + form.get("CustID")).hashCode());
        return XmlNode.object("Result").add("ErrorCode", 0).add("Checksum", checksum).add("ChecksumStatus", valid ? 1 : 0);
    }

    // ------------------------------------------------------------------ help, movies, offers

    /** getFeedbackCategories(): Id, Name. */
    public synchronized XmlNode getFeedbackCategories(SoapRequest request) {
        XmlNode list = XmlNode.object("ArrayOfCategory");
        for (int i = 0; i < feedbackCategories.size(); i++) {
            list.add(XmlNode.object("Category").add("Id", i + 1).add("Name", feedbackCategories.get(i)));
        }
        return list;
    }

    /** postFeedback(vcNo, smsId, categoryId, feedback): a ticket; its number. */
    public synchronized XmlNode postFeedback(SoapRequest request) {
        String text = request.text("feedback");
        if (text == null || text.trim().isEmpty()) {
            return refusal("Please enter your feedback.");
        }
        int ticket = 5001 + tickets.size();
        tickets.add(ticket + "|" + request.text("vcNo") + "|" + request.text("categoryId") + "|" + text.trim());
        return XmlNode.text(ticket);
    }

    /** getContactUsItems(): Id, Name (the region), Code (the phone no.). */
    public synchronized XmlNode getContactUsItems(SoapRequest request) {
        XmlNode list = XmlNode.object("ArrayOfCommonItem");
        for (int i = 0; i < contacts.size(); i++) {
            list.add(XmlNode.object("CommonItem").add("Id", i + 1).add("Name", contacts.get(i).get("name"))
                    .add("Code", contacts.get(i).get("phone")));
        }
        return list;
    }

    /** GetBannerImageList(Type): the banner image URLs. */
    public synchronized XmlNode GetBannerImageList(SoapRequest request) {
        XmlNode list = XmlNode.object("ArrayOfBanner");
        for (String path : banners) {
            list.add(XmlNode.object("Banner").add("ImageURL", baseUrl + path));
        }
        return list;
    }

    /** GetDishMODList(): the movie-on-demand catalogue. */
    public synchronized XmlNode GetDishMODList(SoapRequest request) {
        XmlNode list = XmlNode.object("ArrayOfMOD");
        for (int i = 0; i < movies.size(); i++) {
            DataFile.Record m = movies.get(i);
            list.add(XmlNode.object("MOD").add("ErrorCode", 0).add("RowID", i + 1).add("MovieName", m.get("name"))
                    .add("StartDate", m.get("start")).add("EndDate", m.get("end")).add("ChannelNo", m.get("channel"))
                    .add("MovieCode", m.get("code")).add("MappingCode", m.get("code")).add("Price", m.get("price"))
                    .add("ShowTimings", m.get("timings")).add("PriceWithoutTax", m.get("price")));
        }
        return list;
    }

    /** SubmitMODOrder(VCNo, MovieCode, Price): books the movie and debits the balance. */
    public synchronized XmlNode SubmitMODOrder(SoapRequest request) {
        Account a = account(request.text("VCNo"));
        DataFile.Record movie = null;
        for (DataFile.Record m : movies) {
            if (m.get("code").equals(request.text("MovieCode"))) {
                movie = m;
            }
        }
        if (movie == null) {
            throw new SoapFault("Sorry! This movie is not available.");
        }
        int price = Integer.parseInt(movie.get("price"));
        if (a.balance < price) {
            throw new SoapFault("Insufficient balance. Please recharge to book " + movie.get("name") + ".");
        }
        a.balance -= price;
        Order order = newOrder(a.vc, "MOD", price, movie.get("code"), "DONE");
        return XmlNode.text(movie.get("name") + " is booked. Your order no. is " + order.id + ".");
    }

    /** GetOnlyForYouOffer(VCNo, sourceType): the VC's personal offers. */
    public synchronized XmlNode GetOnlyForYouOffer(SoapRequest request) {
        String vc = account(request.text("VCNo")).vc;
        XmlNode list = XmlNode.object("ArrayOfOffer");
        for (int i = 0; i < offers.size(); i++) {
            DataFile.Record o = offers.get(i);
            if (o.get("vc").equals(vc)) {
                list.add(XmlNode.object("Offer").add("ErrorCode", 0).add("RowID", i + 1).add("OfferName", o.get("name"))
                        .add("OfferType", o.get("type")).add("OfferText", o.get("text")).add("SDSScript", o.get("validity"))
                        .add("NewPackageID", o.get("packageId")).add("NewSchemeID", 0).add("Amount", o.get("amount")));
            }
        }
        return list;
    }

    /**
     * GET /web/buy/select: the base packs on offer (from the accounts' schemes) with an "Order now"
     * link to /web/buy/done, which books the order its parameters (scheme, mobile) name.
     */
    public void buyPage(HttpExchange exchange) throws IOException {
        StringBuilder page = new StringBuilder("<html><body>");
        if (exchange.getRequestURI().getPath().endsWith("/done")) {
            Map<String, String> q = Notifications.query(exchange.getRequestURI().getRawQuery());
            synchronized (this) {
                int price = 0;
                for (Account a : byVc.values()) {
                    price = a.scheme.equals(q.get("scheme")) ? a.packPrice : price;
                }
                Order o = newOrder(q.get("mobile"), "BUY", price, q.get("scheme"), "BOOKED");
                page.append("<p>Thank you. Order ").append(o.id).append(": ").append(XmlNode.escape(String.valueOf(o.detail)))
                        .append(", Rs ").append(o.amount).append(" a month. Our team will call you on ")
                        .append(XmlNode.escape(String.valueOf(o.vc))).append(" to fix the installation.</p>");
            }
        } else {
            synchronized (this) {
                Map<String, Integer> schemes = new LinkedHashMap<>();
                for (Account a : byVc.values()) {
                    schemes.put(a.scheme, a.packPrice);
                }
                for (Map.Entry<String, Integer> e : schemes.entrySet()) {
                    page.append("<p>").append(XmlNode.escape(e.getKey())).append(": Rs ").append(e.getValue()).append(" a month</p>");
                }
            }
            page.append("<a href=\"").append(baseUrl).append("/web/buy/done\">Order now</a>");
        }
        byte[] bytes = page.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ------------------------------------------------------------------ state for tests

    public synchronized Account accountOf(String vc) {
        return byVc.get(vc);
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders);
    }

    /** The add-on catalogue (server.Packs offers it as paid add-ons). */
    synchronized List<Pack> packs() {
        return new ArrayList<>(packs.values());
    }

    public synchronized List<String> tickets() {
        return new ArrayList<>(tickets);
    }

    /** The banner paths (server.Home serves their images). */
    synchronized List<String> banners() {
        return new ArrayList<>(banners);
    }

    /** The personal offers (server.Payments avails them). */
    synchronized List<DataFile.Record> offers() {
        return new ArrayList<>(offers);
    }

    /** The account of the VC whose SMS id this is. */
    synchronized Account accountOfSms(String smsId) {
        for (Account a : byVc.values()) {
            if (subscriber(a.vc).smsId.equals(smsId)) {
                return a;
            }
        }
        throw new SoapFault("Sorry! No details found for SMS id " + smsId + ".");
    }

    // ------------------------------------------------------------------ helpers

    private XmlNode profile(String vc) {
        Account a = byVc.get(vc == null ? "" : vc.trim());
        if (a == null) {
            return refusal("Sorry! No details found for this VC no.");
        }
        Accounts.Subscriber s = subscriber(a.vc);
        StringBuilder names = new StringBuilder();
        for (int id : a.addons) {
            names.append(names.length() > 0 ? ", " : "").append(packs.get(id).name);
        }
        return XmlNode.object("Subscriber").add("VcNo", a.vc).add("Name", s.name).add("Email", s.email)
                .add("MobileNo", s.mobile).add("SmsId", s.smsId).add("StateId", s.stateId).add("ZoneId", a.zoneId)
                .add("ZoneName", a.zoneName).add("SchemeId", a.schemeId).add("PackageName", a.scheme)
                .add("PackagePrice", a.packPrice).add("PayTerm", a.payTerm).add("Status", a.status)
                .add("AlaCartePackage", names.length() > 0 ? names : "None").add("TotalAlacartePrice", addonTotal(a))
                .add("CurrentBalance", whole(a.balance)).add("CurrentPackValue", a.packPrice)
                .add("AccountNumber", s.smsId).add("IsMultiConnection", accounts.vcCount(s.mobile) > 1 ? 1 : 0).add("CustomerTypeId", 1).add("IsHdSubs", 0)
                .add("NextRechargeDate", a.nextRecharge).add("SwitchOffDate", a.switchOff);
    }

    Account account(String vc) {
        Account a = byVc.get(vc == null ? "" : vc.trim());
        if (a == null) {
            throw new SoapFault("Sorry! No details found for VC no. " + vc + ".");
        }
        return a;
    }

    Accounts.Subscriber subscriber(String vc) {
        return accounts.subscriber(vc);
    }

    /** A pack of the catalogue, or null. */
    Pack pack(int id) {
        return packs.get(id);
    }

    int addonTotal(Account a) {
        int total = 0;
        for (int id : a.addons) {
            total += packs.get(id).price;
        }
        return total;
    }

    Order order(String id) {
        for (Order o : orders) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    Order newOrder(String vc, String type, int amount, String detail, String status) {
        Order order = new Order("ZD" + (700001 + orders.size()), vc, type, amount, detail, status);
        orders.add(order);
        return order;
    }

    private static long whole(double value) {
        return Math.round(value);
    }

    private static XmlNode refusal(String message) {
        return XmlNode.object("Result").add("ErrorCode", 1).add("ErrorMsg", message);
    }
}
