/*
 * A region that shows the crypto account selector when the session reports crypto-enabled
 * accounts, and otherwise shows a clickable warning label that opens a document link. An observer
 * bound to the session's cryptoEnabledAccounts property drives the swap, and it replaces the
 * region's single child each time it runs. Both nodes are laid out over the full content area, so
 * whichever one is attached fills it. The nested variants choose which selector kind is injected,
 * and ConfirmationView adds a style class to the warning.
 */
package tasty.desktop.trade.crypto;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.tw.net.AppTwSession;

import javafx.application.HostServices;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.orderentry.CryptoTextResource;

public class CryptoAccountSelectorContainer extends Region {
	
	public static class SharedHeader extends CryptoAccountSelectorContainer {

		@Inject
		public SharedHeader(AppTwSession appTwSession,
				Provider<CryptoAccountSelector.SharedHeader> cryptoAccountSelector, HostServices hostServices) {
			super(appTwSession, cryptoAccountSelector, hostServices);
		}
	}

	public static class ConfirmationView extends CryptoAccountSelectorContainer {

		@Inject
		public ConfirmationView(AppTwSession appTwSession,
				Provider<CryptoAccountSelector.Confirmation> cryptoAccountSelector, HostServices hostServices) {
			super(appTwSession, cryptoAccountSelector, hostServices);
			cryptoAvailabilityWarning.getStyleClass().add("crypto-trading-no-crypto-enabled-warning");
		}
		
	}

	private final Observer<ChangeEvent> cryptoEnabledObserver;
	private final CryptoAccountSelector cryptoAccountSelector;
	protected final Label cryptoAvailabilityWarning = new Label(CryptoTextResource.CRYPTO_WARNING);
	private final AppTwSession appTwSession;

	public CryptoAccountSelectorContainer(AppTwSession appTwSession,
			Provider<? extends CryptoAccountSelector> cryptoAccountSelector, HostServices hostServices) {
		this.appTwSession = appTwSession;
		this.cryptoAccountSelector = cryptoAccountSelector.get();
		
		cryptoAvailabilityWarning.setOnMouseClicked(event -> hostServices.showDocument(CryptoTextResource.CRYPTO_WARING_URL));
		
		cryptoEnabledObserver = BouleUtil.bind(appTwSession, AppTwSession.Property.cryptoEnabledAccounts,
				AppTwSession::isCryptoEnabled, isCryptoAccountAvailable -> {
			// setAll replaces the whole child list, so at most one of the two nodes is attached at
			// a time.
			if(isCryptoAccountAvailable) getChildren().setAll(this.cryptoAccountSelector);
			else getChildren().setAll(cryptoAvailabilityWarning);
		});
	}

	@Override
	protected void layoutChildren() {
		InsetsHelper helper = InsetsHelper.create(this);
		// Both nodes are sized here, including the detached one, so either already has the content
		// bounds when it is swapped in.
		cryptoAccountSelector.resizeRelocate(helper.contentX, helper.contentY, helper.contentWidth, helper.contentHeight);		
		cryptoAvailabilityWarning.resizeRelocate(helper.contentX, helper.contentY, helper.contentWidth, helper.contentHeight);		
	}
	
	/**
	 * Reads the session flag directly rather than checking which child is showing.
	 */
	public boolean isCryptoAccountAvailable() {
		return appTwSession.isCryptoEnabled();
	}
	
}
