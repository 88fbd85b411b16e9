package com.telvanex.analytics.ui;

/**
 * Stand-in for the analytics SDK's UI element description (the SDK is not served): the element id
 * and the trigger that VoFmaUiView reads.
 */
public class VoFmaUiElementInfo {

    public enum UiNavigationTrigger {
        UI_BUTTON,
        RC_SHORTCUT_BUTTON,
        UNDEFINED
    }

    private final String uiElementId;
    private final UiNavigationTrigger uiNavigationTrigger;

    public VoFmaUiElementInfo(String uiElementId, UiNavigationTrigger uiNavigationTrigger) {
        this.uiElementId = uiElementId;
        this.uiNavigationTrigger = uiNavigationTrigger;
    }

    public String getUiElementId() { return uiElementId; }

    public UiNavigationTrigger getUiNavigationTrigger() { return uiNavigationTrigger; }
}
