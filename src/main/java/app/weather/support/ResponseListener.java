/*
 * Callback pair through which SubscriptionLoader hands back a raw reply or an error text.
 */
package app.weather.support;

public interface ResponseListener {
    void onResponse(String response);
    void onError(String error);
}
