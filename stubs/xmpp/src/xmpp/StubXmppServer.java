package xmpp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

/**
 * A stand-in for the app's push server (Openfire, which can't be had): a small XMPP server on this
 * machine for the Smack client of TuiSongService. It takes the client's stream, STARTTLS with a
 * self-signed certificate for the service name (made with the JDK's keytool and put in this JVM's
 * trust store), SASL PLAIN, resource binding and session, answers every other IQ with an empty
 * result, and delivers the JSON that a test pushes as a message from zroot@zroot.
 * Settings: system property xmpp.port (15222, the app's openfire_port string).
 */
public final class StubXmppServer {

    public static final String DOMAIN = "zroot";
    private static final String PASSWORD = "changeit";
    private static StubXmppServer instance;

    private final ServerSocket serverSocket;
    private final SSLContext sslContext;
    private final Map<String, List<Session>> sessions = new ConcurrentHashMap<>();
    private final List<String[]> logins = new CopyOnWriteArrayList<>();
    private final AtomicInteger ids = new AtomicInteger();

    /** The last SASL login: user and password. */
    public synchronized String[] lastLogin() {
        return logins.isEmpty() ? null : logins.get(logins.size() - 1);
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
        sslContext = makeTls();
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "xmpp-stand-in");
        t.setDaemon(true);
        t.start();
    }

    /** Forgets the logins; sessions stay open. */
    public void reset() {
        logins.clear();
    }

    /** Whether the user is logged in and bound (ready for pushes). */
    public boolean isOnline(String user) {
        List<Session> list = sessions.get(user);
        return list != null && !list.isEmpty();
    }

    /**
     * Sends the JSON to every session of the user as a chat message from zroot@zroot; false when the
     * user has none.
     */
    public boolean push(String user, String json) {
        List<Session> list = sessions.get(user);
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (Session s : list) {
            s.send("<message from='zroot@" + DOMAIN + "/server' to='" + s.jid + "' type='chat' id='push"
                    + ids.incrementAndGet() + "'><body>" + escape(json) + "</body></message>");
        }
        return true;
    }

    private void acceptLoop() {
        while (true) {
            try {
                Socket socket = serverSocket.accept();
                Thread t = new Thread(() -> new Session(socket).run(), "xmpp-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One client connection. */
    private final class Session {
        private Socket socket;
        private OutputStream out;
        private String user;
        private String jid;

        Session(Socket socket) {
            this.socket = socket;
        }

        synchronized void send(String xml) {
            try {
                out.write(xml.getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException ignored) {
            }
        }

        void run() {
            try {
                out = socket.getOutputStream();
                boolean again = read(socket.getInputStream());
                if (again) {
                    SSLSocket tls = (SSLSocket) sslContext.getSocketFactory()
                            .createSocket(socket, socket.getInetAddress().getHostAddress(), socket.getPort(), true);
                    tls.setUseClientMode(false);
                    tls.startHandshake();
                    socket = tls;
                    out = tls.getOutputStream();
                    read(tls.getInputStream());
                }
            } catch (Exception ignored) {
            } finally {
                if (user != null && sessions.containsKey(user)) {
                    sessions.get(user).remove(this);
                }
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }

        /** Reads stanzas until the stream ends (false) or STARTTLS is agreed (true). */
        private boolean read(InputStream in) throws Exception {
            XMLInputFactory factory = XMLInputFactory.newInstance();
            factory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, true);
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            XMLStreamReader r = factory.createXMLStreamReader(in, "UTF-8");
            int depth = 0;
            while (r.hasNext()) {
                int ev = r.next();
                if (ev == XMLStreamConstants.START_ELEMENT) {
                    if ("stream".equals(r.getLocalName())) {
                        depth++;
                        openStream();
                        continue;
                    }
                    Element e = Element.read(r);
                    if (handle(e)) {
                        return true;
                    }
                } else if (ev == XMLStreamConstants.END_ELEMENT) {
                    depth--;
                    if (depth <= 0) {
                        send("</stream:stream>");
                        return false;
                    }
                }
            }
            return false;
        }

        private void openStream() {
            StringBuilder sb = new StringBuilder("<?xml version='1.0' encoding='UTF-8'?><stream:stream xmlns='jabber:client'"
                    + " xmlns:stream='http://etherx.jabber.org/streams' from='" + DOMAIN + "' id='s"
                    + ids.incrementAndGet() + "' version='1.0' xml:lang='en'><stream:features>");
            if (!(socket instanceof SSLSocket)) {
                sb.append("<starttls xmlns='urn:ietf:params:xml:ns:xmpp-tls'><required/></starttls>");
            } else if (user == null) {
                sb.append("<mechanisms xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><mechanism>PLAIN</mechanism></mechanisms>");
            } else {
                sb.append("<bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'/><session xmlns='urn:ietf:params:xml:ns:xmpp-session'/>");
            }
            send(sb.append("</stream:features>").toString());
        }

        private boolean handle(Element e) {
            switch (e.name) {
                case "starttls":
                    send("<proceed xmlns='urn:ietf:params:xml:ns:xmpp-tls'/>");
                    return true;
                case "auth":
                    String[] parts = new String(Base64.getDecoder().decode(e.text.trim()), StandardCharsets.UTF_8).split("\u0000", -1);
                    if (parts.length == 3 && !parts[1].isEmpty() && !parts[2].isEmpty()) {
                        user = parts[1];
                        logins.add(new String[]{parts[1], parts[2]});
                        send("<success xmlns='urn:ietf:params:xml:ns:xmpp-sasl'/>");
                    } else {
                        send("<failure xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><not-authorized/></failure>");
                    }
                    return false;
                case "iq":
                    String id = e.attr("id");
                    if (e.has("bind")) {
                        String resource = e.child("bind").childText("resource");
                        jid = user + "@" + DOMAIN + "/" + (resource == null ? "app" : resource);
                        sessions.computeIfAbsent(user, k -> new CopyOnWriteArrayList<>()).add(this);
                        send("<iq type='result' id='" + id + "'><bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'><jid>"
                                + jid + "</jid></bind></iq>");
                    } else if (e.has("query") && "jabber:iq:roster".equals(e.child("query").ns)) {
                        send("<iq type='result' id='" + id + "'" + (jid == null ? "" : " to='" + jid + "'")
                                + "><query xmlns='jabber:iq:roster'/></iq>");
                    } else if ("get".equals(e.attr("type")) || "set".equals(e.attr("type"))) {
                        send("<iq type='result' id='" + id + "'" + (jid == null ? "" : " to='" + jid + "'") + "/>");
                    }
                    return false;
                default:
                    return false;
            }
        }
    }

    /** A received stanza: name, namespace, attributes, text and children. */
    private static final class Element {
        String name;
        String ns;
        final Map<String, String> attrs = new ConcurrentHashMap<>();
        final StringBuilder textBuilder = new StringBuilder();
        String text;
        final List<Element> children = new ArrayList<>();

        static Element read(XMLStreamReader r) throws Exception {
            Element e = new Element();
            e.name = r.getLocalName();
            e.ns = r.getNamespaceURI();
            for (int i = 0; i < r.getAttributeCount(); i++) {
                e.attrs.put(r.getAttributeLocalName(i), r.getAttributeValue(i));
            }
            while (true) {
                int ev = r.next();
                if (ev == XMLStreamConstants.START_ELEMENT) {
                    e.children.add(read(r));
                } else if (ev == XMLStreamConstants.CHARACTERS || ev == XMLStreamConstants.CDATA) {
                    e.textBuilder.append(r.getText());
                } else if (ev == XMLStreamConstants.END_ELEMENT) {
                    e.text = e.textBuilder.toString();
                    return e;
                }
            }
        }

        String attr(String n) {
            return attrs.get(n);
        }

        boolean has(String n) {
            return child(n) != null;
        }

        Element child(String n) {
            for (Element c : children) {
                if (c.name.equals(n)) {
                    return c;
                }
            }
            return null;
        }

        String childText(String n) {
            Element c = child(n);
            return c == null ? null : c.text;
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * A key for the service name, made with keytool, and a trust store with its certificate that
     * becomes this JVM's (javax.net.ssl.trustStore), so the client's default trust accepts it.
     */
    private static SSLContext makeTls() throws Exception {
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

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("keytool failed: " + String.join(" ", command));
        }
    }
}
