/*
 * Checks ReportTree against TestView, which records control calls and their parameters. A task is
 * submitted whose plugin returns the nodes placed in the query param, then the tree is shown. The
 * tests check which node is clicked and focused, and how close treats the cache while
 * InMemoryJobDispatcher reports a background export task as running.
 */
package kd.bos.report;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import kd.bos.TestView;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.report.IReportCache;
import kd.bos.entity.report.ReportCacheManager;
import kd.bos.entity.report.ReportQueryParam;
import kd.bos.entity.report.ReportTaskParam;
import kd.bos.entity.report.ReportTaskResult;
import kd.bos.entity.report.TreeModel;
import kd.bos.entity.tree.TreeNode;
import kd.bos.report.plugin.AbstractReportTreeDataPlugin;
import kd.bos.schedule.api.TaskInfo;
import kd.bos.schedule.stub.InMemoryJobDispatcher;

public class ReportTreeTest {

    /**
     * Named to the tree by class name; it returns whatever node list the test put under "nodes".
     */
    public static class TreePlugin extends AbstractReportTreeDataPlugin {
        @SuppressWarnings("unchecked")
        @Override
        public TreeModel query(ReportQueryParam queryParam) {
            return new TreeModel((List<TreeNode>) queryParam.getCustomParam().get("nodes"));
        }
    }

    private final TestView view = new TestView();
    private final ReportTree tree = new ReportTree();
    private final List<String> clicks = new ArrayList<>();
    private final IReportCache cache = ReportCacheManager.getInstance().getCache();

    @Before
    public void setUp() {
        MainEntityType report = new MainEntityType();
        report.setName("report");
        // The model exposes an entity type named "report".
        view.model = (IDataModel) () -> report;
        tree.setKey("tree");
        tree.setView(view);
        tree.setReportPlugin(TreePlugin.class.getName());
        // Each click is recorded as "parent>node".
        tree.addTreeNodeClickListener(evt -> clicks.add(evt.getParentNodeId() + ">" + evt.getNodeId()));
    }

    /**
     * Each display first submits a task and then shows its result.
     */
    private void show(TreeNode... nodes) {
        ReportQueryParam queryParam = new ReportQueryParam();
        queryParam.getCustomParam().put("nodes", new ArrayList<>(Arrays.asList(nodes)));
        tree.submitTask(queryParam);
        tree.showData();
    }

    private void showFourNodes() {
        // Root has children A and B, and A has the single child A1.
        show(new TreeNode(null, "root", "Root"), new TreeNode("root", "a", "A"), new TreeNode("a", "a1", "A1"),
                new TreeNode("root", "b", "B"));
    }

    @Test
    public void showDataSendsTheTreeAndClicksAndFocusesTheFirstLeaf() {
        showFourNodes();
        // One show clears the tree, adds the nodes and focuses a node, in that order.
        assertEquals(Arrays.asList("tree.deleteAllNodes", "tree.addNodes", "tree.focusNode"), view.calls);
        // Only Root is passed at top level, and the focused node is the first leaf, A1.
        assertEquals("[Root]", view.params.get(1)[0].toString());
        assertEquals("A1", view.params.get(2)[0].toString());
        assertEquals(Collections.singletonList("a>a1"), clicks);
        // The report model's progress is 100 once the data is shown.
        assertEquals(100, ((AbstractReportModel) tree.getReportModel()).getProgress());

        assertEquals("A1", tree.getTreeNode("a1").getText());
        assertNull(tree.getTreeNode("c"));
        tree.showData();
        // A second showData makes calls 3 to 5; call 4 is addNodes, and Root's children have been
        // built from the parent ids as A and B.
        assertEquals("[A, B]", ((TreeNode) ((List<?>) view.params.get(4)[0]).get(0)).getChildren().toString());
    }

    @Test
    public void withoutLeafNodeQueryTheRootIsClickedAndAnEmptyTreeIsOnlyCleared() {
        tree.setLeafNodeQuery(false);
        showFourNodes();
        // Without leaf node query the root is clicked. Its parent id prints as an empty string,
        // since a null would give "null>root".
        assertEquals(Collections.singletonList(">root"), clicks);
        view.calls.clear();
        // An empty node list only clears the tree and triggers no click.
        show();
        assertEquals(Collections.singletonList("tree.deleteAllNodes"), view.calls);
        assertEquals(1, clicks.size());
    }

    @Test
    public void closeKeepsTheCacheWhileABackgroundExportRunsAndElseClearsIt() {
        showFourNodes();
        ReportTaskParam param = cache.getReportTaskParam(view.pageId, "tree");
        ReportTaskResult result = cache.getReportTaskResult(view.pageId, "tree");
        // Marks the cached task as a background export whose id the dispatcher knows; the TaskInfo
        // has not ended, so it counts as running.
        param.setTaskId("export-" + view.pageId);
        param.setTaskType("backgroundExport");
        TaskInfo task = new TaskInfo();
        InMemoryJobDispatcher.putTask(param.getTaskId(), task);
        // Closing while the export runs only flags the param as released; the result stays cached
        // and open.
        tree.close();
        assertTrue(param.isRelease());
        assertSame(result, cache.getReportTaskResult(view.pageId, "tree"));
        assertFalse(result.isClosed());

        // Once the task has ended, close closes the result and removes the param from the cache.
        task.setTaskEnd(true);
        tree.close();
        assertTrue(result.isClosed());
        assertNull(cache.getReportTaskParam(view.pageId, "tree"));

        // After a fresh show with an ordinary task, close closes the result and removes it from
        // the cache at once.
        showFourNodes();
        result = cache.getReportTaskResult(view.pageId, "tree");
        tree.close();
        assertTrue(result.isClosed());
        assertNull(cache.getReportTaskResult(view.pageId, "tree"));
    }
}
