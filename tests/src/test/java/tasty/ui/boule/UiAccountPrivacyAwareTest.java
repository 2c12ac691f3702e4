// The accounts table's net liquidating value, of an account and of the totals row.
package tasty.ui.boule;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.trade.model.Cost;
import com.cylania.trade.position.SummaryAccountStatistics;
import com.cylania.trade.util.CostFormatUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class UiAccountPrivacyAwareTest {

    @Test
    void totalsNetLiqIsCashPlusPositionsAndRedrawsWhenEitherChanges() {
        // A totals row built on its own, with no accounts behind it.
        SummaryAccountStatistics totals = new SummaryAccountStatistics("Totals");
        List<String> drawn = new ArrayList<>();
        // Every render is recorded as text, so the last entry is what is drawn now.
        UiViewAdapter view = text -> drawn.add(String.valueOf(text));
        Observer<ChangeEvent> redraw = event -> UiAccountPrivacyAware.NET_LIQ.render(view, totals);
        // redraw re-renders on every change to totals, which is how a change to either value shows
        // up.
        UiAccountPrivacyAware.NET_LIQ.subscribe(view, totals, redraw);

        totals.setCashValue(60000);
        totals.setCurrentValue(Cost.credit(36088));
        // Net liquidating value is cash plus the positions' value: 60,000 + 36,088 = 96,088, a
        // credit.
        assertEquals(CostFormatUtil.Field.gain.format(Cost.credit(96088), null), drawn.get(drawn.size() - 1));

        // A negative cash balance is a debit against the positions' value.
        totals.setCashValue(-40000);
        // −40,000 + 36,088 = −3,912, drawn as a debit of 3,912.
        assertEquals(CostFormatUtil.Field.gain.format(Cost.debit(3912), null), drawn.get(drawn.size() - 1));

        // With privacy on, format gives the default privacy text in place of any value.
        assertEquals(UiBoulePrivacyAwareField.DEFAULT_PRIVACY_TEXT, UiAccountPrivacyAware.NET_LIQ.format(totals, true));
    }
}
