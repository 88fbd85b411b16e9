package com.telvanex.voplayer;

/**
 * Stand-in for the player SDK's downloaded-fragment report (the SDK is not served): what the
 * stand-in VOPlayer fetched for one track type.
 */
public class VODownloadedFragment {
    private final int bitrate;
    private final int fragmentDuration;
    private final String url;
    private final int downloadSize;
    private final int downloadDuration;

    VODownloadedFragment(int bitrate, int fragmentDuration, String url, int downloadSize, int downloadDuration) {
        this.bitrate = bitrate;
        this.fragmentDuration = fragmentDuration;
        this.url = url;
        this.downloadSize = downloadSize;
        this.downloadDuration = downloadDuration;
    }

    public int getBitrate() { return bitrate; }

    public int getFragmentDuration() { return fragmentDuration; }

    public String getUrl() { return url; }

    public int getDownloadSize() { return downloadSize; }

    public int getDownloadDuration() { return downloadDuration; }
}
