/*
 * A label for one NetLiqBalance that shows a tick-direction icon to the right of its text and
 * keeps that icon in step with the balance's changeDirection property. When the item changes, the
 * listener detaches the observer from the old balance, attaches it to the new one and refreshes
 * the icon once. Later changeDirection events refresh it again. The direction field given to the
 * constructor supplies the function that turns a balance into a direction.
 */
package com.cylania.desktop.control.accountsummary.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.boule.BouleDirectionField;
import com.cylania.desktop.control.quote.QuoteTickIcon;
import com.cylania.javafx.boule.control.BouleLabel;
import com.cylania.trade.model.NetLiqBalance;

import javafx.beans.value.ChangeListener;
import javafx.scene.control.ContentDisplay;

public class AccountSummaryBalanceChangeLabel extends BouleLabel<NetLiqBalance> {
	// fields
	private final QuoteTickIcon quoteTickIcon = new QuoteTickIcon();
	/**
	 * Held in a field so that one instance is wrapped once and the wrapper below stays tied to it
	 * for as long as the label exists.
	 */
	private final Observer<ChangeEvent> changeDirectionObserver = event -> setChangeDirection();
	/**
	 * The same wrapper is used for both add and remove, so removeObserver on the old balance
	 * matches what was added.
	 */
	private final WeakObserver<ChangeEvent> weakChangeDirectionObserver = new WeakObserver<>(changeDirectionObserver);
	
	// constructors
	public AccountSummaryBalanceChangeLabel(BouleDirectionField<NetLiqBalance> field) {
		super(field);
		
		setGraphic(quoteTickIcon);
		setContentDisplay(ContentDisplay.RIGHT);
		itemProperty().addListener((ChangeListener<NetLiqBalance>) (observable, oldValue, newValue) -> {
			if (null != oldValue) {
				oldValue.removeObserver(NetLiqBalance.Property.changeDirection, weakChangeDirectionObserver);
			}
			if (null != newValue) {
				newValue.addObserver(NetLiqBalance.Property.changeDirection, weakChangeDirectionObserver);
				// Attaching fires no event, so the icon is set here for the new balance's current
				// direction.
				setChangeDirection();
			}
		});
	}
	
	@SuppressWarnings("unchecked")
	private void setChangeDirection() {
		// The cast holds because the only constructor accepts a BouleDirectionField.
		BouleDirectionField<NetLiqBalance> field = (BouleDirectionField<NetLiqBalance>) getField();
		quoteTickIcon.setDirection(field.getDirectionGetter().apply(getItem()));
	}
}
