/*
 * Builds a WebViewProxy asynchronously, trying JxBrowser, then the JavaFX WebView, then the empty
 * placeholder. JxBrowser initialisation runs on the injected executor. The proxy is then created
 * on the JavaFX thread through JavaFxRunLoop. A failure anywhere in the chain is logged and
 * handled by the fallbacks on that same thread.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.DesktopApp;
import com.cylania.service.PlatformDetails;

import dagger.Reusable;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.desktop.control.WebViewJxBrowser;
import com.cylania.javafx.util.JavaFxRunLoop;

@Reusable
public final class WebViewFactory {

    private static final Logger logger = LoggerFactory.getLogger(WebViewFactory.class);

    /**
     * Static, so it is shared by every factory instance. It is set before initialize() runs, so a
     * failing initialisation is not attempted again on later calls.
     */
    private static boolean jxBrowserInit = false;

    private final ExecutorService executorService;
    private final PlatformDetails platformDetails;

    @Inject
    WebViewFactory(ExecutorService executorService, PlatformDetails platformDetails) {
        this.executorService = executorService;
        this.platformDetails = platformDetails;
    }

    public CompletableFuture<WebViewProxy> createWebView() {
        // An exception from initialisation skips createProxy and goes straight to the fallback; an
        // exception from createProxy also lands there.
        return CompletableFuture.runAsync(this::initJxBrowser, executorService)
                .thenApplyAsync(ignored -> createProxy(), JavaFxRunLoop.INSTANCE)
                .exceptionallyAsync(ex -> {
                    logger.warn("Failed to create jxbrowser view", ex);

                    try {
                        return new WebViewJfx();
                    } catch (Throwable t2) {
                        logger.warn("Failed to create jfx view, render emptiness", t2);
                        return new WebViewEmpty();
                    }
                }, JavaFxRunLoop.INSTANCE);
    }

    private synchronized void initJxBrowser() {
        if (!jxBrowserInit) {
            jxBrowserInit = true;
            WebViewJxBrowser.initialize();
        }
    }

    /**
     * On later calls after a failed initialisation, isInitialized() is checked here and the JavaFX
     * view is used.
     */
    private WebViewProxy createProxy() {
        if (WebViewJxBrowser.isInitialized()) {
            return new WebViewJxBrowser(DesktopApp.CONFIG.getHostServices(), platformDetails.toUserAgentIdentifier());
        }
        return new WebViewJfx();
    }
}
