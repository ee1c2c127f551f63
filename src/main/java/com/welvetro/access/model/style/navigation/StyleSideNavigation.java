/*
 * Maps a side navigation entry from JSON through Gson: id, title, margin, image, action and the
 * contract and expand logos, all as Strings. It is Serializable with a fixed serialVersionUID, and
 * every getter returns its raw field, so any key missing from the JSON reads back as null.
 */
package com.welvetro.access.model.style.navigation;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class StyleSideNavigation implements Serializable {

    /**
     * Fixed so streams written by earlier compatible versions of this class still deserialize;
     * changing it breaks reading of those streams.
     */
    private static final long serialVersionUID = -2546429571711912563L;

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    /**
     * The hyphen in the key is why an explicit name is needed for this field.
     */
    @SerializedName("text-margin")
    private String textMargin;

    @SerializedName("img")
    private String img;

    @SerializedName("action")
    private String action;

    @SerializedName("nav_logo_contract")
    private String nav_logo_contract;

    @SerializedName("nav_logo_expand")
    private String nav_logo_expand;

    public String getAction() {
        return action;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getNav_logo_contract() {
        return nav_logo_contract;
    }

    public String getNav_logo_expand() {
        return nav_logo_expand;
    }

    public String getTextMargin() {
        return textMargin;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setNav_logo_contract(String nav_logo_contract) {
        this.nav_logo_contract = nav_logo_contract;
    }

    public void setNav_logo_expand(String nav_logo_expand) {
        this.nav_logo_expand = nav_logo_expand;
    }

    public void setTextMargin(String textMargin) {
        this.textMargin = textMargin;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
