/*
 * Dagger subcomponent in singleton scope that hands out the demo controller and starter and fills
 * injected fields of a DemoHeaderView. Its only listed module, DemoModule, adds no bindings.
 */
package com.cylania.desktop.demo.config;

import com.cylania.desktop.demo.DemoController;
import com.cylania.desktop.demo.DemoHeaderView;
import com.cylania.desktop.demo.DemoStarter;

import dagger.Subcomponent;

import javax.inject.Singleton;

@Singleton
@Subcomponent(
        modules = { DemoModule.class }
)
public interface DemoConfig {
    DemoController getDemoController( );
    DemoStarter getDemoStarter( );

    void inject( DemoHeaderView headerView );
}
