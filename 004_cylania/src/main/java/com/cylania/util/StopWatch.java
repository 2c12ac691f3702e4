/*
 * Times named sections in nanoseconds: start records the clock and a description, and stop closes
 * the section as an entry. The report prints a header with the watch name, one row per entry and a
 * final total row. Each duration is split into seconds, milliseconds, microseconds and
 * nanoseconds. Names and descriptions are cut to at most 15 characters so they fit the first
 * column.
 */
package com.cylania.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StopWatch {
   public static final int MAX_DESC_SIZE = 15;

   private final String name;
   private final List<Entry> entries;

   private long startTime;
   private String description;


   static class Entry {
      private final long duration;
      private final TimeUnit timeUnit;
      private final String description;


      public Entry(long duration, TimeUnit timeUnit, String description) {
         this.duration = duration;
         this.timeUnit = timeUnit;
         this.description = description;
      }

      public void append(PrintWriter writer) {
         // Each unit keeps only what remains after the larger units: 1,234,567,891 ns gives 1 s,
         // 234 ms, 567 µs and 891 ns.
         long seconds = timeUnit.toSeconds(duration);
         long millis = timeUnit.toMillis(duration) - TimeUnit.SECONDS.toMillis(seconds);
         long micros = timeUnit.toMicros(duration) - TimeUnit.SECONDS.toMicros(seconds) - TimeUnit.MILLISECONDS.toMicros(millis);
         long nanos = timeUnit.toNanos(duration)
             - TimeUnit.SECONDS.toNanos(seconds)
             - TimeUnit.MILLISECONDS.toNanos(millis)
             - TimeUnit.MICROSECONDS.toNanos(micros);

         writer.format("%-15s %6d %5d %5d %5d%n", description, seconds, millis, micros, nanos);
      }

      public long getDuration() {
         return duration;
      }

      public TimeUnit getTimeUnit() {
         return timeUnit;
      }

      public String getDescription() {
         return description;
      }
   }

   public static StopWatch quickStart(String name) {
      // The thread name becomes the watch name and the given name describes the first section;
      // capacity 1 suits a single stop.
      StopWatch stopWatch = new StopWatch(Thread.currentThread().getName(), 1);
      stopWatch.start(name);
      return stopWatch;
   }

   public StopWatch(String name, int entryCount) {
      this.name = StringUtil.maxLength(name, MAX_DESC_SIZE);
      this.entries = new ArrayList<>(entryCount);
   }

   public void start(String description) {
      startTime = System.nanoTime();
      this.description = StringUtil.maxLength(description, MAX_DESC_SIZE);
   }

   public Entry stop() {
      long duration = System.nanoTime() - startTime;
      Entry entry = new Entry(duration, TimeUnit.NANOSECONDS, description);
      entries.add(entry);
      description = null;
      return entry;
   }

   public String toReport() {
      // Each row is 15 description characters, plus 25 for the four number columns and their
      // spaces, plus a one-character line end; the two extra rows cover the header and the total.
      StringWriter stringWriter = new StringWriter((MAX_DESC_SIZE  + 26) * (entries.size() + 2));
      toReport(stringWriter);
      return stringWriter.toString();
   }

   public void toReport(Writer writer) {
      PrintWriter printWriter = new PrintWriter(writer);
      printWriter.format("%-" + MAX_DESC_SIZE + "s %6s %5s %5s %5s%n",
          name,
          "Second",
          "Milli",
          "Micro",
          "Nano"
      );

      long total = 0;

      for (Entry entry : entries) {
         entry.append(printWriter);
         // Adding raw durations works because stop, the only method that adds entries, always
         // records nanoseconds.
         total += entry.duration;
      }


      Entry totalEntry = new Entry(total, TimeUnit.NANOSECONDS, "Total");
      totalEntry.append(printWriter);
   }
}
