// A collection view can be switched between a fixed and a scrollable flow.
package com.cylania.javafx.control;

import com.cylania.desktop.RunningProgram;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertNotNull;

class CollectionViewVirtualFlowTest {

    @BeforeAll
    static void startJavaFx() throws InterruptedException {
        RunningProgram.startJavaFx();
    }

    @Test
    void flowCreatedFixedScrollsOnceMadeScrollable() {
        Object onScroll = RunningProgram.onFx(() -> {
            CollectionView<String> view = new CollectionView<>();
            view.setScrollable(false);
            CollectionViewVirtualFlow<String> flow = new CollectionViewVirtualFlow<>(view);
            view.setScrollable(true);
            return flow.getOnScroll();
        });
        assertNotNull(onScroll);
    }
}
