/*
 * Skins the bracket stepper text field so the control's optional left and right nodes sit in their
 * own unmanaged panes beside the text. Listeners on leftProperty and rightProperty call updateLeft
 * and updateRight, which create, swap or drop each pane and refresh three CSS pseudo-classes.
 * layoutChildren places both panes from the left edge and the text after them. getIndex and the
 * preferred-size methods add the same pane widths, so hit tests and sizing agree with that layout.
 */
package tasty.desktop.trade.bracket;

import javafx.css.PseudoClass;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.TextField;
import javafx.scene.layout.StackPane;
import javafx.scene.text.HitInfo;

import tasty.desktop.javafx.HackTextFieldSkin;
import tasty.javafx.control.CustomTextField;

/**
 * Stepper input field skin for the bracket order entry
 */
public class BracketStepperInputFieldSkin
		extends HackTextFieldSkin
{
	private static final PseudoClass NO_SIDE_NODE = PseudoClass.getPseudoClass( "no-side-nodes" );
	private static final PseudoClass LEFT_NODE = PseudoClass.getPseudoClass( "left-node-visible" );
	private static final PseudoClass RIGHT_NODE = PseudoClass.getPseudoClass( "right-node-visible" );

	/**
	 * Holds the last side node applied to each pane; it is compared with the control's current
	 * value to skip repeated updates.
	 */
	private Node left;
	private StackPane leftPane;
	private Node right;
	private StackPane rightPane;

	private final CustomTextField control;

	public BracketStepperInputFieldSkin( CustomTextField control )
	{
		super( control );
		this.control = control;
		control.getStyleClass().add( "bracket-order-entry-stepper-input" );

		registerChangeListener(
				control.leftProperty(),
				property -> updateLeft() );

		registerChangeListener(
				control.rightProperty(),
				property -> updateRight() );

		// The listeners only fire on later changes, so both sides are applied once here for nodes
		// already set on the control.
		updateLeft();
		updateRight();
	}

	/**
	 * Detaches the pane from the skin, then the child from the pane; a null pane means there is
	 * nothing to remove.
	 */
	private void removeFromPane( StackPane pane, Node child )
	{
		if( null == pane )
		{
			return;
		}

		getChildren().remove( pane );
		if( null != child )
		{
			pane.getChildren().remove( child );
		}
	}

	private StackPane createPane( Node child, String style )
	{
		var pane = new StackPane( child );
		pane.setAlignment( Pos.CENTER_LEFT );
		pane.getStyleClass().add( style );
		// Unmanaged so that this skin's own layoutChildren sizes and places the pane, rather than
		// the parent's layout pass.
		pane.setManaged( false );
		pane.setPadding( Insets.EMPTY );
		return pane;
	}

	/**
	 * Swaps the child in place: the old one is removed first, the new one appended, and either may
	 * be null.
	 */
	private void updatePane( StackPane pane, Node newChild, Node oldChild )
	{
		var paneChildren = pane.getChildren();

		if( null != oldChild )
		{
			paneChildren.remove( oldChild );
		}

		if( null != newChild )
		{
			paneChildren.add( newChild );
		}
	}

	private void updateLeft()
	{
		var newLeft = control.getLeft();
		// The same node as last time means the pane already holds it, so nothing changes.
		if( left == newLeft )
		{
			return;
		}

		var children = getChildren();
		if( null == newLeft )
		{
			removeFromPane( leftPane, left );
			leftPane = null;
		}
		else if( null == leftPane )
		{
			leftPane = createPane( newLeft, "left-pane" );
			children.add( leftPane );
		}
		else
		{
			updatePane( leftPane, newLeft, left );
		}

		left = newLeft;
		control.pseudoClassStateChanged( LEFT_NODE, left != null );
		// no-side-nodes is recomputed from both sides, since either update may be the one that
		// clears or sets the last remaining side node.
		control.pseudoClassStateChanged( NO_SIDE_NODE, left == null && right == null );
	}

	private void updateRight()
	{
		var newRight = control.getRight();
		if( right == newRight )
		{
			return;
		}

		var children = getChildren();
		if( null == newRight )
		{
			removeFromPane( rightPane, right );
			rightPane = null;
		}
		else if( null == rightPane )
		{
			rightPane = createPane( newRight, "right-pane" );
			children.add( rightPane );
		}
		else
		{
			updatePane( rightPane, newRight, right );
		}

		right = newRight;
		control.pseudoClassStateChanged( RIGHT_NODE, right != null );
		control.pseudoClassStateChanged( NO_SIDE_NODE, left == null && right == null );
	}

	@Override
	protected void layoutChildren( final double x, final double y, final double w, final double h )
	{
		// The panes span the full height including top and bottom insets and sit at y 0. The text
		// gets the width left after both panes and starts after both. For example, with x 4, w
		// 100, left 20 and right 16, the text starts at 40 with width 64, the left pane sits at 4
		// and the right pane at 24.
		final double fullHeight = h + snappedTopInset() + snappedBottomInset();
		final double leftWidth = ( leftPane == null )
		                         ? 0.0 : snapSizeX( leftPane.prefWidth( fullHeight ) );
		final double rightWidth = ( rightPane == null )
		                          ? 0.0 : snapSizeX( rightPane.prefWidth( fullHeight ) );
		final double textFieldStartX = snapPositionX( x + leftWidth + rightWidth );
		final double textFieldWidth = w - snapSizeX( leftWidth ) - snapSizeX( rightWidth );
		super.layoutChildren( textFieldStartX, 0.0, textFieldWidth, fullHeight );

		double offsetX = snapPositionX( x );
		if( leftPane != null )
		{
			leftPane.resizeRelocate( offsetX, 0.0, leftWidth, fullHeight );
			offsetX += leftWidth;
		}

		if( rightPane != null )
		{
			rightPane.resizeRelocate( offsetX, 0.0, rightWidth, fullHeight );
		}
	}

	@Override
	public HitInfo getIndex( final double x, final double y )
	{
		// Shifts the click x by both pane widths so the position lines up with the text, which
		// layoutChildren starts after both panes; widths are measured at the control's current
		// height.
		final double height = ( ( TextField )getSkinnable() ).getHeight();
		final double leftWidth = ( leftPane == null )
		                         ? 0.0 : snapSizeX( leftPane.prefWidth( height ) );
		final double rightWidth = ( rightPane == null )
		                          ? 0.0 : snapSizeX( rightPane.prefWidth( height ) );
		return super.getIndex( x - leftWidth - rightWidth, y );
	}

	@Override
	protected double computePrefWidth( final double h, final double topInset,
			final double rightInset, final double bottomInset, final double leftInset )
	{
		final double pw = super.computePrefWidth( h, topInset,
		                                          rightInset, bottomInset, leftInset );
		final double leftWidth = ( leftPane == null ) ? 0.0 : snapSizeX( leftPane.prefWidth( h ) );
		final double rightWidth = ( rightPane == null ) ? 0.0 : snapSizeX( rightPane.prefWidth( h ) );
		// Both side panes add to the preferred text width, matching how layoutChildren subtracts
		// them.
		return pw + leftWidth + rightWidth;
	}

	@Override
	protected double computePrefHeight( final double w, final double topInset,
			final double rightInset, final double bottomInset, final double leftInset )
	{
		final double ph = super.computePrefHeight( w, topInset, rightInset, bottomInset, leftInset );
		// Height takes the tallest of the text and the two panes, measured with prefHeight(-1),
		// meaning no width constraint.
		final double leftHeight = ( leftPane == null ) ? 0.0 : snapSizeY( leftPane.prefHeight( -1.0 ) );
		final double rightHeight = ( rightPane == null ) ? 0.0 : snapSizeY( rightPane.prefHeight( -1.0 ) );
		return Math.max( ph, Math.max( leftHeight, rightHeight ) );
	}
}
