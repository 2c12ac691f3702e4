package com.cylania.desktop.tw.config;

import dagger.Provides;
import dagger.Reusable;

import java.util.function.ToDoubleFunction;

import tasty.ui.util.WidthSize;

@dagger.Module
public class TwBouleUiModule {

    @Provides
    @Reusable
    public static ToDoubleFunction<WidthSize> providesPlatformWidthGetter() {
        return TwBouleUiModule::toPlatformWidth;
    }

    /**
     * Null gives 60, SMALL gives 75 and LARGE gives 120; any other constant falls through the
     * switch to 90.
     */
    public static Double toPlatformWidth(final WidthSize widthSize) {
        if (null == widthSize) return 60.0;

        switch (widthSize) {
            case SMALL:
                return 75.0;
            case LARGE:
                return 120.0;
        }

        return 90.0;

    }
}
