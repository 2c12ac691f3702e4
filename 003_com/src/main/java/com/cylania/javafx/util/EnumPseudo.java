/*
 * Holds one shared EnumPseudoClassHelper per enum type, each built from the enum's class and its
 * full values() array when this class is first initialized. Callers reach every helper through
 * these static final fields, so each enum has a single helper instance. The private constructor
 * means the class is never instantiated and serves only as a holder.
 */
package com.cylania.javafx.util;

import com.cylania.orderEntry.model.PriceRangeOverlayMode;
import com.cylania.orderEntry.model.ReversibleType;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.OptionChainType;
import com.cylania.trade.model.OptionExpirationType;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.SimplifiedAssetType;

import com.cylania.javafx.util.CornerPosition;
import com.cylania.javafx.util.EnumPseudoClassHelper;
import tasty.ui.orderentry.curve.ExpirationVisibilityMode;

public final class EnumPseudo {
	/**
	 * Blocks instantiation; only the static fields are meant to be used.
	 */
	private EnumPseudo() {}

	/**
	 * Each helper is built from values(), which the language returns in declaration order and
	 * reads when this class initializes, so a constant added to an enum is picked up here without
	 * editing this file.
	 */
	public static final EnumPseudoClassHelper<SimplifiedAssetType> SIMPLIFIED_ASSET_TYPE = new EnumPseudoClassHelper<>(
			SimplifiedAssetType.class, SimplifiedAssetType.values());
	public static final EnumPseudoClassHelper<PositionType> POSITION_TYPE = new EnumPseudoClassHelper<>(
			PositionType.class, PositionType.values());
	public static final EnumPseudoClassHelper<ExpirationVisibilityMode> EXPIRATION_VISIBILITY_MODE = new EnumPseudoClassHelper<>(
			ExpirationVisibilityMode.class, ExpirationVisibilityMode.values());
	public static final EnumPseudoClassHelper<OrderStatusState> ORDER_STATUS_STATE = new EnumPseudoClassHelper<>(
			OrderStatusState.class, OrderStatusState.values());
	public static final EnumPseudoClassHelper<OptionExpirationType> OPTION_EXPIRATION_TYPE = new EnumPseudoClassHelper<>(
			OptionExpirationType.class, OptionExpirationType.values());
	public static final EnumPseudoClassHelper<CostEffect> COST_EFFECT = new EnumPseudoClassHelper<>(
			CostEffect.class, CostEffect.values());
	/**
	 * CornerPosition lives in this package, unlike most of the enums here, which come from the
	 * model packages.
	 */
	public static final EnumPseudoClassHelper<CornerPosition> CORNER_POSITION = new EnumPseudoClassHelper<>(
			CornerPosition.class, CornerPosition.values());
	public static final EnumPseudoClassHelper<Action> ACTION = new EnumPseudoClassHelper<>(
			Action.class, Action.values());
	public static final EnumPseudoClassHelper<OptionType> OPTION_TYPE = new EnumPseudoClassHelper<>(
			OptionType.class, OptionType.values());
	public static final EnumPseudoClassHelper<OptionChainType> OPTION_CHAIN_TYPE = new EnumPseudoClassHelper<>(
			OptionChainType.class, OptionChainType.values());
	public static final EnumPseudoClassHelper<ReversibleType> REVERSIBLE_TYPE = new EnumPseudoClassHelper<>(
			ReversibleType.class, ReversibleType.values());
	public static final EnumPseudoClassHelper<PriceRangeOverlayMode> PRICE_RANGE_OVERLAY_MODE = new EnumPseudoClassHelper<>(
			PriceRangeOverlayMode.class, PriceRangeOverlayMode.values());
	public static final EnumPseudoClassHelper<NumericDirection> NUMERIC_DIRECTION = new EnumPseudoClassHelper<>(
			NumericDirection.class, NumericDirection.values());
}
