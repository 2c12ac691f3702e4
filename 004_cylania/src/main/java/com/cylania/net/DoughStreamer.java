package com.cylania.net;

import com.cylania.config.Environment;
import com.cylania.mapping.SourceHelper;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;
import com.cylania.util.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DoughStreamer {
  public static final int BUFFER_SIZE = 4096;

  public static final char NULL_CHAR = '\u0000';
  public static final long RECONNECT_TIMEOUT_SECONDS = 10;

  private final DoughLogger logger;
  private final WebSocketClient webSocketClient;

  private final String url;
  private final String username;
  private final String password;

  private final RequestState connectedState = new RequestState();
  private final ScheduledExecutorService scheduledExecutorService =
      Executors.newSingleThreadScheduledExecutor();
  private final Runnable sendHeartbeat = new Runnable() {
    @Override
    public void run() {
      sendHeartbeat();
    }
  };
  private final Map<String, DoughStreamerSubscription> subscriptions = new ConcurrentHashMap<>();
  private final JsonResponseConverter jsonResponseConverter;
  private final AtomicInteger subscriptionCounter = new AtomicInteger();

  private Future<?> heartbeatFuture;

  private boolean autoReconnect = false;
  private Future<?> reconnectFuture;

  private final WebSocketClient.Listener listener = new WebSocketClient.Listener() {
    @Override
    public void onOpen(WebSocketClient client) {
      logger.debug("connected");
      webSocketClient.send(createLoginMessage());

      if (null != reconnectFuture) {
        if (reconnectFuture.isDone()) {
          reconnectFuture = null;
        } else {
          reconnectFuture.cancel(true);
          reconnectFuture = null;
        }
      }
    }

    @Override
    public void onClose(WebSocketClient client, int code, String reason) {
      logger.debug("closed");
      connectedState.setErrorMessage(reason, code);
      connectedState.resetRequestState();
      scheduleReconnect();
    }

    @Override
    public void onError(WebSocketClient client, Throwable error) {
      logger.warn("socket error", error);
      close(autoReconnect);
    }

    @Override
    public void onMessage(WebSocketClient client, String message) {
      if (message.length() > 0) {
        try {
          handleWebsocketResponse(message);
        } catch (Exception e) {
          logger.error("Failed to handle message: " + message, e);
        }
      }
    }
  };

  public void scheduleReconnect() {
    if (autoReconnect && null == reconnectFuture) {
      logger.debug("Schedule auto-reconnect");
      reconnectFuture = scheduledExecutorService.schedule(new Runnable() {
        @Override
        public void run() {
          logger.debug("Reconnecting");
          connect(true);
        }
      }, RECONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }
  }

  @Inject
  public DoughStreamer(
      Environment environment,
      WebSocketClientFactory factory,
      JsonResponseConverter jsonResponseConverter,
      DoughLoggerFactory loggerFactory) {

    this(environment.getDoughStreamerUrl(), environment.getDoughStreamerCredentials(), factory,
        jsonResponseConverter, loggerFactory);
  }

  /**
   * A streamer for any STOMP endpoint, as {@link StompStreamerFactory} creates them.
   */
  public DoughStreamer(
      String url,
      BasicCredentials credentials,
      WebSocketClientFactory factory,
      JsonResponseConverter jsonResponseConverter,
      DoughLoggerFactory loggerFactory) {

    this.logger = loggerFactory.getLogger(getClass());

    this.url = url;

    username = credentials.getUsername();
    password = credentials.getPassword();
    webSocketClient = factory.create();
    this.jsonResponseConverter = jsonResponseConverter;
  }

  public RequestState connect(boolean autoReconnect) {
    if (scheduledExecutorService.isShutdown()) {
      throw new IllegalStateException("Streamer shutdown already");
    }

    if (connectedState.isLoaded()) {
      return connectedState;
    }

    this.autoReconnect = autoReconnect;
    webSocketClient.connect(url, listener);
    return connectedState;
  }

  public RequestState close(boolean autoReconnect) {
    this.autoReconnect = autoReconnect;

    if (null != heartbeatFuture) {
      heartbeatFuture.cancel(true);
      heartbeatFuture = null;
    }

    if (!webSocketClient.isClosed()) {
      return webSocketClient.close();
    } else {
      scheduleReconnect();
      return RequestState.success();
    }
  }

  public boolean isClosed() {
    return webSocketClient.isClosed();
  }

  public void shutdown() {
    if (!isClosed()) {
      close(false).addCompleteListener(new RequestState.CompleteListener() {
        @Override
        public void onComplete(RequestState state) {
          DoughStreamer.this.shutdown();
        }
      });
    } else {
      subscriptions.clear();

      if (null != heartbeatFuture) {
        heartbeatFuture.cancel(true);
      }
      scheduledExecutorService.shutdown();
    }
  }

  protected String createLoginMessage() {
    return "CONNECT\n" + "login:" + username + "\n" + "passcode:" + password + "\n"
        + "accept-version:1.1,1.0\n" + "heart-beat:10000,10000\n" + "\n" + NULL_CHAR;
  }

  protected void sendMessage(StompMessage msg) {
    String raw = serializeMessage(msg);
    webSocketClient.send(raw);
  }

  public static String serializeMessage(StompMessage msg) {
    StringBuilder builder = new StringBuilder();

    if (null != msg.getAction()) {
      builder.append(msg.getAction()).append('\n');
    }

    if (null != msg.getHeaders()) {
      for (Map.Entry<String, String> entry : msg.getHeaders().entrySet()) {
        builder.append(entry.getKey()).append(":").append(entry.getValue()).append('\n');
      }
    }
    builder.append('\n');
    if (null != msg.getBody()) {
      builder.append(msg.getBody());
    }

    builder.append(NULL_CHAR);
    return builder.toString();
  }

  public String nextSubscriptionId() {
    return "sub-" + subscriptionCounter.getAndIncrement();
  }

  public DoughStreamerSubscription subscribe(String topic) {
    DoughStreamerSubscription subscription = subscriptions.get(topic);
    if (null != subscription) {
      return subscription;
    }

    logger.debug("Subscribing to {}", topic);
    subscription = new DoughStreamerSubscription(topic, nextSubscriptionId());
    subscriptions.put(topic, subscription);

    if (!isClosed()) {
      StompMessage subscribe = StompMessage.subscribe(subscription.getId(), topic);
      sendMessage(subscribe);
    }
    return subscription;
  }

  public DoughStreamerSubscription unsubscribe(String topic) {
    DoughStreamerSubscription subscription = subscriptions.get(topic);
    if (null == subscription) {
      return null;
    }

    subscriptions.remove(topic);

    if (!isClosed()) {
      StompMessage unsubscribe = StompMessage.unsubscribe(subscription.getId());
      sendMessage(unsubscribe);
    }
    return subscription;
  }

  private void handleWebsocketResponse(String message) {
    StompMessage response = null;
    try {
      response = parseResponse(message);
    } catch (IOException e) {
      logger.error("Failed to parse message " + message, e);
      return;
    }

    if (null == response || !StringUtil.isPresent(response.getAction())) {
      return;
    }

    switch (response.getAction()) {
      case "CONNECTED":
        if (null == heartbeatFuture) {
          heartbeatFuture = scheduledExecutorService.scheduleAtFixedRate(sendHeartbeat, 0,
              (RECONNECT_TIMEOUT_SECONDS), TimeUnit.SECONDS);

          logger.debug("start heartbeat");
        }

        for (DoughStreamerSubscription sub : subscriptions.values()) {
          StompMessage subscribe = StompMessage.subscribe(sub.getId(), sub.getDestination());
          sendMessage(subscribe);
        }

        connectedState.setLoaded();
        break;
      case "MESSAGE":
        handleMessage(response);
        break;
      case "ERROR":
        logger.warn(message);
        break;
      default:
        logger.info("Unhandled action: {}\n{}", response.getAction(), message);
        break;
    }
  }

  private void handleMessage(StompMessage message) {
    String topic = message.getHeader("destination");
    if (null == topic) {
      return;
    }

    DoughStreamerSubscription subscription = subscriptions.get(topic);
    if (null == subscription) {
      return;
    }

    SourceHelper convert = jsonResponseConverter.convert(message.getBody());

    StreamerMessage streamerMessage = new StreamerMessage(topic, convert);

    subscription.fire(streamerMessage);
  }

  public static StompMessage parseResponse(String message) throws IOException {
    StringReader stringReader = new StringReader(message);
    BufferedReader reader = new BufferedReader(stringReader);

    String action = reader.readLine();

    Map<String, String> headers = new HashMap<>();
    boolean headersToRead = true;
    while (headersToRead) {
      String headerLine = reader.readLine();
      if (null == headerLine || headerLine.isEmpty()) {
        headersToRead = false;
        continue;
      }

      String[] parts = headerLine.split(":");
      if (parts.length == 2) {
        headers.put(parts[0], parts[1]);
      }
    }

    int contentLength = parseContentLength(headers, message.length());

    StringBuilder body = new StringBuilder(contentLength);
    char[] buffer = new char[Math.min(BUFFER_SIZE, contentLength)];

    int readSize = 0;
    for (int totalSize = 0; (readSize = reader.read(buffer, 0, buffer.length)) > 0
        && totalSize < contentLength; totalSize += readSize) {
      if (readSize + totalSize > contentLength) {
        readSize = contentLength - totalSize;
      }

      // drop the frame's terminating null character
      if (buffer[readSize - 1] == NULL_CHAR) {
        readSize--;
      }

      body.append(buffer, 0, readSize);
    }

    return new StompMessage(action, headers, body.toString());
  }

  public static int parseContentLength(Map<String, String> headers, int defaultLength) {
    String raw = headers.get("content-length");

    if (null == raw) {
      return defaultLength;
    }

    try {
      int length = Integer.parseInt(raw.trim(), 10);
      if (length >= 0) {
        return Math.min(length, defaultLength);
      }
    } catch (NumberFormatException e) {
      // Invalid content length
    }

    return defaultLength;
  }

  private void sendHeartbeat() {
    if (!webSocketClient.isClosed()) {
      webSocketClient.send("\n");
    }
  }
}
