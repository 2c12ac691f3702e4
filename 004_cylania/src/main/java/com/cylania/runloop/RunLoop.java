package com.cylania.runloop;

import com.cylania.util.RequestState;

import java.util.concurrent.Executor;

public interface RunLoop extends Executor {

    /**
     * Frame period in whole milliseconds. Integer division gives 16 for 60 fps and 33 for 30 fps.
     */
    long FPS_60 = 1000 / 60;
    long FPS_30 = 1000 / 30;

    /**
     * Both later overloads take the same values in a different order.
     */
    LoopCancellable later(Runnable runnable, long delay);

    LoopCancellable later(long delay, Runnable runnable);

    LoopCancellable next(Runnable runnable);

    RequestState wrap(RequestState requestState);
}
