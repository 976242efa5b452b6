package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.GenActionBarActivity;
import Zaldelio.Dynamic.model.AlacarteCategory;
import Zaldelio.Dynamic.model.AlacartePack;
import Zaldelio.Dynamic.model.Channel;
import Zaldelio.Dynamic.model.ConfirmationMessage;
import Zaldelio.Dynamic.model.EMIDetails;
import Zaldelio.Dynamic.model.GenerateChecksum;
import Zaldelio.Dynamic.model.GetSubscribersCommonDetailResult;
import Zaldelio.Dynamic.model.LanguageZone;
import Zaldelio.Dynamic.model.MovieOnDemandModel;
import Zaldelio.Dynamic.model.OfferOnlyforU;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.model.OfferPackageDetail_ORM;
import Zaldelio.Dynamic.model.PackValidationDetails;
import Zaldelio.Dynamic.model.PackagePriceDetails;
import Zaldelio.Dynamic.model.PackageSwap;
import Zaldelio.Dynamic.model.PaymentResponse;
import Zaldelio.Dynamic.model.RechargePaymentRequest;
import Zaldelio.Dynamic.model.Scheme;
import Zaldelio.Dynamic.model.SchemePackValidation;
import Zaldelio.Dynamic.model.SliderImge_ORM;
import Zaldelio.Dynamic.model.SubmitAddDelOnRequest;
import Zaldelio.Dynamic.model.SubmitAddDelOnRequestResult;
import Zaldelio.Dynamic.model.Subscriber;
import Zaldelio.Dynamic.model.SubscriberAppPaymentValidation;
import Zaldelio.Dynamic.model.Subscriber_ORM;
import Zaldelio.Dynamic.model.SuccessMessage;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;
import Zaldelio.Dynamic.utilies.SoapHelper;

import android.content.Context;
import android.util.Log;

import org.d.a.i;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

@SuppressWarnings({"NullableProblems", "MismatchedReadAndWriteOfArray", "deprecation", "SpellCheckingInspection", "unused"})
public class ApiService {
    // Method to get GenerateChecksum details
    public GenerateChecksum generateChecksum(String OrderID, String CustID, String TxnAmount, String MID, String ChannelID,
                                             String IndustryTypeID, String Website, String CallbackURL, String paymentModeOnly,
                                             String AuthMode, String PaymentTypeID) throws ServiceException {
        // Every argument is copied one-to-one into a GenerateChecksum request object. The same
        // model type is used again below to hold the reply, but as a separate instance, so the
        // request values here are never part of the returned object.
        GenerateChecksum oBGenerateChecksum = new GenerateChecksum();
        oBGenerateChecksum.setOrderId(OrderID);
        oBGenerateChecksum.setCustId(CustID);
        oBGenerateChecksum.setTxnAmount(TxnAmount);
        oBGenerateChecksum.setMid(MID);
        oBGenerateChecksum.setChannelId(ChannelID);
        oBGenerateChecksum.setIndustryTypeId(IndustryTypeID);
        oBGenerateChecksum.setWebsite(Website);
        oBGenerateChecksum.setCallbackUrl(CallbackURL);
        oBGenerateChecksum.setPaymentModeOnly(paymentModeOnly);
        oBGenerateChecksum.setAuthMode(AuthMode);
        oBGenerateChecksum.setPaymentTypeId(PaymentTypeID);

        // Each request field is written to the Android info log under a tag ending in "==", one
        // Log.i call per field. Log.i throws NullPointerException when its message is null, so a
        // null argument fails here before anything is sent.
        Log.i("orderID==",OrderID);
        Log.i("custID==",CustID);
        Log.i("txnAmount==",TxnAmount);
        Log.i("mid==",MID);
        Log.i("channelID==",ChannelID);
        Log.i("industryTypeID==",IndustryTypeID);
        Log.i("website==",Website);
        Log.i("callbackUrl==",CallbackURL);
        Log.i("paymentModeOnly==",paymentModeOnly);
        Log.i("authMode==",AuthMode);
        Log.i("paymentTypeId==",PaymentTypeID);

        // The whole request object goes in under the single key oBGenerateChecksum, so the map
        // form of the SoapHelper constructor is used here, not the name/value table that most
        // other methods pass.
        HashMap<String, Object> params = new HashMap<>();

        params.put("oBGenerateChecksum", oBGenerateChecksum);

        // GenerateChecksum is called on AppConfig.magicAppWsdlUrl with tokenId3 and secretKey2,
        // the credential pair used by most magicApp calls in this class.
        SoapHelper helper = new SoapHelper(AppConfig.magicAppWsdlUrl, AppConfig.tokenId3, AppConfig.secretKey2, "GenerateChecksum", params);
        // The reply is cast to i at once. A reply of any other type would raise ClassCastException
        // here, not ServiceException, so callers that catch only ServiceException will not see
        // that case.
        i response = (i) helper.call();
        GenerateChecksum responseItem = null;
        // A missing reply is an error for this call: the caller gets a ServiceException asking
        // them to retry and never a null result, unlike most lookups further down.
        if (response == null) {

            throw new ServiceException("please try again.");
        } else if (response.toString().contains("error")) {

            // Reached when the reply's text contains "error" anywhere. The exception message is
            // the c("error") value, so the caller shows the server's own text.
            String exceptionMessage = response.c("error").toString();
            throw new ServiceException(exceptionMessage);
        } else if (response.e("ErrorCode") && !response.c("ErrorCode").toString().equalsIgnoreCase("0")) {

            // ErrorCode is compared as text, ignoring case, so only "0" counts as success. When
            // ErrorMsg is absent the message stays empty rather than null, so callers can print it
            // as it is.
            String exceptionMessage = "";
            if (response.e("ErrorMsg")) {
                exceptionMessage = response.c("ErrorMsg").toString();
            }
            throw new ServiceException(exceptionMessage);
        } else {

            // Only two reply fields are read back into a fresh object. A field missing from the
            // reply leaves that property at the model's default and does not raise an error.
            responseItem = new GenerateChecksum();
            if (response.e("Checksum")) {
                responseItem.setChecksum(response.c("Checksum").toString());
            }
            if (response.e("ChecksumStatus")) {
                // ChecksumStatus is stored through setMerchantKey, so callers read the status text
                // from the merchantKey property, not from a status field.
                responseItem.setMerchantKey(response.c("ChecksumStatus").toString());
            }
        }

        return responseItem;
    }

    // Method to get Subscriber(s) common details
    public GetSubscribersCommonDetailResult getSubscribersCommonDetail(int SMSID, int zoneID, int schemeID, String loginType,
                                                                       int bizOps, String optionalFlag, String rechargeType) throws ServiceException
    {
        // The result object is created up front but filled only on the success branch. On a null
        // reply the method returns null, not this empty object, so callers must handle both
        // outcomes.
        GetSubscribersCommonDetailResult getSubscribersCommonDetailResult = new GetSubscribersCommonDetailResult();

        // The login ID sent is the same SMSID value. vcNo comes from the static
        // AppConfig.vcNo, so it must be set before this call.
        SoapHelper helper = new SoapHelper(AppConfig.magicAppWsdlUrl, AppConfig.tokenId3, AppConfig.secretKey2, "GetSubscribersCommonDetail", new String[][]{
                {"vcNO", AppConfig.vcNo},
                {"SMSId", "" + SMSID},
                {"zoneID", "" + zoneID},
                {"schemeID", "" + schemeID},
                {"rechargeType", rechargeType},
                {"loginID", "" + SMSID},
                {"loginType", loginType},
                {"BizOps", "" + bizOps},
                {"optionalFlag", optionalFlag},
        });

        // The checks run in a fixed order. The null check comes first, so the later toString calls
        // cannot run on null, and the "error" text check runs before ErrorCode, so a fault reply
        // never reaches parsing.
        i response = (i) helper.call();
        if (response == null) {
            // A missing reply returns null here, unlike generateChecksum, so callers of this
            // method must null-check the result before using the zones or schemes.
            return null;
        }else if (response.toString().contains("error")){
            Log.d("error", "throw error");
            String exceptionMessage = response.c("error").toString();
            throw new ServiceException(exceptionMessage);
        }
          else if (response.e("ErrorCode") && !response.c("ErrorCode").toString().equalsIgnoreCase("0")) {
            // A non-"0" ErrorCode at the top level throws at once; an absent ErrorMsg gives an
            // empty exception message.
            String exceptionMessage = "";
            if (response.e("ErrorMsg")) {
                exceptionMessage = response.c("ErrorMsg").toString();
            }
            throw new ServiceException(exceptionMessage);
        }
        else {

            // LanguageZoneList and SchemeList are read without an e check, unlike every field
            // inside them. This branch therefore expects the reply to carry both lists whenever it
            // is not a fault.
            ArrayList<LanguageZone> Arr_LanguageZoneList = new ArrayList<>();
            i response_LanguageZoneList = (i) response.c("LanguageZoneList");
            // Entries are taken by index with a(i) for i from 0 up to n() of the list element.
            // Each entry yields exactly one LanguageZone in reply order, even when both of its
            // fields are absent.
            for (int i = 0; i < response_LanguageZoneList.n(); i += 1) {
                i response_LanguageZoneList_index = (i) response_LanguageZoneList.a(i);
                LanguageZone languageZoneItem = new LanguageZone();
                if (response_LanguageZoneList_index.e("ZoneID")) {
                    // ZoneID must be integer text. A value such as "12a" makes Integer.parseInt
                    // throw NumberFormatException, which aborts the whole call and drops
                    // everything parsed so far.
                    languageZoneItem.setId(Integer.parseInt(response_LanguageZoneList_index.c("ZoneID").toString()));
                }
                if (response_LanguageZoneList_index.e("ZoneName")) {
                    languageZoneItem.setName(response_LanguageZoneList_index.c("ZoneName").toString());
                }
                Arr_LanguageZoneList.add(languageZoneItem);
            }
            ArrayList<Scheme> Arr_SchemeList = new ArrayList<>();
            // The scheme list is walked the same way as the zone list, one Scheme per entry in
            // reply order.
            i response_schemeList = (i) response.c("SchemeList");
            for (int i = 0; i < response_schemeList.n(); i += 1) {
                i response_schemeList_index = (i) response_schemeList.a(i);
                Scheme schemeItem = new Scheme();
                // Reply fields land in Scheme properties with other names: SchemePrice goes to
                // packCount, PackPriceWithTax to priority, PackName to title, UpgradeDowngrade to
                // code and PkgType to description. Readers of the result must use these same
                // pairings, and getBasePackList fills the first five the same way.
                if (response_schemeList_index.e("SchemeID")) {
                    schemeItem.setSchemeId(Integer.parseInt(response_schemeList_index.c("SchemeID").toString()));
                }
                if (response_schemeList_index.e("SchemeName")) {
                    schemeItem.setDisplayName(response_schemeList_index.c("SchemeName").toString());
                }
                // SchemePrice and PackPriceWithTax go through Integer.parseInt, so a decimal price
                // such as "199.50" throws NumberFormatException and aborts the whole call,
                // including the zones already parsed.
                if (response_schemeList_index.e("SchemePrice")) {
                    schemeItem.setPackCount(Integer.parseInt(response_schemeList_index.c("SchemePrice").toString()));
                }
                if (response_schemeList_index.e("PackPriceWithTax")) {
                    schemeItem.setPriority(Integer.parseInt(response_schemeList_index.c("PackPriceWithTax").toString()));
                }
                if (response_schemeList_index.e("PackName")) {
                    schemeItem.setTitle(response_schemeList_index.c("PackName").toString());
                }
                if (response_schemeList_index.e("UpgradeDowngrade")) {
                    schemeItem.setCode(response_schemeList_index.c("UpgradeDowngrade").toString());
                }
                if (response_schemeList_index.e("PkgType")) {
                    schemeItem.setDescription(response_schemeList_index.c("PkgType").toString());
                }
                Arr_SchemeList.add(schemeItem);
            }
            // OfferPackageList is optional. When it is absent the result still gets this empty
            // OfferPackageDetail, so getOfferPackageDetail on the result is never null after a
            // successful call.
            OfferPackageDetail OfferPackageListItem = new OfferPackageDetail();
            if (response.e("OfferPackageList")) {
                i response_OfferPackageList = (i) response.c("OfferPackageList");
                // A non-"0" ErrorCode inside the nested offer block also aborts the whole call, so
                // the zones and schemes already parsed are lost with it.
                if (response_OfferPackageList.e("ErrorCode") && !response_OfferPackageList.c("ErrorCode").toString().equalsIgnoreCase("0")) {
                    String exceptionMessage = "";
                    if (response_OfferPackageList.e("ErrorMsg")) {
                        exceptionMessage = response_OfferPackageList.c("ErrorMsg").toString();
                    }
                    throw new ServiceException(exceptionMessage);
                }
                // SubscriptionChargeNet is stored in minCount, OfferPackageID in cfDays and
                // OfferID in conaxId. getOfferPackageDetail reads the same three reply fields into
                // the same properties.
                if (response_OfferPackageList.e("SubscriptionChargeNet")) {
                    OfferPackageListItem.setMinCount(Integer.parseInt(response_OfferPackageList.c("SubscriptionChargeNet").toString()));
                }
                if (response_OfferPackageList.e("OfferPackageID")) {
                    OfferPackageListItem.setCfDays(Integer.parseInt(response_OfferPackageList.c("OfferPackageID").toString()));
                }
                if (response_OfferPackageList.e("OfferID")) {
                    OfferPackageListItem.setConaxId(Integer.parseInt(response_OfferPackageList.c("OfferID").toString()));
                }
            }
            // The three parts are attached only after all parsing has finished, so a parse failure
            // never leaves the caller holding a half-filled result.
            getSubscribersCommonDetailResult.setLanguageZones(Arr_LanguageZoneList);
            getSubscribersCommonDetailResult.setSchemes(Arr_SchemeList);
            getSubscribersCommonDetailResult.setOfferPackageDetail(OfferPackageListItem);
        }
        // On the success path this object always has all three parts set. The zone and scheme
        // lists are empty when their list elements have no entries.
        return getSubscribersCommonDetailResult;
    }

    //Method to get details of Pack Offer
    public OfferPackageDetail getOfferPackageDetail(String vcNumber, int zoneID, int schemeID) throws ServiceException {
        // The caller's vcNumber is sent rather than AppConfig.vcNo, so this lookup can be made for
        // any VC number. The operation is V2GetOfferPackageDetail on the magicApp endpoint.
        SoapHelper helper = new SoapHelper(AppConfig.magicAppWsdlUrl, AppConfig.tokenId3, AppConfig.secretKey2, "V2GetOfferPackageDetail", new String[][]{
                {"txtvcnumber", vcNumber},
                {"zoneID", "" + zoneID},
                {"schemeID", "" + schemeID}
        });
        System.out.println("# basepack zone getOfferPackageDetail mrthod name is V2GetOfferPackageDetail  and param is VC no -->"+vcNumber+"and zoneID is-->"+zoneID+
        "and schemeID is-->"+schemeID);
        i response = (i) helper.call();
        OfferPackageDetail responseItem = null;
        // A missing reply returns null rather than throwing.
        if (response == null) {
            return null;
        }
        else if (response.toString().contains("error")){
            Log.d("error", "throw error");
            String exceptionMessage = response.c("error").toString();
            throw new ServiceException(exceptionMessage);
        }
        else {
            // Here the ErrorCode check sits inside the success branch, after responseItem is
            // created. A non-"0" code still throws, and the new object is discarded.
            responseItem = new OfferPackageDetail();
            if (response.e("ErrorCode") && !response.c("ErrorCode").toString().equalsIgnoreCase("0")) {
                String exceptionMessage = "";
                if (response.e("ErrorMsg")) {
                    exceptionMessage = response.c("ErrorMsg").toString();
                }
                throw new ServiceException(exceptionMessage);
            }
            // The same three fields and the same property pairings as the OfferPackageList block
            // in getSubscribersCommonDetail, read here from the top level of the reply. Each must
            // be integer text.
            if (response.e("SubscriptionChargeNet")) {
                responseItem.setMinCount(Integer.parseInt(response.c("SubscriptionChargeNet").toString()));
            }
            if (response.e("OfferPackageID")) {
                responseItem.setCfDays(Integer.parseInt(response.c("OfferPackageID").toString()));
            }
            if (response.e("OfferID")) {
                responseItem.setConaxId(Integer.parseInt(response.c("OfferID").toString()));
            }
        }
        return responseItem;
    }

    // Sends the static AppConfig.smsId as smsID. flagID is sent as processType.
    public PackValidationDetails getPreValidation(int zoneID, int schemeID,int stateID,String flagID) throws ServiceException {
        // This call goes to AppConfig.rechargeUrl, not the magicApp endpoint, though it uses the
        // same tokenId3 and secretKey2 pair.
        SoapHelper helper = new SoapHelper(AppConfig.rechargeUrl, AppConfig.tokenId3, AppConfig.secretKey2, "GetPreValidation", new String[][] {
                {"smsID", "" + AppConfig.smsId},
                {"zoneID", "" + zoneID},
                {"schemeID", "" + schemeID},
                {"stateID", "" + stateID},
                {"processType", "" + flagID},
        });

        i response = (i) helper.call();

        PackValidationDetails responseItem = null;
        // A missing reply returns null.
        if (response == null) {
            return null;
        }else if (response.toString().contains("error")){
            Log.d("error", "throw error");
            String exceptionMessage = response.c("error").toString();
            throw new ServiceException(exceptionMessage);
        }
        else {
            // isValidationRequired starts at 0, so a reply without that field is stored as
            // validation code 0 and callers cannot tell it apart from an explicit 0.
            Integer isValidationRequired = 0;
            responseItem = new PackValidationDetails();
            ArrayList<SchemePackValidation> Arr_SchemeWisePackValidationlist = new ArrayList<SchemePackValidation>();
            if (response.e("isValidationRequired")) {
                // This field is read with f; the SchemeWisePackValidation entries below are read
                // with c.
                isValidationRequired = Integer.parseInt(response.f("isValidationRequired").toString());
            }
            responseItem.setValidationCode(isValidationRequired);
            // When the list element is absent, setSchemePackValidations is never called and the
            // result keeps that property's default. When the element is present but
            // e("SchemeWisePackValidation") is false, an empty list is stored.
            if (response.e("SchemeWisePackValidationlist")) {
                i response_SchemeWisePackValidationlist = (i) (response.c("SchemeWisePackValidationlist"));
                if (response_SchemeWisePackValidationlist.e("SchemeWisePackValidation")) {
                    // The inner e check only decides whether the loop runs. Entries are then taken
                    // by index with a(i) for i from 0 up to n() of the list element.
                    for (int i = 0; i < response_SchemeWisePackValidationlist.n(); i++) {
                        i response_SchemeWisePackValidationlist_index = (i) response_SchemeWisePackValidationlist.a(i);
                        SchemePackValidation SchemeWisePackValidationItem = new SchemePackValidation();
                        if (response_SchemeWisePackValidationlist_index.e("SchemeID")) {
                            // SchemeID is stored in packId, PackageCount in packLimit,
                            // PackagePrice in packPrice, Message in validationCode and PackageType
                            // in packName. Only PackagePrice is parsed as a double; the two ids
                            // must be integer text.
                            SchemeWisePackValidationItem.setPackId(Integer.parseInt(response_SchemeWisePackValidationlist_index.c("SchemeID").toString()));
                        }
                        if (response_SchemeWisePackValidationlist_index.e("PackageCount")) {
                            SchemeWisePackValidationItem.setPackLimit(Integer.parseInt(response_SchemeWisePackValidationlist_index.c("PackageCount").toString()));
                        }
                        if (response_SchemeWisePackValidationlist_index.e("PackagePrice")) {
                            SchemeWisePackValidationItem.setPackPrice(Double.parseDouble(response_SchemeWisePackValidationlist_index.c("PackagePrice").toString()));
                        }
                        if (response_SchemeWisePackValidationlist_index.e("Message")) {
                            SchemeWisePackValidationItem.setValidationCode(response_SchemeWisePackValidationlist_index.c("Message").toString());
                        }
                        if (response_SchemeWisePackValidationlist_index.e("PackageType")) {
                            SchemeWisePackValidationItem.setPackName(response_SchemeWisePackValidationlist_index.c("PackageType").toString());
                        }
                        Arr_SchemeWisePackValidationlist.add(SchemeWisePackValidationItem);
                    }
                }
                responseItem.setSchemePackValidations(Arr_SchemeWisePackValidationlist);
            }
            // The return sits inside the else branch. The other branches have already returned or
            // thrown, so the method always exits by one of them.
            return responseItem;
        }
    }

    // Method to get Annual Package details
    public PackagePriceDetails getAnnualPackageDetail(int zoneID, int currentSchemeID) throws ServiceException {
        // This call uses staticRechargeWsdlUrl with the tokenId2/secretKey1 pair. smsId and vcNo
        // come from AppConfig, and rechargeProcessType is fixed at "0".
        SoapHelper helper = new SoapHelper(AppConfig.staticRechargeWsdlUrl, AppConfig.tokenId2, AppConfig.secretKey1, "GetAnualPackageDetail", new String[][]{
                {"smsID", "" + AppConfig.smsId},
                {"vcNo", "" + AppConfig.vcNo},
                {"zoneID", "" + zoneID},
                {"currentSchemeID", "" + currentSchemeID},
                {"rechargeProcessType", "0"},
        });
        i response = (i) helper.call();
        PackagePriceDetails responseItem = null;
        // A missing reply throws the retry message here instead of returning null, so a successful
        // return is never null.
        if (response == null) {
            throw new ServiceException("please try again.");
        }
      else if (response.toString().contains("error")){
            Log.d("error", "throw error");
            String exceptionMessage = response.c("error").toString();
            throw new ServiceException(exceptionMessage);
        }
         else if (response.e("ErrorCode") && !response.c("ErrorCode").toString().equalsIgnoreCase("0")) {
            // A non-"0" ErrorCode throws with ErrorMsg, or with an empty message when ErrorMsg is
            // absent.
            String exceptionMessage = "";
            if (response.e("ErrorMsg")) {
                exceptionMessage = response.c("ErrorMsg").toString();
            }
            throw new ServiceException(exceptionMessage);
        }
        else {
            // Most reply fields land in PackagePriceDetails properties with other names, so
            // callers must read them back through the same pairings. For example, PackageID goes
            // to durationDays, ChildCount to quantity and SchemeID to renewalDays.
            responseItem = new PackagePriceDetails();
            if (response.e("SMSID")) {
                // SMSID is stored in planId and must be integer text.
                responseItem.setPlanId(Integer.parseInt(response.c("SMSID").toString()));
            }
            if (response.e("PackageID")) {
                responseItem.setDurationDays(Integer.parseInt(response.c("PackageID").toString()));
            }
            if (response.e("PackageName")) {
                responseItem.setPlanName(response.c("PackageName").toString());
            }
            if (response.e("PackagePrice")) {
                // PackagePrice goes to amount and AlacartePrice to tax, both parsed as doubles, so
                // "250" becomes 250.0.
                responseItem.setAmount(Double.parseDouble(response.c("PackagePrice").toString()));
            }
            if (response.e("ChildCount")) {
                responseItem.setQuantity(Integer.parseInt(response.c("ChildCount").toString()));
            }
            if (response.e("AlacartePrice")) {
                responseItem.setTax(Double.parseDouble(response.c("AlacartePrice").toString()));
            }
            if (response.e("UnusedBalance")) {
                // UnusedBalance is stored as its absolute value, so "-120.5" and "120.5" both
                // become a discount of 120.5.
                responseItem.setDiscount(Math.abs(Double.parseDouble(response.c("UnusedBalance").toString())));
            }
            if (response.e("SourceName")) {
                responseItem.setPlanCode(response.c("SourceName").toString());
            }
            // AlaCarteMinLimit is stored in maxSubscribers and AlaCarteMaxLimit in minSubscribers.
            // Code that reads these limits must use the same pairing.
            if (response.e("AlaCarteMinLimit")) {
                responseItem.setMaxSubscribers(Integer.parseInt(response.c("AlaCarteMinLimit").toString()));
            }
            if (response.e("AlaCarteMaxLimit")) {
                responseItem.setMinSubscribers(Integer.parseInt(response.c("AlaCarteMaxLimit").toString()));
            }
            // The flags IsAnuualPackSub, IsEntAddOn and IsRegionalAddOn are parsed as ints and
            // kept in priority, graceDays and cycleMonths, and OnlyReqPaidRegionalCount goes to
            // bonusCount.
            if (response.e("IsAnuualPackSub")) {
                responseItem.setPriority(Integer.parseInt(response.c("IsAnuualPackSub").toString()));
            }
            if (response.e("SchemeID")) {
                responseItem.setRenewalDays(Integer.parseInt(response.c("SchemeID").toString()));
            }
            if (response.e("IsEntAddOn")) {
                responseItem.setGraceDays(Integer.parseInt(response.c("IsEntAddOn").toString()));
            }
            if (response.e("IsRegionalAddOn")) {
                responseItem.setCycleMonths(Integer.parseInt(response.c("IsRegionalAddOn").toString()));
            }
            if (response.e("OnlyReqPaidRegionalCount")) {
                responseItem.setBonusCount(Integer.parseInt(response.c("OnlyReqPaidRegionalCount").toString()));
            }
            // PackPeriod goes to channelCount and IsEMIAvailable to tierCount, both as ints.
            if (response.e("PackPeriod")) {
                responseItem.setChannelCount(Integer.parseInt(response.c("PackPeriod").toString()));
            }
            if (response.e("IsEMIAvailable")) {
                responseItem.setTierCount(Integer.parseInt(response.c("IsEMIAvailable").toString()));
            }
        }
        return responseItem;
    }

    // The SMSID and paymentMode arguments are not the SMSID sent: that value comes from
    // AppConfig.smsId. OSAmount, UnusedAmount, Flag and Source are fixed values.
    public PackageSwap validateFixedPayterm(int SMSID,int zoneID, String PackageIDs, int NewPackageAmount,String process, int WishToPay, int SchemeId,int paymentMode ) throws ServiceException {
        // Sent as ValidateFixedPaytermV1 on subscriberWsdlUrl with tokenId2 and secretKey1.
        // PackageIDs and Process are passed through as given; NewPackageAmount, WishToPay and
        // SchemeId are int arguments turned into text.
        SoapHelper helper = new SoapHelper(AppConfig.subscriberWsdlUrl, AppConfig.tokenId2, AppConfig.secretKey1, "ValidateFixedPaytermV1", new String[][]{
                {"SMSID", "" + AppConfig.smsId},
                {"ZoneID", "" + zoneID},
                {"PackageIDs", PackageIDs},
                {"NewPackageAmount", ""+NewPackageAmount},
                {"OSAmount","0"},
                {"UnusedAmount","0"},
                {"Source", "SRM"},
                {"Process", process},
                {"Flag","0"},
                {"WishToPay","" + WishToPay},
                {"SchemeId","" + SchemeId},
                {"Remarks"," "},
                {"IsPaymentRequired",""},
                {"IsUpgradeRequest",""},
                {"PaymentMode",""+paymentMode},
        });
        i response = (i) helper.call();
        PackageSwap responseItem = null;
        // A missing reply returns null.
        if (response == null) {
            return null;
        }
        else if (response.toString().contains("error")) {
            Log.d("error", "throw error");
            String exceptionMessage = response.c("error").toString();
            throw new ServiceException(exceptionMessage);
        }
        else {
            // No ErrorCode check is made here. Once the reply passes the "error" text test, every
            // field present is copied, and all are read with f.
            responseItem = new PackageSwap();
            if (response.e("AmountRequired")) {
                // AmountRequired goes to balance, AdvanceRequest to tax, Msg to summary,
                // IsPaymentRequired (kept as text) to status, WishToPay to rate and Remarks to
                // note. The numeric ones go through Double.parseDouble, so "150" becomes 150.0.
                responseItem.setBalance(Double.parseDouble(response.f("AmountRequired").toString()));
            }
            if (response.e("AdvanceRequest")) {
                responseItem.setTax(Double.parseDouble(response.f("AdvanceRequest").toString()));
            }
            if (response.e("Msg")) {
                responseItem.setSummary(response.f("Msg").toString());
            }
            if (response.e("IsPaymentRequired")) {
                // IsPaymentRequired is kept as text, not parsed, so callers compare it as a
                // string.
                responseItem.setStatus(response.f("IsPaymentRequired").toString());
            }
            if (response.e("WishToPay")) {
                responseItem.setRate(Double.parseDouble(response.f("WishToPay").toString()));
            }
            if (response.e("Remarks")) {
                responseItem.setNote(response.f("Remarks").toString());
            }
        }
        return responseItem;
    }

    // Sends the scheme, zone, à la carte list, additional regional id, offer id and process type
    // to SchemePackageSwap and returns the single PackageSwap built from the reply, or null when
    // there is no reply.
    public PackageSwap getSchemePackageSwap(int schemeID, int zoneID,String AlaCarteList,String AddtionalRegionalID,String offerID, String processType) throws ServiceException {
        // SMSID comes from AppConfig.smsId. Source is fixed at "M" and stateId at "0"; the string
        // arguments go out as they are.
        SoapHelper helper = new SoapHelper(AppConfig.staticRechargeWsdlUrl, AppConfig.tokenId2, AppConfig.secretKey1, "SchemePackageSwap", new String[][]{
                {"SMSID", "" + AppConfig.smsId},
                {"SchemeID", "" + schemeID},
                {"ZoneID", "" + zoneID},
                {"AlacarteList", AlaCarteList},
                {"AddtionalRegionalID", AddtionalRegionalID},
                {"ProcessType", processType},
                {"Source","M"},
                {"stateId","0"},
                {"offerID",offerID},
        });
        i response = (i) helper.call();
        PackageSwap responseItem = null;
        // A missing reply returns null.
        if (response == null) {
            return null;
        }
        else if (response.toString().contains("error")){
            Log.d("error", "throw error");
            String exceptionMessage = response.c("error").toString();
            throw new ServiceException(exceptionMessage);
        }
        else {
            // The reply is read as one record here, while getPackageSwaps reads the same field
            // names from a list of entries.
            responseItem = new PackageSwap();

            // The pairings shared with getPackageSwaps are PackageCode to label, PackagePrice to
            // price, isRegionalEntAddOn to count, C_Z_A to code, SwapPackageCode to description,
            // ValidateMessage to summary and SwapPackagePrice to discount.
            if (response.e("PackageCode")) {
                responseItem.setLabel(response.c("PackageCode").toString());
            }
            if (response.e("PackagePrice")) {
                responseItem.setPrice(Double.parseDouble(response.c("PackagePrice").toString()));
            }
            if (response.e("isRegionalEntAddOn")) {
                responseItem.setCount(Integer.parseInt(response.c("isRegionalEntAddOn").toString()));
            }
            if (response.e("C_Z_A")) {
                responseItem.setCode(response.c("C_Z_A").toString());
            }
            if (response.e("SwapPackageCode")) {
                responseItem.setDescription(response.c("SwapPackageCode").toString());
            }
            if (response.e("ValidateMessage")) {
                responseItem.setSummary(response.c("ValidateMessage").toString());
            }
            if (response.e("SchemeId")) {
                // Only this method also stores SchemeId in quantity and offerPackageID in
                // position, both as ints.
                responseItem.setQuantity(Integer.parseInt(response.c("SchemeId").toString()));
            }
            if (response.e("offerPackageID")) {
                responseItem.setPosition(Integer.parseInt(response.c("offerPackageID").toString()));
            }
            if (response.e("SwapPackagePrice")) {
                responseItem.setDiscount(Double.parseDouble(response.c("SwapPackagePrice").toString()));
            }
        }
        return responseItem;
    }

    // Method to get Handle Transaction(Recharge) details
    public RechargePaymentRequest makeRechargeTransaction(String vcNo, String rechargeType, String hwsVfFlag, String wishToPay, String schemeId, String zoneId,
                                                          String regional1List, String regional2List, String alacarteAddonList, String alacarteList,
                                                          String latestAppVersion, double basePackAmt, double alacarteAmt, String flag, int isAnualPackSub,
                                                          String FinancialID) throws ServiceException {
        // All arguments go into one RechargePaymentRequest object, which is sent as a whole rather
        // than as a name/value table.
        RechargePaymentRequest oboRecharge = new RechargePaymentRequest();

        oboRecharge.setVcNo(vcNo);
        oboRecharge.setRechargeType(rechargeType);
        // hwsVfFlag is stored as processType. schemeId and zoneId stay strings, set through
        // setScheme and setZone.
        oboRecharge.setProcessType(hwsVfFlag);
        oboRecharge.setWishToPay(wishToPay);
        oboRecharge.setScheme(schemeId);
        oboRecharge.setZone(zoneId);
        oboRecharge.setRegional1(regional1List);
        oboRecharge.setRegional2(regional2List);
        oboRecharge.setOptionalAlaCarte(alacarteAddonList);
        oboRecharge.setAlaCarte(alacarteList);
        oboRecharge.setAppVersion(latestAppVersion);
        // AppConfig.appTypeId has to hold an integer string; Integer.parseInt throws otherwise,
        // before any network call.
        oboRecharge.setAppType(Integer.parseInt(AppConfig.appTypeId));
        // basePackAmt and alacarteAmt travel as doubles, so their values keep any fraction.
        oboRecharge.setBasePackAmt(basePackAmt);
        oboRecharge.setAlacarteAmt(alacarteAmt);
        oboRecharge.setFlag(flag);
        oboRecharge.setAnnualPackSub(isAnualPackSub);
        // FinancialID is stored as paymentGatewayBank.
        oboRecharge.setPaymentGatewayBank(FinancialID);


        // Each field is logged with a bare Log.i, so a null string argument throws
        // NullPointerException here before the request is sent.
        Log.i("vcNumber==",vcNo);
        Log.i("rechargeType==",rechargeType);
        Log.i("optionalFlag==",hwsVfFlag);
        Log.i("wishToPay==",wishToPay);
        Log.i("schemeId==",schemeId);
        Log.i("zoneId==",zoneId);
        Log.i("regional1List==",regional1List);
        Log.i("regional2List==",regional2List);
        Log.i("optionalAlaCarteList==",alacarteAddonList);
        Log.i("alaCarteList==",alacarteList);
        Log.i("localVersionNo==",latestAppVersion);
        // The app type is parsed again for the log. This cannot fail here, because the setter
        // above has already parsed the same value.
        Log.i("APPTYPE==", String.valueOf(Integer.parseInt(AppConfig.appTypeId)));
        Log.i("basePackAmt==", String.valueOf(basePackAmt));
        Log.i("OnlyPaidAddOnPrice==", String.valueOf(alacarteAmt));
        Log.i("flag==", String.valueOf(flag));
        Log.i("isAnnualPackSub==", String.valueOf(isAnualPackSub));
        Log.i("paymentGatewayBank==",FinancialID);

        // The request object travels under the key objboRecharge. validateSubscriberAppPayment
        // sends its own request type under the same key.
        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("objboRecharge", oboRecharge);
        // The operation is V4MakeTransaction on magicAppWsdlUrl.
        SoapHelper helper = new SoapHelper(AppConfig.magicAppWsdlUrl,AppConfig.tokenId3, AppConfig.secretKey2, "V4MakeTransaction", params);
        i response = (i) helper.call();
        RechargePaymentRequest responseItem = null;
        // A missing reply throws the retry message, so a successful return is never null.
        if (response == null) {
            throw new ServiceException("please try again.");
        } else if (response.toString().contains("error")) {
            String exceptionMessage = response.c("error").toString();
            throw new ServiceException(exceptionMessage);
        } else if (response.e("Response") && response.c("Response").toString().contains("show:")) {
            // A Response containing "show:" holds a message meant for the user. The first five
            // characters, the length of "show:", are dropped, so "show:Insufficient balance"
            // becomes the exception text "Insufficient balance". This relies on the marker
            // starting the text.
            String exceptionMessage = response.c("Response").toString().substring(5);
            throw new ServiceException(exceptionMessage);
        } else {
            // On success the reply goes into a new RechargePaymentRequest holding only response
            // and responseId. None of the request values set above are carried over.
            responseItem = new RechargePaymentRequest();
            if (response.e("Response")) {
                responseItem.setResponse(response.c("Response").toString());
                Log.i("getResponse", "getResponse==" + responseItem.getResponse());
            }
            if (response.e("ResponseId")) {
                // ResponseId must be integer text, or NumberFormatException escapes.
                responseItem.setResponseId(Integer.parseInt(response.c("ResponseId").toString()));
            }
        }
        return responseItem;
    }

    // Sends the add list, delete list and the other arguments to SubmitAddDelOnRequest as
    // name/value text and returns the UpdateID and UpdateFormNo from the reply. Each value is
    // turned into a string with "" +, so a null String argument such as remarks goes out as the
    // four letters null.
    public SubmitAddDelOnRequestResult submitAddDelOnRequest(int smsID, String txtVcno, int zoneID, int schemeID, String addAddOnList,
                                                             String delAddOnList, int amountWishToPay, int loginID, String internalID,
                                                             int dealerID, String entityType, String processType, String remarks,
                                                             int paymentMode, String paymentType, String updateFormNo, int downloadDone,
                                                             String clientIPAddress, String userType) throws ServiceException {

        SubmitAddDelOnRequest oboRecharge = new SubmitAddDelOnRequest();

        oboRecharge.setSmsId(smsID);
        oboRecharge.setVcNo(txtVcno);
        oboRecharge.setZoneId(zoneID);
        oboRecharge.setSchemeId(schemeID);
        oboRecharge.setAddAddOnList(addAddOnList);
        oboRecharge.setDelAddOnList(delAddOnList);
        oboRecharge.setAmountWishToPay(amountWishToPay);
        oboRecharge.setLoginId(loginID);
        oboRecharge.setInternalId(internalID);
        oboRecharge.setDealerId(dealerID);
        oboRecharge.setEntityType(entityType);
        oboRecharge.setProcessType(processType);
        oboRecharge.setRemarks(remarks);
        oboRecharge.setPaymentMode(paymentMode);
        oboRecharge.setPaymentType(paymentType);
        oboRecharge.setUpdateFormNo(updateFormNo);
        oboRecharge.setDownloadDone(downloadDone);
        oboRecharge.setClientIpAddress(clientIPAddress);
        oboRecharge.setUserType(userType);

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("objboRecharge", oboRecharge);

        // These log calls put each value inside a message that starts with its name, so a null
        // argument is logged as "null" and does not throw, unlike the bare Log.i calls in
        // makeRechargeTransaction.
        Log.i("smsID==","smsID="+smsID);
        Log.i("txtVcno==","txtVcno="+txtVcno);
        Log.i("zoneID==","zoneID="+zoneID);
        Log.i("schemeID==","schemeID="+schemeID);
        Log.i("addAddOnList==","addAddOnList="+addAddOnList);
        Log.i("delAddOnList==","delAddOnList="+delAddOnList);
        Log.i("amountWishToPay==","amountWishToPay="+amountWishToPay);
        Log.i("loginID==","loginID="+loginID);
        Log.i("internalID==","internalID="+internalID);
        Log.i("dealerID==","dealerID="+dealerID);
        Log.i("processType==","processType="+processType);
        Log.i("remarks==","remarks="+remarks);
        Log.i("paymentMode==","paymentMode="+paymentMode);
        Log.i("paymentType==","paymentType="+paymentType);
        Log.i("updateFormNo==","updateFormNo="+updateFormNo);
        Log.i("downloadDone==","downloadDone="+downloadDone);
        Log.i("clientIPAddress==","clientIPAddress="+clientIPAddress);
        Log.i("userType==","userType="+userType);

        // The userType sent is always "SR", whatever the userType argument holds. The other values
        // come from the arguments in the same order they were logged.
        SoapHelper helper = new SoapHelper(AppConfig.magicAppWsdlUrl, AppConfig.tokenId3, AppConfig.secretKey2, "SubmitAddDelOnRequest", new String[][] {
                {"smsID", "" + smsID},
                {"vcNo", "" + txtVcno},
                {"zoneID", "" + zoneID},
                {"schemeID", "" + schemeID},
                {"addAddOnList", "" + addAddOnList},
                {"delAddOnList", "" + delAddOnList},
                {"amountWishToPay", "" + amountWishToPay},
                {"loginID", "" + loginID},
                {"internalID", "" + internalID},
                {"dealerID", "" + dealerID},
                {"entityType", "" + entityType},
                {"processType", "" + processType},
                {"remarks", "" + remarks},
                {"paymentMode", "" + paymentMode},
                {"paymentType", "" + paymentType},
                {"updateFormNo", "" + updateFormNo},
                {"downloadDone", "" + downloadDone},
                {"clientIPAddress", "" + clientIPAddress},

                {"userType", "SR"},

        });
        // The reply is cast to i at once.
        i response = (i) helper.call();
        SubmitAddDelOnRequestResult responseItem = null;
        // A missing reply throws the retry message.
        if (response == null) {
            throw new ServiceException("please try again.");
        } else if (response.toString().contains("error")) {
            String exceptionMessage = response.c("error").toString();
            throw new ServiceException(exceptionMessage);
        } else if (response.e("ErrorCode") && !response.c("ErrorCode").toString().equalsIgnoreCase("0")) {
            String exceptionMessage = "";
            if (response.e("ErrorMsg")) {
                exceptionMessage = response.c("ErrorMsg").toString();
            }
            throw new ServiceException(exceptionMessage);
        } else if (response.e("Response") && response.c("Response").toString().contains("show:")) {
            // The first five characters, the length of "show:", are dropped, as in
            // makeRechargeTransaction.
            String exceptionMessage = response.c("Response").toString().substring(5);
            throw new ServiceException(exceptionMessage);
        } else {
            // On success only two values come back. UpdateID must be integer text, while
            // UpdateFormNo is kept as a string.
            responseItem = new SubmitAddDelOnRequestResult();
            if (response.e("UpdateID")) {
                responseItem.setUpdateId(Integer.parseInt(response.c("UpdateID").toString()));
            }
            if (response.e("UpdateFormNo")) {
                responseItem.setUpdateFormNo(response.c("UpdateFormNo").toString());
            }
        }
        return responseItem;
    }

    // Validates a subscriber-app payment by sending a SubscriberAppPaymentValidation object under
    // objboRecharge to magicAppWsdlUrl. It returns a new object carrying the server's response
    // text, response id, amount required and minimum recharge amount.
    public SubscriberAppPaymentValidation validateSubscriberAppPayment(String vcNo, String rechargeType, String hwsVfFlag, String wishToPay, String schemeId, String zoneId,
                                                                       String regional1List, String regional2List, String alacarteAddonList, String alacarteList,
                                                                       String latestAppVersion, double basePackAmt, double alacarteAmt,
                                                                       String flag, int isAnualPackSub, String FinancialID, int amountRequired, double minRechargeAmt,
                                                                       double TotalAmount, double BilledAmount, double UnbilledAmount, String source
    ) throws ServiceException {

        SubscriberAppPaymentValidation oboRecharge = new SubscriberAppPaymentValidation();

        // smsID and zone come from AppConfig.smsId and AppConfig.zoneId, not from the zoneId
        // argument. The zoneId parameter is not sent.
        oboRecharge.setSmsId(AppConfig.smsId);
        // The VC number, recharge type, wish-to-pay amount and scheme are strings passed through
        // as given.
        oboRecharge.setVcNo(vcNo);
        oboRecharge.setRechargeType(rechargeType);
        oboRecharge.setWishToPay(wishToPay);
        oboRecharge.setScheme(schemeId);
        oboRecharge.setZone(""+AppConfig.zoneId);
        oboRecharge.setRegional1(regional1List);
        oboRecharge.setRegional2(regional2List);
        oboRecharge.setOptionalAlaCarte(alacarteAddonList);
        oboRecharge.setAlaCarte(alacarteList);
        oboRecharge.setAppVersion(latestAppVersion);
        // The app type is parsed from AppConfig.appTypeId before anything is sent.
        oboRecharge.setAppType(Integer.parseInt(AppConfig.appTypeId));
        // hwsVfFlag becomes processType, as in makeRechargeTransaction.
        oboRecharge.setProcessType(hwsVfFlag);
        oboRecharge.setBasePackAmt(basePackAmt);
        oboRecharge.setAlacarteAmt(alacarteAmt);
        // response, responseId and flag are fixed on the way out at an empty string, 0 and "0".
        // The flag sent is always "0", whatever the flag argument holds.
        oboRecharge.setResponse("");
        oboRecharge.setResponseId(0);
        oboRecharge.setFlag("0");
        oboRecharge.setIsAnnualPackSub(isAnualPackSub);
        oboRecharge.setPaymentGatewayBank(FinancialID);
        // amountRequired is an int, while the minimum, total, billed and unbilled amounts are
        // doubles, so only the latter keep fractions.
        oboRecharge.setAmountRequired(amountRequired);
        oboRecharge.setMinRechargeAmount(minRechargeAmt);
        oboRecharge.setTotalAmount(TotalAmount);
        oboRecharge.setBilledAmount(BilledAmount);
        oboRecharge.setUnbilledAmount(UnbilledAmount);
        oboRecharge.setSource(source);




        // Every log message starts with its field name, so null arguments log as "null" without
        // throwing.
        Log.i("smsID==","smsID="+AppConfig.smsId);
        Log.i("vcNumber==","vcNumber="+vcNo);
        Log.i("rechargeType==","rechargeType="+rechargeType);
        Log.i("optionalFlag==","optionalFlag="+hwsVfFlag);
        Log.i("wishToPay==","wishToPay=="+wishToPay);
        Log.i("schemeId==","schemeId=="+schemeId);
        Log.i("zoneId==","zoneId="+AppConfig.zoneId);
        Log.i("regional1List==","regional1List="+regional1List);
        Log.i("regional2List==","regional2List="+regional2List);
        Log.i("optionalAlaCarteList==","optionalAlaCarteList="+alacarteAddonList);
        Log.i("alaCarteList==","alaCarteList="+alacarteList);
        Log.i("localVersionNo==","localVersionNo="+latestAppVersion);
        Log.i("APPTYPE==","APPTYPE=="+ Integer.parseInt(AppConfig.appTypeId));
        Log.i("basePackAmt==","basePackAmt="+  basePackAmt);
        Log.i("OnlyPaidAddOnPrice==","OnlyPaidAddOnPrice=="+ alacarteAmt);
        Log.i("flag==","flag==0");
        Log.i("isAnnualPackSub==","isAnnualPackSub="+isAnualPackSub);
        Log.i("source==","source="+source);
        Log.i("totalAmount==","totalAmount=="+TotalAmount);
        Log.i("unBilledAmount==","unBilledAmount=="+UnbilledAmount);
        Log.i("billedAmount==","billedAmount=="+BilledAmount);
        Log.i("setResponse==","setResponse==0" );
        Log.i("setResponseId==","setResponseId==0");


        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("objboRecharge", oboRecharge);

        // The operation is SubscriberAppPaymentValidation on magicAppWsdlUrl with tokenId3 and
        // secretKey2.
        SoapHelper helper = new SoapHelper(AppConfig.magicAppWsdlUrl,AppConfig.tokenId3, AppConfig.secretKey2, "SubscriberAppPaymentValidation", params);
        i response = (i) helper.call();
        SubscriberAppPaymentValidation responseItem = null;
        // A missing reply throws the retry message.
        if (response == null) {
            throw new ServiceException("please try again.");
        } else if (response.toString().contains("error")) {
            String exceptionMessage = response.c("error").toString();
            throw new ServiceException(exceptionMessage);
        } else if (response.e("ErrorCode") && !response.c("ErrorCode").toString().equalsIgnoreCase("0")) {
            String exceptionMessage = "";
            if (response.e("ErrorMsg")) {
                exceptionMessage = response.c("ErrorMsg").toString();
            }
            throw new ServiceException(exceptionMessage);
        } else if (response.e("Response") && response.c("Response").toString().contains("show:")) {
            // The "show:" marker and the first five characters are removed, as in
            // makeRechargeTransaction.
            String exceptionMessage = response.c("Response").toString().substring(5);
            throw new ServiceException(exceptionMessage);
        } else {
            // The reply values go into a new object, so nothing from the request above is
            // returned.
            responseItem = new SubscriberAppPaymentValidation();
            if (response.e("Response")) {
                responseItem.setResponse(response.c("Response").toString());
                Log.i("getResponse", "getResponse==" + responseItem.getResponse());
            }
            if (response.e("ResponseId")) {
                responseItem.setResponseId(Integer.parseInt(response.c("ResponseId").toString()));
            }
            if (response.e("AmountRequired")) {
                // AmountRequired must be integer text, so "250.00" would throw
                // NumberFormatException.
                responseItem.setAmountRequired(Integer.parseInt(response.c("AmountRequired").toString()));
            }
            // MinRechargAmount is the reply's own spelling of the field. It is parsed as a double
            // into minRechargeAmount.
            if (response.e("MinRechargAmount")) {
                responseItem.setMinRechargeAmount(Double.parseDouble(response.c("MinRechargAmount").toString()));
            }
        }
        return responseItem;
    }

    // Submits an à la carte request for one VC number to SubmitAlaCarteRequestWithFreeSourcePack
    // and returns the resulting update id and form number in a SuccessMessage. The request table
    // is built from a subset of the arguments plus several fixed values.
    public SuccessMessage submitAlaCarteRequestWithFreeSourcePack(int processTypeID, int entityTypeID, int smsID, int paymentMode, int loginID,
                                                                  int amountWishToPay, int internalID, String remarks, String vcNo, int schemeId, int zoneID,
                                                                  String clientIp, int zonalPackageID, String updateFormNo, String alaCartePackageList,
                                                                  int dealerID, String processType, String entityType, String source, int paymentType,
                                                                  int downloadDone, String endUserIp, int internalUserID, String firstName, String lastName,
                                                                  String dealerName, String organizationName, String cafNo, int proCode, int poBox,
                                                                  int cityID, String address, int stateID, int districtID, int pinCode, int dealerTypeID,
                                                                  int entitlementID, double packAmount, int offerID, String optedOutList) throws ServiceException {

        // Sent to staticRechargeWsdlUrl with tokenId2 and secretKey1. remarks is fixed at
        // "FREEMAP", paymentType at "18", dealerID at "0" and source at "M", while updateFormNo
        // and clientIPAddress go out blank.
        SoapHelper helper = new SoapHelper(AppConfig.staticRechargeWsdlUrl, AppConfig.tokenId2, AppConfig.secretKey1, "SubmitAlaCarteRequestWithFreeSourcePack", new String[][]{
                {"smsID", "" + smsID},
                {"loginID", "" + loginID},
                {"paymentMode", "" + paymentMode},
                {"zoneID", "" + zoneID},
                {"amountWishToPay", "" + amountWishToPay},
                {"internalID", "" + internalID},
                {"remarks", "FREEMAP"},
                {"vcNo", "" + vcNo},
                {"schemeID", "" + schemeId},
                {"zonalPackageID", "" + zonalPackageID},
                {"processType", "" + processType},
                {"entityType", "" + entityType},
                {"paymentType", "18"},
                {"alaCartePackageList", "" + alaCartePackageList},
                {"downloadDone", "" + downloadDone},
                {"dealerID", "0"},
                {"updateFormNo", ""},
                {"clientIPAddress", ""},
                {"OptedOutList", "" + optedOutList},
                {"source", "M"},

        });
        // The reply is cast to i at once.
        i response = (i) helper.call();
        // The reply is printed before any null check. String concatenation turns a null reply into
        // "null" text, so this line cannot throw.
        System.out.println("response.toString()" + response);
        // The "error" text check runs before the null check and guards itself with response !=
        // null, so a null reply passes through to the "No Data Found" exception below.
        if (response != null && response.toString().contains("error")) {
            Log.d("error", "throw error");
            String exceptionMessage = response.c("error").toString();
            throw new ServiceException(exceptionMessage);
        }
        SuccessMessage successMessage = new SuccessMessage();
        // A missing reply throws "No Data Found" rather than the retry message used elsewhere.
        if (response == null)
            throw new ServiceException("No Data Found");
        else if (response.e("ErrorCode") && !response.c("ErrorCode").toString().equalsIgnoreCase("0")) {

            // A non-"0" ErrorCode without ErrorMsg gets the fixed text "Problem in response.",
            // unlike most methods, which leave the message empty.
            String exceptionMessage = "";
            if (response.e("ErrorMsg")) {
                exceptionMessage = response.c("ErrorMsg").toString();
            } else {
                exceptionMessage = "Problem in response.";
            }
            throw new ServiceException(exceptionMessage);
        } else {
            // Success is reported through SuccessMessage: UpdateID becomes its message and
            // UpdateFormNo its title, both kept as text. Absent fields leave them unset.
            if (response.e("UpdateID")) {
                successMessage.setMessage(response.c("UpdateID").toString());
            }
            if (response.e("UpdateFormNo")) {
                successMessage.setTitle(response.c("UpdateFormNo").toString());
            }
        }
        return successMessage;
    }

    // Posts a rating for the subscriber held in AppConfig, with the caller's rating, remarks and
    // order id, and returns the reply's whole text.
    public String postMobileRating(int ratingVal, String remarks, String orderID) throws ServiceException {

        System.out.println("submit rechrge rating SMSID is--> "+AppConfig.smsId+"ratingVal is-->"+ratingVal+"and remark is-->"+remarks+"and order id is-->"+orderID+"vc no is-->"+AppConfig.vcNo);
        // Sent to tradeSubscriberInfoUrl. SmsID and VCNumber come from AppConfig, and a null
        // remarks or orderID goes out as "null".
        SoapHelper helper = new SoapHelper(AppConfig.tradeSubscriberInfoUrl, AppConfig.tokenId3, AppConfig.secretKey2, "PostMobileRating", new String[][] {
                {"SmsID", "" + AppConfig.smsId},
                {"Rating", ""+ratingVal},
                {"Remarks", ""+remarks},
                {"OrderId", ""+orderID},
                {"VCNumber", "" + AppConfig.vcNo}
        });

        i response = (i) helper.call();
        String responceString = null;
        // A missing reply returns null.
        if (response == null) {

            return null;
        } else if (response.e("error")) {
            Log.d("error", "throw error");
            // The fault test here is e("error") rather than a search of the reply text, so a reply
            // that merely mentions the word "error" is returned as normal text.
            String exceptionMessage = response.c("error").toString();
            throw new ServiceException(exceptionMessage);
        } else {
            // The result is the reply's toString text, not a parsed model, so callers interpret it
            // themselves.
            responceString = response.toString();
        }
        return responceString;
    }

    // Sends an exclusion recharge request to staticRechargeWsdlUrl. sessionID travels as OrderID,
    // packageID as OfferID and optedMessage as Remarks, and the reply text is returned.
    public String submitUppExcludeRecharge(int smsID, String sessionID, String source, int createdBy, int packageID,
                                           String optedMessage, double excludeAmt) throws ServiceException {
        // excludeAmt is a double, so "" + excludeAmt always has a decimal point; an amount of 99
        // goes out as "99.0".
        SoapHelper helper = new SoapHelper(AppConfig.staticRechargeWsdlUrl, AppConfig.tokenId1, "SECRET_KEY_PLACEHOLDER", "SubmitUPPExcludeRechargeRequest", new String[][] {
                {"SMSID", "" + smsID},
                {"OrderID", ""+sessionID},
                {"Source", ""+source},
                {"CreatedBy", ""+createdBy},
                {"OfferID", "" + packageID},
                {"Remarks", "" + optedMessage},
                {"Amount", "" + excludeAmt},
        });
        i response = (i) helper.call();
        String responce = null;
        // A missing reply returns null.
        if (response == null) {

            return null;
        } else if (response.e("error")) {
            Log.d("error", "throw error");
            // As in postMobileRating, the fault test is e("error"), not a text search.
            String exceptionMessage = response.c("error").toString();
            throw new ServiceException(exceptionMessage);
        } else {
            // On success the whole reply text is returned.
            responce = response.toString();
        }
        return responce;
    }

    // Forwards a PaymentResponse object to the payment endpoint and returns the reply text.
    // bankinfo chooses which operation is called.
    public String processPayment(PaymentResponse paymentResponse, String bankinfo) throws ServiceException {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The key is spelled PayementResp, the name this request uses for the object.
        params.put("PayementResp", paymentResponse);
        String responceString = null;
        // Only a bankinfo matching the literal tested here, ignoring case, selects
        // processPaymentV3; null or any other value selects processPaymentV2. The null test keeps
        // equalsIgnoreCase from being called on null.
        if (bankinfo != null && bankinfo.equalsIgnoreCase("OXIGEN")) {
            SoapHelper helper = new SoapHelper(AppConfig.paymentWsdlUrl, AppConfig.tokenId3, AppConfig.secretKey2, "processPaymentV3", params);
            // The reply is kept as Object, because a successful reply is used only for its text.
            Object response = helper.call();

            if (response == null) {
                return null;
            } else if (response.toString().contains("error")) {
                Log.d("error", "throw error");
                // The cast to i happens only here, to read the error value.
                String exceptionMessage = ((i) response).c("error").toString();
                throw new ServiceException(exceptionMessage);
            } else {
                responceString = response.toString();
            }
        } else {
            // Both branches follow the same steps: null gives null, text containing "error"
            // throws, and anything else is returned as text.
            SoapHelper helper = new SoapHelper(AppConfig.paymentWsdlUrl, AppConfig.tokenId3, AppConfig.secretKey2, "processPaymentV2", params);
            Object response = helper.call();
            if (response == null) {
                return null;
            } else if (response.toString().contains("error")) {
                Log.d("error", "throw error");
                String exceptionMessage = ((i) response).c("error").toString();
                throw new ServiceException(exceptionMessage);
            } else {
                responceString = response.toString();
            }
        }
        return responceString;
    }

    // Orders one movie code at the given price through SubmitMODOrder on modWsdlUrl and returns
    // the reply text.
    public String submitMovieOrder(String code, String amount) throws ServiceException {
        // SMSID and DealerID both take AppConfig.smsId.
        SoapHelper helper = new SoapHelper(AppConfig.modWsdlUrl, AppConfig.tokenId2, AppConfig.secretKey1, "SubmitMODOrder", new String[][] {
                {"VCNo", "" + AppConfig.vcNo},
                {"MovieCode", code},
                {"SMSID", ""+AppConfig.smsId},
                {"DealerID", ""+AppConfig.smsId},
                {"ClientIP", ""+AppConfig.CODE_ZERO},
                {"Price", amount},
        });
        // The reply stays an Object; only its text is used.
        Object response = helper.call();
        String responceString = null;
        // A missing reply returns null.
        if (response == null) {

            return null;
        } else if (response.toString().contains("error")) {
            Log.d("error", "throw error");
            // The message is cut out of the fault text between "---> " and "' faultactor". For
            // example "...---> Not allowed' faultactor..." gives "Not allowed". A fault without
            // "---> " uses the whole text.
            responceString = response.toString().contains("---> ") ? response.toString().substring(response.toString().indexOf("---> ") + 5).split("' faultactor")[0] : response.toString();
            Log.d("error", responceString);
            throw new ServiceException(responceString);
        } else {
            // On success the whole reply text is returned.
            responceString = response.toString();
        }
        return responceString;
    }

    //Method to get PaymentInitialization details
    public String makePaymentInitialization(String operation, String selevtedAmtID, String cardNo, String checksum) throws ServiceException {

        // The four arguments travel under the keys operationID, inputString, salt and chksum.
        // selevtedAmtID fills inputString and cardNo fills salt.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("operationID", operation);
        params.put("inputString", selevtedAmtID);
        params.put("salt", cardNo);
        params.put("chksum", checksum);

        // Sent as MakePaymentInitialization to magicRechargeWsdlUrl with tokenId3 and secretKey2.
        SoapHelper helper = new SoapHelper(AppConfig.magicRechargeWsdlUrl, AppConfig.tokenId3, AppConfig.secretKey2, "MakePaymentInitialization", params);
        Object response = helper.call();
        String responceString = null;
        // A missing reply returns null.
        if (response == null) {

            return null;
        } else if (response.toString().contains("error")) {
            Log.d("error", "throw error");
            // The cast to i is needed only to read the error value; a successful reply is used as
            // text.
            String exceptionMessage = ((i) response).c("error").toString();
            throw new ServiceException(exceptionMessage);
        } else {
            responceString = response.toString();
        }
        return responceString;
    }

    //Method to get make upgrade Transaction details
    public String makeUpgradeTransaction(String vcNo, String wishToPay, String scheme, String alacarte, String rechargeType, String hwsVfFlag, String latestAppVersion) throws ServiceException {

        // Regional1, Regional2 and OptionalAlaCarte are fixed at "0", so only the scheme and à la
        // carte list vary. appType is AppConfig.appTypeId sent as text without parsing.
        SoapHelper helper = new SoapHelper(AppConfig.magicAppWsdlUrl, AppConfig.tokenId3, AppConfig.secretKey2, "V2MakeTransactionUpgradeOnlyForU", new String[][]{
                {"txtVcno", vcNo},
                {"txtRechargeType", rechargeType},
                {"txtProcessType", hwsVfFlag},
                {"txtWishToPay", wishToPay},
                {"txtScheme", scheme},
                {"txtRegional1", "0"},
                {"txtRegional2", "0"},
                {"txtOptionalAlaCarte", "0"},
                {"txtAlaCarte", alacarte},
                {"appVersion", latestAppVersion},
                {"appType", AppConfig.appTypeId},

        });
        // The reply is kept as Object and only cast when an error field must be read.
        Object response = helper.call();
        String responceString = null;
        // A missing reply returns null.
        if (response == null) {

            return null;
        } else if (response.toString().contains("show:")) {
            Log.d("error", "throw error");
            // The "show:" test runs before the "error" test, so a user message that contains the
            // word error is still shown. The first five characters are dropped, as in
            // makeRechargeTransaction.
            String exceptionMessage = response.toString().substring(5);
            throw new ServiceException(exceptionMessage);
        } else if (response.toString().contains("error")) {
            Log.d("error", "throw error");
            // When the reply mentions "error" but e("error") is false, the fixed "Problem in
            // server response" message is used.
            String exceptionMessage = "Problem in server response";
            if (((i) response).e("error")) {
                exceptionMessage = ((i) response).c("error").toString();
            }
            throw new ServiceException(exceptionMessage);
        } else {
            responceString = response.toString();
        }
        return responceString;
    }

    // Fetches the EMI records for smsID from subscriberWsdlUrl and turns each entry into an
    // EMIDetails. It returns null only when there is no reply.
    public ArrayList<EMIDetails> getEmiDetails(int smsID) throws ServiceException{
        // Reply dates are parsed with the pattern yyyy-MM-dd'T'HH:mm:ss in the device's default
        // time zone and locale.
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("mm/dd/yyyy");

        SoapHelper helper = new SoapHelper(AppConfig.subscriberWsdlUrl, AppConfig.tokenId2, AppConfig.secretKey1, "GetEMIDetails", new String[][]{
                {"SMSID", "" + smsID},
                {"UserID", ""+ AppConfig.CODE_ZERO},
                {"Source", "SR"},
        });
        // UserID is AppConfig.CODE_ZERO as text, and Source is fixed at "SR".
        i response = (i) helper.call();
        ArrayList<EMIDetails> emiDetailsArrayList = null;
        // A missing reply returns null.
        if (response == null) {

            return null;
        } else if (response.e("error")) {
            Log.d("error", "throw error");
            // The test is e("error"), and the message is read with f rather than c.
            String exceptionMessage = (response.f("error").toString());
            throw new ServiceException(exceptionMessage);
        } else {

            // The list is created before the loop, so a reply with no entries returns an empty
            // list.
            emiDetailsArrayList = new ArrayList<EMIDetails>();
            i response_index;
            // Entries are taken by index with a(i) for i from 0 up to n(). An entry with a non-"0"
            // ErrorCode throws and drops the entries already built.
            for (int i = 0; i < response.n(); i++) {
                response_index = (i) response.a(i);
                if (response_index.e("ErrorCode") && !response_index.f("ErrorCode").toString().equalsIgnoreCase("0")) {

                    String exceptionMessage = "";
                    if (response_index.e("ErrorMsg")) {
                        exceptionMessage = response_index.f("ErrorMsg").toString();
                    }
                    throw new ServiceException(exceptionMessage);
                } else {
                    EMIDetails emiDetails = new EMIDetails();
                    // LoanAmount goes to totalAmount, FixEMI to principalAmount and CurrentEmI to
                    // interestAmount, each parsed as a double.
                    if (response_index.e("LoanAmount")) {
                        emiDetails.setTotalAmount(Double.parseDouble(response_index.f("LoanAmount").toString()));
                    }
                    if (response_index.e("FixEMI")) {
                        emiDetails.setPrincipalAmount(Double.parseDouble(response_index.f("FixEMI").toString()));
                    }
                    if (response_index.e("CurrentEmI")) {
                        emiDetails.setInterestAmount(Double.parseDouble(response_index.f("CurrentEmI").toString()));
                    }
                    // CurrentEMIdate fills endDate and NextEmiDate fills startDate. A parse
                    // failure is printed and leaves the date null, so the rest of the list is
                    // still built.
                    if (response_index.e("CurrentEMIdate")) {
                        String str;
                        Date date = null;
                        // When the value contains the literal tested here, the date comes from
                        // parsing the fixed text below with outputDateFormat instead of parsing
                        // the reply's value.
                        if (response_index.f("CurrentEMIdate").toString().contains("0001-01-01")) {
                            str = "01/01/0001";
                            try {
                                // outputDateFormat reads the fixed text with its own pattern
                                // exactly as written.
                                date = outputDateFormat.parse(str);
                            } catch (ParseException e) {
                                e.printStackTrace();
                                date = null;
                            }
                        } else {
                            try {
                                // Any other value is parsed with the input pattern. Extra text
                                // after the seconds is ignored by SimpleDateFormat.parse.
                                date = inputDateFormat.parse(response_index.f("CurrentEMIdate").toString());
                            } catch (ParseException e) {
                                e.printStackTrace();
                                date = null;
                            }
                        }
                        // endDate is set even when the date is null, which replaces any earlier
                        // value.
                        emiDetails.setEndDate(date);
                    }
                    if (response_index.e("NextEmiDate")) {
                        String str;
                        Date date = null;
                        if (response_index.f("NextEmiDate").toString().contains("0001-01-01")) {
                            str = "01/01/0001";
                            try {
                                date = outputDateFormat.parse(str);
                            } catch (ParseException e) {
                                e.printStackTrace();
                                date = null;
                            }
                        } else {
                            try {
                                date = inputDateFormat.parse(response_index.f("NextEmiDate").toString());
                            } catch (ParseException e) {
                                e.printStackTrace();
                                date = null;
                            }
                        }
                        // startDate follows the same rules as endDate above.
                        emiDetails.setStartDate(date);
                    }
                    // Each entry that passes the ErrorCode check adds exactly one EMIDetails, in
                    // reply order.
                    emiDetailsArrayList.add(emiDetails);
                }
            }
        }
        return emiDetailsArrayList;
    }

    // Method to get Confirmation messages
    public ArrayList<ConfirmationMessage> getConfirmationMessages(int smsID, double totalPrice, int packageValue, String dealerType) throws ServiceException {
        // Sent to rechargeOfferUrl with tokenId1. totalPrice goes out as double text, so 350
        // becomes "350.0", packageValue travels as Flag and dealerType as Source.
        SoapHelper helper = new SoapHelper(AppConfig.rechargeOfferUrl, AppConfig.tokenId1, "SECRET_KEY_PLACEHOLDER", "GetConfirmationMessage", new String[][]{
                {"SMSID", "" + smsID},
                {"Amount", ""+totalPrice},
                {"Flag", ""+packageValue},
                {"Source", dealerType},
        });
        i response = (i) helper.call();

        System.out.println("response"+response);
        ArrayList<ConfirmationMessage> messages = null;
        // A missing reply returns null.
        if (response == null) {
            return null;
        }
        else if (response.e("error")){
            Log.d("error", "throw error");
            String exceptionMessage = response.c("error").toString();
            throw new ServiceException(exceptionMessage);
        }
        else {
            // The list exists before the loop, so a reply with no entries yields an empty list.
            messages = new ArrayList<ConfirmationMessage>();
            ConfirmationMessage messagesItem;
            i response_index;
            // Each entry is checked before use: a null entry throws "No Data Found", and a non-"0"
            // ErrorCode throws with ErrorMsg or the fixed "Problem in response." text.
            for (int i = 0; i < response.n(); ++i){
                // The ConfirmationMessage is created before the checks, so an entry that throws
                // simply discards it.
                messagesItem = new ConfirmationMessage();
                response_index = (i)response.a(i);
                // Any one bad entry aborts the call, so callers get either every message or an
                // exception.
                if ( response_index == null )
                    throw new ServiceException("No Data Found");
                else if (response_index.e("ErrorCode") && !response_index.c("ErrorCode").toString().equalsIgnoreCase("0")) {

                    String exceptionMessage = "";
                    if (response_index.e("ErrorMsg")){
                        exceptionMessage = response_index.c("ErrorMsg").toString();
                    }
                    else{
                        exceptionMessage = "Problem in response.";
                    }
                    throw new ServiceException(exceptionMessage);
                }
                else {
                    // MessageText becomes the title and MessageType becomes the message, both kept
                    // as text.
                    if(response_index.e("MessageText")){
                        messagesItem.setTitle(response_index.c("MessageText").toString());
                    }
                    if(response_index.e("MessageType")){
                        messagesItem.setMessage(response_index.c("MessageType").toString());
                    }
                    messages.add(messagesItem);
                }
            }
        }
        return messages;
    }

    // Fetches paid add-on channel packs from goDirektWsdlUrl and parses them with
    // parseOfferPackageDetails, the same parser that getPaidAddOnChannelListV2 uses.
    public ArrayList<OfferPackageDetail> getPaidAddOnChannelList(int smsID, int schemeID, int zoneID, int hdStatus, String offerList, int packageType, int loginID, int entityType, int paymentMode, String source, String vcNo) throws ServiceException {

        // Argument names and request names differ: hdStatus goes out as isHDSubs, packageType as
        // PayTermFlag, loginID as InternalUserid, entityType as UserID, paymentMode as ExtStateId
        // and offerList as excluseAlaCartePackageID1.
        SoapHelper helper = new SoapHelper(AppConfig.goDirektWsdlUrl, AppConfig.tokenId3, AppConfig.secretKey2, "GetPaidAddOnChannelList", new String[][] {
                {"smsID", "" + smsID},
                {"schemeID", ""+schemeID},
                {"zoneID", ""+zoneID},
                {"isHDSubs", ""+hdStatus},
                {"PayTermFlag", ""+packageType},
                {"InternalUserid", ""+loginID},
                {"UserID", ""+entityType},
                {"ExtStateId", paymentMode+""},
                {"Source", source},
                {"excluseAlaCartePackageID1", offerList},
                {"ParentVCNo", "" + vcNo},

        });
        i response = (i) helper.call();
        ArrayList<OfferPackageDetail> offerPackageDetails = null;
        // A missing reply returns null.
        if (response == null) {
            return null;
        }
        else if (response.e("error")) {
            Log.d("error", "throw error");
            String exceptionMessage = response.c("error").toString();
            throw new ServiceException(exceptionMessage);
        }

        else {
            // Parsing is handed to parseOfferPackageDetails, so its field pairings decide what
            // this method returns.
            offerPackageDetails = parseOfferPackageDetails(response);
        }
        return offerPackageDetails;

    }

    // Method to get Package Swap details
    public ArrayList<PackageSwap> getPackageSwaps(int schemeID, int zoneID, String alacarteAddOnList, String additionalRegionalAddOnID, String processType) throws ServiceException {

        // Sent to tradeRechargeWsdlUrl as PackageSwapV1. SMSID is AppConfig.smsId and
        // HDAddOnPackID is AppConfig.CODE_ZERO as text.
        SoapHelper helper = new SoapHelper(AppConfig.tradeRechargeWsdlUrl, AppConfig.tokenId3, AppConfig.secretKey2, "PackageSwapV1", new String[][]{
                {"SMSID", "" + AppConfig.smsId},
                {"SchemeID", "" + schemeID},
                {"ZoneID","" + zoneID},
                {"AlacarteList", alacarteAddOnList},
                {"AddtionalRegionalID", additionalRegionalAddOnID},
                {"ProcessType", processType},
                {"HDAddOnPackID","" + AppConfig.CODE_ZERO},
        });
        i response = (i) helper.call();
        ArrayList<PackageSwap> swaps = null;
        i response_index;
        // A missing reply returns null.
        if (response == null) {

            return null;
        } else if (response.toString().contains("error")) {
            Log.d("error", "throw error");
            String exceptionMessage = response.c("error").toString();
            throw new ServiceException(exceptionMessage);
        } else {
            // Each entry becomes a PackageSwap with the same field pairings as
            // getSchemePackageSwap, except that SchemeId and offerPackageID are not read here.
            swaps = new ArrayList<PackageSwap>();
            PackageSwap packageSwap;

            for (int i = 0; i < response.n(); ++i) {

                response_index = (i) response.a(i);

                // One PackageSwap is added per entry in reply order, even when none of its fields
                // are present.
                packageSwap = new PackageSwap();
                if (response_index.e("PackageCode")) {
                    packageSwap.setLabel(response_index.c("PackageCode").toString());
                }

                if (response_index.e("PackagePrice")) {
                    packageSwap.setPrice(Double.parseDouble(response_index.c("PackagePrice").toString()));
                }

                if (response_index.e("isRegionalEntAddOn")) {
                    packageSwap.setCount(Integer.parseInt(response_index.c("isRegionalEntAddOn").toString()));
                }

                if (response_index.e("C_Z_A")) {
                    packageSwap.setCode(response_index.c("C_Z_A").toString());
                }
                if (response_index.e("SwapPackageCode")) {
                    packageSwap.setDescription(response_index.c("SwapPackageCode").toString());
                }
                if (response_index.e("ValidateMessage")) {
                    packageSwap.setSummary(response_index.c("ValidateMessage").toString());
                }
                if (response_index.e("SwapPackagePrice")) {
                    packageSwap.setDiscount(Double.parseDouble(response_index.c("SwapPackagePrice").toString()));
                }
                // TotalPayTermAddOnPrice goes to total and is the one field read with f; the
                // others use c.
                if (response_index.e("TotalPayTermAddOnPrice")) {
                    packageSwap.setTotal(Double.parseDouble(response_index.f("TotalPayTermAddOnPrice").toString()));
                }
                swaps.add(packageSwap);
            }
        }
        return swaps;
    }

    // Method to get pack price details with category
    public ArrayList<OfferPackageDetail_ORM> getPackPriceDetailsWithCategory(Context ctx, Subscriber_ORM subscriber) throws ServiceException {

        // The mobile number comes from AppConfig.mobileNo, which getSubscriberCurrentBalance
        // sets. Calling that first fills in the number.
        SoapHelper helper = new SoapHelper(AppConfig.magicAppWsdlUrl, AppConfig.tokenId3, AppConfig.secretKey2, "GetPackPriceDetailsWithPackageCategory", new String[][]{
                {"txtvcnumber", AppConfig.vcNo},
                {"txtmobilenumber", AppConfig.mobileNo},
        });
        i response = (i) helper.call();
        // ctx must be a GenActionBarActivity, since it is cast to one for the delete and save
        // calls further down.
        ArrayList<OfferPackageDetail_ORM> offerPackageArrList = null;
        i response_index;
        // A missing reply returns null before the stored subscriber is touched.
        if (response == null) {
            return null;
        } else if (response.e("error")) {
            Log.d("error", "throw error");
            // The message is read with f after e("error") matched.
            String exceptionMessage = (response.f("error").toString());
            throw new ServiceException(exceptionMessage);
        } else {

            ((GenActionBarActivity) ctx).deleteSubscribers(subscriber.getVcNo(), 0);

            // By this point the stored records for subscriber.getVcNo() have already been deleted
            // through the activity. If SubscriberDetails is absent, the exception below leaves
            // them deleted and not yet saved again.
            if ( response.e("SubscriberDetails") ){
                // response is reassigned to the SubscriberDetails element. Every read below,
                // including objPackPriceDetailList, is made relative to it.
                response = (i)response.c("SubscriberDetails");
            }
            else {
                // A reply without SubscriberDetails ends the call with a retry message.
                throw new ServiceException("Unable to get details. Please retry.");
            }

            // PackPriceWithTax and RechargeAmountWithTax are stored on the subscriber as text.
            if ( response.e("PackPriceWithTax") ){

                subscriber.setPackPriceWithTax(response.f("PackPriceWithTax").toString());
            }
            if (response.e("RechargeAmountWithTax")){
                subscriber.setRechargeAmountWithTax(response.f("RechargeAmountWithTax").toString());
            }
            if (response.e("SchemeNameWithOutAddOn")){
                // The scheme name is lowercased and then its first letter capitalized with
                // StringUtils.capitalize, so "GOLD PACK" is stored as "Gold pack".
                String schemeNameWithOutAddOn = response.f("SchemeNameWithOutAddOn").toString().toLowerCase();
                subscriber.setPackageName(org.apache.commons.lang3.StringUtils.capitalize(schemeNameWithOutAddOn));
            }

            if (response.e("BasePackPrice")){
                // BasePackPrice must be integer text, or NumberFormatException escapes after the
                // delete.
                subscriber.setBasePackPrice(Integer.parseInt(response.f("BasePackPrice").toString()));
            }
            // DueDate and SwitchOffDate are parsed as yyyy-MM-dd in the ENGLISH locale, so only
            // their date part is read.
            SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            SimpleDateFormat outputDateFormat = new SimpleDateFormat("EEE MMM dd yyyy", Locale.ENGLISH);

            if (response.e("DueDate")) {
                try {
                    try {
                        // A parse failure is printed and leaves nextRechargeDate as it was.
                        subscriber.setNextRechargeDate(inputDateFormat.parse(response.f("DueDate").toString()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } catch (android.net.ParseException e) {
                    e.printStackTrace();
                }
            }

            if (response.e("SwitchOffDate")) {
                try {
                    try {
                        // A parse failure is printed and leaves switchOffDate as it was.
                        subscriber.setSwitchOffDate(inputDateFormat.parse(response.f("SwitchOffDate").toString()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } catch (android.net.ParseException e) {
                    e.printStackTrace();
                }
            }
            if ( response.e("CurrentBalance") ){

                // CurrentBalance is kept as text in accountbalance.
                subscriber.setAccountbalance(response.c("CurrentBalance").toString());
            }

            ((GenActionBarActivity)ctx).saveSubscriber(subscriber);
            // The subscriber was saved through the activity with the fields updated above before
            // the pack list is parsed, so a later NumberFormatException in the loop still leaves
            // it saved.
            offerPackageArrList = new ArrayList<OfferPackageDetail_ORM>();
            OfferPackageDetail_ORM offerPackageDetailItem;
            // Without objPackPriceDetailList the method returns an empty list, not null.
            if ( response.e("objPackPriceDetailList") ){

                // response moves down once more, now to the pack list.
                response = (i)response.c("objPackPriceDetailList");
                // One OfferPackageDetail_ORM is built per entry in reply order.
                for (int i = 0; i < response.n(); i+=1){

                    response_index = (i)response.a(i);
                    offerPackageDetailItem = new OfferPackageDetail_ORM();
                    if ( response_index.e("PackageId") ){

                        // PackageId must be integer text.
                        offerPackageDetailItem.setPackageId(Integer.parseInt(response_index.c("PackageId").toString()));
                    }
                    if ( response_index.e("PackageType") ){
                        System.out.println("insert"+response_index.c("PackageType").toString());
                        offerPackageDetailItem.setPackageType(response_index.c("PackageType").toString());
                    }

                    if ( response_index.e("DisplayName") ){

                        offerPackageDetailItem.setDisplayName(response_index.c("DisplayName").toString());
                    }
                    if ( response_index.e("PackPriceWithBreakUp") ){

                        offerPackageDetailItem.setPackPriceWithBreakUp(response_index.c("PackPriceWithBreakUp").toString());
                    }

                    if ( response_index.e("PackNameWithBreakUp") ){

                        offerPackageDetailItem.setPackNameWithBreakUp(response_index.c("PackNameWithBreakUp").toString());
                    }
                    if ( response_index.e("PackPriceWithTax") ){

                        // PackPriceWithTax is parsed as a double here, while the subscriber-level
                        // value above is kept as text.
                        offerPackageDetailItem.setPackPriceWithTax(Double.parseDouble(response_index.c("PackPriceWithTax").toString()));
                    }
                    if ( response_index.e("ParentChild") ){

                        offerPackageDetailItem.setParentChild(response_index.c("ParentChild").toString());
                    }
                    if ( response_index.e("LockinDays") ){

                        // LockinDays and RemainingLockinDays are parsed as ints into lockinDays
                        // and remaningLokinDays.
                        offerPackageDetailItem.setLockinDays(Integer.parseInt(response_index.c("LockinDays").toString()));
                    }
                    if ( response_index.e("RemainingLockinDays") ){

                        offerPackageDetailItem.setRemaningLokinDays(Integer.parseInt(response_index.c("RemainingLockinDays").toString()));
                    }

                    if ( response_index.e("PackageCategory") ){

                        offerPackageDetailItem.setPackageCategory(response_index.c("PackageCategory").toString());
                    }
                    // Every entry gets isCurrrentPackFlag set to AppConfig.CODE_ONE, whatever the
                    // reply holds.
                    offerPackageDetailItem.setIsCurrrentPackFlag(AppConfig.CODE_ONE);
                    offerPackageArrList.add(offerPackageDetailItem);
                    Log.i("offerPackageArrList", "==" + offerPackageArrList.size());
                }
            }

        }
        return offerPackageArrList;
    }

    // Method to get upgrade Paid AlaCarte Packages
    public ArrayList<OfferPackageDetail> getUpgradePaidAlaCartePackages(Integer schemeID, Integer zoneID, Integer lastPackID,String removedPackID,String hdAddOnPackID) throws ServiceException {

        // VC number comes from AppConfig.vcNo. The Integer arguments are turned into text with ""
        // +, so a null lastPackID goes out as "null".
        SoapHelper helper = new SoapHelper(AppConfig.magicAppWsdlUrl, AppConfig.tokenId3, AppConfig.secretKey2, "V2GetUpgradePaidAlaCartePackageList", new String[][]{
                {"vcNo", AppConfig.vcNo},
                {"schemeID", "" + schemeID},
                {"zoneID", "" + zoneID},
                {"excluseAlaCartePackageID1", "" + lastPackID},
                {"excluseAlaCartePackageID2", removedPackID},
                {"HDAddOnPackID", hdAddOnPackID},
        });
        i response = (i) helper.call();
        System.out.println("# locking detail for active service is-->"+response);

        ArrayList<OfferPackageDetail> offerPackageDetails = null;
        // A missing reply returns null.
        if (response == null) {
            return null;
        }
        else if (response.e("error")){
            Log.d("error", "throw error");
            String exceptionMessage = response.c("error").toString();
            throw new ServiceException(exceptionMessage);
        } else {
            i response_index;
            offerPackageDetails = new ArrayList<OfferPackageDetail>();
            OfferPackageDetail offerPackageDetail;
            // Entries are taken by index with a(i) for i from 0 up to n(), one OfferPackageDetail
            // each.
            for (int i = 0; i < response.n(); ++i) {

                response_index = (i) response.a(i);

                offerPackageDetail = new OfferPackageDetail();
                // OfferPackageDetailID goes to regionalCount, OfferPackageName to packageName,
                // PrintAlaCarteName to packageLogo and AlaCarteColor to packageCode.
                if (response_index.e("OfferPackageDetailID")) {
                    offerPackageDetail.setRegionalCount(Integer.parseInt(response_index.c("OfferPackageDetailID").toString()));
                }
                if (response_index.e("OfferPackageName")) {
                    offerPackageDetail.setPackageName(response_index.c("OfferPackageName").toString());
                }
                if (response_index.e("PrintAlaCarteName")) {
                    offerPackageDetail.setPackageLogo(response_index.c("PrintAlaCarteName").toString());
                }
                if (response_index.e("AlaCarteColor")) {
                    offerPackageDetail.setPackageCode(response_index.c("AlaCarteColor").toString());
                }
                if (response_index.e("IsAlaCarteExists")) {
                    // IsAlaCarteExists counts as selected only for the text "1", ignoring case;
                    // any other value, such as "0" or "true", leaves it unselected.
                    Boolean selectFlag = false;
                    if (response_index.c("IsAlaCarteExists").toString().equalsIgnoreCase("1")) {
                        selectFlag = true;
                    }
                    offerPackageDetail.setIsSelected(selectFlag);
                }
                // SWPackageCodeZT goes to offerId, Price to price as an int, LokinDays to priority
                // and Remaininglockindays to packageRank.
                if (response_index.e("SWPackageCodeZT")) {
                    offerPackageDetail.setOfferId(Integer.parseInt(response_index.c("SWPackageCodeZT").toString()));
                }
                if (response_index.e("Price")) {
                    // Price must be integer text, so "49.5" throws NumberFormatException here.
                    offerPackageDetail.setPrice(Integer.parseInt(response_index.c("Price").toString()));
                }
                if (response_index.e("LokinDays")) {
                    offerPackageDetail.setPriority(Integer.parseInt(response_index.c("LokinDays").toString()));
                }

                if (response_index.e("Remaininglockindays")) {
                    offerPackageDetail.setPackageRank(Integer.parseInt(response_index.c("Remaininglockindays").toString()));
                }

                // isDefault and groupId follow isSelected: a selected pack gets true and CODE_ONE,
                // and any other gets false and CODE_ZERO.
                if (offerPackageDetail.getIsSelected()) {
                    offerPackageDetail.setIsDefault(true);
                    offerPackageDetail.setGroupId(AppConfig.CODE_ONE);
                } else {
                    offerPackageDetail.setIsDefault(false);
                    offerPackageDetail.setGroupId(AppConfig.CODE_ZERO);
                }
                if (response_index.e("AlacarteType")) {
                    offerPackageDetail.setAlaCarteName(response_index.c("AlacarteType").toString());
                }
                // IsInLockin goes to swCode, CFCountDays to ppvCount and isMandatory to
                // subscriptionCount, all as ints.
                if (response_index.e("IsInLockin")) {
                    offerPackageDetail.setSwCode(Integer.parseInt(response_index.c("IsInLockin").toString()));
                }
                if (response_index.e("CFCountDays")) {

                    offerPackageDetail.setPpvCount(Integer.parseInt(response_index.c("CFCountDays").toString()));
                }

                if (response_index.e("isMandatory")) {

                    offerPackageDetail.setSubscriptionCount(Integer.parseInt(response_index.c("isMandatory").toString()));
                }

                // AlaCartePackageNameWithoutTax goes to alaCarteType, AlacartePriceWithoutTax to
                // subscriptionCharge as a double, and Type to displayName.
                if (response_index.e("AlaCartePackageNameWithoutTax")) {
                    offerPackageDetail.setAlaCarteType(response_index.c("AlaCartePackageNameWithoutTax").toString());
                }
                if (response_index.e("AlacartePriceWithoutTax")) {
                    offerPackageDetail.setSubscriptionCharge(Double.parseDouble(response_index.c("AlacartePriceWithoutTax").toString()));
                }
                if (response_index.e("Type")) {
                    offerPackageDetail.setDisplayName(response_index.c("Type").toString());
                }

                offerPackageDetails.add(offerPackageDetail);
            }
            Log.d("offrPckgList size",""+offerPackageDetails.size());
        }
        return offerPackageDetails;
    }
    // Method to get Language Zones list
    public ArrayList<LanguageZone> getLanguageZones(String rechargeType) throws ServiceException {

        // The VC number comes from AppConfig.vcNo.
        SoapHelper helper = new SoapHelper(AppConfig.magicAppWsdlUrl, AppConfig.tokenId3, AppConfig.secretKey2, "V2GetLanguageZoneList", new String[][]{
                {"txtvcnumber", AppConfig.vcNo},
                {"rechargeType", rechargeType},

        });
        // The reply is cast to i at once.
        i response = (i) helper.call();
        ArrayList<LanguageZone> zones = null;
        // A missing reply returns null.
        if (response == null) {
            return null;
        } else if (response.toString().contains("error")){
            Log.d("error", "throw error");
            String exceptionMessage = response.c("error").toString();
            throw new ServiceException(exceptionMessage);
        }
        else {
            zones = new ArrayList<LanguageZone>();
            LanguageZone packZones;
            i response_index;
            // Each entry becomes one LanguageZone, with the same ZoneID and ZoneName reads as the
            // zone list in getSubscribersCommonDetail.
            for (int i = 0; i < response.n(); ++i) {
                response_index = (i) response.a(i);
                packZones = new LanguageZone();

                if (response_index.e("ZoneID")) {
                    packZones.setId(Integer.parseInt(response_index.c("ZoneID").toString()));
                }
                if (response_index.e("ZoneName")) {
                    packZones.setName(response_index.c("ZoneName").toString());
                }
                zones.add(packZones);
            }
        }
        return zones;
    }

    // Lists optional à la carte packs for the given VC number, zone and scheme. lastPackID and
    // removedPackID are sent as excluseAlaCartePackageID1 and excluseAlaCartePackageID2, and
    // flagID travels as rechargeType.
    public ArrayList<OfferPackageDetail> getOptionalAlaCartes(String vcNumber, int zoneID, int schemeID, int lastPackID,String removedPackID, String flagID) throws ServiceException {

        // Unlike getUpgradePaidAlaCartePackages, this call sends the caller's vcNumber rather than
        // AppConfig.vcNo.
        SoapHelper helper = new SoapHelper(AppConfig.magicAppWsdlUrl, AppConfig.tokenId3, AppConfig.secretKey2, "V2GetOptionalAlaCarteList", new String[][]{
                {"txtvcnumber", vcNumber},
                {"zoneID", "" + zoneID},
                {"schemeID", "" + schemeID},
                {"excluseAlaCartePackageID1", "" + lastPackID},
                {"excluseAlaCartePackageID2", removedPackID},
                {"rechargeType", flagID},

        });
        i response = (i) helper.call();
        ArrayList<OfferPackageDetail> offerPackageDetails = null;
        // A missing reply returns null.
        if (response == null) {
            return null;
        }
        else if (response.toString().contains("error")){
            Log.d("error", "throw error");
            String exceptionMessage = response.c("error").toString();
            throw new ServiceException(exceptionMessage);
        } else {
            i response_index;
            offerPackageDetails = new ArrayList<OfferPackageDetail>();
            OfferPackageDetail regionalPackItem;
            // One OfferPackageDetail is built per entry, in reply order.
            for (int i = 0; i < response.n(); ++i) {
                response_index = (i) response.a(i);
                regionalPackItem = new OfferPackageDetail();
                // The first fields use the same pairings as getUpgradePaidAlaCartePackages:
                // OfferPackageDetailID to regionalCount, OfferPackageName to packageName,
                // PrintAlaCarteName to packageLogo and AlaCarteColor to packageCode.
                if (response_index.e("OfferPackageDetailID")) {
                    regionalPackItem.setRegionalCount(Integer.parseInt(response_index.c("OfferPackageDetailID").toString()));
                }
                if (response_index.e("OfferPackageName")) {
                    regionalPackItem.setPackageName(response_index.c("OfferPackageName").toString());
                }

                if (response_index.e("PrintAlaCarteName")) {
                    regionalPackItem.setPackageLogo(response_index.c("PrintAlaCarteName").toString());
                }
                if (response_index.e("AlaCarteColor")) {
                    regionalPackItem.setPackageCode(response_index.c("AlaCarteColor").toString());
                }
                if (response_index.e("SWPackageCodeZT")) {
                    regionalPackItem.setOfferId(Integer.parseInt(response_index.c("SWPackageCodeZT").toString()));
                }
                if (response_index.e("Price")) {
                    regionalPackItem.setPrice(Integer.parseInt(response_index.c("Price").toString()));
                }
                if (response_index.e("AlaCartePackageNameWithoutTax")) {
                    regionalPackItem.setAlaCarteType(response_index.c("AlaCartePackageNameWithoutTax").toString());
                }
                if (response_index.e("AlacartePriceWithoutTax")) {
                    regionalPackItem.setSubscriptionCharge(Double.parseDouble(response_index.c("AlacartePriceWithoutTax").toString()));
                }
                // HDRegionalType goes to packageId and MinimumHDRegionalCount to
                // offerPackageDetailId, both as ints.
                if (response_index.e("HDRegionalType")) {
                    regionalPackItem.setPackageId(Integer.parseInt(response_index.c("HDRegionalType").toString()));
                }
                if (response_index.e("MinimumHDRegionalCount")) {
                    regionalPackItem.setOfferPackageDetailId(Integer.parseInt(response_index.c("MinimumHDRegionalCount").toString()));
                }
                // Here isSelected and isDefault change only when IsAlaCarteExists is present;
                // otherwise both keep the OfferPackageDetail defaults, and groupId is never set.
                if (response_index.e("IsAlaCarteExists")) {
                    if (response_index.c("IsAlaCarteExists").toString().equalsIgnoreCase("1")) {
                        regionalPackItem.setIsSelected(true);
                        regionalPackItem.setIsDefault(true);

                    } else {
                        regionalPackItem.setIsSelected(false);
                        regionalPackItem.setIsDefault(false);
                    }
                }

                offerPackageDetails.add(regionalPackItem);
            }

        }
        return offerPackageDetails;
    }


    // Method to get Regional Pack list
    public ArrayList<OfferPackageDetail> getRegionalPackList(String vcNumber, int zoneID, int schemeID, int lastRegionalCount, boolean isNavigated) throws ServiceException {

        // isNavigated true selects the HD operation V2GetRegionalPackListHD and false selects
        // V2GetRegionalPackList. Both receive the same four parameters.
        String method;
        if (isNavigated) {
            method = "V2GetRegionalPackListHD";
        } else {
            method = "V2GetRegionalPackList";
        }

        // lastRegionalCount travels as regionalPack1ID.
        SoapHelper helper = new SoapHelper(AppConfig.magicAppWsdlUrl, AppConfig.tokenId3, AppConfig.secretKey2, method, new String[][]{
                {"txtvcnumber", vcNumber},
                {"zoneID", "" + zoneID},
                {"schemeID", "" + schemeID},
                {"regionalPack1ID", "" + lastRegionalCount},

        });
        System.out.println("# basepack zone getRegionalPackList mrthod name is"+method+"  and param is VC no -->"+vcNumber+"and zoneID is-->"+zoneID+
                "and schemeID is-->"+schemeID+"regionalPack1ID is-->"+lastRegionalCount);
        i response = (i) helper.call();
        ArrayList<OfferPackageDetail> offerPackageDetails = null;
        // A missing reply returns null.
        if (response == null) {
            return null;
        }
        else if (response.toString().contains("error")){
            Log.d("error", "throw error");
            String exceptionMessage = response.c("error").toString();
            throw new ServiceException(exceptionMessage);
        } else {
            i response_index;
            offerPackageDetails = new ArrayList<OfferPackageDetail>();
            // One OfferPackageDetail is built per entry, in reply order.
            for (int i = 0; i < response.n(); ++i) {
                response_index = (i) response.a(i);
                OfferPackageDetail regionalPackItem = new OfferPackageDetail();
                // PackageType goes to packageDescription and SWPackageCodeZT to offerId, as in
                // parseOfferPackageDetails.
                if (response_index.e("OfferPackageDetailID")) {
                    regionalPackItem.setRegionalCount(Integer.parseInt(response_index.c("OfferPackageDetailID").toString()));
                }
                if (response_index.e("OfferPackageName")) {
                    regionalPackItem.setPackageName(response_index.c("OfferPackageName").toString());
                }
                if (response_index.e("PackageType")) {
                    regionalPackItem.setPackageDescription(response_index.c("PackageType").toString());
                }
                if (response_index.e("SWPackageCodeZT")) {
                    regionalPackItem.setOfferId(Integer.parseInt(response_index.c("SWPackageCodeZT").toString()));
                }
                // AdditionalRegionalPackageCount is stored in maxCount here, while
                // parseOfferPackageDetails stores it in channelCount. ConaxPackageID goes to
                // alaCarteCount.
                if (response_index.e("AdditionalRegionalPackageCount")) {
                    regionalPackItem.setMaxCount(Integer.parseInt(response_index.c("AdditionalRegionalPackageCount").toString()));
                }
                if (response_index.e("ConaxPackageID")) {
                    regionalPackItem.setAlaCarteCount(Integer.parseInt(response_index.c("ConaxPackageID").toString()));
                }
                // Price must be integer text here, while parseOfferPackageDetails accepts decimals
                // through Float.parseFloat.
                if (response_index.e("Price")) {
                    regionalPackItem.setPrice(Integer.parseInt(response_index.c("Price").toString()));
                }

                offerPackageDetails.add(regionalPackItem);
            }
        }
        return offerPackageDetails;
    }

    // Method to get Base Pack list
    public ArrayList<Scheme> getBasePackList(String vcNumber, int zoneID, String entityType, String merchantOID) throws ServiceException {

        // entityType travels as rechargeType and merchantOID as optionalFlag.
        SoapHelper helper = new SoapHelper(AppConfig.magicAppWsdlUrl, AppConfig.tokenId3, AppConfig.secretKey2, "V2GetBasePackList", new String[][]{
                {"txtvcnumber", vcNumber},
                {"zoneID", ""+zoneID},
                {"rechargeType", entityType},
                {"optionalFlag", merchantOID},

        });
        System.out.println("# basepack zone getBasePackList mrthod name is V2GetBasePackList  and param is VC no -->"
        +vcNumber+"and zoneID is-->"+zoneID+"and rechargeType is-->"+entityType+"and optionalFlag is-->"+merchantOID);
         i response = (i) helper.call();
        i response_index;
        ArrayList<Scheme> packZones = null;
        // A missing reply returns null.
        if (response == null) {
            return null;
        }
        else if (response.toString().contains("error")){
            Log.d("error", "throw error");
            String exceptionMessage = response.c("error").toString();
            throw new ServiceException(exceptionMessage);
        } else {
            packZones = new ArrayList<Scheme>();
            Scheme packZonesList;
            // One Scheme is built per entry, in reply order.
            for (int i = 0; i < response.n(); ++i) {
                response_index = (i) response.a(i);
                packZonesList = new Scheme();
                // Same pairings as the scheme list in getSubscribersCommonDetail, without
                // UpgradeDowngrade and PkgType; SchemePrice and PackPriceWithTax must be integer
                // text.
                if (response_index.e("SchemeID")) {
                    packZonesList.setSchemeId(Integer.parseInt(response_index.c("SchemeID").toString()));
                }
                if (response_index.e("SchemeName")) {
                    packZonesList.setDisplayName(response_index.c("SchemeName").toString());
                }
                if (response_index.e("SchemePrice")) {
                    packZonesList.setPackCount(Integer.parseInt(response_index.c("SchemePrice").toString()));
                }
                if (response_index.e("PackPriceWithTax")) {
                    packZonesList.setPriority(Integer.parseInt(response_index.c("PackPriceWithTax").toString()));
                }
                if (response_index.e("PackName")) {
                    packZonesList.setTitle(response_index.c("PackName").toString());
                }
                packZones.add(packZonesList);
            }
        }
        return packZones;
    }

    // Method to parse Offer Package Details
    public ArrayList<OfferPackageDetail> parseOfferPackageDetails(i response){
        // Shared parser for getPaidAddOnChannelList and getPaidAddOnChannelListV2. It takes a
        // reply that has already been checked, makes no network call and throws no
        // ServiceException, but NumberFormatException from any int field passes up to the caller.
        i response_index;
        ArrayList<OfferPackageDetail> offerPackageDetails = new ArrayList<OfferPackageDetail>();
        OfferPackageDetail offerPackageDetail;
        // Each entry yields exactly one OfferPackageDetail in reply order, and a reply with no
        // entries gives an empty list, never null.
        for (int i = 0; i < response.n(); i += 1) {
            response_index = (i) response.a(i);
            offerPackageDetail = new OfferPackageDetail();
            if ( response_index.e("OfferPackageDetailID") ){
                offerPackageDetail.setRegionalCount(Integer.parseInt(response_index.c("OfferPackageDetailID").toString()));
            }
            if ( response_index.e("OfferPackageName") ){
                offerPackageDetail.setPackageName(response_index.c("OfferPackageName").toString());
            }
            if ( response_index.e("PackageType") ){
                offerPackageDetail.setPackageDescription(response_index.c("PackageType").toString());
            }
            // SWPackageCodeZT goes to offerId and ConaxPackageID to alaCarteCount, both as ints.
            if ( response_index.e("SWPackageCodeZT") ){
                offerPackageDetail.setOfferId(Integer.parseInt(response_index.c("SWPackageCodeZT").toString()));
            }
            if ( response_index.e("ConaxPackageID") ){
                offerPackageDetail.setAlaCarteCount(Integer.parseInt(response_index.c("ConaxPackageID").toString()));
            }
            // Price is parsed with Float.parseFloat, so "49.5" is accepted here, unlike the int
            // parse in getRegionalPackList.
            if ( response_index.e("Price") ){
                offerPackageDetail.setPrice(Float.parseFloat(response_index.c("Price").toString()));
            }
            if ( response_index.e("ZoneCode") ){
                offerPackageDetail.setRegionalCount(Integer.parseInt(response_index.c("OfferPackageDetailID").toString()));
            }
            if ( response_index.e("PrintAlaCarteName") ){
                offerPackageDetail.setPackageLogo(response_index.c("PrintAlaCarteName").toString());
            }
            if ( response_index.e("AlaCarteColor") ){
                offerPackageDetail.setPackageCode(response_index.c("AlaCarteColor").toString());
            }
            if ( response_index.e("AlacarteType") ){
                offerPackageDetail.setAlaCarteName(response_index.c("AlacarteType").toString());
            }
            if ( response_index.e("LokinDays") ){
                offerPackageDetail.setPriority(Integer.parseInt(response_index.c("LokinDays").toString()));
            }

            // AlacartePriceWithoutTax goes to subscriptionCharge as a double. isMandatory goes to
            // breakupFlag, IsExists to alaCarteId and RemaningLokinDays to packageRank.
            if ( response_index.e("AlacartePriceWithoutTax") ){
                offerPackageDetail.setSubscriptionCharge(Double.parseDouble(response_index.c("AlacartePriceWithoutTax").toString()));
            }
            if ( response_index.e("isMandatory") ){
                offerPackageDetail.setBreakupFlag(Integer.parseInt(response_index.c("isMandatory").toString()));
            }
            if ( response_index.e("IsExists") ){
                offerPackageDetail.setAlaCarteId(Integer.parseInt(response_index.c("IsExists").toString()));
            }
            if ( response_index.e("RemaningLokinDays") ){
                offerPackageDetail.setPackageRank(Integer.parseInt(response_index.c("RemaningLokinDays").toString()));
            }
            if ( response_index.e("FreeSWPackageCodeZT") ){
                offerPackageDetail.setRatingCode(Integer.parseInt(response_index.c("FreeSWPackageCodeZT").toString()));
            }
            // The selection flags and groupId come from IsAlaCarteExists, as in
            // getUpgradePaidAlaCartePackages, but are set only when the field is present.
            if ( response_index.e("IsAlaCarteExists") ){
                if (response_index.c("IsAlaCarteExists").toString().equalsIgnoreCase("1")) {
                    Log.i("IsAlaCarteExists", "IsAlaCarteExists");
                    offerPackageDetail.setIsSelected(true);
                    offerPackageDetail.setIsDefault(true);
                    offerPackageDetail.setGroupId(AppConfig.CODE_ONE);
                } else {
                    offerPackageDetail.setIsSelected(false);
                    offerPackageDetail.setIsDefault(false);
                    offerPackageDetail.setGroupId(AppConfig.CODE_ZERO);
                }
            }
            if ( response_index.e("LokinDays") ){
                offerPackageDetail.setPriority(Integer.parseInt(response_index.c("LokinDays").toString()));
            }
            // AdditionalRegionalPackageCount goes to channelCount, IsInLockin to swCode and
            // CFCountDays to ppvCount.
            if ( response_index.e("AdditionalRegionalPackageCount") ){
                offerPackageDetail.setChannelCount(Integer.parseInt(response_index.c("AdditionalRegionalPackageCount").toString()));
            }
            if ( response_index.e("IsInLockin") ){
                offerPackageDetail.setSwCode(Integer.parseInt(response_index.c("IsInLockin").toString()));
            }
            if ( response_index.e("CFCountDays") ){
                offerPackageDetail.setPpvCount(Integer.parseInt(response_index.c("CFCountDays").toString()));
            }
            // DisplayText goes to printName and Genre to alaCarteColour. These two are read with
            // f, the others with c.
            if ( response_index.e("DisplayText") ){
                offerPackageDetail.setPrintName(response_index.f("DisplayText").toString());
            }
            if ( response_index.e("isMandatory") ){
                offerPackageDetail.setBreakupFlag(Integer.parseInt(response_index.c("isMandatory").toString()));
            }
            if ( response_index.e("IsHD") ){
                offerPackageDetail.setIsHd(Integer.parseInt(response_index.c("IsHD").toString()));
            }
            if ( response_index.e("Genre") ){
                offerPackageDetail.setAlaCarteColour(response_index.f("Genre").toString());
            }
            // The detail is added whatever fields it received.
            offerPackageDetails.add(offerPackageDetail);
        }
        // The caller gets the list as built and may change it.
        return offerPackageDetails;
    }

    // Method to check is HD current scheme type
    public boolean isHdCurrentSchemeType() throws ServiceException
    {
        // Defaults to false, which is also the result for a null reply, since the null branch does
        // nothing.
        boolean hdSchemeType = false;

        // Sent to tradeRechargeWsdlUrl with tokenId1 and AppConfig.vcNo.
        SoapHelper helper = new SoapHelper(AppConfig.tradeRechargeWsdlUrl, AppConfig.tokenId1, "SECRET_KEY_PLACEHOLDER", "IsHDCurrentSchemeType", new String[][]{
                {"VCNo", AppConfig.vcNo},
        });
        // The reply is kept as Object because only its text is compared.
        Object response = helper.call();
        // A null reply ends with the default false rather than null or an exception.
        if (response == null) {


        }else if (response.toString().contains("error")) {
            Log.d("error", "throw error");
            String exceptionMessage = ((i) response).c("error").toString();
            throw new ServiceException(exceptionMessage);
        } else {
            Log.d("HD statsus" ,  response.toString());
            // Only the reply text "true", ignoring case, gives true; "1" or "yes" give false.
            if (response.toString().equalsIgnoreCase("true")){
                hdSchemeType = true;
            }
        }
        return hdSchemeType;
    }


    // Method to get the offers available only for this subscriber
  public ArrayList<OfferOnlyforU> getOnlyForYouOffers() throws ServiceException {
      // VCNo comes from AppConfig, and sourceType is fixed at "Subs_MobApp".
      SoapHelper helper = new SoapHelper(AppConfig.magicAppWsdlUrl,AppConfig.tokenId3,AppConfig.secretKey2, "GetOnlyForYouOffer", new String[][]{
              {"VCNo",AppConfig.vcNo},
                {"sourceType", "Subs_MobApp"},
        });
        Log.d("status","error2");
      i response = (i) helper.call();
        Log.d("status","error3");
      ArrayList<OfferOnlyforU> offerOnlyForList = null;

      i response_index;
      OfferOnlyforU offerOnlyforItem;

      // A missing reply returns null.
      if (response == null) {
          return null;
      }
      else if (response.toString().contains("error")) {
          Log.d("error", "throw error");
          String exceptionMessage = response.c("error").toString();
          throw new ServiceException(exceptionMessage);
      }
      else {
          offerOnlyForList = new ArrayList<OfferOnlyforU>();
          // Entries are taken by index with a(i) for i from 0 up to n().
          for (int i = 0; i < response.n(); i += 1) {
              response_index = (i) response.a(i);

              // An entry with a non-"0" ErrorCode throws and drops the offers already built.
              if (response_index.e("ErrorCode") && !response_index.c("ErrorCode").toString().equalsIgnoreCase("0")) {

                  String exceptionMessage = "";
                  if (response_index.e("ErrorMsg")) {
                      exceptionMessage = response_index.c("ErrorMsg").toString();
                  }

                  throw new ServiceException(exceptionMessage);
              } else {
                  offerOnlyforItem = new OfferOnlyforU();
                  // Fields are read with d here. RowID goes to offerId, OfferText to
                  // offerDescription, Caveats to offerImageUrl and SMSText to offerLink.
                  if (response_index.e("RowID")) {
                      offerOnlyforItem.setOfferId(Integer.parseInt(response_index.d("RowID").toString()));
                  }
                  if (response_index.e("OfferName")) {
                      offerOnlyforItem.setOfferName(response_index.d("OfferName").toString());
                  }
                  if (response_index.e("OfferType")) {
                      offerOnlyforItem.setOfferType(response_index.d("OfferType").toString());
                  }
                  if (response_index.e("OfferText")) {
                      offerOnlyforItem.setOfferDescription(response_index.d("OfferText").toString());
                  }
                  if (response_index.e("Caveats")) {
                      offerOnlyforItem.setOfferImageUrl(response_index.d("Caveats").toString());
                  }
                  if (response_index.e("SMSText")) {
                      offerOnlyforItem.setOfferLink(response_index.d("SMSText").toString());
                  }
                  if (response_index.e("NewPackageID")) {
                      // NewPackageID goes to offerStatus and NewSchemeID to offerPriority as ints,
                      // and SDSScript goes to offerValidity as text.
                      offerOnlyforItem.setOfferStatus(Integer.parseInt(response_index.d("NewPackageID").toString()));
                  }
                  if (response_index.e("NewSchemeID")) {
                      offerOnlyforItem.setOfferPriority(Integer.parseInt(response_index.d("NewSchemeID").toString()));
                  }
                  if (response_index.e("SDSScript")) {
                      offerOnlyforItem.setOfferValidity(response_index.d("SDSScript").toString());
                  }
                  if (response_index.e("Amount")) {
                      // Amount is parsed as a double into offerPrice.
                      offerOnlyforItem.setOfferPrice(Double.parseDouble(response_index.d("Amount").toString()));
                  }
                  offerOnlyForList.add(offerOnlyforItem);
              }
          }
      }

      return offerOnlyForList;
   }

    // Method to get Paid AddOn Channel List
    public ArrayList<OfferPackageDetail> getPaidAddOnChannelListV2(int smsID, int schemeID, int zoneID, int hdStatus, String offerList,
                                                                   int packageType, int loginID, int entityType, int stagePay, String source,
                                                                   String vcNo) throws ServiceException {

        // Same parameters as getPaidAddOnChannelList, with stagePay in ExtStateId, plus
        // VirtualPackID and IsVirtualAddonMandatory set from AppConfig.CODE_ZERO and IsFreeMode
        // from AppConfig.CODE_ONE.
        SoapHelper helper = new SoapHelper(AppConfig.goDirektWsdlUrl, AppConfig.tokenId3, AppConfig.secretKey2, "GetPaidAddOnChannelListV2", new String[][] {
                {"smsID", "" + smsID},
                {"schemeID", ""+schemeID},
                {"zoneID", ""+zoneID},
                {"isHDSubs", ""+hdStatus},
                {"PayTermFlag", ""+packageType},
                {"InternalUserid", ""+loginID},
                {"UserID", ""+entityType},
                {"ExtStateId", stagePay+""},
                {"Source", source},
                {"excluseAlaCartePackageID1", offerList},
                {"ParentVCNo", "" + vcNo},
                {"VirtualPackID", "" + AppConfig.CODE_ZERO},
                {"IsVirtualAddonMandatory", "" + AppConfig.CODE_ZERO},
                {"IsFreeMode", "" + AppConfig.CODE_ONE},

        });
        i response = (i) helper.call();
        ArrayList<OfferPackageDetail> offerPackageDetails = null;
        // A missing reply returns null.
        if (response == null) {
            return null;
        }
        else if (response.e("error")) {
            Log.d("error", "throw error");
            String exceptionMessage = response.c("error").toString();
            throw new ServiceException(exceptionMessage);
        }

        else {
            // Parsing is shared with getPaidAddOnChannelList through parseOfferPackageDetails.
            offerPackageDetails = parseOfferPackageDetails(response);
        }
        return offerPackageDetails;

    }

    //Method to get Prepaid Alacarte Categories
    public List<AlacarteCategory> getAlacarteCategories(String vcno)throws ServiceException{
        // GetChannelListV2 is called with the caller's vcno. The reply is read as three nested
        // levels: categories, then sub-category packs, then channels.
        SoapHelper helper = new SoapHelper(AppConfig.magicAppWsdlUrl,AppConfig.tokenId3, AppConfig.secretKey2, "GetChannelListV2", new String[][]{
                {"vcNo",vcno}
        });

        i response = (i) helper.call();

        // These cursors are reused while descending, and each loop reassigns one of them to a
        // nested list element.
        i response_index,response_subIndex,response_ChannelListIndex;

        AlacarteCategory alacarteCategory;
        AlacartePack alacartePack;
        Channel channel;

        // The sub-category and channel counters are declared once and reset by each loop.
        int iSubIndex,iChannelListIndex;

        // A missing reply returns null.
        if (response == null) {

            return null;
        }
       else if (response.toString().contains("error")){
            Log.d("error", "throw error");
            String exceptionMessage = response.c("error").toString();
            throw new ServiceException(exceptionMessage);
        }
        else {

            List<AlacarteCategory> lsAlaCartList = new ArrayList<>();

            // Each top-level entry becomes one AlacarteCategory, in reply order.
            for ( int i = 0; i < response.n(); i += 1 ){

                response_index = (i)response.a(i);

                // An entry with a non-"0" ErrorCode throws and drops the categories already built.
                if ( response_index.e("ErrorCode") && !response_index.c("ErrorCode").toString().equalsIgnoreCase("0")  ) {

                    String exceptionMessage = "";
                    if (response_index.e("ErrorMsg")){
                        exceptionMessage = response_index.c("ErrorMsg").toString();
                    }

                    throw new ServiceException(exceptionMessage);
                }
                else {

                    alacarteCategory = new AlacarteCategory();

                    // MainCatName goes to name.
                    if ( response_index.e("MainCatName") ){

                        alacarteCategory.setName(response_index.c("MainCatName").toString());
                        Log.i("Alacarte name ====", "="+response_index.c("MainCatName").toString());
                    }

                    if ( response_index.e("MainCatID") ){

                        // MainCatID must be integer text.
                        alacarteCategory.setId(Integer.parseInt(response_index.c("MainCatID").toString()));
                    }

                    if ( response_index.e("MainCatImage") ){

                        // MainCatImage is stored in description.
                        alacarteCategory.setDescription(response_index.c("MainCatImage").toString());
                        Log.i("Alacarte image ====", "="+response_index.c("MainCatImage").toString());
                    }

                    if ( response_index.e("SubCategorylist") ) {

                        // response_index is replaced by the SubCategorylist element here. The
                        // outer loop reassigns it from response.a(i) at the start of each pass, so
                        // the reuse does not affect later categories.
                        response_index = (i) response_index.c("SubCategorylist");

                        // Each sub-category entry becomes one AlacartePack.
                        for ( iSubIndex = 0; iSubIndex < response_index.n(); iSubIndex += 1 ){

                            response_subIndex = (i)response_index.a(iSubIndex);

                            alacartePack = new AlacartePack();

                            // SubCatID goes to type, SubCatName to title and SMSCode to code.
                            if ( response_subIndex.e("SubCatID") ){
                                alacartePack.setType(Integer.parseInt(response_subIndex.c("SubCatID").toString()));
                            }

                            if ( response_subIndex.e("SubCatName") ){
                                alacartePack.setTitle(response_subIndex.c("SubCatName").toString());
                            }

                            if ( response_subIndex.e("SMSCode") ){
                                alacartePack.setCode(response_subIndex.c("SMSCode").toString());
                            }

                            if ( response_subIndex.e("Price") ){
                                // Price goes to price as a double.
                                alacartePack.setPrice(Double.parseDouble(response_subIndex.c("Price").toString()));
                            }

                            if ( response_subIndex.e("PriceWithoutTax") ){
                                // PriceWithoutTax is stored in discount as a double.
                                alacartePack.setDiscount(Double.parseDouble(response_subIndex.c("PriceWithoutTax").toString()));
                            }

                            if ( response_subIndex.e("PackagePriceWithoutTax") ){
                                // PackagePriceWithoutTax is kept as text in summary.
                                alacartePack.setSummary(response_subIndex.c("PackagePriceWithoutTax").toString());
                            }

                            // IsAlaCarteExists "1", ignoring case, sets both quantity and limit to
                            // AppConfig.CODE_ONE; any other value sets both to CODE_ZERO.
                            if (response_subIndex.e("IsAlaCarteExists")) {
                                if (response_subIndex.c("IsAlaCarteExists").toString().equalsIgnoreCase("1")) {
                                    Log.i("IsAlaCarteExists", "IsAlaCarteExists");
                                    alacartePack.setQuantity(AppConfig.CODE_ONE);
                                    alacartePack.setLimit(AppConfig.CODE_ONE);

                                } else {
                                    alacartePack.setQuantity(AppConfig.CODE_ZERO);
                                    alacartePack.setLimit(AppConfig.CODE_ZERO);
                                }
                            }
                            // IsInLockin goes to validity, IsMandatory to months,
                            // Remaininglockindays to position and AlacarteType to description.
                            if ( response_subIndex.e("IsInLockin") ){
                                alacartePack.setValidity(Integer.parseInt(response_subIndex.c("IsInLockin").toString()));
                            }

                            if ( response_subIndex.e("IsMandatory") ){
                                alacartePack.setMonths(Integer.parseInt(response_subIndex.c("IsMandatory").toString()));
                            }

                            if ( response_subIndex.e("Remaininglockindays") ){
                                alacartePack.setPosition(Integer.parseInt(response_subIndex.c("Remaininglockindays").toString()));
                            }

                            if ( response_subIndex.e("AlacarteType") ){
                                alacartePack.setDescription(response_subIndex.c("AlacarteType").toString());
                            }


                                // The Channellist block comes after every pack field, because it
                                // reassigns response_subIndex.
                                if (response_subIndex.e("Channellist")) {

                                // From here response_subIndex points at the channel list, not the
                                // pack.
                                response_subIndex = (i) response_subIndex.c("Channellist");

                                for (iChannelListIndex = 0; iChannelListIndex < response_subIndex.n(); iChannelListIndex += 1) {

                                    response_ChannelListIndex = (i) response_subIndex.a(iChannelListIndex);

                                    channel = new Channel();

                                    // Channel fields go to properties of the same names; all
                                    // except ChannelName and ChannelImg must be integer text.
                                    if (response_ChannelListIndex.e("channelid")) {
                                        channel.setChannelId(Integer.parseInt(response_ChannelListIndex.c("channelid").toString()));
                                    }

                                    if (response_ChannelListIndex.e("IsMandatory")) {
                                        channel.setIsMandatory(Integer.parseInt(response_ChannelListIndex.c("IsMandatory").toString()));
                                    }

                                    if (response_ChannelListIndex.e("IsAlaCarteExists")) {
                                        channel.setIsAlaCarteExists(Integer.parseInt(response_ChannelListIndex.c("IsAlaCarteExists").toString()));
                                    }
                                    if (response_ChannelListIndex.e("IsInLockin")) {
                                        channel.setIsInLockin(Integer.parseInt(response_ChannelListIndex.c("IsInLockin").toString()));
                                    }
                                    if (response_ChannelListIndex.e("ChannelName")) {
                                        channel.setChannelName(response_ChannelListIndex.c("ChannelName").toString());
                                    }
                                    if (response_ChannelListIndex.e("ChannelImg")) {
                                        channel.setChannelImg(response_ChannelListIndex.c("ChannelImg").toString());
                                    }


                                    // Channels are added to the pack in reply order.
                                    alacartePack.addChannel(channel);
                                }
                            }
                            // The pack is added even when it has no Channellist, so each category
                            // lists every sub-category it received.
                            alacarteCategory.addPack(alacartePack);
                        }

                    }

                    // The category is added after all its packs are built.
                    lsAlaCartList.add(alacarteCategory);

                }

            }
            // A reply with no entries yields an empty list.
            return lsAlaCartList;
        }
    }

    // Method to get Current Balance
    public Subscriber getSubscriberCurrentBalance(String vcNumber) throws ServiceException {

        // The caller's vcNumber is sent rather than AppConfig.vcNo.
        SoapHelper helper = new SoapHelper(AppConfig.magicAppWsdlUrl, AppConfig.tokenId3,AppConfig.secretKey2, "GetSubscriberCurrentBalance", new String[][]{
                {"vcno", vcNumber},
        });
        i response = (i) helper.call();
        Subscriber subscriber = null;
        // A missing reply returns null.
        if (response == null) {
            return null;
        }
      else if (response.toString().contains("error")) {
            Log.d("error", "throw error");
            String exceptionMessage = response.c("error").toString();
            throw new ServiceException(exceptionMessage);
        }
         else {

            // The Subscriber is created before the ErrorCode check, so a non-"0" code discards it
            // and throws.
            subscriber = new Subscriber();
            if (response.e("ErrorCode") && !response.c("ErrorCode").toString().equalsIgnoreCase("0")) {

                String exceptionMessage = "";

                if (response.e("ErrorMsg")) {
                    exceptionMessage = response.c("ErrorMsg").toString();
                }
                throw new ServiceException(exceptionMessage);
            }

            if(response.e("CurrentBalance")){
                // CurrentBalance and CurrentPackValue are parsed as floats, so "120.5" is
                // accepted.
                subscriber.setCurrentBalance(Float.parseFloat(response.c("CurrentBalance").toString()));
            }

            if(response.e("CurrentPackValue")){
                subscriber.setCurrentPackValue(Float.parseFloat(response.c("CurrentPackValue").toString()));
            }

            if(response.e("TotalAlaCartePrice")){
                // TotalAlaCartePrice is parsed as a double into totalAlacartePrice.
                subscriber.setTotalAlacartePrice(Double.parseDouble(response.c("TotalAlaCartePrice").toString()));
            }

            if(response.e("MobileNo")){
                // The mobile number is kept in the subscriber's status property.
                String mobileNo = response.c("MobileNo").toString();
                subscriber.setStatus(mobileNo);
                // The mobile number is also written to the static AppConfig.mobileNo, which
                // getPackPriceDetailsWithCategory sends later.
                AppConfig.mobileNo = mobileNo;
            }

        }
        return subscriber;
    }

    // Lists the à la carte packs for AppConfig.vcNo through GetExistingAlaCarteList, one
    // OfferPackageDetail per entry.
    public ArrayList<OfferPackageDetail> getExistingAlaCarteList() throws ServiceException {

        // getExistingAlaCartesExcludingAo calls the same operation with the same parameter.
        SoapHelper helper = new SoapHelper(AppConfig.magicAppWsdlUrl, AppConfig.tokenId3,AppConfig.secretKey2, "GetExistingAlaCarteList", new String[][]{
                {"VCNo", AppConfig.vcNo},
        });
        i response = (i) helper.call();
        ArrayList<OfferPackageDetail> offerPackageArrList = null;
        OfferPackageDetail offerPackageDetail;
        i response_index;
        // A missing reply returns null.
        if (response == null) {
            return null;
        }
       else if (response.e("error")){
            Log.d("error", "throw error");
            String exceptionMessage = response.c("error").toString();
            throw new ServiceException(exceptionMessage);
        } else {
            // The list exists before the loop, so a reply with no entries yields an empty list.
            offerPackageArrList = new ArrayList<OfferPackageDetail>();
            for (int i = 0; i < response.n(); i += 1) {
                response_index = (i) response.a(i);
                offerPackageDetail = new OfferPackageDetail();

                if (response_index.e("PrintAlaCarteName")) {
                    // PrintAlaCarteName goes to packageLogo here.
                    offerPackageDetail.setPackageLogo(response_index.c("PrintAlaCarteName").toString());
                }
                if (response_index.e("SWPackageCodeZT")) {
                    offerPackageDetail.setOfferId(Integer.parseInt(response_index.c("SWPackageCodeZT").toString()));
                }
                if (response_index.e("Price")) {

                    // Price is parsed as a double and truncated toward zero by the int cast, so
                    // "59.99" becomes 59.
                    offerPackageDetail.setPrice((int)Double.parseDouble(response_index.c("Price").toString()));
                }

                if (response_index.e("LokinDays")) {
                    offerPackageDetail.setPriority(Integer.parseInt(response_index.c("LokinDays").toString()));
                }
                if (response_index.e("AlacarteType")) {
                    offerPackageDetail.setAlaCarteName(response_index.c("AlacarteType").toString());
                }

                // Every entry is kept; the AO filter applies only in
                // getExistingAlaCartesExcludingAo.
                offerPackageArrList.add(offerPackageDetail);
            }
        }
        return offerPackageArrList;
    }

    // Submits a deactivation of the comma-separated alacarteList for AppConfig.vcNo. It returns
    // the UpdateID text, an empty string when the reply has none, or null when there is no reply.
    public String deactivateAlaCarte(String alacarteList) throws ServiceException {

        String deActivateAlaCarteStr = "";
        // The form number is "UA-" followed by today's date from getTodayDate and then "NA-".
        String updateFormNo = "UA-" + getTodayDate() + "NA-";
        String updatedAlacarte = alacarteList;
        // One trailing comma is removed, so "101,102," becomes "101,102", while a list ending in
        // two commas keeps one. A null alacarteList throws NullPointerException here, before any
        // call.
        if (alacarteList.endsWith(",")) {
            updatedAlacarte = alacarteList.substring(0, alacarteList.length() - 1);
        }
        // loginID repeats AppConfig.smsId. remarks is fixed at SDS_ALACARTE_DE and entityType at
        // SR.
        SoapHelper helper = new SoapHelper(AppConfig.staticRechargeWsdlUrl, AppConfig.tokenId3, AppConfig.secretKey2, "SubmitDeActivetAlaCarteRequest", new String[][]{
                {"VCNO", AppConfig.vcNo},
                {"smsID", "" + AppConfig.smsId},
                {"updateFormNo", updateFormNo},
                {"remarks", "SDS_ALACARTE_DE"},
                {"alaCartePackageList", updatedAlacarte},
                {"loginID", "" + AppConfig.smsId},
                {"internalID", ""+AppConfig.CODE_ZERO},
                {"entityType", "SR"},
                {"downloadDone", ""+AppConfig.CODE_ZERO},
                {"clientIPAddress", ""},

        });
        // The reply is kept as Object and cast only when a field must be read.
        Object response = helper.call();
        i response_index;
        if (response == null) {
            return null;
        }
       else if (response.toString().contains("show:")) {
           Log.d("error", "throw error");
           // The first five characters, the length of "show:", are dropped; this test runs before
           // the "error" test.
           String exceptionMessage = response.toString().substring(5);
            throw new ServiceException(exceptionMessage);
        } else if (response.toString().contains("error")){
            Log.d("error", "throw error");
            // The fixed message is used when e("error") is false.
            String exceptionMessage = "Problem in server response";
            if (((i) response).e("error")) {
                String errorResponse = ((i) response).c("error").toString();
                // The error text is cut between ". --->" and "' faultactor:"; for example "x.
                // --->Pack locked' faultactor: y" yields "Pack locked". split takes a regular
                // expression, so the dot there matches any character.
                if (errorResponse.contains(". --->")) {
                    // Text with no later "' faultactor:" keeps everything after the marker.
                    exceptionMessage = errorResponse.split(". --->")[1].split("' faultactor:")[0];
                }
                else{

                    exceptionMessage = errorResponse;
                }
            }
            throw new ServiceException(exceptionMessage);
        } else {
            // A successful reply is cast to i to read UpdateID with f.
            response_index = (i) response;
            if (response_index.e("UpdateID")) {
                deActivateAlaCarteStr = response_index.f("UpdateID").toString();
            }
        }
        // An empty string means the reply held no UpdateID.
        return deActivateAlaCarteStr;
    }

    // Same operation and the same AppConfig.vcNo as getExistingAlaCarteList, but more fields are
    // parsed and entries whose AlacarteType is AO are dropped.
    public ArrayList<OfferPackageDetail> getExistingAlaCartesExcludingAo() throws ServiceException {

        SoapHelper helper = new SoapHelper(AppConfig.magicAppWsdlUrl, AppConfig.tokenId3, AppConfig.secretKey2, "GetExistingAlaCarteList", new String[][]{
                {"VCNo", AppConfig.vcNo},
        });
        i response = (i) helper.call();
        // The list is built in reply order with the AO entries left out.
        ArrayList<OfferPackageDetail> offerPackageDetails = null;
        OfferPackageDetail offerPackageDetail;
        i response_index;
        if (response == null) {
            return null;
        } else if (response.e("error")) {
            Log.d("error", "throw error");
            String exceptionMessage = response.c("error").toString();
            throw new ServiceException(exceptionMessage);
        } else {
            offerPackageDetails = new ArrayList<OfferPackageDetail>();
            for (int i = 0; i < response.n(); i += 1) {
                response_index = (i) response.a(i);
                offerPackageDetail = new OfferPackageDetail();
                if (response_index.e("PrintAlaCarteName")) {
                    // PrintAlaCarteName goes to packageName here, while getExistingAlaCarteList
                    // puts it in packageLogo.
                    offerPackageDetail.setPackageName(response_index.c("PrintAlaCarteName").toString());
                }
                if (response_index.e("SWPackageCodeZT")) {
                    offerPackageDetail.setOfferId(Integer.parseInt(response_index.c("SWPackageCodeZT").toString()));
                }
                if (response_index.e("Price")) {

                    // Price is truncated toward zero after parsing as a double, so "59.99" becomes
                    // 59.
                    offerPackageDetail.setPrice((int)Double.parseDouble(response_index.c("Price").toString()));
                }
                // Only the text "1", ignoring case, marks the pack as selected.
                if (response_index.e("IsAlaCarteExists")) {

                    Boolean selectFlag = false;
                    if (response_index.c("IsAlaCarteExists").toString().equalsIgnoreCase("1"))
                        selectFlag = true;
                    offerPackageDetail.setIsSelected(selectFlag);
                }
                // isDefault mirrors isSelected for every entry.
                if (offerPackageDetail.getIsSelected()){
                    offerPackageDetail.setIsDefault(true);
                }
                else{
                    offerPackageDetail.setIsDefault(false);
                }
                if (response_index.e("AlacarteType")) {
                    offerPackageDetail.setAlaCarteName(response_index.c("AlacarteType").toString());
                }
                if (response_index.e("IsInLockin")) {
                    // IsInLockin goes to swCode and LokinDays to priority, both as ints.
                    offerPackageDetail.setSwCode(Integer.parseInt(response_index.c("IsInLockin").toString()));
                }
                if (response_index.e("LokinDays")) {
                    offerPackageDetail.setPriority(Integer.parseInt(response_index.c("LokinDays").toString()));
                }

                // Entries are kept only when the à la carte name, trimmed and compared ignoring
                // case, is not "AO", so " ao " is dropped too.
                if(!offerPackageDetail.getAlaCarteName().trim().equalsIgnoreCase("AO"))
                    offerPackageDetails.add(offerPackageDetail);
            }
        }

        return offerPackageDetails;
    }

    public String updateEmailId(String emailId) throws ServiceException {

        // Sends the email with the VC number from AppConfig.vcNo and returns the reply's
        // text unchanged.
        SoapHelper helper = new SoapHelper(AppConfig.legacyRechargeUrl, AppConfig.tokenId3, AppConfig.secretKey2, "UpdateEmailId", new String[][]{
                {"Vc", AppConfig.vcNo},
                {"Email", "" + emailId},
        });
        // legacyRechargeUrl is called with tokenId3 and secretKey2.
        Object response = helper.call();

        System.out.println("# UpdateEmailId API log is-->"+response);
        // No "error" test is applied, so a fault reply is also returned as text.
        return response == null ? null : response.toString();

    }


    // Method to get Banner Images
    public ArrayList<SliderImge_ORM> getBannerImages() throws ServiceException {

        // Type is fixed at subs_homebanner, and the call uses miscellaneousWsdlUrl with tokenId2
        // and secretKey1.
        SoapHelper helper = new SoapHelper(AppConfig.miscellaneousWsdlUrl, AppConfig.tokenId2, AppConfig.secretKey1, "GetBannerImageList", new String[][]{
                {"Type", "subs_homebanner"},
                 });
        i response = (i) helper.call();
        System.out.println("#banner log-->"+response);
        ArrayList<SliderImge_ORM> bannerImges = null;
        i response_index;
        SliderImge_ORM bannerItem;
        // A missing reply returns null.
        if (response == null) {
            return null;

        }else if (response.e("error")){
            Log.d("error", "throw error");
            String exceptionMessage = response.c("error").toString();
            throw new ServiceException(exceptionMessage);
        }
        else {
            bannerImges = new ArrayList<SliderImge_ORM>();
            // The n() > 0 check only skips the loop; a reply with no entries still returns an
            // empty list, not null.
            if ( response != null && response.n() > 0 ) {
                for (int i = 0; i < response.n(); i += 1) {

                    response_index = (i) response.a(i);
                    bannerItem = new SliderImge_ORM();
                    if ( response_index.e("ImageURL") ){

                        bannerItem.setImageUrl(response_index.c("ImageURL").toString());
                    }
                    // An entry without ImageURL still adds a SliderImge_ORM with no URL set.
                    bannerImges.add(bannerItem);
                }
            }
        }

        return bannerImges;
    }

    // Method to get getMovieOnDemandList
    public ArrayList<MovieOnDemandModel> getMovieOnDemandList() throws ServiceException{
        // The operation is called with an empty parameter table.
        SoapHelper helper = new SoapHelper(AppConfig.modWsdlUrl, AppConfig.tokenId2, AppConfig.secretKey1, "GetDishMODList", new String[][]{
        });
        Log.d("status", "error2");
        i response = (i) helper.call();
        Log.d("status", "error3");

        i response_index;
        MovieOnDemandModel movieItem;

        ArrayList<MovieOnDemandModel> movieList = null;
        // A missing reply returns null. There is no top-level "error" test here; only the
        // per-entry ErrorCode checks below apply.
        if (response == null) {
            return null;

        } else {
            // The list exists before the loop, so a reply with no entries yields an empty list.
            movieList = new ArrayList<MovieOnDemandModel>();
            for (int i = 0; i < response.n(); i++) {
                response_index = (i) response.a(i);
                // An entry with a non-"0" ErrorCode throws and drops the movies already built.
                if (response_index.e("ErrorCode") && !response_index.c("ErrorCode").toString().equalsIgnoreCase("0")) {
                    String exceptionMessage = "";
                    if (response_index.e("ErrorMsg")) {
                        exceptionMessage = response_index.c("ErrorMsg").toString();
                    }
                    Log.d("status", "error4" + exceptionMessage);
                    throw new ServiceException(exceptionMessage);
                } else {
                    movieItem = new MovieOnDemandModel();
                    // Fields are read with d. RowID goes to movieId, MovieName to thumbnailUrl,
                    // StartDate to rating, EndDate to description, ChannelNo to duration,
                    // MovieCode to genre, MappingCode to trailerUrl, Price to imageUrl, ImageName
                    // to title and PriceWithoutTax to previewUrl.
                    if (response_index.e("RowID")) {
                        movieItem.setMovieId(Integer.parseInt(response_index.d("RowID").toString()));
                    }
                    if (response_index.e("MovieName")) {
                        movieItem.setThumbnailUrl(response_index.d("MovieName").toString());
                    }
                    if (response_index.e("StartDate")) {
                        movieItem.setRating(response_index.d("StartDate").toString());
                    }
                    if (response_index.e("EndDate")) {
                        movieItem.setDescription(response_index.d("EndDate").toString());
                    }
                    if (response_index.e("ChannelNo")) {
                        movieItem.setDuration(response_index.d("ChannelNo").toString());
                    }
                    if (response_index.e("MovieCode")) {
                        movieItem.setGenre(response_index.d("MovieCode").toString());
                    }
                    if (response_index.e("MappingCode")) {
                        movieItem.setTrailerUrl(response_index.d("MappingCode").toString());
                    }
                    if (response_index.e("TitleDatetime")) {
                        // TitleDatetime is written to language first.
                        movieItem.setLanguage(response_index.d("TitleDatetime").toString());
                    }
                    if (response_index.e("Price")) {
                        movieItem.setImageUrl(response_index.d("Price").toString());
                    }
                    if (response_index.e("ImageName")) {
                        movieItem.setTitle(response_index.d("ImageName").toString());
                    }
                    if (response_index.e("ShowTimings")) {
                        // ShowTimings also writes language, so when both fields are present
                        // ShowTimings replaces the TitleDatetime value.
                        movieItem.setLanguage(response_index.d("ShowTimings").toString());
                    }
                    if (response_index.e("PriceWithoutTax")) {
                        movieItem.setPreviewUrl(response_index.d("PriceWithoutTax").toString());
                    }

                    movieList.add(movieItem);
                }
            }
        }
        return movieList;
    }
    // Method to get the scheme list
    public ArrayList<PackagePriceDetails> getSchemeList( ) throws ServiceException
    {

        // SchemeType and Source are fixed values, so the method takes no arguments.
        SoapHelper helper = new SoapHelper(AppConfig.staticRechargeWsdlUrl, AppConfig.tokenId2, AppConfig.secretKey1, "GetSchemeList", new String[][]{
                {"SchemeType", "Freedom"},
                {"Source", "R"},

        });
        i response = (i) helper.call();
        i response_index;
        PackagePriceDetails responseDetails;
        ArrayList<PackagePriceDetails> schemeItems = null;
        // A missing reply throws the retry message.
        if (response == null) {
            throw new ServiceException("please try again.");
        }
        else if (response.toString().contains("error")){

            Log.d("error", "throw error");
            String exceptionMessage = response.c("error").toString();
            throw new ServiceException(exceptionMessage);
        }
       else {
            // One PackagePriceDetails is built per entry, in reply order.
            schemeItems = new ArrayList<PackagePriceDetails>();
            for (int i = 0; i < response.n(); i += 1) {
                response_index = (i) response.a(i);
                responseDetails = new PackagePriceDetails();
                // SchemeCode must be integer text and goes to renewalDays; SchemeName goes to
                // planName.
                if (response_index.e("SchemeCode")) {
                    responseDetails.setRenewalDays(Integer.parseInt(response_index.c("SchemeCode").toString()));
                }
                if (response_index.e("SchemeName")) {
                    responseDetails.setPlanName(response_index.c("SchemeName").toString());
                }
                schemeItems.add(responseDetails);
            }
        }
        return schemeItems;
    }

    // Returns the current device date as a two-digit day, month and year separated by slashes,
    // eight characters in all. deactivateAlaCarte puts this text into the form number it sends.
    public String getTodayDate() {

        // SimpleDateFormat keeps internal state while formatting, so a new one is created on each
        // call and never shared between threads.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yy", Locale.US);
        Date today = new Date();
        return df.format(today);
    }
}
