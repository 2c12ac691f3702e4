/*
 * One step of a pipeline run; returning false stops all later steps.
 */
package com.cylania.fiftypercentpop.pipeline;

import com.cylania.fiftypercentpop.FiftyPercentPopResult;

public interface Stage {
    boolean process(Context context, FiftyPercentPopResult result);
}
