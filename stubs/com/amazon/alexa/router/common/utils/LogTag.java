/*
 * Stand-in for com.amazon.alexa.router.common.utils.LogTag of Amazon's Alexa client library (shipped
 * only as an AAR download, no registry serves it). Only the member the router classes call.
 */
package com.amazon.alexa.router.common.utils;

/**
 * Log tags for the router classes.
 */
public final class LogTag {
    /** Longest tag android.util.Log accepts on older releases. */
    private static final int MAX_LENGTH = 23;

    private LogTag() {
    }

    public static String forClass(Class<?> clazz) {
        String tag = "AlexaRouter." + clazz.getSimpleName();
        return tag.length() > MAX_LENGTH ? tag.substring(0, MAX_LENGTH) : tag;
    }
}
