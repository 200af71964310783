/*
 * Records filter conditions as SQL condition fragments paired with their values, kept in plain
 * Java lists and maps that callers read back through getters. A DoctorAdvanceExample holds an
 * optional order-by string and a list of Criteria groups. createCriteria registers the first group
 * it makes, and every later group must be handed to or. Each Criteria collects conditions through
 * chained and... methods. Each of those methods checks its arguments and files one entry into one
 * of four lists, chosen by how many values the condition carries. Nothing here builds SQL text
 * itself; the fragments and values are only stored.
 */
package com.cyvodex.ruyi.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorAdvanceExample {
	/**
	 * Stored and returned exactly as given, with no checks. It stays null unless setOrderByClause
	 * is called, because the public constructor leaves it unset.
	 */
	protected String orderByClause;

	/**
	 * Raw list of Criteria groups. createCriteria adds only the first group, or appends any group
	 * it is given, and clear empties the list.
	 */
	protected List oredCriteria;

	/**
	 * Starts with an empty group list, so the first createCriteria call on a new example registers
	 * its group automatically.
	 */
	public DoctorAdvanceExample() {
		oredCriteria = new ArrayList();
	}

	/**
	 * Copies the reference to the group list, not its contents, so both objects share one list. A
	 * group added through or on either object shows up in both, and clear on either empties both.
	 */
	protected DoctorAdvanceExample(DoctorAdvanceExample example) {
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
	 * Returns the live list rather than a copy, so a caller that adds to or removes from it
	 * changes this example's groups directly.
	 */
	public List getOredCriteria() {
		return oredCriteria;
	}

	/**
	 * Appends without any duplicate check. Passing the group that createCriteria already
	 * registered puts that same object in the list twice.
	 */
	public void or(Criteria criteria) {
		oredCriteria.add(criteria);
	}

	/**
	 * Creates a new criteria; only the first one created is added to the OR list automatically.
	 */
	public Criteria createCriteria() {
		// Construction goes through the protected factory, so a subclass that overrides
		// createCriteriaInternal changes what both createCriteria and its registration return.
		Criteria criteria = createCriteriaInternal();
		// Example: on a fresh example the first call sees size 0 and registers c1, giving [c1]. A
		// second call sees size 1 and returns c2 unregistered, so c2 has no effect until or(c2) is
		// called. After clear() the size is 0 again, and the next call registers its group
		// automatically once more.
		if (oredCriteria.size() == 0) {
			oredCriteria.add(criteria);
		}
		return criteria;
	}

	/**
	 * Criteria's constructor is protected, so code outside this package or a subclass gets new
	 * groups through here, by way of createCriteria.
	 */
	protected Criteria createCriteriaInternal() {
		Criteria criteria = new Criteria();
		return criteria;
	}

	/**
	 * Removes every group but leaves orderByClause untouched. Reusing the example for a new search
	 * with different ordering therefore also needs setOrderByClause.
	 */
	public void clear() {
		oredCriteria.clear();
	}

	/**
	 * One group of conditions. Every and... method mutates this object and returns it, so calls
	 * can be chained. Conditions are sorted into four lists by how many values they carry, and
	 * each entry keeps its condition text separate from its values.
	 */
	public static class Criteria {
		/**
		 * Holds bare condition strings such as "id is null" that need no value; only the IsNull
		 * and IsNotNull methods fill it.
		 */
		protected List criteriaWithoutValue;

		/**
		 * Holds one HashMap per condition, with key "condition" for the fragment text and key
		 * "value" for the single argument, such as "id =" mapped with 5L.
		 */
		protected List criteriaWithSingleValue;

		/**
		 * Holds one HashMap per condition, with keys "condition" and "values". The values entry is
		 * the caller's own list object, stored by reference.
		 */
		protected List criteriaWithListValue;

		/**
		 * Holds one HashMap per Between or NotBetween condition. Its "values" key holds a
		 * two-element list built by addCriterion, in the order the bounds were passed.
		 */
		protected List criteriaWithBetweenValue;

		/**
		 * All four lists start empty, so isValid reports false until at least one condition is
		 * added.
		 */
		protected Criteria() {
			super();
			criteriaWithoutValue = new ArrayList();
			criteriaWithSingleValue = new ArrayList();
			criteriaWithListValue = new ArrayList();
			criteriaWithBetweenValue = new ArrayList();
		}

		/**
		 * True as soon as any one of the four lists has an entry. A fresh Criteria gives false;
		 * after andIdIsNull() the value-less list holds one string, so the result is true.
		 */
		public boolean isValid() {
			return criteriaWithoutValue.size() > 0 || criteriaWithSingleValue.size() > 0 || criteriaWithListValue.size() > 0 || criteriaWithBetweenValue.size() > 0;
		}

		/**
		 * Each getter hands back the live list, not a copy, so entries added later through and...
		 * methods are visible to anyone already holding it.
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
		 * Used only by the IsNull and IsNotNull methods. A null condition throws an unchecked
		 * RuntimeException before anything is added, so the list is never given a null entry.
		 */
		protected void addCriterion(String condition) {
			if (condition == null) {
				throw new RuntimeException("Value for condition cannot be null");
			}
			criteriaWithoutValue.add(condition);
		}

		/**
		 * The property argument appears only in the error message. For example, andIdEqualTo(null)
		 * throws "Value for id cannot be null" and adds nothing. A new map is built for each call,
		 * and the value is stored as the Long, String or Date object it was given.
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
		 * Java picks this overload at compile time because the In and NotIn methods declare their
		 * parameter as List. A wrapper that declared its parameter as Object would land in the
		 * single-value overload instead. A null or empty list is rejected; for example,
		 * andIdIn(new ArrayList()) throws "Value list for id cannot be null or empty".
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
		 * Both bounds must be non-null, and if either is null nothing is recorded. Their order is
		 * kept as passed and not compared. Example: andIdBetween(1L, 5L) adds the map
		 * {"condition": "id between", "values": [1, 5]} to the between list.
		 */
		protected void addCriterion(String condition, Object value1, Object value2, String property) {
			if (value1 == null || value2 == null) {
				throw new RuntimeException("Between values for " + property + " cannot be null");
			}
			// A fresh two-element list is built for each call, so each between entry owns its own
			// pair of bounds.
			List list = new ArrayList();
			list.add(value1);
			list.add(value2);
			Map map = new HashMap();
			map.put("condition", condition);
			map.put("values", list);
			criteriaWithBetweenValue.add(map);
		}

		/**
		 * The id methods take Long values and have no Like variants. Each call adds exactly one
		 * entry to this same group. For example, andIdGreaterThan(10L).andIdLessThan(20L) leaves
		 * two maps in the single-value list, both in one Criteria.
		 */
		public Criteria andIdIsNull() {
			addCriterion("id is null");
			return this;
		}

		public Criteria andIdIsNotNull() {
			addCriterion("id is not null");
			return this;
		}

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
		 * The values list is stored as passed, so adding ids to it after this call also changes
		 * the stored condition.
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
		 * Between and NotBetween both go into the between list. Only the condition text, "id
		 * between" or "id not between", tells them apart.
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
		 * doctor_id takes String values, so even greater-than and less-than receive text. Unlike
		 * the Long-typed id group, it also offers Like and NotLike.
		 */
		public Criteria andDoctor_idIsNull() {
			addCriterion("doctor_id is null");
			return this;
		}

		public Criteria andDoctor_idIsNotNull() {
			addCriterion("doctor_id is not null");
			return this;
		}

		public Criteria andDoctor_idEqualTo(String value) {
			addCriterion("doctor_id =", value, "doctor_id");
			return this;
		}

		public Criteria andDoctor_idNotEqualTo(String value) {
			addCriterion("doctor_id <>", value, "doctor_id");
			return this;
		}

		public Criteria andDoctor_idGreaterThan(String value) {
			addCriterion("doctor_id >", value, "doctor_id");
			return this;
		}

		public Criteria andDoctor_idGreaterThanOrEqualTo(String value) {
			addCriterion("doctor_id >=", value, "doctor_id");
			return this;
		}

		public Criteria andDoctor_idLessThan(String value) {
			addCriterion("doctor_id <", value, "doctor_id");
			return this;
		}

		public Criteria andDoctor_idLessThanOrEqualTo(String value) {
			addCriterion("doctor_id <=", value, "doctor_id");
			return this;
		}

		/**
		 * The pattern is stored unchanged and no wildcard is added. A caller who wants a substring
		 * match must supply one, for example "%12%" rather than "12".
		 */
		public Criteria andDoctor_idLike(String value) {
			addCriterion("doctor_id like", value, "doctor_id");
			return this;
		}

		public Criteria andDoctor_idNotLike(String value) {
			addCriterion("doctor_id not like", value, "doctor_id");
			return this;
		}

		public Criteria andDoctor_idIn(List values) {
			addCriterion("doctor_id in", values, "doctor_id");
			return this;
		}

		public Criteria andDoctor_idNotIn(List values) {
			addCriterion("doctor_id not in", values, "doctor_id");
			return this;
		}

		/**
		 * Both String bounds must be non-null; an empty string passes the null check.
		 */
		public Criteria andDoctor_idBetween(String value1, String value2) {
			addCriterion("doctor_id between", value1, value2, "doctor_id");
			return this;
		}

		public Criteria andDoctor_idNotBetween(String value1, String value2) {
			addCriterion("doctor_id not between", value1, value2, "doctor_id");
			return this;
		}

		/**
		 * payrecord_id follows the id group's shape: Long values, no Like variants, and the same
		 * null and empty checks through the shared addCriterion overloads.
		 */
		public Criteria andPayrecord_idIsNull() {
			addCriterion("payrecord_id is null");
			return this;
		}

		public Criteria andPayrecord_idIsNotNull() {
			addCriterion("payrecord_id is not null");
			return this;
		}

		public Criteria andPayrecord_idEqualTo(Long value) {
			addCriterion("payrecord_id =", value, "payrecord_id");
			return this;
		}

		public Criteria andPayrecord_idNotEqualTo(Long value) {
			addCriterion("payrecord_id <>", value, "payrecord_id");
			return this;
		}

		public Criteria andPayrecord_idGreaterThan(Long value) {
			addCriterion("payrecord_id >", value, "payrecord_id");
			return this;
		}

		public Criteria andPayrecord_idGreaterThanOrEqualTo(Long value) {
			addCriterion("payrecord_id >=", value, "payrecord_id");
			return this;
		}

		public Criteria andPayrecord_idLessThan(Long value) {
			addCriterion("payrecord_id <", value, "payrecord_id");
			return this;
		}

		public Criteria andPayrecord_idLessThanOrEqualTo(Long value) {
			addCriterion("payrecord_id <=", value, "payrecord_id");
			return this;
		}

		public Criteria andPayrecord_idIn(List values) {
			addCriterion("payrecord_id in", values, "payrecord_id");
			return this;
		}

		public Criteria andPayrecord_idNotIn(List values) {
			addCriterion("payrecord_id not in", values, "payrecord_id");
			return this;
		}

		/**
		 * The bounds are kept as Long objects in the order given, for example [100, 200].
		 */
		public Criteria andPayrecord_idBetween(Long value1, Long value2) {
			addCriterion("payrecord_id between", value1, value2, "payrecord_id");
			return this;
		}

		public Criteria andPayrecord_idNotBetween(Long value1, Long value2) {
			addCriterion("payrecord_id not between", value1, value2, "payrecord_id");
			return this;
		}

		/**
		 * bank_card_id takes String values and has the full set of methods: null tests, six
		 * comparisons, Like/NotLike, In/NotIn and Between/NotBetween.
		 */
		public Criteria andBank_card_idIsNull() {
			addCriterion("bank_card_id is null");
			return this;
		}

		public Criteria andBank_card_idIsNotNull() {
			addCriterion("bank_card_id is not null");
			return this;
		}

		public Criteria andBank_card_idEqualTo(String value) {
			addCriterion("bank_card_id =", value, "bank_card_id");
			return this;
		}

		public Criteria andBank_card_idNotEqualTo(String value) {
			addCriterion("bank_card_id <>", value, "bank_card_id");
			return this;
		}

		public Criteria andBank_card_idGreaterThan(String value) {
			addCriterion("bank_card_id >", value, "bank_card_id");
			return this;
		}

		public Criteria andBank_card_idGreaterThanOrEqualTo(String value) {
			addCriterion("bank_card_id >=", value, "bank_card_id");
			return this;
		}

		public Criteria andBank_card_idLessThan(String value) {
			addCriterion("bank_card_id <", value, "bank_card_id");
			return this;
		}

		public Criteria andBank_card_idLessThanOrEqualTo(String value) {
			addCriterion("bank_card_id <=", value, "bank_card_id");
			return this;
		}

		/**
		 * As with every Like method, the pattern text is passed through exactly as the caller
		 * wrote it.
		 */
		public Criteria andBank_card_idLike(String value) {
			addCriterion("bank_card_id like", value, "bank_card_id");
			return this;
		}

		public Criteria andBank_card_idNotLike(String value) {
			addCriterion("bank_card_id not like", value, "bank_card_id");
			return this;
		}

		public Criteria andBank_card_idIn(List values) {
			addCriterion("bank_card_id in", values, "bank_card_id");
			return this;
		}

		public Criteria andBank_card_idNotIn(List values) {
			addCriterion("bank_card_id not in", values, "bank_card_id");
			return this;
		}

		public Criteria andBank_card_idBetween(String value1, String value2) {
			addCriterion("bank_card_id between", value1, value2, "bank_card_id");
			return this;
		}

		public Criteria andBank_card_idNotBetween(String value1, String value2) {
			addCriterion("bank_card_id not between", value1, value2, "bank_card_id");
			return this;
		}

		/**
		 * card_open_user takes String values. A null argument to any value-taking method here
		 * throws with "card_open_user" in the message.
		 */
		public Criteria andCard_open_userIsNull() {
			addCriterion("card_open_user is null");
			return this;
		}

		public Criteria andCard_open_userIsNotNull() {
			addCriterion("card_open_user is not null");
			return this;
		}

		public Criteria andCard_open_userEqualTo(String value) {
			addCriterion("card_open_user =", value, "card_open_user");
			return this;
		}

		public Criteria andCard_open_userNotEqualTo(String value) {
			addCriterion("card_open_user <>", value, "card_open_user");
			return this;
		}

		public Criteria andCard_open_userGreaterThan(String value) {
			addCriterion("card_open_user >", value, "card_open_user");
			return this;
		}

		public Criteria andCard_open_userGreaterThanOrEqualTo(String value) {
			addCriterion("card_open_user >=", value, "card_open_user");
			return this;
		}

		public Criteria andCard_open_userLessThan(String value) {
			addCriterion("card_open_user <", value, "card_open_user");
			return this;
		}

		public Criteria andCard_open_userLessThanOrEqualTo(String value) {
			addCriterion("card_open_user <=", value, "card_open_user");
			return this;
		}

		/**
		 * Stored in the single-value list just like an equality test; only the condition text
		 * "card_open_user like" tells the two apart.
		 */
		public Criteria andCard_open_userLike(String value) {
			addCriterion("card_open_user like", value, "card_open_user");
			return this;
		}

		public Criteria andCard_open_userNotLike(String value) {
			addCriterion("card_open_user not like", value, "card_open_user");
			return this;
		}

		public Criteria andCard_open_userIn(List values) {
			addCriterion("card_open_user in", values, "card_open_user");
			return this;
		}

		public Criteria andCard_open_userNotIn(List values) {
			addCriterion("card_open_user not in", values, "card_open_user");
			return this;
		}

		public Criteria andCard_open_userBetween(String value1, String value2) {
			addCriterion("card_open_user between", value1, value2, "card_open_user");
			return this;
		}

		public Criteria andCard_open_userNotBetween(String value1, String value2) {
			addCriterion("card_open_user not between", value1, value2, "card_open_user");
			return this;
		}

		/**
		 * card_open_bank follows the same String pattern, with every method adding one entry and
		 * returning this group.
		 */
		public Criteria andCard_open_bankIsNull() {
			addCriterion("card_open_bank is null");
			return this;
		}

		public Criteria andCard_open_bankIsNotNull() {
			addCriterion("card_open_bank is not null");
			return this;
		}

		public Criteria andCard_open_bankEqualTo(String value) {
			addCriterion("card_open_bank =", value, "card_open_bank");
			return this;
		}

		public Criteria andCard_open_bankNotEqualTo(String value) {
			addCriterion("card_open_bank <>", value, "card_open_bank");
			return this;
		}

		public Criteria andCard_open_bankGreaterThan(String value) {
			addCriterion("card_open_bank >", value, "card_open_bank");
			return this;
		}

		public Criteria andCard_open_bankGreaterThanOrEqualTo(String value) {
			addCriterion("card_open_bank >=", value, "card_open_bank");
			return this;
		}

		public Criteria andCard_open_bankLessThan(String value) {
			addCriterion("card_open_bank <", value, "card_open_bank");
			return this;
		}

		public Criteria andCard_open_bankLessThanOrEqualTo(String value) {
			addCriterion("card_open_bank <=", value, "card_open_bank");
			return this;
		}

		public Criteria andCard_open_bankLike(String value) {
			addCriterion("card_open_bank like", value, "card_open_bank");
			return this;
		}

		public Criteria andCard_open_bankNotLike(String value) {
			addCriterion("card_open_bank not like", value, "card_open_bank");
			return this;
		}

		/**
		 * An empty list throws "Value list for card_open_bank cannot be null or empty" rather than
		 * recording a condition that matches nothing.
		 */
		public Criteria andCard_open_bankIn(List values) {
			addCriterion("card_open_bank in", values, "card_open_bank");
			return this;
		}

		public Criteria andCard_open_bankNotIn(List values) {
			addCriterion("card_open_bank not in", values, "card_open_bank");
			return this;
		}

		public Criteria andCard_open_bankBetween(String value1, String value2) {
			addCriterion("card_open_bank between", value1, value2, "card_open_bank");
			return this;
		}

		public Criteria andCard_open_bankNotBetween(String value1, String value2) {
			addCriterion("card_open_bank not between", value1, value2, "card_open_bank");
			return this;
		}

		/**
		 * open_user_tel takes String values, so a number with a leading zero or a plus sign is
		 * kept exactly as typed.
		 */
		public Criteria andOpen_user_telIsNull() {
			addCriterion("open_user_tel is null");
			return this;
		}

		public Criteria andOpen_user_telIsNotNull() {
			addCriterion("open_user_tel is not null");
			return this;
		}

		public Criteria andOpen_user_telEqualTo(String value) {
			addCriterion("open_user_tel =", value, "open_user_tel");
			return this;
		}

		public Criteria andOpen_user_telNotEqualTo(String value) {
			addCriterion("open_user_tel <>", value, "open_user_tel");
			return this;
		}

		public Criteria andOpen_user_telGreaterThan(String value) {
			addCriterion("open_user_tel >", value, "open_user_tel");
			return this;
		}

		public Criteria andOpen_user_telGreaterThanOrEqualTo(String value) {
			addCriterion("open_user_tel >=", value, "open_user_tel");
			return this;
		}

		public Criteria andOpen_user_telLessThan(String value) {
			addCriterion("open_user_tel <", value, "open_user_tel");
			return this;
		}

		public Criteria andOpen_user_telLessThanOrEqualTo(String value) {
			addCriterion("open_user_tel <=", value, "open_user_tel");
			return this;
		}

		/**
		 * Pattern text is kept verbatim, for example "138%" for values starting with those digits.
		 */
		public Criteria andOpen_user_telLike(String value) {
			addCriterion("open_user_tel like", value, "open_user_tel");
			return this;
		}

		public Criteria andOpen_user_telNotLike(String value) {
			addCriterion("open_user_tel not like", value, "open_user_tel");
			return this;
		}

		public Criteria andOpen_user_telIn(List values) {
			addCriterion("open_user_tel in", values, "open_user_tel");
			return this;
		}

		public Criteria andOpen_user_telNotIn(List values) {
			addCriterion("open_user_tel not in", values, "open_user_tel");
			return this;
		}

		public Criteria andOpen_user_telBetween(String value1, String value2) {
			addCriterion("open_user_tel between", value1, value2, "open_user_tel");
			return this;
		}

		public Criteria andOpen_user_telNotBetween(String value1, String value2) {
			addCriterion("open_user_tel not between", value1, value2, "open_user_tel");
			return this;
		}

		/**
		 * money takes String values, not numbers. No parsing or numeric conversion happens here,
		 * so "100" is stored as the String "100" alongside the "money >" fragment.
		 */
		public Criteria andMoneyIsNull() {
			addCriterion("money is null");
			return this;
		}

		public Criteria andMoneyIsNotNull() {
			addCriterion("money is not null");
			return this;
		}

		public Criteria andMoneyEqualTo(String value) {
			addCriterion("money =", value, "money");
			return this;
		}

		public Criteria andMoneyNotEqualTo(String value) {
			addCriterion("money <>", value, "money");
			return this;
		}

		public Criteria andMoneyGreaterThan(String value) {
			addCriterion("money >", value, "money");
			return this;
		}

		public Criteria andMoneyGreaterThanOrEqualTo(String value) {
			addCriterion("money >=", value, "money");
			return this;
		}

		public Criteria andMoneyLessThan(String value) {
			addCriterion("money <", value, "money");
			return this;
		}

		public Criteria andMoneyLessThanOrEqualTo(String value) {
			addCriterion("money <=", value, "money");
			return this;
		}

		public Criteria andMoneyLike(String value) {
			addCriterion("money like", value, "money");
			return this;
		}

		public Criteria andMoneyNotLike(String value) {
			addCriterion("money not like", value, "money");
			return this;
		}

		public Criteria andMoneyIn(List values) {
			addCriterion("money in", values, "money");
			return this;
		}

		public Criteria andMoneyNotIn(List values) {
			addCriterion("money not in", values, "money");
			return this;
		}

		/**
		 * Both bounds stay Strings in the order passed, for example ["10", "50"].
		 */
		public Criteria andMoneyBetween(String value1, String value2) {
			addCriterion("money between", value1, value2, "money");
			return this;
		}

		public Criteria andMoneyNotBetween(String value1, String value2) {
			addCriterion("money not between", value1, value2, "money");
			return this;
		}

		/**
		 * apply_time takes java.util.Date values and has no Like variants. The Date object is
		 * stored by reference, so changing it with setTime after the call changes the stored
		 * condition too.
		 */
		public Criteria andApply_timeIsNull() {
			addCriterion("apply_time is null");
			return this;
		}

		public Criteria andApply_timeIsNotNull() {
			addCriterion("apply_time is not null");
			return this;
		}

		public Criteria andApply_timeEqualTo(Date value) {
			addCriterion("apply_time =", value, "apply_time");
			return this;
		}

		public Criteria andApply_timeNotEqualTo(Date value) {
			addCriterion("apply_time <>", value, "apply_time");
			return this;
		}

		public Criteria andApply_timeGreaterThan(Date value) {
			addCriterion("apply_time >", value, "apply_time");
			return this;
		}

		public Criteria andApply_timeGreaterThanOrEqualTo(Date value) {
			addCriterion("apply_time >=", value, "apply_time");
			return this;
		}

		public Criteria andApply_timeLessThan(Date value) {
			addCriterion("apply_time <", value, "apply_time");
			return this;
		}

		public Criteria andApply_timeLessThanOrEqualTo(Date value) {
			addCriterion("apply_time <=", value, "apply_time");
			return this;
		}

		public Criteria andApply_timeIn(List values) {
			addCriterion("apply_time in", values, "apply_time");
			return this;
		}

		public Criteria andApply_timeNotIn(List values) {
			addCriterion("apply_time not in", values, "apply_time");
			return this;
		}

		/**
		 * A time window is recorded as [value1, value2]. To keep a usable range, pass the earlier
		 * Date first, since no ordering check is made.
		 */
		public Criteria andApply_timeBetween(Date value1, Date value2) {
			addCriterion("apply_time between", value1, value2, "apply_time");
			return this;
		}

		public Criteria andApply_timeNotBetween(Date value1, Date value2) {
			addCriterion("apply_time not between", value1, value2, "apply_time");
			return this;
		}

		/**
		 * apply_type takes String values with the full twelve value-taking methods plus the two
		 * null tests.
		 */
		public Criteria andApply_typeIsNull() {
			addCriterion("apply_type is null");
			return this;
		}

		public Criteria andApply_typeIsNotNull() {
			addCriterion("apply_type is not null");
			return this;
		}

		public Criteria andApply_typeEqualTo(String value) {
			addCriterion("apply_type =", value, "apply_type");
			return this;
		}

		public Criteria andApply_typeNotEqualTo(String value) {
			addCriterion("apply_type <>", value, "apply_type");
			return this;
		}

		public Criteria andApply_typeGreaterThan(String value) {
			addCriterion("apply_type >", value, "apply_type");
			return this;
		}

		public Criteria andApply_typeGreaterThanOrEqualTo(String value) {
			addCriterion("apply_type >=", value, "apply_type");
			return this;
		}

		public Criteria andApply_typeLessThan(String value) {
			addCriterion("apply_type <", value, "apply_type");
			return this;
		}

		public Criteria andApply_typeLessThanOrEqualTo(String value) {
			addCriterion("apply_type <=", value, "apply_type");
			return this;
		}

		public Criteria andApply_typeLike(String value) {
			addCriterion("apply_type like", value, "apply_type");
			return this;
		}

		public Criteria andApply_typeNotLike(String value) {
			addCriterion("apply_type not like", value, "apply_type");
			return this;
		}

		/**
		 * Example: andApply_typeIn(Arrays.asList("A", "B")) stores that list under "values" in the
		 * list-value group.
		 */
		public Criteria andApply_typeIn(List values) {
			addCriterion("apply_type in", values, "apply_type");
			return this;
		}

		public Criteria andApply_typeNotIn(List values) {
			addCriterion("apply_type not in", values, "apply_type");
			return this;
		}

		public Criteria andApply_typeBetween(String value1, String value2) {
			addCriterion("apply_type between", value1, value2, "apply_type");
			return this;
		}

		public Criteria andApply_typeNotBetween(String value1, String value2) {
			addCriterion("apply_type not between", value1, value2, "apply_type");
			return this;
		}

		/**
		 * pay_card_id takes String values. Its entries are filed in the same four lists as every
		 * other column in this group.
		 */
		public Criteria andPay_card_idIsNull() {
			addCriterion("pay_card_id is null");
			return this;
		}

		public Criteria andPay_card_idIsNotNull() {
			addCriterion("pay_card_id is not null");
			return this;
		}

		public Criteria andPay_card_idEqualTo(String value) {
			addCriterion("pay_card_id =", value, "pay_card_id");
			return this;
		}

		public Criteria andPay_card_idNotEqualTo(String value) {
			addCriterion("pay_card_id <>", value, "pay_card_id");
			return this;
		}

		public Criteria andPay_card_idGreaterThan(String value) {
			addCriterion("pay_card_id >", value, "pay_card_id");
			return this;
		}

		public Criteria andPay_card_idGreaterThanOrEqualTo(String value) {
			addCriterion("pay_card_id >=", value, "pay_card_id");
			return this;
		}

		public Criteria andPay_card_idLessThan(String value) {
			addCriterion("pay_card_id <", value, "pay_card_id");
			return this;
		}

		public Criteria andPay_card_idLessThanOrEqualTo(String value) {
			addCriterion("pay_card_id <=", value, "pay_card_id");
			return this;
		}

		/**
		 * Like here also takes the caller's pattern as is.
		 */
		public Criteria andPay_card_idLike(String value) {
			addCriterion("pay_card_id like", value, "pay_card_id");
			return this;
		}

		public Criteria andPay_card_idNotLike(String value) {
			addCriterion("pay_card_id not like", value, "pay_card_id");
			return this;
		}

		public Criteria andPay_card_idIn(List values) {
			addCriterion("pay_card_id in", values, "pay_card_id");
			return this;
		}

		public Criteria andPay_card_idNotIn(List values) {
			addCriterion("pay_card_id not in", values, "pay_card_id");
			return this;
		}

		public Criteria andPay_card_idBetween(String value1, String value2) {
			addCriterion("pay_card_id between", value1, value2, "pay_card_id");
			return this;
		}

		public Criteria andPay_card_idNotBetween(String value1, String value2) {
			addCriterion("pay_card_id not between", value1, value2, "pay_card_id");
			return this;
		}

		/**
		 * pay_ip takes String values. Comparison methods such as GreaterThan receive the address
		 * text unchanged.
		 */
		public Criteria andPay_ipIsNull() {
			addCriterion("pay_ip is null");
			return this;
		}

		public Criteria andPay_ipIsNotNull() {
			addCriterion("pay_ip is not null");
			return this;
		}

		public Criteria andPay_ipEqualTo(String value) {
			addCriterion("pay_ip =", value, "pay_ip");
			return this;
		}

		public Criteria andPay_ipNotEqualTo(String value) {
			addCriterion("pay_ip <>", value, "pay_ip");
			return this;
		}

		public Criteria andPay_ipGreaterThan(String value) {
			addCriterion("pay_ip >", value, "pay_ip");
			return this;
		}

		public Criteria andPay_ipGreaterThanOrEqualTo(String value) {
			addCriterion("pay_ip >=", value, "pay_ip");
			return this;
		}

		public Criteria andPay_ipLessThan(String value) {
			addCriterion("pay_ip <", value, "pay_ip");
			return this;
		}

		public Criteria andPay_ipLessThanOrEqualTo(String value) {
			addCriterion("pay_ip <=", value, "pay_ip");
			return this;
		}

		/**
		 * A prefix pattern such as "10.0.%" must carry its own wildcard.
		 */
		public Criteria andPay_ipLike(String value) {
			addCriterion("pay_ip like", value, "pay_ip");
			return this;
		}

		public Criteria andPay_ipNotLike(String value) {
			addCriterion("pay_ip not like", value, "pay_ip");
			return this;
		}

		public Criteria andPay_ipIn(List values) {
			addCriterion("pay_ip in", values, "pay_ip");
			return this;
		}

		public Criteria andPay_ipNotIn(List values) {
			addCriterion("pay_ip not in", values, "pay_ip");
			return this;
		}

		public Criteria andPay_ipBetween(String value1, String value2) {
			addCriterion("pay_ip between", value1, value2, "pay_ip");
			return this;
		}

		public Criteria andPay_ipNotBetween(String value1, String value2) {
			addCriterion("pay_ip not between", value1, value2, "pay_ip");
			return this;
		}

		/**
		 * option_tlr_id takes String values and behaves exactly like the other String columns.
		 */
		public Criteria andOption_tlr_idIsNull() {
			addCriterion("option_tlr_id is null");
			return this;
		}

		public Criteria andOption_tlr_idIsNotNull() {
			addCriterion("option_tlr_id is not null");
			return this;
		}

		public Criteria andOption_tlr_idEqualTo(String value) {
			addCriterion("option_tlr_id =", value, "option_tlr_id");
			return this;
		}

		public Criteria andOption_tlr_idNotEqualTo(String value) {
			addCriterion("option_tlr_id <>", value, "option_tlr_id");
			return this;
		}

		public Criteria andOption_tlr_idGreaterThan(String value) {
			addCriterion("option_tlr_id >", value, "option_tlr_id");
			return this;
		}

		public Criteria andOption_tlr_idGreaterThanOrEqualTo(String value) {
			addCriterion("option_tlr_id >=", value, "option_tlr_id");
			return this;
		}

		public Criteria andOption_tlr_idLessThan(String value) {
			addCriterion("option_tlr_id <", value, "option_tlr_id");
			return this;
		}

		public Criteria andOption_tlr_idLessThanOrEqualTo(String value) {
			addCriterion("option_tlr_id <=", value, "option_tlr_id");
			return this;
		}

		public Criteria andOption_tlr_idLike(String value) {
			addCriterion("option_tlr_id like", value, "option_tlr_id");
			return this;
		}

		public Criteria andOption_tlr_idNotLike(String value) {
			addCriterion("option_tlr_id not like", value, "option_tlr_id");
			return this;
		}

		/**
		 * A null list throws before any map is built, so the group is left unchanged.
		 */
		public Criteria andOption_tlr_idIn(List values) {
			addCriterion("option_tlr_id in", values, "option_tlr_id");
			return this;
		}

		public Criteria andOption_tlr_idNotIn(List values) {
			addCriterion("option_tlr_id not in", values, "option_tlr_id");
			return this;
		}

		public Criteria andOption_tlr_idBetween(String value1, String value2) {
			addCriterion("option_tlr_id between", value1, value2, "option_tlr_id");
			return this;
		}

		public Criteria andOption_tlr_idNotBetween(String value1, String value2) {
			addCriterion("option_tlr_id not between", value1, value2, "option_tlr_id");
			return this;
		}

		/**
		 * create_date takes Date values like apply_time. Each comparison stores the caller's Date
		 * object itself, not a copy.
		 */
		public Criteria andCreate_dateIsNull() {
			addCriterion("create_date is null");
			return this;
		}

		public Criteria andCreate_dateIsNotNull() {
			addCriterion("create_date is not null");
			return this;
		}

		public Criteria andCreate_dateEqualTo(Date value) {
			addCriterion("create_date =", value, "create_date");
			return this;
		}

		public Criteria andCreate_dateNotEqualTo(Date value) {
			addCriterion("create_date <>", value, "create_date");
			return this;
		}

		public Criteria andCreate_dateGreaterThan(Date value) {
			addCriterion("create_date >", value, "create_date");
			return this;
		}

		public Criteria andCreate_dateGreaterThanOrEqualTo(Date value) {
			addCriterion("create_date >=", value, "create_date");
			return this;
		}

		public Criteria andCreate_dateLessThan(Date value) {
			addCriterion("create_date <", value, "create_date");
			return this;
		}

		public Criteria andCreate_dateLessThanOrEqualTo(Date value) {
			addCriterion("create_date <=", value, "create_date");
			return this;
		}

		public Criteria andCreate_dateIn(List values) {
			addCriterion("create_date in", values, "create_date");
			return this;
		}

		public Criteria andCreate_dateNotIn(List values) {
			addCriterion("create_date not in", values, "create_date");
			return this;
		}

		/**
		 * Example: andCreate_dateBetween(start, end) adds {"condition": "create_date between",
		 * "values": [start, end]}.
		 */
		public Criteria andCreate_dateBetween(Date value1, Date value2) {
			addCriterion("create_date between", value1, value2, "create_date");
			return this;
		}

		public Criteria andCreate_dateNotBetween(Date value1, Date value2) {
			addCriterion("create_date not between", value1, value2, "create_date");
			return this;
		}

		/**
		 * update_date mirrors create_date: Date values, no Like variants, and the same null
		 * checks.
		 */
		public Criteria andUpdate_dateIsNull() {
			addCriterion("update_date is null");
			return this;
		}

		public Criteria andUpdate_dateIsNotNull() {
			addCriterion("update_date is not null");
			return this;
		}

		public Criteria andUpdate_dateEqualTo(Date value) {
			addCriterion("update_date =", value, "update_date");
			return this;
		}

		public Criteria andUpdate_dateNotEqualTo(Date value) {
			addCriterion("update_date <>", value, "update_date");
			return this;
		}

		public Criteria andUpdate_dateGreaterThan(Date value) {
			addCriterion("update_date >", value, "update_date");
			return this;
		}

		public Criteria andUpdate_dateGreaterThanOrEqualTo(Date value) {
			addCriterion("update_date >=", value, "update_date");
			return this;
		}

		public Criteria andUpdate_dateLessThan(Date value) {
			addCriterion("update_date <", value, "update_date");
			return this;
		}

		public Criteria andUpdate_dateLessThanOrEqualTo(Date value) {
			addCriterion("update_date <=", value, "update_date");
			return this;
		}

		/**
		 * Each Date in the list is kept as is; the list is checked only for being null or empty.
		 */
		public Criteria andUpdate_dateIn(List values) {
			addCriterion("update_date in", values, "update_date");
			return this;
		}

		public Criteria andUpdate_dateNotIn(List values) {
			addCriterion("update_date not in", values, "update_date");
			return this;
		}

		public Criteria andUpdate_dateBetween(Date value1, Date value2) {
			addCriterion("update_date between", value1, value2, "update_date");
			return this;
		}

		public Criteria andUpdate_dateNotBetween(Date value1, Date value2) {
			addCriterion("update_date not between", value1, value2, "update_date");
			return this;
		}

		/**
		 * create_user takes String values and supports pattern matching through Like and NotLike.
		 */
		public Criteria andCreate_userIsNull() {
			addCriterion("create_user is null");
			return this;
		}

		public Criteria andCreate_userIsNotNull() {
			addCriterion("create_user is not null");
			return this;
		}

		public Criteria andCreate_userEqualTo(String value) {
			addCriterion("create_user =", value, "create_user");
			return this;
		}

		public Criteria andCreate_userNotEqualTo(String value) {
			addCriterion("create_user <>", value, "create_user");
			return this;
		}

		public Criteria andCreate_userGreaterThan(String value) {
			addCriterion("create_user >", value, "create_user");
			return this;
		}

		public Criteria andCreate_userGreaterThanOrEqualTo(String value) {
			addCriterion("create_user >=", value, "create_user");
			return this;
		}

		public Criteria andCreate_userLessThan(String value) {
			addCriterion("create_user <", value, "create_user");
			return this;
		}

		public Criteria andCreate_userLessThanOrEqualTo(String value) {
			addCriterion("create_user <=", value, "create_user");
			return this;
		}

		public Criteria andCreate_userLike(String value) {
			addCriterion("create_user like", value, "create_user");
			return this;
		}

		public Criteria andCreate_userNotLike(String value) {
			addCriterion("create_user not like", value, "create_user");
			return this;
		}

		/**
		 * The caller's list is stored by reference, like every In condition.
		 */
		public Criteria andCreate_userIn(List values) {
			addCriterion("create_user in", values, "create_user");
			return this;
		}

		public Criteria andCreate_userNotIn(List values) {
			addCriterion("create_user not in", values, "create_user");
			return this;
		}

		public Criteria andCreate_userBetween(String value1, String value2) {
			addCriterion("create_user between", value1, value2, "create_user");
			return this;
		}

		public Criteria andCreate_userNotBetween(String value1, String value2) {
			addCriterion("create_user not between", value1, value2, "create_user");
			return this;
		}

		/**
		 * update_user follows the same String pattern as create_user.
		 */
		public Criteria andUpdate_userIsNull() {
			addCriterion("update_user is null");
			return this;
		}

		public Criteria andUpdate_userIsNotNull() {
			addCriterion("update_user is not null");
			return this;
		}

		public Criteria andUpdate_userEqualTo(String value) {
			addCriterion("update_user =", value, "update_user");
			return this;
		}

		public Criteria andUpdate_userNotEqualTo(String value) {
			addCriterion("update_user <>", value, "update_user");
			return this;
		}

		public Criteria andUpdate_userGreaterThan(String value) {
			addCriterion("update_user >", value, "update_user");
			return this;
		}

		public Criteria andUpdate_userGreaterThanOrEqualTo(String value) {
			addCriterion("update_user >=", value, "update_user");
			return this;
		}

		public Criteria andUpdate_userLessThan(String value) {
			addCriterion("update_user <", value, "update_user");
			return this;
		}

		public Criteria andUpdate_userLessThanOrEqualTo(String value) {
			addCriterion("update_user <=", value, "update_user");
			return this;
		}

		/**
		 * The pattern is passed through untouched.
		 */
		public Criteria andUpdate_userLike(String value) {
			addCriterion("update_user like", value, "update_user");
			return this;
		}

		public Criteria andUpdate_userNotLike(String value) {
			addCriterion("update_user not like", value, "update_user");
			return this;
		}

		public Criteria andUpdate_userIn(List values) {
			addCriterion("update_user in", values, "update_user");
			return this;
		}

		public Criteria andUpdate_userNotIn(List values) {
			addCriterion("update_user not in", values, "update_user");
			return this;
		}

		public Criteria andUpdate_userBetween(String value1, String value2) {
			addCriterion("update_user between", value1, value2, "update_user");
			return this;
		}

		public Criteria andUpdate_userNotBetween(String value1, String value2) {
			addCriterion("update_user not between", value1, value2, "update_user");
			return this;
		}

		/**
		 * status takes String values, so codes are compared as the strings given. Combining
		 * several status methods on one Criteria adds several entries to the same group.
		 */
		public Criteria andStatusIsNull() {
			addCriterion("status is null");
			return this;
		}

		public Criteria andStatusIsNotNull() {
			addCriterion("status is not null");
			return this;
		}

		public Criteria andStatusEqualTo(String value) {
			addCriterion("status =", value, "status");
			return this;
		}

		public Criteria andStatusNotEqualTo(String value) {
			addCriterion("status <>", value, "status");
			return this;
		}

		public Criteria andStatusGreaterThan(String value) {
			addCriterion("status >", value, "status");
			return this;
		}

		public Criteria andStatusGreaterThanOrEqualTo(String value) {
			addCriterion("status >=", value, "status");
			return this;
		}

		public Criteria andStatusLessThan(String value) {
			addCriterion("status <", value, "status");
			return this;
		}

		public Criteria andStatusLessThanOrEqualTo(String value) {
			addCriterion("status <=", value, "status");
			return this;
		}

		public Criteria andStatusLike(String value) {
			addCriterion("status like", value, "status");
			return this;
		}

		public Criteria andStatusNotLike(String value) {
			addCriterion("status not like", value, "status");
			return this;
		}

		/**
		 * Example: andStatusIn(Arrays.asList("A", "B")) stores {"condition": "status in",
		 * "values": ["A", "B"]}. An empty list throws "Value list for status cannot be null or
		 * empty".
		 */
		public Criteria andStatusIn(List values) {
			addCriterion("status in", values, "status");
			return this;
		}

		public Criteria andStatusNotIn(List values) {
			addCriterion("status not in", values, "status");
			return this;
		}

		public Criteria andStatusBetween(String value1, String value2) {
			addCriterion("status between", value1, value2, "status");
			return this;
		}

		/**
		 * NotBetween is stored in the same between list as Between and differs only by its "status
		 * not between" text.
		 */
		public Criteria andStatusNotBetween(String value1, String value2) {
			addCriterion("status not between", value1, value2, "status");
			return this;
		}
	}
}
