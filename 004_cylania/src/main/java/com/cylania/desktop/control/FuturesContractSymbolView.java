/*
 * Renders a security symbol as two adjacent text nodes. For a futures contract whose symbol
 * differs from its root, the root and the expiration suffix are styled separately; anything else
 * shows the whole symbol in the first node. A listener on the security property recomputes the
 * split. The custom layout places the two texts side by side, centred vertically.
 */
package com.cylania.desktop.control;

import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.util.StringUtil;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;

public class FuturesContractSymbolView extends Region {
    public static final String CSS_CLASS = "futures-contract-symbol";

    private final Text root = NodeUtil.addStyleClass(new PlainText(), "futures-contract-symbol-root");
    private final Text expiration = NodeUtil.addStyleClass(new PlainText(), "futures-contract-symbol-expiration");
    private final ObjectProperty<Security> security = new SimpleObjectProperty<>(this, "security");

    public FuturesContractSymbolView() {
        getStyleClass().add(CSS_CLASS);
        getChildren().addAll(root, expiration);

        security.addListener((ChangeListener<Security>) (observable, oldValue, newValue) -> {
            if (null != newValue) {
                // A futures symbol equal to its root has no suffix, so it takes the plain branch.
                if (AssetType.FUTURES == newValue.getAssetType() && !newValue.getSymbol().equals(newValue.getRootSymbol())) {
                    root.setText(newValue.getRootSymbol());
                    // The suffix is whatever follows the root's length. For example, root AB and
                    // symbol ABC9 give C9. This relies on the symbol being at least as long as the
                    // root.
                    expiration.setText(newValue.getSymbol().substring(newValue.getRootSymbol().length()));
                } else {
                    root.setText(newValue.getSymbol());
                    expiration.setText(null);
                }
            } else {
                root.setText(null);
                expiration.setText(null);
            }
        });
    }

    @Override
    protected void layoutChildren() {
        // With no root text, both nodes collapse to zero size at the origin, so neither takes
        // space.
        if (!StringUtil.isPresent(root.getText())) {
            root.resizeRelocate(0, 0, 0, 0);
            expiration.resizeRelocate(0, 0, 0, 0);
            return;
        }

        final InsetsHelper insetsHelper = InsetsHelper.create(this);
        double height = root.prefHeight(-1);
        double width = root.prefWidth(-1);
        double x = insetsHelper.getContentX();
        // Both nodes use the y that centres the root's preferred height in the content area.
        double y = insetsHelper.getContentY() + (insetsHelper.getContentHeight() - height) / 2;

        root.relocate(x, y);

        // The expiration starts where the root's preferred width ends, with no gap.
        x += width;

        expiration.relocate(x, y);
    }

    public Security getSecurity() {
        return security.get();
    }

    public ObjectProperty<Security> securityProperty() {
        return security;
    }

    public void setSecurity(Security security) {
        this.security.set(security);
    }
}
