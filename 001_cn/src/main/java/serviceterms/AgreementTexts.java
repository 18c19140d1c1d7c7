/*
 * Only constant text lives here, held in parallel arrays for simplified Chinese, traditional
 * Chinese and English.
 */
package serviceterms;

/**
 * 运营商认证服务条款的标题及提示文字（简体、繁体、英文）
 */
public class AgreementTexts {

    /**
     * All three title arrays list the operators in the same order, so one index names the same
     * terms in each language.
     */
    public static final String[] termsTitlesZhCn = new String[]{
        "中国移动认证服务条款",
        "中国电信天翼账号服务条款",
        "中国联通认证服务协议",
    };

    public static final String[] termsTitlesZhTw = new String[]{
        "中國移動認證服務條款",
        "中國電信天翼賬號服務條款",
        "中國聯通認證服務協議",
    };

    public static final String[] termsTitlesEn = new String[]{
        "China Mobile Authentication Service Term",
        "China Telecom Esurfing Account Service Terms",
        "China Unicom Certification Service Agreement",
    };

    /**
     * This array and consentPrompts run simplified, traditional, English; final fixes only the
     * array reference, not its elements.
     */
    public static final String[] termsKeywords = new String[]{"服务条款", "服務條款", "Service Term"};
    public static final String[] consentPrompts = new String[]{
        "是否已经阅读并同意以下服务条款?\n",
        "是否已經閱讀並同意以下服務條款？\n",
        "Service Have you read and agreed to the following terms of service?\n",
    };
}
