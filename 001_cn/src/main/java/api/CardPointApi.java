/*
 * Wraps one ApiClient for GET requests: two fixed paths under the client's base URL with vcEwmnr
 * appended as a query value, plus a pass-through for full URLs, each reporting to the given
 * HttpErrorSubscriber under the LifecycleOwner.
 */
package api;

import androidx.lifecycle.LifecycleOwner;

import app.http.HttpErrorSubscriber;
import app.net.ApiClient;

public class CardPointApi {

    private ApiClient client;

    public CardPointApi() {
        this.client = new ApiClient();
    }

    public void sendSmsRequest(String vcEwmnr, HttpErrorSubscriber subscriber, LifecycleOwner view) {
        client.getFromBaseUrl("jservices/cptg/doSmLyhb?vcEwmnr=" + vcEwmnr, subscriber, view);
    }

    public void queryPointDetails(String vcEwmnr, HttpErrorSubscriber subscriber, LifecycleOwner view) {
        client.getFromBaseUrl("jservices/cpxx/doQcxxSmjr?vcEwmnr=" + vcEwmnr, subscriber, view);
    }

    public void getFromUrl(String url, HttpErrorSubscriber subscriber, LifecycleOwner view) {
        client.getFromUrl(url, subscriber, view);
    }
}
