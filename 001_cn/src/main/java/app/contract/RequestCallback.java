package app.contract;

import app.callback.ResponseCallback;

/**
 * Contract for querying a page of BYJ payments and finding an order; each call hands over the
 * ResponseCallback that receives the outcome.
 */
public interface RequestCallback
{
    void pagedQueryByjPayments(String yhdm, String order, int pageNum, int pageSize, ResponseCallback cb);
    void findOrder(String orderbm, ResponseCallback cb);
}
