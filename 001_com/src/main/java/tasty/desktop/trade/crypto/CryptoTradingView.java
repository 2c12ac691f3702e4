/*
 * Assembles the crypto trading screen from a header, a bid/ask strip, a chart, an optional
 * position detail, a buy/sell bar, the input entry, action buttons and an overlaid order
 * confirmation, all driven by one CryptoTradingManager and its entry state. Weak observers on that
 * state switch between input and confirmation, and disable the action buttons while the sell-short
 * message flag is set. They also push each quote to the header and bid/ask, and add or remove the
 * position detail as a valid position comes and goes. The selected security lives in the entry
 * state and reaches the chart one way and the header both ways through one adapter. layoutChildren
 * stacks the header and bid/ask from the top and the rest from the bottom, and gives the chart the
 * height left between.
 */
package tasty.desktop.trade.crypto;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.trade.model.CryptoQuote;
import com.cylania.trade.model.Security;

import javafx.beans.property.Property;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.chart.CryptoChartContainer;
import tasty.desktop.javafx.SimpleNotification;
import tasty.desktop.trade.SingleUnderlyingTradingActionButtons;
import tasty.desktop.trade.grid.GridAccountSelectorCell;
import tasty.javafx.inspector.Inspectable;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.CryptoInstrumentsManager;
import tasty.ui.orderentry.CryptoTradingManager;
import tasty.ui.orderentry.CryptoTradingState;
import tasty.ui.orderentry.SingleUnderlyingTradingState;
import tasty.ui.position.UnderlyingPositionOrderViewHelper;

public class CryptoTradingView extends Region implements TearDownable, Inspectable {
   /*
      Crypto Trading View:

      Header
      Bid Ask
      Chart
      [Position Detail When A Position Exists]
      Buy/Sell Buttons
      Input Entry [Confirmation When Entering Order]
      Action Buttons
    */

   public static final String CSS_CLASS = "crypto-trading";

   /**
    * Two-way bridge between the entry state's security and a JavaFX Property. It has no target
    * until the constructor calls setTargetBoule, and both the chart and the header bind to it.
    */
   private final PropertyAdapter<CryptoTradingState, Security> selectedSecurity = new PropertyAdapter<>(
         this,
         SingleUnderlyingTradingState.Property.security,
         SingleUnderlyingTradingState::getSecurity,
         SingleUnderlyingTradingState::setSecurity);

   protected final CryptoTradingManager cryptoTradingManager;
   private final CryptoTradingBidAsk cryptoTradingBidAsk;
   private final CryptoTradingHeader header;
   private final CryptoTradingPositionDetail cryptoTradingPositionDetail;
   private final CryptoChartContainer chartContainer;
   private final CryptoTradingBuySellButtonBar buySellButtons;
   private final CryptoTradingInputEntry cryptoTradingInputEntry;
   protected final CryptoTradingActionButtons actionButtons;
   private final CryptoTradingOrderConfirmationView orderConfirmationView;

   /**
    * Observers are kept in fields so the weakly registered callbacks stay reachable as long as the
    * view does.
    */
   private final Observer<ChangeEvent> visualStateChanged;
   private final Observer<ChangeEvent> positionStateChanged;
   private final Observer<ChangeEvent> showMessageChanged;
   private final Observer<ChangeEvent> quoteObserver;
   private final Observer<ChangeEvent> preflightMessageObserver;


   @Inject
   public CryptoTradingView (final CryptoInstrumentsManager cryptoInstrumentsManager,
                             final CryptoTradingManager cryptoTradingManager,
                             final CryptoChartContainer chartContainer,
                             final Provider<AccountComboBox> accountComboBoxProvider,
                             final Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
                             final Provider<CryptoAccountSelectorContainer.ConfirmationView> cryptoAccountConfirmationProvider) {
      this.cryptoTradingManager = cryptoTradingManager;
      this.chartContainer = chartContainer;
      chartContainer.setCryptoTradingManager(cryptoTradingManager);

      selectedSecurity.setTargetBoule(cryptoTradingManager.getEntryState());
      chartContainer.selectedSecurityProperty().bind(selectedSecurity);

      cryptoTradingBidAsk = new CryptoTradingBidAsk();

      header = new CryptoTradingHeader(cryptoInstrumentsManager, cryptoTradingManager);
      header.selectedSecurityProperty().bindBidirectional(selectedSecurity);

      cryptoTradingPositionDetail = new CryptoTradingPositionDetail(cryptoTradingManager);

      buySellButtons = new CryptoTradingBuySellButtonBar(cryptoTradingManager);

      cryptoTradingInputEntry = new CryptoTradingInputEntry(cryptoTradingManager);

      actionButtons = new CryptoTradingActionButtons(cryptoTradingManager);

      orderConfirmationView = new CryptoTradingOrderConfirmationView(
         cryptoTradingManager,
         accountComboBoxProvider,
         gridAccountSelectorCellProvider,
         cryptoAccountConfirmationProvider);
      // Unmanaged, so the parent's own size calculations skip it; layoutChildren positions it
      // explicitly, over other controls.
      orderConfirmationView.setManaged(false);

      final CryptoTradingState entryState = cryptoTradingManager.getEntryState();
      // Runs once immediately and again on each visual-state change, and each time shows exactly
      // one of the input entry and the confirmation view.
      visualStateChanged = BouleUtil.addWeakObserverAndTrigger(
         entryState,
         CommonOrderEntryState.Property.visualState,
         event -> {
            if (entryState.getVisualState().isConfirmation()) {
               cryptoTradingInputEntry.setVisible(false);
               orderConfirmationView.setVisible(true);
            }
            else {
               cryptoTradingInputEntry.setVisible(true);
               orderConfirmationView.setVisible(false);
            }
         });

      // The action buttons' disabled state follows the entry state's sell-short message flag.
      showMessageChanged = BouleUtil.bind(
         entryState,
         CryptoTradingState.Property.showSecuritySellShortMessage,
         CryptoTradingState::isShowSecuritySellShortMessage,
         actionButtons::setDisable);

      // One quote feeds both the bid/ask strip and the header, so the two always show the same
      // quote.
      quoteObserver = BouleUtil.addWeakObserverAndTrigger(
         entryState,
         SingleUnderlyingTradingState.Property.quote,
         event -> {
            CryptoQuote quote = entryState.getQuote();
            cryptoTradingBidAsk.setQuote(quote);
            header.setQuote(quote);
         });

      // layoutChildren branches on this flag, so a change in it must trigger a new layout pass.
      preflightMessageObserver = BouleUtil.addWeakObserverAndTrigger(
         entryState,
         CryptoTradingState.Property.hasPreflightWarningMessage,
         event -> requestLayout());

      // placedOrderNotification is a field initializer, and those run before this constructor
      // body, so the handler always finds it built.
      actionButtons.addEventHandler(SingleUnderlyingTradingActionButtons.OrderSubmissionEvent.SUCCESS,
                                    event -> placedOrderNotification.show());

      getChildren().addAll(header,
                           cryptoTradingBidAsk,
                           chartContainer,
                           buySellButtons,
                           cryptoTradingInputEntry,
                           actionButtons,
                           orderConfirmationView);

      // Appended last, so it paints above the other children. The contains check stops a second
      // add, because JavaFX rejects a node that is already in the list. It also runs once
      // immediately, so an existing valid position shows from the start.
      positionStateChanged = BouleUtil.addWeakObserverAndTrigger( // Add Position to the end of the view
            cryptoTradingManager.getPositionOrderHelper(),
            UnderlyingPositionOrderViewHelper.Property.hasValidPosition,
            event -> {
               ObservableList<Node> children = getChildren();

               if (cryptoTradingManager.getPositionOrderHelper().hasValidPosition()) {
                  if (!children.contains(cryptoTradingPositionDetail))
                     children.add(cryptoTradingPositionDetail);
               }
               else {
                  children.remove(cryptoTradingPositionDetail);
               }
            });
   }

   @Override
   protected void layoutChildren () {
      InsetsHelper helper = InsetsHelper.create(this);

      // Top Down Elements
      double topY = helper.contentY;
      topY = helper.topToBottom(header,
                                helper.contentX, topY,
                                helper.contentWidth, header.prefHeight(-1));
      // Five-pixel gaps separate the stacked elements, here and below.
      topY += 5;

      // Bid/ask gets a fixed 30-pixel strip under the header.
      topY = helper.topToBottom(cryptoTradingBidAsk,
                                helper.contentX, topY,
                                helper.contentWidth, 30);
      topY += 5;

      // Bottom Up Elements
      double y = helper.getBottomToTopStart();

      // Action Buttons
      y = helper.bottomToTop(actionButtons,
                             helper.contentX, y,
                             helper.contentWidth, 30);

      // Input Entry
      y = helper.bottomToTop(cryptoTradingInputEntry,
                             helper.contentX, y,
                             helper.contentWidth, cryptoTradingInputEntry.prefHeight(-1));

      final boolean hasMessage = cryptoTradingManager.getEntryState().hasPreflightWarningMessage();
      // With a preflight warning, the confirmation view is stacked up from the top of the action
      // buttons, over the input entry area. The buy/sell bar moves above it, and the chart is
      // hidden below.
      if (hasMessage) {
         // Confirmation View
         y = helper.bottomToTop(orderConfirmationView,
                                helper.contentX, actionButtons.getLayoutY(),
                                helper.contentWidth, orderConfirmationView.prefHeight(-1));

         // Buy/Sell Buttons
         y = helper.bottomToTop(buySellButtons,
                                helper.contentX, y,
                                helper.contentWidth, 30);
         y -= 5;
      }
      else {
         // Buy/Sell Buttons
         y = helper.bottomToTop(buySellButtons,
                                helper.contentX, y,
                                helper.contentWidth, 30);
         // Without a warning, the confirmation view is not stacked. It is laid over the buy/sell
         // bar and the input entry, starting at the bar's top, with the entry's height plus the
         // bar's 30 pixels.
         y -= 5;

         // Confirmation View
         orderConfirmationView.resizeRelocate(helper.contentX, buySellButtons.getLayoutY(),
                                              helper.contentWidth, cryptoTradingInputEntry.getHeight() + 30);
      }

      // Toggle some visuals
      chartContainer.setVisible(!hasMessage);
      // The notification sits inside the input entry area: 30 + 5 pixels below the top of the
      // buy/sell bar and inset 5 pixels on each side. For example, a 100-pixel-high entry gives it
      // a height of 90.
      placedOrderNotification.resizeRelocate(helper.contentX + 5, buySellButtons.getLayoutY() + 30 + 5,
                                             helper.contentWidth - 10, cryptoTradingInputEntry.getHeight() - 10);

      // Present only while a valid position exists; it takes its preferred height just above the
      // buy/sell bar.
      if (getChildren().contains(cryptoTradingPositionDetail)) {
         y = helper.bottomToTop(cryptoTradingPositionDetail,
                                helper.contentX, y,
                                helper.contentWidth, cryptoTradingPositionDetail.prefHeight(-1));
         y -= 5;
      }

      // Chart last
      final double chartHeight = Math.max(y - topY, 30);
      // The chart fills the space between the top stack and the bottom stack, at least 30 pixels,
      // and 5 pixels narrower than the content. With topY 80 and y 400 it gets 320; with y 100 it
      // still gets 30.
      helper.topToBottom(chartContainer,
                         helper.contentX, topY,
                         helper.contentWidth - 5, chartHeight);
   }

   @Override
   public void tearDown () { }

   /**
    * Widened from protected to public, so code outside the view can reach its child list.
    */
   @Override
   public ObservableList<Node> getChildren () {
      return super.getChildren();
   }

   public Security getSelectedSecurity () {
      return selectedSecurity.get();
   }

   public Property<Security> selectedSecurityProperty () {
      return selectedSecurity;
   }

   /**
    * Writes go through the adapter into the entry state, and the header and the chart follow
    * through their bindings.
    */
   public void setSelectedSecurity (final Security selectedSecurity) {
      this.selectedSecurity.setValue(selectedSecurity);
   }

   public CryptoTradingManager getCryptoTradingManager () {
      return cryptoTradingManager;
   }

   /**
    * Built with the view's own children list and the text "Order Sent". It is positioned in
    * layoutChildren and shown after each successful order submission.
    */
   private final SimpleNotification placedOrderNotification = NodeUtil.build(() -> {
         SimpleNotification notification = new SimpleNotification(getChildren());
         notification.setText("Order Sent");

         return notification;
   });

}
