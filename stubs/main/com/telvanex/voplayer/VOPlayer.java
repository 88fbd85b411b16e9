package com.telvanex.voplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.telvanex.drm.VOWidevineAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the player SDK's player (the SDK is not served). A player is a renderer; this one
 * plays no picture. prepareAsync() reads the source's manifest on a worker thread (VOStreamInfo:
 * duration, video alternates, audio and subtitle tracks), then on the main thread reports prepared,
 * or the network error (what 4000, extra 4020) when the source can't be read. While playing, the
 * position follows the clock, an information event per second (1100, a downloaded video fragment)
 * lets listeners follow the time, and at the end of a stream with a duration the completion
 * listener is called. A stream without a duration is live: its edge is the time since it was
 * prepared, and positions behind the edge are negative offsets from it. State changes are reported
 * as information 8000/8008 with a StateInfo, the first frame as 8000/8003, a seek as 8009 and the
 * seek-complete listener. setInformationListener adds a listener; removeOnInformationListener
 * removes it. Listeners run on the main thread.
 */
public class VOPlayer {
    private static final int TICK_MS = 1000;

    public enum PlayerState { IDLE, PREPARING, PREPARED, PLAYING, PAUSED, COMPLETED, ERROR }

    public static class StateInfo {
        public final PlayerState oldState;
        public final PlayerState newState;

        StateInfo(PlayerState oldState, PlayerState newState) {
            this.oldState = oldState;
            this.newState = newState;
        }
    }

    public interface OnInformationListener {
        boolean onInformation(VOPlayer player, int what, int extra, Object obj);
    }

    public interface OnPreparedListener {
        void onPrepared(VOPlayer player);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(VOPlayer player);
    }

    public interface OnCompletionListener {
        void onCompletion(VOPlayer player);
    }

    public interface OnErrorListener {
        boolean onError(VOPlayer player, int what, int extra);
    }

    public static class VOAudioTrack {
        private final String language;
        private final String codec;

        VOAudioTrack(String language, String codec) {
            this.language = language;
            this.codec = codec;
        }

        public String getLanguage() { return language; }

        public String getCodec() { return codec; }
    }

    public static class VOSubtitleTrack {
        private final String language;
        private final int subtitleType;
        private final String name;

        VOSubtitleTrack(String language, int subtitleType, String name) {
            this.language = language;
            this.subtitleType = subtitleType;
            this.name = name;
        }

        public String getLanguage() { return language; }

        /** 0 for text subtitles, 1 for TTML. */
        public int getSubtitleType() { return subtitleType; }

        public String getName() { return name; }
    }

    public static class VOAlternateInfo {
        /** {bitrate, width, height} */
        private final int[] values;
        private final boolean selected;

        VOAlternateInfo(int[] values, boolean selected) {
            this.values = values;
            this.selected = selected;
        }

        public int getBitrate() { return values[0]; }

        public int getVideoWidth() { return values[1]; }

        public int getVideoHeight() { return values[2]; }

        public boolean IsSelected() { return selected; }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnInformationListener> informationListeners = new CopyOnWriteArrayList<>();
    private final VOWidevineAgent widevineAgent = new VOWidevineAgent();
    private OnPreparedListener preparedListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private VOSurfaceView videoView;
    private VOSection[] sections;
    private boolean screenOnWhilePlaying;
    private String userAgent;
    private String source;
    private int generation;
    private VOStreamInfo stream;
    private PlayerState state = PlayerState.IDLE;
    private boolean firstFrameShown;
    private long preparedAt;
    private long positionMs;
    private long playingSince;
    private long fetchMs;
    private int selectedAlternate;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != PlayerState.PLAYING) return;
            if (stream.durationMs > 0 && getCurrentPosition() >= stream.durationMs) {
                positionMs = stream.durationMs;
                setState(PlayerState.COMPLETED);
                if (completionListener != null) completionListener.onCompletion(VOPlayer.this);
                return;
            }
            inform(1100, 0, null);
            handler.postDelayed(this, TICK_MS);
        }
    };

    public VOPlayer(Context context) {
    }

    public static String getSdkVersion(Context context) {
        return "stand-in (no rendering)";
    }

    public void setVideoView(VOSurfaceView view) {
        this.videoView = view;
    }

    public void setDataSource(Context context, Uri uri) {
        this.source = uri.toString();
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        this.screenOnWhilePlaying = screenOn;
    }

    /** No option changes what the stand-in does. */
    public void setCustomMode(Map<String, Object> options) {
    }

    /** The stand-in reports to no analytics. */
    public void setAnalyticsMetadata(String key, String value) {
    }

    public void prepareAsync() {
        final String url = source;
        final String agent = userAgent;
        final int prepared = ++generation;
        setState(PlayerState.PREPARING);
        new Thread(() -> {
            long start = SystemClock.uptimeMillis();
            VOStreamInfo info;
            try {
                info = VOStreamInfo.read(url, agent, 10000);
            } catch (IOException | RuntimeException e) {
                info = null;
            }
            final VOStreamInfo result = info;
            final long took = SystemClock.uptimeMillis() - start;
            handler.post(() -> {
                if (prepared != generation) return;
                if (result == null) {
                    setState(PlayerState.ERROR);
                    if (errorListener != null) errorListener.onError(this, 4000, 4020);
                    return;
                }
                stream = result;
                fetchMs = took;
                preparedAt = SystemClock.uptimeMillis();
                positionMs = 0;
                selectedAlternate = 0;
                setState(PlayerState.PREPARED);
                if (preparedListener != null) preparedListener.onPrepared(this);
            });
        }, "VOPlayer-prepare").start();
    }

    public void start() {
        if (state != PlayerState.PREPARED && state != PlayerState.PAUSED && state != PlayerState.COMPLETED) return;
        if (state == PlayerState.COMPLETED) positionMs = 0;
        playingSince = SystemClock.uptimeMillis();
        setState(PlayerState.PLAYING);
        if (!firstFrameShown) {
            firstFrameShown = true;
            inform(8000, 8003, null);
        }
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        if (state != PlayerState.PLAYING) return;
        positionMs = getCurrentPosition();
        handler.removeCallbacks(tick);
        setState(PlayerState.PAUSED);
    }

    /** Milliseconds from the start, or for a live stream from its edge (0 or less). */
    public void seekTo(int ms) {
        if (stream == null) return;
        long target = stream.durationMs > 0 ? Math.min(Math.max(ms, 0), stream.durationMs) : liveEdge() + Math.min(ms, 0);
        positionMs = Math.max(target, 0);
        playingSince = SystemClock.uptimeMillis();
        inform(8009, 0, null);
        if (seekCompleteListener != null) seekCompleteListener.onSeekComplete(this);
    }

    public void reset() {
        handler.removeCallbacks(tick);
        generation++;
        stream = null;
        source = null;
        firstFrameShown = false;
        positionMs = 0;
        setState(PlayerState.IDLE);
    }

    public void release() {
        reset();
        informationListeners.clear();
        videoView = null;
    }

    public boolean isPlaying() {
        return state == PlayerState.PLAYING;
    }

    public int getDuration() {
        return stream == null ? 0 : stream.durationMs;
    }

    public int getCurrentPosition() {
        long position = positionMs + (state == PlayerState.PLAYING ? SystemClock.uptimeMillis() - playingSince : 0);
        return (int) (stream != null && stream.durationMs > 0 ? Math.min(position, stream.durationMs) : position);
    }

    public int getCurrentPositionAbsolute() {
        return getCurrentPosition();
    }

    /** Milliseconds that can still be played without waiting: to the end, or to a live edge. */
    public int getCurrentBufferLevel() {
        if (stream == null) return 0;
        return (int) ((stream.durationMs > 0 ? stream.durationMs : liveEdge()) - getCurrentPosition());
    }

    /** For a live stream the offset from its edge (0 or less); 0 for other streams. */
    public int getHttpStreamingEdgePosition() {
        return stream == null || stream.durationMs > 0 ? 0 : (int) (getCurrentPosition() - liveEdge());
    }

    /** The stand-in renders no frames. */
    public Bitmap getFrameAt(int positionMs) {
        return null;
    }

    /** The stand-in renders no frames, so there are no thumbnails to process. */
    public void startThumbnailProcessing() {
    }

    public List<VOAudioTrack> getAudioTracks() {
        List<VOAudioTrack> tracks = new ArrayList<>();
        if (stream != null) for (String[] t : stream.audioTracks) tracks.add(new VOAudioTrack(t[0], t[1]));
        return tracks;
    }

    /** Track choices change nothing in a player that renders nothing. */
    public void setAudioTrack(String language) {
    }

    public List<VOSubtitleTrack> getSubtitleTracks() {
        List<VOSubtitleTrack> tracks = new ArrayList<>();
        if (stream != null) for (String[] t : stream.subtitleTracks) tracks.add(new VOSubtitleTrack(t[0], Integer.parseInt(t[1]), t[2]));
        return tracks;
    }

    public void setSubtitleTrack(String name, int type) {
    }

    public void setSubtitleVisibility(boolean visible) {
    }

    public void enableSubtitlesOSD(boolean enable) {
    }

    public void closeSubtitleFile() {
    }

    public List<VOAlternateInfo> getAlternatesInfo() {
        List<VOAlternateInfo> alternates = new ArrayList<>();
        if (stream != null) for (int i = 0; i < stream.alternates.size(); i++) alternates.add(new VOAlternateInfo(stream.alternates.get(i), i == selectedAlternate));
        return alternates;
    }

    /** An index outside the alternates keeps the current one. */
    public void setAlternateByIndex(int index) {
        if (stream != null && index >= 0 && index < stream.alternates.size()) selectedAlternate = index;
    }

    public VOWidevineAgent getAgentWidevine() {
        return widevineAgent;
    }

    /** One second of the selected alternate, fetched from the source. */
    public VODownloadedFragment getDownloadedFragment(int trackType) {
        int bitrate = stream == null || stream.alternates.isEmpty() ? 0 : stream.alternates.get(selectedAlternate)[0];
        return new VODownloadedFragment(bitrate, TICK_MS, source, bitrate / 8, (int) fetchMs);
    }

    /** Sections carry no bounds in the stand-in, so they are only kept. */
    void setPlayerSections(VOSection[] sections) {
        this.sections = sections;
    }

    VOSection[] getPlayerSections() {
        return sections;
    }

    void skipSection() {
    }

    void seekToSectionEnd(VOSection.VOSectionType type, int seconds) {
    }

    void seekToSectionStart(VOSection.VOSectionType type, int seconds) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.seekCompleteListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.completionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    public void setOnInformationListener(OnInformationListener listener) {
        if (listener != null && !informationListeners.contains(listener)) informationListeners.add(listener);
    }

    public void removeOnInformationListener(OnInformationListener listener) {
        informationListeners.remove(listener);
    }

    private long liveEdge() {
        return SystemClock.uptimeMillis() - preparedAt;
    }

    private void setState(PlayerState newState) {
        if (newState == state) return;
        StateInfo info = new StateInfo(state, newState);
        state = newState;
        if (videoView != null) videoView.setKeepScreenOn(screenOnWhilePlaying && newState == PlayerState.PLAYING);
        inform(8000, 8008, info);
    }

    private void inform(int what, int extra, Object obj) {
        for (OnInformationListener listener : informationListeners) listener.onInformation(this, what, extra, obj);
    }
}
