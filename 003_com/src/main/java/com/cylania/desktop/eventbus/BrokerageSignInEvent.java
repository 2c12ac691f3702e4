package com.cylania.desktop.eventbus;

import com.cylania.desktop.trade.BrokerageMode;

import java.util.Objects;

/**
 * Sign-in request event. The brokerage mode is required and checked at construction; the email is
 * not checked and may be null.
 */
public class BrokerageSignInEvent extends DesktopEvent {
    private final BrokerageMode brokerageMode;
    private final String email;

    public BrokerageSignInEvent(final Object source,
        final BrokerageMode brokerageMode,
        final String email
    ) {
        super(source, DesktopEventType.BrokerageSignIn);
        this.brokerageMode = Objects.requireNonNull(brokerageMode);
        this.email = email;
    }

    public BrokerageMode getBrokerageMode() {
        return brokerageMode;
    }

    public String getEmail() {
        return email;
    }
}
