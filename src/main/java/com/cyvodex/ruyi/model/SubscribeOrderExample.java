/*
 * Builds filters for subscribe order records without producing any query text. Callers get
 * Criteria groups from createCriteria() or register them with or(), then chain and* methods on
 * each group. Each and* call records a condition string and its operands in one of four lists
 * inside that group. The example object holds the groups in oredCriteria and an optional
 * orderByClause, and both are read back through getters. Every method that takes a value rejects
 * null operands when the condition is added, so a bad filter fails while it is being built.
 */
package com.cyvodex.ruyi.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds zero or more Criteria groups plus an ordering string. The groups are stored in insertion
 * order in oredCriteria, and nothing here merges, sorts or deduplicates them, so adding the same
 * Criteria twice keeps two entries.
 */
public class SubscribeOrderExample
{
  /**
   * Ordering text, kept exactly as set. It starts null, is neither validated nor parsed here, and
   * clear() leaves it untouched.
   */
  protected String orderByClause;
  /**
   * Raw List whose elements are Criteria objects. createCriteria() adds the first group and or()
   * adds any others; the list is created once in the public constructor and then changed in place.
   */
  protected List oredCriteria;

  /**
   * Starts with an empty group list and a null ordering, so calling createCriteria() on a fresh
   * instance registers its result automatically.
   */
  public SubscribeOrderExample()
  {
    this.oredCriteria = new ArrayList();
  }

  /**
   * Copies the two references, not their contents. The new instance and the source share one
   * oredCriteria list, so a group added or cleared through either one is seen by both.
   */
  protected SubscribeOrderExample(SubscribeOrderExample example)
  {
    this.orderByClause = example.orderByClause;
    this.oredCriteria = example.oredCriteria;
  }

  /**
   * Replaces any earlier ordering; passing null removes it.
   */
  public void setOrderByClause(String orderByClause) {
    this.orderByClause = orderByClause;
  }

  /**
   * Returns null until setOrderByClause has been called with a value.
   */
  public String getOrderByClause() {
    return this.orderByClause;
  }

  /**
   * Returns the live list, not a snapshot. Callers that add to it or remove from it change this
   * example's groups directly, bypassing the first-group rule in createCriteria().
   */
  public List getOredCriteria() {
    return this.oredCriteria;
  }

  /**
   * Appends the given group unconditionally: null, a Criteria already in the list and a group for
   * which isValid() is false are all accepted.
   */
  public void or(Criteria criteria) {
    this.oredCriteria.add(criteria);
  }

  /**
   * Example: on a fresh instance, c1 = createCriteria() leaves the list at size 1 holding c1.
   * Calling c2 = createCriteria() then returns a new group while the size stays 1, and only or(c2)
   * brings it to 2. After clear(), the next call registers its group again because the size is
   * back to 0.
   */
  public Criteria createCriteria() {
    Criteria criteria = createCriteriaInternal();
    // only the first criteria is registered automatically; later ones must be passed to or()
    if (this.oredCriteria.size() == 0) {
      this.oredCriteria.add(criteria);
    }
    return criteria;
  }

  /**
   * The one place where groups are instantiated, and createCriteria() goes through it. A subclass
   * can override it to hand out a subclass of Criteria, which the protected Criteria constructor
   * allows.
   */
  protected Criteria createCriteriaInternal() {
    Criteria criteria = new Criteria();
    return criteria;
  }

  /**
   * Empties the group list in place, so an instance made with the copy constructor loses its
   * groups as well. orderByClause is kept.
   */
  public void clear() {
    this.oredCriteria.clear();
  }

  /**
   * Collects the conditions of one group and sorts each call into one of four lists by operand
   * shape: none, one value, a list, or a pair of bounds. Every public and* method adds exactly one
   * entry and returns this, so calls chain. Within one list, entries keep call order, but the
   * order of entries across different lists is not recorded.
   */
  public static class Criteria
  {
    /**
     * Bare condition strings such as "id is null", added by the one-argument addCriterion.
     */
    protected List criteriaWithoutValue;
    /**
     * Maps with keys "condition" and "value", one map per comparison or like test.
     */
    protected List criteriaWithSingleValue;
    /**
     * Maps with keys "condition" and "values", where values is the caller's own List object, not a
     * copy. Changing that list after the call changes the stored condition.
     */
    protected List criteriaWithListValue;
    /**
     * Maps with keys "condition" and "values", where values is a new two-element list. This is the
     * same "values" key used by list entries, so only the list an entry sits in tells the two
     * kinds apart.
     */
    protected List criteriaWithBetweenValue;

    /**
     * Starts all four lists empty, so isValid() is false until a condition is added. The
     * constructor is protected, so groups come from createCriteria() or from a subclass.
     */
    protected Criteria()
    {
      this.criteriaWithoutValue = new ArrayList();
      this.criteriaWithSingleValue = new ArrayList();
      this.criteriaWithListValue = new ArrayList();
      this.criteriaWithBetweenValue = new ArrayList();
    }

    /**
     * True when at least one of the four lists holds an entry. Example: a new group gives false;
     * after andIdEqualTo(5L) the single-value list holds one map and the result is true. A group
     * left empty still stays in oredCriteria, since this method only reports.
     */
    public boolean isValid() {
      return (this.criteriaWithoutValue.size() > 0) || (this.criteriaWithSingleValue.size() > 0) || (this.criteriaWithListValue.size() > 0) || (this.criteriaWithBetweenValue.size() > 0);
    }

    /**
     * These four getters return the live lists, so they reflect every condition added so far, and
     * edits made through them change the group.
     */
    public List getCriteriaWithoutValue()
    {
      return this.criteriaWithoutValue;
    }

    public List getCriteriaWithSingleValue() {
      return this.criteriaWithSingleValue;
    }

    public List getCriteriaWithListValue() {
      return this.criteriaWithListValue;
    }

    public List getCriteriaWithBetweenValue() {
      return this.criteriaWithBetweenValue;
    }

    /**
     * Used by the IsNull and IsNotNull methods, whose fixed condition strings are never null, so
     * this check only matters for direct calls from subclasses or this package.
     */
    protected void addCriterion(String condition) {
      if (condition == null) {
        throw new RuntimeException("Value for condition cannot be null");
      }
      this.criteriaWithoutValue.add(condition);
    }

    /**
     * The property argument only names the column in the error message and is never stored.
     * Example: andNameEqualTo(null) throws "Value for name cannot be null" before anything is
     * added, leaving the group unchanged. The condition string itself is not checked for null
     * here.
     */
    protected void addCriterion(String condition, Object value, String property) {
      if (value == null) {
        throw new RuntimeException("Value for " + property + " cannot be null");
      }
      // A fresh map is made per call, so two conditions on one column, such as id > 1 and id < 9,
      // are kept as two separate entries.
      Map map = new HashMap();
      map.put("condition", condition);
      map.put("value", value);
      this.criteriaWithSingleValue.add(map);
    }

    /**
     * Chosen over the Object overload whenever the argument's static type is List, as in every In
     * and NotIn method. Overloads resolve at compile time, so a List held in an Object variable
     * would go to the single-value overload instead. An empty list is rejected as well as null:
     * andIdIn(new ArrayList()) throws "Value list for id cannot be null or empty". Elements inside
     * the list are not checked.
     */
    protected void addCriterion(String condition, List values, String property) {
      if ((values == null) || (values.size() == 0)) {
        throw new RuntimeException("Value list for " + property + " cannot be null or empty");
      }
      Map map = new HashMap();
      map.put("condition", condition);
      map.put("values", values);
      this.criteriaWithListValue.add(map);
    }

    /**
     * Both bounds must be present: andIdBetween(1L, null) throws "Between values for id cannot be
     * null" and adds nothing. Bounds are not compared or swapped, so andIdBetween(10L, 1L) stores
     * [10, 1] as given.
     */
    protected void addCriterion(String condition, Object value1, Object value2, String property) {
      if ((value1 == null) || (value2 == null)) {
        throw new RuntimeException("Between values for " + property + " cannot be null");
      }
      // Packs the bounds into a new list so that value1 stays at index 0 and value2 at index 1.
      List list = new ArrayList();
      list.add(value1);
      list.add(value2);
      Map map = new HashMap();
      map.put("condition", condition);
      map.put("values", list);
      this.criteriaWithBetweenValue.add(map);
    }

    /**
     * The id operators take Long operands, so integer literals need an L suffix, and id has no
     * Like pair, unlike the String columns below. The IsNull and IsNotNull forms take no value and
     * land in criteriaWithoutValue.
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
     * Autoboxing turns andIdEqualTo(5L) into a Long 5. A null Long still reaches the Object
     * overload and throws there.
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
     * The List is raw, so its element types are not checked; a list of Strings passed for id is
     * accepted and stored as given.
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
     * Example: andIdBetween(1L, 100L) adds a map with condition "id between" and values [1, 100]
     * to criteriaWithBetweenValue.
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
     * Same twelve-method set as id, also over Long operands, with the column spelled subscribeId
     * in each condition string and error message.
     */
    public Criteria andSubscribeIdIsNull() {
      addCriterion("subscribeId is null");
      return this;
    }

    public Criteria andSubscribeIdIsNotNull() {
      addCriterion("subscribeId is not null");
      return this;
    }

    public Criteria andSubscribeIdEqualTo(Long value) {
      addCriterion("subscribeId =", value, "subscribeId");
      return this;
    }

    public Criteria andSubscribeIdNotEqualTo(Long value) {
      addCriterion("subscribeId <>", value, "subscribeId");
      return this;
    }

    /**
     * andSubscribeIdGreaterThan(7L) stores condition "subscribeId >" with value 7. The operator
     * lives only in the condition string, so the stored value carries no direction of its own.
     */
    public Criteria andSubscribeIdGreaterThan(Long value) {
      addCriterion("subscribeId >", value, "subscribeId");
      return this;
    }

    public Criteria andSubscribeIdGreaterThanOrEqualTo(Long value) {
      addCriterion("subscribeId >=", value, "subscribeId");
      return this;
    }

    public Criteria andSubscribeIdLessThan(Long value) {
      addCriterion("subscribeId <", value, "subscribeId");
      return this;
    }

    public Criteria andSubscribeIdLessThanOrEqualTo(Long value) {
      addCriterion("subscribeId <=", value, "subscribeId");
      return this;
    }

    /**
     * Elements are not unboxed or checked, so a list mixing Long and Integer values is stored
     * unchanged.
     */
    public Criteria andSubscribeIdIn(List values) {
      addCriterion("subscribeId in", values, "subscribeId");
      return this;
    }

    public Criteria andSubscribeIdNotIn(List values) {
      addCriterion("subscribeId not in", values, "subscribeId");
      return this;
    }

    public Criteria andSubscribeIdBetween(Long value1, Long value2) {
      addCriterion("subscribeId between", value1, value2, "subscribeId");
      return this;
    }

    public Criteria andSubscribeIdNotBetween(Long value1, Long value2) {
      addCriterion("subscribeId not between", value1, value2, "subscribeId");
      return this;
    }

    /**
     * First String column. Beside the comparisons it gains Like and NotLike, giving fourteen
     * methods against twelve for the Long and Date columns.
     */
    public Criteria andPatientIdIsNull() {
      addCriterion("patientId is null");
      return this;
    }

    public Criteria andPatientIdIsNotNull() {
      addCriterion("patientId is not null");
      return this;
    }

    public Criteria andPatientIdEqualTo(String value) {
      addCriterion("patientId =", value, "patientId");
      return this;
    }

    public Criteria andPatientIdNotEqualTo(String value) {
      addCriterion("patientId <>", value, "patientId");
      return this;
    }

    public Criteria andPatientIdGreaterThan(String value) {
      addCriterion("patientId >", value, "patientId");
      return this;
    }

    public Criteria andPatientIdGreaterThanOrEqualTo(String value) {
      addCriterion("patientId >=", value, "patientId");
      return this;
    }

    public Criteria andPatientIdLessThan(String value) {
      addCriterion("patientId <", value, "patientId");
      return this;
    }

    public Criteria andPatientIdLessThanOrEqualTo(String value) {
      addCriterion("patientId <=", value, "patientId");
      return this;
    }

    /**
     * The pattern is stored exactly as passed, with no characters added around it:
     * andPatientIdLike("A1") stores "A1", so any wildcard must already be part of the argument.
     */
    public Criteria andPatientIdLike(String value) {
      addCriterion("patientId like", value, "patientId");
      return this;
    }

    public Criteria andPatientIdNotLike(String value) {
      addCriterion("patientId not like", value, "patientId");
      return this;
    }

    public Criteria andPatientIdIn(List values) {
      addCriterion("patientId in", values, "patientId");
      return this;
    }

    public Criteria andPatientIdNotIn(List values) {
      addCriterion("patientId not in", values, "patientId");
      return this;
    }

    /**
     * Bounds are Strings: andPatientIdBetween("100", "200") keeps both as text in a new
     * two-element list.
     */
    public Criteria andPatientIdBetween(String value1, String value2) {
      addCriterion("patientId between", value1, value2, "patientId");
      return this;
    }

    public Criteria andPatientIdNotBetween(String value1, String value2) {
      addCriterion("patientId not between", value1, value2, "patientId");
      return this;
    }

    /**
     * Follows the patientId pattern with hid as the column in every condition string. The same
     * name is the property used in error messages, so a failure reads "Value for hid cannot be
     * null".
     */
    public Criteria andHidIsNull() {
      addCriterion("hid is null");
      return this;
    }

    public Criteria andHidIsNotNull() {
      addCriterion("hid is not null");
      return this;
    }

    public Criteria andHidEqualTo(String value) {
      addCriterion("hid =", value, "hid");
      return this;
    }

    public Criteria andHidNotEqualTo(String value) {
      addCriterion("hid <>", value, "hid");
      return this;
    }

    public Criteria andHidGreaterThan(String value) {
      addCriterion("hid >", value, "hid");
      return this;
    }

    public Criteria andHidGreaterThanOrEqualTo(String value) {
      addCriterion("hid >=", value, "hid");
      return this;
    }

    public Criteria andHidLessThan(String value) {
      addCriterion("hid <", value, "hid");
      return this;
    }

    public Criteria andHidLessThanOrEqualTo(String value) {
      addCriterion("hid <=", value, "hid");
      return this;
    }

    public Criteria andHidLike(String value) {
      addCriterion("hid like", value, "hid");
      return this;
    }

    public Criteria andHidNotLike(String value) {
      addCriterion("hid not like", value, "hid");
      return this;
    }

    /**
     * The list must hold at least one element; a list with a single element is accepted and stored
     * unchanged.
     */
    public Criteria andHidIn(List values) {
      addCriterion("hid in", values, "hid");
      return this;
    }

    public Criteria andHidNotIn(List values) {
      addCriterion("hid not in", values, "hid");
      return this;
    }

    public Criteria andHidBetween(String value1, String value2) {
      addCriterion("hid between", value1, value2, "hid");
      return this;
    }

    public Criteria andHidNotBetween(String value1, String value2) {
      addCriterion("hid not between", value1, value2, "hid");
      return this;
    }

    /**
     * String-typed like patientId. The conditions name hospitalId, a separate column from hospital
     * further down, so the two families are not interchangeable.
     */
    public Criteria andHospitalIdIsNull() {
      addCriterion("hospitalId is null");
      return this;
    }

    public Criteria andHospitalIdIsNotNull() {
      addCriterion("hospitalId is not null");
      return this;
    }

    public Criteria andHospitalIdEqualTo(String value) {
      addCriterion("hospitalId =", value, "hospitalId");
      return this;
    }

    public Criteria andHospitalIdNotEqualTo(String value) {
      addCriterion("hospitalId <>", value, "hospitalId");
      return this;
    }

    public Criteria andHospitalIdGreaterThan(String value) {
      addCriterion("hospitalId >", value, "hospitalId");
      return this;
    }

    public Criteria andHospitalIdGreaterThanOrEqualTo(String value) {
      addCriterion("hospitalId >=", value, "hospitalId");
      return this;
    }

    public Criteria andHospitalIdLessThan(String value) {
      addCriterion("hospitalId <", value, "hospitalId");
      return this;
    }

    public Criteria andHospitalIdLessThanOrEqualTo(String value) {
      addCriterion("hospitalId <=", value, "hospitalId");
      return this;
    }

    public Criteria andHospitalIdLike(String value) {
      addCriterion("hospitalId like", value, "hospitalId");
      return this;
    }

    public Criteria andHospitalIdNotLike(String value) {
      addCriterion("hospitalId not like", value, "hospitalId");
      return this;
    }

    public Criteria andHospitalIdIn(List values) {
      addCriterion("hospitalId in", values, "hospitalId");
      return this;
    }

    public Criteria andHospitalIdNotIn(List values) {
      addCriterion("hospitalId not in", values, "hospitalId");
      return this;
    }

    /**
     * NotBetween uses the same two-bound storage with different condition text, so both forms land
     * in criteriaWithBetweenValue.
     */
    public Criteria andHospitalIdBetween(String value1, String value2) {
      addCriterion("hospitalId between", value1, value2, "hospitalId");
      return this;
    }

    public Criteria andHospitalIdNotBetween(String value1, String value2) {
      addCriterion("hospitalId not between", value1, value2, "hospitalId");
      return this;
    }

    /**
     * Chaining two deptCode tests, such as andDeptCodeEqualTo("A").andDeptCodeEqualTo("B"), stores
     * both maps in the same group's single-value list. Keeping them in separate groups needs a
     * second Criteria registered through or().
     */
    public Criteria andDeptCodeIsNull() {
      addCriterion("deptCode is null");
      return this;
    }

    public Criteria andDeptCodeIsNotNull() {
      addCriterion("deptCode is not null");
      return this;
    }

    public Criteria andDeptCodeEqualTo(String value) {
      addCriterion("deptCode =", value, "deptCode");
      return this;
    }

    public Criteria andDeptCodeNotEqualTo(String value) {
      addCriterion("deptCode <>", value, "deptCode");
      return this;
    }

    public Criteria andDeptCodeGreaterThan(String value) {
      addCriterion("deptCode >", value, "deptCode");
      return this;
    }

    public Criteria andDeptCodeGreaterThanOrEqualTo(String value) {
      addCriterion("deptCode >=", value, "deptCode");
      return this;
    }

    public Criteria andDeptCodeLessThan(String value) {
      addCriterion("deptCode <", value, "deptCode");
      return this;
    }

    public Criteria andDeptCodeLessThanOrEqualTo(String value) {
      addCriterion("deptCode <=", value, "deptCode");
      return this;
    }

    public Criteria andDeptCodeLike(String value) {
      addCriterion("deptCode like", value, "deptCode");
      return this;
    }

    public Criteria andDeptCodeNotLike(String value) {
      addCriterion("deptCode not like", value, "deptCode");
      return this;
    }

    public Criteria andDeptCodeIn(List values) {
      addCriterion("deptCode in", values, "deptCode");
      return this;
    }

    public Criteria andDeptCodeNotIn(List values) {
      addCriterion("deptCode not in", values, "deptCode");
      return this;
    }

    /**
     * Between on a String column stores the two Strings as bounds: andDeptCodeBetween("A", "M")
     * yields values ["A", "M"].
     */
    public Criteria andDeptCodeBetween(String value1, String value2) {
      addCriterion("deptCode between", value1, value2, "deptCode");
      return this;
    }

    public Criteria andDeptCodeNotBetween(String value1, String value2) {
      addCriterion("deptCode not between", value1, value2, "deptCode");
      return this;
    }

    /**
     * Same fourteen-method String set. NotLike, NotIn and NotBetween go to the same lists as their
     * positive forms and differ only in the condition text.
     */
    public Criteria andDoctorCodeIsNull() {
      addCriterion("doctorCode is null");
      return this;
    }

    public Criteria andDoctorCodeIsNotNull() {
      addCriterion("doctorCode is not null");
      return this;
    }

    public Criteria andDoctorCodeEqualTo(String value) {
      addCriterion("doctorCode =", value, "doctorCode");
      return this;
    }

    public Criteria andDoctorCodeNotEqualTo(String value) {
      addCriterion("doctorCode <>", value, "doctorCode");
      return this;
    }

    public Criteria andDoctorCodeGreaterThan(String value) {
      addCriterion("doctorCode >", value, "doctorCode");
      return this;
    }

    public Criteria andDoctorCodeGreaterThanOrEqualTo(String value) {
      addCriterion("doctorCode >=", value, "doctorCode");
      return this;
    }

    public Criteria andDoctorCodeLessThan(String value) {
      addCriterion("doctorCode <", value, "doctorCode");
      return this;
    }

    public Criteria andDoctorCodeLessThanOrEqualTo(String value) {
      addCriterion("doctorCode <=", value, "doctorCode");
      return this;
    }

    public Criteria andDoctorCodeLike(String value) {
      addCriterion("doctorCode like", value, "doctorCode");
      return this;
    }

    public Criteria andDoctorCodeNotLike(String value) {
      addCriterion("doctorCode not like", value, "doctorCode");
      return this;
    }

    /**
     * Passing a list with one element is allowed; only null or empty lists are rejected.
     */
    public Criteria andDoctorCodeIn(List values) {
      addCriterion("doctorCode in", values, "doctorCode");
      return this;
    }

    public Criteria andDoctorCodeNotIn(List values) {
      addCriterion("doctorCode not in", values, "doctorCode");
      return this;
    }

    public Criteria andDoctorCodeBetween(String value1, String value2) {
      addCriterion("doctorCode between", value1, value2, "doctorCode");
      return this;
    }

    public Criteria andDoctorCodeNotBetween(String value1, String value2) {
      addCriterion("doctorCode not between", value1, value2, "doctorCode");
      return this;
    }

    /**
     * andNameIsNull() needs no operand, so it cannot throw for a missing value, unlike every
     * method in this group that takes one.
     */
    public Criteria andNameIsNull() {
      addCriterion("name is null");
      return this;
    }

    public Criteria andNameIsNotNull() {
      addCriterion("name is not null");
      return this;
    }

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

    public Criteria andNameBetween(String value1, String value2) {
      addCriterion("name between", value1, value2, "name");
      return this;
    }

    public Criteria andNameNotBetween(String value1, String value2) {
      addCriterion("name not between", value1, value2, "name");
      return this;
    }

    /**
     * Column hospital, distinct from hospitalId and hospitalAddress. Each condition string begins
     * with its exact column text, so the three families never share a condition.
     */
    public Criteria andHospitalIsNull() {
      addCriterion("hospital is null");
      return this;
    }

    public Criteria andHospitalIsNotNull() {
      addCriterion("hospital is not null");
      return this;
    }

    public Criteria andHospitalEqualTo(String value) {
      addCriterion("hospital =", value, "hospital");
      return this;
    }

    public Criteria andHospitalNotEqualTo(String value) {
      addCriterion("hospital <>", value, "hospital");
      return this;
    }

    public Criteria andHospitalGreaterThan(String value) {
      addCriterion("hospital >", value, "hospital");
      return this;
    }

    public Criteria andHospitalGreaterThanOrEqualTo(String value) {
      addCriterion("hospital >=", value, "hospital");
      return this;
    }

    public Criteria andHospitalLessThan(String value) {
      addCriterion("hospital <", value, "hospital");
      return this;
    }

    public Criteria andHospitalLessThanOrEqualTo(String value) {
      addCriterion("hospital <=", value, "hospital");
      return this;
    }

    public Criteria andHospitalLike(String value) {
      addCriterion("hospital like", value, "hospital");
      return this;
    }

    public Criteria andHospitalNotLike(String value) {
      addCriterion("hospital not like", value, "hospital");
      return this;
    }

    public Criteria andHospitalIn(List values) {
      addCriterion("hospital in", values, "hospital");
      return this;
    }

    public Criteria andHospitalNotIn(List values) {
      addCriterion("hospital not in", values, "hospital");
      return this;
    }

    public Criteria andHospitalBetween(String value1, String value2) {
      addCriterion("hospital between", value1, value2, "hospital");
      return this;
    }

    public Criteria andHospitalNotBetween(String value1, String value2) {
      addCriterion("hospital not between", value1, value2, "hospital");
      return this;
    }

    /**
     * GreaterThan and LessThan take Strings here, as for the other text columns. The operand is
     * stored as the given String with no trimming or case change.
     */
    public Criteria andHospitalAddressIsNull() {
      addCriterion("hospitalAddress is null");
      return this;
    }

    public Criteria andHospitalAddressIsNotNull() {
      addCriterion("hospitalAddress is not null");
      return this;
    }

    public Criteria andHospitalAddressEqualTo(String value) {
      addCriterion("hospitalAddress =", value, "hospitalAddress");
      return this;
    }

    public Criteria andHospitalAddressNotEqualTo(String value) {
      addCriterion("hospitalAddress <>", value, "hospitalAddress");
      return this;
    }

    public Criteria andHospitalAddressGreaterThan(String value) {
      addCriterion("hospitalAddress >", value, "hospitalAddress");
      return this;
    }

    public Criteria andHospitalAddressGreaterThanOrEqualTo(String value) {
      addCriterion("hospitalAddress >=", value, "hospitalAddress");
      return this;
    }

    public Criteria andHospitalAddressLessThan(String value) {
      addCriterion("hospitalAddress <", value, "hospitalAddress");
      return this;
    }

    public Criteria andHospitalAddressLessThanOrEqualTo(String value) {
      addCriterion("hospitalAddress <=", value, "hospitalAddress");
      return this;
    }

    public Criteria andHospitalAddressLike(String value) {
      addCriterion("hospitalAddress like", value, "hospitalAddress");
      return this;
    }

    public Criteria andHospitalAddressNotLike(String value) {
      addCriterion("hospitalAddress not like", value, "hospitalAddress");
      return this;
    }

    public Criteria andHospitalAddressIn(List values) {
      addCriterion("hospitalAddress in", values, "hospitalAddress");
      return this;
    }

    public Criteria andHospitalAddressNotIn(List values) {
      addCriterion("hospitalAddress not in", values, "hospitalAddress");
      return this;
    }

    public Criteria andHospitalAddressBetween(String value1, String value2) {
      addCriterion("hospitalAddress between", value1, value2, "hospitalAddress");
      return this;
    }

    public Criteria andHospitalAddressNotBetween(String value1, String value2) {
      addCriterion("hospitalAddress not between", value1, value2, "hospitalAddress");
      return this;
    }

    /**
     * Every method returns this, so andProfessionIsNotNull().andProfessionNotLike(p) builds one
     * group with one entry in criteriaWithoutValue and one in criteriaWithSingleValue.
     */
    public Criteria andProfessionIsNull() {
      addCriterion("profession is null");
      return this;
    }

    public Criteria andProfessionIsNotNull() {
      addCriterion("profession is not null");
      return this;
    }

    public Criteria andProfessionEqualTo(String value) {
      addCriterion("profession =", value, "profession");
      return this;
    }

    public Criteria andProfessionNotEqualTo(String value) {
      addCriterion("profession <>", value, "profession");
      return this;
    }

    public Criteria andProfessionGreaterThan(String value) {
      addCriterion("profession >", value, "profession");
      return this;
    }

    public Criteria andProfessionGreaterThanOrEqualTo(String value) {
      addCriterion("profession >=", value, "profession");
      return this;
    }

    public Criteria andProfessionLessThan(String value) {
      addCriterion("profession <", value, "profession");
      return this;
    }

    public Criteria andProfessionLessThanOrEqualTo(String value) {
      addCriterion("profession <=", value, "profession");
      return this;
    }

    public Criteria andProfessionLike(String value) {
      addCriterion("profession like", value, "profession");
      return this;
    }

    public Criteria andProfessionNotLike(String value) {
      addCriterion("profession not like", value, "profession");
      return this;
    }

    public Criteria andProfessionIn(List values) {
      addCriterion("profession in", values, "profession");
      return this;
    }

    public Criteria andProfessionNotIn(List values) {
      addCriterion("profession not in", values, "profession");
      return this;
    }

    public Criteria andProfessionBetween(String value1, String value2) {
      addCriterion("profession between", value1, value2, "profession");
      return this;
    }

    public Criteria andProfessionNotBetween(String value1, String value2) {
      addCriterion("profession not between", value1, value2, "profession");
      return this;
    }

    /**
     * iconUrl takes String operands throughout. In and NotIn accept any non-empty raw list without
     * checking element types against String.
     */
    public Criteria andIconUrlIsNull() {
      addCriterion("iconUrl is null");
      return this;
    }

    public Criteria andIconUrlIsNotNull() {
      addCriterion("iconUrl is not null");
      return this;
    }

    public Criteria andIconUrlEqualTo(String value) {
      addCriterion("iconUrl =", value, "iconUrl");
      return this;
    }

    public Criteria andIconUrlNotEqualTo(String value) {
      addCriterion("iconUrl <>", value, "iconUrl");
      return this;
    }

    public Criteria andIconUrlGreaterThan(String value) {
      addCriterion("iconUrl >", value, "iconUrl");
      return this;
    }

    public Criteria andIconUrlGreaterThanOrEqualTo(String value) {
      addCriterion("iconUrl >=", value, "iconUrl");
      return this;
    }

    public Criteria andIconUrlLessThan(String value) {
      addCriterion("iconUrl <", value, "iconUrl");
      return this;
    }

    public Criteria andIconUrlLessThanOrEqualTo(String value) {
      addCriterion("iconUrl <=", value, "iconUrl");
      return this;
    }

    public Criteria andIconUrlLike(String value) {
      addCriterion("iconUrl like", value, "iconUrl");
      return this;
    }

    public Criteria andIconUrlNotLike(String value) {
      addCriterion("iconUrl not like", value, "iconUrl");
      return this;
    }

    public Criteria andIconUrlIn(List values) {
      addCriterion("iconUrl in", values, "iconUrl");
      return this;
    }

    public Criteria andIconUrlNotIn(List values) {
      addCriterion("iconUrl not in", values, "iconUrl");
      return this;
    }

    public Criteria andIconUrlBetween(String value1, String value2) {
      addCriterion("iconUrl between", value1, value2, "iconUrl");
      return this;
    }

    public Criteria andIconUrlNotBetween(String value1, String value2) {
      addCriterion("iconUrl not between", value1, value2, "iconUrl");
      return this;
    }

    /**
     * Unlike createTime and updTime, subscribeTime takes String operands, so range methods receive
     * text bounds. It also has the Like pair that the Date columns lack.
     */
    public Criteria andSubscribeTimeIsNull() {
      addCriterion("subscribeTime is null");
      return this;
    }

    public Criteria andSubscribeTimeIsNotNull() {
      addCriterion("subscribeTime is not null");
      return this;
    }

    public Criteria andSubscribeTimeEqualTo(String value) {
      addCriterion("subscribeTime =", value, "subscribeTime");
      return this;
    }

    public Criteria andSubscribeTimeNotEqualTo(String value) {
      addCriterion("subscribeTime <>", value, "subscribeTime");
      return this;
    }

    public Criteria andSubscribeTimeGreaterThan(String value) {
      addCriterion("subscribeTime >", value, "subscribeTime");
      return this;
    }

    public Criteria andSubscribeTimeGreaterThanOrEqualTo(String value) {
      addCriterion("subscribeTime >=", value, "subscribeTime");
      return this;
    }

    public Criteria andSubscribeTimeLessThan(String value) {
      addCriterion("subscribeTime <", value, "subscribeTime");
      return this;
    }

    public Criteria andSubscribeTimeLessThanOrEqualTo(String value) {
      addCriterion("subscribeTime <=", value, "subscribeTime");
      return this;
    }

    public Criteria andSubscribeTimeLike(String value) {
      addCriterion("subscribeTime like", value, "subscribeTime");
      return this;
    }

    public Criteria andSubscribeTimeNotLike(String value) {
      addCriterion("subscribeTime not like", value, "subscribeTime");
      return this;
    }

    public Criteria andSubscribeTimeIn(List values) {
      addCriterion("subscribeTime in", values, "subscribeTime");
      return this;
    }

    public Criteria andSubscribeTimeNotIn(List values) {
      addCriterion("subscribeTime not in", values, "subscribeTime");
      return this;
    }

    /**
     * Both bounds are Strings, so the range is whatever the two texts are; no date parsing happens
     * here.
     */
    public Criteria andSubscribeTimeBetween(String value1, String value2) {
      addCriterion("subscribeTime between", value1, value2, "subscribeTime");
      return this;
    }

    public Criteria andSubscribeTimeNotBetween(String value1, String value2) {
      addCriterion("subscribeTime not between", value1, value2, "subscribeTime");
      return this;
    }

    /**
     * regFee takes Strings, so andRegFeeGreaterThan("5") stores the text "5", not a number. The
     * stored value keeps whatever form the caller wrote.
     */
    public Criteria andRegFeeIsNull() {
      addCriterion("regFee is null");
      return this;
    }

    public Criteria andRegFeeIsNotNull() {
      addCriterion("regFee is not null");
      return this;
    }

    public Criteria andRegFeeEqualTo(String value) {
      addCriterion("regFee =", value, "regFee");
      return this;
    }

    public Criteria andRegFeeNotEqualTo(String value) {
      addCriterion("regFee <>", value, "regFee");
      return this;
    }

    public Criteria andRegFeeGreaterThan(String value) {
      addCriterion("regFee >", value, "regFee");
      return this;
    }

    public Criteria andRegFeeGreaterThanOrEqualTo(String value) {
      addCriterion("regFee >=", value, "regFee");
      return this;
    }

    public Criteria andRegFeeLessThan(String value) {
      addCriterion("regFee <", value, "regFee");
      return this;
    }

    public Criteria andRegFeeLessThanOrEqualTo(String value) {
      addCriterion("regFee <=", value, "regFee");
      return this;
    }

    public Criteria andRegFeeLike(String value) {
      addCriterion("regFee like", value, "regFee");
      return this;
    }

    public Criteria andRegFeeNotLike(String value) {
      addCriterion("regFee not like", value, "regFee");
      return this;
    }

    public Criteria andRegFeeIn(List values) {
      addCriterion("regFee in", values, "regFee");
      return this;
    }

    public Criteria andRegFeeNotIn(List values) {
      addCriterion("regFee not in", values, "regFee");
      return this;
    }

    public Criteria andRegFeeBetween(String value1, String value2) {
      addCriterion("regFee between", value1, value2, "regFee");
      return this;
    }

    public Criteria andRegFeeNotBetween(String value1, String value2) {
      addCriterion("regFee not between", value1, value2, "regFee");
      return this;
    }

    /**
     * Column appointmentOrderNo with the full String set. In with several order numbers stores one
     * map holding the whole list, not one map per number.
     */
    public Criteria andAppointmentOrderNoIsNull() {
      addCriterion("appointmentOrderNo is null");
      return this;
    }

    public Criteria andAppointmentOrderNoIsNotNull() {
      addCriterion("appointmentOrderNo is not null");
      return this;
    }

    public Criteria andAppointmentOrderNoEqualTo(String value) {
      addCriterion("appointmentOrderNo =", value, "appointmentOrderNo");
      return this;
    }

    public Criteria andAppointmentOrderNoNotEqualTo(String value) {
      addCriterion("appointmentOrderNo <>", value, "appointmentOrderNo");
      return this;
    }

    public Criteria andAppointmentOrderNoGreaterThan(String value) {
      addCriterion("appointmentOrderNo >", value, "appointmentOrderNo");
      return this;
    }

    public Criteria andAppointmentOrderNoGreaterThanOrEqualTo(String value) {
      addCriterion("appointmentOrderNo >=", value, "appointmentOrderNo");
      return this;
    }

    public Criteria andAppointmentOrderNoLessThan(String value) {
      addCriterion("appointmentOrderNo <", value, "appointmentOrderNo");
      return this;
    }

    public Criteria andAppointmentOrderNoLessThanOrEqualTo(String value) {
      addCriterion("appointmentOrderNo <=", value, "appointmentOrderNo");
      return this;
    }

    public Criteria andAppointmentOrderNoLike(String value) {
      addCriterion("appointmentOrderNo like", value, "appointmentOrderNo");
      return this;
    }

    public Criteria andAppointmentOrderNoNotLike(String value) {
      addCriterion("appointmentOrderNo not like", value, "appointmentOrderNo");
      return this;
    }

    public Criteria andAppointmentOrderNoIn(List values) {
      addCriterion("appointmentOrderNo in", values, "appointmentOrderNo");
      return this;
    }

    public Criteria andAppointmentOrderNoNotIn(List values) {
      addCriterion("appointmentOrderNo not in", values, "appointmentOrderNo");
      return this;
    }

    public Criteria andAppointmentOrderNoBetween(String value1, String value2) {
      addCriterion("appointmentOrderNo between", value1, value2, "appointmentOrderNo");
      return this;
    }

    public Criteria andAppointmentOrderNoNotBetween(String value1, String value2) {
      addCriterion("appointmentOrderNo not between", value1, value2, "appointmentOrderNo");
      return this;
    }

    /**
     * Same shape as appointmentOrderNo, but a separate column with its own condition prefix.
     */
    public Criteria andSourceOrderNoIsNull() {
      addCriterion("sourceOrderNo is null");
      return this;
    }

    public Criteria andSourceOrderNoIsNotNull() {
      addCriterion("sourceOrderNo is not null");
      return this;
    }

    public Criteria andSourceOrderNoEqualTo(String value) {
      addCriterion("sourceOrderNo =", value, "sourceOrderNo");
      return this;
    }

    public Criteria andSourceOrderNoNotEqualTo(String value) {
      addCriterion("sourceOrderNo <>", value, "sourceOrderNo");
      return this;
    }

    public Criteria andSourceOrderNoGreaterThan(String value) {
      addCriterion("sourceOrderNo >", value, "sourceOrderNo");
      return this;
    }

    public Criteria andSourceOrderNoGreaterThanOrEqualTo(String value) {
      addCriterion("sourceOrderNo >=", value, "sourceOrderNo");
      return this;
    }

    public Criteria andSourceOrderNoLessThan(String value) {
      addCriterion("sourceOrderNo <", value, "sourceOrderNo");
      return this;
    }

    public Criteria andSourceOrderNoLessThanOrEqualTo(String value) {
      addCriterion("sourceOrderNo <=", value, "sourceOrderNo");
      return this;
    }

    public Criteria andSourceOrderNoLike(String value) {
      addCriterion("sourceOrderNo like", value, "sourceOrderNo");
      return this;
    }

    public Criteria andSourceOrderNoNotLike(String value) {
      addCriterion("sourceOrderNo not like", value, "sourceOrderNo");
      return this;
    }

    public Criteria andSourceOrderNoIn(List values) {
      addCriterion("sourceOrderNo in", values, "sourceOrderNo");
      return this;
    }

    public Criteria andSourceOrderNoNotIn(List values) {
      addCriterion("sourceOrderNo not in", values, "sourceOrderNo");
      return this;
    }

    public Criteria andSourceOrderNoBetween(String value1, String value2) {
      addCriterion("sourceOrderNo between", value1, value2, "sourceOrderNo");
      return this;
    }

    public Criteria andSourceOrderNoNotBetween(String value1, String value2) {
      addCriterion("sourceOrderNo not between", value1, value2, "sourceOrderNo");
      return this;
    }

    /**
     * payStyle is compared as a String. EqualTo and NotEqualTo store the operand under "=" and
     * "<>" conditions respectively, both in the single-value list.
     */
    public Criteria andPayStyleIsNull() {
      addCriterion("payStyle is null");
      return this;
    }

    public Criteria andPayStyleIsNotNull() {
      addCriterion("payStyle is not null");
      return this;
    }

    public Criteria andPayStyleEqualTo(String value) {
      addCriterion("payStyle =", value, "payStyle");
      return this;
    }

    public Criteria andPayStyleNotEqualTo(String value) {
      addCriterion("payStyle <>", value, "payStyle");
      return this;
    }

    public Criteria andPayStyleGreaterThan(String value) {
      addCriterion("payStyle >", value, "payStyle");
      return this;
    }

    public Criteria andPayStyleGreaterThanOrEqualTo(String value) {
      addCriterion("payStyle >=", value, "payStyle");
      return this;
    }

    public Criteria andPayStyleLessThan(String value) {
      addCriterion("payStyle <", value, "payStyle");
      return this;
    }

    public Criteria andPayStyleLessThanOrEqualTo(String value) {
      addCriterion("payStyle <=", value, "payStyle");
      return this;
    }

    public Criteria andPayStyleLike(String value) {
      addCriterion("payStyle like", value, "payStyle");
      return this;
    }

    public Criteria andPayStyleNotLike(String value) {
      addCriterion("payStyle not like", value, "payStyle");
      return this;
    }

    public Criteria andPayStyleIn(List values) {
      addCriterion("payStyle in", values, "payStyle");
      return this;
    }

    public Criteria andPayStyleNotIn(List values) {
      addCriterion("payStyle not in", values, "payStyle");
      return this;
    }

    public Criteria andPayStyleBetween(String value1, String value2) {
      addCriterion("payStyle between", value1, value2, "payStyle");
      return this;
    }

    public Criteria andPayStyleNotBetween(String value1, String value2) {
      addCriterion("payStyle not between", value1, value2, "payStyle");
      return this;
    }

    /**
     * orderStatus takes String operands, and any status text is accepted without checking it
     * against a fixed set.
     */
    public Criteria andOrderStatusIsNull() {
      addCriterion("orderStatus is null");
      return this;
    }

    public Criteria andOrderStatusIsNotNull() {
      addCriterion("orderStatus is not null");
      return this;
    }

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

    public Criteria andOrderStatusLike(String value) {
      addCriterion("orderStatus like", value, "orderStatus");
      return this;
    }

    public Criteria andOrderStatusNotLike(String value) {
      addCriterion("orderStatus not like", value, "orderStatus");
      return this;
    }

    /**
     * At least one status is required: an empty list throws "Value list for orderStatus cannot be
     * null or empty".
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
     * delFlag is a String column. No condition on it is added automatically, so a group built
     * without a delFlag method holds none.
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
     * Column operate with String operands. Like and NotLike share criteriaWithSingleValue with the
     * comparison methods and differ only in condition text.
     */
    public Criteria andOperateIsNull() {
      addCriterion("operate is null");
      return this;
    }

    public Criteria andOperateIsNotNull() {
      addCriterion("operate is not null");
      return this;
    }

    public Criteria andOperateEqualTo(String value) {
      addCriterion("operate =", value, "operate");
      return this;
    }

    public Criteria andOperateNotEqualTo(String value) {
      addCriterion("operate <>", value, "operate");
      return this;
    }

    public Criteria andOperateGreaterThan(String value) {
      addCriterion("operate >", value, "operate");
      return this;
    }

    public Criteria andOperateGreaterThanOrEqualTo(String value) {
      addCriterion("operate >=", value, "operate");
      return this;
    }

    public Criteria andOperateLessThan(String value) {
      addCriterion("operate <", value, "operate");
      return this;
    }

    public Criteria andOperateLessThanOrEqualTo(String value) {
      addCriterion("operate <=", value, "operate");
      return this;
    }

    public Criteria andOperateLike(String value) {
      addCriterion("operate like", value, "operate");
      return this;
    }

    public Criteria andOperateNotLike(String value) {
      addCriterion("operate not like", value, "operate");
      return this;
    }

    public Criteria andOperateIn(List values) {
      addCriterion("operate in", values, "operate");
      return this;
    }

    public Criteria andOperateNotIn(List values) {
      addCriterion("operate not in", values, "operate");
      return this;
    }

    public Criteria andOperateBetween(String value1, String value2) {
      addCriterion("operate between", value1, value2, "operate");
      return this;
    }

    public Criteria andOperateNotBetween(String value1, String value2) {
      addCriterion("operate not between", value1, value2, "operate");
      return this;
    }

    /**
     * createTime takes java.util.Date operands and has twelve methods, with no Like pair. The Date
     * object is stored by reference, so calling setTime on it after the call changes the stored
     * operand.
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
     * Example: andCreateTimeBetween(start, end) stores [start, end] in that order, and a start
     * later than end is kept as is.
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
     * Same Date-based set as createTime, for the updTime column; null Dates are rejected by the
     * same addCriterion checks.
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

    /**
     * The raw list may hold Date objects or anything else; only its nullness and size are checked.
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
     * Between rejects a null on either side, so an open-ended range needs GreaterThanOrEqualTo or
     * LessThanOrEqualTo instead.
     */
    public Criteria andUpdTimeBetween(Date value1, Date value2) {
      addCriterion("updTime between", value1, value2, "updTime");
      return this;
    }

    public Criteria andUpdTimeNotBetween(Date value1, Date value2) {
      addCriterion("updTime not between", value1, value2, "updTime");
      return this;
    }
  }
}
