package cn.sharesdk.wechat.friends;

/**
 * Stand-in for ShareSDK (not served): the platform's name.
 */
public class Wechat {
    public static final String NAME = "Wechat";
}
