/*
 * Fakes ShareSDK platforms from the user map that ShareSDK.signIn set: with a user, isClientValid
 * and isAuthValid are true, and showUser and share call onComplete at once on the caller's thread;
 * with none, they call onError.
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ShareSDK (not served): one platform (WeChat, QQ, ...). With no client installed here,
 * isClientValid() is false unless a test signed a user in (ShareSDK.signIn); showUser then answers
 * with that user, and share reports success. With no client, both report an error.
 */
public class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_FILE = 8;

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;
    private Map<String, String> user;

    Platform(String name, Map<String, String> user) {
        this.name = name;
        this.user = user;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isClientValid() {
        return user != null;
    }

    public boolean isAuthValid() {
        return user != null;
    }

    /**
     * Does nothing here, so a signed-in user stays signed in; ShareSDK's removeAccount clears the
     * platform's stored authorization.
     */
    public void removeAccount(boolean removeCookie) {
    }

    public void SSOSetting(boolean disable) {
    }

    public void showUser(String account) {
        if (listener == null) {
            return;
        }
        if (user == null) {
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException("client not installed"));
        } else {
            listener.onComplete(this, ACTION_USER_INFOR, new HashMap<>(user));
        }
    }

    public PlatformDb getDb() {
        return new PlatformDb(user);
    }

    public void share(ShareParams params) {
        if (listener == null) {
            return;
        }
        if (user == null) {
            listener.onError(this, ACTION_SHARE, new IllegalStateException("client not installed"));
        } else {
            listener.onComplete(this, ACTION_SHARE, new HashMap<>());
        }
    }

    /**
     * What to share.
     */
    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String titleUrl;
        private String imageUrl;
        private String imagePath;
        private String filePath;
        private Bitmap imageData;
        private int shareType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public Bitmap getImageData() {
            return imageData;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
