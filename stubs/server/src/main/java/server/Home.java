package server;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Part of the stand-in backend (not the operator's service): the home screen's and Manage
 * Account's operations, computed from the accounts of {@link Accounts} and the subscriptions of
 * {@link Legacy}: the pack price breakdown (GetPackPriceDetailsWithPackageCategory), the e-mail the
 * home screen sends (UpdateEmailId), the registered mobile no. and e-mail change
 * (updateMobileAndEmail), the set-top box refresh (updateMyZaldeLioAccount) and the banner images
 * (GET /web/banners/...). Every request to these operations and every refresh sent is kept.
 */
public class Home {

    private final Accounts accounts;
    private final Legacy legacy;
    /** Each request as "Operation{param=value, ...}", in order. */
    private final List<String> requests = new ArrayList<>();
    /** The set-top boxes a refresh command went to, in order. */
    private final List<String> refreshes = new ArrayList<>();

    Home(Accounts accounts, Legacy legacy) {
        this.accounts = accounts;
        this.legacy = legacy;
    }

    /**
     * GetPackPriceDetailsWithPackageCategory(txtvcnumber, txtmobilenumber): SubscriberDetails with
     * the pack prices, dates and balance, and objPackPriceDetailList: the base pack (ZONAL, parent)
     * and each add-on (DTH_ALACARTE, child) with its price and lock-in.
     */
    public synchronized XmlNode GetPackPriceDetailsWithPackageCategory(SoapRequest request) {
        requests.add(request.toString());
        Legacy.Account a = account(request.text("txtvcnumber"));
        XmlNode packs = XmlNode.object("objPackPriceDetailList");
        packs.add(pack(a.schemeId, "ZONAL", a.scheme, a.packPrice, "P", 0, "Base Pack"));
        int total = a.packPrice;
        for (Legacy.Pack p : legacy.packs()) {
            if (a.addons.contains(p.id)) {
                packs.add(pack(p.id, "DTH_ALACARTE", p.name, p.price, "C", p.lockin, p.category));
                total += p.price;
            }
        }
        XmlNode details = XmlNode.object("SubscriberDetails").add("PackPriceWithTax", a.packPrice)
                .add("RechargeAmountWithTax", total).add("SchemeNameWithOutAddOn", a.scheme)
                .add("BasePackPrice", a.packPrice).add("DueDate", a.nextRecharge).add("SwitchOffDate", a.switchOff)
                .add("CurrentBalance", Math.round(a.balance)).add(packs);
        return XmlNode.object("Result").add(details);
    }

    /** UpdateEmailId(Vc, Email): keeps the e-mail address the home screen sends. */
    public synchronized XmlNode UpdateEmailId(SoapRequest request) {
        requests.add(request.toString());
        Accounts.Subscriber s = subscriber(request.text("Vc"));
        String email = String.valueOf(request.text("Email")).trim();
        if (s == null || email.isEmpty()) {
            return XmlNode.text("0");
        }
        s.email = email;
        return XmlNode.text("1");
    }

    /**
     * updateMobileAndEmail(vcNo, mobileNo, email): changes the registered mobile no. and e-mail;
     * a value sent as "" stays as it is.
     */
    public synchronized XmlNode updateMobileAndEmail(SoapRequest request) {
        requests.add(request.toString());
        Accounts.Subscriber s = subscriber(request.text("vcNo"));
        String mobile = blankIfNull(request.text("mobileNo"));
        String email = blankIfNull(request.text("email"));
        if (s == null) {
            return refusal("Invalid VC No. Please try again later.");
        }
        if (!mobile.isEmpty() && !mobile.matches("[6-9][0-9]{9}")) {
            return refusal("Please enter a valid mobile number.");
        }
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return refusal("Please enter a valid email address.");
        }
        if (mobile.isEmpty() && email.isEmpty()) {
            return XmlNode.text("Your registered mobile no. and email are unchanged.");
        }
        s.mobile = mobile.isEmpty() ? s.mobile : mobile;
        s.email = email.isEmpty() ? s.email : email;
        return XmlNode.text("Thank you. Your registered mobile no. is now " + s.mobile + " and your email is " + s.email + ".");
    }

    /**
     * updateMyZaldeLioAccount(vcNo, smsId, loginId): sends a refresh command to the VC's set-top
     * box when the SMS id is the VC's and the account is active.
     */
    public synchronized XmlNode updateMyZaldeLioAccount(SoapRequest request) {
        requests.add(request.toString());
        Accounts.Subscriber s = subscriber(request.text("vcNo"));
        if (s == null || !s.smsId.equals(blankIfNull(request.text("smsId")).trim())) {
            return refusal("Invalid VC No. or SMS ID");
        }
        if (account(s.vc).status != 1) {
            return XmlNode.text("Your account is not active. Please recharge before refreshing your Set-Top-Box.");
        }
        refreshes.add(s.stbNo);
        return XmlNode.text("Refresh sent to " + s.stbNo + " successfully.");
    }

    /** GET /web/banners/<name>: a banner of the data file as a plain PNG, one colour each. */
    public void bannerImage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!legacy.banners().contains(path)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        BufferedImage image = new BufferedImage(640, 240, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    // ------------------------------------------------------------------ state for tests

    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized List<String> refreshes() {
        return new ArrayList<>(refreshes);
    }

    // ------------------------------------------------------------------ helpers

    private static XmlNode pack(int id, String type, String name, int price, String parentChild, int lockin,
                                String category) {
        return XmlNode.object("PackPriceDetail").add("PackageId", id).add("PackageType", type).add("DisplayName", name)
                .add("PackPriceWithBreakUp", price).add("PackNameWithBreakUp", name).add("PackPriceWithTax", price)
                .add("ParentChild", parentChild).add("LockinDays", lockin).add("RemainingLockinDays", lockin)
                .add("PackageCategory", category);
    }

    private Legacy.Account account(String vc) {
        Legacy.Account a = legacy.accountOf(vc == null ? "" : vc.trim());
        if (a == null) {
            throw new SoapFault("Sorry! No details found for VC no. " + vc + ".");
        }
        return a;
    }

    private Accounts.Subscriber subscriber(String vc) {
        return accounts.subscriber(vc == null ? "" : vc.trim());
    }

    private static String blankIfNull(String value) {
        return value == null ? "" : value.trim();
    }

    private static XmlNode refusal(String message) {
        return XmlNode.object("Result").add("ErrorCode", 1).add("ErrorMsg", message);
    }
}
