/*
 * Carries the home page answer as read-only data: fields have getters but no setters, so only the
 * code that reads the answer fills them, and any part the answer lacks stays null. Banner, News
 * and Rec are small nested holders for the page's parts, and the recent deals reuse
 * HistoryCarResult's detail type.
 */
package com.dortania.consumer.bean.response;

import com.dortania.consumer.bean.SellCarShareList;

import java.io.Serializable;
import java.util.ArrayList;

/** Answer of the home page request (1018): banners, news, recent deals and the recommendation. */
public class HomePageResult implements Serializable {

    private ArrayList<Banner> banner;
    private ArrayList<News> news;
    private Rec rec;
    /**
     * An int, so it reads as 0 when the answer lacks it, unlike count, which is text and stays
     * null.
     */
    private int recCount;
    private String count;
    /**
     * The getter returns this list itself, so callers share it and may change it.
     */
    private ArrayList<HistoryCarResult.HistoryCarDetail> history;
    private ArrayList<SellCarShareList> sellCarShareList;
    private String sellCarflowImg;
    private String newsUrl;
    private String historyUrl;

    public ArrayList<Banner> getBanner() {
        return banner;
    }

    public ArrayList<News> getNews() {
        return news;
    }

    public Rec getRec() {
        return rec;
    }

    public int getRecCount() {
        return recCount;
    }

    public String getCount() {
        return count;
    }

    public ArrayList<HistoryCarResult.HistoryCarDetail> getHistory() {
        return history;
    }

    public ArrayList<SellCarShareList> getSellCarShareList() {
        return sellCarShareList;
    }

    public String getSellCarflowImg() {
        return sellCarflowImg;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public String getHistoryUrl() {
        return historyUrl;
    }

    /**
     * One banner of the list: the image to show and the url a tap leads to.
     */
    public static class Banner implements Serializable {
        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * One news line; only its text is carried.
     */
    public static class News implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }
    }

    /**
     * Same shape as Banner, but the answer holds a single recommendation, not a list.
     */
    public static class Rec implements Serializable {
        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
