// Stand-in for the dxChart library: looks of a chart's info box (fonts and the open and close marks).
package com.devexperts.dxchartpro.swing.chart;

import java.awt.Font;

public class InfoboxSettings {
    private Font widgetFont = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
    private Font iconFont = widgetFont;
    private String openIcon = ">";
    private String closeIcon = "<";

    public Font getWidgetFont() { return widgetFont; }
    public void setWidgetFont(Font widgetFont) { this.widgetFont = widgetFont; }
    public Font getIconFont() { return iconFont; }
    public void setIconFont(Font iconFont) { this.iconFont = iconFont; }
    public String getOpenIcon() { return openIcon; }
    public void setOpenIcon(String openIcon) { this.openIcon = openIcon; }
    public String getCloseIcon() { return closeIcon; }
    public void setCloseIcon(String closeIcon) { this.closeIcon = closeIcon; }
}
