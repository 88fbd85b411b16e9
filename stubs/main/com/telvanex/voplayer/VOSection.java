package com.telvanex.voplayer;

/**
 * Stand-in for the player SDK's stream section (the SDK is not served): only the section type the
 * callers name; no caller names a type or builds a section.
 */
public class VOSection {

    public enum VOSectionType {
    }
}
