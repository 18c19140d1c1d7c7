package data;

import androidx.lifecycle.LifecycleOwner;

import app.http.HttpErrorSubscriber;
import app.net.ApiClient;

/**
 * Channel requests made outside the channel screens: a channel's details by its code, and the
 * face-to-face group (面对面建群: the same four digits entered near each other).
 */
public class ChannelRequest {

    private final ApiClient api = new ApiClient();

    /** 频道信息 */
    public void getChannelInfo(String ocYhpdbm, HttpErrorSubscriber callback, LifecycleOwner owner) {
        api.getFromBaseUrl("jservices/yhpdxx/queryYhpdxx?ocYhpdbm=" + ocYhpdbm, callback, owner);
    }

    public void queryYhpdxx(String ocYhpdbm, HttpErrorSubscriber callback, LifecycleOwner owner) {
        getChannelInfo(ocYhpdbm, callback, owner);
    }

    public void fetchActivityDetail(String ocYhpdbm, HttpErrorSubscriber callback, LifecycleOwner owner) {
        getChannelInfo(ocYhpdbm, callback, owner);
    }

    /** 面对面建群：按四位口令和位置找到这个群，答复群的 uuid、已在群中的人和已有的频道 */
    public void queryFaceGroup(String vcKl, double longitude, double latitude, HttpErrorSubscriber callback, LifecycleOwner owner) {
        api.getFromBaseUrl("jservices/yhpdxx/queryMdmjq?vcKl=" + vcKl + "&longitude=" + longitude + "&latitude=" + latitude, callback, owner);
    }

    /** 确认加入面对面群：加入标志 1 时同时建群，答复 "1" 为成功 */
    public void joinFaceGroup(String vcUuid, String ocJrbz, HttpErrorSubscriber callback, LifecycleOwner owner) {
        api.getFromBaseUrl("jservices/yhpdxx/doJrMdmjq?vcUuid=" + vcUuid + "&ocJrbz=" + ocJrbz, callback, owner);
    }
}
