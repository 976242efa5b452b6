package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Pack selection for a new base pack (upgrade, downgrade, annual): the language zones ("zone"),
 * the base packs (schemes) with their monthly price and zones ("scheme"), each scheme's zonal and
 * additional regional packs ("regionalPack") and optional packs ("optionalPack"), and the annual
 * terms of the long-duration schemes ("annual"). The paid add-ons offered on top are the add-on
 * catalogue of {@link Legacy}: entertainment packs ("EP") and regional ones ("RP"), flagged when
 * the VC has them. An upgrade or downgrade order is checked here (refusal) and, once requested
 * (downgrade) or paid (upgrade, Payments.settle), moves the VC to its pack (applyRequestedScheme).
 */
public class Packs {

    private final Legacy legacy;
    private final Map<Integer, String> zones = new LinkedHashMap<>();
    private final Map<Integer, DataFile.Record> schemes = new LinkedHashMap<>();
    private final List<DataFile.Record> regionalPacks = new ArrayList<>();
    private final List<DataFile.Record> optionalPacks = new ArrayList<>();
    private final Map<Integer, DataFile.Record> annualTerms = new LinkedHashMap<>();
    /** The terms of a scheme without annual ones: one month, no add-on minimum, no EMI. */
    private static final DataFile.Record MONTHLY_TERMS = new DataFile.Record("annual",
            Map.of("months", "1", "minimum", "0", "ent", "0", "regional", "0", "emi", "0"), 0);

    Packs(Legacy legacy) {
        this.legacy = legacy;
        legacy.schemeChanges = this;
    }

    /**
     * Moves the order's VC to the base pack the order asks for (its detail, the scheme id); a
     * downgrade request on its own, an upgrade or annual order once its payment settles. Callers
     * hold Legacy's lock (the schemes do not change after loading).
     */
    public void applyRequestedScheme(Legacy.Order order) {
        DataFile.Record s = schemes.get(Integer.valueOf(String.valueOf(order.detail).trim()));
        Legacy.Account a = legacy.accountOf(order.vc);
        a.schemeId = s.getInt("id");
        a.scheme = s.get("name");
        a.packPrice = s.getInt("price");
    }

    void load(DataFile.Record r) {
        switch (r.type) {
            case "zone": zones.put(r.getInt("id"), r.get("name")); break;
            case "scheme": schemes.put(r.getInt("id"), r); break;
            case "regionalPack": regionalPacks.add(r); break;
            case "annual": annualTerms.put(r.getInt("scheme"), r); break;
            default: optionalPacks.add(r);
        }
    }

    /**
     * Why an upgrade or downgrade order's base pack (txtScheme in zone txtZone) cannot be had, or
     * null: it must be sold in the zone, cheaper for a downgrade, dearer for an upgrade ("R"), and
     * have annual terms for an annual recharge ("AR").
     */
    String refusal(Legacy.Account a, String type, Map<String, String> form) {
        if (!type.equals("UPGRADE") && !type.equals("DOWNGRADE")) {
            return null;
        }
        DataFile.Record s = schemes.get(Integer.valueOf(String.valueOf(form.get("txtScheme")).trim()));
        String zone = String.valueOf(form.get("txtZone")).trim();
        String process = String.valueOf(form.get("txtProcessType"));
        if (s == null || !Arrays.asList(s.get("zones").split(",")).contains(zone)) {
            return "Please select a base pack offered in your language zone.";
        } else if (type.equals("DOWNGRADE") ? s.getInt("price") >= a.packPrice
                : process.equals("R") && s.getInt("price") <= a.packPrice) {
            return "Please select a pack " + (type.equals("DOWNGRADE") ? "cheaper" : "dearer") + " than " + a.scheme + ".";
        } else if (process.equals("AR") && !annualTerms.containsKey(s.getInt("id"))) {
            return "No annual offer for this pack.";
        }
        return null;
    }

    /** IsHDCurrentSchemeType(VCNo): whether the VC's base pack is an HD one. */
    public synchronized XmlNode IsHDCurrentSchemeType(SoapRequest request) {
        Legacy.Account a = legacy.accountOf(request.text("VCNo"));
        return XmlNode.text("1".equals(schemes.get(a.schemeId).fields.get("hd")));
    }

    /** V2GetLanguageZoneList(txtvcnumber, rechargeType): the zones, the VC's own first. */
    public synchronized XmlNode V2GetLanguageZoneList(SoapRequest request) {
        Legacy.Account a = legacy.accountOf(request.text("txtvcnumber"));
        XmlNode list = XmlNode.object("ArrayOfLanguageZone");
        list.add(zone(a.zoneId));
        for (int id : zones.keySet()) {
            if (id != a.zoneId) {
                list.add(zone(id));
            }
        }
        return list;
    }

    /**
     * V2GetBasePackList(txtvcnumber, zoneID, rechargeType, optionalFlag): the other base packs of
     * the zone; optional flag "D" (downgrade) only cheaper ones, "R" (upgrade) only dearer ones,
     * "HS" (HD to SD) only SD ones, "AR" (annual) only those with annual terms.
     */
    public synchronized XmlNode V2GetBasePackList(SoapRequest request) {
        Legacy.Account a = legacy.accountOf(request.text("txtvcnumber"));
        String zone = String.valueOf(request.number("zoneID"));
        String flag = String.valueOf(request.text("optionalFlag"));
        XmlNode list = XmlNode.object("ArrayOfScheme");
        for (DataFile.Record s : schemes.values()) {
            int price = s.getInt("price");
            if (s.getInt("id") == a.schemeId || !Arrays.asList(s.get("zones").split(",")).contains(zone)
                    || (flag.equals("D") && price >= a.packPrice) || (flag.equals("R") && price <= a.packPrice)
                    || (flag.equals("HS") && "1".equals(s.fields.get("hd"))) || (flag.equals("AR") && !annualTerms.containsKey(s.getInt("id")))) {
                continue;
            }
            list.add(XmlNode.object("Scheme").add("SchemeID", s.get("id")).add("SchemeName", s.get("name"))
                    .add("SchemePrice", price).add("PackPriceWithTax", price).add("PackName", s.get("name")));
        }
        return list;
    }

    /**
     * V2GetOfferPackageDetail(txtvcnumber, zoneID, schemeID): the scheme's offer in the zone (zoneID
     * when it is one, else the VC's, as while the modify-pack screen's zone is untouched).
     */
    public synchronized XmlNode V2GetOfferPackageDetail(SoapRequest request) {
        DataFile.Record s = schemes.get(request.number("schemeID"));
        Legacy.Account a = legacy.accountOf(request.text("txtvcnumber"));
        int zone = zones.containsKey(request.number("zoneID")) || a == null ? request.number("zoneID") : a.zoneId;
        if (s == null || !Arrays.asList(s.get("zones").split(",")).contains(String.valueOf(zone))) {
            return XmlNode.object("Result").add("ErrorCode", 1).add("ErrorMsg", "This pack is not offered in "
                    + zones.get(zone) + ".");
        }
        return XmlNode.object("Result").add("ErrorCode", 0).add("SubscriptionChargeNet", s.get("price"))
                .add("OfferPackageID", s.getInt("id") * 100 + zone).add("OfferID", s.get("id"));
    }

    /**
     * V2GetRegionalPackList(txtvcnumber, zoneID, schemeID, regionalPack1ID) and its HD twin: the
     * scheme's zonal packs and the additional regional ("AZ") ones, each with the number of
     * additional packs to choose.
     */
    public synchronized XmlNode V2GetRegionalPackList(SoapRequest request) {
        String scheme = String.valueOf(request.number("schemeID"));
        XmlNode list = XmlNode.object("ArrayOfRegionalPack");
        for (DataFile.Record p : regionalPacks) {
            if (p.get("scheme").equals(scheme)) {
                list.add(XmlNode.object("RegionalPack").add("OfferPackageDetailID", p.get("id"))
                        .add("OfferPackageName", p.get("name")).add("PackageType", p.get("type"))
                        .add("SWPackageCodeZT", p.get("code")).add("AdditionalRegionalPackageCount", p.get("choose"))
                        .add("ConaxPackageID", p.get("code")).add("Price", p.get("price")));
            }
        }
        return list;
    }

    /** V2GetOptionalAlaCarteList(txtvcnumber, zoneID, schemeID, ...): the scheme's optional packs. */
    public synchronized XmlNode V2GetOptionalAlaCarteList(SoapRequest request) {
        String scheme = String.valueOf(request.number("schemeID"));
        XmlNode list = XmlNode.object("ArrayOfOptionalPack");
        for (DataFile.Record p : optionalPacks) {
            if (p.get("scheme").equals(scheme)) {
                list.add(XmlNode.object("OptionalPack").add("OfferPackageDetailID", p.get("id"))
                        .add("OfferPackageName", p.get("name")).add("PrintAlaCarteName", p.get("name"))
                        .add("SWPackageCodeZT", p.get("code")).add("Price", p.get("price"))
                        .add("AlaCartePackageNameWithoutTax", p.get("name")).add("AlacartePriceWithoutTax", p.get("price"))
                        .add("HDRegionalType", 0).add("MinimumHDRegionalCount", 0).add("IsAlaCarteExists", 0));
            }
        }
        return list;
    }

    /**
     * V2GetUpgradePaidAlaCartePackageList(vcNo, schemeID, zoneID, excluseAlaCartePackageID1/2,
     * HDAddOnPackID): the add-on catalogue as entertainment ("EP") and regional ("RP") packs,
     * without the excluded ids; the VC's own add-ons are flagged.
     */
    public synchronized XmlNode V2GetUpgradePaidAlaCartePackageList(SoapRequest request) {
        Legacy.Account a = legacy.accountOf(request.text("vcNo"));
        List<String> excluded = new ArrayList<>();
        for (String name : new String[] {"excluseAlaCartePackageID1", "excluseAlaCartePackageID2", "HDAddOnPackID"}) {
            for (String id : String.valueOf(request.text(name)).split(",")) {
                excluded.add(id.trim());
            }
        }
        XmlNode list = XmlNode.object("ArrayOfAlaCarte");
        for (Legacy.Pack p : legacy.packs()) {
            if (excluded.contains(String.valueOf(p.id))) {
                continue;
            }
            int owned = a.addons.contains(p.id) ? 1 : 0;
            list.add(XmlNode.object("AlaCarte").add("OfferPackageDetailID", p.id).add("OfferPackageName", p.name)
                    .add("PrintAlaCarteName", p.name).add("IsAlaCarteExists", owned).add("SWPackageCodeZT", p.id)
                    .add("Price", p.price).add("LokinDays", p.lockin).add("Remaininglockindays", owned * p.lockin)
                    .add("AlacarteType", p.type.equals("ENT") ? "EP" : "RP").add("IsInLockin", owned > 0 && p.lockin > 0 ? 1 : 0)
                    .add("CFCountDays", 0).add("isMandatory", 0).add("AlaCartePackageNameWithoutTax", p.name)
                    .add("AlacartePriceWithoutTax", p.price).add("Type", p.category));
        }
        return list;
    }

    /** A base pack (scheme) record by id (server.Payments moves a VC to it). */
    synchronized DataFile.Record scheme(int id) {
        return schemes.get(id);
    }

    /** The zones by id (server.Addons lists them for the modify-pack screens). */
    synchronized Map<Integer, String> zones() {
        return new LinkedHashMap<>(zones);
    }

    /** The base packs (schemes), in order. */
    synchronized List<DataFile.Record> schemes() {
        return new ArrayList<>(schemes.values());
    }

    private XmlNode zone(int id) {
        return XmlNode.object("LanguageZone").add("ZoneID", id).add("ZoneName", zones.get(id));
    }

    /**
     * GetAnualPackageDetail(smsID, vcNo, zoneID, currentSchemeID): a scheme's price details for its
     * period in a zone it is sold in (zoneID when it is one, else the VC's, as while the modify-pack
     * screen's zone is untouched): with annual terms the price for the whole period, the add-on
     * minimum and which add-on groups count towards it and whether EMI is offered (else
     * MONTHLY_TERMS), and the VC's balance.
     */
    public synchronized XmlNode GetAnualPackageDetail(SoapRequest request) {
        Legacy.Account a = legacy.accountOf(request.text("vcNo"));
        DataFile.Record s = schemes.get(request.number("currentSchemeID"));
        if (a == null) {
            return XmlNode.object("Result").add("ErrorCode", 1).add("ErrorMsg", "Sorry! No details found for this VC no.");
        }
        int zone = zones.containsKey(request.number("zoneID")) ? request.number("zoneID") : a.zoneId;
        if (s == null || !Arrays.asList(s.get("zones").split(",")).contains(String.valueOf(zone))) {
            return XmlNode.object("Result").add("ErrorCode", 1).add("ErrorMsg", "This pack is not offered in " + zones.get(zone) + ".");
        }
        DataFile.Record t = annualTerms.getOrDefault(s.getInt("id"), MONTHLY_TERMS);
        int months = t.getInt("months");
        return XmlNode.object("Result").add("ErrorCode", 0).add("SMSID", request.text("smsID"))
                .add("PackageID", s.getInt("id") * 100 + zone).add("PackageName", s.get("name"))
                .add("PackagePrice", s.getInt("price") * months).add("ChildCount", 0).add("AlacartePrice", 0)
                .add("UnusedBalance", Math.round(a.balance)).add("SourceName", "SR").add("AlaCarteMinLimit", t.get("minimum"))
                .add("AlaCarteMaxLimit", 0).add("IsAnuualPackSub", a.payTerm > 1 ? 1 : 0).add("SchemeID", s.get("id"))
                .add("IsEntAddOn", t.get("ent")).add("IsRegionalAddOn", t.get("regional")).add("OnlyReqPaidRegionalCount", 0)
                .add("PackPeriod", months).add("IsEMIAvailable", t.get("emi"));
    }

    /** GetSchemeList(SchemeType "Freedom", Source): the long-duration schemes (those with annual terms). */
    public synchronized XmlNode GetSchemeList(SoapRequest request) {
        XmlNode list = XmlNode.object("ArrayOfScheme");
        for (int id : annualTerms.keySet()) {
            list.add(XmlNode.object("Scheme").add("SchemeCode", id).add("SchemeName", schemes.get(id).get("name")));
        }
        return list;
    }

    /**
     * SchemePackageSwap(SMSID, SchemeID, ZoneID, AlacarteList, ...): the scheme the selection is
     * sold under in the zone: the scheme itself, else the first one of the zone at its price.
     */
    public synchronized XmlNode SchemePackageSwap(SoapRequest request) {
        DataFile.Record s = schemes.get(request.number("SchemeID"));
        String zone = String.valueOf(request.number("ZoneID"));
        XmlNode swap = XmlNode.object("Result");
        if (s == null || !Arrays.asList(s.get("zones").split(",")).contains(zone)) {
            for (DataFile.Record other : schemes.values()) {
                if (s != null && other.get("price").equals(s.get("price")) && Arrays.asList(other.get("zones").split(",")).contains(zone)) {
                    return swap.add("SchemeId", other.get("id")).add("offerPackageID", other.getInt("id") * 100 + Integer.parseInt(zone))
                            .add("ValidateMessage", s.get("name") + " is sold as " + other.get("name") + " in " + zones.get(Integer.parseInt(zone)) + ".");
                }
            }
            throw new SoapFault("This pack is not offered in " + zones.get(Integer.parseInt(zone)) + ".");
        }
        return swap.add("SchemeId", s.get("id")).add("offerPackageID", s.getInt("id") * 100 + Integer.parseInt(zone))
                .add("PackagePrice", s.get("price"));
    }

    /**
     * GetEMIDetails(SMSID, UserID, Source): the VC's running instalments, one item for each paid order
     * that took its base pack in four instalments (Legacy.Order.emiLoan): the loan, the instalment,
     * the one paid today and the next, a quarter of the scheme's annual period later.
     */
    public synchronized XmlNode GetEMIDetails(SoapRequest request) {
        Legacy.Account a = legacy.accountOfSms(request.text("SMSID"));
        XmlNode list = XmlNode.object("ArrayOfEMIDetails");
        for (Legacy.Order o : legacy.orders()) {
            if (o.vc.equals(a.vc) && o.emiLoan > 0 && "PAID".equals(o.status)) {
                DataFile.Record t = annualTerms.get(Integer.valueOf(o.detail.trim()));
                LocalDate today = LocalDate.now();
                list.add(XmlNode.object("EMIDetails").add("ErrorCode", 0).add("LoanAmount", o.emiLoan)
                        .add("FixEMI", o.emiLoan / 4).add("CurrentEmI", o.emiLoan / 4)
                        .add("CurrentEMIdate", today + "T00:00:00")
                        .add("NextEmiDate", today.plusMonths(t.getInt("months") / 4) + "T00:00:00"));
            }
        }
        return list;
    }
}
