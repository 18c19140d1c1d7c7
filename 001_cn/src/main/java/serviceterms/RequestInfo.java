package serviceterms;

/**
 * The request a finished HTTP call answers, as handed to app.callback2.RequestCallback.
 */
public class RequestInfo {
}
