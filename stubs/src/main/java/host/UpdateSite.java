// Stand-in for the SpigotMC update site api.spigotmc.org (not part of the plug-in): an HTTPS server on 127.0.0.1:443
// that answers GET /legacy/update.php?resource=<id> with the latest version published for that resource, and 404 for
// a resource it has none for. Its certificate is the JVM's key store (-Djavax.net.ssl.keyStore=stubs/api.spigotmc.org.jks).
// Usage: java ... -cp stubs.jar host.UpdateSite <id>=<version> ...
package host;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class UpdateSite {

    public static HttpsServer start(Map<String, String> versions) throws IOException, GeneralSecurityException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/legacy/update.php", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String version = query != null && query.startsWith("resource=") ? versions.get(query.substring(9)) : null;
            byte[] body = (version != null ? version : "Resource not found").getBytes(StandardCharsets.UTF_8);
            System.out.println("[update site] GET " + exchange.getRequestURI() + ": " + (version != null ? version : "404"));
            exchange.sendResponseHeaders(version != null ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> versions = new HashMap<>();
        for (String arg : args) {
            versions.put(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
        }
        start(versions);
        System.out.println("[update site] https://api.spigotmc.org on 127.0.0.1:443, publishing " + versions);
    }
}
