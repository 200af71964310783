/*
 * Builds a query filter as plain data: an ordered list of Criteria groups plus an optional
 * ordering string. Each Criteria collects conditions on one record's columns and sorts them into
 * four lists by how many values they carry: none, one, a list, or a pair. The typed and... methods
 * each append one condition and return the same Criteria, so calls can be chained. createCriteria
 * registers only the first group automatically; any later group must be handed to or() or its
 * conditions are never seen. Nothing here produces query text; the getters expose the live lists
 * and maps for a reader elsewhere.
 */
package com.cyvodex.ruyi.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the groups and the ordering; both fields are handed out by reference through the getters,
 * so a caller that mutates a returned list changes this example directly.
 */
public class MomentsExamreportExample {
	/**
	 * Stored and returned exactly as given, with no checks; it stays null until setOrderByClause
	 * is called, and clear() does not reset it.
	 */
	protected String orderByClause;
	/**
	 * Raw list whose elements are Criteria groups in insertion order; no duplicate or null check
	 * is made, so or(c) twice stores c twice and or(null) stores a null entry.
	 */
	protected List oredCriteria;
	
	/**
	 * Starts with an empty group list, which is what makes the first createCriteria call register
	 * its result.
	 */
	public MomentsExamreportExample() {
		oredCriteria = new ArrayList();
	}
	
	/**
	 * Copies the list reference, not its contents, so groups added or cleared through either
	 * object are seen by both.
	 */
	protected MomentsExamreportExample(MomentsExamreportExample example) {
		this.orderByClause = example.orderByClause;
		this.oredCriteria = example.oredCriteria;
	}
	
	public void setOrderByClause(String orderByClause) {
		this.orderByClause = orderByClause;
	}
	
	public String getOrderByClause() {
		return orderByClause;
	}
	
	/**
	 * Returns the live list, not a copy; callers may read or modify the groups in place.
	 */
	public List getOredCriteria() {
		return oredCriteria;
	}
	
	/**
	 * Appends the given group unconditionally; this is the only way a second or later group
	 * becomes part of the example.
	 */
	public void or(Criteria criteria) {
		oredCriteria.add(criteria);
	}
	
	/**
	 * Registers the new group only when the list is empty. Example: first call, size 0, so c1 is
	 * added and size becomes 1; second call, size 1, so c2 is returned detached, and conditions
	 * put on c2 are lost unless or(c2) is also called.
	 */
	public Criteria createCriteria() {
		Criteria criteria = createCriteriaInternal();
		if(oredCriteria.size() == 0) {
			oredCriteria.add(criteria);
		}
		return criteria;
	}
	
	/**
	 * Single point where groups are built; overriding it in a subclass changes what createCriteria
	 * returns, since createCriteria always goes through this method.
	 */
	protected Criteria createCriteriaInternal() {
		Criteria criteria = new Criteria();
		return criteria;
	}
	
	/**
	 * Empties the group list but keeps orderByClause; afterwards the next createCriteria call
	 * registers its group again because the size is back to 0.
	 */
	public void clear() {
		oredCriteria.clear();
	}
	
	/**
	 * One group of conditions; every and... method adds to this same instance and returns it, so a
	 * chain like andIdEqualTo(1L).andNameLike("a%") builds one group with two conditions.
	 */
	public static class Criteria {
		/**
		 * Condition strings only, for tests that need no value such as "id is null".
		 */
		protected List criteriaWithoutValue;
		/**
		 * Maps with keys "condition" and "value", one map per single-value test.
		 */
		protected List criteriaWithSingleValue;
		/**
		 * Maps with keys "condition" and "values", where "values" is the caller's own list for in
		 * and not in tests.
		 */
		protected List criteriaWithListValue;
		/**
		 * Maps with keys "condition" and "values", where "values" is a new two-element list of the
		 * lower and upper operands.
		 */
		protected List criteriaWithBetweenValue;
		
		/**
		 * Protected, so outside code normally gets a group from createCriteria rather than
		 * building one; all four lists start empty.
		 */
		protected Criteria() {
			criteriaWithoutValue = new ArrayList();
			criteriaWithSingleValue = new ArrayList();
			criteriaWithListValue = new ArrayList();
			criteriaWithBetweenValue = new ArrayList();
		}
		
		/**
		 * True when at least one of the four lists has an entry; a group fresh from createCriteria
		 * with no conditions added returns false.
		 */
		public boolean isValid() {
			return criteriaWithoutValue.size() > 0 
				|| criteriaWithSingleValue.size() > 0 
				|| criteriaWithListValue.size() > 0 
				|| criteriaWithBetweenValue.size() > 0;
		}
		
		/**
		 * Each getter returns the live list, so entries added later through the and... methods
		 * show up in a list obtained earlier.
		 */
		public List getCriteriaWithoutValue() {
			return criteriaWithoutValue;
		}
		
		public List getCriteriaWithSingleValue() {
			return criteriaWithSingleValue;
		}
		
		public List getCriteriaWithListValue() {
			return criteriaWithListValue;
		}
		
		public List getCriteriaWithBetweenValue() {
			return criteriaWithBetweenValue;
		}
		
		/**
		 * Only the condition text is null-checked; the string is stored as given, with no parsing
		 * or trimming.
		 */
		protected void addCriterion(String condition) {
			if (condition == null) {
				throw new RuntimeException("Value for condition cannot be null");
			}
			criteriaWithoutValue.add(condition);
		}
		
		/**
		 * Rejects a null value and names the property in the message, e.g. andNameEqualTo(null)
		 * throws "Value for name cannot be null"; the condition itself is not checked, and null
		 * tests must go through the IsNull and IsNotNull methods instead.
		 */
		protected void addCriterion(String condition, Object value, String property) {
			if (value == null) {
				throw new RuntimeException("Value for " + property + " cannot be null");
			}
			// A new map per call, so two equal conditions added in a row become two separate
			// entries.
			Map map = new HashMap();
			map.put("condition", condition);
			map.put("value", value);
			criteriaWithSingleValue.add(map);
		}
		
		/**
		 * Fails fast on a null or empty list, e.g. andIdIn(new ArrayList()) throws "Value list for
		 * id cannot be null or empty"; element types and nulls inside the list are not checked.
		 */
		protected void addCriterion(String condition, List values, String property) {
			if (values == null || values.size() == 0) {
				throw new RuntimeException("Value list for " + property + " cannot be null or empty");
			}
			Map map = new HashMap();
			map.put("condition", condition);
			// The caller's list is stored by reference, so changing it after this call changes the
			// stored condition too.
			map.put("values", values);
			criteriaWithListValue.add(map);
		}
		
		/**
		 * Both bounds must be non-null; if either is null the message names the property, e.g.
		 * "Between values for examTime cannot be null".
		 */
		protected void addCriterion(String condition, Object value1, Object value2, String property) {
			if (value1 == null || value2 == null) {
				throw new RuntimeException("Between values for " + property + " cannot be null");
			}
			// Bounds are kept in the order passed and are not compared or swapped, so
			// andIdBetween(10L, 1L) stores the pair [10, 1].
			List list = new ArrayList();
			list.add(value1);
			list.add(value2);
			Map map = new HashMap();
			map.put("condition", condition);
			map.put("values", list);
			criteriaWithBetweenValue.add(map);
		}
		
		/**
		 * From here on each column gets the same set of methods, and the third argument to
		 * addCriterion always matches the column name used in the condition text, so error
		 * messages name that column.
		 */
		public Criteria andIdIsNull() {
			addCriterion("id is null");
			return this;
		}
		
		public Criteria andIdIsNotNull() {
			addCriterion("id is not null");
			return this;
		}
		
		/**
		 * The condition text ends at the operator; the Long value travels separately in the map
		 * under "value", never joined into the string.
		 */
		public Criteria andIdEqualTo(Long value) {
			addCriterion("id =", value, "id");
			return this;
		}
		
		public Criteria andIdNotEqualTo(Long value) {
			addCriterion("id <>", value, "id");
			return this;
		}
		
		public Criteria andIdGreaterThan(Long value) {
			addCriterion("id >", value, "id");
			return this;
		}
		
		public Criteria andIdGreaterThanOrEqualTo(Long value) {
			addCriterion("id >=", value, "id");
			return this;
		}
		
		public Criteria andIdLessThan(Long value) {
			addCriterion("id <", value, "id");
			return this;
		}
		
		public Criteria andIdLessThanOrEqualTo(Long value) {
			addCriterion("id <=", value, "id");
			return this;
		}
		
		/**
		 * Takes a raw List, so the element type is not enforced here; only null and empty lists
		 * are rejected.
		 */
		public Criteria andIdIn(List values) {
			addCriterion("id in", values, "id");
			return this;
		}
		
		public Criteria andIdNotIn(List values) {
			addCriterion("id not in", values, "id");
			return this;
		}
		
		/**
		 * Routes to the four-argument addCriterion, which puts the result in the between list
		 * rather than the single-value list.
		 */
		public Criteria andIdBetween(Long value1, Long value2) {
			addCriterion("id between", value1, value2, "id");
			return this;
		}
		
		public Criteria andIdNotBetween(Long value1, Long value2) {
			addCriterion("id not between", value1, value2, "id");
			return this;
		}
		
		/**
		 * Same pattern for momentId with Long operands; the IsNull and IsNotNull forms land in the
		 * no-value list, all others carry values.
		 */
		public Criteria andMomentIdIsNull() {
			addCriterion("momentId is null");
			return this;
		}
		
		public Criteria andMomentIdIsNotNull() {
			addCriterion("momentId is not null");
			return this;
		}
		
		public Criteria andMomentIdEqualTo(Long value) {
			addCriterion("momentId =", value, "momentId");
			return this;
		}
		
		public Criteria andMomentIdNotEqualTo(Long value) {
			addCriterion("momentId <>", value, "momentId");
			return this;
		}
		
		public Criteria andMomentIdGreaterThan(Long value) {
			addCriterion("momentId >", value, "momentId");
			return this;
		}
		
		public Criteria andMomentIdGreaterThanOrEqualTo(Long value) {
			addCriterion("momentId >=", value, "momentId");
			return this;
		}
		
		public Criteria andMomentIdLessThan(Long value) {
			addCriterion("momentId <", value, "momentId");
			return this;
		}
		
		public Criteria andMomentIdLessThanOrEqualTo(Long value) {
			addCriterion("momentId <=", value, "momentId");
			return this;
		}
		
		public Criteria andMomentIdIn(List values) {
			addCriterion("momentId in", values, "momentId");
			return this;
		}
		
		public Criteria andMomentIdNotIn(List values) {
			addCriterion("momentId not in", values, "momentId");
			return this;
		}
		
		public Criteria andMomentIdBetween(Long value1, Long value2) {
			addCriterion("momentId between", value1, value2, "momentId");
			return this;
		}
		
		public Criteria andMomentIdNotBetween(Long value1, Long value2) {
			addCriterion("momentId not between", value1, value2, "momentId");
			return this;
		}
		
		/**
		 * Same Long-based set for diseasecourseId, spelled exactly as it appears in the condition
		 * strings.
		 */
		public Criteria andDiseasecourseIdIsNull() {
			addCriterion("diseasecourseId is null");
			return this;
		}
		
		public Criteria andDiseasecourseIdIsNotNull() {
			addCriterion("diseasecourseId is not null");
			return this;
		}
		
		public Criteria andDiseasecourseIdEqualTo(Long value) {
			addCriterion("diseasecourseId =", value, "diseasecourseId");
			return this;
		}
		
		public Criteria andDiseasecourseIdNotEqualTo(Long value) {
			addCriterion("diseasecourseId <>", value, "diseasecourseId");
			return this;
		}
		
		public Criteria andDiseasecourseIdGreaterThan(Long value) {
			addCriterion("diseasecourseId >", value, "diseasecourseId");
			return this;
		}
		
		public Criteria andDiseasecourseIdGreaterThanOrEqualTo(Long value) {
			addCriterion("diseasecourseId >=", value, "diseasecourseId");
			return this;
		}
		
		public Criteria andDiseasecourseIdLessThan(Long value) {
			addCriterion("diseasecourseId <", value, "diseasecourseId");
			return this;
		}
		
		public Criteria andDiseasecourseIdLessThanOrEqualTo(Long value) {
			addCriterion("diseasecourseId <=", value, "diseasecourseId");
			return this;
		}
		
		public Criteria andDiseasecourseIdIn(List values) {
			addCriterion("diseasecourseId in", values, "diseasecourseId");
			return this;
		}
		
		public Criteria andDiseasecourseIdNotIn(List values) {
			addCriterion("diseasecourseId not in", values, "diseasecourseId");
			return this;
		}
		
		public Criteria andDiseasecourseIdBetween(Long value1, Long value2) {
			addCriterion("diseasecourseId between", value1, value2, "diseasecourseId");
			return this;
		}
		
		public Criteria andDiseasecourseIdNotBetween(Long value1, Long value2) {
			addCriterion("diseasecourseId not between", value1, value2, "diseasecourseId");
			return this;
		}
		
		/**
		 * String columns gain Like and NotLike on top of the comparison methods; the rest of the
		 * set matches the Long columns.
		 */
		public Criteria andNameIsNull() {
			addCriterion("name is null");
			return this;
		}
		
		public Criteria andNameIsNotNull() {
			addCriterion("name is not null");
			return this;
		}
		
		/**
		 * A null name is rejected rather than turned into an is null test; andNameIsNull is the
		 * way to match a missing value.
		 */
		public Criteria andNameEqualTo(String value) {
			addCriterion("name =", value, "name");
			return this;
		}
		
		public Criteria andNameNotEqualTo(String value) {
			addCriterion("name <>", value, "name");
			return this;
		}
		
		public Criteria andNameGreaterThan(String value) {
			addCriterion("name >", value, "name");
			return this;
		}
		
		public Criteria andNameGreaterThanOrEqualTo(String value) {
			addCriterion("name >=", value, "name");
			return this;
		}
		
		public Criteria andNameLessThan(String value) {
			addCriterion("name <", value, "name");
			return this;
		}
		
		public Criteria andNameLessThanOrEqualTo(String value) {
			addCriterion("name <=", value, "name");
			return this;
		}
		
		/**
		 * The pattern is stored as passed, with no wildcard added, so andNameLike("ab%") stores
		 * the value "ab%" and andNameLike("ab") stores just "ab".
		 */
		public Criteria andNameLike(String value) {
			addCriterion("name like", value, "name");
			return this;
		}
		
		public Criteria andNameNotLike(String value) {
			addCriterion("name not like", value, "name");
			return this;
		}
		
		public Criteria andNameIn(List values) {
			addCriterion("name in", values, "name");
			return this;
		}
		
		public Criteria andNameNotIn(List values) {
			addCriterion("name not in", values, "name");
			return this;
		}
		
		/**
		 * Both bounds are Strings, so the stored pair holds text values, e.g. ["a", "m"].
		 */
		public Criteria andNameBetween(String value1, String value2) {
			addCriterion("name between", value1, value2, "name");
			return this;
		}
		
		public Criteria andNameNotBetween(String value1, String value2) {
			addCriterion("name not between", value1, value2, "name");
			return this;
		}
		
		/**
		 * standardValue is typed as String here, so every operand for it, including the range
		 * ones, is stored as a String object and not as a number.
		 */
		public Criteria andStandardValueIsNull() {
			addCriterion("standardValue is null");
			return this;
		}
		
		public Criteria andStandardValueIsNotNull() {
			addCriterion("standardValue is not null");
			return this;
		}
		
		public Criteria andStandardValueEqualTo(String value) {
			addCriterion("standardValue =", value, "standardValue");
			return this;
		}
		
		public Criteria andStandardValueNotEqualTo(String value) {
			addCriterion("standardValue <>", value, "standardValue");
			return this;
		}
		
		/**
		 * The operand is a String even for greater-than, e.g. andStandardValueGreaterThan("9")
		 * stores the text "9".
		 */
		public Criteria andStandardValueGreaterThan(String value) {
			addCriterion("standardValue >", value, "standardValue");
			return this;
		}
		
		public Criteria andStandardValueGreaterThanOrEqualTo(String value) {
			addCriterion("standardValue >=", value, "standardValue");
			return this;
		}
		
		public Criteria andStandardValueLessThan(String value) {
			addCriterion("standardValue <", value, "standardValue");
			return this;
		}
		
		public Criteria andStandardValueLessThanOrEqualTo(String value) {
			addCriterion("standardValue <=", value, "standardValue");
			return this;
		}
		
		public Criteria andStandardValueLike(String value) {
			addCriterion("standardValue like", value, "standardValue");
			return this;
		}
		
		public Criteria andStandardValueNotLike(String value) {
			addCriterion("standardValue not like", value, "standardValue");
			return this;
		}
		
		public Criteria andStandardValueIn(List values) {
			addCriterion("standardValue in", values, "standardValue");
			return this;
		}
		
		public Criteria andStandardValueNotIn(List values) {
			addCriterion("standardValue not in", values, "standardValue");
			return this;
		}
		
		public Criteria andStandardValueBetween(String value1, String value2) {
			addCriterion("standardValue between", value1, value2, "standardValue");
			return this;
		}
		
		public Criteria andStandardValueNotBetween(String value1, String value2) {
			addCriterion("standardValue not between", value1, value2, "standardValue");
			return this;
		}
		
		/**
		 * recommendFlag follows the String pattern, including the Like and NotLike forms.
		 */
		public Criteria andRecommendFlagIsNull() {
			addCriterion("recommendFlag is null");
			return this;
		}
		
		public Criteria andRecommendFlagIsNotNull() {
			addCriterion("recommendFlag is not null");
			return this;
		}
		
		/**
		 * A null flag throws "Value for recommendFlag cannot be null" instead of adding a
		 * condition.
		 */
		public Criteria andRecommendFlagEqualTo(String value) {
			addCriterion("recommendFlag =", value, "recommendFlag");
			return this;
		}
		
		public Criteria andRecommendFlagNotEqualTo(String value) {
			addCriterion("recommendFlag <>", value, "recommendFlag");
			return this;
		}
		
		public Criteria andRecommendFlagGreaterThan(String value) {
			addCriterion("recommendFlag >", value, "recommendFlag");
			return this;
		}
		
		public Criteria andRecommendFlagGreaterThanOrEqualTo(String value) {
			addCriterion("recommendFlag >=", value, "recommendFlag");
			return this;
		}
		
		public Criteria andRecommendFlagLessThan(String value) {
			addCriterion("recommendFlag <", value, "recommendFlag");
			return this;
		}
		
		public Criteria andRecommendFlagLessThanOrEqualTo(String value) {
			addCriterion("recommendFlag <=", value, "recommendFlag");
			return this;
		}
		
		public Criteria andRecommendFlagLike(String value) {
			addCriterion("recommendFlag like", value, "recommendFlag");
			return this;
		}
		
		public Criteria andRecommendFlagNotLike(String value) {
			addCriterion("recommendFlag not like", value, "recommendFlag");
			return this;
		}
		
		public Criteria andRecommendFlagIn(List values) {
			addCriterion("recommendFlag in", values, "recommendFlag");
			return this;
		}
		
		public Criteria andRecommendFlagNotIn(List values) {
			addCriterion("recommendFlag not in", values, "recommendFlag");
			return this;
		}
		
		public Criteria andRecommendFlagBetween(String value1, String value2) {
			addCriterion("recommendFlag between", value1, value2, "recommendFlag");
			return this;
		}
		
		public Criteria andRecommendFlagNotBetween(String value1, String value2) {
			addCriterion("recommendFlag not between", value1, value2, "recommendFlag");
			return this;
		}
		
		/**
		 * Date-typed column: the Date object itself is stored in the map, so changing that Date
		 * after the call changes the stored operand.
		 */
		public Criteria andExamTimeIsNull() {
			addCriterion("examTime is null");
			return this;
		}
		
		public Criteria andExamTimeIsNotNull() {
			addCriterion("examTime is not null");
			return this;
		}
		
		public Criteria andExamTimeEqualTo(Date value) {
			addCriterion("examTime =", value, "examTime");
			return this;
		}
		
		public Criteria andExamTimeNotEqualTo(Date value) {
			addCriterion("examTime <>", value, "examTime");
			return this;
		}
		
		public Criteria andExamTimeGreaterThan(Date value) {
			addCriterion("examTime >", value, "examTime");
			return this;
		}
		
		public Criteria andExamTimeGreaterThanOrEqualTo(Date value) {
			addCriterion("examTime >=", value, "examTime");
			return this;
		}
		
		public Criteria andExamTimeLessThan(Date value) {
			addCriterion("examTime <", value, "examTime");
			return this;
		}
		
		public Criteria andExamTimeLessThanOrEqualTo(Date value) {
			addCriterion("examTime <=", value, "examTime");
			return this;
		}
		
		public Criteria andExamTimeIn(List values) {
			addCriterion("examTime in", values, "examTime");
			return this;
		}
		
		public Criteria andExamTimeNotIn(List values) {
			addCriterion("examTime not in", values, "examTime");
			return this;
		}
		
		/**
		 * Stores the two Date references as a pair in the order given; a later-than-earlier pair
		 * is not corrected.
		 */
		public Criteria andExamTimeBetween(Date value1, Date value2) {
			addCriterion("examTime between", value1, value2, "examTime");
			return this;
		}
		
		public Criteria andExamTimeNotBetween(Date value1, Date value2) {
			addCriterion("examTime not between", value1, value2, "examTime");
			return this;
		}
		
		/**
		 * picUrl is a String column with the full set including Like and NotLike.
		 */
		public Criteria andPicUrlIsNull() {
			addCriterion("picUrl is null");
			return this;
		}
		
		public Criteria andPicUrlIsNotNull() {
			addCriterion("picUrl is not null");
			return this;
		}
		
		public Criteria andPicUrlEqualTo(String value) {
			addCriterion("picUrl =", value, "picUrl");
			return this;
		}
		
		public Criteria andPicUrlNotEqualTo(String value) {
			addCriterion("picUrl <>", value, "picUrl");
			return this;
		}
		
		public Criteria andPicUrlGreaterThan(String value) {
			addCriterion("picUrl >", value, "picUrl");
			return this;
		}
		
		public Criteria andPicUrlGreaterThanOrEqualTo(String value) {
			addCriterion("picUrl >=", value, "picUrl");
			return this;
		}
		
		public Criteria andPicUrlLessThan(String value) {
			addCriterion("picUrl <", value, "picUrl");
			return this;
		}
		
		public Criteria andPicUrlLessThanOrEqualTo(String value) {
			addCriterion("picUrl <=", value, "picUrl");
			return this;
		}
		
		/**
		 * Like on picUrl, as on the other String columns, passes the pattern through unchanged.
		 */
		public Criteria andPicUrlLike(String value) {
			addCriterion("picUrl like", value, "picUrl");
			return this;
		}
		
		public Criteria andPicUrlNotLike(String value) {
			addCriterion("picUrl not like", value, "picUrl");
			return this;
		}
		
		public Criteria andPicUrlIn(List values) {
			addCriterion("picUrl in", values, "picUrl");
			return this;
		}
		
		public Criteria andPicUrlNotIn(List values) {
			addCriterion("picUrl not in", values, "picUrl");
			return this;
		}
		
		public Criteria andPicUrlBetween(String value1, String value2) {
			addCriterion("picUrl between", value1, value2, "picUrl");
			return this;
		}
		
		public Criteria andPicUrlNotBetween(String value1, String value2) {
			addCriterion("picUrl not between", value1, value2, "picUrl");
			return this;
		}
		
		/**
		 * lowerLimit is typed as String, so bounds and comparisons for it carry String operands
		 * only.
		 */
		public Criteria andLowerLimitIsNull() {
			addCriterion("lowerLimit is null");
			return this;
		}
		
		public Criteria andLowerLimitIsNotNull() {
			addCriterion("lowerLimit is not null");
			return this;
		}
		
		public Criteria andLowerLimitEqualTo(String value) {
			addCriterion("lowerLimit =", value, "lowerLimit");
			return this;
		}
		
		public Criteria andLowerLimitNotEqualTo(String value) {
			addCriterion("lowerLimit <>", value, "lowerLimit");
			return this;
		}
		
		public Criteria andLowerLimitGreaterThan(String value) {
			addCriterion("lowerLimit >", value, "lowerLimit");
			return this;
		}
		
		public Criteria andLowerLimitGreaterThanOrEqualTo(String value) {
			addCriterion("lowerLimit >=", value, "lowerLimit");
			return this;
		}
		
		public Criteria andLowerLimitLessThan(String value) {
			addCriterion("lowerLimit <", value, "lowerLimit");
			return this;
		}
		
		public Criteria andLowerLimitLessThanOrEqualTo(String value) {
			addCriterion("lowerLimit <=", value, "lowerLimit");
			return this;
		}
		
		public Criteria andLowerLimitLike(String value) {
			addCriterion("lowerLimit like", value, "lowerLimit");
			return this;
		}
		
		public Criteria andLowerLimitNotLike(String value) {
			addCriterion("lowerLimit not like", value, "lowerLimit");
			return this;
		}
		
		public Criteria andLowerLimitIn(List values) {
			addCriterion("lowerLimit in", values, "lowerLimit");
			return this;
		}
		
		public Criteria andLowerLimitNotIn(List values) {
			addCriterion("lowerLimit not in", values, "lowerLimit");
			return this;
		}
		
		/**
		 * Between on a String column, e.g. andLowerLimitBetween("1", "5") stores the list ["1",
		 * "5"].
		 */
		public Criteria andLowerLimitBetween(String value1, String value2) {
			addCriterion("lowerLimit between", value1, value2, "lowerLimit");
			return this;
		}
		
		public Criteria andLowerLimitNotBetween(String value1, String value2) {
			addCriterion("lowerLimit not between", value1, value2, "lowerLimit");
			return this;
		}
		
		/**
		 * delFlag is another String column; its equality and in methods follow the same null and
		 * empty checks as the others.
		 */
		public Criteria andDelFlagIsNull() {
			addCriterion("delFlag is null");
			return this;
		}
		
		public Criteria andDelFlagIsNotNull() {
			addCriterion("delFlag is not null");
			return this;
		}
		
		public Criteria andDelFlagEqualTo(String value) {
			addCriterion("delFlag =", value, "delFlag");
			return this;
		}
		
		public Criteria andDelFlagNotEqualTo(String value) {
			addCriterion("delFlag <>", value, "delFlag");
			return this;
		}
		
		public Criteria andDelFlagGreaterThan(String value) {
			addCriterion("delFlag >", value, "delFlag");
			return this;
		}
		
		public Criteria andDelFlagGreaterThanOrEqualTo(String value) {
			addCriterion("delFlag >=", value, "delFlag");
			return this;
		}
		
		public Criteria andDelFlagLessThan(String value) {
			addCriterion("delFlag <", value, "delFlag");
			return this;
		}
		
		public Criteria andDelFlagLessThanOrEqualTo(String value) {
			addCriterion("delFlag <=", value, "delFlag");
			return this;
		}
		
		public Criteria andDelFlagLike(String value) {
			addCriterion("delFlag like", value, "delFlag");
			return this;
		}
		
		public Criteria andDelFlagNotLike(String value) {
			addCriterion("delFlag not like", value, "delFlag");
			return this;
		}
		
		/**
		 * The list passed here is kept by reference and must be non-null and non-empty, e.g. an
		 * empty list throws "Value list for delFlag cannot be null or empty".
		 */
		public Criteria andDelFlagIn(List values) {
			addCriterion("delFlag in", values, "delFlag");
			return this;
		}
		
		public Criteria andDelFlagNotIn(List values) {
			addCriterion("delFlag not in", values, "delFlag");
			return this;
		}
		
		public Criteria andDelFlagBetween(String value1, String value2) {
			addCriterion("delFlag between", value1, value2, "delFlag");
			return this;
		}
		
		public Criteria andDelFlagNotBetween(String value1, String value2) {
			addCriterion("delFlag not between", value1, value2, "delFlag");
			return this;
		}
		
		/**
		 * orderNumber takes Integer operands; it has no Like forms, matching the other non-String
		 * columns.
		 */
		public Criteria andOrderNumberIsNull() {
			addCriterion("orderNumber is null");
			return this;
		}
		
		public Criteria andOrderNumberIsNotNull() {
			addCriterion("orderNumber is not null");
			return this;
		}
		
		/**
		 * The boxed Integer is stored as is under "value"; passing null throws instead of
		 * autounboxing.
		 */
		public Criteria andOrderNumberEqualTo(Integer value) {
			addCriterion("orderNumber =", value, "orderNumber");
			return this;
		}
		
		public Criteria andOrderNumberNotEqualTo(Integer value) {
			addCriterion("orderNumber <>", value, "orderNumber");
			return this;
		}
		
		public Criteria andOrderNumberGreaterThan(Integer value) {
			addCriterion("orderNumber >", value, "orderNumber");
			return this;
		}
		
		public Criteria andOrderNumberGreaterThanOrEqualTo(Integer value) {
			addCriterion("orderNumber >=", value, "orderNumber");
			return this;
		}
		
		public Criteria andOrderNumberLessThan(Integer value) {
			addCriterion("orderNumber <", value, "orderNumber");
			return this;
		}
		
		public Criteria andOrderNumberLessThanOrEqualTo(Integer value) {
			addCriterion("orderNumber <=", value, "orderNumber");
			return this;
		}
		
		public Criteria andOrderNumberIn(List values) {
			addCriterion("orderNumber in", values, "orderNumber");
			return this;
		}
		
		public Criteria andOrderNumberNotIn(List values) {
			addCriterion("orderNumber not in", values, "orderNumber");
			return this;
		}
		
		/**
		 * Integer bounds go into a new two-element list, e.g. andOrderNumberBetween(1, 3) stores
		 * [1, 3].
		 */
		public Criteria andOrderNumberBetween(Integer value1, Integer value2) {
			addCriterion("orderNumber between", value1, value2, "orderNumber");
			return this;
		}
		
		public Criteria andOrderNumberNotBetween(Integer value1, Integer value2) {
			addCriterion("orderNumber not between", value1, value2, "orderNumber");
			return this;
		}
		
		/**
		 * createTime is a Date column with the same ten methods as examTime.
		 */
		public Criteria andCreateTimeIsNull() {
			addCriterion("createTime is null");
			return this;
		}
		
		public Criteria andCreateTimeIsNotNull() {
			addCriterion("createTime is not null");
			return this;
		}
		
		public Criteria andCreateTimeEqualTo(Date value) {
			addCriterion("createTime =", value, "createTime");
			return this;
		}
		
		public Criteria andCreateTimeNotEqualTo(Date value) {
			addCriterion("createTime <>", value, "createTime");
			return this;
		}
		
		public Criteria andCreateTimeGreaterThan(Date value) {
			addCriterion("createTime >", value, "createTime");
			return this;
		}
		
		public Criteria andCreateTimeGreaterThanOrEqualTo(Date value) {
			addCriterion("createTime >=", value, "createTime");
			return this;
		}
		
		public Criteria andCreateTimeLessThan(Date value) {
			addCriterion("createTime <", value, "createTime");
			return this;
		}
		
		public Criteria andCreateTimeLessThanOrEqualTo(Date value) {
			addCriterion("createTime <=", value, "createTime");
			return this;
		}
		
		public Criteria andCreateTimeIn(List values) {
			addCriterion("createTime in", values, "createTime");
			return this;
		}
		
		public Criteria andCreateTimeNotIn(List values) {
			addCriterion("createTime not in", values, "createTime");
			return this;
		}
		
		/**
		 * Both Date bounds must be non-null; either being null throws before anything is added.
		 */
		public Criteria andCreateTimeBetween(Date value1, Date value2) {
			addCriterion("createTime between", value1, value2, "createTime");
			return this;
		}
		
		public Criteria andCreateTimeNotBetween(Date value1, Date value2) {
			addCriterion("createTime not between", value1, value2, "createTime");
			return this;
		}
		
		/**
		 * updTime mirrors createTime exactly, differing only in the column name in the condition
		 * text and the error messages.
		 */
		public Criteria andUpdTimeIsNull() {
			addCriterion("updTime is null");
			return this;
		}
		
		public Criteria andUpdTimeIsNotNull() {
			addCriterion("updTime is not null");
			return this;
		}
		
		public Criteria andUpdTimeEqualTo(Date value) {
			addCriterion("updTime =", value, "updTime");
			return this;
		}
		
		public Criteria andUpdTimeNotEqualTo(Date value) {
			addCriterion("updTime <>", value, "updTime");
			return this;
		}
		
		public Criteria andUpdTimeGreaterThan(Date value) {
			addCriterion("updTime >", value, "updTime");
			return this;
		}
		
		public Criteria andUpdTimeGreaterThanOrEqualTo(Date value) {
			addCriterion("updTime >=", value, "updTime");
			return this;
		}
		
		public Criteria andUpdTimeLessThan(Date value) {
			addCriterion("updTime <", value, "updTime");
			return this;
		}
		
		public Criteria andUpdTimeLessThanOrEqualTo(Date value) {
			addCriterion("updTime <=", value, "updTime");
			return this;
		}
		
		public Criteria andUpdTimeIn(List values) {
			addCriterion("updTime in", values, "updTime");
			return this;
		}
		
		public Criteria andUpdTimeNotIn(List values) {
			addCriterion("updTime not in", values, "updTime");
			return this;
		}
		
		/**
		 * Adds one map to the between list under the condition "updTime between".
		 */
		public Criteria andUpdTimeBetween(Date value1, Date value2) {
			addCriterion("updTime between", value1, value2, "updTime");
			return this;
		}
		
		/**
		 * The negated between form shares the same checks and list; only the condition text
		 * differs.
		 */
		public Criteria andUpdTimeNotBetween(Date value1, Date value2) {
			addCriterion("updTime not between", value1, value2, "updTime");
			return this;
		}
	}
}
