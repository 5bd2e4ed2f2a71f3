package videopages;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the site that serves the exercises' video pages, which can't be had here. On
 * loopback it answers any page address with a page holding the player data that RequestUrlTask
 * reads; the stream URL in it is the address asked for with ".mp4" added.
 */
public class VideoPageServer {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String stream = "http://" + exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI().getPath() + ".mp4";
            String json = "{\\\"content\\\":{\\\"player_data\\\":{\\\"fmt_stream_map\\\":[{\\\"url\\\":\\\"" + stream + "\\\"}]}}}";
            byte[] page = ("<html><script>var bootstrap_data = \")]}'" + json + "\";</script></html>").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(page);
            }
        });
        server.start();
        return server;
    }
}
