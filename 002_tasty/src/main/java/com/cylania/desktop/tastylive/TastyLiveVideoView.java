/*
 * Shows a live stream player inside a JavaFX region. A loading overlay is the only child until an
 * asynchronously created web view replaces it. The constructor starts initWebView, which reads two
 * bundled resources and puts the player script and the streams URL into the page's placeholders.
 * It then writes the page to a temporary file and loads it by file URI. The node swap is posted to
 * the FX thread, layoutChildren sizes whichever node is current to the content area, and pause
 * calls a page script once the proxy exists.
 */
package com.cylania.desktop.tastylive;

import com.cylania.desktop.control.WebViewFactory;
import com.cylania.desktop.control.WebViewProxy;
import com.cylania.desktop.trade.LoadingOverlay;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Named;

import com.cylania.javafx.util.InsetsHelper;

/**
 * JavaFX WebView embedding an HLS player page for live stream playback.
 * A loading overlay is shown until the WebView is ready.
 */
public class TastyLiveVideoView extends Region {

    /**
     * Null until the createWebView future completes; pause does nothing before then.
     */
    private WebViewProxy webViewProxy;
    /**
     * Assigned only inside the runLater block; while it is null, layoutChildren sizes the loading
     * overlay instead.
     */
    private Node webViewNode;
    private final LoadingOverlay loadingOverlay;

    @Inject
    public TastyLiveVideoView(WebViewFactory webViewFactory,
                              @Named("tastyliveStreamsUrl") String streamsUrl) {

        getStyleClass().add("tastylive-video-view");
        loadingOverlay = new LoadingOverlay();
        getChildren().add(loadingOverlay);
        initWebView(webViewFactory, streamsUrl);
    }

    /**
     * Create a new HTML file and load it into the WebView node.
     */
    private void initWebView(WebViewFactory webViewFactory, String streamsUrl) {
        // The thread that runs this callback depends on the future, not on JavaFX, so only the
        // scene graph change below is posted with Platform.runLater.
        webViewFactory.createWebView().thenAccept(proxy -> {
            try {
                webViewProxy = proxy;

                String html = readResource("hls-player.html");
                String hlsJs = readResource("hls.min.js");
                // String.replace swaps every occurrence, so the full script text is inlined and
                // the temp page carries it itself.
                html = html.replace("/* HLS_JS_PLACEHOLDER */", hlsJs);
                html = html.replace("/* STREAMS_API_URL */", streamsUrl);

                // Write to temp file and load via file:// URI
                var tempFile = Files.createTempFile("hls-player", ".html");
                // Removed when the JVM exits normally; every view instance creates its own temp
                // file.
                tempFile.toFile().deleteOnExit();
                Files.writeString(tempFile, html);

                proxy.loadUrl(tempFile.toUri().toString());
                
                Platform.runLater(() -> {
                    webViewNode = proxy.getNode();
                    // setAll removes the loading overlay, so it is not shown again for this view.
                    getChildren().setAll(webViewNode);
                    requestLayout();
                });
            } catch (Exception e) {
                // Thrown inside thenAccept, so it completes the future that thenAccept returns and
                // does not reach the constructor's caller.
                throw new RuntimeException("There was an issue loading the live stream", e);
            }
        });
    }

    private String readResource(String name) {
        // The name is resolved relative to the package of the runtime class. A missing resource
        // gives a null stream, which makes the reader constructor fail, and every failure is
        // rethrown unchecked with the resource name.
        try (var is = getClass().getResourceAsStream(name);
             var reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
            // Lines are rejoined with a single newline, so CRLF endings become LF and a trailing
            // newline is dropped.
            return reader.lines().collect(Collectors.joining("\n"));
        } catch (Exception e) {
            throw new RuntimeException("Failed to read resource: " + name, e);
        }
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);
        Node child = webViewNode != null ? webViewNode : loadingOverlay;
        child.resizeRelocate(
            helper.contentX,
            helper.contentY,
            helper.contentWidth,
            helper.contentHeight
        );
    }

    /**
     * Pause video playback.
     */
    public void pause() {
        // Call JavaScript function in WebView to pause video
        if (webViewProxy != null) {
            webViewProxy.executeScript("pauseVideo()");
        }
    }
}
