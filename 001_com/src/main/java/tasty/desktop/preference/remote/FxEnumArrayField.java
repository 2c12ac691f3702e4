/*
 * Backs an enum-list preference with a JavaFX ObservableList that is created lazily on first
 * request. Edits to the list reach the preference through handleChange, and changes the parent
 * reports for this key are copied into the list only once it exists. emptyIsNull makes an empty
 * list count as no value.
 */
package tasty.desktop.preference.remote;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.preference.model.EnumArrayField;
import com.cylania.preference.model.NestedField;
import com.cylania.util.BiMap;

import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

public class FxEnumArrayField<E extends Enum<E>> extends EnumArrayField<E> {

    @SafeVarargs
    public FxEnumArrayField(
            final NestedField parentField,
            final Key property,
            final boolean emptyIsNull,
            final BiMap<E, String> mapping,
            final E... defaultValues
    ) {
        super(parentField, property, mapping, defaultValues);
        this.emptyIsNull = emptyIsNull;
        parentField.addObserver(property, (final ChangeEvent event) -> {
            if (null != list) {
                final ObservableList<E> observableList = getObservableList();
                final List<E> newValue = (List<E>) event.getNewValue();
                // Skipping equal values keeps a change that began in the list from being set back
                // into it.
                if (!isEqual(observableList, newValue)) {
                    observableList.setAll(newValue);
                }
            }
        });
    }

    private ObservableList<E> list;
    private final boolean emptyIsNull;

    public ObservableList<E> getObservableList() {
        if (null == list) {
            list = FXCollections.observableArrayList(getValue());
            list.addListener(this::handleChange);
        }
        return list;
    }

    @Override
    public void setValue(final List<E> value) {
        super.setValue(value);
        // Example with emptyIsNull: clearing the list calls setValue with an empty list, and the
        // list is then refilled with whatever getValue() now returns.
        if (emptyIsNull && (null == value || value.isEmpty()) && null != list) {
            list.setAll(getValue());
        }
    }

    protected void handleChange(final ListChangeListener.Change<? extends E> change) {
        setValue(list);
    }

    @Override
    public boolean isValuePresent(final List<E> value) {
        if (null == value) {
            return false;
        }
        if (emptyIsNull) {
            return !value.isEmpty();
        }
        return true;
    }

    public void reset() {
        setValue(null);
    }

}
