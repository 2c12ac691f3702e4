/*
 * Checks connectivity by sending a synchronous HEAD request through the injected OkHttp client and
 * reporting whether the reply has a 2xx status.
 */
package com.cylania.desktop.config;

import com.cylania.net.AppSession;
import com.cylania.ui.net.UiHttpExceptionHandler;

import dagger.Reusable;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Reusable
public class DesktopInternetChecker implements UiHttpExceptionHandler.InternetChecker {
    private static final Logger logger = LoggerFactory.getLogger(DesktopInternetChecker.class); 
    
    private final OkHttpClient httpClient;
    private final AppSession appSession;

    @Inject
    public DesktopInternetChecker(OkHttpClient httpClient, AppSession appSession) {
        this.httpClient = httpClient;
        this.appSession = appSession;
    }
    
    @Override
    public boolean isInternetConnectionOkay() {
        Request request = new Request.Builder()
            .url("https://www.broker.example")
            .head()
            .build();
        
        // Blocks the calling thread until the call finishes; an IOException is logged and treated
        // as no connection.
        try {
            Response response = httpClient.newCall(request).execute();
            return response.isSuccessful();
        } catch (IOException e) {
            logger.warn("Failed request", e);
        }
        
        return false;
    }
}
