/*
 * Label that shows the estimated trade cost, with an info icon placed just right of its caption
 * when a preflight result carries a commissions disclosure. The cost lives in the CostTextFlow
 * graphic. The icon lives among the custom skin's children and is placed there by hand. Each
 * non-null preflight result refreshes the tooltip text and decides whether the icon shows.
 */
package tasty.desktop.trade;

import com.cylania.desktop.control.CostTextFlow;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.Cost;

import javafx.scene.control.Skin;
import javafx.scene.control.Tooltip;
import javafx.util.Duration;

import tasty.desktop.control.util.TooltipUtil;
import tasty.icon.TastyworksIcon;
import com.cylania.desktop.control.LabelTextLeftGraphicRightSkin;
import com.cylania.desktop.control.TextLeftGraphicRightLabel;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.NodeUtil;

public class EstimatedTradeCostView extends TextLeftGraphicRightLabel
{
    private final CostTextFlow value;

    private final IconView disclaimerIcon =
        NodeUtil.addStyleClass(IconView.with(TastyworksIcon.INFO), "order-commissions-disclaimer-info-icon");
    private final Tooltip disclaimerTooltip = TooltipUtil.createTooltip();

    public EstimatedTradeCostView()
    {
        super(new CostTextFlow(), "Est. Trade Cost", "Est Trd Cst");

        // The graphic handed to super is the new CostTextFlow, so this cast recovers it.
        value = (CostTextFlow) getGraphic();

        // Unmanaged so the skin's normal layout ignores the icon; the overridden layoutChildren
        // positions it itself. It starts hidden until a result with a disclosure arrives.
        disclaimerIcon.setManaged(false);
        disclaimerIcon.setVisible(false);

        disclaimerTooltip.setShowDelay(Duration.ZERO);
        disclaimerTooltip.setWrapText(true);
        disclaimerTooltip.setMaxWidth(420);

        Tooltip.install(disclaimerIcon, disclaimerTooltip);
    }

    public void setCost(Cost cost)
    {
        value.setCost(cost);
    }

    public Cost getCost()
    {
        return value.getCost();
    }

    public void setPreflightResult(PreflightResult preflightResult)
    {
        // A null result, as sent while a new preflight is pending, hides the icon and leaves the
        // old tooltip text in place.
        if (null == preflightResult)
        {
            disclaimerIcon.setVisible(false);
        }
        else
        {
            disclaimerTooltip.setText(preflightResult.getCommissionsDisclosure());
            disclaimerIcon.setVisible(preflightResult.isCommissionsDisclosurePresent());
        }
    }

    @Override
    protected Skin<?> createDefaultSkin()
    {
        return new LabelTextLeftGraphicRightSkin<EstimatedTradeCostView>(this)
        {
            {
                getChildren().add(disclaimerIcon);
            }

            @Override
            protected void layoutChildren(double contentX, double contentY,
                double contentWidth, double contentHeight)
            {
                super.layoutChildren(contentX, contentY, contentWidth, contentHeight);

                if (disclaimerIcon.isVisible())
                {
                    // The icon sits 5 pixels after the caption text's right edge and 3 pixels
                    // down, as a square with sides equal to the content height. For example, text
                    // at x 10 that is 80 wide puts the icon at x 95.
                    disclaimerIcon.resizeRelocate(text.getLayoutX() + text.getLayoutBounds().getWidth() + 5, contentY + 3,
                        contentHeight, contentHeight);
                }
            }
        };
    }
}
