/*
 * Pairs a numeric id and a StyleNavigation with a selection flag that can be changed after
 * construction; the class is neither Parcelable nor Serializable, so it cannot be put into a
 * Parcel or serialized stream as it stands.
 */
package com.welvetro.access.model.style.navigation;

public class ActionModel {
    private long Id;
    private StyleNavigation styleScreen;
    private boolean Selected;

    public ActionModel(long id, StyleNavigation styleScreen, boolean selected) {
        Id = id;
        this.styleScreen = styleScreen;
        Selected = selected;
    }

    public long getId() {
        return Id;
    }

    public StyleNavigation getStyleScreen() {
        return styleScreen;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    public void setStyleScreen(StyleNavigation styleScreen) {
        this.styleScreen = styleScreen;
    }

    @Override
    public String toString() {
        // Includes styleScreen through StyleNavigation.toString, which prints that object's raw
        // fields rather than the values its checked getters return.
        return "ActionModel{" +
                "Id=" + Id +
                ", Selected=" + Selected +
                ", styleScreen=" + styleScreen +
                '}';
    }
}
