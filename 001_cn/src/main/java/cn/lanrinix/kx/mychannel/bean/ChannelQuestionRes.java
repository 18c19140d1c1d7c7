/*
 * Carries one question and exactly four option strings, A to D, as separate fields rather than as
 * a list. A question with a different number of options does not fit this shape.
 */
package cn.lanrinix.kx.mychannel.bean;

/**
 * 卡信反馈问题：题目和 A–D 四个选项
 */
public class ChannelQuestionRes {
    private String question; // 题目
    /**
     * The options are independent fields, and nothing here requires any of them to be set. Each
     * stays null until it is assigned.
     */
    private String optionA; // 选项A
    private String optionB; // 选项B
    private String optionC; // 选项C
    private String optionD; // 选项D

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }
}
