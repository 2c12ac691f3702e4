package com.cylania.desktop.eventbus;

/**
 * Used to signal a brokerage sign-out.
 */
public class BrokerageSignOutEvent {
}
