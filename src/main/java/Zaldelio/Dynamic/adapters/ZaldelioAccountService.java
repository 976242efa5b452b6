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

    private static final String DATE_FORMAT = "yyyy-MM-dd";

    public ZaldelioAccountService() {
    }

    /**
     * Reply: Id (1 = this version is current, 0 = an update is needed), Name (the update message)
     * and Code (where to get the update).
     */
    public CommonItem verifyAppVersion(String version) throws ServiceException {
        i response = callObject("verifyAppVersion", new String[][]{
                {"version", version},
        });
        CommonItem item = new CommonItem();
        if (response.e("Id")) {
            item.setId(Integer.parseInt(response.c("Id").toString()));
        }
        if (response.e("Name")) {
            item.setName(response.c("Name").toString());
        }
        if (response.e("Code")) {
            item.setCode(response.c("Code").toString());
        }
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
        Subscriber subscriber = parseSubscriber(response);
        // The login screens read the VC from getMobileNo, the name from getEmail, the mobile no.
        // from getStatus and the SMS id from getStateId and getZoneId.
        subscriber.setStatus(subscriber.getMobileNo());
        subscriber.setMobileNo(subscriber.getVcNo());
        subscriber.setEmail(subscriber.getName());
        subscriber.setStateId(subscriber.getSmsId());
        subscriber.setZoneId(subscriber.getSmsId());
        return subscriber;
    }

    /**
     * One-time registration code activation. Reply: the subscriber's profile.
     */
    public Subscriber registerV2(String registrationCode, String[] deviceDetails) throws ServiceException {
        i response = callObject("registerV2", new String[][]{
                {"registrationCode", registrationCode},
                {"deviceDetails", join(deviceDetails)},
        });
        // Read as after loginV3: the VC from getMobileNo, the name from getEmail, the mobile no.
        // from getStatus and the SMS id from getStateId.
        Subscriber subscriber = parseSubscriber(response);
        subscriber.setStatus(subscriber.getMobileNo());
        subscriber.setMobileNo(subscriber.getVcNo());
        subscriber.setEmail(subscriber.getName());
        subscriber.setStateId(subscriber.getSmsId());
        return subscriber;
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
        ArrayList<ChildVC_ORM> result = new ArrayList<ChildVC_ORM>();
        for (int index = 0; index < response.n(); index++) {
            i item = (i) response.a(index);
            ChildVC_ORM child = new ChildVC_ORM();
            if (item.e("VcNo")) {
                child.setVcNO(item.c("VcNo").toString());
            }
            if (item.e("Name")) {
                child.setName(item.c("Name").toString());
            }
            if (item.e("ChildVcNo")) {
                child.setChildVCNO(item.c("ChildVcNo").toString());
            }
            if (item.e("Location")) {
                child.setLocation(item.c("Location").toString());
            }
            if (item.e("ConnectionType")) {
                child.setConnectionType(item.c("ConnectionType").toString());
            }
            if (item.e("SmsId")) {
                child.setSMSId(item.c("SmsId").toString());
            }
            if (item.e("StateId")) {
                child.setStateId(Integer.parseInt(item.c("StateId").toString()));
            }
            result.add(child);
        }
        return result;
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
        if (response.e("Vc")) {
            registration.setVc(response.c("Vc").toString());
        }
        if (response.e("Name")) {
            registration.setName(response.c("Name").toString());
        }
        if (response.e("Mobile")) {
            registration.setMobile(response.c("Mobile").toString());
        }
        if (response.e("Email")) {
            registration.setEmail(response.c("Email").toString());
        }
        if (response.e("SmsId")) {
            registration.setSmsId(response.c("SmsId").toString());
        }
        if (response.e("StbNo")) {
            registration.setStbNo(response.c("StbNo").toString());
        }
        if (response.e("Otp")) {
            registration.setOtp(response.c("Otp").toString());
        }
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
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("registration", registration);
        return callText("registerSubscriber", params);
    }

    /** Reply (list): QuestionId, QuestionText, Sequence. */
    public ArrayList<SecurityQuestion> getSecurityQuestions() throws ServiceException {
        i response = callObject("getSecurityQuestions", new String[][]{});
        ArrayList<SecurityQuestion> result = new ArrayList<SecurityQuestion>();
        for (int index = 0; index < response.n(); index++) {
            i item = (i) response.a(index);
            SecurityQuestion question = new SecurityQuestion();
            if (item.e("QuestionId")) {
                question.setQuestionId(Integer.parseInt(item.c("QuestionId").toString()));
            }
            if (item.e("QuestionText")) {
                question.setQuestionText(item.c("QuestionText").toString());
            }
            if (item.e("Sequence")) {
                question.setSequence(Integer.parseInt(item.c("Sequence").toString()));
            }
            result.add(question);
        }
        return result;
    }

    /** For the current VC. Reply (text): the message to show. */
    public String changePassword(String oldPassword, String newPassword) throws ServiceException {
        return callText("changePassword", new String[][]{
                {"vcNo", AppConfig.savedValue1},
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
        // The account screens read the name from getEmail, the VC from getMobileNo, the mobile no.
        // from getStatus, the pack from getName and its price from getPayTerm, the add-ons from
        // getVcNo, the status (1 = active) from getTax, the pay term (1 = monthly) from
        // getPackagePrice and, as after loginV3, the SMS id from getStateId.
        int payTerm = subscriber.getPayTerm();
        subscriber.setStateId(subscriber.getSmsId());
        subscriber.setTax(subscriber.getStatus());
        subscriber.setStatus(subscriber.getMobileNo());
        subscriber.setMobileNo(subscriber.getVcNo());
        subscriber.setEmail(subscriber.getName());
        subscriber.setName(response.e("PackageName") ? response.c("PackageName").toString() : "");
        subscriber.setVcNo(response.e("AlaCartePackage") ? response.c("AlaCartePackage").toString() : "");
        subscriber.setPayTerm(subscriber.getPackagePrice());
        subscriber.setPackagePrice(payTerm);
        return subscriber;
    }

    /** The same profile as getSubscriberDetails, as the locally stored record. */
    public Subscriber_ORM getSubscriberDetailsForOrm(Context context, String vcNo, String type) throws ServiceException {
        i response = callObject("getSubscriberDetails", new String[][]{
                {"vcNo", vcNo},
                {"type", type},
        });
        Subscriber_ORM subscriber = new Subscriber_ORM();
        if (response.e("VcNo")) {
            subscriber.setVcNo(response.c("VcNo").toString());
        }
        if (response.e("Name")) {
            subscriber.setName(response.c("Name").toString());
        }
        if (response.e("Email")) {
            subscriber.setEmail(response.c("Email").toString());
        }
        if (response.e("MobileNo")) {
            subscriber.setMobileNo(response.c("MobileNo").toString());
        }
        if (response.e("Status")) {
            subscriber.setStatus(response.c("Status").toString());
        }
        if (response.e("SmsId")) {
            subscriber.setSmsID(Integer.parseInt(response.c("SmsId").toString()));
        }
        if (response.e("StateId")) {
            subscriber.setStateId(Integer.parseInt(response.c("StateId").toString()));
        }
        if (response.e("ZoneId")) {
            subscriber.setZoneID(Integer.parseInt(response.c("ZoneId").toString()));
        }
        if (response.e("ZoneName")) {
            subscriber.setZoneName(response.c("ZoneName").toString());
        }
        if (response.e("SchemeId")) {
            subscriber.setSchemeID(Integer.parseInt(response.c("SchemeId").toString()));
        }
        if (response.e("PackageName")) {
            subscriber.setPackageName(response.c("PackageName").toString());
        }
        if (response.e("AlaCartePackage")) {
            subscriber.setAlaCartePckg(response.c("AlaCartePackage").toString());
        }
        if (response.e("PackagePrice")) {
            subscriber.setPackagePrice(Integer.parseInt(response.c("PackagePrice").toString()));
        }
        if (response.e("BasePackPrice")) {
            subscriber.setBasePackPrice(Integer.parseInt(response.c("BasePackPrice").toString()));
        }
        if (response.e("PackPriceWithTax")) {
            subscriber.setPackPriceWithTax(response.c("PackPriceWithTax").toString());
        }
        if (response.e("RechargeAmountWithTax")) {
            subscriber.setRechargeAmountWithTax(response.c("RechargeAmountWithTax").toString());
        }
        if (response.e("MonthlySubscriptionAmount")) {
            subscriber.setMonthlySubscriptionAmount(response.c("MonthlySubscriptionAmount").toString());
        }
        if (response.e("PackagePriceWithoutTax")) {
            subscriber.setPackagePriceWithoutTax(Double.parseDouble(response.c("PackagePriceWithoutTax").toString()));
        }
        if (response.e("IsHdSubs")) {
            subscriber.setIsHDSubs(Integer.parseInt(response.c("IsHdSubs").toString()));
        }
        if (response.e("CurrentBalance")) {
            subscriber.setCurrentBalance(Float.parseFloat(response.c("CurrentBalance").toString()));
        }
        if (response.e("AccountBalance")) {
            subscriber.setAccountbalance(response.c("AccountBalance").toString());
        }
        if (response.e("TotalAlacartePrice")) {
            subscriber.setTotalAlacartePrice(Double.parseDouble(response.c("TotalAlacartePrice").toString()));
        }
        if (response.e("TotalAlaCartePriceWithoutTax")) {
            subscriber.setTotalAlaCartePriceWithoutTax(Double.parseDouble(response.c("TotalAlaCartePriceWithoutTax").toString()));
        }
        if (response.e("KittyPoints")) {
            subscriber.setKittyPoints(Double.parseDouble(response.c("KittyPoints").toString()));
        }
        if (response.e("KittyBalance")) {
            subscriber.setKittyBalance(Double.parseDouble(response.c("KittyBalance").toString()));
        }
        if (response.e("UsedKitty")) {
            subscriber.setUsedKitty(Double.parseDouble(response.c("UsedKitty").toString()));
        }
        if (response.e("KittyValidity")) {
            subscriber.setKittyValidity(parseDate(response.c("KittyValidity").toString()));
        }
        if (response.e("NextRechargeDate")) {
            subscriber.setNextRechargeDate(parseDate(response.c("NextRechargeDate").toString()));
        }
        if (response.e("SwitchOffDate")) {
            subscriber.setSwitchOffDate(parseDate(response.c("SwitchOffDate").toString()));
        }
        if (response.e("IsMultiConnection")) {
            subscriber.setIsMulitConnection(Integer.parseInt(response.c("IsMultiConnection").toString()));
        }
        if (response.e("PayTerm")) {
            subscriber.setPayTerm(Integer.parseInt(response.c("PayTerm").toString()));
        }
        if (response.e("Tax")) {
            subscriber.setTax(response.c("Tax").toString());
        }
        if (response.e("TaxLine1")) {
            subscriber.setTaxLine1(response.c("TaxLine1").toString());
        }
        if (response.e("TaxLine2")) {
            subscriber.setTaxLine2(response.c("TaxLine2").toString());
        }
        if (response.e("IsTaxApplicable")) {
            subscriber.setIsTaxApplicable(Integer.parseInt(response.c("IsTaxApplicable").toString()));
        }
        if (response.e("IsAnuualPackSub")) {
            subscriber.setIsAnuualPackSub(Integer.parseInt(response.c("IsAnuualPackSub").toString()));
        }
        if (response.e("GstNumber")) {
            subscriber.setGstNumber(response.c("GstNumber").toString());
        }
        if (response.e("CustomerTypeId")) {
            subscriber.setCustomerTypeId(Integer.parseInt(response.c("CustomerTypeId").toString()));
        }
        return subscriber;
    }

    /** Reply (text): a whole number; equal to the SMS id sent when a downgrade is allowed. */
    public int checkVcForDowngrade(int smsId) throws ServiceException {
        return Integer.parseInt(callText("checkVcForDowngrade", new String[][]{
                {"smsId", "" + smsId},
        }).trim());
    }

    /**
     * For the current subscriber. Reply (text): a whole number; equal to the zone id sent when a
     * downgrade in that zone is allowed.
     */
    public Integer validateSubscriberForDowngrade(int zoneId) throws ServiceException {
        return Integer.valueOf(callText("validateSubscriberForDowngrade", new String[][]{
                {"smsId", "" + AppConfig.stateCode1},
                {"zoneId", "" + zoneId},
        }).trim());
    }

    /** Reply (list): Id, Name. */
    public ArrayList<ComplaintCategory> getFeedbackCategories() throws ServiceException {
        i response = callObject("getFeedbackCategories", new String[][]{});
        ArrayList<ComplaintCategory> result = new ArrayList<ComplaintCategory>();
        for (int index = 0; index < response.n(); index++) {
            i item = (i) response.a(index);
            ComplaintCategory category = new ComplaintCategory();
            if (item.e("Id")) {
                category.setId(Integer.parseInt(item.c("Id").toString()));
            }
            if (item.e("Name")) {
                category.setName(item.c("Name").toString());
            }
            result.add(category);
        }
        return result;
    }

    /** A complaint from the current subscriber. Reply (text): the ticket number. */
    public int postFeedback(String categoryId, String feedback) throws ServiceException {
        return Integer.parseInt(callText("postFeedback", new String[][]{
                {"vcNo", AppConfig.savedValue1},
                {"smsId", "" + AppConfig.stateCode1},
                {"categoryId", categoryId},
                {"feedback", feedback},
        }).trim());
    }

    /** Reply (list): Id, Name (the region or line) and Code (the phone number). */
    public ArrayList<CommonItem> getContactUsItems() throws ServiceException {
        i response = callObject("getContactUsItems", new String[][]{});
        ArrayList<CommonItem> result = new ArrayList<CommonItem>();
        for (int index = 0; index < response.n(); index++) {
            i item = (i) response.a(index);
            CommonItem contact = new CommonItem();
            if (item.e("Id")) {
                contact.setId(Integer.parseInt(item.c("Id").toString()));
            }
            if (item.e("Name")) {
                contact.setName(item.c("Name").toString());
            }
            if (item.e("Code")) {
                contact.setCode(item.c("Code").toString());
            }
            result.add(contact);
        }
        return result;
    }

    /**
     * The current subscriber's orders and payments, newest first. Reply (list): Reference,
     * Amount (whole number), TransactionDate, Mode, Type, Status, Remark, Comment.
     */
    public ArrayList<TransactionHistoryDetail> getTransactionHistory() throws ServiceException {
        i response = callObject("getTransactionHistory", new String[][]{
                {"vcNo", AppConfig.savedValue1},
                {"smsId", "" + AppConfig.stateCode1},
        });
        ArrayList<TransactionHistoryDetail> result = new ArrayList<TransactionHistoryDetail>();
        for (int index = 0; index < response.n(); index++) {
            i item = (i) response.a(index);
            TransactionHistoryDetail detail = new TransactionHistoryDetail();
            if (item.e("Reference")) {
                detail.setReference(item.c("Reference").toString());
            }
            if (item.e("Amount")) {
                detail.setAmount(Integer.parseInt(item.c("Amount").toString()));
            }
            if (item.e("TransactionDate")) {
                detail.setTransactionDate(parseDate(item.c("TransactionDate").toString()));
            }
            if (item.e("Mode")) {
                detail.setMode(item.c("Mode").toString());
            }
            if (item.e("Type")) {
                detail.setType(item.c("Type").toString());
            }
            if (item.e("Status")) {
                detail.setStatus(item.c("Status").toString());
            }
            if (item.e("Remark")) {
                detail.setRemark(item.c("Remark").toString());
            }
            if (item.e("Comment")) {
                detail.setComment(item.c("Comment").toString());
            }
            result.add(detail);
        }
        return result;
    }

    /** Reply: FileName, which holds the invoice PDF in Base64. */
    public InvoiceDownLoadResult downloadInvoice(int code, String invoiceNo) throws ServiceException {
        i response = callObject("downloadInvoice", new String[][]{
                {"code", "" + code},
                {"invoiceNo", invoiceNo},
        });
        InvoiceDownLoadResult result = new InvoiceDownLoadResult();
        if (response.e("FileName")) {
            result.setFileName(response.c("FileName").toString());
        }
        return result;
    }

    /** Reply (list): Title, Description, Solution, Remedy. */
    public ArrayList<TroubleshootingDetail> getTroubleshootingList() throws ServiceException {
        i response = callObject("getTroubleshootingList", new String[][]{});
        ArrayList<TroubleshootingDetail> result = new ArrayList<TroubleshootingDetail>();
        for (int index = 0; index < response.n(); index++) {
            i item = (i) response.a(index);
            TroubleshootingDetail detail = new TroubleshootingDetail();
            if (item.e("Title")) {
                detail.setTitle(item.c("Title").toString());
            }
            if (item.e("Description")) {
                detail.setDescription(item.c("Description").toString());
            }
            if (item.e("Solution")) {
                detail.setSolution(item.c("Solution").toString());
            }
            if (item.e("Remedy")) {
                detail.setRemedy(item.c("Remedy").toString());
            }
            result.add(detail);
        }
        return result;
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
                {"vcNo", AppConfig.savedValue1},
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
        ArrayList<LCN_ORM> result = new ArrayList<LCN_ORM>();
        for (int index = 0; index < response.n(); index++) {
            i item = (i) response.a(index);
            LCN_ORM channel = new LCN_ORM();
            if (item.e("ChannelId")) {
                channel.setChannelID(Integer.parseInt(item.c("ChannelId").toString()));
            }
            if (item.e("Name")) {
                channel.setName(item.c("Name").toString());
            }
            if (item.e("OldLcn")) {
                channel.setOldLCN(item.c("OldLcn").toString());
            }
            if (item.e("NewLcn")) {
                channel.setNewLCN(item.c("NewLcn").toString());
            }
            result.add(channel);
        }
        return result;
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
        ArrayList<GetMAPAddOnEligibilityResult> result = new ArrayList<GetMAPAddOnEligibilityResult>();
        for (int index = 0; index < response.n(); index++) {
            i item = (i) response.a(index);
            GetMAPAddOnEligibilityResult eligibility = new GetMAPAddOnEligibilityResult();
            if (item.e("StatusCode")) {
                eligibility.setStatusCode(Integer.parseInt(item.c("StatusCode").toString()));
            }
            if (item.e("EligibleCount")) {
                eligibility.setEligibleCount(Integer.parseInt(item.c("EligibleCount").toString()));
            }
            if (item.e("PendingCount")) {
                eligibility.setPendingCount(Integer.parseInt(item.c("PendingCount").toString()));
            }
            if (item.e("ActiveCount")) {
                eligibility.setActiveCount(Integer.parseInt(item.c("ActiveCount").toString()));
            }
            if (item.e("MaxCount")) {
                eligibility.setMaxCount(Integer.parseInt(item.c("MaxCount").toString()));
            }
            if (item.e("UsedCount")) {
                eligibility.setUsedCount(Integer.parseInt(item.c("UsedCount").toString()));
            }
            if (item.e("RemainingCount")) {
                eligibility.setRemainingCount(Integer.parseInt(item.c("RemainingCount").toString()));
            }
            if (item.e("LimitCount")) {
                eligibility.setLimitCount(Integer.parseInt(item.c("LimitCount").toString()));
            }
            if (item.e("AddOnCount")) {
                eligibility.setAddOnCount(Integer.parseInt(item.c("AddOnCount").toString()));
            }
            if (item.e("Message")) {
                eligibility.setMessage(item.c("Message").toString());
            }
            if (item.e("ErrorMessage")) {
                eligibility.setErrorMessage(item.c("ErrorMessage").toString());
            }
            if (item.e("EligibilityFlag")) {
                eligibility.setEligibilityFlag(Integer.parseInt(item.c("EligibilityFlag").toString()));
            }
            result.add(eligibility);
        }
        return result;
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
        if (response.e("PackageListDetails")) {
            i list = (i) response.c("PackageListDetails");
            for (int index = 0; index < list.n(); index++) {
                i item = (i) list.a(index);
                PackageListDetail detail = new PackageListDetail();
                if (item.e("PackageId")) {
                    detail.setPackageId(Integer.parseInt(item.c("PackageId").toString()));
                }
                if (item.e("PackageName")) {
                    detail.setPackageName(item.c("PackageName").toString());
                }
                if (item.e("PackageDescription")) {
                    detail.setPackageDescription(item.c("PackageDescription").toString());
                }
                packages.add(detail);
            }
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
     * Subscriber fields: SmsId, StateId, ZoneId, SchemeId, VcNo, Name, Email, MobileNo, Status,
     * AccountNumber, ReferenceNumber, PackagePrice, AlaCartePackage, IsHdSubs, IsMultiConnection,
     * CustomerTypeId, PayTerm, Tax, TaxLine1, GstNumber, CurrentBalance, CurrentPackValue,
     * TotalAlacartePrice, TotalAlaCartePriceWithoutTax, PackagePriceWithoutTax, KittyPoints,
     * KittyValidity, NextRechargeDate, SwitchOffDate.
     */
    private Subscriber parseSubscriber(i response) {
        Subscriber subscriber = new Subscriber();
        if (response.e("SmsId")) {
            subscriber.setSmsId(Integer.parseInt(response.c("SmsId").toString()));
        }
        if (response.e("StateId")) {
            subscriber.setStateId(Integer.parseInt(response.c("StateId").toString()));
        }
        if (response.e("ZoneId")) {
            subscriber.setZoneId(Integer.parseInt(response.c("ZoneId").toString()));
        }
        if (response.e("SchemeId")) {
            subscriber.setSchemeId(Integer.parseInt(response.c("SchemeId").toString()));
        }
        if (response.e("VcNo")) {
            subscriber.setVcNo(response.c("VcNo").toString());
        }
        if (response.e("Name")) {
            subscriber.setName(response.c("Name").toString());
        }
        if (response.e("Email")) {
            subscriber.setEmail(response.c("Email").toString());
        }
        if (response.e("MobileNo")) {
            subscriber.setMobileNo(response.c("MobileNo").toString());
        }
        if (response.e("Status")) {
            subscriber.setStatus(response.c("Status").toString());
        }
        if (response.e("AccountNumber")) {
            subscriber.setAccountNumber(response.c("AccountNumber").toString());
        }
        if (response.e("ReferenceNumber")) {
            subscriber.setReferenceNumber(response.c("ReferenceNumber").toString());
        }
        if (response.e("PackagePrice")) {
            subscriber.setPackagePrice(Integer.parseInt(response.c("PackagePrice").toString()));
        }
        if (response.e("AlaCartePackage")) {
            subscriber.setAlaCartePackage(response.c("AlaCartePackage").toString());
        }
        if (response.e("IsHdSubs")) {
            subscriber.setIsHdSubs(Integer.parseInt(response.c("IsHdSubs").toString()));
        }
        if (response.e("IsMultiConnection")) {
            subscriber.setIsMultiConnection(Integer.parseInt(response.c("IsMultiConnection").toString()));
        }
        if (response.e("CustomerTypeId")) {
            subscriber.setCustomerTypeId(Integer.parseInt(response.c("CustomerTypeId").toString()));
        }
        if (response.e("PayTerm")) {
            subscriber.setPayTerm(Integer.parseInt(response.c("PayTerm").toString()));
        }
        if (response.e("Tax")) {
            subscriber.setTax(response.c("Tax").toString());
        }
        if (response.e("TaxLine1")) {
            subscriber.setTaxLine1(response.c("TaxLine1").toString());
        }
        if (response.e("GstNumber")) {
            subscriber.setGstNumber(response.c("GstNumber").toString());
        }
        if (response.e("CurrentBalance")) {
            subscriber.setCurrentBalance(Float.parseFloat(response.c("CurrentBalance").toString()));
        }
        if (response.e("CurrentPackValue")) {
            subscriber.setCurrentPackValue(Float.parseFloat(response.c("CurrentPackValue").toString()));
        }
        if (response.e("TotalAlacartePrice")) {
            subscriber.setTotalAlacartePrice(Double.parseDouble(response.c("TotalAlacartePrice").toString()));
        }
        if (response.e("TotalAlaCartePriceWithoutTax")) {
            subscriber.setTotalAlaCartePriceWithoutTax(Double.parseDouble(response.c("TotalAlaCartePriceWithoutTax").toString()));
        }
        if (response.e("PackagePriceWithoutTax")) {
            subscriber.setPackagePriceWithoutTax(Double.parseDouble(response.c("PackagePriceWithoutTax").toString()));
        }
        if (response.e("KittyPoints")) {
            subscriber.setKittyPoints(Double.parseDouble(response.c("KittyPoints").toString()));
        }
        if (response.e("KittyValidity")) {
            subscriber.setKittyValidity(parseDate(response.c("KittyValidity").toString()));
        }
        if (response.e("NextRechargeDate")) {
            subscriber.setNextRechargeDate(parseDate(response.c("NextRechargeDate").toString()));
        }
        if (response.e("SwitchOffDate")) {
            subscriber.setSwitchOffDate(parseDate(response.c("SwitchOffDate").toString()));
        }
        return subscriber;
    }

    /** The reply as an object (or list); a missing reply, a fault or a non-zero ErrorCode throws. */
    private i callObject(String operation, String[][] params) throws ServiceException {
        Object response = new SoapHelper(AppConfig.accountWsdlUrl, AppConfig.tokenId3, AppConfig.secretKey2,
                operation, params).call();
        return checkObject(operation, response);
    }

    /** The reply's text; a missing reply, a fault or a non-zero ErrorCode throws. */
    private String callText(String operation, String[][] params) throws ServiceException {
        Object response = new SoapHelper(AppConfig.accountWsdlUrl, AppConfig.tokenId3, AppConfig.secretKey2,
                operation, params).call();
        if (response instanceof i) {
            checkObject(operation, response);
        }
        return checkText(response);
    }

    private String callText(String operation, HashMap<String, Object> params) throws ServiceException {
        Object response = new SoapHelper(AppConfig.accountWsdlUrl, AppConfig.tokenId3, AppConfig.secretKey2,
                operation, params).call();
        if (response instanceof i) {
            checkObject(operation, response);
        }
        return checkText(response);
    }

    private static String checkText(Object response) throws ServiceException {
        if (response == null) {
            throw new ServiceException("please try again.");
        }
        return response.toString();
    }

    private static i checkObject(String operation, Object response) throws ServiceException {
        if (response == null) {
            throw new ServiceException("please try again.");
        }
        if (!(response instanceof i)) {
            Log.d("ZaldelioAccountService", operation + ": unexpected reply " + response);
            throw new ServiceException("please try again.");
        }
        i object = (i) response;
        if (object.e("error")) {
            throw new ServiceException(object.c("error").toString());
        }
        if (object.e("ErrorCode") && !object.c("ErrorCode").toString().equalsIgnoreCase("0")) {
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
            return new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).parse(text);
        } catch (ParseException e) {
            Log.d("ZaldelioAccountService", "bad date " + text);
            return null;
        }
    }

    private static String join(String[] values) {
        StringBuilder text = new StringBuilder();
        for (int index = 0; values != null && index < values.length; index++) {
            if (index > 0) {
                text.append(',');
            }
            text.append(values[index]);
        }
        return text.toString();
    }
}
