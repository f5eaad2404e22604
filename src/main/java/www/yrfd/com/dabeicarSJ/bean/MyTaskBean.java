/*
 * Wraps a single rank id in a data object; rankId is an int, so it reads 0 if never set.
 */
package www.yrfd.com.dabeicarSJ.bean;

/**
 * 我的任务：等级
 */
public class MyTaskBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int rankId;

        public int getRankId() {
            return rankId;
        }
    }
}
