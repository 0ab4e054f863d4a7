package com.dtk.lib_base.entity;

import java.util.List;

/**
 * One goods' comments and their keyword tags (each tag a text such as "质量很好(36)").
 */
public class GoodsDCommentsResponse {
    private List<String> keywords;
    private List<Comment> comments;

    public List<String> getKeywords() {
        return keywords;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public static class Comment {
        private String nick;
        private String content;

        public String getNick() {
            return nick;
        }

        public String getContent() {
            return content;
        }
    }
}
