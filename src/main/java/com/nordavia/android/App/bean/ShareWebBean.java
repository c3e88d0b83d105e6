package com.nordavia.android.App.bean;

import java.util.List;

public class ShareWebBean {


    /**
     * content : {"appraise":5,"appraiseAcc":4,"appraiseSc":5,"userEvaluation":"啥也不说了，真厉害","appraiseTags":["技术超专业","随时分享"]}
     * origin : 4
     */

    public ContentBean content;
    /**
     * origin is a String, although the sample shows a bare number.
     */
    public String origin;

    public static class ContentBean {
        /**
         * appraise : 5 综合评分
         * appraiseAcc : 4 配件评分
         * appraiseSc : 5 服务评分
         * userEvaluation : 啥也不说了，真厉害 用户评论
         * appraiseTags : ["技术超专业","随时分享"]
         */

        public Integer appraise;
        /**
         * Scores are Integer, not int, so a missing score stays null and must be checked before
         * unboxing.
         */
        public Integer appraiseAcc;
        public Integer appraiseSc;
        public String userEvaluation;
        public List<String> appraiseTags;

    }
}
