package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Add-on packs and channels (modify pack, add a-la-carte packs and channels, free Mera Apna packs),
 * served from {@link Legacy}'s catalogue ("alacarte": genre, price, lock-in, mandatory, HD and free
 * flags) and each VC's add-ons ("addon"). A selection is priced against the balance: what the
 * balance covers is applied at once, the rest waits on its order until the payment settles
 * ({@link #paid}). Each VC's free Mera Apna allowance comes from "freeMeraApna" records.
 */
public class Addons {

    private final Legacy legacy;
    private final Packs packs;
    /** Each scheme's add-on rules for a new base pack (GetPreValidation). */
    private final List<DataFile.Record> packRules = new ArrayList<>();
    /** Free Mera Apna packs each VC may take, and how many it has taken. */
    private final Map<String, Integer> freeAllowed = new LinkedHashMap<>();
    private final Map<String, Integer> freeTaken = new LinkedHashMap<>();

    Addons(Legacy legacy, Packs packs) {
        this.legacy = legacy;
        this.packs = packs;
        legacy.addonOrders = this;
    }

    void load(DataFile.Record r) {
        if (r.type.equals("packRule")) {
            packRules.add(r);
        } else {
            freeAllowed.put(r.get("vc"), r.getInt("count"));
        }
    }

    /**
     * GetSubscribersCommonDetail(vcNO, SMSId, zoneID, schemeID, ...): the modify-pack base pack tab's
     * zones (the VC's own first), the base packs sold in the zone (zoneID when it is one, else the
     * VC's) with R (upgrade) or D (downgrade) against the current price, and the offer of the VC's current base pack.
     */
    public XmlNode GetSubscribersCommonDetail(SoapRequest request) {
        synchronized (legacy) {
            Legacy.Account a = legacy.account(request.text("vcNO"));
            Map<Integer, String> zones = packs.zones();
            int zone = zones.containsKey(request.number("zoneID")) ? request.number("zoneID") : a.zoneId;
            XmlNode zoneList = XmlNode.object("LanguageZoneList");
            zoneList.add(XmlNode.object("LanguageZone").add("ZoneID", a.zoneId).add("ZoneName", zones.get(a.zoneId)));
            for (Map.Entry<Integer, String> z : zones.entrySet()) {
                if (z.getKey() != a.zoneId) {
                    zoneList.add(XmlNode.object("LanguageZone").add("ZoneID", z.getKey()).add("ZoneName", z.getValue()));
                }
            }
            XmlNode schemeList = XmlNode.object("SchemeList");
            for (DataFile.Record s : packs.schemes()) {
                if (Arrays.asList(s.get("zones").split(",")).contains(String.valueOf(zone))) {
                    int price = s.getInt("price");
                    schemeList.add(XmlNode.object("Scheme").add("SchemeID", s.get("id")).add("SchemeName", s.get("name"))
                            .add("SchemePrice", price).add("PackPriceWithTax", price).add("PackName", s.get("name"))
                            .add("UpgradeDowngrade", price >= a.packPrice ? "R" : "D")
                            .add("PkgType", "1".equals(s.fields.get("hd")) ? "HD" : "SD"));
                }
            }
            return XmlNode.object("Result").add("ErrorCode", 0).add(zoneList).add(schemeList)
                    .add(XmlNode.object("OfferPackageList").add("ErrorCode", 0).add("SubscriptionChargeNet", a.packPrice)
                            .add("OfferPackageID", a.schemeId * 100 + a.zoneId).add("OfferID", a.schemeId));
        }
    }

    /**
     * GetPreValidation(smsID, zoneID, schemeID, stateID, processType): the add-ons a new base pack
     * asks for ("packRule": pack type, count and minimum price), or none (isValidationRequired 0).
     */
    public XmlNode GetPreValidation(SoapRequest request) {
        String scheme = String.valueOf(request.number("schemeID"));
        XmlNode rules = XmlNode.object("SchemeWisePackValidationlist");
        boolean any = false;
        for (DataFile.Record r : packRules) {
            if (r.get("scheme").equals(scheme)) {
                rules.add(XmlNode.object("SchemeWisePackValidation").add("SchemeID", scheme).add("PackageCount", r.get("count"))
                        .add("PackagePrice", r.get("price")).add("Message", r.get("message")).add("PackageType", r.get("type")));
                any = true;
            }
        }
        XmlNode result = XmlNode.object("Result").add("isValidationRequired", any ? 1 : 0);
        return any ? result.add(rules) : result;
    }

    /**
     * GetPaidAddOnChannelList(smsID, schemeID, zoneID, isHDSubs, ..., Source, excluseAlaCartePackageID1):
     * the paid packs the VC does not have, less the excluded (already chosen) ones, one item a pack,
     * its genre and HD flag (CFCountDays, IsHD).
     */
    public XmlNode GetPaidAddOnChannelList(SoapRequest request) {
        return channelList(request, false);
    }

    /** GetPaidAddOnChannelListV2(..., IsFreeMode): with IsFreeMode 1 only the free packs. */
    public XmlNode GetPaidAddOnChannelListV2(SoapRequest request) {
        return channelList(request, "1".equals(request.text("IsFreeMode")));
    }

    private XmlNode channelList(SoapRequest request, boolean free) {
        synchronized (legacy) {
            Legacy.Account a = bySms(request.text("smsID"));
            List<Integer> excluded = ids(request.text("excluseAlaCartePackageID1"));
            XmlNode list = XmlNode.object("ArrayOfOfferPackageDetail");
            for (Legacy.Pack p : legacy.packs()) {
                if (p.free != free || a.addons.contains(p.id) || excluded.contains(p.id)) {
                    continue;
                }
                int hd = p.hd ? 1 : 0;
                list.add(XmlNode.object("OfferPackageDetail").add("OfferPackageDetailID", p.id)
                        .add("OfferPackageName", p.name).add("PackageType", p.type).add("SWPackageCodeZT", p.id)
                        .add("ConaxPackageID", p.id).add("Price", p.price).add("ZoneCode", a.zoneId)
                        .add("PrintAlaCarteName", p.name).add("AlaCarteColor", p.category).add("AlacarteType", p.type)
                        .add("LokinDays", p.lockin).add("AlacartePriceWithoutTax", p.price)
                        .add("isMandatory", p.mandatory ? 1 : 0).add("IsExists", 0).add("RemaningLokinDays", 0)
                        .add("FreeSWPackageCodeZT", p.free ? p.id : 0).add("IsAlaCarteExists", 0)
                        .add("AdditionalRegionalPackageCount", 0).add("IsInLockin", 0).add("CFCountDays", hd)
                        .add("DisplayText", String.join(", ", p.channels)).add("IsHD", hd).add("Genre", p.category));
            }
            return list;
        }
    }

    /**
     * SubscriberAppPaymentValidation(objboRecharge): prices the new packs of txtAlaCarte against the
     * balance; AmountRequired 1 with the minimum to pay when the balance does not cover them.
     */
    public XmlNode SubscriberAppPaymentValidation(SoapRequest request) {
        synchronized (legacy) {
            Map<String, String> form = request.object("objboRecharge");
            Legacy.Account a = legacy.account(form.get("txtVcno"));
            List<Integer> add = new ArrayList<>();
            String refusal = newPacks(a, form.get("txtAlaCarte"), add);
            if (refusal != null) {
                return XmlNode.object("Result").add("ErrorCode", 1).add("ErrorMsg", refusal);
            }
            int due = price(add);
            long minimum = Math.max(0, due - Math.round(a.balance));
            return XmlNode.object("Result").add("ErrorCode", 0).add("ResponseId", 1).add("AmountRequired", minimum > 0 ? 1 : 0)
                    .add("MinRechargAmount", minimum).add("TotalAmount", due).add("BilledAmount", due)
                    .add("UnBilledAmount", 0).add("CurrentBalance", Math.round(a.balance));
        }
    }

    /**
     * SubmitAddDelOnRequest(smsID, vcNo, addAddOnList, delAddOnList, amountWishToPay, ...): removes the
     * packs of delAddOnList unless one is in lock-in or mandatory, and orders those of addAddOnList:
     * paid from the balance when it covers them, else an order of the amount to pay (UpdateFormNo),
     * whose packs are active once it is paid.
     */
    public XmlNode SubmitAddDelOnRequest(SoapRequest request) {
        synchronized (legacy) {
            Legacy.Account a = legacy.account(request.text("vcNo"));
            List<Integer> add = new ArrayList<>();
            String refusal = newPacks(a, request.text("addAddOnList"), add);
            List<Integer> remove = new ArrayList<>();
            for (int id : ids(request.text("delAddOnList"))) {
                Legacy.Pack p = legacy.pack(id);
                if (p != null && a.addons.contains(id)) {
                    if (p.lockin > 0 || p.mandatory) {
                        refusal = p.name + (p.mandatory ? " is a mandatory pack and cannot be removed."
                                : " is in its lock-in period of " + p.lockin + " days and cannot be removed now.");
                    }
                    remove.add(id);
                }
            }
            if (refusal == null && add.isEmpty() && remove.isEmpty()) {
                refusal = "No changes were made to your pack";
            }
            if (refusal != null) {
                return XmlNode.object("Result").add("ErrorCode", 1).add("ErrorMsg", refusal);
            }
            a.addons.removeAll(remove);
            int due = price(add);
            boolean covered = a.balance >= due;
            Legacy.Order order = legacy.newOrder(a.vc, "ADDDEL", covered ? due : request.number("amountWishToPay"),
                    "add " + add + " remove " + remove, covered ? "DONE" : "PENDING");
            order.addons.addAll(add);
            if (covered) {
                a.balance -= due;
                paid(order.id);
            }
            return XmlNode.object("Result").add("ErrorCode", 0).add("UpdateID", order.id.substring(2))
                    .add("UpdateFormNo", order.id);
        }
    }

    /**
     * ValidateFixedPaytermV1(SMSID, PackageIDs, NewPackageAmount, WishToPay, ...): the question put
     * to a monthly pay-term subscriber before add-ons are ordered: their monthly price against the
     * balance, and what is left to pay.
     */
    public XmlNode ValidateFixedPaytermV1(SoapRequest request) {
        synchronized (legacy) {
            Legacy.Account a = bySms(request.text("SMSID"));
            StringBuilder names = new StringBuilder();
            for (int id : ids(request.text("PackageIDs"))) {
                Legacy.Pack p = legacy.pack(id);
                names.append(names.length() > 0 ? ", " : "").append(p == null ? "Pack " + id : p.name);
            }
            int amount = request.number("NewPackageAmount");
            long due = Math.max(0, amount - Math.round(a.balance));
            return XmlNode.object("Result").add("AmountRequired", due).add("AdvanceRequest", 0)
                    .add("Msg", names + " will be added to your monthly pack for Rs " + amount + " a month. Your balance is Rs "
                            + Math.round(a.balance) + (due > 0 ? ", so Rs " + due + " is to be paid" : "") + ". Do you want to continue?")
                    .add("IsPaymentRequired", due > 0 ? 1 : 0).add("WishToPay", amount).add("Remarks", "Monthly pay term");
        }
    }

    /**
     * getMapAddOnEligibility(smsId, schemeId, zoneId, customerType): how many free Mera Apna packs the
     * VC may still take (EligibilityFlag 1 while some are left).
     */
    public XmlNode getMapAddOnEligibility(SoapRequest request) {
        synchronized (legacy) {
            String vc = bySms(request.text("smsId")).vc;
            int allowed = freeAllowed.getOrDefault(vc, 0);
            int taken = freeTaken.getOrDefault(vc, 0);
            int left = allowed - taken;
            return XmlNode.object("ArrayOfEligibility").add(XmlNode.object("Eligibility").add("StatusCode", 0)
                    .add("EligibleCount", allowed).add("PendingCount", 0).add("ActiveCount", taken).add("MaxCount", allowed)
                    .add("UsedCount", taken).add("RemainingCount", left).add("LimitCount", left).add("AddOnCount", freePacks().size())
                    .add("Message", "You may take " + left + " free Mera Apna pack(s).").add("EligibilityFlag", left > 0 ? 1 : 0));
        }
    }

    /**
     * SubmitAlaCarteRequestWithFreeSourcePack(smsID, vcNo, alaCartePackageList, ...): grants the
     * listed free packs within the VC's allowance.
     */
    public XmlNode SubmitAlaCarteRequestWithFreeSourcePack(SoapRequest request) {
        synchronized (legacy) {
            Legacy.Account a = legacy.account(request.text("vcNo"));
            List<Integer> grant = ids(request.text("alaCartePackageList"));
            int left = freeAllowed.getOrDefault(a.vc, 0) - freeTaken.getOrDefault(a.vc, 0);
            String refusal = grant.isEmpty() ? "Please select the free packs." : null;
            for (int id : grant) {
                Legacy.Pack p = legacy.pack(id);
                if (p == null || !p.free || a.addons.contains(id)) {
                    refusal = "Pack " + id + " is not a free Mera Apna pack you can take.";
                }
            }
            if (refusal == null && grant.size() > left) {
                refusal = "You may take only " + left + " free Mera Apna pack(s).";
            }
            if (refusal != null) {
                return XmlNode.object("Result").add("ErrorCode", 1).add("ErrorMsg", refusal);
            }
            Legacy.Order order = legacy.newOrder(a.vc, "FREEMAP", 0, grant.toString(), "DONE");
            order.addons.addAll(grant);
            paid(order.id);
            freeTaken.merge(a.vc, grant.size(), Integer::sum);
            return XmlNode.object("Result").add("ErrorCode", 0).add("UpdateID", order.id.substring(2))
                    .add("UpdateFormNo", order.id);
        }
    }

    /** getApplicableChannels(smsId, schemeId): the channels of the free packs the VC has. */
    public XmlNode getApplicableChannels(SoapRequest request) {
        synchronized (legacy) {
            Legacy.Account a = bySms(request.text("smsId"));
            XmlNode channels = XmlNode.object("PackageListDetails");
            boolean any = false;
            for (Legacy.Pack p : freePacks()) {
                if (a.addons.contains(p.id)) {
                    for (String channel : p.channels) {
                        channels.add(XmlNode.object("PackageListDetail").add("PackageId", p.id)
                                .add("PackageName", channel.trim()).add("PackageDescription", p.name));
                        any = true;
                    }
                }
            }
            XmlNode result = XmlNode.object("Result").add("ErrorCode", 0);
            return any ? result.add(channels) : result;
        }
    }

    /**
     * A payment for the order has settled: its add-ons become active (Payments.settle, or the
     * balance covering the order).
     */
    public void paid(String orderId) {
        synchronized (legacy) {
            Legacy.Order order = legacy.order(orderId);
            Legacy.Account a = legacy.account(order.vc);
            for (int id : order.addons) {
                if (!a.addons.contains(id)) {
                    a.addons.add(id);
                }
            }
        }
    }

    /**
     * An add-on request the operator processes as it is received (V4MakeTransaction, ALACARTE): the
     * price of its new packs comes from the balance, any part the balance does not cover staying
     * due, and the order is done. Callers hold Legacy's lock.
     */
    void received(Legacy.Order order) {
        List<Integer> add = new ArrayList<>(order.addons);
        add.removeAll(legacy.account(order.vc).addons);
        legacy.account(order.vc).balance -= price(add);
        order.status = "DONE";
        paid(order.id);
    }

    // ------------------------------------------------------------------ helpers

    /** The pack ids of a comma-separated list; blanks and zeros (the app's separators) left out. */
    static List<Integer> ids(String list) {
        List<Integer> ids = new ArrayList<>();
        for (String id : String.valueOf(list).split(",")) {
            if (id.trim().matches("[0-9]+") && Integer.parseInt(id.trim()) > 0) {
                ids.add(Integer.valueOf(id.trim()));
            }
        }
        return ids;
    }

    /** Collects the packs of the list the VC does not have yet; the refusal for an unknown one. */
    private String newPacks(Legacy.Account a, String list, List<Integer> add) {
        for (int id : ids(list)) {
            if (legacy.pack(id) == null) {
                return "Pack " + id + " is not available.";
            }
            if (!a.addons.contains(id) && !add.contains(id)) {
                add.add(id);
            }
        }
        return null;
    }

    private int price(List<Integer> ids) {
        int total = 0;
        for (int id : ids) {
            total += legacy.pack(id).price;
        }
        return total;
    }

    private List<Legacy.Pack> freePacks() {
        List<Legacy.Pack> free = new ArrayList<>();
        for (Legacy.Pack p : legacy.packs()) {
            if (p.free) {
                free.add(p);
            }
        }
        return free;
    }

    private Legacy.Account bySms(String smsId) {
        return legacy.accountOfSms(String.valueOf(smsId).trim());
    }
}
