/*
 * Checks that the navigation history model stores route nodes, lets a repeated place replace its
 * older row, returns the re-added place first and deletes a node.
 */
package com.baidu.navisdk.model;

import static org.junit.Assert.assertEquals;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NaviHistoryTest {

    @Test
    public void providerStoresReturnsAndDeletesHistory() {
        NaviHistoryModel history = NaviHistoryModel.getInstance(RuntimeEnvironment.getApplication());
        history.addNaviHistory(new RoutePlanNode(39915000, 116404000, 0, "医院", "门诊楼"));
        history.addNaviHistory(new RoutePlanNode(39920000, 116410000, 1, "药房", ""));
        // A place added again replaces its older row.
        history.addNaviHistory(new RoutePlanNode(39915500, 116404500, 0, "医院", "急诊楼"));

        ArrayList<RoutePlanNode> nodes = new ArrayList<>();
        // The call returns 1 here even though two nodes come back, so the node count is checked on
        // the list itself.
        assertEquals(1, history.getNaviHistories(nodes, 10));
        assertEquals(2, nodes.size());
        assertEquals("医院", nodes.get(0).getName());
        // The replacing row carries the newer description and coordinates, so the second 医院 entry
        // is the one kept.
        assertEquals("急诊楼", nodes.get(0).mDescription);
        assertEquals(39915500, nodes.get(0).getLatitudeE6());
        assertEquals("药房", nodes.get(1).getName());

        history.deleteNaviHistory(nodes.get(1));
        // Reads into the same list again; its size of 1 shows the call replaces the list's
        // contents rather than appending to them.
        history.getNaviHistories(nodes, 10);
        assertEquals(1, nodes.size());
        assertEquals("医院", nodes.get(0).getName());
    }
}
