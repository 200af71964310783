/*
 * Builds a filter description for moments disease course records as plain data: an optional
 * ordering string plus a list of Criteria groups, each group holding condition fragments sorted by
 * how many values they carry. A caller makes an instance, calls createCriteria() to get the first
 * group, chains and* methods on it, and adds further groups with or(). Whatever reads the getters
 * turns the stored strings and maps into a query. Each and* method only picks a condition string
 * such as "id >" and passes it with its values to one of four addCriterion overloads. Those
 * overloads reject null or empty values and append to the matching list. The instance and its
 * groups are mutable and use unsynchronized ArrayList and HashMap, so they should be fully built
 * before being shared across threads.
 */
package com.cyvodex.ruyi.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MomentsDiseaseCourseExample {
    /**
     * Raw ordering text, stored exactly as given with no checks; it stays null until
     * setOrderByClause is called.
     */
    protected String orderByClause;

    /**
     * Holds every registered Criteria group in insertion order; as a raw List it does not stop
     * other element types being added through getOredCriteria().
     */
    protected List oredCriteria;

    public MomentsDiseaseCourseExample() {
        oredCriteria = new ArrayList();
    }

    /**
     * Copies the reference, not the contents: the new example and the source share one criteria
     * list, so or() or clear() on either changes both.
     */
    protected MomentsDiseaseCourseExample(MomentsDiseaseCourseExample example) {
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
     * Returns the live list rather than a copy, so callers can reorder or remove groups directly
     * and the reader sees later additions.
     */
    public List getOredCriteria() {
        return oredCriteria;
    }

    /**
     * Appends without checking for duplicates, so passing the group already auto-registered by
     * createCriteria() makes it appear twice.
     */
    public void or(Criteria criteria) {
        oredCriteria.add(criteria);
    }

    // Only the first created criteria is registered automatically; later ones must be added via or().
    public Criteria createCriteria() {
        Criteria criteria = createCriteriaInternal();
        // The size check is what limits auto-registration to the first group. On a fresh example
        // the first call adds group A, while a second call returns B unregistered until or(B).
        // After clear() the next call registers again.
        if (oredCriteria.size() == 0) {
            oredCriteria.add(criteria);
        }
        return criteria;
    }

    /**
     * Separate factory step so a subclass can return its own Criteria type while createCriteria
     * keeps the registration rule.
     */
    protected Criteria createCriteriaInternal() {
        Criteria criteria = new Criteria();
        return criteria;
    }

    /**
     * Empties the shared list, which the copy constructor may also share with another example, but
     * leaves orderByClause unchanged.
     */
    public void clear() {
        oredCriteria.clear();
    }

    /**
     * One group of conditions, split across four lists by how many values each condition carries.
     * Within a list insertion order is kept, but the relative order of conditions in different
     * lists is not recorded.
     */
    public static class Criteria {
        /**
         * Plain condition strings with no bound value, such as "id is null".
         */
        protected List criteriaWithoutValue;

        /**
         * Maps with keys "condition" and "value", one bound value each.
         */
        protected List criteriaWithSingleValue;

        /**
         * Maps with keys "condition" and "values", where values is the caller's own list object.
         */
        protected List criteriaWithListValue;

        /**
         * Maps with keys "condition" and "values", where values is a new two-element list built by
         * addCriterion.
         */
        protected List criteriaWithBetweenValue;

        /**
         * Protected, so code outside this package and its subclasses obtain groups through
         * createCriteria() or createCriteriaInternal(). All four lists start empty and are never
         * null.
         */
        protected Criteria() {
            super();
            criteriaWithoutValue = new ArrayList();
            criteriaWithSingleValue = new ArrayList();
            criteriaWithListValue = new ArrayList();
            criteriaWithBetweenValue = new ArrayList();
        }

        /**
         * True as soon as any one of the four lists has an entry; a freshly created group, or one
         * whose and* calls all threw, reports false.
         */
        public boolean isValid() {
            return criteriaWithoutValue.size() > 0
                || criteriaWithSingleValue.size() > 0
                || criteriaWithListValue.size() > 0
                || criteriaWithBetweenValue.size() > 0;
        }

        /**
         * These getters hand out the live lists, so the reader sees later additions and can also
         * mutate them.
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
         * Used for is null and is not null tests; the null check guards the condition text itself,
         * since there is no value.
         */
        protected void addCriterion(String condition) {
            if (condition == null) {
                throw new RuntimeException("Value for condition cannot be null");
            }
            criteriaWithoutValue.add(condition);
        }

        /**
         * Stores one bound value. A null value throws before anything is added, so
         * andIdEqualTo(null) fails and andIdIsNull() must be used instead. The property argument
         * appears only in the error message.
         */
        protected void addCriterion(String condition, Object value, String property) {
            if (value == null) {
                throw new RuntimeException("Value for " + property + " cannot be null");
            }
            Map map = new HashMap();
            map.put("condition", condition);
            map.put("value", value);
            criteriaWithSingleValue.add(map);
        }

        /**
         * Chosen over the Object overload whenever the argument's static type is List, as in the
         * In and NotIn methods. The list is stored by reference, so changing it after this call
         * changes the condition.
         */
        protected void addCriterion(String condition, List values, String property) {
            // An empty list is rejected as well as null, so andIdIn(new ArrayList()) throws rather
            // than adding an in-condition with no items.
            if (values == null || values.size() == 0) {
                throw new RuntimeException("Value list for " + property + " cannot be null or empty");
            }
            Map map = new HashMap();
            map.put("condition", condition);
            map.put("values", values);
            criteriaWithListValue.add(map);
        }

        /**
         * Both bounds must be non-null and are kept in the given order with no check that the
         * first is smaller. For example, andIdBetween(5L, 10L) stores condition "id between" with
         * values [5, 10], while (10L, 5L) stores [10, 5].
         */
        protected void addCriterion(String condition, Object value1, Object value2, String property) {
            if (value1 == null || value2 == null) {
                throw new RuntimeException("Between values for " + property + " cannot be null");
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
         * Every and* method adds to this same group and returns it, so chained calls all land in
         * one Criteria; andIdGreaterThan(1L).andIdLessThan(9L) adds two single-value maps.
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
         * The boxed Long parameter lets a null reach addCriterion, where it is rejected with a
         * message naming "id".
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
         * Raw List parameter: element types are not checked here, so any non-empty list is
         * accepted.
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

        public Criteria andIdNotBetween(Long value1, Long value2) {
            addCriterion("id not between", value1, value2, "id");
            return this;
        }

        /**
         * The accountId conditions follow the same pattern as id, with the field name used
         * verbatim as the column text in each condition string.
         */
        public Criteria andAccountIdIsNull() {
            addCriterion("accountId is null");
            return this;
        }

        public Criteria andAccountIdIsNotNull() {
            addCriterion("accountId is not null");
            return this;
        }

        public Criteria andAccountIdEqualTo(Long value) {
            addCriterion("accountId =", value, "accountId");
            return this;
        }

        public Criteria andAccountIdNotEqualTo(Long value) {
            addCriterion("accountId <>", value, "accountId");
            return this;
        }

        public Criteria andAccountIdGreaterThan(Long value) {
            addCriterion("accountId >", value, "accountId");
            return this;
        }

        public Criteria andAccountIdGreaterThanOrEqualTo(Long value) {
            addCriterion("accountId >=", value, "accountId");
            return this;
        }

        public Criteria andAccountIdLessThan(Long value) {
            addCriterion("accountId <", value, "accountId");
            return this;
        }

        public Criteria andAccountIdLessThanOrEqualTo(Long value) {
            addCriterion("accountId <=", value, "accountId");
            return this;
        }

        public Criteria andAccountIdIn(List values) {
            addCriterion("accountId in", values, "accountId");
            return this;
        }

        public Criteria andAccountIdNotIn(List values) {
            addCriterion("accountId not in", values, "accountId");
            return this;
        }

        public Criteria andAccountIdBetween(Long value1, Long value2) {
            addCriterion("accountId between", value1, value2, "accountId");
            return this;
        }

        public Criteria andAccountIdNotBetween(Long value1, Long value2) {
            addCriterion("accountId not between", value1, value2, "accountId");
            return this;
        }

        /**
         * String fields such as accountType add Like and NotLike on top of the comparison set used
         * for Long fields.
         */
        public Criteria andAccountTypeIsNull() {
            addCriterion("accountType is null");
            return this;
        }

        public Criteria andAccountTypeIsNotNull() {
            addCriterion("accountType is not null");
            return this;
        }

        public Criteria andAccountTypeEqualTo(String value) {
            addCriterion("accountType =", value, "accountType");
            return this;
        }

        public Criteria andAccountTypeNotEqualTo(String value) {
            addCriterion("accountType <>", value, "accountType");
            return this;
        }

        /**
         * Ordering comparisons on a String field pass the text as-is; how strings compare is left
         * to whatever evaluates the condition.
         */
        public Criteria andAccountTypeGreaterThan(String value) {
            addCriterion("accountType >", value, "accountType");
            return this;
        }

        public Criteria andAccountTypeGreaterThanOrEqualTo(String value) {
            addCriterion("accountType >=", value, "accountType");
            return this;
        }

        public Criteria andAccountTypeLessThan(String value) {
            addCriterion("accountType <", value, "accountType");
            return this;
        }

        public Criteria andAccountTypeLessThanOrEqualTo(String value) {
            addCriterion("accountType <=", value, "accountType");
            return this;
        }

        /**
         * The pattern is stored unchanged, so any wildcard characters must already be in the
         * value, for example "abc%" rather than "abc".
         */
        public Criteria andAccountTypeLike(String value) {
            addCriterion("accountType like", value, "accountType");
            return this;
        }

        public Criteria andAccountTypeNotLike(String value) {
            addCriterion("accountType not like", value, "accountType");
            return this;
        }

        public Criteria andAccountTypeIn(List values) {
            addCriterion("accountType in", values, "accountType");
            return this;
        }

        public Criteria andAccountTypeNotIn(List values) {
            addCriterion("accountType not in", values, "accountType");
            return this;
        }

        public Criteria andAccountTypeBetween(String value1, String value2) {
            addCriterion("accountType between", value1, value2, "accountType");
            return this;
        }

        public Criteria andAccountTypeNotBetween(String value1, String value2) {
            addCriterion("accountType not between", value1, value2, "accountType");
            return this;
        }

        /**
         * Same Long comparison set as id; null checks and list rules come from the shared
         * addCriterion overloads.
         */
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

        /**
         * diseaseName offers the full String set including Like; a null pattern throws like any
         * other single value.
         */
        public Criteria andDiseaseNameIsNull() {
            addCriterion("diseaseName is null");
            return this;
        }

        public Criteria andDiseaseNameIsNotNull() {
            addCriterion("diseaseName is not null");
            return this;
        }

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

        /**
         * String bounds are stored as [value1, value2] with no check that value1 sorts before
         * value2.
         */
        public Criteria andDiseaseNameBetween(String value1, String value2) {
            addCriterion("diseaseName between", value1, value2, "diseaseName");
            return this;
        }

        public Criteria andDiseaseNameNotBetween(String value1, String value2) {
            addCriterion("diseaseName not between", value1, value2, "diseaseName");
            return this;
        }

        /**
         * Date conditions store the caller's Date object itself, so mutating that object later
         * changes the stored value.
         */
        public Criteria andFirstTimeIsNull() {
            addCriterion("firstTime is null");
            return this;
        }

        public Criteria andFirstTimeIsNotNull() {
            addCriterion("firstTime is not null");
            return this;
        }

        public Criteria andFirstTimeEqualTo(Date value) {
            addCriterion("firstTime =", value, "firstTime");
            return this;
        }

        public Criteria andFirstTimeNotEqualTo(Date value) {
            addCriterion("firstTime <>", value, "firstTime");
            return this;
        }

        public Criteria andFirstTimeGreaterThan(Date value) {
            addCriterion("firstTime >", value, "firstTime");
            return this;
        }

        public Criteria andFirstTimeGreaterThanOrEqualTo(Date value) {
            addCriterion("firstTime >=", value, "firstTime");
            return this;
        }

        public Criteria andFirstTimeLessThan(Date value) {
            addCriterion("firstTime <", value, "firstTime");
            return this;
        }

        public Criteria andFirstTimeLessThanOrEqualTo(Date value) {
            addCriterion("firstTime <=", value, "firstTime");
            return this;
        }

        public Criteria andFirstTimeIn(List values) {
            addCriterion("firstTime in", values, "firstTime");
            return this;
        }

        public Criteria andFirstTimeNotIn(List values) {
            addCriterion("firstTime not in", values, "firstTime");
            return this;
        }

        /**
         * Both Dates go into the new two-element list by reference; a null for either throws and
         * leaves the group unchanged.
         */
        public Criteria andFirstTimeBetween(Date value1, Date value2) {
            addCriterion("firstTime between", value1, value2, "firstTime");
            return this;
        }

        public Criteria andFirstTimeNotBetween(Date value1, Date value2) {
            addCriterion("firstTime not between", value1, value2, "firstTime");
            return this;
        }

        /**
         * stage is a String field with the same Like, In and Between variants as accountType.
         */
        public Criteria andStageIsNull() {
            addCriterion("stage is null");
            return this;
        }

        public Criteria andStageIsNotNull() {
            addCriterion("stage is not null");
            return this;
        }

        public Criteria andStageEqualTo(String value) {
            addCriterion("stage =", value, "stage");
            return this;
        }

        public Criteria andStageNotEqualTo(String value) {
            addCriterion("stage <>", value, "stage");
            return this;
        }

        public Criteria andStageGreaterThan(String value) {
            addCriterion("stage >", value, "stage");
            return this;
        }

        public Criteria andStageGreaterThanOrEqualTo(String value) {
            addCriterion("stage >=", value, "stage");
            return this;
        }

        public Criteria andStageLessThan(String value) {
            addCriterion("stage <", value, "stage");
            return this;
        }

        public Criteria andStageLessThanOrEqualTo(String value) {
            addCriterion("stage <=", value, "stage");
            return this;
        }

        public Criteria andStageLike(String value) {
            addCriterion("stage like", value, "stage");
            return this;
        }

        public Criteria andStageNotLike(String value) {
            addCriterion("stage not like", value, "stage");
            return this;
        }

        public Criteria andStageIn(List values) {
            addCriterion("stage in", values, "stage");
            return this;
        }

        public Criteria andStageNotIn(List values) {
            addCriterion("stage not in", values, "stage");
            return this;
        }

        public Criteria andStageBetween(String value1, String value2) {
            addCriterion("stage between", value1, value2, "stage");
            return this;
        }

        public Criteria andStageNotBetween(String value1, String value2) {
            addCriterion("stage not between", value1, value2, "stage");
            return this;
        }

        /**
         * createTime mirrors firstTime: Date values and no Like variants.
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
         * andCreateTimeBetween(a, b) adds one map whose values list is [a, b]; a null a or b
         * throws and nothing is added.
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
         * updTime is the last field; like the others, each method appends one entry and returns
         * the same group.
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

        public Criteria andUpdTimeBetween(Date value1, Date value2) {
            addCriterion("updTime between", value1, value2, "updTime");
            return this;
        }

        /**
         * NotBetween differs from Between only in the condition string; both store the same
         * two-value list.
         */
        public Criteria andUpdTimeNotBetween(Date value1, Date value2) {
            addCriterion("updTime not between", value1, value2, "updTime");
            return this;
        }
    }
}
