/*
 * Drives the delta column's texts from the showDeltaEtfEquivalentForFutures account preference.
 * Factory hands out one Cell per cell and one Header per column. Both extend Render, which watches
 * the preference and reruns the subclass's update on the run loop. Cell recomputes when it is
 * given a row, and Header recomputes when it is built or its title type changes. They share no
 * state apart from the session's preferences.
 */
package tasty.ui.position;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.net.AppSession;
import com.cylania.preference.account.AccountPreferences;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.Security;

import javax.inject.Inject;

import tasty.ui.boule.table.BouleColumnMeta;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.util.TitleType;

/**
 * Texts of a delta column that can show futures deltas through their equivalent ETF or stock:
 * the symbol drawn after each delta (the delta sign, or the equivalent's symbol for futures while
 * the account preference is on), its tooltip, and the header title.
 */
public final class DeltaEtfEquivalentColumnRender {
    /**
     * The Greek capital letter delta. It is the default cell suffix, and cells go back to it
     * whenever no equivalent applies.
     */
    public static final String DELTA = "\u0394";

    private DeltaEtfEquivalentColumnRender() {
    }

    /**
     * Builds the cell and header renderers of a delta column.
     */
    public static class Factory {
        private final RunLoop runLoop;
        private final AppSession appSession;

        @Inject
        public Factory(final RunLoop runLoop, final AppSession appSession) {
            this.runLoop = runLoop;
            this.appSession = appSession;
        }

        /**
         * Every call returns a new Cell with its own preference observer, so cells never share
         * their suffix or tooltip.
         */
        public Cell cellForColumn(final BouleColumnMeta<BasePositionRowEntry> columnMeta) {
            return new Cell(runLoop, appSession);
        }

        public Header headerForColumn(final BouleColumnMeta<BasePositionRowEntry> columnMeta) {
            return new Header(runLoop, appSession, columnMeta);
        }
    }

    /**
     * Base of both renderers: recomputes on the run loop whenever the preference changes.
     */
    abstract static class Render extends BouleObject {
        private final AppSession appSession;
        /**
         * Preference changes only schedule this, so the recomputation happens later on the run
         * loop and not inside the preference callback.
         */
        protected final ScheduleOnce update;
        /**
         * Kept in a field: the preferences only hold the weak wrapper.
         */
        private final Observer<ChangeEvent> preferenceObserver;

        Render(final RunLoop runLoop, final AppSession appSession) {
            this.appSession = appSession;
            this.update = new ScheduleOnce(runLoop, this::update);
            this.preferenceObserver = event -> update.schedule();
            final AccountPreferences preferences = appSession.getAccountPreferences();
            // Without preferences at construction no observer is ever added, so later preference
            // changes never reach this renderer; isShowEquivalent then reads false for as long as
            // the preferences stay absent.
            if (null != preferences) {
                preferences.addObserver(AccountPreferences.Property.showDeltaEtfEquivalentForFutures, new WeakObserver<>(preferenceObserver));
            }
        }

        protected boolean isShowEquivalent() {
            final AccountPreferences preferences = appSession.getAccountPreferences();
            // Missing preferences count as the preference being off, so both renderers fall back
            // to the plain delta texts.
            return null != preferences && preferences.isShowDeltaEtfEquivalentForFutures();
        }

        /**
         * Subclasses call this directly on their own setters as well, so it must be cheap and must
         * tolerate being run at any time, including before a row is set.
         */
        protected abstract void update();
    }

    /**
     * The delta suffix and tooltip of one cell.
     */
    public static class Cell extends Render {
        public enum Property implements Key {
            deltaTextSuffix,
            deltaTooltipText,
        }

        private final BouleProperty<String> deltaTextSuffix = new BouleProperty<>(this, Property.deltaTextSuffix, DELTA);
        private final BouleProperty<String> deltaTooltipText = new BouleProperty<>(this, Property.deltaTooltipText, "");
        private BasePositionRowEntry positionRowEntry;

        /**
         * The properties start at the delta sign and an empty tooltip, so a cell with no row shows
         * the plain delta until setPositionRowEntry runs.
         */
        Cell(final RunLoop runLoop, final AppSession appSession) {
            super(runLoop, appSession);
        }

        public void setPositionRowEntry(final BasePositionRowEntry positionRowEntry) {
            this.positionRowEntry = positionRowEntry;
            // Runs at once, not through the scheduled update, so the cell's texts match the new
            // row as soon as the setter returns.
            update();
        }

        @Override
        protected void update() {
            final Security equivalent = equivalentOf(positionRowEntry);
            // A stock row, a null row, or a futures row with no equivalent found all give the
            // delta sign and an empty tooltip, whatever the preference says. With the preference
            // off, every row gets those texts.
            if (null == equivalent || !isShowEquivalent()) {
                deltaTextSuffix.set(DELTA);
                deltaTooltipText.set("");
                return;
            }
            // For example, a futures row whose equivalent has symbol S, with the preference on,
            // shows "S" after its delta and the tooltip "Delta shown in S equivalent".
            deltaTextSuffix.set(equivalent.getSymbol());
            deltaTooltipText.set("Delta shown in " + equivalent.getSymbol() + " equivalent");
        }

        private static Security equivalentOf(final BasePositionRowEntry row) {
            final Security security = null == row ? null : row.getSecurity();
            // A missing asset type is treated as not futures, so the lookup runs only for
            // securities known to be futures.
            if (null == security || null == security.getAssetType() || !security.getAssetType().isFutures()) {
                return null;
            }
            return FuturesContract.lookupEtfEquivalent(security);
        }

        public String getDeltaTextSuffix() {
            return deltaTextSuffix.get();
        }

        public BouleReadOnlyProperty<String> deltaTextSuffixProperty() {
            return deltaTextSuffix.getReadOnlyProperty();
        }

        public String getDeltaTooltipText() {
            return deltaTooltipText.get();
        }

        public BouleReadOnlyProperty<String> deltaTooltipTextProperty() {
            return deltaTooltipText.getReadOnlyProperty();
        }
    }

    /**
     * The header title of a delta column for the title type its width allows; while the
     * preference is on, the title tells that futures show their equivalent's delta.
     */
    public static class Header extends Render {
        public enum Property implements Key {
            headerText,
        }

        private final BouleColumnMeta<BasePositionRowEntry> columnMeta;
        private final BouleProperty<String> headerText = new BouleProperty<>(this, Property.headerText);
        private TitleType headerTitleType = TitleType.NORMAL;

        /**
         * Render's constructor does not call update, so the column meta is set here before the
         * first update reads it.
         */
        Header(final RunLoop runLoop, final AppSession appSession, final BouleColumnMeta<BasePositionRowEntry> columnMeta) {
            super(runLoop, appSession);
            this.columnMeta = columnMeta;
            // Sets the header text at once with the NORMAL title type, so the column has a title
            // before any width is applied.
            update();
        }

        public void setHeaderTitleType(final TitleType headerTitleType) {
            this.headerTitleType = headerTitleType;
            update();
        }

        @Override
        protected void update() {
            final String title = columnMeta.getTitleLookup().getTitle(headerTitleType);
            // For example, with a column title "Delta" and the preference on, NORMAL gives "Delta
            // (Eq)" while COMPACT keeps "Delta", so the narrow title gets no suffix. With the
            // preference off, every title type shows the bare title.
            headerText.set(isShowEquivalent() && TitleType.COMPACT != headerTitleType ? title + " (Eq)" : title);
        }

        public String getHeaderText() {
            return headerText.get();
        }

        public BouleReadOnlyProperty<String> headerTextProperty() {
            return headerText.getReadOnlyProperty();
        }
    }
}
