/*
 * Holds mutable static login and app-state values shared across the process. All start empty, zero
 * or false except appVersion, appDebug and appSecret, and any class may overwrite them.
 */
package Zaldelio.Dynamic.utilies;

public class AppConstants {
    public static String appVersion = "5";
    public static String loginVcNo = "";
    public static String loginSubscriberName = "";
    public static String loginMobileNo = "";
    public static String appLabel = "";
    public static int loginSmsId = 0;
    public static int appFlags = 0;
    public static int appLevel = 0;
    public static String appToken = "";
    public static String appKey = "";
    public static boolean appEnabled = false;
    public static int appCounter = 0;
    public static Boolean appDebug = true;
    public static String appSecret = "Qbdjpz08973809290256";

}
