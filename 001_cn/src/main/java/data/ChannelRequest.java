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

    /** 面对面建群：按口令和位置查找群、确认加入。The first commit names no server path for them, so no request is made. */
    public void queryFaceGroup(String vcKl, double longitude, double latitude, HttpErrorSubscriber callback, LifecycleOwner owner) {
    }

    public void joinFaceGroup(String vcUuid, String ocJrbz, HttpErrorSubscriber callback, LifecycleOwner owner) {
    }
}
