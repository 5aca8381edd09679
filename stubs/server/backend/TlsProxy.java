// Part of the stand-in for the app's backend, which can't be had: the HTTPS side of the JVM proxy.
// It answers CONNECT, ends TLS with the certificate in the key store named by the
// javax.net.ssl.trustStore setting (which the tests also trust), and hands the plain requests on
// to the backend's HttpServer.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

final class TlsProxy {
    private final ServerSocket listener;
    private final SSLContext tls;
    private final int backendPort;

    TlsProxy(int backendPort) throws Exception {
        this.backendPort = backendPort;
        String store = System.getProperty("javax.net.ssl.trustStore");
        if (store == null) {
            throw new IllegalStateException("javax.net.ssl.trustStore names no key store for the HTTPS side");
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(this::accept);
    }

    int port() {
        return listener.getLocalPort();
    }

    void stop() {
        try {
            listener.close();
        } catch (IOException ignored) {
        }
    }

    private void accept() {
        while (!listener.isClosed()) {
            try {
                Socket client = listener.accept();
                daemon(() -> tunnel(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads "CONNECT host:port" and its headers, answers 200, then pipes the decrypted bytes both ways. */
    private void tunnel(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                head.write(b);
            }
            OutputStream out = c.getOutputStream();
            if (!head.toString(StandardCharsets.ISO_8859_1).startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            try (SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(c, null, c.getPort(), false);
                 Socket backend = new Socket(InetAddress.getLoopbackAddress(), backendPort)) {
                secure.setUseClientMode(false);
                Thread up = daemon(() -> pipe(secure, backend));
                pipe(backend, secure);
                up.join();
            }
        } catch (IOException | InterruptedException ignored) {
            // the app closed the connection or the server stopped
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException | UnsupportedOperationException ignored) {
            try {
                to.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "backend-tls");
        t.setDaemon(true);
        t.start();
        return t;
    }
}
