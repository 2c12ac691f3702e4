/*
 * Maps five interfaces to desktop implementations for Dagger, so requests for PlatformDetails,
 * AsyncTaskService.ErrorListener, Session, HttpExceptionHandler or InvalidSessionHandler receive
 * the class named in each method's parameter. Every binding is @Singleton, so one instance per
 * component is shared.
 */
package com.cylania.desktop.config;

import com.cylania.desktop.DesktopHttpExceptionHandler;
import com.cylania.desktop.DesktopPlatformDetails;
import com.cylania.desktop.login.DesktopInvalidSessionHandler;
import com.cylania.net.AppSession;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.Session;
import com.cylania.service.PlatformDetails;
import com.cylania.util.AsyncTaskService;

import dagger.Binds;

import javax.inject.Singleton;

@dagger.Module
public abstract class DesktopAppBindModule {
    @Binds
    @Singleton
    public abstract PlatformDetails bindPlatformDetails(DesktopPlatformDetails platformDetails);

    /**
     * Routes AsyncTaskService errors to AsyncErrorListener, whose throttles are then shared by all
     * callers.
     */
    @Binds
    @Singleton
    public abstract AsyncTaskService.ErrorListener bindErrorListener(AsyncErrorListener errorListener);

    /**
     * Session resolves to the same singleton AppSession that DesktopAppModule.provideAppSession
     * creates.
     */
    @Binds
    @Singleton
    public abstract Session bindSession(AppSession appSession);

    @Binds
    @Singleton
    public abstract HttpExceptionHandler bindDefaultExceptionHandler(DesktopHttpExceptionHandler exceptionHandler);

    @Binds
    @Singleton
    public abstract InvalidSessionHandler bindDoughHttpInvalidSessionHandler(DesktopInvalidSessionHandler invalidSessionHandler);
}
