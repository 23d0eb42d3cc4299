/*
 * Exercises list, report and summary controls against a minimal host form view: Example acts as
 * the view and supplies the page id, an empty page cache, a model whose entity type is named
 * "sales_report", and a client proxy that prints each call. The main method wires each control to
 * this view and drives it in turn. It raises removal and sort events on an F7 selected list and
 * selection events on an org list. It builds bill metadata with a flex field, turns it into list
 * columns and summary rows, and runs a region tree. Last, it fills a paged report list whose row
 * count comes from the report cache.
 */
package kd.bos.example;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.dynamicobject.DynamicSimpleProperty;
import kd.bos.entity.BasedataEntityType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.ValueTextItem;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.NumberPrecision;
import kd.bos.entity.list.SummaryResult;
import kd.bos.entity.list.SummaryType;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.report.ReportCacheManager;
import kd.bos.entity.report.ReportQueryParam;
import kd.bos.entity.report.ReportTaskResult;
import kd.bos.entity.report.TreeModel;
import kd.bos.entity.tree.TreeNode;
import kd.bos.entity.property.FlexProp;
import kd.bos.form.IClientViewProxy;
import kd.bos.form.IFormView;
import kd.bos.list.BillList;
import kd.bos.list.F7SelectedList;
import kd.bos.list.FlexListColumn;
import kd.bos.list.OrgList;
import kd.bos.list.SumDataViewHelper;
import kd.bos.list.TimeListColumn;
import kd.bos.list.events.EndSelectEvent;
import kd.bos.list.events.ItemSelectEvent;
import kd.bos.list.events.ListSelectedListener;
import kd.bos.list.events.QueryListEvent;
import kd.bos.list.events.SelectEvent;
import kd.bos.report.ReportTree;
import kd.bos.report.plugin.AbstractReportTreeDataPlugin;

/**
 * The host's part: a form view whose client channel prints each call it is sent.
 */
public class Example implements IFormView {

    /**
     * Every call the controls send to the client arrives here as a key, a method name and an
     * argument array; deepToString also prints nested arrays inside the arguments.
     */
    private final IClientViewProxy client = (key, method, params) ->
            System.out.println("client " + key + "." + method + Arrays.deepToString(params));

    @Override
    public String getPageId() {
        return "example";
    }

    @Override
    public Map<String, String> getPageCache() {
        return Collections.emptyMap();
    }

    @Override
    public Object getModel() {
        MainEntityType report = new MainEntityType();
        report.setName("sales_report");
        // Each call builds a fresh entity type, and the returned data model is a lambda whose only
        // method hands back that type.
        return (IDataModel) () -> report;
    }

    @Override
    public <T> T getService(Class<T> serviceClass) {
        // Only the client proxy is offered as a service: a request for IClientViewProxy or any
        // type it implements returns it, and every other class returns null.
        return serviceClass.isInstance(client) ? serviceClass.cast(client) : null;
    }

    @Override
    public void showErrorNotification(String message) {
        System.out.println("error notification: " + message);
    }

    /**
     * The report tree's plugin: cities under their region.
     */
    public static class CityTree extends AbstractReportTreeDataPlugin {
        /**
         * The node with a null parent is the root, and both cities name "east" as their parent, so
         * the tree has one region holding two cities.
         */
        @Override
        public TreeModel query(ReportQueryParam queryParam) {
            return new TreeModel(Arrays.asList(new TreeNode(null, "east", "East"),
                    new TreeNode("east", "sh", "Shanghai"), new TreeNode("east", "hz", "Hangzhou")));
        }
    }

    public static void main(String[] args) {
        Example view = new Example();

        F7SelectedList selected = new F7SelectedList();
        selected.setKey("selected");
        selected.setView(view);
        // Two items are added, keyed "1" and "2".
        selected.addItems(Arrays.asList(new ValueTextItem("1", "Beijing"), new ValueTextItem("2", "Shanghai")));
        selected.addF7SelectedListRemoveListener(evt -> System.out.println("removing " + evt.getKey()));
        // The first remove listener prints the key of the item being removed.
        selected.removeItem("1");
        selected.addF7SelectedListSortListener(evt -> System.out.println("sorted " + evt.getKeys()));
        selected.sortItem(Arrays.asList("2", "1"));
        // This listener always throws, so the later removal of "2" reaches a listener that rejects
        // it with an IllegalStateException naming the key.
        selected.addF7SelectedListRemoveListener(evt -> {
            throw new IllegalStateException("item " + evt.getKey() + " is in use");
        });
        selected.removeItem("2");

        OrgList orgs = new OrgList();
        orgs.setKey("orgs");
        orgs.setView(view);
        orgs.addListSelectedListener(new ListSelectedListener() {
            @Override
            public void itemSelect(ItemSelectEvent evt) {
                System.out.println("itemSelect " + evt.getData());
            }

            @Override
            public void select(SelectEvent evt) {
                System.out.println("select " + evt.getData());
            }

            @Override
            public void endSelect(EndSelectEvent evt) {
                System.out.println("endSelect " + evt.getData());
            }

            @Override
            public void query(QueryListEvent evt) {
                System.out.println("query " + evt.getData());
            }
        });
        // Each call below hands an org id, or a list of them, to the org list, whose events the
        // anonymous listener prints.
        orgs.itemSelect("org-100");
        orgs.select("org-200");
        orgs.endSelect(Arrays.asList("org-100", "org-200"));
        orgs.getLookUpList("head office");

        MainEntityType bill = new MainEntityType();
        bill.setName("bill");
        // The bill gets a plain date, a basedata reference and a flex field, and addProperty makes
        // the bill the parent of each one.
        bill.addProperty(new DynamicSimpleProperty("bizdate", Date.class, null));
        bill.addProperty(new BasedataProp("account", new BasedataEntityType()));
        FlexProp flex = new FlexProp("flex", "account");
        BasedataEntityType customerType = new BasedataEntityType();
        DynamicSimpleProperty customerName = new DynamicSimpleProperty("name", String.class, null);
        customerName.setDisplayName(new LocaleString("Name"));
        customerType.addProperty(customerName);
        // The customer dimension refers to a basedata type whose "name" property is also its
        // display property, so the flex field can show a customer by name.
        BasedataProp customer = new BasedataProp("customer", customerType);
        customer.setDisplayName(new LocaleString("Customer"));
        customer.setDisplayProp("name");
        flex.addDimension(customer);
        DynamicSimpleProperty remark = new DynamicSimpleProperty("remark", String.class, null);
        remark.setDisplayName(new LocaleString("Remark"));
        flex.addDimension(remark);
        bill.addProperty(flex);

        BillList list = new BillList();
        FlexListColumn flexColumn = new FlexListColumn();
        flexColumn.setKey("flexcolumn");
        flexColumn.setListFieldKey("flex");
        // The flex column is expanded and split by default; the date column shows its bizdate
        // values as "yyyy-MM-dd".
        flexColumn.setExpand(true);
        flexColumn.setDefaultSplit(true);
        list.getListGridView().addItem(flexColumn);
        TimeListColumn dateColumn = new TimeListColumn();
        dateColumn.setKey("datecolumn");
        dateColumn.setListFieldKey("bizdate");
        dateColumn.setDisplayFormatString("yyyy-MM-dd");
        list.getListGridView().addItem(dateColumn);
        System.out.println("column meta " + list.createColumns(bill, false));

        // Formatted by createSummaryResultMap with no FormatObject, amount becomes "#,##0.00" over
        // 1234.5, that is "1,234.50", shown as "$1,234.50"; qty has three places and no sign, so
        // it gives "12.000".
        List<SummaryResult> totals = Arrays.asList(
                new SummaryResult("amount", SummaryType.SUM.getValue(), new NumberPrecision(2, "$", true, new BigDecimal("1234.5"))),
                new SummaryResult("qty", SummaryType.SUM.getValue(), new NumberPrecision(3, null, false, new BigDecimal("12"))));
        System.out.println("summary rows " + SumDataViewHelper.assembleSumResults(totals, totals,
                Collections.<String>emptyList(), Collections.<String>emptySet(), bill));

        ReportTree tree = new ReportTree();
        tree.setKey("regions");
        tree.setView(view);
        // getName gives the binary name kd.bos.example.Example$CityTree, which is the form
        // Class.forName accepts.
        tree.setReportPlugin(CityTree.class.getName());
        tree.addTreeNodeClickListener(evt -> System.out.println("tree node clicked " + evt.getNodeId()));
        tree.submitTask(new ReportQueryParam());
        tree.showData();

        SalesReport report = new SalesReport();
        report.setView(view);
        report.setPageId(view.getPageId());
        report.setCtrlId("sales");
        // The rows go straight into the live collection from getRows, which is the same one
        // getRowData pages over.
        for (String city : new String[] {"Shanghai", "Hangzhou"}) {
            DynamicObject row = new DynamicObject();
            row.set("city", city);
            report.getRows().add(row);
        }
        ReportTaskResult result = new ReportTaskResult();
        // The task result is cached under the same page id and the key "sales" that the report was
        // given as its control id.
        result.setRowCount(report.getRows().size());
        ReportCacheManager.getInstance().getCache().setReportTaskResult(view.getPageId(), "sales", result);
        System.out.println("report list of " + report.getRowCount() + " rows: " + report.getValue(1, "city") + ", "
                + report.getValue(2, "city"));
    }
}
