package app.contract;

import app.callback.ResponseCallback;

/**
 * Contract for submitting a record and showing its result; each call hands over the
 * ResponseCallback that receives the outcome.
 */
public interface RequestCallback
{
    void submitRecord(String yhdm, String order, int pageNum, int pageSize, ResponseCallback cb);
    void showResult(String result, ResponseCallback cb);
}
