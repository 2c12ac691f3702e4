/*
 * A SimpleNotification whose message shows a ZeroHashLogoView, sized by NOTIFICATION_TEXT_SIZE, as
 * its graphic.
 */
package tasty.desktop.trade.crypto;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.ContentDisplay;

import tasty.desktop.javafx.SimpleNotification;

public class CryptoConfirmationNotification extends SimpleNotification {
	private static final double NOTIFICATION_TEXT_SIZE = 15.0;
	public CryptoConfirmationNotification(ObservableList<Node> containerChildren) {
		super(containerChildren);
		message.setGraphic(new ZeroHashLogoView(NOTIFICATION_TEXT_SIZE));
		// RIGHT puts the logo after the message text.
		message.setContentDisplay(ContentDisplay.RIGHT);
	}
}
