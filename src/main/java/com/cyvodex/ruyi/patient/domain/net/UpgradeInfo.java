/*
 * Pairs a wait flag for applying upgrade changes with the list of TbSqlLoadInfo upgrade files;
 * CacheDataNet carries it.
 */
package com.cyvodex.ruyi.patient.domain.net;

import com.cyvodex.ruyi.patient.domain.TbSqlLoadInfo;

import java.util.List;

public class UpgradeInfo {

	/**
	 * Stored as a string; nothing here checks that it is 0 or 1.
	 */
	private String upgradeExecWait;// 变更执行等待标志。 0 立即执行 。 1 异步并发都需等待
	private List<TbSqlLoadInfo> upgradeFiles;

	public String getUpgradeExecWait() {
		return upgradeExecWait;
	}

	public void setUpgradeExecWait(String upgradeExecWait) {
		this.upgradeExecWait = upgradeExecWait;
	}

	public List<TbSqlLoadInfo> getUpgradeFiles() {
		return upgradeFiles;
	}

	public void setUpgradeFiles(List<TbSqlLoadInfo> upgradeFiles) {
		this.upgradeFiles = upgradeFiles;
	}
}
