/*
 * Builds a Region from given children and a layout callback: create stores the children, setLayout
 * stores the callback, and build passes both to a new Region that hands the callback an
 * InsetsHelper for itself on each layout pass.
 */
package tasty.desktop.javafx;

import java.util.function.Consumer;

import javafx.scene.Node;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.InsetsHelper;

public class RegionBuilder {

	private static class Simple extends Region {
		private final Consumer<InsetsHelper> layout;

		private Simple(Consumer<InsetsHelper> layout, Node... children) {
			this.layout = layout;
			getChildren().setAll(children);
		}

		protected void layoutChildren() {
			layout.accept(InsetsHelper.create(this));
		}
	}

	public static RegionBuilder create(Node... children) {
		return new RegionBuilder(children);
	}

	private Consumer<InsetsHelper> layout;
	private Node[] children;

	private RegionBuilder(Node[] children) {
		this.children = children;
	}

	/**
	 * Returns this builder for chaining; call it before build, since build reads the callback only
	 * once.
	 */
	public RegionBuilder setLayout(Consumer<InsetsHelper> layout) {
		this.layout = layout;
		return this;
	}

	public Region build() {
		return new Simple(layout, children);
	}

}
