/*
 * Builds arrays of time points, in the same year-fraction units as a leg's expiry, for the path
 * generator. Each point is an offset from the start, rounded to the nearest multiple of TIME_TICK,
 * with DELTA_T_DAY as the length of one day.
 */
package com.cylania.fiftypercentpop;

import com.cylania.util.DateHelper;

import java.util.Date;

import org.apache.commons.math3.util.FastMath;

public class TimePathGenerator {
  
  public static final double TIME_TICK = 0.00011415525114155251d;
  
  public static final double DELTA_T_DAY = 0.0027397260273972603d;

  public static double[] generateTimePath(double initialTime, int timeSteps, double deltaT) {
    // Returns timeSteps + 1 points starting at initialTime. Example: 0 and 3 steps give 0, Δ, 2Δ
    // and 3Δ.
    double[] timePath = new double[timeSteps + 1];
    for (int i = 0; i < timePath.length; i++) {
      timePath[i] = roundToTimeTickSize(initialTime + (i * deltaT));
    }
    return timePath;
  }
  
  public static double[] generateTimePathForDaysAndStepsPerDay(int numOfDays, double stepsPerDay) {
    // Example: 5 days at 2 steps per day give 10 steps and 11 points, each half a day apart.
    int totalSteps = (int)Math.round(numOfDays * stepsPerDay);
    final double deltaT = DELTA_T_DAY / stepsPerDay;
    return generateTimePath(0, totalSteps, deltaT);
  }
  
  /**
   * One time point per calendar day, with weekend days left out.
   * Each time point keeps its calendar offset, so a step across a weekend spans the skipped days.
   * This routine only excludes weekends, not holidays.
   */
  public static double[] generateTimePathForDaysExcludingWeekends(int numOfDays, Date currentDate) {
    final double[] fullPath = new double[numOfDays + 1];
    final DateHelper dateHelper = new DateHelper(currentDate);
    int includeCount = 0;
    for (int i = 0; i < fullPath.length; i++) {
      // The date is checked before it is advanced, so offset 0 is currentDate itself. If that day
      // is a weekend, the first point kept is not 0.
      if (dateHelper.isWeekday()) {
        double time = (i * DELTA_T_DAY);
        time = roundToTimeTickSize(time);
        fullPath[includeCount++] = time;
      }
      dateHelper.addDay(1);
    }
    // Example: a Friday start with 3 days keeps offsets 0 and 3 only. The result can be empty,
    // which makes generatePath fail.
    if (includeCount == fullPath.length) { return fullPath; }
    final double[] downSized = new double[includeCount];
    System.arraycopy(fullPath, 0, downSized, 0, includeCount);
    return downSized;
  }

  public static double roundToTimeTickSize(double v) {
    // rint rounds halves to the even multiple.
    return FastMath.rint(v / TIME_TICK) * TIME_TICK;
  }

}
