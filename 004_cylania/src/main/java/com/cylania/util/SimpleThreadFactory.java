/*
 * Creates threads named from a prefix and a counter starting at 1, adding a hyphen only when the
 * prefix lacks one: "io" gives "io-1", then "io-2". Threads join the security manager's thread
 * group when one is installed, otherwise the constructing thread's group.
 */
package com.cylania.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class SimpleThreadFactory implements ThreadFactory {
   private final String prefix;
   private final AtomicInteger counter = new AtomicInteger(1);
   private final ThreadGroup threadGroup;

   public SimpleThreadFactory(final String prefix) {
      this.prefix = prefix.endsWith("-") ? prefix : prefix + "-";
      final SecurityManager securityManager = System.getSecurityManager();
      this.threadGroup = null != securityManager ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
   }

   @Override
   public Thread newThread(final Runnable r) {
      String name = prefix + counter.getAndIncrement();
      return new Thread(threadGroup, r, name);
   }
}
