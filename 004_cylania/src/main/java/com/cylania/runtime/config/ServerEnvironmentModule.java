/*
 * Dagger module that picks the runtime Environment from a JVM system property and binds the
 * session, exception handler and invalid-session handler defaults used by the HTTP layer.
 */
package com.cylania.runtime.config;

import com.cylania.config.Environment;
import com.cylania.config.ProductionEnvironment;
import com.cylania.config.StagingEnvironment;
import com.cylania.net.DefaultHttpExceptionHandler;
import com.cylania.net.DefaultInvalidSessionHandler;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.ServerSession;
import com.cylania.net.Session;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class ServerEnvironmentModule {
    @Provides
    @Singleton
    public Environment provideEnvironment() {
        // Reads a system property set with -DAPP_ENV=..., not an OS environment variable. When the
        // property is absent, the value falls back to development, giving a
        // DevelopmentEnvironment.
        final String env = System.getProperty("APP_ENV", "development");
        switch (env) {
            case "production":
                return new ProductionEnvironment();
            case "staging":
                return new StagingEnvironment();
            case "development":
                return new DevelopmentEnvironment();
            // Matching is exact and case-sensitive, so a value such as Production or an empty
            // string fails here with this exception.
            default:
                throw new IllegalStateException("Unknown APP_ENV: " + env);
        }
    }

    /**
     * Because of the Named qualifier, injection points must ask for doughSession explicitly to
     * receive this ServerSession.
     */
    @Provides
    @Named("doughSession")
    @Singleton
    public Session provideDoughSession() {
        return new ServerSession();
    }

    @Provides
    @Singleton
    public HttpExceptionHandler provideDefaultExceptionHandler() {
        return new DefaultHttpExceptionHandler();
    }

    @Provides
    @Singleton
    public InvalidSessionHandler provideDoughHttpInvalidSessionHandler() {
        return new DefaultInvalidSessionHandler();
    }
}
