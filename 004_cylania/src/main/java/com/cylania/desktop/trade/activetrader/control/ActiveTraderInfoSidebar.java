/*
 * Shows details of the active trader's selected quote and position in a fixed vertical stack:
 * symbol, description, asset type, futures expiration, price changes, tick size, position and P/L,
 * buying power effect and a flatten button. The constructor binds the numeric texts to the
 * controller's selected quote and selected position entry properties, and listens for buying power
 * results. A weakly registered quote listener fills the plain labels and inserts or removes the
 * futures-only notional row. layoutChildren places children in their list order, so the order of
 * getChildren is the on-screen order and flattenButton must stay last.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.account.control.ColoredAccountIndicator;
import com.cylania.desktop.boule.PositionEntryField;
import com.cylania.desktop.boule.QuoteField;
import com.cylania.desktop.control.HorizontalLineView;
import com.cylania.desktop.control.TextIconButton;
import com.cylania.desktop.control.TextLeftGraphicRightLabel;
import com.cylania.desktop.control.TextLeftNodeRightLabel;
import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.javafx.boule.control.BouleNumericDirectionText;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.trade.util.FuturesTickSizeUtil;
import com.cylania.util.DateFormatter;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.QuotePriceFormatter;

import java.util.Date;
import java.util.Iterator;

import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;

/**
 * A plain Region has no layout of its own, so every child's position comes from layoutChildren
 * below.
 */
public class ActiveTraderInfoSidebar extends Region {
	public static final String CSS_CLASS = "active-trader-info-sidebar";

	private final ActiveTraderController activeTraderController;

	private final BouleNumericDirectionText<Quote> lastPriceText = new BouleNumericDirectionText<>(QuoteField.LAST_PRICE);
	private final Node lastTitleLabel = new TextLeftNodeRightLabel("LAST", lastPriceText);
	
	private final BouleNumericDirectionText<Quote> netChangeText = new BouleNumericDirectionText<>(QuoteField.NET_CHANGE);
	private final Node netChangeLabel = new TextLeftNodeRightLabel("CHNG $", netChangeText);
	
	private final BouleNumericDirectionText<Quote> netChangePercentText = new BouleNumericDirectionText<>(QuoteField.NET_CHANGE_PERCENT);
	private final Node netChangePercentLabel = new TextLeftNodeRightLabel("CHNG %", netChangePercentText);
	
	private final Text minTickText = NodeUtil.addStyleClass(new PlainText(), "numeric-value");
	private final Node minTickLabel = new TextLeftNodeRightLabel("MIN TICK", minTickText);
	
	private final Text notionalText = NodeUtil.addStyleClass(new PlainText(), "numeric-value");
	private final Node notionalLabel = new TextLeftNodeRightLabel("NOTIONAL", notionalText);

	private final Text deltaEquivText = new Text();
	private final Node deltaEquivLabel = new TextLeftNodeRightLabel("Δ EQUIV", deltaEquivText);

	private final BouleNumericDirectionText<PositionEntry> positionQuantityText = new BouleNumericDirectionText<>(PositionEntryField.QUANTITY);
	private final ColoredAccountIndicator coloredAccountIndicator = new ColoredAccountIndicator();
	private final HBox accountPositionQuantityView = new HBox(coloredAccountIndicator, positionQuantityText);
	private final Node positionQuantityLabel = new TextLeftGraphicRightLabel("POSITION", accountPositionQuantityView);
	
	private final BouleNumericDirectionText<BouleablePositionStatistics> plOpenText = new BouleNumericDirectionText<>(PositionEntryField.GAIN);
	private final Node plOpenLabel = new TextLeftNodeRightLabel("P/L OPN", plOpenText);
	
	private final BouleNumericDirectionText<BouleablePositionStatistics> plDayText = new BouleNumericDirectionText<>(PositionEntryField.DAY_GAIN);
	private final Node plDayLabel = new TextLeftNodeRightLabel("P/L DAY", plDayText);
	
	private final HorizontalLineView orderInfoHorizontalLineView = new HorizontalLineView();
	
	private final Text buyingPowerEffectText = NodeUtil.addStyleClass(new PlainText(), "numeric-value");
	private final Node buyingPowerEffectLabel = new TextLeftNodeRightLabel("BP ±", buyingPowerEffectText);
	
	private final TextIconButton flattenButton;

	/**
	 * Symbol of the selected security.
	 */
	private final Label symbolLabel;
	/**
	 * Holds the strong reference to the lambda, so the weak wrapper registered on the controller
	 * stays alive as long as this sidebar does.
	 */
	private final ChangeListener<Quote> selectedQuoteListener;
	/**
	 * The controller's property holds only this weak wrapper, so that property does not keep the
	 * sidebar reachable.
	 */
	private final WeakChangeListener<Quote> weakSelectedQuoteListener;
	private final Label descriptionLabel;
	private final Label assetTypeLabel;
	private final Label futuresExpirationInfo;
	
	public ActiveTraderInfoSidebar(final ActiveTraderController activeTraderController) {
		this.activeTraderController = activeTraderController;
		getStyleClass().add(CSS_CLASS);
		
		this.flattenButton = new TextIconButton("FLATTEN", GlyphIcon.DOWNLOAD_ALT);
		// The lambda forwards to a method so the constructor can also call the same logic directly
		// for the initial fill.
		this.selectedQuoteListener = (obs, ov, nv) -> selectedQuoteListener(obs, ov, nv);
		this.weakSelectedQuoteListener = new WeakChangeListener<>(this.selectedQuoteListener);
		this.symbolLabel = NodeUtil.addStyleClass(new Label(), "active-trader-info-sidebar-symbol");
		this.descriptionLabel = new Label();
		this.assetTypeLabel = new Label();
		this.futuresExpirationInfo = new Label();

		// Bind stuff
		final ReadOnlyProperty<Quote> selectedQuoteProperty = activeTraderController.selectedQuoteProperty();

		// Quote price stuff
		lastPriceText.sourceProperty().bind(selectedQuoteProperty);
		netChangeText.sourceProperty().bind(selectedQuoteProperty);
		netChangePercentText.sourceProperty().bind(selectedQuoteProperty);
		minTickLabel.getStyleClass().add("active-trader-info-sidebar-min-tick-label");
		notionalLabel.getStyleClass().add("active-trader-info-sidebar-notional-label");
		deltaEquivLabel.getStyleClass().add("active-trader-info-sidebar-delta-equiv-label");
		accountPositionQuantityView.getStyleClass().add("active-trader-info-sidebar-account-position-quantity");

		// Flatten
		flattenButton.getStyleClass().add("active-trader-info-sidebar-flatten-button");
		// The button is shown only while the controller reports a non-zero position quantity. The
		// action looks up the selected underlying security at click time, not at construction.
		flattenButton.visibleProperty().bind(activeTraderController.hasNonZeroPositionQuantityProperty());
		flattenButton.setOnAction((event) -> activeTraderController.flattenPosition(activeTraderController.getSelectedUnderlyingSecurity()));

		// Position info stuff
		final ReadOnlyProperty<PositionEntry> selectedPositionEntryProperty = activeTraderController.selectedPositionEntryProperty();
		// The account is derived from the selected position entry, so the colored indicator
		// follows each change of selection.
		coloredAccountIndicator.accountProperty().bind(BindingUtil.createObjectBinding(selectedPositionEntryProperty, PositionEntry::getAccount));

		positionQuantityText.sourceProperty().bind(selectedPositionEntryProperty);

		plOpenText.sourceProperty().bind(selectedPositionEntryProperty);
		plDayText.sourceProperty().bind(selectedPositionEntryProperty);

		// Adding a listener does not fire it for the current value, which is why the constructor
		// ends with a direct call to selectedQuoteListener.
		this.activeTraderController.selectedQuoteProperty().addListener(this.weakSelectedQuoteListener);
		
		// Order info stuff
		buyingPowerEffectLabel.visibleProperty().bind(BindingUtil.isPresent(activeTraderController.orderEntryProperty()));
		// A non-null result shows its impact as currency and sets the sign styling from the
		// impact's gain field. A null result puts back the "--" placeholder.
		activeTraderController.buyingPowerResultProperty().addListener((obs, ov, nv) -> {
			if(null != nv) {
				Cost impact = nv.getImpact();
				buyingPowerEffectText.setText(NumberFormatUtil.currency(impact.getValue()));
				NumericDirectionHelper.updateDirection(buyingPowerEffectText, impact, CostFormatUtil.Field.gain);
			} else {
				resetBuyingPowerText();
			}
		});
		// Sets the placeholder before any buying power result has arrived, because the listener
		// runs only on later changes.
		resetBuyingPowerText();

		// Add everything
		getChildren().addAll(symbolLabel, descriptionLabel, assetTypeLabel, futuresExpirationInfo,
				new HorizontalLineView(), lastTitleLabel, netChangeLabel, netChangePercentLabel,
				new HorizontalLineView(), minTickLabel, new HorizontalLineView(), positionQuantityLabel, plOpenLabel, plDayLabel,
				orderInfoHorizontalLineView, buyingPowerEffectLabel, flattenButton);

		// Reset the sidebar info for the first time
		selectedQuoteListener(activeTraderController.selectedQuoteProperty(), null, activeTraderController.getSelectedQuote());
	}

	/**
	 * With no number to show, NaN is passed to the direction helper in place of a value.
	 */
	private void resetBuyingPowerText() {
		buyingPowerEffectText.setText("--");
		NumericDirectionHelper.updateDirection(buyingPowerEffectText, Double.NaN);
	}

	/**
	 * Each new quote rewrites every text label. A null quote blanks them and shows "No symbol
	 * selected". For a non-null quote the min tick is the tick accumulator manager's tick size,
	 * formatted for the quote's security. Non-futures quotes clear the expiration text and take
	 * the notional row out.
	 */
	private void selectedQuoteListener(ObservableValue<? extends Quote> obsVal, Quote oldValue, Quote newValue) {
		if(null == newValue) {
			minTickText.setText(null);
			symbolLabel.setText(null);
			descriptionLabel.setText("No symbol selected");
			assetTypeLabel.setText(null);
			futuresExpirationInfo.setText(null);
		} else {
			minTickText.setText(QuotePriceFormatter.format(activeTraderController.getTickAccumulatorManager().getTickSize(), newValue.getSecurity()));
			symbolLabel.setText(newValue.getSecurity().getSymbol());
			descriptionLabel.setText(newValue.getDescription());
			assetTypeLabel.setText(TextBundle.SECURITY.getNestedText(newValue.getAssetType()));

			final ObservableList<Node> children = getChildren();
			if(AssetType.FUTURES == newValue.getAssetType()) {
				// Handle expiration date
				Date expirationDate = newValue.getSecurity().getExpirationDate();
				if(null != expirationDate) {
					futuresExpirationInfo.setText(DateFormatter.formatShortMonthDay(expirationDate));
				} else {
					futuresExpirationInfo.setText(null);
				}
				
				// Add notional into UI
				if(!children.contains(notionalLabel)) {
					// The notional row goes directly after the min tick row. In the initial child
					// list min tick sits at index 9, so notional lands at 10, before the next
					// divider. The contains check keeps repeated futures selections from adding it
					// twice.
					children.add(children.indexOf(minTickLabel) + 1, notionalLabel);
				}
				// The multiplier is cast to long before formatting, so any fraction is dropped.
				// For example, 12.5 is shown from 12.
				notionalText.setText(NumberFormatUtil.magnitude((long) FuturesTickSizeUtil.getNotionalMultiplier(newValue.getSecurity())));
			} else {
				futuresExpirationInfo.setText(null);

				// Remove notional from UI
				children.remove(notionalLabel);
			}
		}
	}

	@Override
	protected void layoutChildren() {
		// Rows are inset 5 px on the left and right. The symbol gets a 30 px row at y = 10, and
		// each later child gets an 18 px row. Hidden children such as the buying power label still
		// take up their row.
		double x = 5, width = getWidth() - 10,
				verticalPadding = 10, verticalMeter = 18,
				y = verticalPadding;

		symbolLabel.resizeRelocate(x, y, width, 30);
		// Example: with the 17 initial children, the symbol row ends y at 45. The 15 rows from
		// index 1 to 15 add 270, giving 315. The extra 10 puts the flatten button at y = 325. With
		// the notional row present the button moves to 343.
		y += 35;
		// Starts at index 1 because symbolLabel must be at index 0 and has already been placed.
		for(final Iterator<Node> iter = getChildren().listIterator(1); iter.hasNext();) {
			Node child = iter.next();

			// Stops at the flatten button so it can be placed after the extra padding. Any child
			// added after it would never be laid out.
			if(child == flattenButton) {
				break;
			}

			child.resizeRelocate(x, y, width, verticalMeter);
			y += verticalMeter;
		}
		y += verticalPadding;
		flattenButton.resizeRelocate(x, y, width, verticalMeter);
	}

}
