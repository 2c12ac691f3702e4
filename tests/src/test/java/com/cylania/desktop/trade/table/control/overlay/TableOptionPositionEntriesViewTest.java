// An option held in two accounts shows in the table's expiration overlay as one group of related
// positions; once one of them closes, the view left shows its own position alone, and a view given
// another position shows its quantity.
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.RunningProgram;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.VisualMode;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;

import java.util.List;
import java.util.Optional;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.Label;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.cylania.desktop.RunningProgram.findAll;
import static com.cylania.desktop.RunningProgram.onFx;
import static com.cylania.desktop.RunningProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class TableOptionPositionEntriesViewTest {

    private static RunningProgram program;

    @BeforeAll
    static void startServerAndApp() throws Exception {
        program = new RunningProgram("table-option-positions-test");
        program.start();
        program.signIn();
        program.waitForMainView();
        program.waitForCurrentAccount();
    }

    @AfterAll
    static void stop() {
        if (null != program) {
            program.stop();
        }
    }

    @Test
    void viewLeftAloneAfterADuplicateClosesShowsNoRelatedPositions() throws Exception {
        TableOptionPositionEntriesView view = openTable();

        // The same call held in two accounts, then closed in the first.
        ObservableList<PositionEntry> positions = firstCallHeldIn(view, "5WT00001", "5WT00002");
        waitFor(() -> onFx(() -> view.renderingAdapter.getManagedChildren().stream()
                .filter(child -> null != child.getRelatedEntries() && child.getRelatedEntries().size() == 2).findFirst()), 10);
        onFx(() -> positions.remove(0));

        TableOptionPositionEntryView left = waitFor(() -> onFx(() -> Optional.of(view.renderingAdapter.getManagedChildren())
                .filter(children -> children.size() == 1).map(children -> children.get(0))), 10);
        Thread.sleep(500); // the views are regrouped 33 ms after their last change
        assertNull(onFx(left::getRelatedEntries));
    }

    @Test
    void viewBlankForAnotherAccountShowsTheQuantityOfThePositionItIsGivenNext() throws Exception {
        TableOptionPositionEntriesView view = openTable();

        // A call held in two accounts that are not the current one, so its views show no quantity;
        // then the first of them is replaced by another call.
        ObservableList<PositionEntry> positions = firstCallHeldIn(view, "5WT00091", "5WT00092");
        TableOptionPositionEntryView blank = waitFor(() -> onFx(() -> view.renderingAdapter.getManagedChildren().stream()
                .filter(child -> null != child.getRelatedEntries() && null == quantityText(child)).findFirst()), 10);
        PositionEntry other = onFx(() -> {
            Security call = view.expirationOverlay.getExpirationEntry().getExpiration().getStrikes().get(1).getCallSecurity();
            PositionEntry entry = position("5WT00091", call, 3);
            positions.set(view.renderingAdapter.getManagedChildren().indexOf(blank), entry);
            return entry;
        });

        waitFor(() -> onFx(() -> Optional.of(blank).filter(child -> other == child.getItem())), 10);
        assertEquals("3", onFx(() -> quantityText(blank)));
    }

    /** The first call of the view's expiration, held 1 in the first account and 2 in the second, as its positions. */
    private static ObservableList<PositionEntry> firstCallHeldIn(TableOptionPositionEntriesView view, String first, String second) {
        return onFx(() -> {
            Security call = view.expirationOverlay.getExpirationEntry().getExpiration().getStrikes().get(0).getCallSecurity();
            ObservableList<PositionEntry> list = FXCollections.observableArrayList(position(first, call, 1), position(second, call, 2));
            view.renderingAdapter.setSource(list);
            return list;
        });
    }

    private static PositionEntry position(String account, Security call, int quantity) {
        PositionEntry entry = new PositionEntry(new Account(account), call);
        entry.setQuantity(quantity);
        entry.setPositionType(PositionType.LONG);
        return entry;
    }

    private static String quantityText(TableOptionPositionEntryView view) {
        return findAll(view, Label.class).get(0).getText();
    }

    private static TableOptionPositionEntriesView openTable() throws Exception {
        OrderEntryController controller = DesktopApp.TRADING_CONFIG.getOrderEntryController();
        onFx(() -> {
            controller.openOrderEntry();
            controller.setOrderEntryVisualMode(VisualMode.TABLE);
            controller.getSelectedSecurityManager().setSelectedSecurity(Security.stock("SPY"));
            return null;
        });
        // The positions view of the expiration the table opens expanded.
        return waitFor(() -> onFx(() -> program.showing()
                .flatMap(root -> findAll(root, TableOptionPositionEntriesView.class).stream()).findFirst()), 30);
    }
}
