package com.talvivik.shoppingguide.page.comments.bean;

import java.util.List;

/**
 * A buyer's question about a goods, with all its answers.
 */
public class GoodsQuestionBean {
    private String question;
    private List<String> answers;

    public String getQuestion() {
        return question;
    }

    public List<String> getAnswers() {
        return answers;
    }
}
