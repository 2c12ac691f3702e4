/*
 * Turns an order preflight result into confirmation notes. The most severe outcome decides what is
 * shown. A general error gives a single error note. Otherwise, detailed errors give one error note
 * each. Only when neither is present does each warning become a warning note.
 */
package com.cylania.trade.util;

import com.cylania.model.ErrorDetailMessage;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.confirmation.ConfirmationNote;
import com.cylania.trade.model.confirmation.ConfirmationNoteType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ConfirmationNoteUtil {

    /**
     * Codes of the errors that a deposit would clear, so the note offers to deposit funds.
     */
    public static final Set<String> DEPOSIT_FUNDS_CODES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "insufficient_funds",
            "insufficient_buying_power")));

    private ConfirmationNoteUtil() {}
    
    public static List<ConfirmationNote> createNotes(PreflightResult preflightResult) {
        List<ConfirmationNote> notes = new ArrayList<>();
        // A general error returns at once, so detail errors and warnings are never added alongside
        // it.
        if (preflightResult.isError()) {
            notes.add(new ConfirmationNote(ConfirmationNoteType.ERROR, preflightResult.getErrorMessage()));
            return notes;
        }
        
        if (preflightResult.hasErrorDetails()) {
            for (ErrorDetailMessage error : preflightResult.getErrorContainer().getDetails()) {
                // The code is carried along with the message so it can be matched against the
                // deposit codes; the last argument is always null here.
                notes.add(new ConfirmationNote(ConfirmationNoteType.ERROR, error.getMessage(), error.getCode(), null));
            }
            
            return notes;
        }
        
        // Reached only without any error; with no warnings the list comes back empty.
        for (ErrorDetailMessage warning : preflightResult.getWarningDetailMessages()) {
            notes.add(new ConfirmationNote(ConfirmationNoteType.WARNING, warning.getMessage(), warning.getCode(), null));
        }
        
        return notes;
    }
    
}
