// The order chains table's figure cells, as the table reuses them from row to row.
package com.cylania.desktop.control.orderchain;

import com.cylania.desktop.RunningProgram;
import com.cylania.trade.model.Security;
import com.cylania.tw.orderchain.OrderChain;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiOrderChainStatisticsDirection;
import tasty.ui.orderchains.OrderChainsSummaryStatistics;

import static com.cylania.desktop.RunningProgram.onFx;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

class OrderChainCellsTest {

    @BeforeAll
    static void startJavaFx() throws InterruptedException {
        RunningProgram.startJavaFx();
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    void figureCellShowsItsChainAfterTheTotalsRow() {
        OrderChain chain = new OrderChain("1", "5WT00001", Security.stock("SPY"));
        Object shown = onFx(() -> {
            OrderChainRowEntryCell.BouleField cell = new OrderChainRowEntryCell.BouleField((UiBouleBaseField) UiOrderChainStatisticsDirection.TOTAL_FEES);
            cell.updateItem(new ChainsTotalsRowEntry(new OrderChainsSummaryStatistics()), false);
            cell.updateItem(new OrderChainRowEntry(chain), false);
            return cell.getAdapter().getSource();
        });
        assertSame(chain, shown);
    }

    @Test
    void indicatorCellDropsTheTotalsCountOnAChainRow() {
        OrderChain chain = new OrderChain("1", "5WT00001", Security.stock("SPY"));
        Object shown = onFx(() -> {
            WinnerLoserIndicatorCell cell = new WinnerLoserIndicatorCell();
            cell.updateItem(new ChainsTotalsRowEntry(new OrderChainsSummaryStatistics()), false);
            cell.updateItem(new OrderChainRowEntry(chain), false);
            return cell.getText();
        });
        assertNull(shown);
    }
}
