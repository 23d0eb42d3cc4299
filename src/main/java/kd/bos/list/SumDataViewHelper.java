/*
 * Builds the footer summary rows of a list. Precision settings are taken per field from the page
 * summary results and rebuilt around each total result, with the current user's format object. SUM
 * results are then grouped by field name, unreadable fields are masked, and quantity fields drop
 * trailing zeros. Finally the per-field lists are turned into rows, putting the group-by fields in
 * first.
 */
package kd.bos.list;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.context.RequestContext;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.AmountPrecision;
import kd.bos.entity.datamodel.DecimalPrecision;
import kd.bos.entity.datamodel.IntegerPrecision;
import kd.bos.entity.datamodel.NumberPrecision;
import kd.bos.entity.filter.FilterField;
import kd.bos.entity.format.FormatFactory;
import kd.bos.entity.format.FormatObject;
import kd.bos.entity.list.SummaryResult;
import kd.bos.entity.list.SummaryType;
import kd.bos.entity.property.QtyProp;

/**
 * 汇总行数据组装封装
 *
 *
 */
public final class SumDataViewHelper {

	/**
	 * 工具类，私有构造函数防止实例化
	 */
	private SumDataViewHelper() {

	}

	/**
	 * 组装汇总结果
	 *
	 * @param summaryResults
	 *            汇总结果
	 * @param pageSummaryResults
	 *            分页汇总结果
	 * @param groupBySumFields
	 *            分组列
	 * @param lstCanNotReadFields
	 *            无权限列
	 * @param mainEntityType
	 *            数据实体
	 * @return
	 */
	public static List<Map<String, Object>> assembleSumResults(List<SummaryResult> summaryResults,
			List<SummaryResult> pageSummaryResults, List<String> groupBySumFields, Set<String> lstCanNotReadFields,
			MainEntityType mainEntityType) {
		List<Map<String, Object>> summaryResultListMap = new ArrayList<Map<String, Object>>(summaryResults.size());
		Map<String, List<Map<String, Object>>> receivedFieldMap = new HashMap<String, List<Map<String, Object>>>(
				summaryResults.size());
		// Keyed by field name; if the page results contain a field twice, the later entry wins.
		Map<String, NumberPrecision> numberPrecisionMap = new HashMap<String, NumberPrecision>(16);
		for (SummaryResult summaryResult : pageSummaryResults) {
			numberPrecisionMap.put(summaryResult.getFieldName(), summaryResult.getNumberPrecision());
		}
		FormatObject formatObject = FormatFactory.getFormat(RequestContext.get().getCurrUserId());
		for (SummaryResult summaryResult : summaryResults) {
			// Fields with no page entry keep their own precision and format untouched.
			NumberPrecision numberPrecision = numberPrecisionMap.get(summaryResult.getFieldName());
			if (numberPrecision != null) {
				// The total's own result value is kept; only precision, sign, show-sign and format
				// settings come from the page entry, and the precision subtype is rebuilt to match
				// it.
				BigDecimal result = summaryResult.getNumberPrecision().getResult();
				if (numberPrecision instanceof AmountPrecision) {
					summaryResult.setNumberPrecision(new AmountPrecision(numberPrecision.getPrecision(),
							numberPrecision.getSign(), numberPrecision.isShowSign(), result,
							numberPrecision.getFormatObject()));
				} else if (numberPrecision instanceof DecimalPrecision) {
					summaryResult.setNumberPrecision(new DecimalPrecision(numberPrecision.getPrecision(),
							numberPrecision.getSign(), numberPrecision.isShowSign(), result,
							numberPrecision.getFormatObject()));
				} else if (numberPrecision instanceof IntegerPrecision) {
					summaryResult.setNumberPrecision(new IntegerPrecision(numberPrecision.getPrecision(),
							numberPrecision.getSign(), numberPrecision.isShowSign(), result,
							numberPrecision.getFormatObject()));
				} else {
					summaryResult.setNumberPrecision(new NumberPrecision(numberPrecision.getPrecision(),
							numberPrecision.getSign(), numberPrecision.isShowSign(), result));
				}
				summaryResult.getNumberPrecision().setFormatObject(formatObject);
			}
		}
		// Starting at 1 makes at least one row pass run even with no SUM results, so group-by
		// fields still get blank placeholders. The output is empty only when that row stays empty.
		int maxRow = 1;
		for (SummaryResult summaryResult : summaryResults) {
			// Only SUM summaries reach the rows; other summary types are dropped here.
			if (summaryResult.getSummary() == SummaryType.SUM.getValue()) {
				Map<String, Object> summaryResultMap = new HashMap<>(16);

				// A field the user may not read gets a fixed mask under its name instead of its
				// formatted value.
				if (lstCanNotReadFields.contains(summaryResult.getFieldName())) {
					summaryResultMap.put(summaryResult.getFieldName(), "******");
				} else {
					FilterField field = FilterField.create(mainEntityType, summaryResult.getFieldName());
					if (field != null && field.getFieldProp() instanceof QtyProp) {
						summaryResult.getNumberPrecision().setStripTrailingZeros(true);
					}
					summaryResultMap = summaryResult.createSummaryResultMap();
				}

				// Repeated results for one field append to its list, and list position k feeds row
				// k. For example, field A appearing twice and B once gives maxRow 2.
				List<Map<String, Object>> fieldSumList = receivedFieldMap.get(summaryResult.getFieldName());
				if (fieldSumList == null) {
					fieldSumList = new ArrayList<Map<String, Object>>(10);
				}
				fieldSumList.add(summaryResultMap);
				receivedFieldMap.put(summaryResult.getFieldName(), fieldSumList);

				if (maxRow < fieldSumList.size()) {
					maxRow = fieldSumList.size();
				}
			}
		}

		int size = groupBySumFields.size();
		// Rows are emitted from the highest index down. In the A/B example, the first output row
		// holds only A's second map, and the second holds A's first map plus B's.
		for (int i = maxRow - 1; i >= 0; i--) {
			Map<String, Object> rowMap = new HashMap<String, Object>(size);

			// Group-by fields are merged first; the remaining fields follow in HashMap iteration
			// order, which has no defined sequence.
			for (String groupBySumField : groupBySumFields) {
				List<Map<String, Object>> fieldSumList = receivedFieldMap.get(groupBySumField);
				putSumList(i, rowMap, groupBySumField, fieldSumList);
			}

			for (Map.Entry<String, List<Map<String, Object>>> receivedFieldEntry : receivedFieldMap.entrySet()) {
				if (!groupBySumFields.contains(receivedFieldEntry.getKey())) {
					List<Map<String, Object>> fieldSumList = receivedFieldEntry.getValue();
					putSumList(i, rowMap, receivedFieldEntry.getKey(), fieldSumList);
				}
			}
			if (!rowMap.isEmpty()) {
				summaryResultListMap.add(rowMap);
			}
		}
		return summaryResultListMap;
	}

	private static void putSumList(int i, Map<String, Object> rowMap, String groupBySumField,
			List<Map<String, Object>> fieldSumList) {
		// A group-by field with no SUM result gets a single blank entry, so it fills only row 0.
		if (fieldSumList == null) {
			fieldSumList = new ArrayList<Map<String, Object>>(1);
			Map<String,Object> sumData = new HashMap<>(1);
			sumData.put(groupBySumField,"");
			fieldSumList.add(sumData);
		}
		if (i < fieldSumList.size()) {
			rowMap.putAll(fieldSumList.get(i));
		}
	}
}
