package com.telvanex.common;

/**
 * Stand-in for the player SDK's native library loader (the SDK is not served). There are no
 * native libraries here, so nothing is loaded and the answer is false; callers then keep off their
 * native calls.
 */
public final class VOLibraryLoader {
    private VOLibraryLoader() { }

    public static boolean loadLibraries() {
        return false;
    }
}
