/*
 * Holds one pennant record: the receiving doctor, the giving patient, the message, the gift time
 * and the kind of pennant. The fields are plain, except that the kind is stored as a nullable Long
 * but read back as an int.
 */
package com.cyvodex.ruyi.model;

import java.util.Date;

/**
 * A pennant a patient gave a doctor; pennantsId is the kind of pennant.
 */
public class WallPennants {

	private Long doctorId;

	private String doctorName;

	private Long userId;

	private String userName;

	private String content;

	private Date giftTime;

	private Long pennantsId;

	public Long getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(Long doctorId) {
		this.doctorId = doctorId;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getGiftTime() {
		return giftTime;
	}

	/**
	 * The kind of pennant as the index the pennant pictures are chosen by; 0 while unset.
	 */
	public int getPennantsId() {
		// A null kind reads as 0, and intValue keeps only the low 32 bits: 3L gives 3, but a value
		// beyond the int range comes back wrapped.
		return pennantsId == null ? 0 : pennantsId.intValue();
	}

	public void setPennantsId(Long pennantsId) {
		this.pennantsId = pennantsId;
	}
}
