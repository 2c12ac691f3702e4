package com.cylania.trade.util;

import com.cylania.model.ErrorDetailMessage;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.confirmation.ConfirmationNote;
import com.cylania.trade.model.confirmation.ConfirmationNoteType;

import java.util.ArrayList;
import java.util.List;

public final class ConfirmationNoteUtil {

    private ConfirmationNoteUtil() {}
    
    /**
     * A top-level error wins over detail errors, and any error suppresses all warnings.
     */
    public static List<ConfirmationNote> createNotes(PreflightResult preflightResult) {
        List<ConfirmationNote> notes = new ArrayList<>();
        if (preflightResult.isError()) {
            notes.add(new ConfirmationNote(ConfirmationNoteType.ERROR, preflightResult.getErrorMessage()));
            return notes;
        }
        
        if (preflightResult.hasErrorDetails()) {
            for (ErrorDetailMessage error : preflightResult.getErrorContainer().getDetails()) {
                notes.add(new ConfirmationNote(ConfirmationNoteType.ERROR, error.getMessage()));
            }
            
            return notes;
        }
        
        for (ErrorDetailMessage warning : preflightResult.getWarningDetailMessages()) {
            notes.add(new ConfirmationNote(ConfirmationNoteType.WARNING, warning.getMessage()));
        }
        
        return notes;
    }
    
}
