/*
 * A table cell for the implied volatility column that picks its graphic by row type. Security rows
 * get a percent input pane tied to the row's implied volatility stepper helper. Option expiration
 * header rows get an expiration sub-cell. Empty and other rows are blank. The pane, the input
 * field and the expiration cell are created once and reused for every item this cell shows; only
 * the helper or the entry is swapped in.
 */
package com.cylania.desktop.control.portfolioanalysis;

import com.cylania.util.Percent;
import com.cylania.javafx.control.SimpleTableCell;
import tasty.ui.portfolioanalysis.BasePortfolioRiskAnalysisRowEntry;
import tasty.ui.portfolioanalysis.OptionExpirationHeaderRowEntry;
import tasty.ui.portfolioanalysis.SecurityEntryRowEntry;

public class PortfolioRiskAnalysisImpliedVolatilityCell extends SimpleTableCell<BasePortfolioRiskAnalysisRowEntry> {

  private final PortfolioRiskAnalysisInputStackPane<Percent, PercentInputField> impliedVolatilityStackPane;
  private final OptionExpirationImpliedVolatilityCell expirationCell = new OptionExpirationImpliedVolatilityCell();
  private static final String CSS_CLASS = "numeric-value";
  private final PercentInputField inputField = new PercentInputField();

  public PortfolioRiskAnalysisImpliedVolatilityCell() {
    // The pane wraps the one input field, so pointing that field at a new helper changes what the
    // pane shows.
    impliedVolatilityStackPane = new PortfolioRiskAnalysisInputStackPane<Percent, PercentInputField>(inputField);
    impliedVolatilityStackPane.getStyleClass().add(CSS_CLASS);
  }

  @Override protected void updateItem(BasePortfolioRiskAnalysisRowEntry item, boolean empty) {
    super.updateItem(item, empty);

    if (empty || null == item) {
      setGraphic(null);
      setText(null);
    } else if (item instanceof SecurityEntryRowEntry) {
      SecurityEntryRowEntry rowEntry = (SecurityEntryRowEntry)item;
      // The check is true for a non-null security entry that is not option-like, which blanks the
      // cell. A row with a null security entry falls through and still gets the input pane.
      if (isOptionLike(rowEntry)) {
        setText(null);
        setGraphic(null);
        return;
      }

      // The shared field must be repointed before the pane is shown; otherwise it would keep
      // editing the previous row's helper.
      inputField.setPercentStepperHelper(rowEntry.getImpliedVolatilityHelper());
      setGraphic(impliedVolatilityStackPane);
    } else if (item instanceof OptionExpirationHeaderRowEntry) {
      // The expiration cell is reused, so it is handed the current header entry on every update.
      expirationCell.setExpirationEntry((OptionExpirationHeaderRowEntry)item);
      setGraphic(expirationCell);
    } else {
      setText(null);
      setGraphic(null);
    }
  }

  // True when the row has a security entry that is not option-like, i.e. the cell stays blank.
  private static boolean isOptionLike(SecurityEntryRowEntry rowEntry) {
    return rowEntry.getSecurityEntry() != null && !rowEntry.getSecurityEntry().isOptionLike();
  }
}
