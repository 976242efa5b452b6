package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The stand-in backend's in-memory state, seeded from the data file, with one public method per
 * SOAP operation. An operation method takes the request and returns the content of the
 * operation's Result element (see XmlNode), or throws SoapFault.
 *
 * To add an operation: write its method here and register it in BackendServer.operations().
 * All methods are synchronized, so tests may read the state while the server runs.
 */
public class Model {

    private final String baseUrl;

    // app record
    private String minimumVersion;
    private String updateMessage;
    private String updatePath;

    /** Every version the app has asked about, in order. */
    private final List<String> versionChecks = new ArrayList<>();

    /** Subscribers' app accounts and the sign-in operations. */
    private final Accounts accounts = new Accounts();

    /** Each subscriber's push messages (REST push-notification API). */
    private final Notifications notifications = new Notifications();

    /** The bank gateway the payment SDK talks to (/isdk/). */
    private final Gateway gateway = new Gateway();

    /** The older screens' accounts, add-ons, orders, help and movies. */
    private final Legacy legacy;

    /** Zones, base packs and their regional and optional packs, for choosing a new base pack. */
    private final Packs packs;

    /** The home screen's and Manage Account's operations. */
    private final Home home;
    /** Recharge confirmations, offers availed, ratings, Mobikwik and ITZ Cash; settles paid orders. */
    private final Payments payments;
    /** Transactions and invoices, channel numbers, troubleshooting and the SMS help page. */
    private final SelfCare selfCare;
    /** Add-on packs and channels: modify pack, add packs and channels, free Mera Apna packs. */
    private final Addons addons;

    Model(List<DataFile.Record> records, String baseUrl) {
        this.baseUrl = baseUrl;
        legacy = new Legacy(accounts, baseUrl);
        packs = new Packs(legacy);
        home = new Home(accounts, legacy);
        payments = new Payments(legacy, packs);
        gateway.settlement = payments;
        selfCare = new SelfCare(accounts, legacy);
        addons = new Addons(legacy, packs);
        payments.addons = addons;
        for (DataFile.Record record : records) {
            switch (record.type) {
                case "app":
                    minimumVersion = record.get("minimumVersion");
                    updateMessage = record.get("updateMessage");
                    updatePath = record.get("updatePath");
                    break;
                case "subscriber":
                case "question":
                    accounts.load(record);
                    break;
                case "message":
                    notifications.load(record);
                    break;
                case "isdkMerchant":
                case "isdkProvider":
                case "isdkCustomer":
                case "isdkAccount":
                case "isdkVpa":
                case "isdkCard":
                    gateway.load(record);
                    break;
                case "account": case "alacarte": case "addon": case "movie": case "feedbackCategory":
                case "contact": case "banner": case "offer": case "registrationCode": case "upiMerchant":
                    legacy.load(record);
                    break;
                case "zone": case "scheme": case "regionalPack": case "optionalPack":
                    packs.load(record);
                    break;
                case "mobikwik": payments.load(record); break;
                case "transaction": case "lcn": case "troubleshoot": case "smsHelp": selfCare.load(record); break;
                case "freeMeraApna": case "packRule": addons.load(record); break;
                case "annual": packs.load(record); break;
                default:
                    throw new IllegalArgumentException("data line " + record.line + ": unknown record type " + record.type);
            }
        }
        if (minimumVersion == null) {
            throw new IllegalArgumentException("data file has no app record");
        }
    }

    // ------------------------------------------------------------------ operations

    /**
     * verifyAppVersion(version): Id 1 when the app's version is at least the minimum; otherwise
     * Id 0 with Name = the update message and Code = the update page.
     */
    public synchronized XmlNode verifyAppVersion(SoapRequest request) {
        String version = request.text("version");
        versionChecks.add(version);
        XmlNode result = XmlNode.object("CommonItem");
        if (version != null && compareVersions(version, minimumVersion) >= 0) {
            result.add("Id", 1);
        } else {
            result.add("Id", 0);
            result.add("Name", updateMessage);
            result.add("Code", baseUrl + updatePath);
        }
        return result;
    }

    // ------------------------------------------------------------------ state for tests

    public synchronized String minimumVersion() {
        return minimumVersion;
    }

    /** Lets a test make the installed app outdated (or current). */
    public synchronized void setMinimumVersion(String minimumVersion) {
        this.minimumVersion = minimumVersion;
    }

    public synchronized String updateMessage() {
        return updateMessage;
    }

    public synchronized String updateUrl() {
        return baseUrl + updatePath;
    }

    public Legacy legacy() {
        return legacy;
    }

    public Packs packs() {
        return packs;
    }

    public Home home() {
        return home;
    }

    public SelfCare selfCare() {
        return selfCare;
    }

    public Addons addons() {
        return addons;
    }

    public Accounts accounts() {
        return accounts;
    }

    public Notifications notifications() {
        return notifications;
    }

    public Gateway gateway() {
        return gateway;
    }

    public Payments payments() {
        return payments;
    }

    public synchronized List<String> versionChecks() {
        return Collections.unmodifiableList(new ArrayList<>(versionChecks));
    }

    // ------------------------------------------------------------------ helpers

    /** Compares dotted version numbers part by part ("5.10" > "5.9"); a missing part is 0. */
    static int compareVersions(String a, String b) {
        String[] left = a.trim().split("\\.");
        String[] right = b.trim().split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? leadingNumber(left[i]) : 0;
            int r = i < right.length ? leadingNumber(right[i]) : 0;
            if (l != r) {
                return Integer.compare(l, r);
            }
        }
        return 0;
    }

    private static int leadingNumber(String part) {
        int end = 0;
        while (end < part.length() && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Integer.parseInt(part.substring(0, end));
    }
}
