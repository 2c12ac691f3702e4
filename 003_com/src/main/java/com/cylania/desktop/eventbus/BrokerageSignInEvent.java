package com.cylania.desktop.eventbus;

import com.cylania.desktop.trade.BrokerageMode;
import com.cylania.tw.model.TwUser;

import java.util.Objects;

/**
 * Sign-in request event. The brokerage mode is required and checked at construction; the user is
 * not checked and may be null.
 */
public class BrokerageSignInEvent extends DesktopEvent {
    private final BrokerageMode brokerageMode;
    private final TwUser twUser;

    /**
     * The signed-in user is the one of the mode's trading session.
     */
    public BrokerageSignInEvent(final Object source, final BrokerageMode brokerageMode) {
        this(source, brokerageMode, brokerageMode.getTradingConfig().getDesktopTwSession().getTwUser());
    }

    public BrokerageSignInEvent(final Object source,
        final BrokerageMode brokerageMode,
        final TwUser twUser
    ) {
        super(source, DesktopEventType.BrokerageSignIn);
        this.brokerageMode = Objects.requireNonNull(brokerageMode);
        this.twUser = twUser;
    }

    public BrokerageMode getBrokerageMode() {
        return brokerageMode;
    }

    public TwUser getTwUser() {
        return twUser;
    }
}
