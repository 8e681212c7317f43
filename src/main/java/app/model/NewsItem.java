/*
 * Holds one news entry read by Gson, with a title, texts, a category, an entry date, a main image,
 * a list of further images and a link.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable so an instance can be passed as a Serializable extra. This works only
 * while every field stays serializable, as String and ArrayList of String are now, so a new field
 * of a non-serializable type would make writing fail.
 */
public class NewsItem implements Serializable {

    @Expose
    @SerializedName("category")
    public String category;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("entryDate")
    public String entryDate;
    @Expose
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("imagearr")
    public ArrayList<String> imageArray;
    @Expose
    @SerializedName("newsType")
    public String newsType;
    @Expose
    @SerializedName("shortDescription")
    public String shortDescription;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("url")
    public String url;

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<String> getImageArray() {
        return imageArray;
    }

    public String getNewsType() {
        return newsType;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
