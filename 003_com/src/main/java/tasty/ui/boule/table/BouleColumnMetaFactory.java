/*
 * Turns a column type into a BouleColumnMeta by combining three things: the title lookup from
 * BouleColumnTextBundleFactory, the type's WidthSize converted to platform units by the injected
 * getter, and the type's alignment.
 */
package tasty.ui.boule.table;

import com.cylania.boule.Bouleable;

import java.util.function.ToDoubleFunction;

import javax.inject.Inject;

import tasty.ui.util.TitleType;
import tasty.ui.util.WidthSize;

/**
 * Builds column metas: titles from the text bundle, widths through the platform's width getter.
 */
public class BouleColumnMetaFactory {
    /**
     * Maps a WidthSize such as the default MEDIUM to a width in the platform's unit.
     */
    private final ToDoubleFunction<WidthSize> platformWidthGetter;
    private final BouleColumnTextBundleFactory textBundleFactory;

    @Inject
    public BouleColumnMetaFactory(final ToDoubleFunction<WidthSize> platformWidthGetter,
                                  final BouleColumnTextBundleFactory textBundleFactory) {
        this.platformWidthGetter = platformWidthGetter;
        this.textBundleFactory = textBundleFactory;
    }

    /**
     * A new meta on every call, so each column built from it is independent.
     */
    public <S extends Bouleable> BouleColumnMeta<S> create(final BouleColumnType<S> columnType) {
        // The title lookup is cached per column type, so only the meta object and the width
        // conversion are new on each call.
        return new BouleColumnMeta<>(columnType,
                                     textBundleFactory.getTitle(columnType),
                                     platformWidthGetter.applyAsDouble(columnType.getWidthSize()),
                                     columnType.getTextAlignment());
    }

    /**
     * The normal title of the column.
     */
    public String getTitle(final BouleColumnType<?> columnType) {
        // When the bundle has no entry for the column, this is the column's constant name.
        return textBundleFactory.getTitle(columnType).getTitle(TitleType.NORMAL);
    }
}
