/*
 * Checks that a choose-type filter group with a grid count of four and no cells reports an empty
 * selection after its exclusive index is set to zero.
 */
package com.belrebex.qoffice.biz.filter;

import static org.junit.Assert.assertTrue;

import com.belrebex.qoffice.biz.filter.model.FilterData;

import java.util.ArrayList;

import org.junit.Test;

/** A filter group of choosable cells. */
public class FilterDataTest {

    @Test
    public void groupWithGridCountAndNothingChosenHasAnEmptySelection() {
        FilterData group = new FilterData(FilterData.TYPE_CHOOSE, "Room size", 4, new ArrayList<>());
        group.setExclusiveIndex(0);
        assertTrue(group.getSelectedItems().isEmpty());
    }
}
