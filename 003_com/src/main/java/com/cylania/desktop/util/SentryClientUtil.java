/*
 * Decides whether a Sentry exception should be reported. It returns false, dropping the event, for
 * a listed message, for a missing or too-short stack trace, and for a trace whose last or
 * second-to-last frame module starts with a prefix from the JavaFX, QD, network or file-system
 * lists. Any other exception returns true.
 */
package com.cylania.desktop.util;

import io.sentry.protocol.SentryException;
import io.sentry.protocol.SentryStackFrame;
import io.sentry.protocol.SentryStackTrace;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

import tasty.common.util.CollectionUtil;
import com.cylania.util.ListUtil;

public enum SentryClientUtil {
  $;

  /**
   * The split literal joins into "com.sun.javafx". Matching is by prefix, so "javafx" also covers
   * every javafx.* module.
   */
  private static final List<String> IGNORE_JAVAFX_EXCEPTIONS = Arrays.asList("javafx", "com.sun.glass", "sun.swing", "sun.awt", "com.sun.media.jfxmedia", "com.sun" +
      ".javafx", "sun.java2d");
  private static final List<String> IGNORE_DEVEXPERTS_EXCEPTIONS = Arrays.asList("com.devexperts.qd");
  private static final List<String> IGNORE_CONNECTION_EXCEPTIONS = Arrays.asList("io.netty", "sun.nio.ch", "java.net");
  private static final List<String> IGNORE_FILE_SYSTEM_EXCEPTIONS = Arrays.asList("sun.nio.fs");
  private static final Set<String> IGNORE_EXCEPTION_MESSAGES = Set.of("Unsupported macOS version");

  public static boolean acceptableException(SentryException ex) {
    String message = ex.getValue();
    // Set.of rejects null lookups, so a missing message is checked first
    if (message != null && IGNORE_EXCEPTION_MESSAGES.contains(message)) {
      return false;
    }

    SentryStackTrace stacktrace = ex.getStacktrace();
    if (null == stacktrace) {
      return false;
    }

    List<SentryStackFrame> frames = stacktrace.getFrames();
    if (CollectionUtil.isEmpty(frames)) {
      return false;
    }
    // At least two frames are needed because the second-to-last frame is read below.
    if (frames.size() < 2) {
      return false;
    }

    SentryStackFrame lastFrame = ListUtil.getLast(frames);
    if (null == lastFrame) {
      return false;
    }
    String lastModule = lastFrame.getModule();
    if (null == lastModule) {
      return false;
    }

    SentryStackFrame secondToLast = frames.get(frames.size() - 2);
    String secondToLastModule = secondToLast.getModule();

    // When the second-to-last module is null, only the last one is tested. For example, a last
    // module of "io.netty.channel.Foo" starts with "io.netty", so noneMatch yields false and the
    // exception is dropped.
    Predicate<String> matcher = null == secondToLastModule //
        ? shouldIgnore -> lastModule.startsWith(shouldIgnore) //
        : shouldIgnore -> //
            lastModule.startsWith(shouldIgnore) || secondToLastModule.startsWith(shouldIgnore);

    // All four lists are flattened into one stream of prefixes, and noneMatch stops at the first
    // prefix that matches.
    return Stream.of( //
        IGNORE_JAVAFX_EXCEPTIONS.stream(), //
        IGNORE_DEVEXPERTS_EXCEPTIONS.stream(), //
        IGNORE_CONNECTION_EXCEPTIONS.stream(), //
        IGNORE_FILE_SYSTEM_EXCEPTIONS.stream()) //
        .flatMap(s -> s) //
        .noneMatch(matcher);
  }
}
