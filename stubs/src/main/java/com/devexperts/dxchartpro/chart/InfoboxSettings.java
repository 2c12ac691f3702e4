// Stand-in for the dxChart library (older API): looks of a chart's info box, with its colors.
package com.devexperts.dxchartpro.chart;

import java.awt.Color;

public class InfoboxSettings extends com.devexperts.dxchartpro.swing.chart.InfoboxSettings {
    private Color bgColor;
    private Color mainTextColor;
    private Color disabledTextColor;
    private Color selectorTextColor;
    private Color linkTextColor;
    private Color linkHoverTextColor;

    public Color getBgColor() { return bgColor; }
    public void setBgColor(Color bgColor) { this.bgColor = bgColor; }
    public Color getMainTextColor() { return mainTextColor; }
    public void setMainTextColor(Color mainTextColor) { this.mainTextColor = mainTextColor; }
    public Color getDisabledTextColor() { return disabledTextColor; }
    public void setDisabledTextColor(Color disabledTextColor) { this.disabledTextColor = disabledTextColor; }
    public Color getSelectorTextColor() { return selectorTextColor; }
    public void setSelectorTextColor(Color selectorTextColor) { this.selectorTextColor = selectorTextColor; }
    public Color getLinkTextColor() { return linkTextColor; }
    public void setLinkTextColor(Color linkTextColor) { this.linkTextColor = linkTextColor; }
    public Color getLinkHoverTextColor() { return linkHoverTextColor; }
    public void setLinkHoverTextColor(Color linkHoverTextColor) { this.linkHoverTextColor = linkHoverTextColor; }
}
