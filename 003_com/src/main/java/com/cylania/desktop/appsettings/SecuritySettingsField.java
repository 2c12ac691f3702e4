/*
 * Base for a settings row that picks one Security and stores it in a NamespacePreferences object.
 * The constructor wires both directions. Search field selections and the reset button go out
 * through the given consumer. Changes to the watched key come back through a weak observer that
 * calls the subclass's update.
 */
package com.cylania.desktop.appsettings;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.preference.model.NamespacePreferences;
import com.cylania.trade.model.Security;

import java.util.function.Consumer;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Provider;

abstract class SecuritySettingsField<S extends NamespacePreferences> extends Region {
    protected final Label title;
    protected final SymbolSearchField symbolSearchField;
    protected final Button resetToSpyBtn = new Button("Reset to SPY");
    protected final S preferences;

    /**
     * Kept in a field because it is registered weakly, so this reference keeps it alive as long as
     * the node.
     */
    private final Observer<ChangeEvent> symbolObserver = event -> update();

    public SecuritySettingsField(String description, Provider<SymbolSearchField> symbolSearchFieldProvider,
                                 S preferences,
                                 Key targetKey,
                                 Consumer<Security> selectedSecurityConsumer) {
        title = new Label(description);
        symbolSearchField = symbolSearchFieldProvider.get();
        this.preferences = preferences;
        BouleUtil.addWeakObserver(preferences, targetKey, symbolObserver);
        symbolSearchField.selectedSecurityProperty().addListener((observable, oldValue, newValue) -> selectedSecurityConsumer.accept(newValue));
        // Reset sends null to the consumer, and the consumer decides what null means.
        resetToSpyBtn.setOnAction(event -> selectedSecurityConsumer.accept(null));

        getChildren().addAll(title, symbolSearchField, resetToSpyBtn);
        // Syncs the controls with the stored value; it runs before any subclass constructor body
        // or field initializer.
        update();
    }

    abstract void update();
}
