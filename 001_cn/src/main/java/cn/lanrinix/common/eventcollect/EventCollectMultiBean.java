/*
 * One queued tracking record, made of an event code and an access time string. EventSender fills
 * the time with the current time formatted as yyyy-MM-dd HH:mm:ss whenever no login token exists.
 */
package cn.lanrinix.common.eventcollect;

public class EventCollectMultiBean {
    private String ocBsm;
    private String accessTime;

    public EventCollectMultiBean() {

    }

    public EventCollectMultiBean(String ocBsm, String accessTime) {
        this.ocBsm = ocBsm;
        this.accessTime = accessTime;

    }

    public String getAccessTime() {
        return accessTime;
    }

    public String getOcBsm() {
        return ocBsm;
    }

    public void setAccessTime(String accessTime) {
        this.accessTime = accessTime;
    }

    public void setOcBsm(String ocBsm) {
        this.ocBsm = ocBsm;
    }

}
