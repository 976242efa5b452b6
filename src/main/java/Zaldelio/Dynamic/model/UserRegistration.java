/*
 * Holds 35 string properties: user details, security pairs, household profile, mail fields, module
 * name and source, each reachable by a fixed position. a(int) reads a property by index, a(int,
 * Object) writes one by storing value.toString(), a(int, Hashtable, h) writes that index's label
 * into info.h and h.b into info.l, and n() reports the count. An index must mean the same field in
 * all three switch statements, so adding or reordering a property means editing every switch and
 * n() together. The named setters and getters reach the same fields directly, so writes through
 * either path are seen by the other.
 */
package Zaldelio.Dynamic.model;

import java.io.Serializable;
import java.util.Hashtable;

import org.d.a.e;
import org.d.a.h;

/**
 * Every field is a String and no custom serialization hooks are defined, so Serializable uses
 * default field-by-field serialization alongside the index-based methods of e.
 */
public class UserRegistration implements Serializable, e {
	
    /**
     * Every property starts as the empty string, so a(int) returns "" rather than null for any
     * valid index until a setter stores null.
     */
    private String vc       = "";
    private String name     = "";
    private String stbNo    = "";
    private String smsId    = "";
    private String landlineNo    = "";
    private String mobile   = "";
    private String resTelephone = "";
    private String email    = "";
    private String otp = "";
    private String city = "";
    private String state = "";
    /**
     * Paired fields take consecutive indices: member1 and member2 are 11 and 12, and rmn1 and rmn2
     * are 13 and 14.
     */
    private String member1 = "";
    private String member2 = "";
    private String rmn1 = "";
    private String rmn2 = "";
    /**
     * The password and the two security question/answer pairs sit at indices 15 to 19, held as
     * plain strings like every other property.
     */
    private String password ="";
    private String securityQuestion1 ="";
    private String securityAnswer1 ="";
    private String securityQuestion2 ="";
    private String securityAnswer2 ="";
    /**
     * The household fields, indices 20 to 26, are all strings, so numeric input arrives as text:
     * a(21, 2) stores "2" in adults.
     */
    private String familyMember ="";
    private String adults ="";
    private String kids ="";
    private String ageGroupKids ="";
    private String consumerDurables ="";
    private String televisionAtHome ="";
    private String likeToWatch ="";
    /**
     * The mail fields, indices 27 to 32, live in the same object as the registration data, so one
     * instance can carry both.
     */
    private String mailSubject ="";
    private String mailFrom ="";
    private String mailTo ="";
    private String mailCc ="";
    private String mailBcc ="";
    private String mailBody = "";
    private String moduleName ="";
    
    /**
     * source is the last property, index 34, which is why n() returns 35.
     */
    private String source ="";
    
    /**
     * Setters store the argument as given, including null; a later a(int) then returns null for
     * that index, while a(int, Hashtable, h) is unaffected because it never reads field values.
     */
    public void setMailCc(String mailCc) {
        this.mailCc = mailCc;
    }
    
    public void setMailBcc(String mailBcc) {
        this.mailBcc = mailBcc;
    }
    public void setMailBody(String mailBody) {
        this.mailBody = mailBody;
    }
    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
    public void setVc(String vc) {
        this.vc = vc;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }	
    
    /**
     * Returns the field for propertyIndex by a switch whose cases mirror the order used by the
     * other two index methods.
     */
    @Override
    public Object a(int propertyIndex) {
        // Starts as null, so an index outside 0 to 34, such as 35 or -1, matches no case and null
        // is returned.
        Object oSerialized = null;
        switch (propertyIndex) {
        // Indices 0 to 14 follow the declaration order of the identity and contact fields.
        case 0:
            oSerialized = vc;
            break;
        case 1:
            oSerialized = name;
            break;
        case 2:
            oSerialized = stbNo;
            break;
        case 3:
            oSerialized = smsId;
            break;
        case 4:
            oSerialized = landlineNo;
            break;
        case 5:
            oSerialized = mobile;
            break;
        case 6:
            oSerialized = resTelephone;
            break;
        case 7:
            oSerialized = email;
            break;
        case 8:
            oSerialized = otp;
            break;
        case 9:
            oSerialized = city;
            break;
        case 10:
            oSerialized = state;
            break;
        case 11:
            oSerialized = member1;
            break;
        case 12:
            oSerialized = member2;
            break;
        case 13:
            oSerialized = rmn1;
            break;
        case 14:
            oSerialized = rmn2;
            break;
        // From index 15 the order continues with password, the security pairs, household data from
        // 20 and mail fields from 27.
        case 15:
            oSerialized = password;
            break;
        case 16:
            oSerialized = securityQuestion1;
            break;
        case 17:
            oSerialized = securityAnswer1;
            break;
        
        case 18:
            oSerialized = securityQuestion2;
            break;
        case 19:
            oSerialized = securityAnswer2;
            break;
        case 20:
            oSerialized = familyMember;
            break;
        case 21:
            oSerialized = adults;
            break;
        case 22:
            oSerialized = kids;
            break;
        case 23:
            oSerialized = ageGroupKids;
            break;
        case 24:
            oSerialized = consumerDurables;
            break;
        case 25:
            oSerialized = televisionAtHome;
            break;
        case 26:
            oSerialized = likeToWatch;
            break;
        case 27:
            oSerialized = mailSubject;
            break;
        case 28:
            oSerialized = mailFrom;
            break;
        case 29:
            oSerialized = mailTo;
            break;
        
            
        case 30:
            oSerialized = mailCc;
            break;
        case 31:
            oSerialized = mailBcc;
            break;
        case 32:
            oSerialized = mailBody;
            break;
        case 33:
            oSerialized = moduleName;
            break;
        // Index 34 is the last case; it must stay in step with the value n() returns.
        case 34:
            oSerialized = source;
            break;
                
        }

        return oSerialized;
    }
    public String getStbNo() {
        return stbNo;
    }



    /**
     * Stores value.toString() into the field for index, so any object is accepted: Boolean.TRUE
     * written at index 9 makes city "true".
     */
    @Override
    public void a(int index, Object value) {
        // A null value throws NullPointerException for any index 0 to 34; an index outside that
        // range matches no case, so nothing is stored and value is never touched.
        switch (index) {
            case 0:
                vc = value.toString();
                break;
            case 1:
                name = value.toString();
                break;
            case 2:
                stbNo = value.toString();
                break;
            case 3:
            	smsId = value.toString();
                break;
            case 4:
            	landlineNo = value.toString();
                break;
            case 5:
                mobile = value.toString();
                break;
            case 6:
                resTelephone = value.toString();
                break;
            case 7:
                email = value.toString();
                break;
            case 8:
                otp = value.toString();
                break;
            case 9:
                city = value.toString();
                break;
            case 10:
                state = value.toString();
                break;
            case 11:
                member1 = value.toString();
                break;
            case 12:
                member2 = value.toString();
                break;
            case 13:
                rmn1 = value.toString();
                break;
            case 14:
                rmn2 = value.toString();
                break;
            case 15:
                password = value.toString();
                break;
            case 16:
                securityQuestion1 = value.toString();
                break;
            case 17:
                securityAnswer1 = value.toString();
                break;
                
            case 18:
                securityQuestion2 = value.toString();
                break;
            case 19:
                securityAnswer2 = value.toString();
                break;
            case 20:
                familyMember = value.toString();
                break;
            case 21:
                adults = value.toString();
                break;
            case 22:
                kids = value.toString();
                break;
            case 23:
                ageGroupKids = value.toString();
                break;
            case 24:
                consumerDurables = value.toString();
                break;
            case 25:
                televisionAtHome = value.toString();
                break;
            case 26:
                likeToWatch = value.toString();
                break;
            case 27:
                mailSubject = value.toString();
                break;
            case 28:
                mailFrom = value.toString();
                break;
            case 29:
                mailTo = value.toString();
                break;
                
                
            // Indices 30 to 32 write mailCc, mailBcc and mailBody, the same fields the named
            // setters at the top assign.
            case 30:
                mailCc = value.toString();
                break;
            case 31:
                mailBcc = value.toString();
                break;
            case 32:
                mailBody = value.toString();
                break;
            case 33:
                moduleName = value.toString();
                break;
            case 34:
                source = value.toString();
                break;
        }

    }

    /**
     * Describes the property at index by writing its label into info.h and h.b into info.l;
     * properties is never read. All indices 0 to 34 get the same h.b, and any other index leaves
     * info unchanged, e.g. index 7 yields the label Email.
     */
    @Override
    public void a(int index, @SuppressWarnings("rawtypes") Hashtable properties, h info) {
        switch (index) {
        case 0:
            info.h = "VC";
            info.l = h.b;
            break;
        case 1:
            info.h = "Name";
            info.l = h.b;
            break;
        case 2:
            info.h = "STBNO";
            info.l = h.b;
            break;
        case 3:
            info.h = "SMSID";
            info.l = h.b;
            break;
        case 4:
            info.h = "LandlineNo";
            info.l = h.b;
            break;
        case 5:
            info.h = "Mobile";
            info.l = h.b;
            break;
        case 6:
            info.h = "ResTelephone";
            info.l = h.b;
            break;
        case 7:
            info.h = "Email";
            info.l = h.b;
            break;
        case 8:
            info.h = "OTP";
            info.l = h.b;
            break;
        case 9:
            info.h = "City";
            info.l = h.b;
            break;
        case 10:
            info.h = "State";
            info.l = h.b;
            break;
        case 11:
            info.h = "Member1";
            info.l = h.b;
            break;
        case 12:
            info.h = "Member2";
            info.l = h.b;
            break;
        case 13:
            info.h = "RMN1";
            info.l = h.b;
            break;
        case 14:
            info.h = "RMN2";
            info.l = h.b;
            break;
        // Labels are passed exactly as written and differ in case from the field names (field rmn1
        // has label RMN1), so code that matches on info.h must use these exact strings.
        case 15:
            info.h = "Password";
            info.l = h.b;
            break;
        case 16:
            info.h = "SequrityQuestion1";
            info.l = h.b;
            break;
        case 17:
            info.h = "SequrityAnswer1";
            info.l = h.b;
            break;
        case 18:
            info.h = "SequrityQuestion2";
            info.l = h.b;
            break;
        case 19:
            info.h = "SequrityAnswer2";
            info.l = h.b;
            break;
        // From index 20 on the two assignments come in the reverse order, which changes nothing
        // since they set different fields of info.
        case 20:
            info.l = h.b;
            info.h = "FamilyMember";
            break;
        case 21:
            info.l = h.b;
            info.h = "Adults";
            break;
        case 22:
            info.l = h.b;
            info.h = "Kids";
            break;
        case 23:
            info.l = h.b;
            info.h = "AgeGroupKids";
            break;
        case 24:
            info.l = h.b;
            info.h = "ConsumerDurables";
            break;
        case 25:
            info.l = h.b;
            info.h = "TelevisionAtHome";
            break;
        case 26:
            info.l = h.b;
            info.h = "LikeToWatch";
            break;
        case 27:
            info.l = h.b;
            info.h = "MailSubject";
            break;
        case 28:
            info.l = h.b;
            info.h = "MailFrom";
            break;
        case 29:
            info.l = h.b;
            info.h = "MailTo";
            break;
        case 30:
            info.l = h.b;
            info.h = "MailCC";
            break;
        case 31:
            info.l = h.b;
            info.h = "MailBCC";
            break;
        case 32:
            info.l = h.b;
            info.h = "MailBody";
            break;
        case 33:
            info.l = h.b;
            info.h = "ModuleName";
            break;
        // Index 34 alone uses a lowercase label; every other index has a capitalized one.
        case 34:
            info.l = h.b;
            info.h = "source";
            break;
           
        }
    }

    /**
     * Must equal the highest index handled by the three switches plus one: 34 + 1 = 35.
     */
    @Override
    public int n() {
        return 35;
    }
	/**
	 * Writes the same field as a(34, value).
	 */
	public void setSource(String source) {
	        this.source = source;
	}
	
	public String getSmsId() {
		return smsId;
	}
	
	public void setStbNo(String stbNo) {
        this.stbNo = stbNo;
    }

    public String getVc() {
        return vc;
    }

    public void setSmsId(String smsId) {
        this.smsId = smsId;
    }

    public String getOtp() {
        return otp;
    }

    public void setLandlineNo(String landlineNo) {
        this.landlineNo = landlineNo;
    }

    public String getName() {
        return name;
    }

    public void setResTelephone(String resTelephone) {
        this.resTelephone = resTelephone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEmail() {
        return email;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setMember1(String member1) {
        this.member1 = member1;
    }

    public void setMember2(String member2) {
        this.member2 = member2;
    }

    public void setRmn1(String rmn1) {
        this.rmn1 = rmn1;
    }

    public void setRmn2(String rmn2) {
        this.rmn2 = rmn2;
    }

    /**
     * setPassword and a(15, value) write the same field, so whichever call runs last decides the
     * stored value.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setSecurityQuestion1(String securityQuestion1) {
        this.securityQuestion1 = securityQuestion1;
    }

    public void setSecurityAnswer1(String securityAnswer1) {
        this.securityAnswer1 = securityAnswer1;
    }

    public void setSecurityQuestion2(String securityQuestion2) {
        this.securityQuestion2 = securityQuestion2;
    }

    public void setSecurityAnswer2(String securityAnswer2) {
        this.securityAnswer2 = securityAnswer2;
    }

    public void setFamilyMember(String familyMember) {
        this.familyMember = familyMember;
    }

    public void setAdults(String adults) {
        this.adults = adults;
    }

    public void setKids(String kids) {
        this.kids = kids;
    }

    public void setAgeGroupKids(String ageGroupKids) {
        this.ageGroupKids = ageGroupKids;
    }

    public void setConsumerDurables(String consumerDurables) {
        this.consumerDurables = consumerDurables;
    }

    public void setTelevisionAtHome(String televisionAtHome) {
        this.televisionAtHome = televisionAtHome;
    }

    public void setLikeToWatch(String likeToWatch) {
        this.likeToWatch = likeToWatch;
    }

    public void setMailSubject(String mailSubject) {
        this.mailSubject = mailSubject;
    }

    public void setMailFrom(String mailFrom) {
        this.mailFrom = mailFrom;
    }

    public void setMailTo(String mailTo) {
        this.mailTo = mailTo;
    }

}
