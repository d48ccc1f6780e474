/*
 * Builds every server endpoint once, at class load, by joining baseUrl, appPathPrefix and a script
 * name, and holds page addresses that don't depend on the server. baseUrl comes from the system
 * property weather.server.url when it is set, else from the built-in default, so that property
 * must be set before this class is first used.
 */
package app.weather.support;

/**
 * The endpoint fields are computed once when the class loads, so reassigning one of them later
 * leaves all the others unchanged.
 */
public class ServerUrls {

    // Update here your domain only
    public static final String baseUrl = System.getProperty("weather.server.url", "https://skyline-server.example/");

    // Edit here your file path location
    public static final String appPathPrefix = "api/";

    // Weather Chat
    public static String ticketLoadUrl = baseUrl + appPathPrefix + "TicketLoad.php";
    /**
     * The pieces are joined with no separator, so baseUrl must end in a slash: a base ending in a
     * slash, plus api/, plus TicketCreate.php yields a path ending in api/TicketCreate.php, while
     * a base without that slash runs its last segment straight into api/.
     */
    public static String ticketCreateUrl = baseUrl + appPathPrefix + "TicketCreate.php";
    public static String ticketUpdateUrl = baseUrl + appPathPrefix + "TicketUpdate.php";
    public static String chatLoadUrl = baseUrl + appPathPrefix + "ChatLoad.php";
    public static String chatCreateUrl = baseUrl + appPathPrefix + "ChatCreate.php";
    public static String chatDeleteUrl = baseUrl + appPathPrefix + "ChatDelete.php";

    // Server URL for app update
    public static String appUpdateUrl = baseUrl + appPathPrefix + "app_update.php";

    // Server URL for ads load
    public static String adsLoadUrl = baseUrl + appPathPrefix + "ads_load.php";

    // Server URL for privacy policy, terms & condition, about us etc
    public static String privacyPolicyUrl = "https://sites.google.com/view/skyline-privacy-policy";
    /**
     * These pages are fixed absolute addresses, so changing baseUrl or the property leaves them
     * untouched.
     */
    public static String termsUrl = "https://sites.google.com/view/skyline-terms-and-conditions";
    public static String communityGuidelinesUrl = "https://sites.google.com/view/skyline-community-guidelines";
    public static String refundPolicyUrl = "https://sites.google.com/view/skyline-refund-policy";
    public static String aboutUsUrl = "https://sites.google.com/view/skyline-about-us";
    public static String contactUsUrl = "https://sites.google.com/view/skyline-contact-us";
    /**
     * UpdateChecker posts to appUpdateUrl and opens this address in a browser from its update
     * dialog.
     */
    public static String downloadUrl = "https://www.skyline-forecast.example/download-app";


    // Server URL account manage
    public static String duplicateUserCheckUrl = baseUrl + appPathPrefix + "DuplicateUserCheck.php";
    public static String userAccountLoginUrl = baseUrl + appPathPrefix + "UserAccountLogin.php";
    public static String userAccountCreateUrl = baseUrl + appPathPrefix + "UserAccountCreate.php";
    public static String sendOtpUrl = baseUrl + appPathPrefix + "SendOtp.php";
    public static String forgetPasswordOtpUrl = baseUrl + appPathPrefix + "ForgetPasswordOtp.php";
    public static String otpVerificationUrl = baseUrl + appPathPrefix + "OtpVerification.php";
    public static String userAccountLoadUrl = baseUrl + appPathPrefix + "UserAccountLoad.php";
    public static String userAccountUpdateUrl = baseUrl + appPathPrefix + "UserAccountUpdate.php";

    // Server URL for weather post load
    public static String weatherPostLoadUrl = baseUrl + appPathPrefix + "WeatherPostLoad.php";

    // Server URL for subscription
    public static String packagesLoadUrl = baseUrl + appPathPrefix + "PackagesLoad.php";
    public static String paymentMethodLoadUrl = baseUrl + appPathPrefix + "PaymentMethodLoad.php";
    public static String subscriptionsCreateUrl = baseUrl + appPathPrefix + "SubscriptionsCreate.php";
    /**
     * SubscriptionLoader posts its subscription check to this endpoint.
     */
    public static String subscriptionsCheckUrl = baseUrl + appPathPrefix + "SubscriptionsCheck.php";
    public static String subscriptionsLoadUrl = baseUrl + appPathPrefix + "SubscriptionsLoad.php";

    // server URL for loading notifications
    public static String notificationLoadUrl = baseUrl + appPathPrefix + "NotificationLoad.php";

}
