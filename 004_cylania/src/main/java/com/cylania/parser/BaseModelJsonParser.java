/*
 * Base for parsers that read a model from a named child of the source: parse takes that child,
 * sets the model's id from it, then hands the same child to parseSource for the subclass fields.
 */
package com.cylania.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.model.BaseModel;
import com.cylania.util.RequestStateModelParser;

public abstract class BaseModelJsonParser<T extends BaseModel> implements RequestStateModelParser<T> {
    private final String rootName;

    protected BaseModelJsonParser(String rootName) {
        this.rootName = rootName;
    }

    @Override
    public void parse(T target, SourceHelper source) {
        SourceHelper root = source.getChild(rootName);
        target.setId(root.getInt("id"));
        parseSource(target, root);
    }

    public abstract void parseSource(T target, SourceHelper source);

    public String getRootName() {
        return rootName;
    }
}
