/*
 * Event posted after a kaxin's feedback question is edited, carrying the kaxin code, the question
 * as a JSON string and the answer text, all set once in the constructor.
 */
package cn.lanrinix.common.eventbusmodel;

/**
 * 卡信反馈问题修改成功：卡信编码、问题（JSON）和答案
 */
public class KaxinUpdateQuestionEvent {
    private String ocByjslbm;
    private String question;
    private String answer;

    public KaxinUpdateQuestionEvent(String ocByjslbm, String question, String answer) {
        this.ocByjslbm = ocByjslbm;
        this.question = question;
        this.answer = answer;
    }

    public String getOcByjslbm() {
        return ocByjslbm;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
