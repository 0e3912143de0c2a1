// Stand-in for the app's data hosts (cricket-data.example, www.espncricinfo.com, www.applist.example):
// a small file server on 127.0.0.1 that serves ROOT/<host>/<path>[?<query>] for GET and POST, 404 otherwise.
// It becomes the JVM's http and https proxy, so no URL in the app changes; https arrives as CONNECT and is
// served through TLS with the keystore that the build makes (target/standin.p12).
package standin;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public class DataHostServer implements Closeable {
    private final File root;
    private final SSLContext sslContext;
    private final ServerSocket serverSocket;

    /** Starts serving root and points the JVM's proxy settings and default TLS context at this server. */
    public DataHostServer(File root) throws Exception {
        this.root = root;
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/standin.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore);
        sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "data-host stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
        String port = String.valueOf(serverSocket.getLocalPort());
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", port);
        }
        System.setProperty("http.nonProxyHosts", "");
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        SSLContext.setDefault(sslContext);
    }

    private void acceptLoop() {
        while (true) {
            try {
                Socket socket = serverSocket.accept();
                Thread worker = new Thread(() -> serve(socket));
                worker.setDaemon(true);
                worker.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket plain = socket) {
            String[] head = readHead(plain.getInputStream());
            Socket connection = plain;
            if (head[0].startsWith("CONNECT ")) {
                plain.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                SSLSocket tls = (SSLSocket) sslContext.getSocketFactory().createSocket(plain, null, plain.getPort(), false);
                tls.setUseClientMode(false);
                connection = tls;
                head = readHead(tls.getInputStream());
            }
            String target = head[0].split(" ")[1];
            String host = null;
            int bodyLength = 0;
            for (String line : head) {
                String lower = line.toLowerCase();
                if (lower.startsWith("host:")) {
                    host = line.substring(5).trim().replaceFirst(":\\d+$", "");
                } else if (lower.startsWith("content-length:")) {
                    bodyLength = Integer.parseInt(line.substring(15).trim());
                }
            }
            InputStream in = connection.getInputStream();
            for (int i = 0; i < bodyLength && in.read() != -1; i++) {
                // the body is drained, not read
            }
            if (target.startsWith("http")) {
                URI uri = URI.create(target);
                target = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
            }
            File file = new File(new File(root, host), target);
            // Only GET and POST get the file. Any other method, HEAD included, gets 404 even when
            // the file exists, whereas web servers commonly answer HEAD with the GET headers.
            boolean found = file.isFile() && (head[0].startsWith("GET ") || head[0].startsWith("POST "));
            byte[] body = found ? Files.readAllBytes(file.toPath()) : "not found".getBytes(StandardCharsets.UTF_8);
            OutputStream out = connection.getOutputStream();
            out.write(((found ? "HTTP/1.1 200 OK" : "HTTP/1.1 404 Not Found")
                    + "\r\nContent-Type: text/html; charset=utf-8\r\nContent-Length: " + body.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(body);
            out.flush();
            connection.close();
        } catch (Exception e) {
            // the client went away
        }
    }

    /** Reads the request line and headers byte by byte, so nothing after them is consumed. */
    private static String[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            head.write(c);
            if (head.size() >= 4 && head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                break;
            }
        }
        return head.toString(StandardCharsets.ISO_8859_1).trim().split("\r\n");
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }
}
