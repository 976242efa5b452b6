package Zaldelio.Dynamic.utilies;

/**
 * Process-wide settings and session state, all in static fields.
 *
 * Every endpoint points at one backend on this machine: http://127.0.0.1:PORT, where PORT is read
 * once, when this class is first used, from the system property "zaldelio.backend.port"
 * (default 18089). Each endpoint has its own path on that base. Ids, keys and secrets are
 * made-up placeholders.
 */
public class AppConfig {

    // ---- backend address ----
    public static final int backendPort = Integer.getInteger("zaldelio.backend.port", 18089);
    public static final String baseUrl = "http://127.0.0.1:" + backendPort;

    // ---- SOAP endpoints (first argument of SoapHelper) ----
    public static String magicAppWsdlUrl = baseUrl + "/soap/MagicApp.asmx";
    /**
     * The endpoint fields are not final. One can be repointed at run time without touching baseUrl
     * or the others.
     */
    public static String staticRechargeWsdlUrl = baseUrl + "/soap/StaticRecharge.asmx";
    public static String subscriberWsdlUrl = baseUrl + "/soap/Subscriber.asmx";
    public static String tradeRechargeWsdlUrl = baseUrl + "/soap/TradeRecharge.asmx";
    public static String tradeSubscriberInfoUrl = baseUrl + "/soap/TradeSubscriberInfo.asmx";
    public static String goDirektWsdlUrl = baseUrl + "/soap/GoDirekt.asmx";
    public static String magicRechargeWsdlUrl = baseUrl + "/soap/MagicRecharge.asmx";
    public static String paymentWsdlUrl = baseUrl + "/soap/Payment.asmx";
    public static String rechargeUrl = baseUrl + "/soap/Recharge.asmx";
    public static String rechargeOfferUrl = baseUrl + "/soap/RechargeOffer.asmx";
    public static String miscellaneousWsdlUrl = baseUrl + "/soap/Miscellaneous.asmx";
    public static String modWsdlUrl = baseUrl + "/soap/MovieOnDemand.asmx";
    public static String legacyRechargeUrl = baseUrl + "/soap/LegacyRecharge.asmx";
    /** Account and subscriber service used by ZaldelioAccountService. */
    public static String accountWsdlUrl = baseUrl + "/soap/Account.asmx";

    // ---- REST and web addresses ----
    /** Base of the push-notification REST API (Retrofit needs the trailing slash). */
    public static String notificationApiUrl = baseUrl + "/api/PushNotification/";
    /** ITZ Cash wallet API; callers append "&requesttype=..." and the other parameters. */
    public static String itzcashWalletApiUrl = baseUrl + "/itzcash/wallet?";
    /** Mobikwik payment page; the caller appends "checksum=...&cell=...". */
    public static String mobikwikUrl = baseUrl + "/mobikwik/pay?";
    /**
     * A complete address with no query part. Only mobikwikUrl expects parameters appended.
     */
    public static String mobikwikRedirectUrl = baseUrl + "/mobikwik/return";
    /** Paytm callback; the order id is appended in one of the two paths. */
    public static String paytmCallbackUrl = baseUrl + "/paytm/callback?ORDER_ID=";
    /** UPI request prefix; the caller appends "&SDKVersion=...". */
    public static String upiCallbackUrl = baseUrl + "/upi/callback?";
    /**
     * Unlike upiCallbackUrl, this has no trailing "?", so it is used as a complete address.
     */
    public static String upiPaymentUrl = baseUrl + "/upi/payment";
    public static String selectProductUrl = baseUrl + "/web/buy/select";
    public static String buyZaldelioUrl = baseUrl + "/web/buy/done";
    /** Pack description pages; the caller appends "<pack name>-<pack id>.aspx". */
    public static String dthPackageDetailUrl = baseUrl + "/web/packs/";
    /**
     * These pack pages are complete addresses, unlike dthPackageDetailUrl, which needs a suffix.
     */
    public static String fullOnHdUrl = baseUrl + "/web/packs/full-on-hd";
    public static String fullOnHdRegionalUrl = baseUrl + "/web/packs/full-on-hd-regional";
    public static String gameOnHdUrl = baseUrl + "/web/packs/game-on-hd";
    public static String gameOnHdRegionalUrl = baseUrl + "/web/packs/game-on-hd-regional";
    public static String helpSmsUrl = baseUrl + "/web/help/sms";
    public static String playStoreAppUrl = baseUrl + "/web/store/app";

    // ---- SOAP credentials (placeholders) ----
    public static String tokenId1 = "TOKEN-ID-1-PLACEHOLDER";
    public static String tokenId2 = "TOKEN-ID-2-PLACEHOLDER";
    public static String tokenId3 = "TOKEN-ID-3-PLACEHOLDER";
    public static String secretKey1 = "SECRET-KEY-1-PLACEHOLDER";
    public static String secretKey2 = "SECRET-KEY-2-PLACEHOLDER";

    // ---- payment ids (placeholders) ----
    public static String paytmMid = "PAYTM-MID-PLACEHOLDER";
    public static String paytmWebsite = "PAYTM-WEBSITE-PLACEHOLDER";
    public static String mobikwikMid = "MOBIKWIK-MID-PLACEHOLDER";
    public static String mobikwikSecretKey = "MOBIKWIK-SECRET-PLACEHOLDER";
    public static String upiApiKey = "UPI-API-KEY-PLACEHOLDER";
    public static String upiMerchantId = "UPI-MERCHANT-ID-PLACEHOLDER";
    /** Used as an AES key, so it has 16 characters. */
    public static String upiMerchantKey = "UPIMERCHANTKEY16";
    /** GCM sender id. */
    public static String gcmSenderId = "GCM-SENDER-ID-PLACEHOLDER";

    // ---- TLS client certificate (SslContextProvider sets these per host) ----
    public static String pfxCertName = "server1_wildcard_zaldelio_in.pfx";
    public static String pemCertName = "server1_wildcard_zaldelio_in.pem";
    public static String certPassword = "KEYSTORE_PASSWORD";

    // ---- current subscriber and session ----
    /** Current VC (viewing-card) number; "" when nobody is logged in. */
    public static String vcNo = "";
    /** Subscriber name. */
    public static String subscriberName = "";
    /** Mobile number. */
    public static String mobileNo = "";
    /** Status flag. */
    public static String subscriberStatus = "";
    /** SMS id (user id). */
    public static int smsId;
    /** Zone id. */
    public static int zoneId;
    /** Scheme id. */
    public static int stateCode3;
    /** First argument of downloadInvoice. */
    public static int stateCode;
    public static int commonDetailCode;
    /** Pay term / customer type. */
    public static int stateCounter2;
    /** State id. */
    public static int stateCounter3;
    /** HD status / package price. */
    public static int stateCounter4;
    /** Pack name. */
    public static String currentPackName = "";
    /** Recharge amount. */
    public static String rechargeAmount = "";
    /** Tax. */
    public static String tax = "";
    /** Email. */
    public static String subscriberEmail = "";
    /** Tax lines. */
    public static String stateText5 = "";
    public static String stateText6 = "";
    /** GSTIN. */
    public static String gstNumber = "";
    /** Balance. */
    public static String currentBalance = "";
    /** Switch-off date. */
    public static String switchOffDate = "";
    /** IMEI. */
    public static String imeiNo = "";
    /**
     * Separate from subscriberEmail, and neither field updates the other in this class.
     */
    public static String email = "";
    /**
     * Login values and the session id are static. They are shared by every screen and last until
     * the process ends.
     */
    public static String loginUserId = "";
    public static String loginPassword = "";
    public static String loginSessionId = "";
    /** Tax flag: 0 selects the no-tax layouts. */
    public static int retryLimit;
    /** Customer type. */
    public static int customerType;
    /** Add-on count. */
    public static int addOnCount;
    /** Zonal-code mode. */
    public static boolean useZonalCode;
    public static int downgradeZoneId;
    public static int loginStatus;
    public static boolean busy;
    public static boolean debugFlag;
    /** Notice lines. */
    public static CharSequence line1Text = "";
    /**
     * Both notice lines start as empty strings, not null.
     */
    public static CharSequence line2Text = "";

    // ---- constants ----
    public static final int CODE_ZERO = 0;
    /**
     * CODE_ZERO and CODE_ONE are compile-time constants inlined into callers, so a changed value
     * needs the callers recompiled.
     */
    public static final int CODE_ONE = 1;
    /** App type id. */
    public static String appTypeId = "5";
    /**
     * Copied once when this class initialises.
     */
    public static String appVersion = AppConstants.appVersion;
    /** Preferences key of the saved SMS id. */
    public static String savedSmsIdKey = "smsID";
    /** Prefixes that are not a first name. */
    public static String[] honorifics = {"Mr", "Mr.", "Mrs", "Mrs.", "Ms", "Ms.", "Miss", "Dr", "Dr."};
    /** Rating re-prompt interval. */
    public static long thirtyDaysSeconds = 30L * 24 * 60 * 60;
    /** Time this process started, in seconds. */
    public static long startTimeSeconds = System.currentTimeMillis() / 1000;
}
