/*
 * Keeps the analysis graph's display switches, the selected greek line and the latest rendered
 * graph results as JavaFX properties, so views can bind to them. In the constructor, seven of the
 * switches (the greek selection among them) are bound both ways to the analysis section of the
 * remote desktop preferences. A change on either side therefore shows up on the other. The Y scale
 * and the three result properties stay local to the instance. The constructor also builds two
 * lookup maps between greek constants and display strings, where null stands for "NO GREEK", for
 * string-based pickers.
 */
package com.cylania.desktop.trade.curve.manager;

import com.cylania.pricing.GreekEquationFactory;

import dagger.Reusable;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;

import javax.inject.Inject;

import tasty.desktop.preference.remote.AnalysisPreferences;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.util.GraphRenderingUtil;

/**
 * Dagger may hand the same instance to several injection sites, but it does not promise a single
 * instance, so sharing of this state depends on the component.
 */
@Reusable
public class AnalysisGraphicsState {

	/**
	 * The true default lasts only until the constructor runs, because bindBidirectional copies the
	 * preference's current value into this property; the same holds for every bound property
	 * below.
	 */
	private final BooleanProperty showTheoProfitLossLine = new SimpleBooleanProperty(this, "showTheoProfitLossLine", true);
	private final BooleanProperty showAtExpProfitLossLine = new SimpleBooleanProperty(this, "showAtExpProfitLossLine", true);
	/**
	 * A null greek mode means no greek line is drawn; it is the value that greekToString shows as
	 * "NO GREEK".
	 */
	private final ObjectProperty<GreekEquationFactory> theoGreekMode = new SimpleObjectProperty<>(this, "theoGreekMode", null);

	private final BooleanProperty showOptionStrikeQuotePrices = new SimpleBooleanProperty(this, "showOptionStrikeQuotePrices", true);
	private final BooleanProperty showInfoFlag = new SimpleBooleanProperty(this, "showInfoFlag", true);

	/**
	 * This factor is not tied to any preference, so each new instance starts again at 1.
	 */
	private final DoubleProperty profitLossLineScaleY = new SimpleDoubleProperty(this, "profitLossLineScaleY", 1);

	private final BooleanProperty showAnalysisDistributionCurve = new SimpleBooleanProperty(this, "showAnalysisDistributionCurve", true);
	private final BooleanProperty showDefaultDistributionCurve = new SimpleBooleanProperty(this, "showDefaultDistributionCurve", false);

	/**
	 * The three result properties are filled only through their setters or property handles, and
	 * stay null until the first render stores a result.
	 */
	private final ObjectProperty<GraphRenderingUtil.Result> atExpProfitLossResult = new SimpleObjectProperty<>(this, "atExpProfitLossResult");
	private final ObjectProperty<GraphRenderingUtil.Result> theoProfitLossResult = new SimpleObjectProperty<>(this, "theoProfitLossResult");
	private final ObjectProperty<GraphRenderingUtil.Result> theoGreekResult = new SimpleObjectProperty<>(this, "theoGreekResult");

	/**
	 * Both maps rely on HashMap accepting a null key and null values, which the "NO GREEK" entry
	 * needs.
	 */
	private final Map<String, GreekEquationFactory> stringToGreek;
	private final Map<GreekEquationFactory, String> greekToString;

	@Inject
	public AnalysisGraphicsState(Supplier<RemoteDesktopPreferences> desktopPreferences) {
		stringToGreek = new HashMap<>();
		greekToString = new HashMap<>();

		// The supplier is read once, so all bindings attach to the preferences object that exists
		// at construction; a different object supplied later is not followed.
		AnalysisPreferences analysisPreferences = desktopPreferences.get().analysis;

		// The raw Property cast lets bindBidirectional take the preference property whatever its
		// declared generic type; the value it holds must still be a Boolean when it is copied
		// across.
		showTheoProfitLossLine.bindBidirectional((Property) analysisPreferences.showTheoProfitLossLine.fxProperty());
		showAtExpProfitLossLine.bindBidirectional((Property) analysisPreferences.showAtExpProfitLossLine.fxProperty());
		// Unlike the lines around it, this needs no cast, so the preference property already fits
		// Property<GreekEquationFactory>.
		theoGreekMode.bindBidirectional(analysisPreferences.showTheoGreekLine.fxProperty());
		showOptionStrikeQuotePrices.bindBidirectional((Property) analysisPreferences.showOptionStrikeQuotePrices.fxProperty());
		showInfoFlag.bindBidirectional((Property) analysisPreferences.showInfoFlag.fxProperty());
		showAnalysisDistributionCurve.bindBidirectional((Property) analysisPreferences.showAnalysisDistributionCurve.fxProperty());
		showDefaultDistributionCurve.bindBidirectional((Property) analysisPreferences.showDefaultDistributionCurve.fxProperty());

		// With this entry, greekToString(null) gives "NO GREEK" and stringToGreek("NO GREEK")
		// gives null; an unknown string also gives null, so the two cases cannot be told apart
		// from the result.
		greekToString.put(null, "NO GREEK");
		stringToGreek.put("NO GREEK", null);

		// Each constant maps to its own name, for example a constant X to the string "X"; since
		// enum names cannot contain spaces, none can replace the "NO GREEK" key.
		for(var greek : GreekEquationFactory.values()) {
			String display = greek.name();
			stringToGreek.put(display, greek);
			greekToString.put(greek, display);
		}
	}

	/**
	 * This is a plain map lookup, so any constant returns its name and null returns "NO GREEK".
	 */
	public String greekToString(GreekEquationFactory greek) {
		return greekToString.get(greek);
	}

	/**
	 * The match is exact and case-sensitive, so the string must be the constant's name exactly as
	 * written or "NO GREEK".
	 */
	public GreekEquationFactory stringToGreek(String value) {
		return stringToGreek.get(value);
	}

	public boolean isShowTheoProfitLossLine() {
		return showTheoProfitLossLine.get();
	}

	public BooleanProperty showTheoProfitLossLineProperty() {
		return showTheoProfitLossLine;
	}

	public void setShowTheoProfitLossLine(boolean showTheoProfitLossLine) {
		this.showTheoProfitLossLine.set(showTheoProfitLossLine);
	}

	public boolean isShowAtExpProfitLossLine() {
		return showAtExpProfitLossLine.get();
	}

	public BooleanProperty showAtExpProfitLossLineProperty() {
		return showAtExpProfitLossLine;
	}

	public void setShowAtExpProfitLossLine(boolean showAtExpProfitLossLine) {
		this.showAtExpProfitLossLine.set(showAtExpProfitLossLine);
	}

	/**
	 * There is no setter for the greek mode; callers change it through theoGreekModeProperty(),
	 * which also updates the bound preference.
	 */
	public GreekEquationFactory getTheoGreekMode() {
		return theoGreekMode.get();
	}

	public ObjectProperty<GreekEquationFactory> theoGreekModeProperty() {
		return theoGreekMode;
	}

	/**
	 * This is the vertical scale applied to the profit/loss line; its range is not checked here,
	 * so zero or negative values are stored as given.
	 */
	public double getProfitLossLineScaleY() {
		return profitLossLineScaleY.get();
	}

	public DoubleProperty profitLossLineScaleYProperty() {
		return profitLossLineScaleY;
	}

	public void setProfitLossLineScaleY(double profitLossLineScaleY) {
		this.profitLossLineScaleY.set(profitLossLineScaleY);
	}

	public boolean isShowAnalysisDistributionCurve() {
		return showAnalysisDistributionCurve.get();
	}

	public BooleanProperty showAnalysisDistributionCurveProperty() {
		return showAnalysisDistributionCurve;
	}

	public void setShowAnalysisDistributionCurve(boolean showAnalysisDistributionCurve) {
		this.showAnalysisDistributionCurve.set(showAnalysisDistributionCurve);
	}

	public boolean isShowDefaultDistributionCurve() {
		return showDefaultDistributionCurve.get();
	}

	public BooleanProperty showDefaultDistributionCurveProperty() {
		return showDefaultDistributionCurve;
	}

	public void setShowDefaultDistributionCurve(boolean showDefaultDistributionCurve) {
		this.showDefaultDistributionCurve.set(showDefaultDistributionCurve);
	}

	public GraphRenderingUtil.Result getAtExpProfitLossResult() {
		return atExpProfitLossResult.get();
	}

	public ObjectProperty<GraphRenderingUtil.Result> atExpProfitLossResultProperty() {
		return atExpProfitLossResult;
	}

	/**
	 * Returning the argument lets a caller store a freshly computed result and use it in the same
	 * expression.
	 */
	public GraphRenderingUtil.Result setAtExpProfitLossResult(GraphRenderingUtil.Result atExpProfitLossResult) {
		this.atExpProfitLossResult.set(atExpProfitLossResult);
		return atExpProfitLossResult;
	}

	public GraphRenderingUtil.Result getTheoProfitLossResult() {
		return theoProfitLossResult.get();
	}

	public ObjectProperty<GraphRenderingUtil.Result> theoProfitLossResultProperty() {
		return theoProfitLossResult;
	}

	/**
	 * This follows the same store-and-return pattern as setAtExpProfitLossResult.
	 */
	public GraphRenderingUtil.Result setTheoProfitLossResult(GraphRenderingUtil.Result theoProfitLossResult) {
		this.theoProfitLossResult.set(theoProfitLossResult);
		return theoProfitLossResult;
	}

	public GraphRenderingUtil.Result getTheoGreekResult() {
		return theoGreekResult.get();
	}

	public ObjectProperty<GraphRenderingUtil.Result> theoGreekResultProperty() {
		return theoGreekResult;
	}

	/**
	 * This also returns its argument; the value can be null, which clears the stored greek result.
	 */
	public GraphRenderingUtil.Result setTheoGreekResult(GraphRenderingUtil.Result theoGreekResult) {
		this.theoGreekResult.set(theoGreekResult);
		return theoGreekResult;
	}

	public boolean isShowOptionStrikeQuotePrices() {
		return showOptionStrikeQuotePrices.get();
	}

	public BooleanProperty showOptionStrikeQuotePricesProperty() {
		return showOptionStrikeQuotePrices;
	}

	public void setShowOptionStrikeQuotePrices(boolean showOptionStrikeQuotePrices) {
		this.showOptionStrikeQuotePrices.set(showOptionStrikeQuotePrices);
	}

	public boolean isShowInfoFlag() {
		return showInfoFlag.get();
	}

	public BooleanProperty showInfoFlagProperty() {
		return showInfoFlag;
	}

	public void setShowInfoFlag(boolean showInfoFlag) {
		this.showInfoFlag.set(showInfoFlag);
	}
}
