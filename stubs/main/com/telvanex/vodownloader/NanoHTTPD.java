package com.telvanex.vodownloader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the player SDK's embedded web server (the SDK is not served): from construction
 * until stop() it serves the files under root (or beside root, when root is a file) over HTTP on
 * 127.0.0.1:port, one request per connection, GET and HEAD.
 */
public class NanoHTTPD {
    private final ServerSocket serverSocket;
    private final File root;
    private final Thread thread;

    public NanoHTTPD(int port, File root) throws IOException {
        this.root = (root.isFile() ? root.getParentFile() : root).getCanonicalFile();
        this.serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.thread = new Thread(this::serve, "NanoHTTPD-" + port);
        this.thread.setDaemon(true);
        this.thread.start();
    }

    public void stop() {
        try {
            serverSocket.close();
            thread.join();
        } catch (IOException | InterruptedException ignored) {
        }
    }

    private void serve() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                answer(socket);
            } catch (IOException ignored) {
                // a closed server socket ends the loop; a broken connection only ends its request
            }
        }
    }

    private void answer(Socket socket) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
        String[] request = String.valueOf(reader.readLine()).split(" ");
        for (String header = reader.readLine(); header != null && !header.isEmpty(); header = reader.readLine()) { }
        OutputStream out = socket.getOutputStream();
        if (request.length < 2 || !(request[0].equals("GET") || request[0].equals("HEAD"))) {
            out.write("HTTP/1.0 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            return;
        }
        String path = URLDecoder.decode(request[1].split("\\?")[0], "UTF-8");
        File file = new File(root, path).getCanonicalFile();
        if (!file.getPath().startsWith(root.getPath()) || !file.isFile()) {
            out.write("HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            return;
        }
        String type = path.endsWith(".m3u8") ? "application/vnd.apple.mpegurl"
                : path.endsWith(".mpd") ? "application/dash+xml" : "application/octet-stream";
        out.write(("HTTP/1.0 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + file.length() + "\r\n\r\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        if (request[0].equals("GET")) {
            try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
        }
        out.flush();
    }
}
