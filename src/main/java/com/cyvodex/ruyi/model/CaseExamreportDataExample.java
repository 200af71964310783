/*
 * Builds filter descriptions for queries over rows with columns such as id, diseaseId,
 * examreportName, standardValue, lowerLimit and two timestamps. An example object holds an
 * optional ordering string and a list of Criteria groups, and each group collects condition
 * strings with their values through chainable and... methods. Every and... call forwards to one of
 * four addCriterion overloads. These reject null or empty input and file the condition into one of
 * four lists, depending on whether it needs no value, one value, a list of values or a pair.
 * Callers usually call createCriteria first, which registers the first group automatically, then
 * chain conditions on it. Nothing here turns the conditions into a query; the lists are only
 * exposed through getters.
 */
package com.cyvodex.ruyi.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaseExamreportDataExample {
	/**
	 * Only stored and returned by this class; it stays null until setOrderByClause is called.
	 */
	protected String orderByClause;

	/**
	 * Starts empty, grows through or() and the first createCriteria(), and is emptied by clear().
	 * getOredCriteria returns this same list, so changes made through the returned list show up
	 * here.
	 */
	protected List oredCriteria;

	public CaseExamreportDataExample() {
		oredCriteria = new ArrayList();
	}

	/**
	 * Shares the other example's criteria list rather than copying it, so a group added through
	 * either object afterwards is visible in both. Calling clear() on one also empties the other's
	 * list.
	 */
	protected CaseExamreportDataExample(CaseExamreportDataExample example) {
		this.orderByClause = example.orderByClause;
		this.oredCriteria = example.oredCriteria;
	}

	public void setOrderByClause(String orderByClause) {
		this.orderByClause = orderByClause;
	}

	public String getOrderByClause() {
		return orderByClause;
	}

	public List getOredCriteria() {
		return oredCriteria;
	}

	/**
	 * Appends without checking for duplicates or validity, so adding the same Criteria twice
	 * stores it twice, and an empty group whose isValid() is false is kept as well.
	 */
	public void or(Criteria criteria) {
		oredCriteria.add(criteria);
	}

	/**
	 * Registers the new group only when the list is empty. For example, the first call on a fresh
	 * example leaves one group in the list and returns it. A second call returns a new group that
	 * is not in the list, so its conditions are lost unless it is passed to or(). Calling clear()
	 * restores the first-call behaviour.
	 */
	public Criteria createCriteria() {
		Criteria criteria = createCriteriaInternal();
		if (oredCriteria.size() == 0) {
			oredCriteria.add(criteria);
		}
		return criteria;
	}

	/**
	 * The one place where groups are constructed for createCriteria; being protected, it can be
	 * overridden by a subclass to return its own Criteria subtype.
	 */
	protected Criteria createCriteriaInternal() {
		Criteria criteria = new Criteria();
		return criteria;
	}

	/**
	 * Removes the groups only; the ordering string set with setOrderByClause is kept.
	 */
	public void clear() {
		oredCriteria.clear();
	}

	/**
	 * Keeps conditions in four lists by their shape rather than in call order, so order is
	 * preserved only within each list, not between an is-null check and an equality check added in
	 * turn.
	 */
	public static class Criteria {
		/**
		 * Holds bare condition strings such as "id is null", with no value attached.
		 */
		protected List criteriaWithoutValue;

		/**
		 * Holds maps with the keys "condition" and "value".
		 */
		protected List criteriaWithSingleValue;

		/**
		 * Holds maps with the keys "condition" and "values", where "values" is the caller's own
		 * list object.
		 */
		protected List criteriaWithListValue;

		/**
		 * Holds maps with the keys "condition" and "values", where "values" is a new two-element
		 * list of the bounds in argument order.
		 */
		protected List criteriaWithBetweenValue;

		/**
		 * Protected, so groups come from createCriteriaInternal or a subclass rather than from
		 * callers outside the package.
		 */
		protected Criteria() {
			super();
			criteriaWithoutValue = new ArrayList();
			criteriaWithSingleValue = new ArrayList();
			criteriaWithListValue = new ArrayList();
			criteriaWithBetweenValue = new ArrayList();
		}

		/**
		 * True as soon as any one of the four lists has an entry; a group that was created but
		 * never given a condition reports false.
		 */
		public boolean isValid() {
			return criteriaWithoutValue.size() > 0
					|| criteriaWithSingleValue.size() > 0
					|| criteriaWithListValue.size() > 0
					|| criteriaWithBetweenValue.size() > 0;
		}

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
		 * Only the condition string is checked because there is no value. The IsNull and IsNotNull
		 * methods always pass a literal, so this throw cannot come from them.
		 */
		protected void addCriterion(String condition) {
			if (condition == null) {
				throw new RuntimeException("Value for condition cannot be null");
			}
			criteriaWithoutValue.add(condition);
		}

		/**
		 * Rejects a null value with a message naming the property: andIdEqualTo(null) throws a
		 * RuntimeException reading "Value for id cannot be null". The condition itself is not
		 * checked. Each call builds a fresh map, so two identical calls add two entries.
		 */
		protected void addCriterion(String condition, Object value,
				String property) {
			if (value == null) {
				throw new RuntimeException("Value for " + property
						+ " cannot be null");
			}
			Map map = new HashMap();
			map.put("condition", condition);
			map.put("value", value);
			criteriaWithSingleValue.add(map);
		}

		/**
		 * Java picks this overload over the Object one whenever the argument's static type is
		 * List, because it is more specific; a List passed as a plain Object would land in the
		 * single-value list instead. An empty list is rejected along with null, so andIdIn(new
		 * ArrayList()) throws. The list is stored by reference, so later changes by the caller
		 * change the condition.
		 */
		protected void addCriterion(String condition, List values,
				String property) {
			if (values == null || values.size() == 0) {
				throw new RuntimeException("Value list for " + property
						+ " cannot be null or empty");
			}
			Map map = new HashMap();
			map.put("condition", condition);
			map.put("values", values);
			criteriaWithListValue.add(map);
		}

		/**
		 * Either bound being null throws. The bounds are stored as given and never swapped, so
		 * andIdBetween(10L, 5L) stores [10, 5].
		 */
		protected void addCriterion(String condition, Object value1,
				Object value2, String property) {
			if (value1 == null || value2 == null) {
				throw new RuntimeException("Between values for " + property
						+ " cannot be null");
			}
			List list = new ArrayList();
			list.add(value1);
			list.add(value2);
			Map map = new HashMap();
			map.put("condition", condition);
			map.put("values", list);
			criteriaWithBetweenValue.add(map);
		}

		/**
		 * Each and... method adds exactly one entry and returns this, so calls chain. For example,
		 * createCriteria().andIdGreaterThan(5L).andDiseaseIdIsNotNull() puts one map in the
		 * single-value list and one string in the no-value list of the same group.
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
		 * The parameter is a boxed Long, so a null argument reaches addCriterion and fails its
		 * null check rather than failing here.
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
		 * The list parameter is untyped, so nothing checks that its elements are Longs.
		 */
		public Criteria andIdIn(List values) {
			addCriterion("id in", values, "id");
			return this;
		}

		public Criteria andIdNotIn(List values) {
			addCriterion("id not in", values, "id");
			return this;
		}

		public Criteria andIdBetween(Long value1, Long value2) {
			addCriterion("id between", value1, value2, "id");
			return this;
		}

		/**
		 * The negated form differs from Between only in its condition text; the null checks and
		 * pair layout are the same.
		 */
		public Criteria andIdNotBetween(Long value1, Long value2) {
			addCriterion("id not between", value1, value2, "id");
			return this;
		}

		/**
		 * minId and maxId repeat the id pattern with their own condition text and property name,
		 * and that name is what appears in the exception messages.
		 */
		public Criteria andMinIdIsNull() {
			addCriterion("minId is null");
			return this;
		}

		public Criteria andMinIdIsNotNull() {
			addCriterion("minId is not null");
			return this;
		}

		public Criteria andMinIdEqualTo(Long value) {
			addCriterion("minId =", value, "minId");
			return this;
		}

		public Criteria andMinIdNotEqualTo(Long value) {
			addCriterion("minId <>", value, "minId");
			return this;
		}

		public Criteria andMinIdGreaterThan(Long value) {
			addCriterion("minId >", value, "minId");
			return this;
		}

		public Criteria andMinIdGreaterThanOrEqualTo(Long value) {
			addCriterion("minId >=", value, "minId");
			return this;
		}

		public Criteria andMinIdLessThan(Long value) {
			addCriterion("minId <", value, "minId");
			return this;
		}

		public Criteria andMinIdLessThanOrEqualTo(Long value) {
			addCriterion("minId <=", value, "minId");
			return this;
		}

		public Criteria andMinIdIn(List values) {
			addCriterion("minId in", values, "minId");
			return this;
		}

		public Criteria andMinIdNotIn(List values) {
			addCriterion("minId not in", values, "minId");
			return this;
		}

		public Criteria andMinIdBetween(Long value1, Long value2) {
			addCriterion("minId between", value1, value2, "minId");
			return this;
		}

		public Criteria andMinIdNotBetween(Long value1, Long value2) {
			addCriterion("minId not between", value1, value2, "minId");
			return this;
		}

		public Criteria andMaxIdIsNull() {
			addCriterion("maxId is null");
			return this;
		}

		public Criteria andMaxIdIsNotNull() {
			addCriterion("maxId is not null");
			return this;
		}

		public Criteria andMaxIdEqualTo(Long value) {
			addCriterion("maxId =", value, "maxId");
			return this;
		}

		public Criteria andMaxIdNotEqualTo(Long value) {
			addCriterion("maxId <>", value, "maxId");
			return this;
		}

		public Criteria andMaxIdGreaterThan(Long value) {
			addCriterion("maxId >", value, "maxId");
			return this;
		}

		public Criteria andMaxIdGreaterThanOrEqualTo(Long value) {
			addCriterion("maxId >=", value, "maxId");
			return this;
		}

		public Criteria andMaxIdLessThan(Long value) {
			addCriterion("maxId <", value, "maxId");
			return this;
		}

		public Criteria andMaxIdLessThanOrEqualTo(Long value) {
			addCriterion("maxId <=", value, "maxId");
			return this;
		}

		public Criteria andMaxIdIn(List values) {
			addCriterion("maxId in", values, "maxId");
			return this;
		}

		public Criteria andMaxIdNotIn(List values) {
			addCriterion("maxId not in", values, "maxId");
			return this;
		}

		public Criteria andMaxIdBetween(Long value1, Long value2) {
			addCriterion("maxId between", value1, value2, "maxId");
			return this;
		}

		public Criteria andMaxIdNotBetween(Long value1, Long value2) {
			addCriterion("maxId not between", value1, value2, "maxId");
			return this;
		}

		public Criteria andDiseaseIdIsNull() {
			addCriterion("diseaseId is null");
			return this;
		}

		public Criteria andDiseaseIdIsNotNull() {
			addCriterion("diseaseId is not null");
			return this;
		}

		public Criteria andDiseaseIdEqualTo(Long value) {
			addCriterion("diseaseId =", value, "diseaseId");
			return this;
		}

		public Criteria andDiseaseIdNotEqualTo(Long value) {
			addCriterion("diseaseId <>", value, "diseaseId");
			return this;
		}

		public Criteria andDiseaseIdGreaterThan(Long value) {
			addCriterion("diseaseId >", value, "diseaseId");
			return this;
		}

		public Criteria andDiseaseIdGreaterThanOrEqualTo(Long value) {
			addCriterion("diseaseId >=", value, "diseaseId");
			return this;
		}

		public Criteria andDiseaseIdLessThan(Long value) {
			addCriterion("diseaseId <", value, "diseaseId");
			return this;
		}

		public Criteria andDiseaseIdLessThanOrEqualTo(Long value) {
			addCriterion("diseaseId <=", value, "diseaseId");
			return this;
		}

		public Criteria andDiseaseIdIn(List values) {
			addCriterion("diseaseId in", values, "diseaseId");
			return this;
		}

		public Criteria andDiseaseIdNotIn(List values) {
			addCriterion("diseaseId not in", values, "diseaseId");
			return this;
		}

		public Criteria andDiseaseIdBetween(Long value1, Long value2) {
			addCriterion("diseaseId between", value1, value2, "diseaseId");
			return this;
		}

		public Criteria andDiseaseIdNotBetween(Long value1, Long value2) {
			addCriterion("diseaseId not between", value1, value2, "diseaseId");
			return this;
		}

		public Criteria andDiseaseNameIsNull() {
			addCriterion("diseaseName is null");
			return this;
		}

		public Criteria andDiseaseNameIsNotNull() {
			addCriterion("diseaseName is not null");
			return this;
		}

		/**
		 * String columns get all the comparisons the Long columns have, plus Like and NotLike.
		 */
		public Criteria andDiseaseNameEqualTo(String value) {
			addCriterion("diseaseName =", value, "diseaseName");
			return this;
		}

		public Criteria andDiseaseNameNotEqualTo(String value) {
			addCriterion("diseaseName <>", value, "diseaseName");
			return this;
		}

		public Criteria andDiseaseNameGreaterThan(String value) {
			addCriterion("diseaseName >", value, "diseaseName");
			return this;
		}

		public Criteria andDiseaseNameGreaterThanOrEqualTo(String value) {
			addCriterion("diseaseName >=", value, "diseaseName");
			return this;
		}

		public Criteria andDiseaseNameLessThan(String value) {
			addCriterion("diseaseName <", value, "diseaseName");
			return this;
		}

		public Criteria andDiseaseNameLessThanOrEqualTo(String value) {
			addCriterion("diseaseName <=", value, "diseaseName");
			return this;
		}

		/**
		 * The value is stored unchanged, so any wildcard must already be in it: "%abc%" gives a
		 * contains match, while "abc" alone matches only that exact text.
		 */
		public Criteria andDiseaseNameLike(String value) {
			addCriterion("diseaseName like", value, "diseaseName");
			return this;
		}

		public Criteria andDiseaseNameNotLike(String value) {
			addCriterion("diseaseName not like", value, "diseaseName");
			return this;
		}

		public Criteria andDiseaseNameIn(List values) {
			addCriterion("diseaseName in", values, "diseaseName");
			return this;
		}

		public Criteria andDiseaseNameNotIn(List values) {
			addCriterion("diseaseName not in", values, "diseaseName");
			return this;
		}

		public Criteria andDiseaseNameBetween(String value1, String value2) {
			addCriterion("diseaseName between", value1, value2, "diseaseName");
			return this;
		}

		public Criteria andDiseaseNameNotBetween(String value1, String value2) {
			addCriterion("diseaseName not between", value1, value2,
					"diseaseName");
			return this;
		}

		public Criteria andExamreportNameIsNull() {
			addCriterion("examreportName is null");
			return this;
		}

		public Criteria andExamreportNameIsNotNull() {
			addCriterion("examreportName is not null");
			return this;
		}

		public Criteria andExamreportNameEqualTo(String value) {
			addCriterion("examreportName =", value, "examreportName");
			return this;
		}

		public Criteria andExamreportNameNotEqualTo(String value) {
			addCriterion("examreportName <>", value, "examreportName");
			return this;
		}

		public Criteria andExamreportNameGreaterThan(String value) {
			addCriterion("examreportName >", value, "examreportName");
			return this;
		}

		public Criteria andExamreportNameGreaterThanOrEqualTo(String value) {
			addCriterion("examreportName >=", value, "examreportName");
			return this;
		}

		public Criteria andExamreportNameLessThan(String value) {
			addCriterion("examreportName <", value, "examreportName");
			return this;
		}

		public Criteria andExamreportNameLessThanOrEqualTo(String value) {
			addCriterion("examreportName <=", value, "examreportName");
			return this;
		}

		public Criteria andExamreportNameLike(String value) {
			addCriterion("examreportName like", value, "examreportName");
			return this;
		}

		public Criteria andExamreportNameNotLike(String value) {
			addCriterion("examreportName not like", value, "examreportName");
			return this;
		}

		public Criteria andExamreportNameIn(List values) {
			addCriterion("examreportName in", values, "examreportName");
			return this;
		}

		public Criteria andExamreportNameNotIn(List values) {
			addCriterion("examreportName not in", values, "examreportName");
			return this;
		}

		public Criteria andExamreportNameBetween(String value1, String value2) {
			addCriterion("examreportName between", value1, value2,
					"examreportName");
			return this;
		}

		public Criteria andExamreportNameNotBetween(String value1, String value2) {
			addCriterion("examreportName not between", value1, value2,
					"examreportName");
			return this;
		}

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
		 * standardValue is a String, so range checks compare text rather than numbers; in ordinary
		 * text ordering "10" sorts before "9".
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
			addCriterion("standardValue between", value1, value2,
					"standardValue");
			return this;
		}

		public Criteria andStandardValueNotBetween(String value1, String value2) {
			addCriterion("standardValue not between", value1, value2,
					"standardValue");
			return this;
		}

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

		/**
		 * lowerLimit is also a String, so the same text-ordering caveat applies to its range
		 * checks.
		 */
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

		public Criteria andLowerLimitBetween(String value1, String value2) {
			addCriterion("lowerLimit between", value1, value2, "lowerLimit");
			return this;
		}

		public Criteria andLowerLimitNotBetween(String value1, String value2) {
			addCriterion("lowerLimit not between", value1, value2, "lowerLimit");
			return this;
		}

		public Criteria andCreateTimeIsNull() {
			addCriterion("createTime is null");
			return this;
		}

		public Criteria andCreateTimeIsNotNull() {
			addCriterion("createTime is not null");
			return this;
		}

		/**
		 * Date values are stored unchanged; this class does no rounding or time-zone conversion.
		 */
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
		 * A time window is written as andCreateTimeBetween(start, end) and stored as [start, end].
		 * A null end throws "Between values for createTime cannot be null", so an open-ended range
		 * needs GreaterThanOrEqualTo instead.
		 */
		public Criteria andCreateTimeBetween(Date value1, Date value2) {
			addCriterion("createTime between", value1, value2, "createTime");
			return this;
		}

		public Criteria andCreateTimeNotBetween(Date value1, Date value2) {
			addCriterion("createTime not between", value1, value2, "createTime");
			return this;
		}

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

		/**
		 * As with every In method, an empty list throws rather than producing a condition, so
		 * callers whose input may be empty must check for that first.
		 */
		public Criteria andUpdTimeIn(List values) {
			addCriterion("updTime in", values, "updTime");
			return this;
		}

		public Criteria andUpdTimeNotIn(List values) {
			addCriterion("updTime not in", values, "updTime");
			return this;
		}

		public Criteria andUpdTimeBetween(Date value1, Date value2) {
			addCriterion("updTime between", value1, value2, "updTime");
			return this;
		}

		/**
		 * Last method of the group; each Date column has the same twelve-method block, differing
		 * only in condition text and property name.
		 */
		public Criteria andUpdTimeNotBetween(Date value1, Date value2) {
			addCriterion("updTime not between", value1, value2, "updTime");
			return this;
		}
	}
}
