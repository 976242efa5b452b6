package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Pack selection for a new base pack (upgrade, downgrade, annual): the language zones ("zone"),
 * the base packs (schemes) with their monthly price and zones ("scheme"), each scheme's zonal and
 * additional regional packs ("regionalPack") and optional packs ("optionalPack"). The paid add-ons
 * offered on top are the add-on catalogue of {@link Legacy}: entertainment packs ("EP") and
 * regional ones ("RP"), flagged when the VC has them.
 */
public class Packs {

    private final Legacy legacy;
    private final Map<Integer, String> zones = new LinkedHashMap<>();
    private final Map<Integer, DataFile.Record> schemes = new LinkedHashMap<>();
    private final List<DataFile.Record> regionalPacks = new ArrayList<>();
    private final List<DataFile.Record> optionalPacks = new ArrayList<>();

    Packs(Legacy legacy) {
        this.legacy = legacy;
    }

    void load(DataFile.Record r) {
        switch (r.type) {
            case "zone": zones.put(r.getInt("id"), r.get("name")); break;
            case "scheme": schemes.put(r.getInt("id"), r); break;
            case "regionalPack": regionalPacks.add(r); break;
            default: optionalPacks.add(r);
        }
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
     * the zone; optional flag "D" (downgrade) only cheaper ones, "R" (upgrade) only dearer ones.
     */
    public synchronized XmlNode V2GetBasePackList(SoapRequest request) {
        Legacy.Account a = legacy.accountOf(request.text("txtvcnumber"));
        String zone = String.valueOf(request.number("zoneID"));
        String flag = String.valueOf(request.text("optionalFlag"));
        XmlNode list = XmlNode.object("ArrayOfScheme");
        for (DataFile.Record s : schemes.values()) {
            int price = s.getInt("price");
            if (s.getInt("id") == a.schemeId || !Arrays.asList(s.get("zones").split(",")).contains(zone)
                    || (flag.equals("D") && price >= a.packPrice) || (flag.equals("R") && price <= a.packPrice)) {
                continue;
            }
            list.add(XmlNode.object("Scheme").add("SchemeID", s.get("id")).add("SchemeName", s.get("name"))
                    .add("SchemePrice", price).add("PackPriceWithTax", price).add("PackName", s.get("name")));
        }
        return list;
    }

    /** V2GetOfferPackageDetail(txtvcnumber, zoneID, schemeID): the scheme's offer in the zone. */
    public synchronized XmlNode V2GetOfferPackageDetail(SoapRequest request) {
        DataFile.Record s = schemes.get(request.number("schemeID"));
        int zone = request.number("zoneID");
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
}
