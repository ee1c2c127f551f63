/*
 * Holds one push notification whose fields are public and final. NotificationBuilder gathers
 * values through chained setters, and createNotification copies them into a new Notification. Both
 * platforms' converters produce this type, so app code reads the same fields whatever carried the
 * message.
 */
package com.amazon.A3L.messaging;

import android.net.Uri;

/**
 * The notification part of a push message, the same for ADM and FCM. Built with NotificationBuilder;
 * every field may be null when the message did not set it.
 */
public class Notification {
    public final String title;
    public final String body;
    public final String channelId;
    public final String clickAction;
    public final String color;
    public final boolean defaultSound;
    public final Long eventTime;
    public final String icon;
    public final Uri image;
    public final Integer notificationCount;
    public final Integer notificationPriority;
    public final boolean localOnly;
    public final String sound;
    public final boolean sticky;
    public final String tag;
    public final String titleLocKey;
    /**
     * Both arrays are shared with the builder, not copied, so changing an array passed to
     * setTitleLocArgs or setBodyLocArgs after building also changes what these fields show.
     */
    public final String[] titleLocArgs;
    public final String bodyLocKey;
    public final String[] bodyLocArgs;
    public final Integer visibility;

    /**
     * Private, so a Notification can only come from NotificationBuilder.createNotification; each
     * field is read from the builder once, at that moment.
     */
    private Notification(NotificationBuilder builder) {
        title = builder.title;
        body = builder.body;
        channelId = builder.channelId;
        clickAction = builder.clickAction;
        color = builder.color;
        defaultSound = builder.defaultSound;
        eventTime = builder.eventTime;
        icon = builder.icon;
        image = builder.image;
        notificationCount = builder.notificationCount;
        notificationPriority = builder.notificationPriority;
        localOnly = builder.localOnly;
        sound = builder.sound;
        sticky = builder.sticky;
        tag = builder.tag;
        titleLocKey = builder.titleLocKey;
        titleLocArgs = builder.titleLocArgs;
        bodyLocKey = builder.bodyLocKey;
        bodyLocArgs = builder.bodyLocArgs;
        visibility = builder.visibility;
    }

    /**
     * Returns the same value as the public title field; the other fields have no getters and are
     * read directly.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Collects the fields of one notification; each setter returns the builder.
     */
    public static class NotificationBuilder {
        /**
         * Each field keeps its Java default until its setter runs: null for objects and false for
         * the booleans. A later call to the same setter replaces the earlier value.
         */
        private String title;
        private String body;
        private String channelId;
        private String clickAction;
        private String color;
        /**
         * defaultSound, localOnly and sticky are primitive, so an unset flag and an explicit false
         * look alike, unlike the boxed eventTime, notificationCount, notificationPriority and
         * visibility.
         */
        private boolean defaultSound;
        private Long eventTime;
        private String icon;
        private Uri image;
        private Integer notificationCount;
        private Integer notificationPriority;
        private boolean localOnly;
        private String sound;
        private boolean sticky;
        private String tag;
        private String titleLocKey;
        private String[] titleLocArgs;
        private String bodyLocKey;
        private String[] bodyLocArgs;
        private Integer visibility;

        /**
         * Every setter stores the reference it is given, null included, without checking it, and
         * returns this so calls can be chained.
         */
        public NotificationBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public NotificationBuilder setBody(String body) {
            this.body = body;
            return this;
        }

        public NotificationBuilder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public NotificationBuilder setClickAction(String clickAction) {
            this.clickAction = clickAction;
            return this;
        }

        public NotificationBuilder setColor(String color) {
            this.color = color;
            return this;
        }

        public NotificationBuilder setDefaultSound(boolean defaultSound) {
            this.defaultSound = defaultSound;
            return this;
        }

        /**
         * Long rather than long, so null means the message carried no event time.
         */
        public NotificationBuilder setEventTime(Long eventTime) {
            this.eventTime = eventTime;
            return this;
        }

        public NotificationBuilder setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        public NotificationBuilder setImage(Uri image) {
            this.image = image;
            return this;
        }

        public NotificationBuilder setNotificationCount(Integer notificationCount) {
            this.notificationCount = notificationCount;
            return this;
        }

        public NotificationBuilder setNotificationPriority(Integer notificationPriority) {
            this.notificationPriority = notificationPriority;
            return this;
        }

        public NotificationBuilder setLocalOnly(boolean localOnly) {
            this.localOnly = localOnly;
            return this;
        }

        public NotificationBuilder setSound(String sound) {
            this.sound = sound;
            return this;
        }

        public NotificationBuilder setSticky(boolean sticky) {
            this.sticky = sticky;
            return this;
        }

        public NotificationBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public NotificationBuilder setTitleLocKey(String titleLocKey) {
            this.titleLocKey = titleLocKey;
            return this;
        }

        public NotificationBuilder setTitleLocArgs(String[] titleLocArgs) {
            this.titleLocArgs = titleLocArgs;
            return this;
        }

        public NotificationBuilder setBodyLocKey(String bodyLocKey) {
            this.bodyLocKey = bodyLocKey;
            return this;
        }

        public NotificationBuilder setBodyLocArgs(String[] bodyLocArgs) {
            this.bodyLocArgs = bodyLocArgs;
            return this;
        }

        public NotificationBuilder setVisibility(Integer visibility) {
            this.visibility = visibility;
            return this;
        }

        /**
         * Can be called more than once. Each call returns a new Notification holding the builder's
         * values at that moment, and later setter calls do not affect notifications already built,
         * except through the shared arrays.
         */
        public Notification createNotification() {
            return new Notification(this);
        }
    }
}
