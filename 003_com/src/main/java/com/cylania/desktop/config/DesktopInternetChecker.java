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
public class DesktopInternetChecker implements UiHttpExceptionHandler.InternetChecker
{
    private static final Logger logger = LoggerFactory.getLogger(DesktopInternetChecker.class);

    /**
     * System property naming the address to probe, e.g. -DinternetCheckUrl=https://host/.
     */
    public static final String INTERNET_CHECK_URL_PROPERTY = "internetCheckUrl";

    private final OkHttpClient httpClient;
    private final AppSession appSession;

    @Inject
    public DesktopInternetChecker(OkHttpClient httpClient, AppSession appSession)
    {
        this.httpClient = httpClient;
        this.appSession = appSession;
    }

    @Override
    public boolean isInternetConnectionOkay()
    {
        // The address probed comes from the internetCheckUrl setting; without one there is nothing
        // to probe, which counts as no connection.
        final String checkUrl = System.getProperty(INTERNET_CHECK_URL_PROPERTY);
        if (null == checkUrl || checkUrl.trim().isEmpty())
        {
            return false;
        }

        Request request = new Request.Builder()
                .url(checkUrl.trim())
                .head()
                .build();

        try
        {
            // Any non-2xx status counts as no connection.
            try (Response response = httpClient.newCall(request).execute())
            {
                return response.isSuccessful();
            }
        } catch (IOException e)
        {
            logger.warn("Failed request", e);

            return false;
        }
    }
}
