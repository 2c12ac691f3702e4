/*
 * Fills CommissionsPreference in two parts, stock and option, each read from the child node named
 * after that sub-object. The top-level method only dispatches to the Stock and Option overloads,
 * which do the reads. A null node at either level leaves the matching target untouched.
 */
package com.cylania.parser.preference;

import com.cylania.mapping.OptionalSourceHelper;
import com.cylania.model.preference.CommissionsPreference;

public class CommissionsPreferenceParser {

    public void parse(CommissionsPreference target, OptionalSourceHelper opt) {

        if(null == opt) { return; }
        parse(target.getStock(), opt.getChild(target.getStock().name()));
        parse(target.getOption(), opt.getChild(target.getOption().name()));
    }

    public void parse(CommissionsPreference.Stock target, OptionalSourceHelper opt) {

        if(null == opt) { return; }

        // Keys are passed as the name() strings of the Property constants rather than as the
        // constants themselves.
        target.setPerShareAdditional(opt.getDouble(CommissionsPreference.Stock.Property.perShareAdditional.name()));
        target.setMinimum(opt.getDouble(CommissionsPreference.Stock.Property.minimum.name()));
        target.setPerOrder(opt.getDouble(CommissionsPreference.Stock.Property.perOrder.name()));
    }

    public void parse(CommissionsPreference.Option target, OptionalSourceHelper opt) {

        if(null == opt) { return; }

        target.setPerContract(opt.getDouble(CommissionsPreference.Option.Property.perContract.name()));
    }
}
