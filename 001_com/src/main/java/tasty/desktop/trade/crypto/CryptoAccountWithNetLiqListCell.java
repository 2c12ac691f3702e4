/*
 * A list cell that draws an account as one row, with a shape graphic and a privacy-aware display
 * name on the left and the account's total crypto value on the right. The shape view and both
 * renderers bind their source to the cell's item, so when the list view reuses the cell for
 * another account, all three follow it without an updateItem override. The cell shows only its
 * graphic, an anonymous Region that computes its own preferred width and places the children.
 */
package tasty.desktop.trade.crypto;

import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.net.AppSession;
import com.cylania.trade.model.Account;
import com.cylania.trade.position.MutableBouleableAccountStatistics;

import javafx.geometry.Insets;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.boule.UiAccountMulti;
import tasty.ui.boule.UiAccountPrivacyAware;
import tasty.ui.boule.UiBouleBaseField;

public class CryptoAccountWithNetLiqListCell extends ListCell<Account> {
	
	public static final String CSS_CLASS = "crypto-trading-account-netliq-cell";

	private final FxBouleAdapter.PrivacyAware<MutableBouleableAccountStatistics, Label> displayNameRenderer;
	private final FxBouleAdapter<Account, Label> cryptoNetLiqRenderer;
	private final AccountShapeView accountShapeView;

	@Inject
	public CryptoAccountWithNetLiqListCell(AppSession appSession,
			Provider<AccountShapeView> accountShapeViewProvider) {
		getStyleClass().add(CSS_CLASS);
		Label displayNameLabel = new Label();
		accountShapeView = accountShapeViewProvider.get();
		// Bound to the item so the shape always matches the account the cell currently holds,
		// including null when the cell is empty.
		accountShapeView.accountProperty().bind(itemProperty());
		displayNameLabel.setGraphic(accountShapeView);
		displayNameLabel.setContentDisplay(ContentDisplay.LEFT);
		displayNameRenderer = FxBoule.privacyAwareLabel(appSession, displayNameLabel, UiAccountPrivacyAware.DISPLAY_NAME);
		displayNameRenderer.sourceProperty().bind(itemProperty());
		cryptoNetLiqRenderer = FxBoule.label(new Label(), (UiBouleBaseField) UiAccountMulti.TOTAL_CRYPTO_VALUE);
		cryptoNetLiqRenderer.sourceProperty().bind(itemProperty());
		// GRAPHIC_ONLY hides the cell's own text, so only the custom row below is drawn.
		setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
		setGraphic(new Region() {
			{
				getChildren().setAll(displayNameRenderer.getNode(), cryptoNetLiqRenderer.getNode());
			}
			
			@Override
			protected double computePrefWidth(double height) {
				Insets insets = getInsets();
				// Insets plus name width plus a fixed 10 px gap plus value width. For example,
				// insets of 4 and 4, a name of 120 and a value of 60 give 198. The shape view is
				// the name label's graphic, so its width is already inside the label's.
				return insets.getLeft() + insets.getRight() + displayNameRenderer.getNode().prefWidth(height) + 10. + cryptoNetLiqRenderer.getNode().prefWidth(height);
			}
			
			@Override
			protected void layoutChildren() {
				InsetsHelper helper = InsetsHelper.create(this);
				double x = helper.leftToRight(accountShapeView, helper.contentX);
				helper.leftToRight(displayNameRenderer.getNode(), x);
				// The value is placed from the right edge, so it stays right-aligned however wide
				// the cell is stretched.
				helper.rightToLeft(cryptoNetLiqRenderer.getNode(), helper.getRightToLeftStart());
			}
		});
	}
}
