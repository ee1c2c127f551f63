/*
 * Holds one menu entry for the header adapter. MenuFragment fills strId, name, imgUrl and margin
 * through setters. The four-argument constructor sets id, name, drawable and isSelected instead.
 */
package com.welvetro.access.model;

public class HeaderItem {
    /**
     * Defaults to "" so getStrId().isEmpty() and equals calls work on items built without an id,
     * unless setStrId stores null.
     */
    String strId = "";
    /**
     * Unlike the other String fields, name starts as null.
     */
    String name;
    String imgUrl = "";
    String fontSize = "";
    String margin = "";
    /**
     * This integer id is separate from strId; setData and selectById match on strId only.
     */
    int id;
    int drawable;
    boolean isSelected = false;

    public HeaderItem() {
    }

    public HeaderItem(int id, String name, int drawable, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.drawable = drawable;
        this.isSelected = isSelected;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getFontSize() {
        return fontSize;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMargin() {
        return margin;
    }

    public String getName() {
        return name;
    }

    public String getStrId() {
        return strId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    /**
     * Prints all eight fields, in an order that differs from their declarations.
     */
    @Override
    public String toString() {
        return "HeaderItem{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", strId='" + strId + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", margin='" + margin + '\'' +
                ", fontSize='" + fontSize + '\'' +
                ", drawable=" + drawable +
                ", isSelected=" + isSelected +
                '}';
    }
}
