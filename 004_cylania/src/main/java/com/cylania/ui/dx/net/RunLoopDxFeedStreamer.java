/*
 * Moves the DX feed streamer's work onto the run loop. connect wraps the parent's request state
 * with the async task service. Data messages and request completions reach the parent's own
 * handlers from a runnable posted with onRunLoop, so only the thread changes.
 */
package com.cylania.ui.dx.net;

import com.cylania.dx.net.DXFeedStreamer;
import com.cylania.json.JsonBuilderFactory;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.CometStreamer;
import com.cylania.net.CometStreamerFactory;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.RequestState;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RunLoopDxFeedStreamer extends DXFeedStreamer {
    private final AsyncTaskService asyncTaskService;

    @Inject
    public RunLoopDxFeedStreamer(AsyncTaskService asyncTaskService,
                                 CometStreamerFactory cometStreamerFactory,
                                 JsonBuilderFactory jsonBuilderFactory) {
        super(cometStreamerFactory, jsonBuilderFactory);
        this.asyncTaskService = asyncTaskService;
    }

    @Override
    public RequestState connect(String streamUrl, String authToken) {
        return asyncTaskService.wrap(super.connect(streamUrl, authToken));
    }

    @Override
    protected void handleDataMessage(final SourceHelper message) {
        asyncTaskService.onRunLoop(new Runnable() {
            @Override
            public void run() {
                // The qualified super call is required here, because a plain handleDataMessage
                // call would reach this override and post the message again without end.
                RunLoopDxFeedStreamer.super.handleDataMessage(message);
            }
        });
    }

    @Override
    protected void handleRequestComplete(final CometStreamer.AsyncCometRequest request, final SourceHelper message) {
        asyncTaskService.onRunLoop(new Runnable() {
            @Override
            public void run() {
                RunLoopDxFeedStreamer.super.handleRequestComplete(request, message);
            }
        });
    }
}
