package cn.sharesdk.sina.weibo;

/**
 * Stand-in for ShareSDK (not served): the platform's name.
 */
public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
