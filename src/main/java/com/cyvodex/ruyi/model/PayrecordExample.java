/*
 * Builds filter conditions and an optional sort clause for queries over payment records, stored as
 * plain strings, maps and lists for a query layer to read. A caller starts with createCriteria,
 * chains the and… methods on the returned Criteria, and may add further groups with or. Each and…
 * method calls one of four addCriterion overloads, chosen by how many values the operator takes,
 * and each overload appends to one of four lists in the Criteria. No SQL is run here;
 * getOredCriteria, the four Criteria getters and getOrderByClause expose the collected state, and
 * isValid reports whether a group holds any condition.
 */
package com.cyvodex.ruyi.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the list of condition groups plus a sort clause. It evaluates nothing: it only records
 * what callers add, in the order they add it.
 */
public class PayrecordExample {
    /**
     * Sort text kept exactly as given; nothing here checks it or merges it with the criteria, and
     * clear leaves it in place. It stays null until setOrderByClause is called.
     */
    protected String orderByClause;

    /**
     * Raw list of Criteria groups, in insertion order. createCriteria and or append to it, clear
     * empties it, and getOredCriteria hands out this same list object.
     */
    protected List oredCriteria;

    /**
     * A new example has no groups and a null sort clause, so isValid is never consulted until a
     * group is added.
     */
    public PayrecordExample() {
        oredCriteria = new ArrayList();
    }

    /**
     * Copies by reference, so the new object and the source share one criteria list; a group added
     * through either is seen by both. Only the sort string is an independent field afterwards.
     */
    protected PayrecordExample(PayrecordExample example) {
        this.orderByClause = example.orderByClause;
        this.oredCriteria = example.oredCriteria;
    }

    /**
     * Replaces any earlier sort clause rather than appending to it; passing null drops it.
     */
    public void setOrderByClause(String orderByClause) {
        this.orderByClause = orderByClause;
    }

    public String getOrderByClause() {
        return orderByClause;
    }

    /**
     * Returns the live list, not a copy, so a caller that adds or removes entries changes this
     * example directly.
     */
    public List getOredCriteria() {
        return oredCriteria;
    }

    /**
     * Appends the group with no checks: null, an empty group, or the same group twice are all
     * stored as given, and a repeated group appears twice in the list.
     */
    public void or(Criteria criteria) {
        oredCriteria.add(criteria);
    }

    /**
     * Only registers the new group when the list is empty. On a fresh example, two calls leave one
     * group in the list: the first Criteria is stored, the second is returned unattached and
     * affects nothing unless passed to or.
     */
    public Criteria createCriteria() {
        Criteria criteria = createCriteriaInternal();
        // This size test is what makes the first group implicit; after clear the next
        // createCriteria call registers its group again.
        if (oredCriteria.size() == 0) {
            oredCriteria.add(criteria);
        }
        return criteria;
    }

    /**
     * Single place where groups are built, so a subclass can override it to return a subtype of
     * Criteria and both createCriteria and its callers get that type.
     */
    protected Criteria createCriteriaInternal() {
        Criteria criteria = new Criteria();
        return criteria;
    }

    /**
     * Removes every group but keeps orderByClause. Since the copy constructor shares the list,
     * this also empties the list of any example copied from this one.
     */
    public void clear() {
        oredCriteria.clear();
    }

    /**
     * One group of conditions. Each and… method adds one entry and returns this, so calls chain;
     * entries are split into four lists by how many values they carry.
     */
    public static class Criteria {
        /**
         * Condition strings with no bound value, such as a null test; each entry is a plain
         * String.
         */
        protected List criteriaWithoutValue;

        /**
         * Entries are maps with keys "condition" and "value", one map per comparison.
         */
        protected List criteriaWithSingleValue;

        /**
         * Entries are maps with keys "condition" and "values", where "values" is the caller's list
         * itself.
         */
        protected List criteriaWithListValue;

        /**
         * Entries are maps with keys "condition" and "values", where "values" is a new two-element
         * list of lower then upper bound.
         */
        protected List criteriaWithBetweenValue;

        /**
         * Protected, so code outside the package and subclasses reaches a Criteria through
         * createCriteria or createCriteriaInternal. All four lists start empty and never become
         * null here.
         */
        protected Criteria() {
            super();
            criteriaWithoutValue = new ArrayList();
            criteriaWithSingleValue = new ArrayList();
            criteriaWithListValue = new ArrayList();
            criteriaWithBetweenValue = new ArrayList();
        }

        /**
         * True once any of the four lists has at least one entry. A group made by createCriteria
         * with no and… call returns false, even though it is already in the outer list.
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
         * Used by the IsNull and IsNotNull methods, whose full text needs no value.
         */
        protected void addCriterion(String condition) {
            // Throws an unchecked RuntimeException; the group is left unchanged because the add
            // below is skipped.
            if (condition == null) {
                throw new RuntimeException("Value for condition cannot be null");
            }
            criteriaWithoutValue.add(condition);
        }

        /**
         * Stores one comparison. Only the value is checked; the condition text and the property
         * name are not, and the property name is used solely in the error message.
         */
        protected void addCriterion(String condition, Object value, String property) {
            // A null value is refused rather than stored, so an equality against null must be
            // written with the IsNull method instead. The message names the property, for example
            // "Value for tradeNo cannot be null".
            if (value == null) {
                throw new RuntimeException("Value for " + property + " cannot be null");
            }
            // A new map per call, so two identical comparisons become two separate entries, both
            // kept.
            Map map = new HashMap();
            map.put("condition", condition);
            map.put("value", value);
            criteriaWithSingleValue.add(map);
        }

        /**
         * Stores a comparison against a list. The list is kept by reference, so later changes to
         * it by the caller show up in this entry.
         */
        protected void addCriterion(String condition, List values, String property) {
            // Both null and an empty list throw, so an In or NotIn entry always has at least one
            // element when stored; the elements themselves are not checked for null or type.
            if (values == null || values.size() == 0) {
                throw new RuntimeException("Value list for " + property + " cannot be null or empty");
            }
            Map map = new HashMap();
            map.put("condition", condition);
            map.put("values", values);
            criteriaWithListValue.add(map);
        }

        /**
         * Stores a range. Both bounds must be non-null; their order is not checked, so value1
         * larger than value2 is stored as given.
         */
        protected void addCriterion(String condition, Object value1, Object value2, String property) {
            if (value1 == null || value2 == null) {
                throw new RuntimeException("Between values for " + property + " cannot be null");
            }
            // A fresh list holds the bounds in call order, first value1, then value2; readers take
            // index 0 as the lower and 1 as the upper bound.
            List list = new ArrayList();
            list.add(value1);
            list.add(value2);
            Map map = new HashMap();
            map.put("condition", condition);
            // Uses the same "values" key as the list overload, so a reader tells the two kinds
            // apart only by which of the four lists holds the map.
            map.put("values", list);
            criteriaWithBetweenValue.add(map);
        }

        /**
         * Adds a value-free condition to criteriaWithoutValue; calling it twice stores the same
         * string twice.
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
         * andIdEqualTo(7L) stores a map with "condition" set to "id =" and "value" set to 7; the
         * operator stays in the text and the value is kept apart.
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
         * The list element type is not checked; any objects the caller puts in the list are
         * stored.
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
         * andIdBetween(5L, 10L) stores "id between" with values [5, 10] in
         * criteriaWithBetweenValue.
         */
        public Criteria andIdBetween(Long value1, Long value2) {
            addCriterion("id between", value1, value2, "id");
            return this;
        }

        /**
         * Same checks as andIdBetween; only the condition text differs.
         */
        public Criteria andIdNotBetween(Long value1, Long value2) {
            addCriterion("id not between", value1, value2, "id");
            return this;
        }

        /**
         * Each field has the same set of methods; only the condition text, the property name in
         * error messages and the value type change.
         */
        public Criteria andTradeNoIsNull() {
            addCriterion("tradeNo is null");
            return this;
        }

        public Criteria andTradeNoIsNotNull() {
            addCriterion("tradeNo is not null");
            return this;
        }

        /**
         * A null tradeNo throws with a message that names tradeNo, so a null check must use
         * andTradeNoIsNull.
         */
        public Criteria andTradeNoEqualTo(String value) {
            addCriterion("tradeNo =", value, "tradeNo");
            return this;
        }

        public Criteria andTradeNoNotEqualTo(String value) {
            addCriterion("tradeNo <>", value, "tradeNo");
            return this;
        }

        public Criteria andTradeNoGreaterThan(String value) {
            addCriterion("tradeNo >", value, "tradeNo");
            return this;
        }

        public Criteria andTradeNoGreaterThanOrEqualTo(String value) {
            addCriterion("tradeNo >=", value, "tradeNo");
            return this;
        }

        public Criteria andTradeNoLessThan(String value) {
            addCriterion("tradeNo <", value, "tradeNo");
            return this;
        }

        public Criteria andTradeNoLessThanOrEqualTo(String value) {
            addCriterion("tradeNo <=", value, "tradeNo");
            return this;
        }

        /**
         * The pattern is stored unchanged; no wildcard characters are added or escaped, so the
         * caller must supply any it wants.
         */
        public Criteria andTradeNoLike(String value) {
            addCriterion("tradeNo like", value, "tradeNo");
            return this;
        }

        public Criteria andTradeNoNotLike(String value) {
            addCriterion("tradeNo not like", value, "tradeNo");
            return this;
        }

        /**
         * An empty list throws before anything is stored, leaving the group as it was.
         */
        public Criteria andTradeNoIn(List values) {
            addCriterion("tradeNo in", values, "tradeNo");
            return this;
        }

        public Criteria andTradeNoNotIn(List values) {
            addCriterion("tradeNo not in", values, "tradeNo");
            return this;
        }

        /**
         * Two String bounds; no check of which sorts first.
         */
        public Criteria andTradeNoBetween(String value1, String value2) {
            addCriterion("tradeNo between", value1, value2, "tradeNo");
            return this;
        }

        public Criteria andTradeNoNotBetween(String value1, String value2) {
            addCriterion("tradeNo not between", value1, value2, "tradeNo");
            return this;
        }

        /**
         * Stores the bare text "queryNo is null" in criteriaWithoutValue.
         */
        public Criteria andQueryNoIsNull() {
            addCriterion("queryNo is null");
            return this;
        }

        public Criteria andQueryNoIsNotNull() {
            addCriterion("queryNo is not null");
            return this;
        }

        /**
         * Stores "queryNo =" and the given string under "value".
         */
        public Criteria andQueryNoEqualTo(String value) {
            addCriterion("queryNo =", value, "queryNo");
            return this;
        }

        public Criteria andQueryNoNotEqualTo(String value) {
            addCriterion("queryNo <>", value, "queryNo");
            return this;
        }

        public Criteria andQueryNoGreaterThan(String value) {
            addCriterion("queryNo >", value, "queryNo");
            return this;
        }

        public Criteria andQueryNoGreaterThanOrEqualTo(String value) {
            addCriterion("queryNo >=", value, "queryNo");
            return this;
        }

        public Criteria andQueryNoLessThan(String value) {
            addCriterion("queryNo <", value, "queryNo");
            return this;
        }

        public Criteria andQueryNoLessThanOrEqualTo(String value) {
            addCriterion("queryNo <=", value, "queryNo");
            return this;
        }

        /**
         * Like the other Like methods, this keeps the pattern as given and adds no wildcards.
         */
        public Criteria andQueryNoLike(String value) {
            addCriterion("queryNo like", value, "queryNo");
            return this;
        }

        public Criteria andQueryNoNotLike(String value) {
            addCriterion("queryNo not like", value, "queryNo");
            return this;
        }

        /**
         * The caller's list is kept by reference, so clearing it afterwards leaves an empty In
         * list in this group.
         */
        public Criteria andQueryNoIn(List values) {
            addCriterion("queryNo in", values, "queryNo");
            return this;
        }

        public Criteria andQueryNoNotIn(List values) {
            addCriterion("queryNo not in", values, "queryNo");
            return this;
        }

        public Criteria andQueryNoBetween(String value1, String value2) {
            addCriterion("queryNo between", value1, value2, "queryNo");
            return this;
        }

        public Criteria andQueryNoNotBetween(String value1, String value2) {
            addCriterion("queryNo not between", value1, value2, "queryNo");
            return this;
        }

        /**
         * Goes to criteriaWithoutValue, so it alone is enough to make isValid true.
         */
        public Criteria andServiceTypeIsNull() {
            addCriterion("serviceType is null");
            return this;
        }

        public Criteria andServiceTypeIsNotNull() {
            addCriterion("serviceType is not null");
            return this;
        }

        public Criteria andServiceTypeEqualTo(String value) {
            addCriterion("serviceType =", value, "serviceType");
            return this;
        }

        public Criteria andServiceTypeNotEqualTo(String value) {
            addCriterion("serviceType <>", value, "serviceType");
            return this;
        }

        /**
         * For String values the operator is only recorded here; no ordering of the strings is done
         * in Java.
         */
        public Criteria andServiceTypeGreaterThan(String value) {
            addCriterion("serviceType >", value, "serviceType");
            return this;
        }

        public Criteria andServiceTypeGreaterThanOrEqualTo(String value) {
            addCriterion("serviceType >=", value, "serviceType");
            return this;
        }

        public Criteria andServiceTypeLessThan(String value) {
            addCriterion("serviceType <", value, "serviceType");
            return this;
        }

        public Criteria andServiceTypeLessThanOrEqualTo(String value) {
            addCriterion("serviceType <=", value, "serviceType");
            return this;
        }

        public Criteria andServiceTypeLike(String value) {
            addCriterion("serviceType like", value, "serviceType");
            return this;
        }

        public Criteria andServiceTypeNotLike(String value) {
            addCriterion("serviceType not like", value, "serviceType");
            return this;
        }

        /**
         * Rejects null or empty lists with a message naming serviceType.
         */
        public Criteria andServiceTypeIn(List values) {
            addCriterion("serviceType in", values, "serviceType");
            return this;
        }

        public Criteria andServiceTypeNotIn(List values) {
            addCriterion("serviceType not in", values, "serviceType");
            return this;
        }

        /**
         * Both bounds must be non-null; the message names serviceType if either is missing.
         */
        public Criteria andServiceTypeBetween(String value1, String value2) {
            addCriterion("serviceType between", value1, value2, "serviceType");
            return this;
        }

        public Criteria andServiceTypeNotBetween(String value1, String value2) {
            addCriterion("serviceType not between", value1, value2, "serviceType");
            return this;
        }

        /**
         * Value-free check recorded as the text "sellerId is null".
         */
        public Criteria andSellerIdIsNull() {
            addCriterion("sellerId is null");
            return this;
        }

        public Criteria andSellerIdIsNotNull() {
            addCriterion("sellerId is not null");
            return this;
        }

        /**
         * Takes a Long; the boxed value is stored as is, so a null argument throws rather than
         * being unboxed.
         */
        public Criteria andSellerIdEqualTo(Long value) {
            addCriterion("sellerId =", value, "sellerId");
            return this;
        }

        public Criteria andSellerIdNotEqualTo(Long value) {
            addCriterion("sellerId <>", value, "sellerId");
            return this;
        }

        public Criteria andSellerIdGreaterThan(Long value) {
            addCriterion("sellerId >", value, "sellerId");
            return this;
        }

        public Criteria andSellerIdGreaterThanOrEqualTo(Long value) {
            addCriterion("sellerId >=", value, "sellerId");
            return this;
        }

        public Criteria andSellerIdLessThan(Long value) {
            addCriterion("sellerId <", value, "sellerId");
            return this;
        }

        public Criteria andSellerIdLessThanOrEqualTo(Long value) {
            addCriterion("sellerId <=", value, "sellerId");
            return this;
        }

        /**
         * Element types in the list are not checked against Long.
         */
        public Criteria andSellerIdIn(List values) {
            addCriterion("sellerId in", values, "sellerId");
            return this;
        }

        public Criteria andSellerIdNotIn(List values) {
            addCriterion("sellerId not in", values, "sellerId");
            return this;
        }

        /**
         * andSellerIdBetween(100L, 200L) stores "sellerId between" with values [100, 200].
         */
        public Criteria andSellerIdBetween(Long value1, Long value2) {
            addCriterion("sellerId between", value1, value2, "sellerId");
            return this;
        }

        public Criteria andSellerIdNotBetween(Long value1, Long value2) {
            addCriterion("sellerId not between", value1, value2, "sellerId");
            return this;
        }

        /**
         * Stores the bare text "sellerName is null".
         */
        public Criteria andSellerNameIsNull() {
            addCriterion("sellerName is null");
            return this;
        }

        public Criteria andSellerNameIsNotNull() {
            addCriterion("sellerName is not null");
            return this;
        }

        public Criteria andSellerNameEqualTo(String value) {
            addCriterion("sellerName =", value, "sellerName");
            return this;
        }

        public Criteria andSellerNameNotEqualTo(String value) {
            addCriterion("sellerName <>", value, "sellerName");
            return this;
        }

        public Criteria andSellerNameGreaterThan(String value) {
            addCriterion("sellerName >", value, "sellerName");
            return this;
        }

        public Criteria andSellerNameGreaterThanOrEqualTo(String value) {
            addCriterion("sellerName >=", value, "sellerName");
            return this;
        }

        public Criteria andSellerNameLessThan(String value) {
            addCriterion("sellerName <", value, "sellerName");
            return this;
        }

        public Criteria andSellerNameLessThanOrEqualTo(String value) {
            addCriterion("sellerName <=", value, "sellerName");
            return this;
        }

        /**
         * No wildcard is added to the pattern.
         */
        public Criteria andSellerNameLike(String value) {
            addCriterion("sellerName like", value, "sellerName");
            return this;
        }

        public Criteria andSellerNameNotLike(String value) {
            addCriterion("sellerName not like", value, "sellerName");
            return this;
        }

        /**
         * The list reference is stored unchanged.
         */
        public Criteria andSellerNameIn(List values) {
            addCriterion("sellerName in", values, "sellerName");
            return this;
        }

        public Criteria andSellerNameNotIn(List values) {
            addCriterion("sellerName not in", values, "sellerName");
            return this;
        }

        /**
         * Two strings kept as lower and upper bound in call order.
         */
        public Criteria andSellerNameBetween(String value1, String value2) {
            addCriterion("sellerName between", value1, value2, "sellerName");
            return this;
        }

        public Criteria andSellerNameNotBetween(String value1, String value2) {
            addCriterion("sellerName not between", value1, value2, "sellerName");
            return this;
        }

        /**
         * Value-free condition for appointmentTime.
         */
        public Criteria andAppointmentTimeIsNull() {
            addCriterion("appointmentTime is null");
            return this;
        }

        public Criteria andAppointmentTimeIsNotNull() {
            addCriterion("appointmentTime is not null");
            return this;
        }

        /**
         * The Date object is stored by reference, so changing it after this call changes the
         * stored value too.
         */
        public Criteria andAppointmentTimeEqualTo(Date value) {
            addCriterion("appointmentTime =", value, "appointmentTime");
            return this;
        }

        public Criteria andAppointmentTimeNotEqualTo(Date value) {
            addCriterion("appointmentTime <>", value, "appointmentTime");
            return this;
        }

        public Criteria andAppointmentTimeGreaterThan(Date value) {
            addCriterion("appointmentTime >", value, "appointmentTime");
            return this;
        }

        public Criteria andAppointmentTimeGreaterThanOrEqualTo(Date value) {
            addCriterion("appointmentTime >=", value, "appointmentTime");
            return this;
        }

        /**
         * Stores "appointmentTime <" with the Date under "value".
         */
        public Criteria andAppointmentTimeLessThan(Date value) {
            addCriterion("appointmentTime <", value, "appointmentTime");
            return this;
        }

        public Criteria andAppointmentTimeLessThanOrEqualTo(Date value) {
            addCriterion("appointmentTime <=", value, "appointmentTime");
            return this;
        }

        /**
         * Each element is kept as given; the list may mix types because it is raw.
         */
        public Criteria andAppointmentTimeIn(List values) {
            addCriterion("appointmentTime in", values, "appointmentTime");
            return this;
        }

        public Criteria andAppointmentTimeNotIn(List values) {
            addCriterion("appointmentTime not in", values, "appointmentTime");
            return this;
        }

        /**
         * Both Date bounds are kept by reference in a new two-element list.
         */
        public Criteria andAppointmentTimeBetween(Date value1, Date value2) {
            addCriterion("appointmentTime between", value1, value2, "appointmentTime");
            return this;
        }

        public Criteria andAppointmentTimeNotBetween(Date value1, Date value2) {
            addCriterion("appointmentTime not between", value1, value2, "appointmentTime");
            return this;
        }

        /**
         * Stores the bare text "appointmentPhone is null".
         */
        public Criteria andAppointmentPhoneIsNull() {
            addCriterion("appointmentPhone is null");
            return this;
        }

        public Criteria andAppointmentPhoneIsNotNull() {
            addCriterion("appointmentPhone is not null");
            return this;
        }

        /**
         * Stores "appointmentPhone =" with the given string under "value".
         */
        public Criteria andAppointmentPhoneEqualTo(String value) {
            addCriterion("appointmentPhone =", value, "appointmentPhone");
            return this;
        }

        public Criteria andAppointmentPhoneNotEqualTo(String value) {
            addCriterion("appointmentPhone <>", value, "appointmentPhone");
            return this;
        }

        public Criteria andAppointmentPhoneGreaterThan(String value) {
            addCriterion("appointmentPhone >", value, "appointmentPhone");
            return this;
        }

        public Criteria andAppointmentPhoneGreaterThanOrEqualTo(String value) {
            addCriterion("appointmentPhone >=", value, "appointmentPhone");
            return this;
        }

        public Criteria andAppointmentPhoneLessThan(String value) {
            addCriterion("appointmentPhone <", value, "appointmentPhone");
            return this;
        }

        public Criteria andAppointmentPhoneLessThanOrEqualTo(String value) {
            addCriterion("appointmentPhone <=", value, "appointmentPhone");
            return this;
        }

        /**
         * Pattern kept unchanged, with no wildcards added.
         */
        public Criteria andAppointmentPhoneLike(String value) {
            addCriterion("appointmentPhone like", value, "appointmentPhone");
            return this;
        }

        public Criteria andAppointmentPhoneNotLike(String value) {
            addCriterion("appointmentPhone not like", value, "appointmentPhone");
            return this;
        }

        public Criteria andAppointmentPhoneIn(List values) {
            addCriterion("appointmentPhone in", values, "appointmentPhone");
            return this;
        }

        public Criteria andAppointmentPhoneNotIn(List values) {
            addCriterion("appointmentPhone not in", values, "appointmentPhone");
            return this;
        }

        /**
         * Both bounds must be non-null; their order is not compared.
         */
        public Criteria andAppointmentPhoneBetween(String value1, String value2) {
            addCriterion("appointmentPhone between", value1, value2, "appointmentPhone");
            return this;
        }

        public Criteria andAppointmentPhoneNotBetween(String value1, String value2) {
            addCriterion("appointmentPhone not between", value1, value2, "appointmentPhone");
            return this;
        }

        /**
         * Value-free condition for paymentMethod.
         */
        public Criteria andPaymentMethodIsNull() {
            addCriterion("paymentMethod is null");
            return this;
        }

        public Criteria andPaymentMethodIsNotNull() {
            addCriterion("paymentMethod is not null");
            return this;
        }

        /**
         * Takes an Integer, unlike the Long fields; the boxed value is stored as given.
         */
        public Criteria andPaymentMethodEqualTo(Integer value) {
            addCriterion("paymentMethod =", value, "paymentMethod");
            return this;
        }

        public Criteria andPaymentMethodNotEqualTo(Integer value) {
            addCriterion("paymentMethod <>", value, "paymentMethod");
            return this;
        }

        public Criteria andPaymentMethodGreaterThan(Integer value) {
            addCriterion("paymentMethod >", value, "paymentMethod");
            return this;
        }

        public Criteria andPaymentMethodGreaterThanOrEqualTo(Integer value) {
            addCriterion("paymentMethod >=", value, "paymentMethod");
            return this;
        }

        public Criteria andPaymentMethodLessThan(Integer value) {
            addCriterion("paymentMethod <", value, "paymentMethod");
            return this;
        }

        public Criteria andPaymentMethodLessThanOrEqualTo(Integer value) {
            addCriterion("paymentMethod <=", value, "paymentMethod");
            return this;
        }

        /**
         * A null or empty list throws with a message naming paymentMethod.
         */
        public Criteria andPaymentMethodIn(List values) {
            addCriterion("paymentMethod in", values, "paymentMethod");
            return this;
        }

        public Criteria andPaymentMethodNotIn(List values) {
            addCriterion("paymentMethod not in", values, "paymentMethod");
            return this;
        }

        /**
         * andPaymentMethodBetween(1, 3) stores "paymentMethod between" with values [1, 3].
         */
        public Criteria andPaymentMethodBetween(Integer value1, Integer value2) {
            addCriterion("paymentMethod between", value1, value2, "paymentMethod");
            return this;
        }

        public Criteria andPaymentMethodNotBetween(Integer value1, Integer value2) {
            addCriterion("paymentMethod not between", value1, value2, "paymentMethod");
            return this;
        }

        /**
         * Stores the bare text "postTime is null".
         */
        public Criteria andPostTimeIsNull() {
            addCriterion("postTime is null");
            return this;
        }

        public Criteria andPostTimeIsNotNull() {
            addCriterion("postTime is not null");
            return this;
        }

        /**
         * The Date is stored by reference, not copied.
         */
        public Criteria andPostTimeEqualTo(Date value) {
            addCriterion("postTime =", value, "postTime");
            return this;
        }

        public Criteria andPostTimeNotEqualTo(Date value) {
            addCriterion("postTime <>", value, "postTime");
            return this;
        }

        public Criteria andPostTimeGreaterThan(Date value) {
            addCriterion("postTime >", value, "postTime");
            return this;
        }

        public Criteria andPostTimeGreaterThanOrEqualTo(Date value) {
            addCriterion("postTime >=", value, "postTime");
            return this;
        }

        public Criteria andPostTimeLessThan(Date value) {
            addCriterion("postTime <", value, "postTime");
            return this;
        }

        public Criteria andPostTimeLessThanOrEqualTo(Date value) {
            addCriterion("postTime <=", value, "postTime");
            return this;
        }

        public Criteria andPostTimeIn(List values) {
            addCriterion("postTime in", values, "postTime");
            return this;
        }

        public Criteria andPostTimeNotIn(List values) {
            addCriterion("postTime not in", values, "postTime");
            return this;
        }

        /**
         * A new list holds the two Date bounds in call order.
         */
        public Criteria andPostTimeBetween(Date value1, Date value2) {
            addCriterion("postTime between", value1, value2, "postTime");
            return this;
        }

        public Criteria andPostTimeNotBetween(Date value1, Date value2) {
            addCriterion("postTime not between", value1, value2, "postTime");
            return this;
        }

        /**
         * Value-free condition for dealTime.
         */
        public Criteria andDealTimeIsNull() {
            addCriterion("dealTime is null");
            return this;
        }

        public Criteria andDealTimeIsNotNull() {
            addCriterion("dealTime is not null");
            return this;
        }

        public Criteria andDealTimeEqualTo(Date value) {
            addCriterion("dealTime =", value, "dealTime");
            return this;
        }

        public Criteria andDealTimeNotEqualTo(Date value) {
            addCriterion("dealTime <>", value, "dealTime");
            return this;
        }

        /**
         * Stores "dealTime >" with the Date under "value".
         */
        public Criteria andDealTimeGreaterThan(Date value) {
            addCriterion("dealTime >", value, "dealTime");
            return this;
        }

        public Criteria andDealTimeGreaterThanOrEqualTo(Date value) {
            addCriterion("dealTime >=", value, "dealTime");
            return this;
        }

        public Criteria andDealTimeLessThan(Date value) {
            addCriterion("dealTime <", value, "dealTime");
            return this;
        }

        public Criteria andDealTimeLessThanOrEqualTo(Date value) {
            addCriterion("dealTime <=", value, "dealTime");
            return this;
        }

        public Criteria andDealTimeIn(List values) {
            addCriterion("dealTime in", values, "dealTime");
            return this;
        }

        public Criteria andDealTimeNotIn(List values) {
            addCriterion("dealTime not in", values, "dealTime");
            return this;
        }

        /**
         * Rejects a null bound with a message naming dealTime.
         */
        public Criteria andDealTimeBetween(Date value1, Date value2) {
            addCriterion("dealTime between", value1, value2, "dealTime");
            return this;
        }

        public Criteria andDealTimeNotBetween(Date value1, Date value2) {
            addCriterion("dealTime not between", value1, value2, "dealTime");
            return this;
        }

        /**
         * Stores the bare text "clientDealTime is null".
         */
        public Criteria andClientDealTimeIsNull() {
            addCriterion("clientDealTime is null");
            return this;
        }

        public Criteria andClientDealTimeIsNotNull() {
            addCriterion("clientDealTime is not null");
            return this;
        }

        /**
         * The Date reference is kept, so a later change to it changes the stored value.
         */
        public Criteria andClientDealTimeEqualTo(Date value) {
            addCriterion("clientDealTime =", value, "clientDealTime");
            return this;
        }

        public Criteria andClientDealTimeNotEqualTo(Date value) {
            addCriterion("clientDealTime <>", value, "clientDealTime");
            return this;
        }

        public Criteria andClientDealTimeGreaterThan(Date value) {
            addCriterion("clientDealTime >", value, "clientDealTime");
            return this;
        }

        public Criteria andClientDealTimeGreaterThanOrEqualTo(Date value) {
            addCriterion("clientDealTime >=", value, "clientDealTime");
            return this;
        }

        public Criteria andClientDealTimeLessThan(Date value) {
            addCriterion("clientDealTime <", value, "clientDealTime");
            return this;
        }

        public Criteria andClientDealTimeLessThanOrEqualTo(Date value) {
            addCriterion("clientDealTime <=", value, "clientDealTime");
            return this;
        }

        /**
         * The list is kept by reference.
         */
        public Criteria andClientDealTimeIn(List values) {
            addCriterion("clientDealTime in", values, "clientDealTime");
            return this;
        }

        public Criteria andClientDealTimeNotIn(List values) {
            addCriterion("clientDealTime not in", values, "clientDealTime");
            return this;
        }

        /**
         * Bounds are kept in call order as lower then upper.
         */
        public Criteria andClientDealTimeBetween(Date value1, Date value2) {
            addCriterion("clientDealTime between", value1, value2, "clientDealTime");
            return this;
        }

        public Criteria andClientDealTimeNotBetween(Date value1, Date value2) {
            addCriterion("clientDealTime not between", value1, value2, "clientDealTime");
            return this;
        }

        /**
         * Value-free condition for businessRecord.
         */
        public Criteria andBusinessRecordIsNull() {
            addCriterion("businessRecord is null");
            return this;
        }

        public Criteria andBusinessRecordIsNotNull() {
            addCriterion("businessRecord is not null");
            return this;
        }

        public Criteria andBusinessRecordEqualTo(String value) {
            addCriterion("businessRecord =", value, "businessRecord");
            return this;
        }

        public Criteria andBusinessRecordNotEqualTo(String value) {
            addCriterion("businessRecord <>", value, "businessRecord");
            return this;
        }

        public Criteria andBusinessRecordGreaterThan(String value) {
            addCriterion("businessRecord >", value, "businessRecord");
            return this;
        }

        public Criteria andBusinessRecordGreaterThanOrEqualTo(String value) {
            addCriterion("businessRecord >=", value, "businessRecord");
            return this;
        }

        public Criteria andBusinessRecordLessThan(String value) {
            addCriterion("businessRecord <", value, "businessRecord");
            return this;
        }

        public Criteria andBusinessRecordLessThanOrEqualTo(String value) {
            addCriterion("businessRecord <=", value, "businessRecord");
            return this;
        }

        /**
         * The pattern is kept unchanged; any wildcards must come from the caller.
         */
        public Criteria andBusinessRecordLike(String value) {
            addCriterion("businessRecord like", value, "businessRecord");
            return this;
        }

        public Criteria andBusinessRecordNotLike(String value) {
            addCriterion("businessRecord not like", value, "businessRecord");
            return this;
        }

        public Criteria andBusinessRecordIn(List values) {
            addCriterion("businessRecord in", values, "businessRecord");
            return this;
        }

        public Criteria andBusinessRecordNotIn(List values) {
            addCriterion("businessRecord not in", values, "businessRecord");
            return this;
        }

        /**
         * Two String bounds, with no check of which sorts first.
         */
        public Criteria andBusinessRecordBetween(String value1, String value2) {
            addCriterion("businessRecord between", value1, value2, "businessRecord");
            return this;
        }

        public Criteria andBusinessRecordNotBetween(String value1, String value2) {
            addCriterion("businessRecord not between", value1, value2, "businessRecord");
            return this;
        }

        /**
         * Stores the bare text "dealMoney is null".
         */
        public Criteria andDealMoneyIsNull() {
            addCriterion("dealMoney is null");
            return this;
        }

        public Criteria andDealMoneyIsNotNull() {
            addCriterion("dealMoney is not null");
            return this;
        }

        /**
         * Takes a Long amount; andDealMoneyEqualTo(500L) stores "dealMoney =" with value 500.
         */
        public Criteria andDealMoneyEqualTo(Long value) {
            addCriterion("dealMoney =", value, "dealMoney");
            return this;
        }

        public Criteria andDealMoneyNotEqualTo(Long value) {
            addCriterion("dealMoney <>", value, "dealMoney");
            return this;
        }

        public Criteria andDealMoneyGreaterThan(Long value) {
            addCriterion("dealMoney >", value, "dealMoney");
            return this;
        }

        public Criteria andDealMoneyGreaterThanOrEqualTo(Long value) {
            addCriterion("dealMoney >=", value, "dealMoney");
            return this;
        }

        public Criteria andDealMoneyLessThan(Long value) {
            addCriterion("dealMoney <", value, "dealMoney");
            return this;
        }

        public Criteria andDealMoneyLessThanOrEqualTo(Long value) {
            addCriterion("dealMoney <=", value, "dealMoney");
            return this;
        }

        public Criteria andDealMoneyIn(List values) {
            addCriterion("dealMoney in", values, "dealMoney");
            return this;
        }

        public Criteria andDealMoneyNotIn(List values) {
            addCriterion("dealMoney not in", values, "dealMoney");
            return this;
        }

        /**
         * andDealMoneyBetween(100L, 500L) stores values [100, 500]; reversed bounds are not
         * swapped.
         */
        public Criteria andDealMoneyBetween(Long value1, Long value2) {
            addCriterion("dealMoney between", value1, value2, "dealMoney");
            return this;
        }

        public Criteria andDealMoneyNotBetween(Long value1, Long value2) {
            addCriterion("dealMoney not between", value1, value2, "dealMoney");
            return this;
        }

        /**
         * Value-free condition for balancePay.
         */
        public Criteria andBalancePayIsNull() {
            addCriterion("balancePay is null");
            return this;
        }

        public Criteria andBalancePayIsNotNull() {
            addCriterion("balancePay is not null");
            return this;
        }

        public Criteria andBalancePayEqualTo(Long value) {
            addCriterion("balancePay =", value, "balancePay");
            return this;
        }

        public Criteria andBalancePayNotEqualTo(Long value) {
            addCriterion("balancePay <>", value, "balancePay");
            return this;
        }

        /**
         * Stores "balancePay >" with the Long under "value".
         */
        public Criteria andBalancePayGreaterThan(Long value) {
            addCriterion("balancePay >", value, "balancePay");
            return this;
        }

        public Criteria andBalancePayGreaterThanOrEqualTo(Long value) {
            addCriterion("balancePay >=", value, "balancePay");
            return this;
        }

        public Criteria andBalancePayLessThan(Long value) {
            addCriterion("balancePay <", value, "balancePay");
            return this;
        }

        public Criteria andBalancePayLessThanOrEqualTo(Long value) {
            addCriterion("balancePay <=", value, "balancePay");
            return this;
        }

        /**
         * Element types in the list are not checked.
         */
        public Criteria andBalancePayIn(List values) {
            addCriterion("balancePay in", values, "balancePay");
            return this;
        }

        public Criteria andBalancePayNotIn(List values) {
            addCriterion("balancePay not in", values, "balancePay");
            return this;
        }

        public Criteria andBalancePayBetween(Long value1, Long value2) {
            addCriterion("balancePay between", value1, value2, "balancePay");
            return this;
        }

        public Criteria andBalancePayNotBetween(Long value1, Long value2) {
            addCriterion("balancePay not between", value1, value2, "balancePay");
            return this;
        }

        /**
         * Stores the bare text "couponPay is null".
         */
        public Criteria andCouponPayIsNull() {
            addCriterion("couponPay is null");
            return this;
        }

        public Criteria andCouponPayIsNotNull() {
            addCriterion("couponPay is not null");
            return this;
        }

        /**
         * A null Long throws with a message naming couponPay.
         */
        public Criteria andCouponPayEqualTo(Long value) {
            addCriterion("couponPay =", value, "couponPay");
            return this;
        }

        public Criteria andCouponPayNotEqualTo(Long value) {
            addCriterion("couponPay <>", value, "couponPay");
            return this;
        }

        public Criteria andCouponPayGreaterThan(Long value) {
            addCriterion("couponPay >", value, "couponPay");
            return this;
        }

        public Criteria andCouponPayGreaterThanOrEqualTo(Long value) {
            addCriterion("couponPay >=", value, "couponPay");
            return this;
        }

        public Criteria andCouponPayLessThan(Long value) {
            addCriterion("couponPay <", value, "couponPay");
            return this;
        }

        public Criteria andCouponPayLessThanOrEqualTo(Long value) {
            addCriterion("couponPay <=", value, "couponPay");
            return this;
        }

        public Criteria andCouponPayIn(List values) {
            addCriterion("couponPay in", values, "couponPay");
            return this;
        }

        public Criteria andCouponPayNotIn(List values) {
            addCriterion("couponPay not in", values, "couponPay");
            return this;
        }

        /**
         * Both bounds must be non-null before the range is stored.
         */
        public Criteria andCouponPayBetween(Long value1, Long value2) {
            addCriterion("couponPay between", value1, value2, "couponPay");
            return this;
        }

        public Criteria andCouponPayNotBetween(Long value1, Long value2) {
            addCriterion("couponPay not between", value1, value2, "couponPay");
            return this;
        }

        /**
         * Value-free condition for integralPay.
         */
        public Criteria andIntegralPayIsNull() {
            addCriterion("integralPay is null");
            return this;
        }

        public Criteria andIntegralPayIsNotNull() {
            addCriterion("integralPay is not null");
            return this;
        }

        /**
         * Stores "integralPay =" with the given Long under "value".
         */
        public Criteria andIntegralPayEqualTo(Long value) {
            addCriterion("integralPay =", value, "integralPay");
            return this;
        }

        public Criteria andIntegralPayNotEqualTo(Long value) {
            addCriterion("integralPay <>", value, "integralPay");
            return this;
        }

        public Criteria andIntegralPayGreaterThan(Long value) {
            addCriterion("integralPay >", value, "integralPay");
            return this;
        }

        public Criteria andIntegralPayGreaterThanOrEqualTo(Long value) {
            addCriterion("integralPay >=", value, "integralPay");
            return this;
        }

        public Criteria andIntegralPayLessThan(Long value) {
            addCriterion("integralPay <", value, "integralPay");
            return this;
        }

        public Criteria andIntegralPayLessThanOrEqualTo(Long value) {
            addCriterion("integralPay <=", value, "integralPay");
            return this;
        }

        public Criteria andIntegralPayIn(List values) {
            addCriterion("integralPay in", values, "integralPay");
            return this;
        }

        public Criteria andIntegralPayNotIn(List values) {
            addCriterion("integralPay not in", values, "integralPay");
            return this;
        }

        /**
         * A new two-element list holds the bounds in call order.
         */
        public Criteria andIntegralPayBetween(Long value1, Long value2) {
            addCriterion("integralPay between", value1, value2, "integralPay");
            return this;
        }

        public Criteria andIntegralPayNotBetween(Long value1, Long value2) {
            addCriterion("integralPay not between", value1, value2, "integralPay");
            return this;
        }

        /**
         * Stores the bare text "orderStatus is null".
         */
        public Criteria andOrderStatusIsNull() {
            addCriterion("orderStatus is null");
            return this;
        }

        public Criteria andOrderStatusIsNotNull() {
            addCriterion("orderStatus is not null");
            return this;
        }

        /**
         * orderStatus takes a String; the value is stored unchanged.
         */
        public Criteria andOrderStatusEqualTo(String value) {
            addCriterion("orderStatus =", value, "orderStatus");
            return this;
        }

        public Criteria andOrderStatusNotEqualTo(String value) {
            addCriterion("orderStatus <>", value, "orderStatus");
            return this;
        }

        public Criteria andOrderStatusGreaterThan(String value) {
            addCriterion("orderStatus >", value, "orderStatus");
            return this;
        }

        public Criteria andOrderStatusGreaterThanOrEqualTo(String value) {
            addCriterion("orderStatus >=", value, "orderStatus");
            return this;
        }

        public Criteria andOrderStatusLessThan(String value) {
            addCriterion("orderStatus <", value, "orderStatus");
            return this;
        }

        public Criteria andOrderStatusLessThanOrEqualTo(String value) {
            addCriterion("orderStatus <=", value, "orderStatus");
            return this;
        }

        /**
         * No wildcard is added to the pattern.
         */
        public Criteria andOrderStatusLike(String value) {
            addCriterion("orderStatus like", value, "orderStatus");
            return this;
        }

        public Criteria andOrderStatusNotLike(String value) {
            addCriterion("orderStatus not like", value, "orderStatus");
            return this;
        }

        /**
         * A null or empty list throws, naming orderStatus in the message.
         */
        public Criteria andOrderStatusIn(List values) {
            addCriterion("orderStatus in", values, "orderStatus");
            return this;
        }

        public Criteria andOrderStatusNotIn(List values) {
            addCriterion("orderStatus not in", values, "orderStatus");
            return this;
        }

        public Criteria andOrderStatusBetween(String value1, String value2) {
            addCriterion("orderStatus between", value1, value2, "orderStatus");
            return this;
        }

        public Criteria andOrderStatusNotBetween(String value1, String value2) {
            addCriterion("orderStatus not between", value1, value2, "orderStatus");
            return this;
        }

        /**
         * Value-free condition for userId.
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
         * andUserIdEqualTo(42L) stores "userId =" with value 42.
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

        /**
         * The caller's list is kept by reference.
         */
        public Criteria andUserIdIn(List values) {
            addCriterion("userId in", values, "userId");
            return this;
        }

        public Criteria andUserIdNotIn(List values) {
            addCriterion("userId not in", values, "userId");
            return this;
        }

        public Criteria andUserIdBetween(Long value1, Long value2) {
            addCriterion("userId between", value1, value2, "userId");
            return this;
        }

        public Criteria andUserIdNotBetween(Long value1, Long value2) {
            addCriterion("userId not between", value1, value2, "userId");
            return this;
        }

        /**
         * Stores the bare text "createTime is null".
         */
        public Criteria andCreateTimeIsNull() {
            addCriterion("createTime is null");
            return this;
        }

        public Criteria andCreateTimeIsNotNull() {
            addCriterion("createTime is not null");
            return this;
        }

        /**
         * The Date is stored by reference.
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
         * Bounds kept as given, with no check that the first is earlier.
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
         * Value-free condition for updTime.
         */
        public Criteria andUpdTimeIsNull() {
            addCriterion("updTime is null");
            return this;
        }

        public Criteria andUpdTimeIsNotNull() {
            addCriterion("updTime is not null");
            return this;
        }

        /**
         * Stores "updTime =" with the Date under "value".
         */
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
         * A null or empty list throws, naming updTime in the message.
         */
        public Criteria andUpdTimeIn(List values) {
            addCriterion("updTime in", values, "updTime");
            return this;
        }

        public Criteria andUpdTimeNotIn(List values) {
            addCriterion("updTime not in", values, "updTime");
            return this;
        }

        /**
         * Both Date bounds must be non-null; the message names updTime if either is missing.
         */
        public Criteria andUpdTimeBetween(Date value1, Date value2) {
            addCriterion("updTime between", value1, value2, "updTime");
            return this;
        }

        /**
         * Same checks and storage as andUpdTimeBetween, with "not between" as the condition text.
         */
        public Criteria andUpdTimeNotBetween(Date value1, Date value2) {
            addCriterion("updTime not between", value1, value2, "updTime");
            return this;
        }
    }
}
