// An option chain is filled through the program's TwOptionChainService against the stand-in server.
package com.cylania.tw.service;

import com.cylania.runloop.LoopCancellable;
import com.cylania.runloop.QueuedRunLoop;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.Security;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TwOptionChainServiceTest {

    @Test
    void chainIsFilledOnTheRunLoop() throws Exception {
        try (StubClient client = new StubClient()) {
            client.signIn();
            CountDownLatch handedOver = new CountDownLatch(1);
            QueuedRunLoop runLoop = new QueuedRunLoop() {
                @Override
                public LoopCancellable next(Runnable runnable) {
                    LoopCancellable cancellable = super.next(runnable);
                    handedOver.countDown();
                    return cancellable;
                }
            };
            OptionChain chain = new TwOptionChainService(client.httpClient, runLoop)
                    .getForUnderlyingSecurity(Security.stock("AAPL"));
            assertTrue(handedOver.await(10, TimeUnit.SECONDS));
            assertTrue(chain.isEmpty(), "chain filled off the run loop");

            runLoop.settle();
            assertTrue(chain.isLoaded(), chain.getErrorMessage());
            assertFalse(chain.isEmpty());
        }
    }
}
