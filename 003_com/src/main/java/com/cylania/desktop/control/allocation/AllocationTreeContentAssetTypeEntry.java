/*
 * Represents one asset type as a tile in an allocation tree map, with its weight set by the asset
 * type's total buying power. The constructor copies the type and description from the source
 * entry, wraps each security entry as a child tile, and builds the display node once. That node is
 * a title label stacked above a nested tree map of the children. The order of the constructor
 * steps matters, because child creation reads the asset type and node creation reads the children
 * and description.
 */
package com.cylania.desktop.control.allocation;

import com.cylania.trade.model.AssetType;

import java.util.List;

import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import software.coley.treemap.TreeMapPane;
import software.coley.treemap.content.TreeContent;

import tasty.common.util.LambdaUtil;
import tasty.ui.position.AllocationAssetTypeEntry;
import tasty.ui.position.AllocationSecurityEntry;

public class AllocationTreeContentAssetTypeEntry implements TreeContent {

    /**
     * Custom CSS class to assist with styling.
     */
    public static final String CSS_CLASS = "allocation-tree-asset-type-content";
    public static final String TITLE = CSS_CLASS + "-title";
    public static final String LAYOUT = CSS_CLASS + "-layout";


    /**
     * Width in layout units below which the title is hidden.
     */
    private static final double MINIMUM_WIDTH_TO_SHOW_LABEL = 15.0;

    private final double totalBuyingPower;
    private final AssetType assetType;
    private final String description;
    private final List<TreeContent> children;
    private final Node assetTypeTreeContentNode;

    public AllocationTreeContentAssetTypeEntry(AllocationAssetTypeEntry assetData) {
        this.assetType = assetData.getAssetType();
        this.description = assetData.getDescription();
        // Must run after assetType is assigned, because each child captures that field for its
        // colour class.
        this.children = buildChildren(assetData.getSecurityEntries());
        this.totalBuyingPower = assetData.getTotalBuyingPower();
        // Runs last, because it reads the children and description set above.
        this.assetTypeTreeContentNode = buildAssetTypeTreeContentNode();
    }

    private Node buildAssetTypeTreeContentNode() {
        final TreeMapPane<TreeContent> childContent = TreeMapPane.forTreeContent();
        // The children are weighted by their own value, so the nested map splits this tile's area
        // among securities.
        childContent.valueListProperty().addAll(children);
        final Label assetTypeLabel = new Label(description);
        assetTypeLabel.getStyleClass().add(TITLE);
        assetTypeLabel.setAlignment(Pos.TOP_CENTER);
        // A maximum preferred width lets the label span the full width of the VBox, so TOP_CENTER
        // alignment centres the text.
        assetTypeLabel.setPrefWidth(Double.MAX_VALUE);

        final VBox layout = new VBox(assetTypeLabel, childContent);
        layout.getStyleClass().add(LAYOUT);
        layout.setAlignment(Pos.CENTER);
        // The nested map takes all vertical space left over after the title.
        VBox.setVgrow(childContent, Priority.ALWAYS);
        // The binding updates on each resize; for example, a tile 12 wide hides the title, while
        // one 15 or wider shows it.
        assetTypeLabel.visibleProperty().bind(layout.widthProperty().greaterThanOrEqualTo(MINIMUM_WIDTH_TO_SHOW_LABEL));
        return layout;
    }

    private List<TreeContent> buildChildren(List<AllocationSecurityEntry> childData) {
        return childData.stream()
                .map(data -> new AllocationTreeContentSecurityEntry(data, assetType))
                .collect(LambdaUtil.toArrayList(childData));
    }

    @Override
    public double getValueWeight() {
        return totalBuyingPower;
    }

    public AssetType getAssetType() {
        return assetType;
    }

    @Override
    public Node getNode() {
        return assetTypeTreeContentNode;
    }

}
