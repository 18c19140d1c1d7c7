package com.dorrefen.audio;

/**
 * Static wrapper over the native LAME encoder; the native methods keep their state in native code,
 * so the class has no Java fields.
 */
public class LameEncode {

    static {
        // Loads the native library when the class initializes; if it is missing, the first use of
        // this class throws UnsatisfiedLinkError.
        System.loadLibrary("lame-lib");
    }

    /**
     * 设置要编码的PCM参数
     *
     * @param inSampleRate       PCM采样率
     * @param channels           PCM声道
     * @param outSampleRate      MP3采样率
     * @param outBitrate         MP3比特率
     */
    public static native void init(int inSampleRate, int channels, int outSampleRate, int outBitrate);

    /**
     * 编码
     *
     * @param buffer_l           pcm数据
     * @param mp3buf             mp3编码完成后编码数据存放的缓冲区
     * @param size               pcm数据长度
     * @return                   编码成功 编码后的数据的大小  编码失败 error_code
     */
    public static native int encoder(short[] buffer_l, byte[] mp3buf, int size);

    /**
     * 结束
     *
     * @param mp3buf             结束的时候扫尾工作的mp3数据
     * @return                   0 成功，负数 error_code
     */
    public static native int flush(byte[] /*out*/mp3buf);

}
