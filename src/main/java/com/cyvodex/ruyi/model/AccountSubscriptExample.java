/*
 * Collects filter conditions on a fixed set of columns, among them id, accountId, createTime and
 * several flag and medal columns, into plain lists and maps that its getters hand out unchanged;
 * nothing here builds or runs a statement. The outer class holds an ordered list of Criteria
 * groups and an optional ordering string. Each group files every condition by the shape of its
 * value: no value, one value, a value list or a between pair. Callers start with createCriteria,
 * chain the and-methods on the returned group, and register further groups with or. Null or empty
 * values fail at once with a RuntimeException, before anything is stored.
 */
package com.cyvodex.ruyi.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the groups and the ordering string for one filter. The fields are protected so a subclass
 * can reach them, and the getters return the live objects rather than copies.
 */
public class AccountSubscriptExample {
    /**
     * Raw list of Criteria groups in the order they were added. It may hold groups for which
     * isValid is false, and it may hold the same group twice, because neither or nor
     * createCriteria checks for either case.
     */
    protected List oredCriteria;

    /**
     * Stored exactly as given, with no parsing or checking. It stays null until setOrderByClause
     * is called.
     */
    protected String orderByClause;

    /**
     * Starts with no groups, so the first call to createCriteria will register its group
     * automatically.
     */
    public AccountSubscriptExample() {
        oredCriteria = new ArrayList();
    }

    /**
     * The copy shares the very same list object as the source, not a new list. Adding a group
     * through one instance, or calling clear on it, changes what the other instance sees as well.
     */
    protected AccountSubscriptExample(AccountSubscriptExample example) {
        this.orderByClause = example.orderByClause;
        this.oredCriteria = example.oredCriteria;
    }

    /**
     * Any string, including null, replaces the previous value. Nothing here checks that it names a
     * real column.
     */
    public void setOrderByClause(String orderByClause) {
        this.orderByClause = orderByClause;
    }

    public String getOrderByClause() {
        return orderByClause;
    }

    /**
     * Returns the internal list itself, so a caller that adds to or removes from it changes this
     * filter directly.
     */
    public List getOredCriteria() {
        return oredCriteria;
    }

    /**
     * Appends the group with no null or duplicate check. This is the only way to register a second
     * or later group, since createCriteria stops adding once the list is non-empty.
     */
    public void or(Criteria criteria) {
        oredCriteria.add(criteria);
    }

    /**
     * Adds the new group to the list only when the list is empty. Trace: on a fresh filter,
     * createCriteria() sees size 0 and stores group A. A second createCriteria() sees size 1 and
     * returns group B without storing it, so conditions put on B are lost unless the caller also
     * passes B to or. After clear(), the next call registers its group again.
     */
    public Criteria createCriteria() {
        Criteria criteria = createCriteriaInternal();
        if (oredCriteria.size() == 0) {
            oredCriteria.add(criteria);
        }
        return criteria;
    }

    /**
     * Both createCriteria and any subclass go through this hook, so a subclass can override it to
     * return its own Criteria subtype without repeating the registration logic.
     */
    protected Criteria createCriteriaInternal() {
        Criteria criteria = new Criteria();
        return criteria;
    }

    /**
     * Removes every group but leaves orderByClause as it was. If this filter was built with the
     * copy constructor, the shared list is emptied for both instances.
     */
    public void clear() {
        oredCriteria.clear();
    }

    /**
     * One group of conditions. Each condition goes into exactly one of four lists, chosen by the
     * shape of its value, and each and-method returns this group so calls can be chained.
     */
    public static class Criteria {
        /**
         * Bare condition strings such as "id is null", with no value attached.
         */
        protected List criteriaWithoutValue;

        /**
         * Maps with key "condition" holding a fragment such as "id =" and key "value" holding the
         * caller's object itself.
         */
        protected List criteriaWithSingleValue;

        /**
         * Maps with key "condition" and key "values" holding the caller's own list object. Later
         * edits to that list therefore change the stored condition.
         */
        protected List criteriaWithListValue;

        /**
         * Maps with key "condition" and key "values" holding a new two-element list built here,
         * low value first and high value second, in argument order.
         */
        protected List criteriaWithBetweenValue;

        /**
         * Protected, so outside code gets groups through createCriteriaInternal. All four lists
         * start empty, and isValid stays false until one of them receives a condition.
         */
        protected Criteria() {
            super();
            criteriaWithoutValue = new ArrayList();
            criteriaWithSingleValue = new ArrayList();
            criteriaWithListValue = new ArrayList();
            criteriaWithBetweenValue = new ArrayList();
        }

        /**
         * True as soon as any one of the four lists has an entry. Trace: a fresh group gives
         * false; after andIdIsNull() criteriaWithoutValue has size 1, so the result is true.
         * Calling or with an empty group still stores it, so readers of getOredCriteria may check
         * this first.
         */
        public boolean isValid() {
            return criteriaWithoutValue.size() > 0
                   || criteriaWithSingleValue.size() > 0
                   || criteriaWithListValue.size() > 0
                   || criteriaWithBetweenValue.size() > 0;
        }

        /**
         * Like the other three getters below, this returns the live list rather than a copy.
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
         * Throws when the condition string is null; any other string is stored as given. The
         * exception is an unchecked RuntimeException, so callers are not forced to catch it.
         */
        protected void addCriterion(String condition) {
            if (condition == null) {
                throw new RuntimeException("Value for condition cannot be null");
            }
            criteriaWithoutValue.add(condition);
        }

        /**
         * Only the value is checked. The condition string may be null, and property appears only
         * in the error text. Trace: andIdEqualTo(null) reaches here with property "id" and throws
         * "Value for id cannot be null" before any map is built, so the group is left unchanged.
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
         * Rejects both a null list and a list of size 0. The elements themselves are not checked,
         * so a list holding nulls, or values of a type that does not match the column, is accepted
         * as it is.
         */
        protected void addCriterion(String condition, List values, String property) {
            if (values == null || values.size() == 0) {
                throw new RuntimeException("Value list for " + property + " cannot be null or empty");
            }
            Map map = new HashMap();
            map.put("condition", condition);
            map.put("values", values);
            criteriaWithListValue.add(map);
        }

        /**
         * Both ends must be non-null; if either is null the method throws and nothing is added.
         * The order is not checked, so andIdBetween(9L, 3L) stores the list [9, 3] unchanged.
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
         * Id conditions. The IsNull and IsNotNull forms go to the no-value list, the comparisons
         * to the single-value list, In and NotIn to the list-value list, and the Between forms to
         * the between list.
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
         * A null Long throws "Value for id cannot be null"; a value of 0 is kept like any other
         * number.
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
         * The list is raw, so Long elements are not enforced. An empty list throws "Value list for
         * id cannot be null or empty".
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
         * Stores the pair in argument order. Trace: andIdBetween(1L, 10L) adds a map whose
         * "values" list is [1, 10] under the condition "id between".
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
         * AccountId conditions have the same Long typing and the same routing into the four lists
         * as the id conditions above.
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

        /**
         * Whatever list is passed is stored by reference, so filling it further after this call
         * also widens the stored condition.
         */
        public Criteria andAccountIdIn(List values) {
            addCriterion("accountId in", values, "accountId");
            return this;
        }

        public Criteria andAccountIdNotIn(List values) {
            addCriterion("accountId not in", values, "accountId");
            return this;
        }

        /**
         * If either bound is null the method throws "Between values for accountId cannot be null"
         * and nothing is added.
         */
        public Criteria andAccountIdBetween(Long value1, Long value2) {
            addCriterion("accountId between", value1, value2, "accountId");
            return this;
        }

        public Criteria andAccountIdNotBetween(Long value1, Long value2) {
            addCriterion("accountId not between", value1, value2, "accountId");
            return this;
        }

        /**
         * AccountType is a String column, so its set also has Like and NotLike, which the numeric
         * and date columns lack.
         */
        public Criteria andAccountTypeIsNull() {
            addCriterion("accountType is null");
            return this;
        }

        public Criteria andAccountTypeIsNotNull() {
            addCriterion("accountType is not null");
            return this;
        }

        /**
         * The String is stored as given, so an empty string passes the null check and is kept.
         */
        public Criteria andAccountTypeEqualTo(String value) {
            addCriterion("accountType =", value, "accountType");
            return this;
        }

        public Criteria andAccountTypeNotEqualTo(String value) {
            addCriterion("accountType <>", value, "accountType");
            return this;
        }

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
         * The pattern is stored unchanged and no wildcard characters are added here. A caller
         * wanting a prefix match must supply them, for example "vip%".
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

        /**
         * Bounds are stored in argument order, with no check that the first is less than or equal
         * to the second.
         */
        public Criteria andAccountTypeBetween(String value1, String value2) {
            addCriterion("accountType between", value1, value2, "accountType");
            return this;
        }

        public Criteria andAccountTypeNotBetween(String value1, String value2) {
            addCriterion("accountType not between", value1, value2, "accountType");
            return this;
        }

        /**
         * UnReadMessageCnt uses Integer values and has no Like forms.
         */
        public Criteria andUnReadMessageCntIsNull() {
            addCriterion("unReadMessageCnt is null");
            return this;
        }

        public Criteria andUnReadMessageCntIsNotNull() {
            addCriterion("unReadMessageCnt is not null");
            return this;
        }

        /**
         * A null Integer throws here, before any map is built; 0 is a normal value and is stored.
         */
        public Criteria andUnReadMessageCntEqualTo(Integer value) {
            addCriterion("unReadMessageCnt =", value, "unReadMessageCnt");
            return this;
        }

        public Criteria andUnReadMessageCntNotEqualTo(Integer value) {
            addCriterion("unReadMessageCnt <>", value, "unReadMessageCnt");
            return this;
        }

        public Criteria andUnReadMessageCntGreaterThan(Integer value) {
            addCriterion("unReadMessageCnt >", value, "unReadMessageCnt");
            return this;
        }

        public Criteria andUnReadMessageCntGreaterThanOrEqualTo(Integer value) {
            addCriterion("unReadMessageCnt >=", value, "unReadMessageCnt");
            return this;
        }

        public Criteria andUnReadMessageCntLessThan(Integer value) {
            addCriterion("unReadMessageCnt <", value, "unReadMessageCnt");
            return this;
        }

        public Criteria andUnReadMessageCntLessThanOrEqualTo(Integer value) {
            addCriterion("unReadMessageCnt <=", value, "unReadMessageCnt");
            return this;
        }

        /**
         * Integer element types are not enforced on the raw list, and an empty list throws instead
         * of matching nothing.
         */
        public Criteria andUnReadMessageCntIn(List values) {
            addCriterion("unReadMessageCnt in", values, "unReadMessageCnt");
            return this;
        }

        public Criteria andUnReadMessageCntNotIn(List values) {
            addCriterion("unReadMessageCnt not in", values, "unReadMessageCnt");
            return this;
        }

        /**
         * Trace: andUnReadMessageCntBetween(0, 5) stores the values list [0, 5] under the
         * condition "unReadMessageCnt between".
         */
        public Criteria andUnReadMessageCntBetween(Integer value1, Integer value2) {
            addCriterion("unReadMessageCnt between", value1, value2, "unReadMessageCnt");
            return this;
        }

        public Criteria andUnReadMessageCntNotBetween(Integer value1, Integer value2) {
            addCriterion("unReadMessageCnt not between", value1, value2, "unReadMessageCnt");
            return this;
        }

        /**
         * MedalOrder is typed as String, so its comparison methods take String values and its set
         * includes the Like forms.
         */
        public Criteria andMedalOrderIsNull() {
            addCriterion("medalOrder is null");
            return this;
        }

        public Criteria andMedalOrderIsNotNull() {
            addCriterion("medalOrder is not null");
            return this;
        }

        public Criteria andMedalOrderEqualTo(String value) {
            addCriterion("medalOrder =", value, "medalOrder");
            return this;
        }

        public Criteria andMedalOrderNotEqualTo(String value) {
            addCriterion("medalOrder <>", value, "medalOrder");
            return this;
        }

        /**
         * The String is passed through as it is; any trimming or padding is up to the caller.
         */
        public Criteria andMedalOrderGreaterThan(String value) {
            addCriterion("medalOrder >", value, "medalOrder");
            return this;
        }

        public Criteria andMedalOrderGreaterThanOrEqualTo(String value) {
            addCriterion("medalOrder >=", value, "medalOrder");
            return this;
        }

        public Criteria andMedalOrderLessThan(String value) {
            addCriterion("medalOrder <", value, "medalOrder");
            return this;
        }

        public Criteria andMedalOrderLessThanOrEqualTo(String value) {
            addCriterion("medalOrder <=", value, "medalOrder");
            return this;
        }

        /**
         * As with the other Like methods, any wildcards must already be part of the argument.
         */
        public Criteria andMedalOrderLike(String value) {
            addCriterion("medalOrder like", value, "medalOrder");
            return this;
        }

        public Criteria andMedalOrderNotLike(String value) {
            addCriterion("medalOrder not like", value, "medalOrder");
            return this;
        }

        public Criteria andMedalOrderIn(List values) {
            addCriterion("medalOrder in", values, "medalOrder");
            return this;
        }

        public Criteria andMedalOrderNotIn(List values) {
            addCriterion("medalOrder not in", values, "medalOrder");
            return this;
        }

        /**
         * A null on either side throws, naming medalOrder in the message.
         */
        public Criteria andMedalOrderBetween(String value1, String value2) {
            addCriterion("medalOrder between", value1, value2, "medalOrder");
            return this;
        }

        public Criteria andMedalOrderNotBetween(String value1, String value2) {
            addCriterion("medalOrder not between", value1, value2, "medalOrder");
            return this;
        }

        /**
         * Medal conditions take String values and follow the same routing as the other String
         * columns.
         */
        public Criteria andMedalIsNull() {
            addCriterion("medal is null");
            return this;
        }

        public Criteria andMedalIsNotNull() {
            addCriterion("medal is not null");
            return this;
        }

        public Criteria andMedalEqualTo(String value) {
            addCriterion("medal =", value, "medal");
            return this;
        }

        public Criteria andMedalNotEqualTo(String value) {
            addCriterion("medal <>", value, "medal");
            return this;
        }

        public Criteria andMedalGreaterThan(String value) {
            addCriterion("medal >", value, "medal");
            return this;
        }

        public Criteria andMedalGreaterThanOrEqualTo(String value) {
            addCriterion("medal >=", value, "medal");
            return this;
        }

        public Criteria andMedalLessThan(String value) {
            addCriterion("medal <", value, "medal");
            return this;
        }

        public Criteria andMedalLessThanOrEqualTo(String value) {
            addCriterion("medal <=", value, "medal");
            return this;
        }

        /**
         * The argument is stored as given, with no wildcards added here.
         */
        public Criteria andMedalLike(String value) {
            addCriterion("medal like", value, "medal");
            return this;
        }

        public Criteria andMedalNotLike(String value) {
            addCriterion("medal not like", value, "medal");
            return this;
        }

        /**
         * The caller's list object itself is stored under "values".
         */
        public Criteria andMedalIn(List values) {
            addCriterion("medal in", values, "medal");
            return this;
        }

        public Criteria andMedalNotIn(List values) {
            addCriterion("medal not in", values, "medal");
            return this;
        }

        /**
         * Bounds are kept in the order they are given.
         */
        public Criteria andMedalBetween(String value1, String value2) {
            addCriterion("medal between", value1, value2, "medal");
            return this;
        }

        public Criteria andMedalNotBetween(String value1, String value2) {
            addCriterion("medal not between", value1, value2, "medal");
            return this;
        }

        /**
         * MarkId uses Integer values and has no Like forms.
         */
        public Criteria andMarkIdIsNull() {
            addCriterion("markId is null");
            return this;
        }

        public Criteria andMarkIdIsNotNull() {
            addCriterion("markId is not null");
            return this;
        }

        /**
         * A null Integer throws "Value for markId cannot be null".
         */
        public Criteria andMarkIdEqualTo(Integer value) {
            addCriterion("markId =", value, "markId");
            return this;
        }

        public Criteria andMarkIdNotEqualTo(Integer value) {
            addCriterion("markId <>", value, "markId");
            return this;
        }

        public Criteria andMarkIdGreaterThan(Integer value) {
            addCriterion("markId >", value, "markId");
            return this;
        }

        public Criteria andMarkIdGreaterThanOrEqualTo(Integer value) {
            addCriterion("markId >=", value, "markId");
            return this;
        }

        public Criteria andMarkIdLessThan(Integer value) {
            addCriterion("markId <", value, "markId");
            return this;
        }

        public Criteria andMarkIdLessThanOrEqualTo(Integer value) {
            addCriterion("markId <=", value, "markId");
            return this;
        }

        /**
         * An empty list throws "Value list for markId cannot be null or empty".
         */
        public Criteria andMarkIdIn(List values) {
            addCriterion("markId in", values, "markId");
            return this;
        }

        public Criteria andMarkIdNotIn(List values) {
            addCriterion("markId not in", values, "markId");
            return this;
        }

        /**
         * The new two-element list holds value1 first and value2 second.
         */
        public Criteria andMarkIdBetween(Integer value1, Integer value2) {
            addCriterion("markId between", value1, value2, "markId");
            return this;
        }

        public Criteria andMarkIdNotBetween(Integer value1, Integer value2) {
            addCriterion("markId not between", value1, value2, "markId");
            return this;
        }

        /**
         * CreateTime conditions take java.util.Date values. The Date object itself is stored, so
         * mutating it afterwards changes the condition.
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
         * A null Date throws here. No rounding or time-zone change is applied to the value.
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

        /**
         * Element types in the raw list are not checked, so non-Date entries are also accepted.
         */
        public Criteria andCreateTimeIn(List values) {
            addCriterion("createTime in", values, "createTime");
            return this;
        }

        public Criteria andCreateTimeNotIn(List values) {
            addCriterion("createTime not in", values, "createTime");
            return this;
        }

        /**
         * Trace: andCreateTimeBetween(start, end) stores the list [start, end] under "createTime
         * between"; if start is later than end, the pair is still stored as given.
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
         * IntegralFlag is typed as Integer, so it gets range comparisons but no Like forms.
         */
        public Criteria andIntegralFlagIsNull() {
            addCriterion("integralFlag is null");
            return this;
        }

        public Criteria andIntegralFlagIsNotNull() {
            addCriterion("integralFlag is not null");
            return this;
        }

        /**
         * A null Integer throws "Value for integralFlag cannot be null".
         */
        public Criteria andIntegralFlagEqualTo(Integer value) {
            addCriterion("integralFlag =", value, "integralFlag");
            return this;
        }

        public Criteria andIntegralFlagNotEqualTo(Integer value) {
            addCriterion("integralFlag <>", value, "integralFlag");
            return this;
        }

        public Criteria andIntegralFlagGreaterThan(Integer value) {
            addCriterion("integralFlag >", value, "integralFlag");
            return this;
        }

        public Criteria andIntegralFlagGreaterThanOrEqualTo(Integer value) {
            addCriterion("integralFlag >=", value, "integralFlag");
            return this;
        }

        public Criteria andIntegralFlagLessThan(Integer value) {
            addCriterion("integralFlag <", value, "integralFlag");
            return this;
        }

        public Criteria andIntegralFlagLessThanOrEqualTo(Integer value) {
            addCriterion("integralFlag <=", value, "integralFlag");
            return this;
        }

        /**
         * An empty list throws "Value list for integralFlag cannot be null or empty".
         */
        public Criteria andIntegralFlagIn(List values) {
            addCriterion("integralFlag in", values, "integralFlag");
            return this;
        }

        public Criteria andIntegralFlagNotIn(List values) {
            addCriterion("integralFlag not in", values, "integralFlag");
            return this;
        }

        /**
         * Either bound being null throws, and then nothing is added to the group.
         */
        public Criteria andIntegralFlagBetween(Integer value1, Integer value2) {
            addCriterion("integralFlag between", value1, value2, "integralFlag");
            return this;
        }

        public Criteria andIntegralFlagNotBetween(Integer value1, Integer value2) {
            addCriterion("integralFlag not between", value1, value2, "integralFlag");
            return this;
        }

        /**
         * UpdTime conditions take Date values, stored by reference like those for createTime.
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
         * A null Date throws "Value for updTime cannot be null".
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
         * The list is stored as given, without being copied or checked.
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
         * Bounds are stored in argument order, with no check between them.
         */
        public Criteria andUpdTimeBetween(Date value1, Date value2) {
            addCriterion("updTime between", value1, value2, "updTime");
            return this;
        }

        public Criteria andUpdTimeNotBetween(Date value1, Date value2) {
            addCriterion("updTime not between", value1, value2, "updTime");
            return this;
        }

        /**
         * MdfTime conditions take Date values and follow the same routing as the other Date
         * columns.
         */
        public Criteria andMdfTimeIsNull() {
            addCriterion("mdfTime is null");
            return this;
        }

        public Criteria andMdfTimeIsNotNull() {
            addCriterion("mdfTime is not null");
            return this;
        }

        /**
         * The Date object is stored itself, so later changes to it carry into the condition.
         */
        public Criteria andMdfTimeEqualTo(Date value) {
            addCriterion("mdfTime =", value, "mdfTime");
            return this;
        }

        public Criteria andMdfTimeNotEqualTo(Date value) {
            addCriterion("mdfTime <>", value, "mdfTime");
            return this;
        }

        public Criteria andMdfTimeGreaterThan(Date value) {
            addCriterion("mdfTime >", value, "mdfTime");
            return this;
        }

        public Criteria andMdfTimeGreaterThanOrEqualTo(Date value) {
            addCriterion("mdfTime >=", value, "mdfTime");
            return this;
        }

        public Criteria andMdfTimeLessThan(Date value) {
            addCriterion("mdfTime <", value, "mdfTime");
            return this;
        }

        public Criteria andMdfTimeLessThanOrEqualTo(Date value) {
            addCriterion("mdfTime <=", value, "mdfTime");
            return this;
        }

        /**
         * An empty or null list throws, naming mdfTime in the message.
         */
        public Criteria andMdfTimeIn(List values) {
            addCriterion("mdfTime in", values, "mdfTime");
            return this;
        }

        public Criteria andMdfTimeNotIn(List values) {
            addCriterion("mdfTime not in", values, "mdfTime");
            return this;
        }

        /**
         * Trace: andMdfTimeBetween(a, b) adds the map {condition "mdfTime between", values [a,
         * b]}.
         */
        public Criteria andMdfTimeBetween(Date value1, Date value2) {
            addCriterion("mdfTime between", value1, value2, "mdfTime");
            return this;
        }

        public Criteria andMdfTimeNotBetween(Date value1, Date value2) {
            addCriterion("mdfTime not between", value1, value2, "mdfTime");
            return this;
        }

        /**
         * MedalFlag is typed as String, so it has Like and NotLike forms as well as comparisons.
         */
        public Criteria andMedalFlagIsNull() {
            addCriterion("medalFlag is null");
            return this;
        }

        public Criteria andMedalFlagIsNotNull() {
            addCriterion("medalFlag is not null");
            return this;
        }

        /**
         * An empty string is kept as is; only null throws.
         */
        public Criteria andMedalFlagEqualTo(String value) {
            addCriterion("medalFlag =", value, "medalFlag");
            return this;
        }

        public Criteria andMedalFlagNotEqualTo(String value) {
            addCriterion("medalFlag <>", value, "medalFlag");
            return this;
        }

        public Criteria andMedalFlagGreaterThan(String value) {
            addCriterion("medalFlag >", value, "medalFlag");
            return this;
        }

        public Criteria andMedalFlagGreaterThanOrEqualTo(String value) {
            addCriterion("medalFlag >=", value, "medalFlag");
            return this;
        }

        public Criteria andMedalFlagLessThan(String value) {
            addCriterion("medalFlag <", value, "medalFlag");
            return this;
        }

        public Criteria andMedalFlagLessThanOrEqualTo(String value) {
            addCriterion("medalFlag <=", value, "medalFlag");
            return this;
        }

        /**
         * The argument is stored unchanged, so a caller wanting a pattern match must supply the
         * wildcards.
         */
        public Criteria andMedalFlagLike(String value) {
            addCriterion("medalFlag like", value, "medalFlag");
            return this;
        }

        public Criteria andMedalFlagNotLike(String value) {
            addCriterion("medalFlag not like", value, "medalFlag");
            return this;
        }

        /**
         * The raw list is stored by reference, and its element types are not checked.
         */
        public Criteria andMedalFlagIn(List values) {
            addCriterion("medalFlag in", values, "medalFlag");
            return this;
        }

        public Criteria andMedalFlagNotIn(List values) {
            addCriterion("medalFlag not in", values, "medalFlag");
            return this;
        }

        /**
         * A null on either side throws "Between values for medalFlag cannot be null".
         */
        public Criteria andMedalFlagBetween(String value1, String value2) {
            addCriterion("medalFlag between", value1, value2, "medalFlag");
            return this;
        }

        public Criteria andMedalFlagNotBetween(String value1, String value2) {
            addCriterion("medalFlag not between", value1, value2, "medalFlag");
            return this;
        }

        /**
         * AccountFlag conditions take String values, with the same routing as medalFlag.
         */
        public Criteria andAccountFlagIsNull() {
            addCriterion("accountFlag is null");
            return this;
        }

        public Criteria andAccountFlagIsNotNull() {
            addCriterion("accountFlag is not null");
            return this;
        }

        /**
         * The value is stored as given, with no trimming or case change.
         */
        public Criteria andAccountFlagEqualTo(String value) {
            addCriterion("accountFlag =", value, "accountFlag");
            return this;
        }

        public Criteria andAccountFlagNotEqualTo(String value) {
            addCriterion("accountFlag <>", value, "accountFlag");
            return this;
        }

        public Criteria andAccountFlagGreaterThan(String value) {
            addCriterion("accountFlag >", value, "accountFlag");
            return this;
        }

        public Criteria andAccountFlagGreaterThanOrEqualTo(String value) {
            addCriterion("accountFlag >=", value, "accountFlag");
            return this;
        }

        public Criteria andAccountFlagLessThan(String value) {
            addCriterion("accountFlag <", value, "accountFlag");
            return this;
        }

        public Criteria andAccountFlagLessThanOrEqualTo(String value) {
            addCriterion("accountFlag <=", value, "accountFlag");
            return this;
        }

        /**
         * No wildcards are added here, so any pattern characters must come in the argument.
         */
        public Criteria andAccountFlagLike(String value) {
            addCriterion("accountFlag like", value, "accountFlag");
            return this;
        }

        public Criteria andAccountFlagNotLike(String value) {
            addCriterion("accountFlag not like", value, "accountFlag");
            return this;
        }

        /**
         * An empty list throws instead of matching nothing.
         */
        public Criteria andAccountFlagIn(List values) {
            addCriterion("accountFlag in", values, "accountFlag");
            return this;
        }

        public Criteria andAccountFlagNotIn(List values) {
            addCriterion("accountFlag not in", values, "accountFlag");
            return this;
        }

        /**
         * The pair is stored as [value1, value2], in the order given.
         */
        public Criteria andAccountFlagBetween(String value1, String value2) {
            addCriterion("accountFlag between", value1, value2, "accountFlag");
            return this;
        }

        public Criteria andAccountFlagNotBetween(String value1, String value2) {
            addCriterion("accountFlag not between", value1, value2, "accountFlag");
            return this;
        }

        /**
         * The name readxunzhangFlag is used exactly as written in every condition string and error
         * message here, and its values are Strings.
         */
        public Criteria andReadxunzhangFlagIsNull() {
            addCriterion("readxunzhangFlag is null");
            return this;
        }

        public Criteria andReadxunzhangFlagIsNotNull() {
            addCriterion("readxunzhangFlag is not null");
            return this;
        }

        /**
         * A null String throws "Value for readxunzhangFlag cannot be null".
         */
        public Criteria andReadxunzhangFlagEqualTo(String value) {
            addCriterion("readxunzhangFlag =", value, "readxunzhangFlag");
            return this;
        }

        public Criteria andReadxunzhangFlagNotEqualTo(String value) {
            addCriterion("readxunzhangFlag <>", value, "readxunzhangFlag");
            return this;
        }

        public Criteria andReadxunzhangFlagGreaterThan(String value) {
            addCriterion("readxunzhangFlag >", value, "readxunzhangFlag");
            return this;
        }

        public Criteria andReadxunzhangFlagGreaterThanOrEqualTo(String value) {
            addCriterion("readxunzhangFlag >=", value, "readxunzhangFlag");
            return this;
        }

        public Criteria andReadxunzhangFlagLessThan(String value) {
            addCriterion("readxunzhangFlag <", value, "readxunzhangFlag");
            return this;
        }

        public Criteria andReadxunzhangFlagLessThanOrEqualTo(String value) {
            addCriterion("readxunzhangFlag <=", value, "readxunzhangFlag");
            return this;
        }

        /**
         * The pattern string is stored exactly as passed.
         */
        public Criteria andReadxunzhangFlagLike(String value) {
            addCriterion("readxunzhangFlag like", value, "readxunzhangFlag");
            return this;
        }

        public Criteria andReadxunzhangFlagNotLike(String value) {
            addCriterion("readxunzhangFlag not like", value, "readxunzhangFlag");
            return this;
        }

        /**
         * The caller's list is stored itself, so later edits to it change the condition.
         */
        public Criteria andReadxunzhangFlagIn(List values) {
            addCriterion("readxunzhangFlag in", values, "readxunzhangFlag");
            return this;
        }

        public Criteria andReadxunzhangFlagNotIn(List values) {
            addCriterion("readxunzhangFlag not in", values, "readxunzhangFlag");
            return this;
        }

        /**
         * Either bound being null throws before the two-element list is built.
         */
        public Criteria andReadxunzhangFlagBetween(String value1, String value2) {
            addCriterion("readxunzhangFlag between", value1, value2, "readxunzhangFlag");
            return this;
        }

        public Criteria andReadxunzhangFlagNotBetween(String value1, String value2) {
            addCriterion("readxunzhangFlag not between", value1, value2, "readxunzhangFlag");
            return this;
        }

        /**
         * XunzhangUrl conditions take String values, as the last set of column methods in this
         * group.
         */
        public Criteria andXunzhangUrlIsNull() {
            addCriterion("xunzhangUrl is null");
            return this;
        }

        public Criteria andXunzhangUrlIsNotNull() {
            addCriterion("xunzhangUrl is not null");
            return this;
        }

        /**
         * The String is compared as given, with no normalising applied here.
         */
        public Criteria andXunzhangUrlEqualTo(String value) {
            addCriterion("xunzhangUrl =", value, "xunzhangUrl");
            return this;
        }

        public Criteria andXunzhangUrlNotEqualTo(String value) {
            addCriterion("xunzhangUrl <>", value, "xunzhangUrl");
            return this;
        }

        public Criteria andXunzhangUrlGreaterThan(String value) {
            addCriterion("xunzhangUrl >", value, "xunzhangUrl");
            return this;
        }

        public Criteria andXunzhangUrlGreaterThanOrEqualTo(String value) {
            addCriterion("xunzhangUrl >=", value, "xunzhangUrl");
            return this;
        }

        public Criteria andXunzhangUrlLessThan(String value) {
            addCriterion("xunzhangUrl <", value, "xunzhangUrl");
            return this;
        }

        public Criteria andXunzhangUrlLessThanOrEqualTo(String value) {
            addCriterion("xunzhangUrl <=", value, "xunzhangUrl");
            return this;
        }

        /**
         * Any wildcards must already be in the argument, for example a trailing % for a prefix
         * match.
         */
        public Criteria andXunzhangUrlLike(String value) {
            addCriterion("xunzhangUrl like", value, "xunzhangUrl");
            return this;
        }

        public Criteria andXunzhangUrlNotLike(String value) {
            addCriterion("xunzhangUrl not like", value, "xunzhangUrl");
            return this;
        }

        /**
         * A null or empty list throws, naming xunzhangUrl in the message.
         */
        public Criteria andXunzhangUrlIn(List values) {
            addCriterion("xunzhangUrl in", values, "xunzhangUrl");
            return this;
        }

        public Criteria andXunzhangUrlNotIn(List values) {
            addCriterion("xunzhangUrl not in", values, "xunzhangUrl");
            return this;
        }

        /**
         * Bounds are stored in argument order, with no check that the first sorts before the
         * second.
         */
        public Criteria andXunzhangUrlBetween(String value1, String value2) {
            addCriterion("xunzhangUrl between", value1, value2, "xunzhangUrl");
            return this;
        }

        public Criteria andXunzhangUrlNotBetween(String value1, String value2) {
            addCriterion("xunzhangUrl not between", value1, value2, "xunzhangUrl");
            return this;
        }
    }
}
