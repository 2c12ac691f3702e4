/*
 * Shows a countdown to the next market open or close, with a message below it, and hides itself
 * when there is no valid market time or no upcoming boundary. Setting the marketTime property
 * calls updateText. That method first cancels any pending refresh, then compares the current time
 * with the session's open and close times to choose a phase. It points the countdown at the
 * matching boundary and binds the primary label to one of two configurable message properties.
 * Finally it schedules itself to run again at that boundary on the JavaFX run loop, so the display
 * moves to the next phase without outside help.
 */
package com.cylania.desktop.control;

import com.cylania.tw.model.TwMarketSession;
import com.cylania.tw.model.TwMarketTime;
import com.cylania.util.DateHelper;
import com.cylania.util.DateUtil;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import javafx.beans.Observable;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.util.DateTimeUtil;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.runloop.LoopCancellable;

public class MarketSessionTimer extends Region {

    public static final String STYLE_CLASS = "market-session-timer";

    /**
     * The only input that drives the display; the constructor's listener calls updateText whenever
     * it is replaced.
     */
    private final ObjectProperty<TwMarketTime> marketTime = new SimpleObjectProperty<>(this, "marketTime");

    /**
     * Handle for the single pending refresh at the next boundary. It is null when nothing is
     * scheduled, and it is replaced on every update.
     */
    private LoopCancellable updater;

    protected final CountdownTimer countdown = new CountdownTimer();

    protected final Label messagePrimary = NodeUtil.addStyleClass(new Label(), "market-session-timer-message");
    protected final Label messageSecondary = NodeUtil.addStyleClass(new Label(), "market-session-timer-message");

    /**
     * The primary label is bound to these properties rather than copying them, so changing either
     * message updates a label that is already showing it.
     */
    private final StringProperty untilMarketOpensMessage = new SimpleStringProperty(this, "untilMarketOpensMessage", "until the market opens");
    private final StringProperty untilMarketClosesMessage = new SimpleStringProperty(this, "untilMarketClosesMessage", "until the market closes");

    public MarketSessionTimer() {
        // Change listeners fire only when the value changes, so setting the same TwMarketTime
        // instance again does not refresh the display.
        marketTime.addListener((observable, oldValue, newValue) -> handleMarketTimeChange(observable, oldValue, newValue));

        getChildren().addAll(countdown, messagePrimary, messageSecondary);

        getStyleClass().add(STYLE_CLASS);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);

        double y = helper.contentY;

        // Children are stacked in this order, and each call's returned y feeds the next call.
        y = helper.topToBottom(countdown, y, 30.0);
        y = helper.topToBottom(messagePrimary, y, 15.0);

        helper.topToBottom(messageSecondary, y, 15.0);
    }

    private void handleMarketTimeChange(Observable observable, TwMarketTime oldValue, TwMarketTime newValue) {
        updateText(newValue);
    }

    /**
     * Used as the scheduled callback so that, when it fires, it reads whatever market time is
     * current at that moment.
     */
    private void updateText() {
        updateText(getMarketTime());
    }
    private void updateText(TwMarketTime marketTime) {
        // Cancel before anything else, so a callback scheduled for a previous market time cannot
        // fire later and overwrite the new state.
        if (null != updater) {
            updater.cancel();
            updater = null;
        }
        // A null or invalid market time hides the control and leaves no refresh scheduled.
        if (null == marketTime || !marketTime.isValid()) {
            setVisible(false);
            return;
        }

        setVisible(true);

        DateHelper now = DateHelper.now();

        // Captured once, so the "tomorrow" check uses the same instant as the phase comparisons.
        final Date nowDate = now.toDate();

        if (now.isBefore(marketTime.getOpenAt())) {
            countdown.setEndAt(marketTime.getOpenAt());
            messagePrimary.textProperty().bind(untilMarketOpensMessage);
            messageSecondary.setText("");

            updater = scheduleUpdateAt(marketTime.getOpenAt());
        } else if (now.isBetween(marketTime.getOpenAt(), marketTime.getCloseAt())) {
            countdown.setEndAt(marketTime.getCloseAt());
            messagePrimary.textProperty().bind(untilMarketClosesMessage);
            messageSecondary.setText("");

            updater = scheduleUpdateAt(marketTime.getCloseAt());
        } else if (now.isAfter(marketTime.getCloseAt())) {
            // After today's close the countdown targets the next session's open. This branch
            // requires getNextSession to return a session.
            TwMarketSession nextSession = marketTime.getNextSession();

            if (now.isBefore(nextSession.getOpenAt())) {
                countdown.setEndAt(nextSession.getOpenAt());
                messagePrimary.textProperty().bind(untilMarketOpensMessage);
                // The secondary line names the day of the next open, for example "tomorrow" or "on
                // " followed by a weekday and date.
                messageSecondary.setText(formatNextDate(nextSession.getOpenAt(), nowDate));

                updater = scheduleUpdateAt(nextSession.getOpenAt());
            } else {
                // The next session has already started, so the control is hidden and no refresh is
                // scheduled.
                countdown.setEndAt(null);
                setVisible(false);
            }
        } else {
            // Reached only when none of the three time comparisons holds for now.
            countdown.setEndAt(null);
            setVisible(false);
        }
    }

    private LoopCancellable scheduleUpdateAt(Date date) {
        // Milliseconds until the boundary, measured on the system clock. For example, a close
        // 90,000 ms away gives a wait of 90,000. If the boundary is not at least 1 ms ahead,
        // nothing is scheduled and the display stays as it is until marketTime changes.
        long wait = date.getTime() - System.currentTimeMillis();
        if (wait < 1) {
            return null;
        }

        // Queues the no-argument updateText to run after the wait. The returned handle is what the
        // next update cancels.
        return JavaFxRunLoop.INSTANCE.later(wait, this::updateText);
    }

    // Property access methods.

    public TwMarketTime getMarketTime() {
        return marketTime.get();
    }
    public ObjectProperty<TwMarketTime> marketTimeProperty() {
        return marketTime;
    }
    public void setMarketTime(TwMarketTime marketTime) {
        this.marketTime.set(marketTime);
    }
    public String getUntilMarketOpensMessage() {
        return untilMarketOpensMessage.get();
    }
    public StringProperty untilMarketOpensMessageProperty() {
        return untilMarketOpensMessage;
    }
    public void setUntilMarketOpensMessage(String untilMarketOpensMessage) {
        this.untilMarketOpensMessage.set(untilMarketOpensMessage);
    }
    public String getUntilMarketClosesMessage() {
        return untilMarketClosesMessage.get();
    }
    public StringProperty untilMarketClosesMessageProperty() {
        return untilMarketClosesMessage;
    }
    public void setUntilMarketClosesMessage(String untilMarketClosesMessage) {
        this.untilMarketClosesMessage.set(untilMarketClosesMessage);
    }

    /**
     * Abbreviated weekday, abbreviated month and day of month, using the default locale.
     */
    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("E MMM d");

    /**
     * Returns "tomorrow" when the next session falls on the same calendar day as now plus one day.
     * Otherwise it returns "on " plus the session date formatted in the system time zone. A
     * session later the same day also gets the "on ..." form.
     */
    public static String formatNextDate(Date nextSessionAt, Date now) {
        Date nextDay = DateHelper.withDate(now).addDay(1).toDate();
        if (DateUtil.isSameDay(nextSessionAt, nextDay)) {
            return "tomorrow";
        }

        String nextDateStr = DATE_FORMAT.format(DateTimeUtil.convertToZonedDateTime(nextSessionAt, ZoneId.systemDefault()));
        return "on " + nextDateStr;
    }
}
