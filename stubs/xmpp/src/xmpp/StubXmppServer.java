package xmpp;

import java.io.File;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.List;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.apache.vysper.mina.TCPEndpoint;
import org.apache.vysper.storage.inmemory.MemoryStorageProviderRegistry;
import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.authorization.Plain;
import org.apache.vysper.xmpp.authorization.SASLMechanism;
import org.apache.vysper.xmpp.authorization.SimpleUserAuthorization;
import org.apache.vysper.xmpp.delivery.failure.DeliveryException;
import org.apache.vysper.xmpp.delivery.failure.IgnoreFailureStrategy;
import org.apache.vysper.xmpp.server.DefaultServerRuntimeContext;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.XMPPServer;
import org.apache.vysper.xmpp.stanza.MessageStanzaType;
import org.apache.vysper.xmpp.stanza.StanzaBuilder;

/**
 * A stand-in for the app's push server (Openfire, which can't be had): Apache Vysper, an embeddable
 * XMPP server, on this machine for the Smack client of TuiSongService. It offers STARTTLS (a
 * self-signed certificate for the service name, made with the JDK's keytool and put in this JVM's
 * trust store) and SASL PLAIN, takes any user with a password (the accounts are the backend's, which
 * isn't here), binds resources and opens sessions, and delivers the JSON that a test pushes as a
 * message from zroot@zroot. Settings: system property xmpp.port (15222, the app's openfire_port string).
 */
public final class StubXmppServer {

    public static final String DOMAIN = "zroot";
    private static final String PASSWORD = "changeit";
    private static StubXmppServer instance;

    private final ServerRuntimeContext context;
    private volatile String[] lastLogin;

    /** The last SASL login: user and password. */
    public String[] lastLogin() {
        return lastLogin;
    }

    public static synchronized StubXmppServer start() {
        if (instance == null) {
            try {
                instance = new StubXmppServer(Integer.getInteger("xmpp.port", 15222));
            } catch (Exception e) {
                throw new IllegalStateException("XMPP stand-in could not start", e);
            }
        }
        return instance;
    }

    private StubXmppServer(int port) throws Exception {
        XMPPServer server = new XMPPServer(DOMAIN);
        server.setStorageProviderRegistry(new MemoryStorageProviderRegistry() {{
            overridePolicy = OverridePolicy.ACCEPT;
            add(new SimpleUserAuthorization() {
                @Override
                public boolean verifyCredentials(String jid, String password, Object credentials) {
                    lastLogin = new String[] {jid.substring(0, jid.indexOf('@')), password};
                    addUser(EntityImpl.parseUnchecked(jid), password);
                    return true;
                }
            });
        }});
        server.setSASLMechanisms(List.<SASLMechanism>of(new Plain()));
        TCPEndpoint endpoint = new TCPEndpoint();
        endpoint.setPort(port);
        server.addEndpoint(endpoint);
        server.setTLSCertificateInfo(makeKeys(), PASSWORD);
        server.start();
        context = server.getServerRuntimeContext();
        // Vysper's MINA 2.0.2 predates TLS 1.3, where the client sends its first data with the handshake's last
        // flight: MINA's SSL filter then at times leaves it unread and the login stalls. The stand-in offers TLS 1.2.
        SSLContext tls = context.getSslContext();
        ((DefaultServerRuntimeContext) context).setTlsContextFactory(() -> tls12(tls));
    }

    /** The context, with each engine that it makes limited to TLS 1.2. */
    private static SSLContext tls12(SSLContext tls) {
        return new SSLContext(new SSLContextSpi() {
            @Override
            protected void engineInit(KeyManager[] keys, TrustManager[] trust, SecureRandom random) {
            }

            @Override
            protected SSLSocketFactory engineGetSocketFactory() {
                return tls.getSocketFactory();
            }

            @Override
            protected SSLServerSocketFactory engineGetServerSocketFactory() {
                return tls.getServerSocketFactory();
            }

            @Override
            protected SSLEngine engineCreateSSLEngine() {
                return tls12(tls.createSSLEngine());
            }

            @Override
            protected SSLEngine engineCreateSSLEngine(String host, int port) {
                return tls12(tls.createSSLEngine(host, port));
            }

            @Override
            protected SSLSessionContext engineGetServerSessionContext() {
                return tls.getServerSessionContext();
            }

            @Override
            protected SSLSessionContext engineGetClientSessionContext() {
                return tls.getClientSessionContext();
            }
        }, tls.getProvider(), "TLSv1.2") {
        };
    }

    private static SSLEngine tls12(SSLEngine engine) {
        engine.setEnabledProtocols(new String[] {"TLSv1.2"});
        return engine;
    }

    /** Forgets the last login; sessions stay open. */
    public void reset() {
        lastLogin = null;
    }

    /** Whether the user is logged in and bound (ready for pushes). */
    public boolean isOnline(String user) {
        return !context.getResourceRegistry().getBoundResources(jid(user), false).isEmpty();
    }

    /** Sends the JSON to every session of the user as a chat message from zroot@zroot; false when the user has none. */
    public boolean push(String user, String json) {
        if (!isOnline(user)) {
            return false;
        }
        try {
            context.getStanzaRelay().relay(jid(user), StanzaBuilder.createMessageStanza(EntityImpl.parseUnchecked("zroot@" + DOMAIN + "/server"),
                    jid(user), MessageStanzaType.CHAT, null, json).build(), IgnoreFailureStrategy.IGNORE_FAILURE_STRATEGY);
            return true;
        } catch (DeliveryException e) {
            return false;
        }
    }

    private static Entity jid(String user) {
        return EntityImpl.parseUnchecked(user + "@" + DOMAIN);
    }

    /**
     * A key for the service name, made with keytool, and a trust store with its certificate that
     * becomes this JVM's (javax.net.ssl.trustStore), so the client's default trust accepts it.
     */
    private static File makeKeys() throws Exception {
        File dir = Files.createTempDirectory("xmpp-stand-in").toFile();
        File keys = new File(dir, "server.p12");
        File cert = new File(dir, "server.cer");
        File trust = new File(dir, "trust.p12");
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        run(keytool, "-genkeypair", "-alias", DOMAIN, "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=" + DOMAIN, "-ext", "SAN=dns:" + DOMAIN + ",dns:localhost",
                "-storetype", "PKCS12", "-keystore", keys.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD);
        run(keytool, "-exportcert", "-alias", DOMAIN, "-keystore", keys.getPath(), "-storepass", PASSWORD, "-file", cert.getPath());
        run(keytool, "-importcert", "-noprompt", "-alias", DOMAIN, "-file", cert.getPath(),
                "-storetype", "PKCS12", "-keystore", trust.getPath(), "-storepass", PASSWORD);
        System.setProperty("javax.net.ssl.trustStore", trust.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return keys;
    }

    private static void run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("keytool failed: " + String.join(" ", command));
        }
    }
}
