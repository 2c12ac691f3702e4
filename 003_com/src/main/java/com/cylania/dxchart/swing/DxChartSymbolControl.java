/*
 * Symbol control that shows the current symbol as readable label text. Each setValue first runs
 * the base update and its listeners, then converts the symbol to a Security and displays its
 * humanized form.
 */
package com.cylania.dxchart.swing;

import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.SecurityUtil;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class DxChartSymbolControl extends BaseDxChartSymbolControl {
    private final JLabel label = new JLabel(" ");

    @Override
    public void setValue(String value) {
        super.setValue(value);
        Security security = DXSymbolUtil.toSecurity(value);
        label.setText(SecurityUtil.humanize(security));
    }

    public JComponent getComponent() {
        return label;
    }
}
