/*
 * Holds body colours and the font family from the style JSON. Hyphenated keys like
 * "background-color" are not valid Java names, so @SerializedName maps them. The object is
 * Parcelable: writeToParcel emits the four strings with writeValue, and the Parcel constructor
 * reads them back with readValue in the same fixed order, so an object passed between Android
 * components keeps its values, nulls included. Every getter routes its field through
 * MasterActivity.checkStringIsNull.
 */
package com.welvetro.access.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleBody implements Parcelable
{

    @SerializedName("background-color")
    private String backgroundColor;
    @SerializedName("text-color")
    private String textColor;
    @SerializedName("font-family")
    private String fontFamily;
    @SerializedName("focus_color")
    private String focusColor;
    public final static Creator<StyleBody> CREATOR = new Creator<StyleBody>() {


        @Override
        public StyleBody createFromParcel(Parcel in) {
            return new StyleBody(in);
        }

        @Override
        public StyleBody[] newArray(int size) {
            return (new StyleBody[size]);
        }

    }
            ;

    public StyleBody(Parcel in) {
        // Each readValue consumes the type tag and value that writeValue stored. Reordering these
        // four lines against writeToParcel would put, for example, the text colour into
        // backgroundColor.
        this.backgroundColor = ((String) in.readValue((String.class.getClassLoader())));
        this.textColor = ((String) in.readValue((String.class.getClassLoader())));
        this.fontFamily = ((String) in.readValue((String.class.getClassLoader())));
        this.focusColor = ((String) in.readValue((String.class.getClassLoader())));
    }

    public StyleBody() {
    }

    public String getBackgroundColor() {
        return MasterActivity.checkStringIsNull(backgroundColor);
    }

    public String getFocusColor() {
        return MasterActivity.checkStringIsNull(focusColor);
    }

    public String getFontFamily() {
        return MasterActivity.checkStringIsNull(fontFamily);
    }

    public String getTextColor() {
        return MasterActivity.checkStringIsNull(textColor);
    }



    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setFocusColor(String focusColor) {
        this.focusColor = focusColor;
    }


    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }


    @Override
    public int describeContents() {
        // Zero tells Android that the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(backgroundColor);
        dest.writeValue(textColor);
        dest.writeValue(fontFamily);
        dest.writeValue(focusColor);
    }

}
