/*
 * Event pairing a kaxin code with the download state string the server returned; both are set once
 * in the constructor.
 */
package cn.lanrinix.common.eventbusmodel;

/**
 * 卡信原图下载完成：卡信编码和服务器返回的下载状态
 */
public class DownloadCompleteEvent {
    private String ocKxCode;
    private String states;

    public DownloadCompleteEvent(String ocKxCode, String states) {
        this.ocKxCode = ocKxCode;
        this.states = states;
    }

    public String getOcKxCode() {
        return ocKxCode;
    }

    public String getStates() {
        return states;
    }
}
