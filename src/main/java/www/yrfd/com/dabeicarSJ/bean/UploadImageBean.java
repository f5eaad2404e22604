/*
 * Holds the reply to an image upload: a list of entries, each giving the url of one uploaded
 * image.
 */
package www.yrfd.com.dabeicarSJ.bean;

import java.util.List;

/**
 * 图片上传返回
 */
public class UploadImageBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
