// Part of the stand-in brokerage server (stubs/): the account streamer, a small RFC 6455 web socket server.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Web sockets on a loopback port. Any path speaks the account streamer's JSON: the program sends
 * {"action": "heartbeat" | "account-subscribe" | "user-message-subscribe", "auth-token", "value",
 * "request-id", "source"} and gets {"action", "status", "request-id"} back; account changes go to
 * the connections subscribed to that account as {"type": "Order" | "ComplexOrder" | "CurrentPosition" |
 * "AccountBalance" | "UnderlyingYearGainSummary" | "LastAccountState", "data": {...}, "timestamp"},
 * quote alerts and customer messages to the connections subscribed to the user's messages ("QuoteAlert",
 * "CustomerMessage"), account messages ("AccountMessage") to the account's subscribers and global
 * ones ("GlobalMessage") to every connection that signed in with a session. The paths
 * "/ancillary-streamer" and "/follow-streamer" speak STOMP instead: CONNECT, SUBSCRIBE, and MESSAGE
 * frames with the market metrics of changed quotes on "/topic/market-metrics" (all changed symbols)
 * and "/topic/market-metrics/SYMBOL" (that symbol's) (the follow feed's
 * "/topic/traders" gets nothing: the data file's traders don't change).
 */
final class StreamerServer implements BrokerState.Listener {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    static final String ANCILLARY_PATH = "/ancillary-streamer";
    static final String FOLLOW_PATH = "/follow-streamer";
    static final String MARKET_METRICS_TOPIC = "/topic/market-metrics";

    private final BrokerState state;
    private final ServerSocket serverSocket;
    private final List<Connection> connections = new CopyOnWriteArrayList<>();

    StreamerServer(BrokerState state, int port) throws IOException {
        this.state = state;
        this.serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "stub-streamer-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        state.addListener(this);
    }

    int getPort() {
        return serverSocket.getLocalPort();
    }

    void stop() throws IOException {
        serverSocket.close();
        for (Connection connection : connections) {
            connection.sendFrame(0x8, new byte[]{0x03, (byte) 0xE9}); // 1001: going away
            connection.close();
        }
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread thread = new Thread(() -> serve(socket), "stub-streamer-" + socket.getPort());
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                if (!serverSocket.isClosed()) {
                    System.err.println("stub streamer: accept failed: " + e);
                }
            }
        }
    }

    private final class Connection {
        final Socket socket;
        final OutputStream out;
        final String path;
        final Set<String> accounts = ConcurrentHashMap.newKeySet();
        volatile boolean userMessages;
        /** Sent a request with a valid session token. */
        volatile boolean signedIn;
        /** STOMP destination -> subscription id. */
        final Map<String, String> subscriptions = new ConcurrentHashMap<>();
        volatile boolean stompConnected;
        int messageCounter;

        Connection(Socket socket, String path) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
            this.path = path;
        }

        boolean isStomp() {
            return path.startsWith(ANCILLARY_PATH) || path.startsWith(FOLLOW_PATH);
        }

        synchronized void sendText(String text) {
            sendFrame(0x1, text.getBytes(StandardCharsets.UTF_8));
        }

        synchronized void sendFrame(int opcode, byte[] payload) {
            try {
                ByteArrayOutputStream frame = new ByteArrayOutputStream(payload.length + 10);
                frame.write(0x80 | opcode);
                if (payload.length < 126) {
                    frame.write(payload.length);
                } else if (payload.length < 65536) {
                    frame.write(126);
                    frame.write(payload.length >>> 8);
                    frame.write(payload.length & 0xff);
                } else {
                    frame.write(127);
                    for (int i = 7; i >= 0; i--) {
                        frame.write((int) ((long) payload.length >>> (8 * i)) & 0xff);
                    }
                }
                frame.write(payload);
                out.write(frame.toByteArray());
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            connections.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private void serve(Socket socket) {
        Connection connection = null;
        try {
            InputStream in = socket.getInputStream();
            Map<String, String> headers = new HashMap<>();
            String requestLine = readLine(in);
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            String key = headers.get("sec-websocket-key");
            String[] parts = requestLine.split(" ");
            if (parts.length < 2 || !"GET".equals(parts[0]) || null == key
                    || !"websocket".equalsIgnoreCase(headers.getOrDefault("upgrade", ""))) {
                byte[] body = "This port serves web sockets only.\n".getBytes(StandardCharsets.UTF_8);
                socket.getOutputStream().write(("HTTP/1.1 400 Bad Request\r\nContent-Type: text/plain\r\nContent-Length: "
                        + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                socket.getOutputStream().write(body);
                socket.close();
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.US_ASCII)));
            socket.getOutputStream().write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            socket.getOutputStream().flush();
            String path = parts[1];
            int query = path.indexOf('?');
            connection = new Connection(socket, query < 0 ? path : path.substring(0, query));
            connections.add(connection);
            readFrames(in, connection);
        } catch (EOFException | java.net.SocketException e) {
            // the client went away
        } catch (IOException | NoSuchAlgorithmException | RuntimeException e) {
            System.err.println("stub streamer: connection failed: " + e);
        } finally {
            if (null != connection) {
                connection.close();
            } else {
                try {
                    socket.close();
                } catch (IOException ignored) {
                    // already closed
                }
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        if (c == -1 && sb.length() == 0) {
            throw new EOFException();
        }
        return sb.toString();
    }

    private static int readByte(InputStream in) throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new EOFException();
        }
        return b;
    }

    private void readFrames(InputStream in, Connection connection) throws IOException {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        int messageOpcode = 0;
        while (true) {
            int first = readByte(in);
            int second = readByte(in);
            boolean fin = (first & 0x80) != 0;
            int opcode = first & 0x0f;
            boolean masked = (second & 0x80) != 0;
            long length = second & 0x7f;
            if (length == 126) {
                length = (readByte(in) << 8) | readByte(in);
            } else if (length == 127) {
                length = 0;
                for (int i = 0; i < 8; i++) {
                    length = (length << 8) | readByte(in);
                }
            }
            byte[] mask = new byte[4];
            if (masked) {
                for (int i = 0; i < 4; i++) {
                    mask[i] = (byte) readByte(in);
                }
            }
            byte[] payload = in.readNBytes((int) length);
            if (payload.length < length) {
                throw new EOFException();
            }
            if (masked) {
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
            }
            switch (opcode) {
                case 0x8: // close: answer it and end
                    connection.sendFrame(0x8, payload.length >= 2 ? new byte[]{payload[0], payload[1]} : new byte[0]);
                    return;
                case 0x9: // ping
                    connection.sendFrame(0xA, payload);
                    break;
                case 0xA: // pong
                    break;
                default:
                    if (opcode != 0) {
                        messageOpcode = opcode;
                        message.reset();
                    }
                    message.write(payload);
                    if (fin) {
                        if (messageOpcode == 0x1) {
                            String text = new String(message.toByteArray(), StandardCharsets.UTF_8);
                            if (connection.isStomp()) {
                                onStompFrame(connection, text);
                            } else {
                                onAccountMessage(connection, text);
                            }
                        }
                        message.reset();
                    }
            }
        }
    }

    // Account streamer
    // ----------------

    private void onAccountMessage(Connection connection, String text) {
        Map<String, Object> request;
        try {
            request = Json.parseObject(text);
        } catch (IllegalArgumentException e) {
            connection.sendText(Json.write(Json.obj("status", "error", "message", "Unreadable message")));
            return;
        }
        String action = Json.str(request, "action");
        Map<String, Object> reply = Json.obj("action", action, "request-id", request.get("request-id"));
        if (!state.isSession(Json.str(request, "auth-token"))) {
            reply.put("status", "error");
            reply.put("message", "Invalid auth token");
            connection.sendText(Json.write(reply));
            return;
        }
        connection.signedIn = true;
        if ("account-subscribe".equals(action) || "connect".equals(action)) {
            List<Object> subscribed = new ArrayList<>();
            Object value = request.get("value");
            Collection<?> numbers = value instanceof Collection ? (Collection<?>) value : null == value ? List.of() : List.of(value);
            Set<String> known = state.accountNumbers();
            for (Object number : numbers) {
                if (known.contains(String.valueOf(number))) {
                    connection.accounts.add(String.valueOf(number));
                    subscribed.add(String.valueOf(number));
                }
            }
            reply.put("value", subscribed);
        } else if ("user-message-subscribe".equals(action)) {
            connection.userMessages = true;
        } else if ("account-unsubscribe".equals(action)) {
            Object value = request.get("value");
            Collection<?> numbers = value instanceof Collection ? (Collection<?>) value : null == value ? List.of() : List.of(value);
            for (Object number : numbers) {
                connection.accounts.remove(String.valueOf(number));
            }
        }
        reply.put("status", "ok");
        connection.sendText(Json.write(reply));
    }

    @Override
    public void accountEvent(String accountNumber, String type, Map<String, Object> data) {
        String text = Json.write(Json.obj("type", type, "data", data, "timestamp", System.currentTimeMillis()));
        for (Connection connection : connections) {
            if (!connection.isStomp() && connection.accounts.contains(accountNumber)) {
                connection.sendText(text);
            }
        }
    }

    @Override
    public void userEvent(String type, Map<String, Object> data) {
        String text = Json.write(Json.obj("type", type, "data", data, "timestamp", System.currentTimeMillis()));
        for (Connection connection : connections) {
            if (!connection.isStomp() && connection.userMessages) {
                connection.sendText(text);
            }
        }
    }

    @Override
    public void globalEvent(String type, Map<String, Object> data) {
        String text = Json.write(Json.obj("type", type, "data", data, "timestamp", System.currentTimeMillis()));
        for (Connection connection : connections) {
            if (!connection.isStomp() && connection.signedIn) {
                connection.sendText(text);
            }
        }
    }

    // Ancillary streamer (STOMP)
    // --------------------------

    private void onStompFrame(Connection connection, String text) {
        String frame = text.replace("\u0000", "");
        if (frame.trim().isEmpty()) {
            return; // heart beat
        }
        String[] lines = frame.split("\n", -1);
        int start = 0;
        while (start < lines.length && lines[start].trim().isEmpty()) {
            start++;
        }
        String command = lines[start].trim();
        Map<String, String> headers = new LinkedHashMap<>();
        for (int i = start + 1; i < lines.length && !lines[i].isEmpty(); i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                headers.put(lines[i].substring(0, colon), lines[i].substring(colon + 1));
            }
        }
        switch (command) {
            case "CONNECT":
            case "STOMP":
                connection.stompConnected = true;
                connection.sendText("CONNECTED\nversion:1.1\nheart-beat:0,0\nserver:stub\n\n\u0000");
                break;
            case "SUBSCRIBE":
                String destination = headers.get("destination");
                if (null != destination) {
                    connection.subscriptions.put(destination, headers.getOrDefault("id", "sub-0"));
                }
                break;
            case "UNSUBSCRIBE":
                connection.subscriptions.values().remove(headers.get("id"));
                break;
            case "DISCONNECT":
                if (headers.containsKey("receipt")) {
                    connection.sendText("RECEIPT\nreceipt-id:" + headers.get("receipt") + "\n\n\u0000");
                }
                connection.close();
                break;
            default:
                connection.sendText("ERROR\nmessage:unsupported frame " + command + "\n\n\u0000");
        }
    }

    @Override
    public void quotesChanged(Collection<String> symbols) {
        List<Object> metrics = state.marketMetrics(symbols);
        if (metrics.isEmpty()) {
            return;
        }
        String body = Json.write(Json.obj("items", metrics));
        for (Connection connection : connections) {
            if (!connection.isStomp() || !connection.stompConnected) {
                continue;
            }
            sendMessage(connection, MARKET_METRICS_TOPIC, body);
            // a symbol's own topic (MARKET_METRICS_TOPIC/SYMBOL) gets that symbol's metrics
            for (Object item : metrics) {
                @SuppressWarnings("unchecked")
                Map<String, Object> symbolMetrics = (Map<String, Object>) item;
                sendMessage(connection, MARKET_METRICS_TOPIC + "/" + Json.str(symbolMetrics, "symbol"), Json.write(symbolMetrics));
            }
        }
    }

    /** A MESSAGE frame to the connection's subscription of the destination, when it has one. */
    private static void sendMessage(Connection connection, String destination, String body) {
        String subscription = connection.subscriptions.get(destination);
        if (null == subscription) {
            return;
        }
        int id;
        synchronized (connection) {
            id = ++connection.messageCounter;
        }
        connection.sendText("MESSAGE\ndestination:" + destination + "\nsubscription:" + subscription
                + "\nmessage-id:" + id + "\ncontent-type:application/json\n\n" + body + "\u0000");
    }
}
