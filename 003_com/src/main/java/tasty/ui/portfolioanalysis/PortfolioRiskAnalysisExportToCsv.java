/*
 * Walks the table's sorted and filtered rows in display order and writes one CSV line per
 * recognised row: seven fixed cells, then one cell per price slice. Rows of any type other than
 * the four handled are skipped. The header and price lines show the slice moves and the adjusted
 * prices. The entry and total lines show the theoretical change of net liquidating value at each
 * slice. A final line holds the manager's account total, and then the helper is flushed.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.boule.BouleArray;
import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.CsvExportHelper;

/**
 * Writes the portfolio risk analysis as CSV: a header row, then per underlying its price row, its
 * entries with their theoretical profit or loss at every slice, and its totals, then the account
 * totals.
 */
public final class PortfolioRiskAnalysisExportToCsv {

    private static final String[] FIXED_HEADERS = {"Underlying", "Symbol", "Row", "Quantity", "Expiration", "IV", "Included"};

    /**
     * Seven fixed columns plus nine slices gives 16.
     */
    public static final int COLUMN_COUNT = FIXED_HEADERS.length + PriceSliceGroup.SLICES_COUNT;

    private PortfolioRiskAnalysisExportToCsv() {
    }

    public static void exportToCsv(final CsvExportHelper csv, final PortfolioAnalysisManager manager) {
        csv.add(FIXED_HEADERS);
        for (String header : PortfolioAnalysisManager.STRIKE_HEADERS) {
            csv.add(header);
        }
        csv.endRow();

        final BouleArray<BasePortfolioRiskAnalysisRowEntry> rows = manager.getTableState().getSortedAndFilteredRows();
        for (BasePortfolioRiskAnalysisRowEntry row : rows) {
            final PriceSliceGroup group = row.getPriceSliceGroup();
            // Rows without a group get an empty underlying cell.
            final String underlying = null == group ? "" : group.getUnderlyingSymbol();
            if (row instanceof UnderlyingHeaderRowEntry) {
                csv.add(underlying, "", "Move", "", "", "", "");
                // The move line lists each slice's target percent, which is the slice move before
                // any beta factor is applied.
                for (PriceSlice slice : group.getPriceSlices()) {
                    csv.add(UiPriceSlice.TARGET_PERCENT.format(slice));
                }
                csv.endRow();
            } else if (row instanceof UnderlyingEvaluationPriceRowEntry) {
                csv.add(underlying, "", "Price " + PriceSliceGroup.formatPrice(group.getUnderlyingLastPrice()), "", "", "", "");
                for (PriceSlice slice : group.getPriceSlices()) {
                    csv.add(UiPriceSlice.ADJUSTED_PRICE.format(slice));
                }
                csv.endRow();
            } else if (row instanceof SecurityEntryRowEntry) {
                final SecurityEntryRowEntry<?> entryRow = (SecurityEntryRowEntry<?>) row;
                final SecurityEntry entry = entryRow.getSecurityEntry();
                // Expiration and IV stay blank for entries that are not option-like; the IV cell
                // shows the entry's implied volatility input as it was typed or stepped.
                csv.add(underlying, entry.getSymbol(), row instanceof OrderEntryLegRowEntry ? "Order Leg" : "Position",
                        DataFormatUtil.quantity(entry),
                        entry.isOptionLike() ? SecurityFormatter.expirationDate(entry.getSecurity()) : "",
                        entry.isOptionLike() ? entryRow.getImpliedVolatilityHelper().getInputPercentString() : "",
                        row.isIncludedInCalculations() ? "Yes" : "No");
                addCells(csv, row);
            } else if (row instanceof UnderlyingStatsTotalRowEntry) {
                csv.add(underlying, "", "Total", "", "", "", "");
                addCells(csv, row);
            }
        }
        // The account total comes from the manager rather than from the rows, so this line is
        // written even when the row list is empty.
        csv.add("", "", "Account Total", "", "", "", "");
        addCells(csv, manager.getCurrentTotalRow());
        csv.flush();
    }

    private static void addCells(final CsvExportHelper csv, final BasePortfolioRiskAnalysisRowEntry row) {
        // Always writes exactly SLICES_COUNT cells and then ends the line, so every data line has
        // COLUMN_COUNT cells.
        for (int i = 0; i < PriceSliceGroup.SLICES_COUNT; i++) {
            csv.add(UiBasePriceCell.THEO_NET_LIQ_CHANGE.format(row.getPriceCell(i)));
        }
        csv.endRow();
    }
}
