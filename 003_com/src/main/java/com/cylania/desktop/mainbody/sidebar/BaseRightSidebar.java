/*
 * Right-sidebar layout shared by subclasses: a fixed-height header above a swappable body. The
 * body property's listener keeps the child list in step with the current body, and the final
 * layoutChildren stacks header and body.
 */
package com.cylania.desktop.mainbody.sidebar;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.Node;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.InsetsHelper;

public class BaseRightSidebar extends Region {
	public static final double HEADER_HEIGHT = 40;
	private final Node header;

	private final ObjectProperty<RightSidebarBody> body = new SimpleObjectProperty<>(this, "body");

	public BaseRightSidebar(final Node header) {
		this.header = header;

		getChildren().add(header);

		// Replacing the body removes the old node before adding the new one. A null old or new
		// value skips that step, so clearing the body leaves only the header.
		body.addListener((o, ov, nv) -> {
			if(null != ov) { getChildren().remove(ov); }
			if(null != nv) { getChildren().add(nv); }
		});
	}

	@Override
	protected final void layoutChildren() {

		final InsetsHelper helper = InsetsHelper.create(this);

		double nextY = helper.contentY;

		//Align the header to the top
		nextY = helper.topToBottom(header, nextY, HEADER_HEIGHT) + 5;

		// The body runs from nextY to the content bottom. With contentY 10, contentHeight 500 and
		// nextY 55, it is 455 tall and ends at 510.
		final double bodyHeight = helper.contentHeight - nextY + helper.contentY; //Make the body fill the remaining space
		final RightSidebarBody body = getBody();


		if(null != body) {
			helper.topToBottom(body, nextY, bodyHeight);
		}
	}

	//<editor-fold defaultstate="collapsed" desc="Body">
	public RightSidebarBody getBody() { return body.get(); }
	public ObjectProperty<RightSidebarBody> bodyProperty() { return body; }
	public void setBody(final RightSidebarBody rightSidebarBody) { body.set(rightSidebarBody); }
	//</editor-fold>
}
