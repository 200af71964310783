/*
 * Ad click report with final fields, built with Builder. The entity is required; action type,
 * index and category default to 0, and promoters to null. send hands the report to a new
 * AsyncSendRequestHandler, which sends it asynchronously.
 */
package unnamed;

import com.alimama.mobile.csdk.umupdate.models.MMEntity;
import com.alimama.mobile.csdk.umupdate.models.Promoter;

/**
 * 广告点击上报：记下点了哪个广告、怎么打开的，经 AsyncSendRequestHandler 异步发出
 */
public class ClickReport extends u.upd.e {

	final MMEntity entity;
	final int actionType;
	final int index;
	final int category;
	final Promoter[] promoters;

	private ClickReport(Builder builder) {
		entity = builder.entity;
		actionType = builder.actionType;
		index = builder.index;
		category = builder.category;
		promoters = builder.promoters;
	}

	public void send() {
		new AsyncSendRequestHandler().sendAsync(this, null);
	}

	/**
	 * Each setter returns the builder so calls can be chained; build reads the current values, so
	 * one builder can make several reports.
	 */
	public static class Builder {

		private final MMEntity entity;
		private int actionType;
		private int index;
		private int category;
		private Promoter[] promoters;

		public Builder(MMEntity entity) {
			this.entity = entity;
		}

		public Builder setActionType(int actionType) {
			this.actionType = actionType;
			return this;
		}

		public Builder setIndex(int index) {
			this.index = index;
			return this;
		}

		public Builder setCategory(int category) {
			this.category = category;
			return this;
		}

		public Builder setPromoters(Promoter[] promoters) {
			this.promoters = promoters;
			return this;
		}

		public ClickReport build() {
			return new ClickReport(this);
		}
	}
}
