/*
 * Turns tracking tags into event codes and uploads them. sendSingleData maps a tag to a code
 * through string resources. It posts the code at once when a login token exists, and otherwise
 * queues it in AppStorage with a timestamp. sendMultiData later uploads that queue as one batch
 * and clears it only on success. The shared instance and its API client are both created on first
 * use.
 */
package cn.lanrinix.common.eventcollect;

import android.text.TextUtils;

import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.utils.Logger;

import app.helper.AppStorage;

import app.http.HttpErrorSubscriber;

import java.util.List;

public class EventSender {

    private EventCollectApi api;

    //-----构造函数
    private EventSender() {
    }

    private static EventSender INSTANCE;

    public static EventSender getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EventSender();
        }
        return INSTANCE;
    }

    public void sendMultiData() {
        List<EventCollectMultiBean> temp = AppStorage.getEventCollects();
        // Nothing is sent when the queue is null or empty.
        if (temp == null || temp.size() == 0)
            return;
        EventCollectMultiPostBean eventCollectMultiPostBean = new EventCollectMultiPostBean();
        eventCollectMultiPostBean.setYhfwxxList(temp);
        if (api == null) {
            api = new EventCollectApi();
        }
        api.sendMultiEventCollectData(new HttpErrorSubscriber() {
            @Override
            public void onError(String errType, String msg) {
            }

            @Override
            public void onSuccess(String json) {
                // Queued records are cleared only after the server accepts the batch; on error
                // they stay stored for a later attempt.
                AppStorage.clearEventCollect();
            }
        }, eventCollectMultiPostBean, null);
    }


    public void sendSingleData(String tag) {
        sendSingleData(tag, null);
    }

    public void sendSingleData(String tag, String fragmentName) {
        Logger.logErrorWithTag("track", "tag: " + tag);
        // Tags that are empty, or that yield no event code, are dropped; this includes tags that
        // getEventCode redirects to another tag.
        if (TextUtils.isEmpty(tag))
            return;
        String eventCode = getEventCode(tag, fragmentName);
        if (TextUtils.isEmpty(eventCode))
            return;
        Logger.logErrorWithTag("track", "eventCode: " + eventCode);
        if (TextUtils.isEmpty(eventCode))
            return;
        if (TextUtils.isEmpty(CustomApplication.getInstance().getCache().getToken())) {         //如果用户登录了，就发到服务器，否则，就先存在本地，等用户登录再发。
            AppStorage.addEventCollect(new EventCollectMultiBean(eventCode, DateUtils.formatCurrentDate("yyyy-MM-dd HH:mm:ss")));
        } else {
            if (api == null)
                api = new EventCollectApi();
            api.sendSingleEventCollectData(new HttpErrorSubscriber() {
                @Override
                public void onSuccess(String json) {
                }

                @Override
                public void onError(String errType, String msg) {
                }
            }, eventCode, null);
        }

    }


    /**
     * Tags starting with app. are already codes and are returned as they are. Any other tag is
     * looked up as a string resource, and that resource's value is the code. If there is no such
     * resource and the tag does not already contain the fragment name, the fragment name is
     * spliced in after the first underscore. For example, MainActivity_btn_ok with HomeFragment
     * becomes MainActivity_HomeFragment_btn_ok, which is sent by a separate call while this one
     * returns null. A tag with no underscore gets the name appended after one.
     */
    private String getEventCode(String tag, String fragementName) {
        if (tag.startsWith("app."))
            return tag;
        // getIdentifier returns 0 when no string resource has that name.
        int id = CustomApplication.getInstance().getResources().getIdentifier(tag, "string", CustomApplication.getInstance().getPackageName());
        String eventCode;
        if (id == 0) {
            if (!TextUtils.isEmpty(fragementName) && !tag.contains(fragementName)) {
                StringBuilder nameBuilder = new StringBuilder();
                if (tag.contains("_")) {
                    nameBuilder.append(tag.substring(0, tag.indexOf("_")));
                    nameBuilder.append("_");
                    nameBuilder.append(fragementName);
                    nameBuilder.append(tag.substring(tag.indexOf("_")));
                } else {
                    nameBuilder.append(tag);
                    nameBuilder.append("_");
                    nameBuilder.append(fragementName);
                }
                // This call passes no fragment name, so getEventCode cannot splice and recurse a
                // second time.
                sendSingleData(nameBuilder.toString());
            }
            eventCode = null;
        } else {
            eventCode = CustomApplication.getInstance().getString(id);
        }
        return eventCode;
    }
}
