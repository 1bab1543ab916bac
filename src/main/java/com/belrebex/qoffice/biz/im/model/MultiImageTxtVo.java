/*
 * Holds a count and a list of Articles, and writes them to a Parcel as an int followed by a typed
 * list. articleCount is stored on its own and is not derived from the list's size.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MultiImageTxtVo implements Parcelable {

    private int                  articleCount;

    private List<Articles>       articles;

    public MultiImageTxtVo() {

    }

    public int getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public List<Articles> getArticles() {
        return articles;
    }

    public void setArticles(List<Articles> articles) {
        this.articles = articles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(articleCount);
        // writeTypedList marks a null list, and createTypedArrayList in the constructor turns that
        // mark back into null, so a null articles list stays null after a round trip.
        dest.writeTypedList(articles);
    }

    public MultiImageTxtVo(Parcel in) {
        articleCount = in.readInt();
        articles = in.createTypedArrayList(Articles.CREATOR);
    }

    public static final Creator<MultiImageTxtVo> CREATOR = new Creator<MultiImageTxtVo>() {
        @Override
        public MultiImageTxtVo createFromParcel(Parcel in) {
            return new MultiImageTxtVo(in);
        }

        @Override
        public MultiImageTxtVo[] newArray(int size) {
            return new MultiImageTxtVo[size];
        }
    };

}
