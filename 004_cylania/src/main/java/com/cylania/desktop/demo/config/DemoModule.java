/*
 * An empty module, so it adds no bindings to DemoConfig.
 */
package com.cylania.desktop.demo.config;

import dagger.Module;

@Module
public class DemoModule {
}
