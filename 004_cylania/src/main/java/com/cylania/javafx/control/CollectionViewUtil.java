package com.cylania.javafx.control;

public final class CollectionViewUtil {
	/**
	 * Property reference keys passed to registerChangeListener and matched in
	 * handleControlPropertyChanged.
	 */
	public static final String ITEMS = "ITEMS";
	public static final String ORIENTATION = "ORIENTATION";
	public static final String CELL_FACTORY = "CELL_FACTORY";
	public static final String PARENT = "PARENT";
	public static final String FIXED_CELL_SIZE = "FIXED_CELL_SIZE";
	public static final String PANNABLE = "PANNABLE";
	public static final String PLACEHOLDER = "PLACEHOLDER";
	
	private CollectionViewUtil() {
	}
	
	public static <T> CollectionCell<T> createDefaultCellImpl() {
		return new CollectionCell<T>() {
			@Override 
			protected void updateItem(T item, boolean empty) {
				super.updateItem(item, empty);
				// Cleared on every update so a reused cell keeps no old graphic. A null item shows
				// as "null".
				setGraphic(null);

				if(empty)
					setText(null);
				else
					setText(String.valueOf(item));
			}
		};
	}
}
