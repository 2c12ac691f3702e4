/*
 * Guards a view behind a disclaimer. The pane shows the accepted view if acceptance is on record,
 * and otherwise an overlay with the disclaimer text and an agree button. Acceptance is read and
 * recorded only through the Acceptor, so the pane stores none of it; the two factory methods back
 * it with preferences that are checked and stamped against the current date. Pressing the button
 * records acceptance and rebuilds the pane's single child, which swaps in the accepted view.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.util.DesktopDisclaimerUtil;
import com.cylania.preference.ui.TastyworksPreferences;
import com.cylania.ui.util.Disclaimer;

import java.util.Date;
import java.util.function.Supplier;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.text.TextFlow;

import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;

public class DisclaimerPane extends StackPane {

  /**
   * Source of acceptance state: hasAccepted is read each time updateView runs, and setAccepted is
   * called on each button press before the view is rebuilt.
   */
  public interface Acceptor {
    boolean hasAccepted();

    void setAccepted();
  }

  public static DisclaimerPane createTastytrade(
      TastyworksPreferences tastyworksPrefs, Supplier<Node> acceptedView) {
    return new DisclaimerPane(
        new Acceptor() {
          @Override
          public boolean hasAccepted() {
            // Validity is judged at the moment of the check, so the answer can change over time,
            // but the pane asks again only when updateView runs.
            return tastyworksPrefs.isAcceptedTastytradeDisclaimerValid(new Date());
          }

          @Override
          public void setAccepted() {
            tastyworksPrefs.setAcceptedTastytradeDisclaimerAt(new Date());
          }
        },
        acceptedView,
        Disclaimer.tastytrade);
  }

  /**
   * The tastylive media page. Its acceptance is the one stored for the tastytrade media content
   * (the same videos under the brand's new name); the text shown is the tastylive disclaimer.
   */
  public static DisclaimerPane createTastylive(
      TastyworksPreferences tastyworksPrefs, Supplier<Node> acceptedView) {
    return new DisclaimerPane(
        new Acceptor() {
          @Override
          public boolean hasAccepted() {
            return tastyworksPrefs.isAcceptedTastytradeDisclaimerValid(new Date());
          }

          @Override
          public void setAccepted() {
            tastyworksPrefs.setAcceptedTastytradeDisclaimerAt(new Date());
          }
        },
        acceptedView,
        Disclaimer.tastylive);
  }

  private final Acceptor hasAcceptedDisclaimer;
  private final Supplier<Node> acceptedView;
  private final Disclaimer disclaimerKey;

  public DisclaimerPane(
      Acceptor hasAcceptedDisclaimer, Supplier<Node> acceptedView, Disclaimer disclaimerKey) {
    this.hasAcceptedDisclaimer = hasAcceptedDisclaimer;
    this.acceptedView = acceptedView;
    this.disclaimerKey = disclaimerKey;

    // Runs in the constructor so the pane has content from the start; afterwards the view is
    // rebuilt only by the button handler or a caller of updateView.
    updateView();
  }

  protected void updateView() {
    ObservableList<Node> children = getChildren();
    // Clearing first keeps exactly one child, so the overlay is dropped when the accepted view
    // replaces it; acceptedView.get() is called on each rebuild that finds acceptance.
    children.clear();
    children.add(hasAcceptedDisclaimer.hasAccepted() ? acceptedView.get() : createDisclaimerView(disclaimerKey));
  }

  public Node createDisclaimerView(Disclaimer disclaimerKey) {
    return new Overlay(disclaimerKey);
  }

  /**
   * Non-static so the button handler can record acceptance through the outer pane's Acceptor and
   * rebuild the outer pane.
   */
  class Overlay extends Region {

    static final String CSS_CLASS = "disclaimer-overlay";

    private final TextFlow disclaimerLabel =
        NodeUtil.addStyleClass(new TextFlow(), "disclaimer-overlay-text");
    private final ScrollPane scrollPane =
        NodeUtil.build(
            new ScrollPane(disclaimerLabel),
            pane -> {
              pane.setVbarPolicy(ScrollPane.ScrollBarPolicy.AS_NEEDED);
              pane.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
              // Fitting to width wraps the text to the scroll pane's width, so only a vertical
              // scroll bar is needed.
              pane.setFitToWidth(true);
            });
    private final Button acceptButton =
        NodeUtil.addStyleClass(new Button("I agree"), "disclaimer-overlay-button");

    public Overlay(Disclaimer disclaimerKey) {
      getStyleClass().add(CSS_CLASS);
      String text = Disclaimer.getText(disclaimerKey);
      ExternalLink externalLink = DesktopDisclaimerUtil.getExternalLink(disclaimerKey);
      // When a link exists for this key, it follows the text in the same flow.
      if (null == externalLink) disclaimerLabel.getChildren().add(new PlainText(text));
      else disclaimerLabel.getChildren().addAll(new PlainText(text), externalLink);
      acceptButton.setOnAction(
          event -> {
            hasAcceptedDisclaimer.setAccepted();
            updateView();
            // Consumed so the press is not handled again further up.
            event.consume();
          });

      getChildren().addAll(scrollPane, acceptButton);
    }

    /**
     * Stacks the scroll pane, a 10-pixel gap and a 120 by 30 button as one block centred
     * vertically, each part centred horizontally. The text is at most 600 wide and no taller than
     * the content height minus 40: with content 800 by 300 and a preferred text height of 400, the
     * text gets 600 by 260 and the block fills all 300.
     */
    @Override
    protected void layoutChildren() {
      InsetsHelper helper = InsetsHelper.create(this);
      double contentWidth = helper.contentWidth;
      double scrollPersonHeight = 30;
      double paddingBetween = 10;
      double scrollPersonLabelWidth = Math.min(600, contentWidth);
      double scrollPersonLabelHeight =
          Math.min(
              helper.contentHeight - scrollPersonHeight - paddingBetween,
              scrollPane.prefHeight(scrollPersonLabelWidth));

      double y = helper.calcCenterY(scrollPersonLabelHeight + scrollPersonHeight + paddingBetween);
      // The y that horizontalCenter returns is carried on as the top of the gap below the scroll
      // pane.
      y =
          LayoutUtil.horizontalCenter(
              this, contentWidth, scrollPane, y, scrollPersonLabelWidth, scrollPersonLabelHeight);
      y += paddingBetween;
      LayoutUtil.horizontalCenter(this, contentWidth, acceptButton, y, 120, 30);
    }
  }
}
