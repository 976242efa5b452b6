package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.model.ChildVC_ORM;
import Zaldelio.Dynamic.model.CommonItem;
import Zaldelio.Dynamic.model.ComplaintCategory;
import Zaldelio.Dynamic.model.GetApplicableChannelsResult;
import Zaldelio.Dynamic.model.GetMAPAddOnEligibilityResult;
import Zaldelio.Dynamic.model.InvoiceDownLoadResult;
import Zaldelio.Dynamic.model.LCN_ORM;
import Zaldelio.Dynamic.model.PackageListDetail;
import Zaldelio.Dynamic.model.SecurityQuestion;
import Zaldelio.Dynamic.model.Subscriber;
import Zaldelio.Dynamic.model.Subscriber_ORM;
import Zaldelio.Dynamic.model.TransactionHistoryDetail;
import Zaldelio.Dynamic.model.TroubleshootingDetail;
import Zaldelio.Dynamic.model.UserRegistration;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.DownloadTarget;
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
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;
import java.util.function.Function;
import java.util.function.IntConsumer;

/**
 * The account and subscriber client: login, registration and OTP, profile, password, complaints,
 * transactions, channel numbers and the app version check. Built like ApiService: each call is
 * one SoapHelper call to AppConfig.accountWsdlUrl; the operation is named after the Java method
 * and each parameter after the Java parameter.
 *
 * Replies: an object reply is an element with named children; a list reply is an element whose
 * children are the items; a text reply is an element with text only. Any reply may instead carry
 * an "error" property (a SOAP fault) or a top-level ErrorCode other than "0" with ErrorMsg; both
 * become a ServiceException with that text, as does a missing reply ("please try again.").
 */
public class ZaldelioAccountService {

    /**
     * Parsing reads only this prefix, so text with a time part gives midnight of that day in the
     * default zone. The formatter is lenient by default, so an out-of-range month rolls over
     * instead of failing.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    public ZaldelioAccountService() {
    }

    /**
     * Reply: Id (1 = this version is current, 0 = an update is needed), Name (the update message)
     * and Code (where to get the update).
     */
    public CommonItem verifyAppVersion(String version) throws ServiceException {
        // Each row is a {name, value} pair, and the name becomes the parameter name.
        i response = callObject("verifyAppVersion", new String[][]{
                {"version", version},
        });
        CommonItem item = new CommonItem();
        whole(response, "Id", item::setId);
        text(response, "Name", item::setName);
        text(response, "Code", item::setCode);
        return item;
    }

    /**
     * Logs in with a VC number or mobile number and password. Reply: the subscriber's profile.
     */
    public Subscriber loginV3(String userId, String password, String clientInfo, DownloadTarget target,
                              Context context) throws ServiceException {
        i response = callObject("loginV3", new String[][]{
                {"userId", userId},
                {"password", password},
                {"clientInfo", clientInfo},
        });
        // toLoginProfile copies the SMS id into the state id, and the next line puts it in the
        // zone id. The reply's StateId and ZoneId are lost.
        Subscriber subscriber = toLoginProfile(parseSubscriber(response));
        // The login screens also read the SMS id from getZoneId.
        subscriber.setZoneId(subscriber.getSmsId());
        return subscriber;
    }

    /**
     * One-time registration code activation. Reply: the subscriber's profile.
     */
    public Subscriber registerV2(String registrationCode, String[] deviceDetails) throws ServiceException {
        i response = callObject("registerV2", new String[][]{
                {"registrationCode", registrationCode},
                {"deviceDetails", deviceDetails == null ? "" : String.join(",", deviceDetails)},
        });
        return toLoginProfile(parseSubscriber(response));
    }

    /**
     * Every VC registered to the login's mobile number. Reply (list): VcNo, Name, ChildVcNo,
     * Location, ConnectionType, SmsId, StateId.
     */
    public ArrayList<ChildVC_ORM> getChildVcList(String vcNo, String mobileNo) throws ServiceException {
        i response = callObject("getChildVcList", new String[][]{
                {"vcNo", vcNo},
                {"mobileNo", mobileNo},
        });
        return list(response, item -> {
            ChildVC_ORM child = new ChildVC_ORM();
            text(item, "VcNo", child::setVcNO);
            text(item, "Name", child::setName);
            text(item, "ChildVcNo", child::setChildVCNO);
            text(item, "Location", child::setLocation);
            text(item, "ConnectionType", child::setConnectionType);
            text(item, "SmsId", child::setSMSId);
            whole(item, "StateId", child::setStateId);
            return child;
        });
    }

    /** Reply (text): the message to show. */
    public String forgotPassword(String vcNo) throws ServiceException {
        return callText("forgotPassword", new String[][]{
                {"vcNo", vcNo},
        });
    }

    /**
     * Looks up the subscriber by VC or mobile number and sends an OTP. Reply: Vc, Name, Mobile,
     * Email, SmsId, StbNo and Otp.
     */
    public UserRegistration submitOtp(String vcNo, String mobileNo) throws ServiceException {
        i response = callObject("submitOtp", new String[][]{
                {"vcNo", vcNo},
                {"mobileNo", mobileNo},
        });
        UserRegistration registration = new UserRegistration();
        text(response, "Vc", registration::setVc);
        text(response, "Name", registration::setName);
        text(response, "Mobile", registration::setMobile);
        text(response, "Email", registration::setEmail);
        text(response, "SmsId", registration::setSmsId);
        text(response, "StbNo", registration::setStbNo);
        text(response, "Otp", registration::setOtp);
        return registration;
    }

    /** Reply (text): the new OTP. */
    public String regenerateOtp(String mobileNo) throws ServiceException {
        return callText("regenerateOtp", new String[][]{
                {"mobileNo", mobileNo},
        });
    }

    /** Reply (text): "1" when the OTP is right. */
    public String validateOtp(String otp, String vcNo, String mobileNo) throws ServiceException {
        return callText("validateOtp", new String[][]{
                {"otp", otp},
                {"vcNo", vcNo},
                {"mobileNo", mobileNo},
        });
    }

    /**
     * Sends the whole registration as one element named "registration". Reply (text): "1" when
     * registered.
     */
    public String registerSubscriber(UserRegistration registration) throws ServiceException {
        // A map instead of string pairs, so the whole object can go as one element.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("registration", registration);
        return callText("registerSubscriber", params);
    }

    /** Reply (list): QuestionId, QuestionText, Sequence. */
    public ArrayList<SecurityQuestion> getSecurityQuestions() throws ServiceException {
        // An empty array calls the operation with no parameters.
        i response = callObject("getSecurityQuestions", new String[][]{});
        return list(response, item -> {
            SecurityQuestion question = new SecurityQuestion();
            whole(item, "QuestionId", question::setQuestionId);
            text(item, "QuestionText", question::setQuestionText);
            whole(item, "Sequence", question::setSequence);
            return question;
        });
    }

    /** For the current VC. Reply (text): the message to show. */
    public String changePassword(String oldPassword, String newPassword) throws ServiceException {
        // Sends whatever AppConfig.vcNo holds at call time.
        return callText("changePassword", new String[][]{
                {"vcNo", AppConfig.vcNo},
                {"oldPassword", oldPassword},
                {"newPassword", newPassword},
        });
    }

    /** The subscriber's full profile; type "V" looks the subscriber up by VC number. */
    public Subscriber getSubscriberDetails(Context context, String vcNo, String type) throws ServiceException {
        i response = callObject("getSubscriberDetails", new String[][]{
                {"vcNo", vcNo},
                {"type", type},
        });
        Subscriber subscriber = parseSubscriber(response);
        // The account screens read the profile as the login screens do, and also the pack from
        // getName and its price from getPayTerm, the add-ons from getVcNo, the status (1 = active)
        // from getTax and the pay term (1 = monthly) from getPackagePrice.
        int payTerm = subscriber.getPayTerm();
        String status = subscriber.getStatus();
        toLoginProfile(subscriber);
        subscriber.setTax(status);
        // Read from the reply again because the name field now holds the email slot's value. A
        // missing element gives "".
        subscriber.setName(response.e("PackageName") ? response.c("PackageName").toString() : "");
        subscriber.setVcNo(response.e("AlaCartePackage") ? response.c("AlaCartePackage").toString() : "");
        // Swap: with PackagePrice 250 and PayTerm 1, getPayTerm returns 250 and getPackagePrice
        // returns 1.
        subscriber.setPayTerm(subscriber.getPackagePrice());
        subscriber.setPackagePrice(payTerm);
        return subscriber;
    }

    /** The same profile as getSubscriberDetails, as the locally stored record. */
    public Subscriber_ORM getSubscriberDetailsForOrm(Context context, String vcNo, String type) throws ServiceException {
        // Same operation as getSubscriberDetails, but every field is stored under its own name
        // with no swaps.
        i response = callObject("getSubscriberDetails", new String[][]{
                {"vcNo", vcNo},
                {"type", type},
        });
        Subscriber_ORM subscriber = new Subscriber_ORM();
        text(response, "VcNo", subscriber::setVcNo);
        text(response, "Name", subscriber::setName);
        text(response, "Email", subscriber::setEmail);
        text(response, "MobileNo", subscriber::setMobileNo);
        text(response, "Status", subscriber::setStatus);
        whole(response, "SmsId", subscriber::setSmsID);
        whole(response, "StateId", subscriber::setStateId);
        whole(response, "ZoneId", subscriber::setZoneID);
        text(response, "ZoneName", subscriber::setZoneName);
        whole(response, "SchemeId", subscriber::setSchemeID);
        text(response, "PackageName", subscriber::setPackageName);
        text(response, "AlaCartePackage", subscriber::setAlaCartePckg);
        whole(response, "PackagePrice", subscriber::setPackagePrice);
        whole(response, "BasePackPrice", subscriber::setBasePackPrice);
        text(response, "PackPriceWithTax", subscriber::setPackPriceWithTax);
        text(response, "RechargeAmountWithTax", subscriber::setRechargeAmountWithTax);
        text(response, "MonthlySubscriptionAmount", subscriber::setMonthlySubscriptionAmount);
        decimal(response, "PackagePriceWithoutTax", subscriber::setPackagePriceWithoutTax);
        whole(response, "IsHdSubs", subscriber::setIsHDSubs);
        // CurrentBalance goes through Float.parseFloat, so a non-numeric value throws
        // NumberFormatException.
        text(response, "CurrentBalance", value -> subscriber.setCurrentBalance(Float.parseFloat(value)));
        text(response, "AccountBalance", subscriber::setAccountbalance);
        decimal(response, "TotalAlacartePrice", subscriber::setTotalAlacartePrice);
        decimal(response, "TotalAlaCartePriceWithoutTax", subscriber::setTotalAlaCartePriceWithoutTax);
        decimal(response, "KittyPoints", subscriber::setKittyPoints);
        decimal(response, "KittyBalance", subscriber::setKittyBalance);
        decimal(response, "UsedKitty", subscriber::setUsedKitty);
        date(response, "KittyValidity", subscriber::setKittyValidity);
        date(response, "NextRechargeDate", subscriber::setNextRechargeDate);
        date(response, "SwitchOffDate", subscriber::setSwitchOffDate);
        whole(response, "IsMultiConnection", subscriber::setIsMulitConnection);
        whole(response, "PayTerm", subscriber::setPayTerm);
        text(response, "Tax", subscriber::setTax);
        text(response, "TaxLine1", subscriber::setTaxLine1);
        text(response, "TaxLine2", subscriber::setTaxLine2);
        whole(response, "IsTaxApplicable", subscriber::setIsTaxApplicable);
        whole(response, "IsAnuualPackSub", subscriber::setIsAnuualPackSub);
        text(response, "GstNumber", subscriber::setGstNumber);
        whole(response, "CustomerTypeId", subscriber::setCustomerTypeId);
        return subscriber;
    }

    /** Reply (text): a whole number; equal to the SMS id sent when a downgrade is allowed. */
    public int checkVcForDowngrade(int smsId) throws ServiceException {
        // trim is needed because parseInt rejects surrounding whitespace. A non-numeric reply
        // throws NumberFormatException, not ServiceException.
        return Integer.parseInt(callText("checkVcForDowngrade", new String[][]{
                {"smsId", "" + smsId},
        }).trim());
    }

    /**
     * For the current subscriber. Reply (text): a whole number; equal to the zone id sent when a
     * downgrade in that zone is allowed.
     */
    public Integer validateSubscriberForDowngrade(int zoneId) throws ServiceException {
        // Same parsing rule as checkVcForDowngrade. AppConfig.smsId is read at call time.
        return Integer.valueOf(callText("validateSubscriberForDowngrade", new String[][]{
                {"smsId", "" + AppConfig.smsId},
                {"zoneId", "" + zoneId},
        }).trim());
    }

    /** Reply (list): Id, Name. */
    public ArrayList<ComplaintCategory> getFeedbackCategories() throws ServiceException {
        i response = callObject("getFeedbackCategories", new String[][]{});
        return list(response, item -> {
            ComplaintCategory category = new ComplaintCategory();
            whole(item, "Id", category::setId);
            text(item, "Name", category::setName);
            return category;
        });
    }

    /** A complaint from the current subscriber. Reply (text): the ticket number. */
    public int postFeedback(String categoryId, String feedback) throws ServiceException {
        // The ticket number must be a plain whole number after trimming, or parseInt throws.
        return Integer.parseInt(callText("postFeedback", new String[][]{
                {"vcNo", AppConfig.vcNo},
                {"smsId", "" + AppConfig.smsId},
                {"categoryId", categoryId},
                {"feedback", feedback},
        }).trim());
    }

    /** Reply (list): Id, Name (the region or line) and Code (the phone number). */
    public ArrayList<CommonItem> getContactUsItems() throws ServiceException {
        i response = callObject("getContactUsItems", new String[][]{});
        return list(response, item -> {
            CommonItem contact = new CommonItem();
            whole(item, "Id", contact::setId);
            text(item, "Name", contact::setName);
            text(item, "Code", contact::setCode);
            return contact;
        });
    }

    /**
     * The current subscriber's orders and payments, newest first. Reply (list): Reference,
     * Amount (whole number), TransactionDate, Mode, Type, Status, Remark, Comment.
     */
    public ArrayList<TransactionHistoryDetail> getTransactionHistory() throws ServiceException {
        i response = callObject("getTransactionHistory", new String[][]{
                {"vcNo", AppConfig.vcNo},
                {"smsId", "" + AppConfig.smsId},
        });
        // An empty list reply gives an empty list, never null.
        return list(response, item -> {
            TransactionHistoryDetail detail = new TransactionHistoryDetail();
            text(item, "Reference", detail::setReference);
            whole(item, "Amount", detail::setAmount);
            date(item, "TransactionDate", detail::setTransactionDate);
            text(item, "Mode", detail::setMode);
            text(item, "Type", detail::setType);
            text(item, "Status", detail::setStatus);
            text(item, "Remark", detail::setRemark);
            text(item, "Comment", detail::setComment);
            return detail;
        });
    }

    /** Reply: FileName, which holds the invoice PDF in Base64. */
    public InvoiceDownLoadResult downloadInvoice(int code, String invoiceNo) throws ServiceException {
        i response = callObject("downloadInvoice", new String[][]{
                {"code", "" + code},
                {"invoiceNo", invoiceNo},
        });
        InvoiceDownLoadResult result = new InvoiceDownLoadResult();
        text(response, "FileName", result::setFileName);
        return result;
    }

    /** Reply (list): Title, Description, Solution, Remedy. */
    public ArrayList<TroubleshootingDetail> getTroubleshootingList() throws ServiceException {
        i response = callObject("getTroubleshootingList", new String[][]{});
        return list(response, item -> {
            TroubleshootingDetail detail = new TroubleshootingDetail();
            text(item, "Title", detail::setTitle);
            text(item, "Description", detail::setDescription);
            text(item, "Solution", detail::setSolution);
            text(item, "Remedy", detail::setRemedy);
            return detail;
        });
    }

    /** Re-sends the subscriber's entitlements. Reply (text): the message to show. */
    public String reconfirmPackages(String smsId, String vcNo, String loginId, String userType) throws ServiceException {
        return callText("reconfirmPackages", new String[][]{
                {"smsId", smsId},
                {"vcNo", vcNo},
                {"loginId", loginId},
                {"userType", userType},
        });
    }

    /** A call-back request. Reply (text): the message to show. */
    public String submitClickToCallRequest(String vcNo, String mobileNo, String remarks) throws ServiceException {
        return callText("submitClickToCallRequest", new String[][]{
                {"vcNo", vcNo},
                {"mobileNo", mobileNo},
                {"remarks", remarks},
        });
    }

    /** For the current VC. Reply (text): the message to show. */
    public String updateMobileAndEmail(String mobileNo, String email) throws ServiceException {
        return callText("updateMobileAndEmail", new String[][]{
                {"vcNo", AppConfig.vcNo},
                {"mobileNo", mobileNo},
                {"email", email},
        });
    }

    /** Refreshes the set-top box. Reply (text): the message to show. */
    public String updateMyZaldeLioAccount(String vcNo, String smsId, String loginId) throws ServiceException {
        return callText("updateMyZaldeLioAccount", new String[][]{
                {"vcNo", vcNo},
                {"smsId", smsId},
                {"loginId", loginId},
        });
    }

    /**
     * Channel numbers changed since lastUpdate (yyyy-MM-ddTHH:mm:ss). Reply (list): ChannelId,
     * Name, OldLcn, NewLcn.
     */
    public ArrayList<LCN_ORM> getChannelListWithLcn(String lastUpdate) throws ServiceException {
        i response = callObject("getChannelListWithLcn", new String[][]{
                {"lastUpdate", lastUpdate},
        });
        return list(response, item -> {
            LCN_ORM channel = new LCN_ORM();
            whole(item, "ChannelId", channel::setChannelID);
            text(item, "Name", channel::setName);
            text(item, "OldLcn", channel::setOldLCN);
            text(item, "NewLcn", channel::setNewLCN);
            return channel;
        });
    }

    /**
     * Free add-on eligibility. Reply (list): StatusCode, EligibleCount, PendingCount,
     * ActiveCount, MaxCount, UsedCount, RemainingCount, LimitCount, AddOnCount, Message,
     * ErrorMessage, EligibilityFlag.
     */
    public ArrayList<GetMAPAddOnEligibilityResult> getMapAddOnEligibility(int smsId, int schemeId, int zoneId,
                                                                        int customerType) throws ServiceException {
        i response = callObject("getMapAddOnEligibility", new String[][]{
                {"smsId", "" + smsId},
                {"schemeId", "" + schemeId},
                {"zoneId", "" + zoneId},
                {"customerType", "" + customerType},
        });
        return list(response, item -> {
            GetMAPAddOnEligibilityResult eligibility = new GetMAPAddOnEligibilityResult();
            whole(item, "StatusCode", eligibility::setStatusCode);
            whole(item, "EligibleCount", eligibility::setEligibleCount);
            whole(item, "PendingCount", eligibility::setPendingCount);
            whole(item, "ActiveCount", eligibility::setActiveCount);
            whole(item, "MaxCount", eligibility::setMaxCount);
            whole(item, "UsedCount", eligibility::setUsedCount);
            whole(item, "RemainingCount", eligibility::setRemainingCount);
            whole(item, "LimitCount", eligibility::setLimitCount);
            whole(item, "AddOnCount", eligibility::setAddOnCount);
            text(item, "Message", eligibility::setMessage);
            text(item, "ErrorMessage", eligibility::setErrorMessage);
            whole(item, "EligibilityFlag", eligibility::setEligibilityFlag);
            return eligibility;
        });
    }

    /**
     * The free channels now active. Reply: PackageListDetails (list of PackageId, PackageName,
     * PackageDescription).
     */
    public GetApplicableChannelsResult getApplicableChannels(int smsId, int schemeId) throws ServiceException {
        i response = callObject("getApplicableChannels", new String[][]{
                {"smsId", "" + smsId},
                {"schemeId", "" + schemeId},
        });
        ArrayList<PackageListDetail> packages = new ArrayList<PackageListDetail>();
        // When PackageListDetails is missing, the result still holds an empty list rather than
        // null.
        if (response.e("PackageListDetails")) {
            // The cast throws ClassCastException if that child is not of type i.
            packages = list((i) response.c("PackageListDetails"), item -> {
                PackageListDetail detail = new PackageListDetail();
                whole(item, "PackageId", detail::setPackageId);
                text(item, "PackageName", detail::setPackageName);
                text(item, "PackageDescription", detail::setPackageDescription);
                return detail;
            });
        }
        GetApplicableChannelsResult result = new GetApplicableChannelsResult();
        result.setPackageListDetails(packages);
        return result;
    }

    /**
     * Whether paid add-ons are available; the parameters are those of ApiService's
     * GetPaidAddOnChannelListV2. Reply (text): "1" when there are add-ons.
     */
    public String getPaidAddOnChannelList(int smsId, int schemeId, int zoneId, int hdStatus, String offerList,
                                          int packageType, int loginId, int entityType, int stagePay,
                                          String source, String vcNo, int virtualPackId,
                                          int isVirtualAddonMandatory, int isFreeMode) throws ServiceException {
        // The string parameters are passed as they are. The numbers become their decimal text, so
        // 0 is sent as "0".
        return callText("getPaidAddOnChannelList", new String[][]{
                {"smsId", "" + smsId},
                {"schemeId", "" + schemeId},
                {"zoneId", "" + zoneId},
                {"hdStatus", "" + hdStatus},
                {"offerList", offerList},
                {"packageType", "" + packageType},
                {"loginId", "" + loginId},
                {"entityType", "" + entityType},
                {"stagePay", "" + stagePay},
                {"source", source},
                {"vcNo", vcNo},
                {"virtualPackId", "" + virtualPackId},
                {"isVirtualAddonMandatory", "" + isVirtualAddonMandatory},
                {"isFreeMode", "" + isFreeMode},
        });
    }

    // ---------------------------------------------------------------- shared

    /**
     * The subscriber as the login screens read it: the VC from getMobileNo, the name from
     * getEmail, the mobile no. from getStatus and the SMS id from getStateId.
     */
    private static Subscriber toLoginProfile(Subscriber subscriber) {
        // The order matters: status takes the mobile no. before mobileNo is overwritten with the
        // VC. With VcNo "V1" and MobileNo "M1", status ends as "M1" and mobileNo as "V1".
        subscriber.setStatus(subscriber.getMobileNo());
        subscriber.setMobileNo(subscriber.getVcNo());
        // The reply's Email and StateId are overwritten and cannot be read back afterwards.
        subscriber.setEmail(subscriber.getName());
        subscriber.setStateId(subscriber.getSmsId());
        // The same instance is changed and returned, not a copy.
        return subscriber;
    }

    /**
     * Subscriber fields: SmsId, StateId, ZoneId, SchemeId, VcNo, Name, Email, MobileNo, Status,
     * AccountNumber, ReferenceNumber, PackagePrice, AlaCartePackage, IsHdSubs, IsMultiConnection,
     * CustomerTypeId, PayTerm, Tax, TaxLine1, GstNumber, CurrentBalance, CurrentPackValue,
     * TotalAlacartePrice, TotalAlaCartePriceWithoutTax, PackagePriceWithoutTax, KittyPoints,
     * KittyValidity, NextRechargeDate, SwitchOffDate.
     */
    private Subscriber parseSubscriber(i response) {
        // Fields missing from the reply keep the Subscriber's initial values.
        Subscriber subscriber = new Subscriber();
        whole(response, "SmsId", subscriber::setSmsId);
        whole(response, "StateId", subscriber::setStateId);
        whole(response, "ZoneId", subscriber::setZoneId);
        whole(response, "SchemeId", subscriber::setSchemeId);
        text(response, "VcNo", subscriber::setVcNo);
        text(response, "Name", subscriber::setName);
        text(response, "Email", subscriber::setEmail);
        text(response, "MobileNo", subscriber::setMobileNo);
        text(response, "Status", subscriber::setStatus);
        text(response, "AccountNumber", subscriber::setAccountNumber);
        text(response, "ReferenceNumber", subscriber::setReferenceNumber);
        whole(response, "PackagePrice", subscriber::setPackagePrice);
        text(response, "AlaCartePackage", subscriber::setAlaCartePackage);
        whole(response, "IsHdSubs", subscriber::setIsHdSubs);
        whole(response, "IsMultiConnection", subscriber::setIsMultiConnection);
        whole(response, "CustomerTypeId", subscriber::setCustomerTypeId);
        whole(response, "PayTerm", subscriber::setPayTerm);
        text(response, "Tax", subscriber::setTax);
        text(response, "TaxLine1", subscriber::setTaxLine1);
        text(response, "GstNumber", subscriber::setGstNumber);
        text(response, "CurrentBalance", value -> subscriber.setCurrentBalance(Float.parseFloat(value)));
        text(response, "CurrentPackValue", value -> subscriber.setCurrentPackValue(Float.parseFloat(value)));
        decimal(response, "TotalAlacartePrice", subscriber::setTotalAlacartePrice);
        decimal(response, "TotalAlaCartePriceWithoutTax", subscriber::setTotalAlaCartePriceWithoutTax);
        decimal(response, "PackagePriceWithoutTax", subscriber::setPackagePriceWithoutTax);
        decimal(response, "KittyPoints", subscriber::setKittyPoints);
        date(response, "KittyValidity", subscriber::setKittyValidity);
        date(response, "NextRechargeDate", subscriber::setNextRechargeDate);
        date(response, "SwitchOffDate", subscriber::setSwitchOffDate);
        return subscriber;
    }

    /** The reply as an object (or list); a missing reply, a fault or a non-zero ErrorCode throws. */
    private i callObject(String operation, String[][] params) throws ServiceException {
        // A new SoapHelper is built per call, so changes to the AppConfig url, token or key apply
        // from the next call.
        return checkObject(operation, new SoapHelper(AppConfig.accountWsdlUrl, AppConfig.tokenId3, AppConfig.secretKey2,
                operation, params).call());
    }

    private String callText(String operation, String[][] params) throws ServiceException {
        return checkText(operation, new SoapHelper(AppConfig.accountWsdlUrl, AppConfig.tokenId3, AppConfig.secretKey2,
                operation, params).call());
    }

    /**
     * Overload for parameters whose values are objects, as registerSubscriber uses.
     */
    private String callText(String operation, HashMap<String, Object> params) throws ServiceException {
        return checkText(operation, new SoapHelper(AppConfig.accountWsdlUrl, AppConfig.tokenId3, AppConfig.secretKey2,
                operation, params).call());
    }

    /** The reply's text; a missing reply, a fault or a non-zero ErrorCode throws. */
    private static String checkText(String operation, Object response) throws ServiceException {
        // instanceof is false for null, so a missing reply falls through to the null check below.
        if (response instanceof i) {
            checkObject(operation, response);
        }
        if (response == null) {
            throw new ServiceException("please try again.");
        }
        // A reply that passes the check is returned as its toString text, whatever its type.
        return response.toString();
    }

    private static i checkObject(String operation, Object response) throws ServiceException {
        if (response == null) {
            throw new ServiceException("please try again.");
        }
        // Text or any other non-object reply is logged and rejected here.
        if (!(response instanceof i)) {
            Log.d("ZaldelioAccountService", operation + ": unexpected reply " + response);
            throw new ServiceException("please try again.");
        }
        i object = (i) response;
        // A fault is checked before ErrorCode, so its text wins when a reply carries both.
        if (object.e("error")) {
            throw new ServiceException(object.c("error").toString());
        }
        // Only the exact text "0" counts as success. "00" or " 0" throw.
        if (object.e("ErrorCode") && !object.c("ErrorCode").toString().equalsIgnoreCase("0")) {
            // With no ErrorMsg the exception carries an empty message.
            String message = "";
            if (object.e("ErrorMsg")) {
                message = object.c("ErrorMsg").toString();
            }
            throw new ServiceException(message);
        }
        return object;
    }

    /** yyyy-MM-dd at the start of the text; a date that does not parse is null. */
    private static Date parseDate(String text) {
        try {
            // A new formatter per call, because SimpleDateFormat is not thread-safe and concurrent
            // calls never share one.
            return new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).parse(text);
        } catch (ParseException e) {
            Log.d("ZaldelioAccountService", "bad date " + text);
            return null;
        }
    }

    /** Hands the named child's text to the setter when the reply has that child. */
    private static void text(i item, String name, Consumer<String> setter) {
        if (item.e(name)) {
            setter.accept(item.c(name).toString());
        }
    }

    /**
     * Blank, non-numeric or fractional text such as "12.0" throws NumberFormatException, which is
     * not turned into a ServiceException.
     */
    private static void whole(i item, String name, IntConsumer setter) {
        text(item, name, value -> setter.accept(Integer.parseInt(value)));
    }

    private static void decimal(i item, String name, DoubleConsumer setter) {
        // Blank or non-numeric text throws NumberFormatException in the same way.
        text(item, name, value -> setter.accept(Double.parseDouble(value)));
    }

    private static void date(i item, String name, Consumer<Date> setter) {
        // A value that does not parse reaches the setter as null rather than being skipped.
        text(item, name, value -> setter.accept(parseDate(value)));
    }

    /** A list reply: each child read by the parser. */
    private static <T> ArrayList<T> list(i response, Function<i, T> parser) {
        ArrayList<T> result = new ArrayList<T>();
        // Zero children give an empty list. Each child must be of type i, or the cast throws
        // ClassCastException.
        for (int index = 0; index < response.n(); index++) {
            result.add(parser.apply((i) response.a(index)));
        }
        return result;
    }
}
