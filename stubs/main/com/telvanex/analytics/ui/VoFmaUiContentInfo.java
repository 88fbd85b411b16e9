package com.telvanex.analytics.ui;

/**
 * Stand-in for the analytics SDK's content description (the SDK is not served): the content id and
 * name that VoFmaUiView reads.
 */
public class VoFmaUiContentInfo {
    private final String contentId;
    private final String contentName;

    public VoFmaUiContentInfo(String contentId, String contentName) {
        this.contentId = contentId;
        this.contentName = contentName;
    }

    public String getContentId() { return contentId; }

    public String getContentName() { return contentName; }
}
