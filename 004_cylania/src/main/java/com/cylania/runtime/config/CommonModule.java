/*
 * Binds the shared response converters and the JSON and XML builder factories, each as a singleton
 * built from its no-argument implementation. Only the JSON array converter has a dependency: it is
 * handed whatever JsonResponseConverter the graph supplies, so within one component both
 * converters rest on a single JSON converter instance.
 */
package com.cylania.runtime.config;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.net.JsonArrayResponseConverter;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.TextResponseConverter;
import com.cylania.net.XmlResponseConverter;
import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.runtime.net.TextResponseConverterImpl;
import com.cylania.runtime.net.XmlResponseConverterImpl;
import com.cylania.runtime.xml.XmlBuilderFactoryImpl;
import com.cylania.xml.XmlBuilderFactory;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class CommonModule {

    @Provides
    @Singleton
    public XmlResponseConverter provideXmlResponseConverter() {
        return new XmlResponseConverterImpl();
    }

    @Provides
    @Singleton
    public JsonResponseConverter provideJsonResponseConverter() {
        return new JsonResponseConverterImpl();
    }

    /**
     * The converter argument is the binding made by provideJsonResponseConverter above, so
     * swapping that implementation also changes the converter given to every array converter built
     * here.
     */
    @Provides
    @Singleton
    public JsonArrayResponseConverter provideJsonArrayResponseConverter(JsonResponseConverter converter) {
        return new JsonArrayResponseConverter(converter);
    }

    @Provides
    @Singleton
    public TextResponseConverter provideTextResponseConverter() {
        return new TextResponseConverterImpl();
    }

    @Provides
    @Singleton
    public JsonBuilderFactory provideJsonBuilderFactory() {
        return new JsonBuilderFactoryImpl();
    }

    @Provides
    @Singleton
    public XmlBuilderFactory provideXmlBuilderFactory() {
        return new XmlBuilderFactoryImpl();
    }
}
