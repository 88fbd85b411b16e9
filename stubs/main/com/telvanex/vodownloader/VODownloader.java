package com.telvanex.vodownloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telvanex.exceptions.VOException;
import com.telvanex.exceptions.VOStatusCode;
import com.telvanex.voplayer.VOStreamInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the player SDK's downloader (the SDK is not served). asyncPrepare() reads the
 * source's manifest (VOStreamInfo) on a worker thread: the qualities are its video alternates and
 * the duration is the one it states. start() downloads the asset as one small file, the manifest
 * as read, to <root>/<asset id>/<file name of the source>, reporting progress as it writes (info
 * 103, the downloaded duration growing with the bytes written) and then completion (104);
 * localServerUrl is that file's URL on the local server port. Errors: 201 the source doesn't
 * answer, 205 it refuses or the URL is bad, 204 a live stream (no duration), 202 the file can't be
 * written. Listeners run on the main thread.
 */
public class VODownloader {

    public interface OnPreparedListener {
        void onPrepared(VODownloader downloader);
    }

    public interface OnInfoListener {
        boolean onInfo(VODownloader downloader, int what, int extra);
    }

    public interface OnErrorListener {
        boolean onError(VODownloader downloader, int what, int extra);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String assetId;
    private File rootPath;
    private int localServerPort;
    private String source;
    private volatile VOStreamInfo stream;
    private int downloadedDuration;
    private volatile Thread worker;
    private OnPreparedListener preparedListener;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;

    public VODownloader(Context context, String assetId) {
        this.assetId = assetId;
    }

    public void setDownloadRootPath(String path) throws VOException {
        File root = new File(path);
        if (!root.isDirectory() && !root.mkdirs()) {
            throw new VOException(VOStatusCode.ERROR_FILE_ACCESS, "can't create " + path);
        }
        this.rootPath = root;
    }

    public void setLocalServerPort(int port) {
        this.localServerPort = port;
    }

    public void setDataSource(String url) {
        this.source = url;
    }

    public void asyncPrepare() {
        final String url = source;
        run(() -> {
            try {
                VOStreamInfo info = VOStreamInfo.read(url, null, 10000);
                if (info.durationMs <= 0) {
                    report(false, 204, -1);
                } else {
                    stream = info;
                    report(true, 0, -1);
                }
            } catch (FileNotFoundException | MalformedURLException e) {
                report(false, 205, -1);
            } catch (IOException | RuntimeException e) {
                report(false, 201, -1);
            }
        });
    }

    public void start() {
        final VOStreamInfo info = stream;
        if (info == null || rootPath == null) return;
        run(() -> {
            File file = localFile();
            byte[] bytes = info.text.getBytes(StandardCharsets.UTF_8);
            int step = Math.max(1, bytes.length / 4);
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                for (int written = 0; written < bytes.length; ) {
                    if (worker != Thread.currentThread()) return;
                    int n = Math.min(step, bytes.length - written);
                    out.write(bytes, written, n);
                    written += n;
                    report(true, 103, (int) ((long) info.durationMs * written / bytes.length));
                }
            } catch (IOException e) {
                report(false, 202, -1);
                return;
            }
            report(true, 104, -1);
        });
    }

    /** Ends the running preparation or download; nothing more is reported for it. */
    public void stop() {
        worker = null;
    }

    public void deleteData() {
        if (rootPath == null) return;
        File dir = new File(rootPath, assetId);
        File[] files = dir.listFiles();
        if (files != null) for (File file : files) file.delete();
        dir.delete();
        downloadedDuration = 0;
    }

    /** Qualities are kept as they are, whichever is chosen. */
    public void selectQualityByIndex(int index) {
    }

    public int getNbQualities() {
        VOStreamInfo info = stream;
        return info == null ? 0 : info.alternates.size();
    }

    /** {width, height}; empty for an unknown index. */
    public int[] getResolutionByIndex(int index) {
        VOStreamInfo info = stream;
        if (info == null || index < 0 || index >= info.alternates.size()) return new int[0];
        return new int[]{info.alternates.get(index)[1], info.alternates.get(index)[2]};
    }

    public int getBitrateByIndex(int index) {
        VOStreamInfo info = stream;
        return (info == null || index < 0 || index >= info.alternates.size()) ? 0 : info.alternates.get(index)[0];
    }

    public int getDuration() {
        VOStreamInfo info = stream;
        return info == null ? 0 : info.durationMs;
    }

    public int getDownloadedDuration() {
        return downloadedDuration;
    }

    public String getLocalServerUrl() {
        return "http://127.0.0.1:" + localServerPort + "/" + assetId + "/" + localFile().getName();
    }

    /** The stand-in stores no offline licence keys, so none expires. */
    public long getOfflineKeysExpiration() {
        return 0;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.infoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    private File localFile() {
        String name = source == null ? "" : source.split("\\?")[0];
        name = name.substring(name.lastIndexOf('/') + 1);
        return new File(rootPath, assetId + "/" + (name.isEmpty() ? "manifest" : name));
    }

    private void run(Runnable work) {
        Thread thread = new Thread(work, "VODownloader-" + assetId);
        thread.setDaemon(true);
        worker = thread;
        thread.start();
    }

    /**
     * Posts an info (what 0: prepared) or error report, with the downloaded duration it reports
     * (-1: unchanged), unless its work was stopped.
     */
    private void report(boolean info, int what, int downloaded) {
        final Thread from = Thread.currentThread();
        handler.post(() -> {
            if (worker != from) return;
            if (downloaded >= 0) downloadedDuration = downloaded;
            if (info && what == 0 && preparedListener != null) preparedListener.onPrepared(this);
            if (info && what != 0 && infoListener != null) infoListener.onInfo(this, what, 0);
            if (!info && errorListener != null) errorListener.onError(this, what, 0);
        });
    }
}
