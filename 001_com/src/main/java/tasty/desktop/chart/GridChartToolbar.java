/*
 * Extends the vertical chart toolbar with a separator and two buttons. One saves the chart's
 * settings to a file; the other loads them through a file-open dialog. The layout override stacks
 * these three nodes below whatever the parent toolbar lays out, in the same order they are added
 * as children.
 */
package tasty.desktop.chart;

import com.cylania.desktop.control.HorizontalLineView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.desktop.control.util.TooltipUtil;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class GridChartToolbar extends VerticalToolbar {

	private static final Logger logger = LoggerFactory.getLogger(GridChartToolbar.class);
	private final HorizontalLineView horizontalLineViewThird = new HorizontalLineView();
	private final IconButton saveButton;
	private final IconButton loadButton;

	public GridChartToolbar(GridChart chart) {
		super(chart);

		this.saveButton = NodeUtil.build(IconButton.with(GlyphIcon.HARD_DISK_DRIVE),
				button -> button.setTooltip(TooltipUtil.createTooltip("Save Chart Settings to File")));
		this.loadButton = NodeUtil.build(IconButton.with(GlyphIcon.FOLDER_OPEN),
				button -> button.setTooltip(TooltipUtil.createTooltip("Load Chart Settings from File")));

		saveButton.setOnAction(event -> {
			// Consuming the event keeps the click from propagating to parent nodes.
			event.consume();
			chart.saveChartToFile();
		});
		loadButton.setOnAction(event -> {
			event.consume();
			// Any exception from the load is mapped to null, so a cancelled or failed load raises
			// no error from this handler.
			chart.loadChartFromFileOpenDialog().exceptionally(ex -> null);
		});

		getChildren().addAll(horizontalLineViewThird, saveButton, loadButton);
	}

	@Override
	protected double layoutChildren(InsetsHelper insets) {
		// The parent returns the y offset where its own content ends. Each call below places one
		// node at the offset and returns the next, so the call order is the on-screen order. Only
		// the separator gets the extra argument 5.
		double y = super.layoutChildren(insets);
		y = insets.topToBottom(horizontalLineViewThird, y, 5);
		y = insets.topToBottom(saveButton, y);
		y = insets.topToBottom(loadButton, y);

		return y;
	}
}
