/*
 * Builds a query filter as plain data: a list of Criteria groups plus an optional ordering string.
 * Each Criteria collects condition fragments such as "userId =" together with their operands,
 * sorting them into four lists by how many operands they carry: none, one, a list, or a pair. The
 * per-column methods only pick the fragment text and forward it to one of four addCriterion
 * overloads, which check the operand and store it. Code that later reads this object uses
 * getOredCriteria, the four list getters on each Criteria, and getOrderByClause. Nothing here
 * builds or runs a query itself.
 */
package com.cyvodex.ruyi.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the outer list of Criteria groups and the ordering text. Conditions live only on Criteria
 * objects, so createCriteria or or() must be called before any condition can be added.
 */
public class CaseExamvalueDataExample {
    /**
     * Stored and returned verbatim with no check, and stays null until setOrderByClause is called.
     */
    protected String orderByClause;

    /**
     * Raw List whose elements are the Criteria groups, kept in the order that createCriteria or
     * or() added them. The element type is not enforced, so anything added through getOredCriteria
     * would also be kept.
     */
    protected List oredCriteria;

    /**
     * Starts with an empty group list and a null ordering string, so getOredCriteria returns an
     * empty list until a group is added.
     */
    public CaseExamvalueDataExample() {
        oredCriteria = new ArrayList();
    }

    /**
     * Copies the two references, not their contents. The new object and example share one
     * oredCriteria list, so a group added or cleared through either one is seen by both.
     */
    protected CaseExamvalueDataExample(CaseExamvalueDataExample example) {
        this.orderByClause = example.orderByClause;
        this.oredCriteria = example.oredCriteria;
    }

    /**
     * Replaces any earlier value. Passing null returns the object to having no ordering text.
     */
    public void setOrderByClause(String orderByClause) {
        this.orderByClause = orderByClause;
    }

    public String getOrderByClause() {
        return orderByClause;
    }

    /**
     * Returns the live list, not a copy, so adding to it or removing from it changes this object
     * directly.
     */
    public List getOredCriteria() {
        return oredCriteria;
    }

    /**
     * Appends the given group even if it is null, empty or already present, so a Criteria passed
     * twice appears twice. A group from a second createCriteria call is kept only if it is passed
     * here.
     */
    public void or(Criteria criteria) {
        oredCriteria.add(criteria);
    }

    /**
     * Only the first group is registered automatically. With an empty list the new Criteria is
     * added and returned; once a group exists, the returned Criteria is detached and its
     * conditions are lost unless it is passed to or(). Example: the first call returns c1 and the
     * list becomes [c1]; a second call returns c2 while the list stays [c1] until or(c2) makes it
     * [c1, c2].
     */
    public Criteria createCriteria() {
        Criteria criteria = createCriteriaInternal();
        // Emptiness is tested at call time, so after clear() the next createCriteria registers its
        // group again.
        if (oredCriteria.size() == 0) {
            oredCriteria.add(criteria);
        }
        return criteria;
    }

    /**
     * Every Criteria is made here. A subclass can override this method to return its own Criteria
     * subtype, and createCriteria will then use that subtype.
     */
    protected Criteria createCriteriaInternal() {
        Criteria criteria = new Criteria();
        return criteria;
    }

    /**
     * Drops every group but leaves orderByClause as it was. Because the copy constructor shares
     * the list, an object copied from this one is emptied as well.
     */
    public void clear() {
        oredCriteria.clear();
    }

    /**
     * One group of conditions. Each and-prefixed method appends to this same object and returns
     * it, so calls can be chained, as in createCriteria().andIdEqualTo(5L).andUserIdIsNotNull().
     * Conditions are stored by operand shape, not by call order: andIdIsNull followed by
     * andIdEqualTo lands in two different lists.
     */
    public static class Criteria {
        /**
         * Raw List of plain condition strings, such as "id is null", for tests that take no
         * operand.
         */
        protected List criteriaWithoutValue;

        /**
         * Raw List of Maps, each with key "condition" (for example "id =") and key "value" holding
         * one non-null operand.
         */
        protected List criteriaWithSingleValue;

        /**
         * Raw List of Maps with keys "condition" and "values", where "values" is the caller's own
         * non-empty List, used for in and not in tests.
         */
        protected List criteriaWithListValue;

        /**
         * Raw List of Maps with keys "condition" and "values", where "values" is a new two-element
         * List [first, second] built by the four-argument addCriterion.
         */
        protected List criteriaWithBetweenValue;

        /**
         * The constructor is protected, so code outside the package or a subclass obtains groups
         * through createCriteria rather than new.
         */
        protected Criteria() {
            super();
            // All four lists start empty, so a fresh group reports isValid() as false and the
            // getters never return null.
            criteriaWithoutValue = new ArrayList();
            criteriaWithSingleValue = new ArrayList();
            criteriaWithListValue = new ArrayList();
            criteriaWithBetweenValue = new ArrayList();
        }

        /**
         * True when at least one condition of any kind has been added. Example: after
         * andIdIsNull() alone, criteriaWithoutValue has size 1 and the result is true; a group
         * from createCriteria with no further calls gives false. The stored values themselves are
         * not inspected.
         */
        public boolean isValid() {
            return criteriaWithoutValue.size() > 0
                || criteriaWithSingleValue.size() > 0
                || criteriaWithListValue.size() > 0
                || criteriaWithBetweenValue.size() > 0;
        }

        /**
         * This getter and the next three return the live lists, so a reader sees conditions added
         * later and can also change them.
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
         * Used by the IsNull and IsNotNull tests. The condition is the complete text and has no
         * operand to store beside it.
         */
        protected void addCriterion(String condition) {
            // A null condition is rejected with an unchecked RuntimeException, so a bad call fails
            // at once instead of leaving a null entry in the list.
            if (condition == null) {
                throw new RuntimeException("Value for condition cannot be null");
            }
            criteriaWithoutValue.add(condition);
        }

        /**
         * Used for =, <>, >, >=, <, <=, like and not like. The operand is kept apart from the
         * condition text rather than joined into it, and property serves only to build the error
         * message.
         */
        protected void addCriterion(String condition, Object value, String property) {
            // A null operand throws. For example, andIdEqualTo(null) fails with "Value for id
            // cannot be null", so a null test must go through the IsNull methods. The condition
            // text itself is not checked here.
            if (value == null) {
                throw new RuntimeException("Value for " + property + " cannot be null");
            }
            // A new HashMap is created for each call, so two identical calls produce two separate
            // entries; duplicates are never merged.
            Map map = new HashMap();
            map.put("condition", condition);
            map.put("value", value);
            criteriaWithSingleValue.add(map);
        }

        /**
         * Used for in and not in. Java picks this overload over the Object one whenever the
         * argument's static type is List, because List is the more specific parameter.
         */
        protected void addCriterion(String condition, List values, String property) {
            // A null or empty list throws. For example, andIdIn(new ArrayList()) fails with "Value
            // list for id cannot be null or empty". Null elements inside the list and the element
            // types are not checked.
            if (values == null || values.size() == 0) {
                throw new RuntimeException("Value list for " + property + " cannot be null or empty");
            }
            // The caller's list object itself is stored, so changing that list after this call
            // changes the stored condition.
            Map map = new HashMap();
            map.put("condition", condition);
            map.put("values", values);
            criteriaWithListValue.add(map);
        }

        /**
         * Used for between and not between. Both bounds are required, but their order is not
         * checked: andIdBetween(10L, 1L) is stored as [10, 1], exactly as given.
         */
        protected void addCriterion(String condition, Object value1, Object value2, String property) {
            // If either bound is null, this throws with a message such as "Between values for id
            // cannot be null".
            if (value1 == null || value2 == null) {
                throw new RuntimeException("Between values for " + property + " cannot be null");
            }
            // The pair is wrapped in a new list so that it uses the same "values" key as the in
            // lists. The two kinds stay apart only because each goes into a different list.
            List list = new ArrayList();
            list.add(value1);
            list.add(value2);
            Map map = new HashMap();
            map.put("condition", condition);
            map.put("values", list);
            criteriaWithBetweenValue.add(map);
        }

        /**
         * The id methods through andIdNotBetween differ only in their condition text. The two null
         * tests take no operand and go to criteriaWithoutValue; the rest take Long values.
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
         * Example: andIdEqualTo(5L) adds {condition: "id =", value: 5} to criteriaWithSingleValue;
         * with null it throws instead.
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
         * The list is raw, so its elements are not checked to be Long. andIdIn(Arrays.asList(1L,
         * 2L)) stores that same list under "values".
         */
        public Criteria andIdIn(List values) {
            addCriterion("id in", values, "id");
            return this;
        }

        /**
         * An empty list throws here just as it does for in, so an exclusion with nothing to
         * exclude must be left out by the caller.
         */
        public Criteria andIdNotIn(List values) {
            addCriterion("id not in", values, "id");
            return this;
        }

        /**
         * Both bounds are Long and must be non-null. andIdBetween(1L, 10L) adds {condition: "id
         * between", values: [1, 10]} to criteriaWithBetweenValue.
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
         * The userId tests mirror the id ones one for one, with column text "userId" and Long
         * operands; like is not offered for this column.
         */
        public Criteria andUserIdIsNull() {
            addCriterion("userId is null");
            return this;
        }

        public Criteria andUserIdIsNotNull() {
            addCriterion("userId is not null");
            return this;
        }

        /**
         * A null operand fails with "Value for userId cannot be null", since property is passed as
         * "userId".
         */
        public Criteria andUserIdEqualTo(Long value) {
            addCriterion("userId =", value, "userId");
            return this;
        }

        public Criteria andUserIdNotEqualTo(Long value) {
            addCriterion("userId <>", value, "userId");
            return this;
        }

        public Criteria andUserIdGreaterThan(Long value) {
            addCriterion("userId >", value, "userId");
            return this;
        }

        public Criteria andUserIdGreaterThanOrEqualTo(Long value) {
            addCriterion("userId >=", value, "userId");
            return this;
        }

        public Criteria andUserIdLessThan(Long value) {
            addCriterion("userId <", value, "userId");
            return this;
        }

        public Criteria andUserIdLessThanOrEqualTo(Long value) {
            addCriterion("userId <=", value, "userId");
            return this;
        }

        public Criteria andUserIdIn(List values) {
            addCriterion("userId in", values, "userId");
            return this;
        }

        public Criteria andUserIdNotIn(List values) {
            addCriterion("userId not in", values, "userId");
            return this;
        }

        /**
         * Stores [value1, value2] in call order under "userId between"; no swap is done when
         * value1 is the larger.
         */
        public Criteria andUserIdBetween(Long value1, Long value2) {
            addCriterion("userId between", value1, value2, "userId");
            return this;
        }

        public Criteria andUserIdNotBetween(Long value1, Long value2) {
            addCriterion("userId not between", value1, value2, "userId");
            return this;
        }

        /**
         * The examTime tests take java.util.Date operands. Each Date is stored as passed, so
         * mutating it afterwards alters the stored condition.
         */
        public Criteria andExamTimeIsNull() {
            addCriterion("examTime is null");
            return this;
        }

        public Criteria andExamTimeIsNotNull() {
            addCriterion("examTime is not null");
            return this;
        }

        /**
         * The whole Date value is stored as given; this class does not cut it down to a day or any
         * other unit.
         */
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

        /**
         * The list may hold any element type, since only null and emptiness are checked.
         */
        public Criteria andExamTimeIn(List values) {
            addCriterion("examTime in", values, "examTime");
            return this;
        }

        public Criteria andExamTimeNotIn(List values) {
            addCriterion("examTime not in", values, "examTime");
            return this;
        }

        /**
         * Example: andExamTimeBetween(start, end) stores [start, end] in that order; a start later
         * than end is not rejected.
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
         * From here on, the String columns add like and not like to the twelve id-style tests, and
         * each stores its String operand in the lists described above.
         */
        public Criteria andExamreportName1IsNull() {
            addCriterion("examreportName1 is null");
            return this;
        }

        public Criteria andExamreportName1IsNotNull() {
            addCriterion("examreportName1 is not null");
            return this;
        }

        /**
         * An empty string is accepted as an operand, because only null is rejected.
         */
        public Criteria andExamreportName1EqualTo(String value) {
            addCriterion("examreportName1 =", value, "examreportName1");
            return this;
        }

        public Criteria andExamreportName1NotEqualTo(String value) {
            addCriterion("examreportName1 <>", value, "examreportName1");
            return this;
        }

        /**
         * Ordering tests on strings are stored like any other single-value test; how the strings
         * compare is left to whatever evaluates the condition.
         */
        public Criteria andExamreportName1GreaterThan(String value) {
            addCriterion("examreportName1 >", value, "examreportName1");
            return this;
        }

        public Criteria andExamreportName1GreaterThanOrEqualTo(String value) {
            addCriterion("examreportName1 >=", value, "examreportName1");
            return this;
        }

        public Criteria andExamreportName1LessThan(String value) {
            addCriterion("examreportName1 <", value, "examreportName1");
            return this;
        }

        public Criteria andExamreportName1LessThanOrEqualTo(String value) {
            addCriterion("examreportName1 <=", value, "examreportName1");
            return this;
        }

        /**
         * The pattern is passed through unchanged, with no wildcard added, so a prefix match needs
         * the caller to supply one, as in "abc%".
         */
        public Criteria andExamreportName1Like(String value) {
            addCriterion("examreportName1 like", value, "examreportName1");
            return this;
        }

        /**
         * A null pattern throws "Value for examreportName1 cannot be null", just as it does for
         * the other single-value tests.
         */
        public Criteria andExamreportName1NotLike(String value) {
            addCriterion("examreportName1 not like", value, "examreportName1");
            return this;
        }

        /**
         * Element types are not checked, so a list of non-String values is accepted here as well.
         */
        public Criteria andExamreportName1In(List values) {
            addCriterion("examreportName1 in", values, "examreportName1");
            return this;
        }

        public Criteria andExamreportName1NotIn(List values) {
            addCriterion("examreportName1 not in", values, "examreportName1");
            return this;
        }

        /**
         * Both String bounds must be non-null. andExamreportName1Between("a", "m") stores ["a",
         * "m"].
         */
        public Criteria andExamreportName1Between(String value1, String value2) {
            addCriterion("examreportName1 between", value1, value2, "examreportName1");
            return this;
        }

        public Criteria andExamreportName1NotBetween(String value1, String value2) {
            addCriterion("examreportName1 not between", value1, value2, "examreportName1");
            return this;
        }

        /**
         * examreportName2 repeats the examreportName1 set exactly, with only the column text and
         * property name changed. An edit to one set does not carry over to the others.
         */
        public Criteria andExamreportName2IsNull() {
            addCriterion("examreportName2 is null");
            return this;
        }

        public Criteria andExamreportName2IsNotNull() {
            addCriterion("examreportName2 is not null");
            return this;
        }

        public Criteria andExamreportName2EqualTo(String value) {
            addCriterion("examreportName2 =", value, "examreportName2");
            return this;
        }

        public Criteria andExamreportName2NotEqualTo(String value) {
            addCriterion("examreportName2 <>", value, "examreportName2");
            return this;
        }

        public Criteria andExamreportName2GreaterThan(String value) {
            addCriterion("examreportName2 >", value, "examreportName2");
            return this;
        }

        public Criteria andExamreportName2GreaterThanOrEqualTo(String value) {
            addCriterion("examreportName2 >=", value, "examreportName2");
            return this;
        }

        public Criteria andExamreportName2LessThan(String value) {
            addCriterion("examreportName2 <", value, "examreportName2");
            return this;
        }

        public Criteria andExamreportName2LessThanOrEqualTo(String value) {
            addCriterion("examreportName2 <=", value, "examreportName2");
            return this;
        }

        /**
         * As with the other like methods, the caller supplies any wildcard characters inside
         * value.
         */
        public Criteria andExamreportName2Like(String value) {
            addCriterion("examreportName2 like", value, "examreportName2");
            return this;
        }

        public Criteria andExamreportName2NotLike(String value) {
            addCriterion("examreportName2 not like", value, "examreportName2");
            return this;
        }

        public Criteria andExamreportName2In(List values) {
            addCriterion("examreportName2 in", values, "examreportName2");
            return this;
        }

        public Criteria andExamreportName2NotIn(List values) {
            addCriterion("examreportName2 not in", values, "examreportName2");
            return this;
        }

        public Criteria andExamreportName2Between(String value1, String value2) {
            addCriterion("examreportName2 between", value1, value2, "examreportName2");
            return this;
        }

        public Criteria andExamreportName2NotBetween(String value1, String value2) {
            addCriterion("examreportName2 not between", value1, value2, "examreportName2");
            return this;
        }

        /**
         * examreportName3 follows the same fourteen-method pattern. Its error messages name
         * "examreportName3" because that string is passed as property.
         */
        public Criteria andExamreportName3IsNull() {
            addCriterion("examreportName3 is null");
            return this;
        }

        public Criteria andExamreportName3IsNotNull() {
            addCriterion("examreportName3 is not null");
            return this;
        }

        public Criteria andExamreportName3EqualTo(String value) {
            addCriterion("examreportName3 =", value, "examreportName3");
            return this;
        }

        public Criteria andExamreportName3NotEqualTo(String value) {
            addCriterion("examreportName3 <>", value, "examreportName3");
            return this;
        }

        public Criteria andExamreportName3GreaterThan(String value) {
            addCriterion("examreportName3 >", value, "examreportName3");
            return this;
        }

        public Criteria andExamreportName3GreaterThanOrEqualTo(String value) {
            addCriterion("examreportName3 >=", value, "examreportName3");
            return this;
        }

        public Criteria andExamreportName3LessThan(String value) {
            addCriterion("examreportName3 <", value, "examreportName3");
            return this;
        }

        public Criteria andExamreportName3LessThanOrEqualTo(String value) {
            addCriterion("examreportName3 <=", value, "examreportName3");
            return this;
        }

        public Criteria andExamreportName3Like(String value) {
            addCriterion("examreportName3 like", value, "examreportName3");
            return this;
        }

        public Criteria andExamreportName3NotLike(String value) {
            addCriterion("examreportName3 not like", value, "examreportName3");
            return this;
        }

        public Criteria andExamreportName3In(List values) {
            addCriterion("examreportName3 in", values, "examreportName3");
            return this;
        }

        /**
         * An empty or null list throws "Value list for examreportName3 cannot be null or empty".
         */
        public Criteria andExamreportName3NotIn(List values) {
            addCriterion("examreportName3 not in", values, "examreportName3");
            return this;
        }

        public Criteria andExamreportName3Between(String value1, String value2) {
            addCriterion("examreportName3 between", value1, value2, "examreportName3");
            return this;
        }

        public Criteria andExamreportName3NotBetween(String value1, String value2) {
            addCriterion("examreportName3 not between", value1, value2, "examreportName3");
            return this;
        }

        /**
         * examreportName4 follows the same pattern. Each call appends a new entry, so repeating
         * andExamreportName4EqualTo("x") stores two equal maps.
         */
        public Criteria andExamreportName4IsNull() {
            addCriterion("examreportName4 is null");
            return this;
        }

        public Criteria andExamreportName4IsNotNull() {
            addCriterion("examreportName4 is not null");
            return this;
        }

        public Criteria andExamreportName4EqualTo(String value) {
            addCriterion("examreportName4 =", value, "examreportName4");
            return this;
        }

        public Criteria andExamreportName4NotEqualTo(String value) {
            addCriterion("examreportName4 <>", value, "examreportName4");
            return this;
        }

        public Criteria andExamreportName4GreaterThan(String value) {
            addCriterion("examreportName4 >", value, "examreportName4");
            return this;
        }

        public Criteria andExamreportName4GreaterThanOrEqualTo(String value) {
            addCriterion("examreportName4 >=", value, "examreportName4");
            return this;
        }

        public Criteria andExamreportName4LessThan(String value) {
            addCriterion("examreportName4 <", value, "examreportName4");
            return this;
        }

        public Criteria andExamreportName4LessThanOrEqualTo(String value) {
            addCriterion("examreportName4 <=", value, "examreportName4");
            return this;
        }

        public Criteria andExamreportName4Like(String value) {
            addCriterion("examreportName4 like", value, "examreportName4");
            return this;
        }

        /**
         * not like also goes to criteriaWithSingleValue. Only the condition text tells it apart
         * from like.
         */
        public Criteria andExamreportName4NotLike(String value) {
            addCriterion("examreportName4 not like", value, "examreportName4");
            return this;
        }

        public Criteria andExamreportName4In(List values) {
            addCriterion("examreportName4 in", values, "examreportName4");
            return this;
        }

        public Criteria andExamreportName4NotIn(List values) {
            addCriterion("examreportName4 not in", values, "examreportName4");
            return this;
        }

        public Criteria andExamreportName4Between(String value1, String value2) {
            addCriterion("examreportName4 between", value1, value2, "examreportName4");
            return this;
        }

        public Criteria andExamreportName4NotBetween(String value1, String value2) {
            addCriterion("examreportName4 not between", value1, value2, "examreportName4");
            return this;
        }

        /**
         * examreportName5 follows the same pattern, with String operands for every valued test.
         */
        public Criteria andExamreportName5IsNull() {
            addCriterion("examreportName5 is null");
            return this;
        }

        public Criteria andExamreportName5IsNotNull() {
            addCriterion("examreportName5 is not null");
            return this;
        }

        public Criteria andExamreportName5EqualTo(String value) {
            addCriterion("examreportName5 =", value, "examreportName5");
            return this;
        }

        public Criteria andExamreportName5NotEqualTo(String value) {
            addCriterion("examreportName5 <>", value, "examreportName5");
            return this;
        }

        public Criteria andExamreportName5GreaterThan(String value) {
            addCriterion("examreportName5 >", value, "examreportName5");
            return this;
        }

        public Criteria andExamreportName5GreaterThanOrEqualTo(String value) {
            addCriterion("examreportName5 >=", value, "examreportName5");
            return this;
        }

        public Criteria andExamreportName5LessThan(String value) {
            addCriterion("examreportName5 <", value, "examreportName5");
            return this;
        }

        public Criteria andExamreportName5LessThanOrEqualTo(String value) {
            addCriterion("examreportName5 <=", value, "examreportName5");
            return this;
        }

        public Criteria andExamreportName5Like(String value) {
            addCriterion("examreportName5 like", value, "examreportName5");
            return this;
        }

        public Criteria andExamreportName5NotLike(String value) {
            addCriterion("examreportName5 not like", value, "examreportName5");
            return this;
        }

        public Criteria andExamreportName5In(List values) {
            addCriterion("examreportName5 in", values, "examreportName5");
            return this;
        }

        public Criteria andExamreportName5NotIn(List values) {
            addCriterion("examreportName5 not in", values, "examreportName5");
            return this;
        }

        /**
         * The bounds are stored in call order, so andExamreportName5Between("m", "a") keeps ["m",
         * "a"].
         */
        public Criteria andExamreportName5Between(String value1, String value2) {
            addCriterion("examreportName5 between", value1, value2, "examreportName5");
            return this;
        }

        public Criteria andExamreportName5NotBetween(String value1, String value2) {
            addCriterion("examreportName5 not between", value1, value2, "examreportName5");
            return this;
        }

        /**
         * examreportName6 follows the same pattern. The IsNull and IsNotNull forms add bare
         * strings to criteriaWithoutValue.
         */
        public Criteria andExamreportName6IsNull() {
            addCriterion("examreportName6 is null");
            return this;
        }

        public Criteria andExamreportName6IsNotNull() {
            addCriterion("examreportName6 is not null");
            return this;
        }

        public Criteria andExamreportName6EqualTo(String value) {
            addCriterion("examreportName6 =", value, "examreportName6");
            return this;
        }

        public Criteria andExamreportName6NotEqualTo(String value) {
            addCriterion("examreportName6 <>", value, "examreportName6");
            return this;
        }

        public Criteria andExamreportName6GreaterThan(String value) {
            addCriterion("examreportName6 >", value, "examreportName6");
            return this;
        }

        public Criteria andExamreportName6GreaterThanOrEqualTo(String value) {
            addCriterion("examreportName6 >=", value, "examreportName6");
            return this;
        }

        public Criteria andExamreportName6LessThan(String value) {
            addCriterion("examreportName6 <", value, "examreportName6");
            return this;
        }

        public Criteria andExamreportName6LessThanOrEqualTo(String value) {
            addCriterion("examreportName6 <=", value, "examreportName6");
            return this;
        }

        public Criteria andExamreportName6Like(String value) {
            addCriterion("examreportName6 like", value, "examreportName6");
            return this;
        }

        public Criteria andExamreportName6NotLike(String value) {
            addCriterion("examreportName6 not like", value, "examreportName6");
            return this;
        }

        public Criteria andExamreportName6In(List values) {
            addCriterion("examreportName6 in", values, "examreportName6");
            return this;
        }

        /**
         * The caller's list is stored by reference, so clearing it afterwards leaves an empty list
         * in the stored condition.
         */
        public Criteria andExamreportName6NotIn(List values) {
            addCriterion("examreportName6 not in", values, "examreportName6");
            return this;
        }

        public Criteria andExamreportName6Between(String value1, String value2) {
            addCriterion("examreportName6 between", value1, value2, "examreportName6");
            return this;
        }

        public Criteria andExamreportName6NotBetween(String value1, String value2) {
            addCriterion("examreportName6 not between", value1, value2, "examreportName6");
            return this;
        }

        /**
         * examreportName7 follows the same pattern. Each method returns this, so its tests chain
         * with those of any other column on the same group.
         */
        public Criteria andExamreportName7IsNull() {
            addCriterion("examreportName7 is null");
            return this;
        }

        public Criteria andExamreportName7IsNotNull() {
            addCriterion("examreportName7 is not null");
            return this;
        }

        public Criteria andExamreportName7EqualTo(String value) {
            addCriterion("examreportName7 =", value, "examreportName7");
            return this;
        }

        public Criteria andExamreportName7NotEqualTo(String value) {
            addCriterion("examreportName7 <>", value, "examreportName7");
            return this;
        }

        public Criteria andExamreportName7GreaterThan(String value) {
            addCriterion("examreportName7 >", value, "examreportName7");
            return this;
        }

        public Criteria andExamreportName7GreaterThanOrEqualTo(String value) {
            addCriterion("examreportName7 >=", value, "examreportName7");
            return this;
        }

        public Criteria andExamreportName7LessThan(String value) {
            addCriterion("examreportName7 <", value, "examreportName7");
            return this;
        }

        public Criteria andExamreportName7LessThanOrEqualTo(String value) {
            addCriterion("examreportName7 <=", value, "examreportName7");
            return this;
        }

        public Criteria andExamreportName7Like(String value) {
            addCriterion("examreportName7 like", value, "examreportName7");
            return this;
        }

        public Criteria andExamreportName7NotLike(String value) {
            addCriterion("examreportName7 not like", value, "examreportName7");
            return this;
        }

        public Criteria andExamreportName7In(List values) {
            addCriterion("examreportName7 in", values, "examreportName7");
            return this;
        }

        public Criteria andExamreportName7NotIn(List values) {
            addCriterion("examreportName7 not in", values, "examreportName7");
            return this;
        }

        public Criteria andExamreportName7Between(String value1, String value2) {
            addCriterion("examreportName7 between", value1, value2, "examreportName7");
            return this;
        }

        public Criteria andExamreportName7NotBetween(String value1, String value2) {
            addCriterion("examreportName7 not between", value1, value2, "examreportName7");
            return this;
        }

        /**
         * examreportName8 follows the same pattern; null operands are rejected in every valued
         * method.
         */
        public Criteria andExamreportName8IsNull() {
            addCriterion("examreportName8 is null");
            return this;
        }

        public Criteria andExamreportName8IsNotNull() {
            addCriterion("examreportName8 is not null");
            return this;
        }

        public Criteria andExamreportName8EqualTo(String value) {
            addCriterion("examreportName8 =", value, "examreportName8");
            return this;
        }

        public Criteria andExamreportName8NotEqualTo(String value) {
            addCriterion("examreportName8 <>", value, "examreportName8");
            return this;
        }

        public Criteria andExamreportName8GreaterThan(String value) {
            addCriterion("examreportName8 >", value, "examreportName8");
            return this;
        }

        public Criteria andExamreportName8GreaterThanOrEqualTo(String value) {
            addCriterion("examreportName8 >=", value, "examreportName8");
            return this;
        }

        public Criteria andExamreportName8LessThan(String value) {
            addCriterion("examreportName8 <", value, "examreportName8");
            return this;
        }

        public Criteria andExamreportName8LessThanOrEqualTo(String value) {
            addCriterion("examreportName8 <=", value, "examreportName8");
            return this;
        }

        public Criteria andExamreportName8Like(String value) {
            addCriterion("examreportName8 like", value, "examreportName8");
            return this;
        }

        public Criteria andExamreportName8NotLike(String value) {
            addCriterion("examreportName8 not like", value, "examreportName8");
            return this;
        }

        public Criteria andExamreportName8In(List values) {
            addCriterion("examreportName8 in", values, "examreportName8");
            return this;
        }

        public Criteria andExamreportName8NotIn(List values) {
            addCriterion("examreportName8 not in", values, "examreportName8");
            return this;
        }

        /**
         * As with every between test, the two-element list is built fresh for each call.
         */
        public Criteria andExamreportName8Between(String value1, String value2) {
            addCriterion("examreportName8 between", value1, value2, "examreportName8");
            return this;
        }

        public Criteria andExamreportName8NotBetween(String value1, String value2) {
            addCriterion("examreportName8 not between", value1, value2, "examreportName8");
            return this;
        }

        /**
         * examreportName9 follows the same pattern and is the last of the numbered columns.
         */
        public Criteria andExamreportName9IsNull() {
            addCriterion("examreportName9 is null");
            return this;
        }

        public Criteria andExamreportName9IsNotNull() {
            addCriterion("examreportName9 is not null");
            return this;
        }

        public Criteria andExamreportName9EqualTo(String value) {
            addCriterion("examreportName9 =", value, "examreportName9");
            return this;
        }

        public Criteria andExamreportName9NotEqualTo(String value) {
            addCriterion("examreportName9 <>", value, "examreportName9");
            return this;
        }

        public Criteria andExamreportName9GreaterThan(String value) {
            addCriterion("examreportName9 >", value, "examreportName9");
            return this;
        }

        public Criteria andExamreportName9GreaterThanOrEqualTo(String value) {
            addCriterion("examreportName9 >=", value, "examreportName9");
            return this;
        }

        public Criteria andExamreportName9LessThan(String value) {
            addCriterion("examreportName9 <", value, "examreportName9");
            return this;
        }

        public Criteria andExamreportName9LessThanOrEqualTo(String value) {
            addCriterion("examreportName9 <=", value, "examreportName9");
            return this;
        }

        public Criteria andExamreportName9Like(String value) {
            addCriterion("examreportName9 like", value, "examreportName9");
            return this;
        }

        public Criteria andExamreportName9NotLike(String value) {
            addCriterion("examreportName9 not like", value, "examreportName9");
            return this;
        }

        public Criteria andExamreportName9In(List values) {
            addCriterion("examreportName9 in", values, "examreportName9");
            return this;
        }

        public Criteria andExamreportName9NotIn(List values) {
            addCriterion("examreportName9 not in", values, "examreportName9");
            return this;
        }

        public Criteria andExamreportName9Between(String value1, String value2) {
            addCriterion("examreportName9 between", value1, value2, "examreportName9");
            return this;
        }

        /**
         * not between takes the same non-null pair check as between, with "not between" as the
         * condition text.
         */
        public Criteria andExamreportName9NotBetween(String value1, String value2) {
            addCriterion("examreportName9 not between", value1, value2, "examreportName9");
            return this;
        }

        /**
         * therapeuticRegimen has the full String set, including like and not like, and stores
         * operands the same way as the numbered columns.
         */
        public Criteria andTherapeuticRegimenIsNull() {
            addCriterion("therapeuticRegimen is null");
            return this;
        }

        public Criteria andTherapeuticRegimenIsNotNull() {
            addCriterion("therapeuticRegimen is not null");
            return this;
        }

        public Criteria andTherapeuticRegimenEqualTo(String value) {
            addCriterion("therapeuticRegimen =", value, "therapeuticRegimen");
            return this;
        }

        public Criteria andTherapeuticRegimenNotEqualTo(String value) {
            addCriterion("therapeuticRegimen <>", value, "therapeuticRegimen");
            return this;
        }

        public Criteria andTherapeuticRegimenGreaterThan(String value) {
            addCriterion("therapeuticRegimen >", value, "therapeuticRegimen");
            return this;
        }

        public Criteria andTherapeuticRegimenGreaterThanOrEqualTo(String value) {
            addCriterion("therapeuticRegimen >=", value, "therapeuticRegimen");
            return this;
        }

        public Criteria andTherapeuticRegimenLessThan(String value) {
            addCriterion("therapeuticRegimen <", value, "therapeuticRegimen");
            return this;
        }

        public Criteria andTherapeuticRegimenLessThanOrEqualTo(String value) {
            addCriterion("therapeuticRegimen <=", value, "therapeuticRegimen");
            return this;
        }

        /**
         * A pattern such as "%abc%" must be built by the caller; value is stored exactly as given.
         */
        public Criteria andTherapeuticRegimenLike(String value) {
            addCriterion("therapeuticRegimen like", value, "therapeuticRegimen");
            return this;
        }

        public Criteria andTherapeuticRegimenNotLike(String value) {
            addCriterion("therapeuticRegimen not like", value, "therapeuticRegimen");
            return this;
        }

        public Criteria andTherapeuticRegimenIn(List values) {
            addCriterion("therapeuticRegimen in", values, "therapeuticRegimen");
            return this;
        }

        public Criteria andTherapeuticRegimenNotIn(List values) {
            addCriterion("therapeuticRegimen not in", values, "therapeuticRegimen");
            return this;
        }

        public Criteria andTherapeuticRegimenBetween(String value1, String value2) {
            addCriterion("therapeuticRegimen between", value1, value2, "therapeuticRegimen");
            return this;
        }

        public Criteria andTherapeuticRegimenNotBetween(String value1, String value2) {
            addCriterion("therapeuticRegimen not between", value1, value2, "therapeuticRegimen");
            return this;
        }

        /**
         * therapeuticOutcome has the same String set; its error messages name
         * "therapeuticOutcome".
         */
        public Criteria andTherapeuticOutcomeIsNull() {
            addCriterion("therapeuticOutcome is null");
            return this;
        }

        public Criteria andTherapeuticOutcomeIsNotNull() {
            addCriterion("therapeuticOutcome is not null");
            return this;
        }

        public Criteria andTherapeuticOutcomeEqualTo(String value) {
            addCriterion("therapeuticOutcome =", value, "therapeuticOutcome");
            return this;
        }

        public Criteria andTherapeuticOutcomeNotEqualTo(String value) {
            addCriterion("therapeuticOutcome <>", value, "therapeuticOutcome");
            return this;
        }

        public Criteria andTherapeuticOutcomeGreaterThan(String value) {
            addCriterion("therapeuticOutcome >", value, "therapeuticOutcome");
            return this;
        }

        public Criteria andTherapeuticOutcomeGreaterThanOrEqualTo(String value) {
            addCriterion("therapeuticOutcome >=", value, "therapeuticOutcome");
            return this;
        }

        public Criteria andTherapeuticOutcomeLessThan(String value) {
            addCriterion("therapeuticOutcome <", value, "therapeuticOutcome");
            return this;
        }

        public Criteria andTherapeuticOutcomeLessThanOrEqualTo(String value) {
            addCriterion("therapeuticOutcome <=", value, "therapeuticOutcome");
            return this;
        }

        public Criteria andTherapeuticOutcomeLike(String value) {
            addCriterion("therapeuticOutcome like", value, "therapeuticOutcome");
            return this;
        }

        public Criteria andTherapeuticOutcomeNotLike(String value) {
            addCriterion("therapeuticOutcome not like", value, "therapeuticOutcome");
            return this;
        }

        /**
         * Both null and empty lists throw, so a caller holding a possibly empty list must check it
         * before calling.
         */
        public Criteria andTherapeuticOutcomeIn(List values) {
            addCriterion("therapeuticOutcome in", values, "therapeuticOutcome");
            return this;
        }

        public Criteria andTherapeuticOutcomeNotIn(List values) {
            addCriterion("therapeuticOutcome not in", values, "therapeuticOutcome");
            return this;
        }

        public Criteria andTherapeuticOutcomeBetween(String value1, String value2) {
            addCriterion("therapeuticOutcome between", value1, value2, "therapeuticOutcome");
            return this;
        }

        public Criteria andTherapeuticOutcomeNotBetween(String value1, String value2) {
            addCriterion("therapeuticOutcome not between", value1, value2, "therapeuticOutcome");
            return this;
        }

        /**
         * description has the same String set. Like every other column, its conditions go into
         * this group only and never directly into the outer list.
         */
        public Criteria andDescriptionIsNull() {
            addCriterion("description is null");
            return this;
        }

        public Criteria andDescriptionIsNotNull() {
            addCriterion("description is not null");
            return this;
        }

        public Criteria andDescriptionEqualTo(String value) {
            addCriterion("description =", value, "description");
            return this;
        }

        public Criteria andDescriptionNotEqualTo(String value) {
            addCriterion("description <>", value, "description");
            return this;
        }

        public Criteria andDescriptionGreaterThan(String value) {
            addCriterion("description >", value, "description");
            return this;
        }

        public Criteria andDescriptionGreaterThanOrEqualTo(String value) {
            addCriterion("description >=", value, "description");
            return this;
        }

        public Criteria andDescriptionLessThan(String value) {
            addCriterion("description <", value, "description");
            return this;
        }

        public Criteria andDescriptionLessThanOrEqualTo(String value) {
            addCriterion("description <=", value, "description");
            return this;
        }

        /**
         * A null pattern throws, while an empty string is stored as an operand.
         */
        public Criteria andDescriptionLike(String value) {
            addCriterion("description like", value, "description");
            return this;
        }

        public Criteria andDescriptionNotLike(String value) {
            addCriterion("description not like", value, "description");
            return this;
        }

        public Criteria andDescriptionIn(List values) {
            addCriterion("description in", values, "description");
            return this;
        }

        public Criteria andDescriptionNotIn(List values) {
            addCriterion("description not in", values, "description");
            return this;
        }

        public Criteria andDescriptionBetween(String value1, String value2) {
            addCriterion("description between", value1, value2, "description");
            return this;
        }

        /**
         * This is the last condition method. Its entry goes to criteriaWithBetweenValue, so
         * isValid() becomes true after it succeeds.
         */
        public Criteria andDescriptionNotBetween(String value1, String value2) {
            addCriterion("description not between", value1, value2, "description");
            return this;
        }
    }
}
