/*
 * Checks a session response by first recording any error on the TwUser through TwErrorParser, then
 * reading the user fields into the same object with TwUserParser.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.tw.model.TwUser;
import com.cylania.util.RequestStateModelParser;

public class TwValidateSessionParser implements RequestStateModelParser<TwUser> {
    public static final TwValidateSessionParser INSTANCE = new TwValidateSessionParser();

    @Override
    public void parse(TwUser target, SourceHelper source) {
        TwErrorParser.INSTANCE.parse(target, source);
        TwUserParser.INSTANCE.parse(target, source);

        // The loaded call here is made only when the error parse left the user without an error.
        if (!target.isError()) {
            target.setLoaded();
        }
    }
}
