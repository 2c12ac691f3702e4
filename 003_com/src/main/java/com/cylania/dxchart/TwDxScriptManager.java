/*
 * Turns dxscript sources fetched through TwDxscriptService into chart indicator calculators.
 * toScriptSource names each script with its whitespace replaced by underscores, and the one
 * ScriptIndicatorLoader built in the constructor loads it. fetch() gathers the results into a
 * StaticIndicatorStorage, while fetchIndicators() adds them to the standard indicators over the
 * quote streamer's DXFeed. In both paths a script that throws while loading is logged and skipped,
 * so one bad script does not drop the others.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.indicator.api.IndicatorCalculatorFactory;
import com.devexperts.dxchartpro.indicator.dxscript.loader.ScriptIndicatorLoader;
import com.devexperts.dxchartpro.indicator.dxscript.loader.ScriptIndicatorLoaderBuilder;
import com.devexperts.dxchartpro.indicator.storage.StaticIndicatorStorage;
import com.devexperts.dxsp.source.SourceCode;
import com.devexperts.dxsp.source.StringSourceCode;
import com.cylania.runtime.dxfeed.DxFeedNativeQuoteStreamerImpl;
import com.cylania.tw.model.TwDxscript;
import com.devexperts.dxchartpro.indicator.api.Indicators;
import com.devexperts.dxchartpro.indicator.service.DefaultIndicatorsFactory;
import com.dxfeed.api.DXFeed;
import java.util.LinkedHashMap;
import java.util.Map;
import com.cylania.tw.service.TwDxscriptService;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Reusable
public class TwDxScriptManager {
    // region: Control Fields
    private static final Logger logger = LoggerFactory.getLogger(TwDxScriptManager.class);
    private final TwDxscriptService dxscriptService;
    private static final String LANG_SOURCE = "dxscript";
    private final ScriptIndicatorLoader scriptIndicatorLoader;
    private final DxFeedNativeQuoteStreamerImpl quoteStreamer;
    private final DefaultIndicatorsFactory indicatorsFactory;
    // endregion: Control Fields

    // region: Constructor and Other Initialization Operations
    @Inject public TwDxScriptManager(TwDxscriptService dxscriptService, DxFeedNativeQuoteStreamerImpl quoteStreamer,
                                     DefaultIndicatorsFactory indicatorsFactory) {
        this.dxscriptService = dxscriptService;
        this.quoteStreamer = quoteStreamer;
        this.indicatorsFactory = indicatorsFactory;

        // The display name undoes the underscore substitution of toScriptSource: "My RSI" becomes
        // source name "My_RSI" and is shown as "(tw) My RSI". Underscores already in the original
        // name also turn into spaces.
        scriptIndicatorLoader = new ScriptIndicatorLoaderBuilder()
                .setScriptIndicatorNameProvider(source -> "(tw) " + source.getSimpleName().replaceAll("_", " "))
                .build();
    }
    // endregion: Constructor and Other Initialization Operations

    // region: Model Update Methods
    public WrappedRequestState<StaticIndicatorStorage> fetch() {
        return dxscriptService.fetchDxscripts().thenApply(this::parse);
    }
    /**
     * The chart studies over the quote feed: the standard indicators plus the customer's scripts.
     * Scripts that fail to load, or a failed fetch of them, leave just the standard ones; without
     * a feed the state fails.
     */
    public WrappedRequestState<Indicators> fetchIndicators() {
        // Checked before anything else, so a missing feed fails at once and no scripts are
        // fetched.
        final DXFeed dxFeed = quoteStreamer.getDxFeed();
        if (null == dxFeed) {
            return WrappedRequestState.wrappedError("No DxFeed");
        }
        // Returned right away and set loaded later from the fetch's complete listener, so callers
        // must wait on its state.
        final WrappedRequestState<Indicators> result = new WrappedRequestState<>();
        final WrappedRequestState<List<TwDxscript>> scripts = dxscriptService.fetchDxscripts();
        scripts.addCompleteListener(state -> {
            // LinkedHashMap keeps fetch order. Names that clean to the same simple name, such as
            // "A B" and "A_B", collide, and the later script replaces the earlier one.
            final Map<String, IndicatorCalculatorFactory> calculators = new LinkedHashMap<>();
            // Only a loaded state with a non-null list contributes scripts; an error or a null
            // value goes to the else branch, which logs and carries on with no custom calculators.
            if (scripts.isLoaded() && null != scripts.getValue()) {
                for (TwDxscript twDxscript : scripts.getValue()) {
                    try {
                        final SourceCode source = toScriptSource(twDxscript);
                        calculators.put(source.getSimpleName(), toIndicator(source));
                    } catch (Exception e) {
                        logger.warn("Failed to create indicator for tw script: " + twDxscript.getName(), e);
                    }
                }
            } else {
                logger.warn("Failed to fetch tw scripts: {}", scripts.getErrorMessage());
            }
            // Runs after either branch, so once the fetch completes the result is set loaded, even
            // when the calculator map is empty.
            result.setLoaded(indicatorsFactory.createIndicators(dxFeed, calculators));
        });
        return result;
    }
    // endregion: Model Update Methods

    // region: Other Internal Control Methods
    public StaticIndicatorStorage parse(List<TwDxscript> dxscripts) {
        // Sized to the script count; fewer entries end up in it when scripts fail to load.
        List<IndicatorCalculatorFactory> indicators = new ArrayList<>(dxscripts.size());
        for (TwDxscript twDxscript : dxscripts) {
            try {
                SourceCode source = toScriptSource(twDxscript);
                IndicatorCalculatorFactory indicator = toIndicator(source);
                indicators.add(indicator);
            } catch (Exception e) {
                logger.warn("Failed to create indicator for tw script: " + twDxscript.getName(), e);
            }
        }
        return toIndicatorPackage(indicators);
    }

    public static StaticIndicatorStorage toIndicatorPackage(List<IndicatorCalculatorFactory> indicators) {
        return new StaticIndicatorStorage(indicators);
    }

    public static SourceCode toScriptSource(TwDxscript twDxscript) {
        String origName = twDxscript.getName();
        // \s matches each whitespace character on its own, so "Fast  MA" with two spaces becomes
        // "Fast__MA". The cleaned name serves as simple name, module name and source id.
        String cleanName = origName.replaceAll("\\s", "_");
        return new StringSourceCode.Builder()
                .setLangName(LANG_SOURCE)
                .setSimpleName(cleanName)
                .setModuleName(cleanName)
                .setSourceCodeId(cleanName)
                .setContent(twDxscript.getBody())
                .build();
    }

    /**
     * Any exception from the loader reaches the caller; parse and fetchIndicators catch it per
     * script.
     */
    public IndicatorCalculatorFactory toIndicator(SourceCode source) {
        return scriptIndicatorLoader.loadScriptIndicator(source);
    }
    // endregion: Other Internal Control Methods
}
