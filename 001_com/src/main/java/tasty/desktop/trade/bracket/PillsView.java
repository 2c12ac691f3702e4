/*
 * Stacks a fixed set of four security pills in 30-tall rows, one pill for each entry of the view's
 * entry type. The factory methods build either four position pills or four order-leg pills.
 * updateEntries keeps only entries of that type and hands them to the pills in order. It hides
 * pills that have no entry and sets the preferred height to 30 per matching entry. Entries past
 * the fourth have no pill to show them.
 */
package tasty.desktop.trade.bracket;

import com.cylania.desktop.control.securitypill.EditableOrderQuantityField;
import com.cylania.desktop.control.securitypill.OrderLegPillView;
import com.cylania.desktop.control.securitypill.SecurityEntryPillView;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.SecurityEntry;

import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javafx.scene.layout.Region;

import tasty.common.util.LambdaUtil;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class PillsView< T extends SecurityEntry >
extends Region
{
	/**
	 * Holds the pills in display order; the entry at index i always goes to the pill at index i.
	 */
	private final List< SecurityEntryPillView< T > > pillViews;
	/**
	 * Used by updateEntries to drop entries of other types from a mixed list.
	 */
	private final Class< T > relevantEntryType;

	public static PillsView< PositionEntry > createPositionPillsView()
	{
		// Create a fixed set of [position pill view]s.
		return new PillsView<>(
			PositionEntry.class,
			new SecurityEntryPillView.Position(),
			new SecurityEntryPillView.Position(),
			new SecurityEntryPillView.Position(),
			new SecurityEntryPillView.Position()
		);
	}

	public static PillsView< OrderEntryLeg > createOrderLegPillsView( final Predicate< String > doUpdate )
	{
		// Only the first pill gets an editable quantity field, which reports edits to doUpdate;
		// the other three are plain order-leg pills.
		return createOrderLegPillsView( new OrderLegPillView( new EditableOrderQuantityField( doUpdate ) ) );
	}

	public static PillsView< OrderEntryLeg > createOrderLegPillsView( final OrderLegPillView firstPillView )
	{
		// Create a fixed set of [order leg pill view]s.
		return new PillsView<>( OrderEntryLeg.class, firstPillView, new OrderLegPillView(), new OrderLegPillView(), new OrderLegPillView() );
	}

	/**
	 * The constructor is private, so the pill count is whatever a factory method passes in, four
	 * in both cases.
	 */
	@SafeVarargs private PillsView( final Class< T > relevantEntryType, SecurityEntryPillView< T >... pillViews )
	{
		// Each pill gets the shared style class, and the list keeps the varargs order.
		this.pillViews = Arrays.stream( pillViews ).map( pillView -> (SecurityEntryPillView< T >) NodeUtil.addStyleClass( pillView, new String[]{ "bracket-order-entry-security-pill" } ) ).collect( Collectors.toList() );
		this.relevantEntryType = relevantEntryType;

		// Set-up [children].
		getChildren().setAll( pillViews );
	}

	public void updateEntries( final List< ? extends SecurityEntry > entries )
	{
		// Filters through LambdaUtil.equalsType against relevantEntryType; the result is typed as
		// T.
		final List< T > relevantEntries = entries.stream().flatMap( LambdaUtil.equalsType( this.relevantEntryType ) ).collect( Collectors.toList() );
		// The height counts matching entries, not pills; for example, three matching entries give
		// 90.
		setPrefHeight( relevantEntries.size()*30.0 );

		final ListIterator< SecurityEntryPillView< T > > itPositionPills = this.pillViews.listIterator();
		while( itPositionPills.hasNext() )
		{
			final int index = itPositionPills.nextIndex();
			final SecurityEntryPillView< T > pillView = itPositionPills.next();

			// Don't show [empty pills view]s.
			if( index >= relevantEntries.size() )
			{
				// For example, with two entries the pills at indexes 2 and 3 are hidden, and they
				// keep the entry they last showed.
				pillView.setVisible( false );
			}
			// Update the [pill view] to match the [entry].
			else
			{
				pillView.setSecurityEntry( relevantEntries.get( index ) );
				pillView.setVisible( true );
			}
		}
	}

	@Override
	protected void layoutChildren()
	{
		final InsetsHelper insets = InsetsHelper.create( this );

		// Layout [pill view]s.
		double top = 0;
		for( final SecurityEntryPillView< T > pillView : this.pillViews )
		{
			// Stacking starts at 0 rather than at contentY, each pill taking a 30-tall row below
			// the previous one.
			top = insets.topToBottom( pillView, top, 30 );
		}
	}
}
