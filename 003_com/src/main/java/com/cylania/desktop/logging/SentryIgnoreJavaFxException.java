/*
 * Logback filter that drops ERROR events whose throwable's topmost stack frame sits in a JavaFX,
 * Glass, Swing, AWT or JavaFX media package. Every other event gets NEUTRAL, so the filters and
 * appender after it still decide.
 */
package com.cylania.desktop.logging;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.classic.spi.IThrowableProxy;
import ch.qos.logback.classic.spi.StackTraceElementProxy;
import ch.qos.logback.core.filter.Filter;
import ch.qos.logback.core.spi.FilterReply;

public class SentryIgnoreJavaFxException extends Filter<ILoggingEvent> {
	
	public static final String JAVAFX = "javafx";
	public static final String COM_SUN_GLASS = "com.sun.glass";
	public static final String SUN_SWING = "sun.swing";
	public static final String SUN_AWT = "sun.awt";
	public static final String SUN_MEDIA = "com.sun.media.jfxmedia";
	public static final String SUN_JAVAFX = "com.sun.javafx";
	
	
	@Override
	public FilterReply decide(ILoggingEvent event) {
		// Only exact ERROR is examined; WARN and lower, and any level above ERROR, pass through as
		// NEUTRAL.
		if (event.getLevel() != Level.ERROR) { return FilterReply.NEUTRAL; }
		IThrowableProxy throwableProxy = event.getThrowableProxy();
		if (null == throwableProxy) { return FilterReply.NEUTRAL; }
		StackTraceElementProxy[] stackTraceElementProxyArray = throwableProxy.getStackTraceElementProxyArray();
		if (null == stackTraceElementProxyArray || 0 == stackTraceElementProxyArray.length) { return FilterReply.NEUTRAL; }
		// Only the frame where the exception was thrown is checked, so an app class on top with
		// toolkit frames below it is kept.
		StackTraceElementProxy stackTraceElementProxy = stackTraceElementProxyArray[0];
		if (null == stackTraceElementProxy) { return FilterReply.NEUTRAL; }
		StackTraceElement stackTraceElement = stackTraceElementProxy.getStackTraceElement();
		if (null == stackTraceElement) { return FilterReply.NEUTRAL; }
		String className = stackTraceElement.getClassName();
		// Plain prefix test: "javafx.scene.Node" matches JAVAFX, and since no dot follows, so
		// would any class whose name merely starts with "javafx".
		if (className.startsWith(JAVAFX)
				|| className.startsWith(COM_SUN_GLASS)
				|| className.startsWith(SUN_SWING)
				|| className.startsWith(SUN_AWT)
				|| className.startsWith(SUN_MEDIA)
				|| className.startsWith(SUN_JAVAFX)) {
			return FilterReply.DENY;
		}
		return FilterReply.NEUTRAL;
	}
}
