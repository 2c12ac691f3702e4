package com.cylania.desktop.trade.curve.analysis;

import com.cylania.math.util.DistributionHelper;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisSecurityEntriesState;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.OffsetTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

import javafx.collections.ObservableList;
import javafx.collections.SetChangeListener;
import javafx.geometry.HPos;
import javafx.geometry.VPos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.DateCell;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.Skin;
import javafx.scene.control.skin.DatePickerSkin;
import javafx.scene.layout.Region;

import tasty.common.util.LocalDateUtil;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.javafx.control.PlainText;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PseudoUtil;

/**
 * Analysis toolbar region showing the effective DTE label, an "evaluate at" date picker with
 * weekday steppers, and a reset-to-today button, kept in sync with CurveAnalysisManager.
 */
public class AnalysisControlDatePicker extends Region {

  private final EvaluateAtDatePicker evaluateAtDatePicker = new EvaluateAtDatePicker ();
  private final Button resetButton = NodeUtil.addStyleClass(new Button("TODAY"), "analysis-control-settings-view-button");
  private final Label effectiveDteTitle = new Label("--", new PlainText("Eff DTE: "));

  // Flag to ignore processing of external date property change
  private boolean ignoredDate = false;

  private static LocalDate toLocalDate (Date newValue) {
    return newValue.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
  }

  /**
   * The LocalDate is combined with the current time of day and offset, so the resulting Date
   * carries the present clock time rather than midnight.
   */
  private static Date toDate (LocalDate newValue) {
    OffsetDateTime localDateTime = newValue.atTime(OffsetTime.now());
    return Date.from(localDateTime.toInstant());
  }

  public AnalysisControlDatePicker(final CurveAnalysisState analysisState, final Provider<HighlightDateCell> highlightDateCellProvider) {
    // Set date picker initial value
    evaluateAtDatePicker.setValue(toLocalDate(analysisState.getEvaluateAtDate()));

    // Evaluate at date picker listener. Provide external version of date stored as a Date.
    evaluateAtDatePicker.valueProperty().addListener((observable, oldValue, newValue) -> {
      // A cleared picker leaves the manager's date unchanged.
      if (null == newValue) {
        return;
      }
      // A picker change that was caused by the manager listener below is swallowed here, so the
      // update does not echo back to the manager.
      if (ignoredDate) {
        ignoredDate = false;
        return;
      }
      else {
        Date date = toDate(newValue);
        // Set before pushing, so the manager listener skips the resulting property change; this
        // relies on the manager firing exactly one change per set.
        ignoredDate = true;
        analysisState.setEvaluateAtDate(date);
      }
    });

    // Highlight expiration dates added and removed from entries state
    evaluateAtDatePicker.setDayCellFactory(picker -> highlightDateCellProvider.get());

    // Mirrors manager changes into the picker; the flag keeps the pair of listeners from looping
    // back and forth.
    analysisState.addObserver(CurveAnalysisState.Property.evaluateAtDate, event -> {
      Date newValue = analysisState.getEvaluateAtDate();
      if (ignoredDate) {
        ignoredDate = false;
        return;
      }
      else {
        LocalDate localDate = toLocalDate(newValue);
        ignoredDate = !localDate.equals(evaluateAtDatePicker.getValue());
        evaluateAtDatePicker.setValue(localDate);
      }
    });

    // Show effective DTE of the distribution helper in the title label
    analysisState.addObserver(CurveAnalysisState.Property.distributionHelper, event -> {
      DistributionHelper newValue = analysisState.getDistributionHelper();
      if (null == newValue) {
        effectiveDteTitle.setText("--");
      }
      else {
        // Days to expiration are rounded to the nearest whole day, e.g. 4.6 shows as "5d".
        effectiveDteTitle.setText(Integer.toString((int) Math.round(newValue.getDaysToExpiration())) + "d");
      }
    });

    // Action (event) handler for the reset button
    resetButton.setOnAction(event -> {
      event.consume();
      // Resets to the current instant, which flows back to the picker through the manager
      // listener.
      analysisState.setEvaluateAtDate(new Date ());
    });


    getChildren().addAll(effectiveDteTitle, evaluateAtDatePicker, resetButton);

  }

  /**
   * The DTE label is laid out from the left; the reset button and then the date picker are placed
   * from the right with a 5px gap.
   */
  @Override
  protected void layoutChildren() {
    InsetsHelper helper = InsetsHelper.create(this);
    double x = helper.contentX;
    // DTE title label
    helper.leftToRight(effectiveDteTitle, x, 150.0);
    // Date picker reset button
    x = helper.rightToLeft(resetButton, helper.getRightToLeftStart(), 50.0);
    // Date picker
    x = x - 5.0; // Gap between reset button and date picker
    helper.rightToLeft(evaluateAtDatePicker, x, 180.0);
  }

  /**
   * Date cell (value) factory to highlight dates that match the expiration date of a selected entry
   * in the securities state
   */
  public static class HighlightDateCell extends DateCell {
    private final CurveAnalysisSecurityEntriesState entriesState;

    @Inject
    public HighlightDateCell(final CurveAnalysisSecurityEntriesState entriesState) {
      this.entriesState = entriesState;
      // Update cell when set of analysis entries is updated
      entriesState.getSelectedEntryLocalDates().addListener((SetChangeListener<LocalDate>) c -> {
        checkHighlight(getItem(), isEmpty());
      });
    }

    @Override
    public void updateItem(LocalDate item, boolean empty) {
      super.updateItem(item, empty);
      checkHighlight(item, empty);
    }

    private void checkHighlight (LocalDate item, boolean empty) {
      Set<LocalDate> expirationDates = entriesState.getSelectedEntryLocalDates();
      // Empty cells are never highlighted, even if the set would contain their stale item.
      if (!empty && expirationDates.contains(item)) {
        pseudoClassStateChanged(PseudoUtil.HIGHLIGHTED, true);
      }
      else {
        pseudoClassStateChanged(PseudoUtil.HIGHLIGHTED, false);
      }
    }

  }


  /**
   * Date picker for the "evaluate at" date, using a skin with previous/next weekday stepper buttons.
   */
  static class EvaluateAtDatePicker extends DatePicker {
    public static final String CSS_CLASS = "analysis-control-settings-view-date-picker";

    public EvaluateAtDatePicker () {
      super();
      getStyleClass().add(CSS_CLASS);
    }

    @Override
    protected Skin<?> createDefaultSkin() {
      return new EvaluateAtDatePickerSkin(this);
    }
  }

  /**
   * Skin for converting the expiration date picker into tronics date stepper
   */
  static class EvaluateAtDatePickerSkin extends DatePickerSkin {

    // Buttons at left and right of text field
    private final IconButton previousButton = new IconButton(GlyphHalflingIcon.CHEVRON_LEFT);
    private final IconButton nextButton = new IconButton(GlyphHalflingIcon.CHEVRON_RIGHT);

    private final Region arrow;
    private final Region arrowButton;

    public EvaluateAtDatePickerSkin(DatePicker datePicker) {
      super(datePicker);

      // Get Nodes used in skin
      ObservableList<Node> children = getChildren();
      // These lookups depend on the node ids used by DatePickerSkin; if either is missing the
      // arrow sizing in layoutChildren cannot work.
      arrowButton = NodeUtil.findById(children, "arrow-button", Region.class);
      arrow = NodeUtil.findById(arrowButton.getChildrenUnmodifiable(), "arrow", Region.class);

      nextButton.setOnAction(event -> {
        LocalDate date = datePicker.getValue();
        // Stepping does nothing until a date has been picked.
        if (null == date) {
          return;
        }
        datePicker.setValue(LocalDateUtil.nextWeekday(date));
      });
      previousButton.setOnAction(event -> {
        LocalDate date = datePicker.getValue();
        if (null == date) {
          return;
        }
        datePicker.setValue(LocalDateUtil.previousWeekday(date));
      });

      children.addAll(previousButton, nextButton);
    }

    @Override protected void layoutChildren(double contentX, double contentY, double contentWidth, double contentHeight) {
      final double arrowWidth = snapSizeX(arrow.prefWidth(-1));
      final double arrowButtonWidth = arrowButton.snappedLeftInset() + arrowWidth + arrowButton.snappedRightInset();
      final double buttonWidth = 30.0;
      double x = contentX;
      double y = contentY;

      previousButton.resize(buttonWidth, contentHeight);
      super.positionInArea(previousButton, x, y,
          buttonWidth, contentHeight, 0, HPos.CENTER, VPos.CENTER);
      x += buttonWidth;

      // The text field takes whatever remains after two 30px stepper buttons and the popup arrow
      // button, e.g. 180 - 60 - 20 = 100.
      final double textControlWidth = contentWidth - buttonWidth * 2 - arrowButtonWidth;
      getDisplayNode().resizeRelocate(x, y, textControlWidth, contentHeight);
      x += textControlWidth;

      nextButton.resize(buttonWidth, contentHeight);
      super.positionInArea(nextButton, x, y,
          buttonWidth, contentHeight, 0, HPos.CENTER, VPos.CENTER);

      arrowButton.resize(arrowButtonWidth, contentHeight);
      // The arrow button is pinned to the right edge, independent of the running x used for the
      // other nodes.
      super.positionInArea(arrowButton, contentX + contentWidth - arrowButtonWidth, contentY,
          arrowButtonWidth, contentHeight, 0, HPos.CENTER, VPos.CENTER);

    }
  }
}
